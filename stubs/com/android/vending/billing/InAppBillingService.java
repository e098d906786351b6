/*
 * Stand-in for the Google Play Store's in-app billing service (package com.android.vending), the
 * service the billing client binds to. A device has no Play Store until a test installs this one.
 * Its catalogue and purchases start empty and it answers unpaid: a launched purchase ends
 * USER_CANCELED unless pay(sku) was called for that SKU first (one payment buys once). Owned
 * purchases are acknowledged and consumed by token; the history keeps every purchase as made.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * A purchase is settled when its buy intent is requested, not on the purchase screen. A paid SKU
 * becomes an owned, unacknowledged purchase under a fresh token and is added to the history. The
 * answer travels in the PendingIntent's extras for PurchaseActivity to hand back. Each buy gets
 * its own request code, so a new PendingIntent is not merged with an earlier one that holds old
 * extras.
 */
public class InAppBillingService extends Service {
    private final Map<String, Map<String, Object>> catalogue = new LinkedHashMap<>();
    private final List<String> paid = new ArrayList<>();
    private final Map<String, Map<String, Object>> owned = new LinkedHashMap<>();
    private final ArrayList<String> history = new ArrayList<>();
    private final Store store = new Store();
    private int buyRequests;

    @Override
    public IBinder onBind(Intent intent) {
        return store;
    }

    /** Publishes an in-app product priced in micros of USD. */
    public synchronized void addProduct(String sku, long priceMicros) {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("productId", sku);
        product.put("type", "inapp");
        product.put("title", sku);
        product.put("price", String.format(Locale.US, "$%.2f", priceMicros / 1e6));
        product.put("price_amount_micros", priceMicros);
        product.put("price_currency_code", "USD");
        product.put("skuDetailsToken", UUID.randomUUID().toString());
        catalogue.put(sku, product);
    }

    /** The user pays for one purchase of sku. */
    public synchronized void pay(String sku) {
        paid.add(sku);
    }

    private static Bundle answer(int responseCode) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", responseCode);
        return answer;
    }

    private static Bundle purchases(List<String> data) {
        Bundle answer = answer(0);
        ArrayList<String> signatures = new ArrayList<>();
        for (int index = 0; index < data.size(); index++) {
            signatures.add(""); // the stand-in holds no signing key
        }
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(data));
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    private final class Store extends Binder implements IInAppBillingService {
        Store() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return apiVersion >= 3 && apiVersion <= 17 && ("inapp".equals(type) || "subs".equals(type)) ? 0 : 3;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> details = new ArrayList<>();
            synchronized (InAppBillingService.this) {
                for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                    Map<String, Object> product = catalogue.get(sku);
                    if (product != null && product.get("type").equals(type)) {
                        details.add(new JSONObject(product).toString());
                    }
                }
            }
            Bundle answer = answer(0);
            answer.putStringArrayList("DETAILS_LIST", details);
            return answer;
        }

        @Override
        public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
                                              String developerPayload, Bundle extraParams) {
            Bundle outcome;
            int request;
            synchronized (InAppBillingService.this) {
                Map<String, Object> product = catalogue.get(sku);
                if (product == null || !product.get("type").equals(type)) {
                    return answer(4); // ITEM_UNAVAILABLE
                }
                for (Map<String, Object> purchase : owned.values()) {
                    if (purchase.get("productId").equals(sku)) {
                        return answer(7); // ITEM_ALREADY_OWNED
                    }
                }
                // Play charges the user only after they confirm on its screen. Here the outcome is
                // fixed as soon as the intent is asked for, by taking one earlier pay call for
                // this SKU.
                if (paid.remove(sku)) {
                    Map<String, Object> purchase = new LinkedHashMap<>();
                    purchase.put("orderId", "GPA." + UUID.randomUUID());
                    purchase.put("packageName", packageName);
                    purchase.put("productId", sku);
                    purchase.put("purchaseTime", System.currentTimeMillis());
                    purchase.put("purchaseState", 0);
                    purchase.put("purchaseToken", UUID.randomUUID().toString());
                    purchase.put("quantity", 1);
                    purchase.put("acknowledged", false);
                    owned.put((String) purchase.get("purchaseToken"), purchase);
                    history.add(new JSONObject(purchase).toString());
                    outcome = purchases(List.of(new JSONObject(purchase).toString()));
                } else {
                    outcome = answer(1); // USER_CANCELED: nobody paid
                }
                request = buyRequests++;
            }
            Intent screen = new Intent(InAppBillingService.this, PurchaseActivity.class).putExtras(outcome);
            Bundle answer = answer(0);
            answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(InAppBillingService.this, request, screen,
                    PendingIntent.FLAG_IMMUTABLE));
            return answer;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            List<String> data = new ArrayList<>();
            synchronized (InAppBillingService.this) {
                for (Map<String, Object> purchase : owned.values()) {
                    data.add(new JSONObject(purchase).toString());
                }
            }
            return purchases(data);
        }

        @Override
        public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken,
                                         Bundle extraParams) {
            synchronized (InAppBillingService.this) {
                return purchases(history);
            }
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            synchronized (InAppBillingService.this) {
                return owned.remove(purchaseToken) != null ? 0 : 8; // else ITEM_NOT_OWNED
            }
        }

        @Override
        public Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken,
                                          Bundle extraParams) {
            synchronized (InAppBillingService.this) {
                Map<String, Object> purchase = owned.get(purchaseToken);
                if (purchase == null) {
                    return answer(8); // ITEM_NOT_OWNED
                }
                purchase.put("acknowledged", true);
                return answer(0);
            }
        }
    }
}

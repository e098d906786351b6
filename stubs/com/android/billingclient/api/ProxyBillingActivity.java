/*
 * Stand-in for the Play Billing Library's ProxyBillingActivity: opens the store's purchase
 * screen (the BUY_INTENT) for a result and broadcasts the answer to the app's purchases
 * receiver as com.android.vending.billing.PURCHASES_UPDATED.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    private static final int REQUEST_PURCHASE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_PURCHASE, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 6);
            answer(answer);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle answer = data == null || data.getExtras() == null ? new Bundle() : data.getExtras();
        if (data == null) {
            answer.putInt("RESPONSE_CODE", 1); // left the screen without an answer
        }
        answer(answer);
    }

    private void answer(Bundle answer) {
        sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .setPackage(getPackageName()).putExtras(answer));
        finish();
    }
}

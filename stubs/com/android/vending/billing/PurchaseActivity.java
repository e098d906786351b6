/*
 * Stand-in for the Google Play Store's purchase screen, opened through a BUY_INTENT: it returns
 * the store's answer for the launched purchase (RESULT_OK with the purchase, or RESULT_CANCELED
 * with USER_CANCELED when nobody paid).
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PurchaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = new Intent().putExtras(getIntent());
        setResult(getIntent().getIntExtra("RESPONSE_CODE", 6) == 0 ? RESULT_OK : RESULT_CANCELED, answer);
        finish();
    }
}

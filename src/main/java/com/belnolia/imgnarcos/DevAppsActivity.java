/*
 * No screen of its own: onCreate starts one view intent and finishes in the same call.
 */
package com.belnolia.imgnarcos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the developer's page in the store, or on the web when no store app takes it, then
 * finishes.
 */
public class DevAppsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        String devName = getString(R.string.dev_name);
        // Any exception from the market: address, such as no app to take it, sends the same pub:
        // query to the web address instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + devName)));
        } catch (Exception exception) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:" + devName)));
        }
        finish();
    }
}

/*
 * Gives every screen a one-call short toast from a string resource.
 */
package com.belnolia.imgnarcos;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shared base of the app's screens.
 */
public class BaseActivity extends Activity {

    public void makeToast(int resId){
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}

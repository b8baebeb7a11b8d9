/*
 * Decides, before the main menu opens, whether the user must give ad consent. A stored isEu of
 * "si" or "no" settles it without a network call. "si" without stored consent shows the consent
 * dialog, and every other combination goes straight to MainActivity. Any other stored value, such
 * as the default, "fail" or an unexpected reply, triggers an asynchronous request whose reply body
 * becomes the new isEu. The reply then routes the user the same way, and a network failure stores
 * "fail" and continues to the main menu.
 */
package com.belnolia.imgnarcos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SplashActivity extends Activity {

    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * Static and set in onCreate before AsynchronousGet runs, since run reads it when building the
     * request.
     */
    private static String url;

    @Override
    protected void onCreate(Bundle savedinstancestate){
        super.onCreate(savedinstancestate);
        setContentView(R.layout.activity_splash);

        // Same endpoint either way: HTTPS from Lollipop on, plain HTTP below it. A run may point
        // the first at this machine with the geo.url property.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            url = System.getProperty("geo.url", "https://geo.example/ip.php");
        }else {
            url = "http://geo.example/ip.php";
        }

        settings = getSharedPreferences("perfil", Context.MODE_PRIVATE);
        editor = settings.edit();
        // "defNo" and "no" are the defaults, so a first launch always takes the network path
        // below.
        String isEu = settings.getString("isEu", "defNo");
        String isConsent = settings.getString("isConsent", "no");

        if (isEu.equals("si") || isEu.equals("no")){
            if (isEu.equals("si") && isConsent.equals("no")){
                showConcent();
            } else{
                goToMain();
            }
        }else {
            // The catch covers only building and enqueuing the call; the network failure itself
            // arrives in onFailure.
            try{
                new AsynchronousGet().run();
            }catch (Exception  e){
                e.printStackTrace();
            }
        }
    }

    public final class AsynchronousGet {

        /**
         * A new client per AsynchronousGet; onCreate creates at most one per launch.
         */
        private final OkHttpClient client = new OkHttpClient();

        public void run() throws Exception {
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            // enqueue runs the call on OkHttp's background threads, so both callbacks hand UI work
            // to the main thread with runOnUiThread.
            client.newCall(request).enqueue(new Callback() {
                @Override public void onFailure(Call call, IOException e) {
                    // "fail" is neither "si" nor "no", so the next launch repeats the lookup
                    // instead of trusting it.
                    editor.putString("isEu", "fail");
                    editor.apply();
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMain();
                        }
                    });
                }

                @Override public void onResponse(Call call, Response response) throws IOException {
                    // The whole body is stored verbatim. Only an exact "si" asks for consent; for
                    // example, "si" followed by a newline would go to the main menu and be fetched
                    // again on the next launch.
                    final String res = response.body().string();
                    editor.putString("isEu", res);
                    editor.apply();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (res.equals("si")){
                                showConcent();
                            }else {goToMain();}
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    public void goToMain(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing the splash keeps back presses in MainActivity from returning here.
        finish();
    }

    private void OpenPP(){
        String url = "https://privacy.example/policy.html";
        Intent privacypolicyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        privacypolicyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(privacypolicyIntent);
        // The splash finishes without saving consent, so the next launch with isEu "si" shows the
        // dialog again.
        finish();
    }

    /**
     * Not cancelable, so the dialog can only be left by accepting, which stores isConsent "si", or
     * by reading the policy.
     */
    public void showConcent(){
        AlertDialog.Builder alert;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alert = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            alert = new AlertDialog.Builder(this);
        }

                alert.setTitle(R.string.msg_consent_title)
                .setMessage(R.string.msg_consent)
                .setPositiveButton(R.string.msg_consent_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A fresh editor on the same file; the write is applied before goToMain,
                        // so MainActivity and later launches see the consent.
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("isConsent", "si");
                        editor.apply();
                        goToMain();
                    }
                })
                .setNegativeButton(R.string.msg_consent_readmore, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        OpenPP();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_info)
                .setCancelable(false)
                .show();


    }
}

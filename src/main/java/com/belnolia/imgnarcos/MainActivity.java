/*
 * Runs the main menu. It reads the stored isEu value, starts loading one interstitial ad, which is
 * non-personalized when the value is "si", and keeps the buttons hidden until a connectivity check
 * passes. Without a connection, a non-cancelable dialog either restarts or closes the activity.
 * With one, each of the two navigation buttons records its destination in btn_num and shows the
 * interstitial if it has loaded. The ad's close callback reads btn_num to finish that navigation,
 * and an ad that has not loaded navigates at once.
 */
package com.belnolia.imgnarcos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends BaseActivity {

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The activity itself, kept so the anonymous listeners can build dialogs and start activities
     * without qualifying this.
     */
    final Context context = this;
    /**
     * Destination picked by the last navigation click: 1 for the quotes screen, 2 for the
     * developer apps screen. onAdClosed reads it after the ad is dismissed; at its initial 0,
     * closing an ad navigates nowhere.
     */
    public int btn_num;
    /**
     * Both point at the "perfil" preferences file, which SplashActivity and RecyclerViewAdapter
     * also read and write.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    private InterstitialAd interstitial;

    private Button btn_inicio,btn_masapps,btn_rateus;
    private TextView txt_pp;
    /**
     * Set by the first back press so that only a second press actually leaves.
     */
    private boolean mShouldFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which the connectivity check below treats the same
        // as a disconnected network.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        settings = getSharedPreferences("perfil", Context.MODE_PRIVATE);
        editor = settings.edit();
        // SplashActivity stores "si", "no", "fail" or the raw server reply here; anything other
        // than "si", including this "def" default, gets normal ads.
        String isEu = settings.getString("isEu", "def");

        // The ad is created and its load is requested before the network check, so it can already
        // be loaded by the time a button is pressed.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

        if (isEu.equals("si")){
            loadnpaads();
        }else {
            loadnormalads();
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.main_activity);
        btn_inicio = findViewById(R.id.btn_inicio);
        btn_masapps = findViewById(R.id.btn_masapps);
        btn_rateus = findViewById(R.id.btn_rateus);
        txt_pp = findViewById(R.id.txt_pp);

        // Only the three buttons are hidden here; showbtn reveals them together with the privacy
        // text once a connection is confirmed.
        btn_inicio.setVisibility(View.GONE);
        btn_masapps.setVisibility(View.GONE);
        btn_rateus.setVisibility(View.GONE);

        if (networkInfo == null || !networkInfo.isConnected()) {

            AlertDialog.Builder errorinternet;
            // The Material alert theme exists only from Lollipop on, so older devices get the
            // default dialog style.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                errorinternet = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
            }else {
                errorinternet = new AlertDialog.Builder(context);
            }
            errorinternet.setTitle("Internet")
                    .setMessage(R.string.no_internet_msg)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                    {
                        // Finishing and relaunching the same intent re-runs onCreate, which
                        // repeats the connectivity check and the ad load.
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            startActivity(getIntent());
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(false)
                    .show();

        } else if (networkInfo != null && networkInfo.isConnected()){
            showbtn();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The status bar colour is applied only when this flag is set, and both calls need
                // Lollipop.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            }

            // The listener is attached only in the connected branch, the only branch where buttons
            // that can show the ad become visible.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    if (btn_num == 1){
                        goToQuotesActiviti();
                    } else if (btn_num == 2){
                        goToDevAppsActiviti();
                    }
                }
            });

            //inicio btn buscar
            btn_inicio.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v){
                    // btn_num must be set before show(), because navigation happens later in
                    // onAdClosed rather than here.
                    btn_num = 1;
                    if (interstitial.isLoaded()){
                        interstitial.show();
                    }else {goToQuotesActiviti();}
                }
            });
        //fin btn buscar

            //inicio btn more apps
            btn_masapps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    btn_num = 2;
                    if (interstitial.isLoaded()){
                        interstitial.show();
                    }else {goToDevAppsActiviti();}
                }
            });
            //fin btn more apps

            //inicio btn rate us
            btn_rateus.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder alert;
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        alert = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        alert = new AlertDialog.Builder(context);
                    }

                    alert.setTitle(R.string.btn_rateus).setMessage(R.string.ratusext).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            OpenStoreApp();
                        }
                    })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                // Empty on purpose: picking "no" just lets the dialog close.
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .show();
                }
            });
            //fin btn rate us

            //inicio btn pp
            txt_pp.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenPP();
                }
            });
            //fin btn pp
        }
    } //cierre oncreate

    public void loadnpaads(){
        Bundle extras = new Bundle();
        // An "npa" extra of "1" asks AdMob for non-personalized ads.
        extras.putString("npa", "1");
        AdRequest AD = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        interstitial.loadAd(AD);
    }

    public void loadnormalads(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    public void showbtn(){
        btn_inicio.setVisibility(View.VISIBLE);
        btn_masapps.setVisibility(View.VISIBLE);
        btn_rateus.setVisibility(View.VISIBLE);
        txt_pp.setVisibility(View.VISIBLE);
    }

    public void goToQuotesActiviti(){
        // "no" tells the next screen this launch came from the main button; list items in
        // RecyclerViewAdapter store "si" plus a folder instead. apply updates the in-memory
        // preferences at once, so pantalla01 sees the value even though the disk write runs later.
        editor.putString("isExtra", "no");
        editor.apply();
        Intent intent = new Intent(this, pantalla01.class);
        startActivity(intent);
    }

    public void goToDevAppsActiviti(){
        Intent intent2 = new Intent(this, DevAppsActivity.class);
        startActivity(intent2);
    }

    /**
     * Tries the store app's own URI first; if no installed app can handle it, startActivity
     * throws, and the catch opens the same listing as a web page instead.
     */
    private void OpenStoreApp() {
        try {
            String url = "market://details?id=" + getPackageName();
            Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(appStoreIntent);
        } catch (Exception exception) {
            String url = "http://play.google.com/store/apps/details?id=" + getPackageName();
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(browserIntent);
        }
    }

    private void OpenPP(){
        String url = "https://privacy.example/policy.html";
        Intent privacypolicyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the page open in the browser's own task instead of being stacked on this
        // activity.
        privacypolicyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(privacypolicyIntent);
    }

    @Override
    public void onBackPressed() {
        // The first press only shows a toast and arms the flag. Every later press in this activity
        // instance falls through to the default handling, which finishes it.
        if (!mShouldFinish) {
            makeToast(R.string.confirm_exit);
            mShouldFinish = true;
        } else {
            super.onBackPressed();
        }

    }
}

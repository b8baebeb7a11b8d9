/*
 * Checks MainActivity under Robolectric. It covers the buttons in the offline and online states,
 * the ad request built from isEu, the interstitial shown before pantalla01, and where each button
 * leads. The tests share the perfil preferences that MainActivity reads and reach private fields
 * by reflection. The InterstitialAd used here loads at once and closes as soon as it is shown, so
 * the start test needs no waiting.
 */
package com.belnolia.imgnarcos;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("perfil", Context.MODE_PRIVATE);
    /** What showbtn() reveals. */
    private static final int[] SHOWN_ONLINE = {R.id.btn_inicio, R.id.btn_masapps, R.id.btn_rateus, R.id.txt_pp};

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The class or the address of the next activity that activity started. */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents name a class; view intents have no component, so their address is
        // returned instead.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    private static InterstitialAd interstitial(MainActivity home) {
        // The field is read by name, so renaming interstitial in MainActivity breaks these helpers
        // at run time, not at compile time.
        return ReflectionHelpers.getField(home, "interstitial");
    }

    private static AdRequest adRequest(MainActivity home) {
        return ReflectionHelpers.getField(interstitial(home), "request");
    }

    @Test
    public void offlineShowsTheInternetDialogAndHidesTheButtons() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Network info is cleared before setup, so the connectivity check made while the activity
        // starts finds no network.
        shadowOf(controller.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity home = controller.setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable: back or a tap outside does not dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
        for (int id : SHOWN_ONLINE) {
            assertEquals(View.GONE, home.findViewById(id).getVisibility());
        }
    }

    @Test
    public void onlineShowsTheButtonsAndLoadsNonPersonalizedAdsForEu() {
        prefs.edit().putString("isEu", "si").commit();
        MainActivity home = home();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        for (int id : SHOWN_ONLINE) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        assertEquals(home.getColor(R.color.colorPrimaryDark), home.getWindow().getStatusBarColor());
        // An isEu of "si" puts npa "1" into the extras keyed by AdMobAdapter; the next test shows
        // that other answers add no extras.
        assertEquals("1", adRequest(home).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void startGoesThroughTheLoadedInterstitialThenStraightOn() {
        // isEu "fail" is what a failed lookup stores, and isExtra "si" is set so the start button
        // can be seen resetting it.
        prefs.edit().putString("isEu", "fail").putString("isExtra", "si").commit();
        MainActivity home = home();
        assertNull(adRequest(home).getNetworkExtrasBundle(AdMobAdapter.class));
        assertTrue(interstitial(home).isLoaded());
        // The first click shows the loaded ad, which closes at once here; the close opens
        // pantalla01 and leaves nothing loaded.
        home.findViewById(R.id.btn_inicio).performClick();
        assertFalse(interstitial(home).isLoaded());
        assertEquals(pantalla01.class.getName(), started(home));
        assertEquals("no", prefs.getString("isExtra", null));
        // With no ad loaded, the second click opens pantalla01 directly.
        home.findViewById(R.id.btn_inicio).performClick();
        assertEquals(pantalla01.class.getName(), started(home));
    }

    @Test
    public void moreAppsOpensTheDevelopersStorePage() {
        MainActivity home = home();
        home.findViewById(R.id.btn_masapps).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DevAppsActivity.class.getName(), intent.getComponent().getClassName());
        DevAppsActivity devApps = Robolectric.buildActivity(DevAppsActivity.class, intent).setup().get();
        // Robolectric does not check that some app takes the intent, so the market: address is
        // recorded and the fallback never runs.
        assertEquals("market://search?q=pub:" + devApps.getString(R.string.dev_name), started(devApps));
        assertTrue(devApps.isFinishing());
    }

    @Test
    public void rateUsYesOpensThisAppsStorePage() {
        MainActivity home = home();
        home.findViewById(R.id.btn_rateus).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's click is posted to the main looper and runs only when the looper idles.
        shadowOf(getMainLooper()).idle();
        assertEquals("market://details?id=com.belnolia.imgnarcos", started(home));
    }

    @Test
    public void privacyLinkOpensThePolicy() {
        MainActivity home = home();
        home.findViewById(R.id.txt_pp).performClick();
        assertEquals("https://privacy.example/policy.html", started(home));
    }

    @Test
    public void firstBackAsksToConfirmAndTheNextExits() {
        MainActivity home = home();
        // The first press only shows the confirm_exit toast; the second press finishes the
        // activity.
        home.onBackPressed();
        assertEquals(home.getString(R.string.confirm_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}

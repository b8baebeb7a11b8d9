/*
 * Follows the startup path end to end. It builds SplashActivity and waits until it either shows
 * the consent dialog or starts an activity. It then builds MainActivity from the intent the splash
 * started and prints the text of its visible views. The stored isEu answer and any dialog text are
 * printed too, so a run shows what the geo lookup decided.
 */
package com.belnolia.imgnarcos;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as its launcher does, with Robolectric as the host, and prints each screen that
 * it reaches; where the consent dialog asks, it answers ok as a user would. The README's start
 * line runs it; a plain mvn test skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // waitFor returns after about five seconds even when neither has happened, and it does not
        // fail.
        SplashActivityTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                || shadowOf(splash).peekNextStartedActivity() != null);
        System.out.println("Geo lookup stored isEu = "
                + splash.getSharedPreferences("perfil", Activity.MODE_PRIVATE).getString("isEu", null));
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        if (consent != null) {
            System.out.println("Consent dialog: " + shadowOf(consent).getTitle() + ": " + shadowOf(consent).getMessage());
            consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The button's click is posted to the main looper; idling runs it, so the splash has
            // started its next activity before that intent is read.
            shadowOf(getMainLooper()).idle();
        }
        Activity home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        System.out.println("Reached " + home.getClass().getSimpleName() + ", showing:");
        print(home.getWindow().getDecorView());
    }

    /**
     * Walks the views depth first. A view that is not VISIBLE hides its whole subtree, and only
     * TextView leaves are printed, buttons included since they extend TextView.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

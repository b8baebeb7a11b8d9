/*
 * Runs SplashActivity against a MockWebServer that answers the geo lookup, with the server's
 * address passed through the geo.url system property. The reply is stored as isEu in perfil, or
 * "fail" when nothing answers. A reply of "si" asks for consent, while "no" and "fail" open
 * MainActivity and finish. When isEu is already cached, no lookup is made, which a request count
 * of zero shows. waitFor is shared with Launch and pantalla01Test.
 */
package com.belnolia.imgnarcos;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("perfil", Context.MODE_PRIVATE);

    /** Runs the main looper until done holds: OkHttp's callbacks post to it from their own thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of 10 ms, about five seconds. On time-out it returns without
        // failing and leaves it to the caller's asserts to report.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Cleared so that a later test does not reach a server that is already shut down.
        System.clearProperty("geo.url");
    }

    /** Starts the splash screen against a lookup that answers reply (none: nothing listens). */
    private SplashActivity launch(String reply) throws Exception {
        if (reply != null) {
            server.enqueue(new MockResponse().setBody(reply));
            System.setProperty("geo.url", server.url("/ip.php").toString());
        } else {
            // Nothing is expected to listen on port 1 of the loopback address, so the lookup fails
            // and the failure path runs.
            System.setProperty("geo.url", "http://127.0.0.1:1/ip.php");
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Either way the splash can go ends the wait: a dialog, or an activity started.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                || shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    private static void assertOpensHome(SplashActivity splash) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static AlertDialog consent() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void euReplyIsStoredAndAsksForConsent() throws Exception {
        SplashActivity splash = launch("si");
        consent();
        // While the dialog waits for an answer, nothing has been started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("si", prefs.getString("isEu", null));
    }

    @Test
    public void otherReplyIsStoredAndOpensHome() throws Exception {
        assertOpensHome(launch("no"));
        assertEquals("no", prefs.getString("isEu", null));
    }

    @Test
    public void failedLookupStoresFailAndOpensHome() throws Exception {
        assertOpensHome(launch(null));
        assertEquals("fail", prefs.getString("isEu", null));
    }

    @Test
    public void cachedNoOpensHomeWithoutLookup() throws Exception {
        prefs.edit().putString("isEu", "no").commit();
        // The server would answer "si", but the cached "no" means no lookup is made and home
        // opens.
        assertOpensHome(launch("si"));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void cachedEuWithoutConsentAsksAtOnceAndOkStoresIt() throws Exception {
        prefs.edit().putString("isEu", "si").commit();
        SplashActivity splash = launch("no");
        // A cached "si" with no isConsent shows the dialog without a lookup; ok stores isConsent
        // "si" and then opens home.
        consent().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, server.getRequestCount());
        assertEquals("si", prefs.getString("isConsent", null));
        assertOpensHome(splash);
    }

    @Test
    public void readMoreOpensThePrivacyPageAndFinishes() throws Exception {
        SplashActivity splash = launch("si");
        // The negative button opens the privacy page instead of home and stores no "si" consent.
        consent().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals("https://privacy.example/policy.html", intent.getDataString());
        assertTrue(splash.isFinishing());
        assertEquals("no", prefs.getString("isConsent", "no"));
    }
}

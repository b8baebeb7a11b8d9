/*
 * Runs pantalla01 with img.url pointing at a MockWebServer, so each picture address the screen
 * builds shows up as a request path that can be checked. setUp resets isExtra to "no", so each
 * screen starts on the app's own folder. The second test checks the twenty list rows, and that a
 * tap on a row stores its folder and opens a new pantalla01 on it.
 */
package com.belnolia.imgnarcos;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class pantalla01Test {
    private final MockWebServer server = new MockWebServer();
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("perfil", Context.MODE_PRIVATE);

    @Before
    public void setUp() throws Exception {
        server.start();
        // server.url ends in a slash, so with the folder imgnarcos/ the first picture's path is
        // /imgnarcos/1.jpg.
        System.setProperty("img.url", server.url("/").toString());
        prefs.edit().putString("isExtra", "no").putString("wpdirExtra", "imgcelos/").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("img.url");
    }

    private String requestedPath() throws InterruptedException {
        // takeRequest gives null after five seconds with no request, so getPath then throws and
        // the test fails.
        return server.takeRequest(5, SECONDS).getPath();
    }

    @Test
    public void showsTheAppsFolderAndStepsThroughItNotBelowOne() throws Exception {
        // Only the first request is given a picture; the later steps check only which path was
        // asked for.
        server.enqueue(new MockResponse().setBody(
                new Buffer().write(Files.readAllBytes(Paths.get("stubs/img/imgnarcos/1.jpg")))));
        pantalla01 screen = Robolectric.buildActivity(pantalla01.class).setup().get();
        ImageView image = screen.findViewById(R.id.imageView);
        assertEquals("/imgnarcos/1.jpg", requestedPath());
        // The bitmap is set on the main thread after a background fetch, so the looper is run
        // until it shows.
        SplashActivityTest.waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());

        screen.findViewById(R.id.btn_siguiente).performClick();
        assertEquals("/imgnarcos/2.jpg", requestedPath());
        screen.findViewById(R.id.btn_anterior).performClick();
        assertEquals("/imgnarcos/1.jpg", requestedPath());
        // A previous at 1 makes no request, so the next path recorded comes from the following
        // next, back at 2.
        screen.findViewById(R.id.btn_anterior).performClick();
        screen.findViewById(R.id.btn_siguiente).performClick();
        assertEquals("/imgnarcos/2.jpg", requestedPath());
    }

    @Test
    public void listsTheTwentyCategoriesAndATapOpensThatFolder() throws Exception {
        pantalla01 screen = Robolectric.buildActivity(pantalla01.class).setup().get();
        ViewGroup list = screen.findViewById(R.id.recyclerView);
        String[] titulos = screen.getResources().getStringArray(R.array.titulos);
        // All twenty rows are children at once, since the RecyclerView used here builds every item
        // up front.
        assertEquals(20, list.getChildCount());
        for (int i = 0; i < 20; i++) {
            assertEquals(titulos[i], ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        assertEquals("Amistad", titulos[19]);

        list.getChildAt(19).performClick();
        assertEquals("si", prefs.getString("isExtra", null));
        assertEquals("imgamistad/", prefs.getString("wpdirExtra", null));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(pantalla01.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(pantalla01.class, intent).setup();
        // The first screen's own request is still waiting to be taken, so it comes before the new
        // screen's /imgamistad/1.jpg.
        assertEquals("/imgnarcos/1.jpg", requestedPath());
        assertEquals("/imgamistad/1.jpg", requestedPath());
    }
}

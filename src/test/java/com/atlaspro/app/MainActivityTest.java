/*
 * Robolectric tests of the launcher activity: one caches a 30x20 JPEG as image1.jpg and checks
 * that each of the four layout controls shows a background of that size; the other closes the
 * activity and checks it can be garbage-collected, so no control still holds it.
 */
package com.atlaspro.app;

import static com.renvavo.smar4.Layout.RTXLayoutBackgroundTest.assertBackgroundSize;
import static com.renvavo.smar4.Layout.RTXLayoutBackgroundTest.cacheJpeg;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheCachedImageOnEachControl() throws IOException {
        // The image must be cached before setup() inflates the layout, since the controls pick
        // their background when they are created.
        cacheJpeg(RuntimeEnvironment.getApplication(), "image1.jpg", 30, 20);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            Activity activity = controller.get();
            for (int id : new int[] {R.id.main_linear, R.id.main_app_bar, R.id.main_relative, R.id.main_constraint}) {
                assertBackgroundSize(activity.findViewById(id), 30, 20);
            }
        }
    }

    @Test
    public void closedScreenCanBeCollected() throws InterruptedException {
        WeakReference<MainActivity> closed;
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Only a weak reference outlives the try block, so the test itself does not keep the
            // activity reachable.
            closed = new WeakReference<>(controller.get());
        }
        // System.gc() is only a request, so this retries up to 20 times, 50 ms apart, or about one
        // second in all.
        for (int i = 0; i < 20 && closed.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull("a control still holds the closed screen", closed.get());
    }
}

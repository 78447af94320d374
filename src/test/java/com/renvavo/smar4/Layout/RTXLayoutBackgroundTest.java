package com.renvavo.smar4.Layout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.atlaspro.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import javax.imageio.ImageIO;

/** The background rule of each control's init(): old_image1.jpg, else image1.jpg, else the bundled splash. */
@RunWith(RobolectricTestRunner.class)
public class RTXLayoutBackgroundTest {

    /**
     * Each constructor runs fresh for every check, so each control does its own cache lookup.
     */
    private static final List<Function<Context, View>> CONTROLS = Arrays.asList(
            RTXAppBarLayout::new, RTXConstraintLayout::new, RTXLinearLayout::new, RTXRelativeLayout::new);

    /** An activity, so the controls get the app's theme as they do in the app. */
    private final Context context = Robolectric.buildActivity(Activity.class).create().get();

    @Test
    public void nothingCachedShowsTheBundledSplash() {
        for (Function<Context, View> control : CONTROLS) {
            View view = control.apply(context);
            // With nothing cached, the background comes from a resource, so the test checks its
            // source id rather than a bitmap size.
            assertEquals(view.getClass().getSimpleName(), R.drawable.splash_new_background,
                    shadowOf(view.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void cachedImage1IsShown() throws IOException {
        cacheJpeg(context, "image1.jpg", 30, 20);
        for (Function<Context, View> control : CONTROLS) {
            assertBackgroundSize(control.apply(context), 30, 20);
        }
    }

    @Test
    public void oldImage1WinsOverImage1() throws IOException {
        cacheJpeg(context, "image1.jpg", 30, 20);
        // Both files are present with different sizes, so a 50x40 background shows that
        // old_image1.jpg was chosen.
        cacheJpeg(context, "old_image1.jpg", 50, 40);
        for (Function<Context, View> control : CONTROLS) {
            assertBackgroundSize(control.apply(context), 50, 40);
        }
    }

    /** Writes a real JPEG of the given size into the cache dir, where the controls look. */
    public static void cacheJpeg(Context context, String name, int width, int height) throws IOException {
        // RGB with no alpha, which the ImageIO JPEG writer can encode.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "jpg", new File(context.getCacheDir(), name));
    }

    /** The cached images differ in size, so the background bitmap's size tells which one shows. */
    public static void assertBackgroundSize(View view, int width, int height) {
        // A background that is not a BitmapDrawable fails here with a ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) view.getBackground()).getBitmap();
        // The class name labels each assertion so a failure names the control.
        String control = view.getClass().getSimpleName();
        assertEquals(control, width, bitmap.getWidth());
        assertEquals(control, height, bitmap.getHeight());
    }
}

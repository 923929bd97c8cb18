/*
 * Robolectric tests that launch MainActivity on a fixed 480×800 dp screen and render its only view
 * into bitmaps. Each test then checks sampled pixels and the view's ct and pai fields. Only draw()
 * advances the view, one term per call, so tests call draw() and tap() in a set order and check
 * the state after each step.
 */
package jp.raltarex.wuena.mykinjiofp10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private static final int PICTURE = 0xFFE65100; // the colour of res/drawable/wallis.png
    private MainActivity activity;
    private ViewGroup content;
    private MyKinjiofp10 view;

    @Before
    public void launch() {
        // setup() takes the activity through to resumed and laid out, so the view already has its
        // full size when a test starts.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        view = (MyKinjiofp10) content.getChildAt(0);
    }

    private Bitmap draw() {
        // The bitmap matches the view's size, so pixel coordinates here equal view coordinates.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A whole tap, down and up, as the window hands it on. */
    private void tap() {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The event goes through the activity, 50 px inside the view's corner in window
            // coordinates, so it follows the same dispatch path as a real touch.
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 50, at[1] + 50, 0));
        }
    }

    private int left() {
        // Left edge of the panel, taken as centred: 240 px left of the view's middle.
        return view.getWidth() / 2 - 240;
    }

    private int top() {
        return view.getHeight() / 2 - 343;
    }

    @Test
    public void launchShowsTheViewAloneAndRecordsTheDensity() {
        assertEquals(1, content.getChildCount());
        assertEquals(content.getWidth(), view.getWidth());
        assertEquals(content.getHeight(), view.getHeight());
        assertEquals(activity.getResources().getDisplayMetrics().densityDpi, MainActivity.ritsu);
    }

    @Test
    public void eachDrawPaintsThePanelWithOneMoreTerm() {
        Bitmap shown = draw();
        assertEquals(1, view.ct);
        assertEquals(2.9228357, view.pai, 1e-7);
        assertEquals(Color.WHITE, shown.getPixel(2, 2));
        // Sampled 30 px inside the panel, clear of the border that is checked at 11 px.
        int panel = shown.getPixel(left() + 30, top() + 300);
        assertNotEquals(Color.WHITE, panel);
        assertEquals(255, Color.blue(panel));
        assertTrue("the border is a deeper blue", Color.red(shown.getPixel(left() + 11, top() + 300)) < Color.red(panel));
        // At 160 dpi the 100-px picture is scaled by 224/160 to 140 px.
        assertEquals(PICTURE, shown.getPixel(left() + 170 + 120, top() + 130 + 120));

        draw();
        assertEquals(2, view.ct);
        assertEquals(3.0063, view.pai, 1e-4);

        // Far into the series the factor, (3k)² = 2^32·9 here, is still near 1.
        double before = view.pai;
        // Setting ct directly jumps far along the series without thousands of draws.
        view.ct = 65535;
        draw();
        assertEquals(before, view.pai, 1e-9);
    }

    @Test
    public void unknownDensityDrawsThePictureUnscaled() {
        // With ritsu at 0 the picture stays 100 px, so an offset of 90 falls inside it and 120
        // falls outside. At 160 dpi both would fall inside the 140 px picture.
        MainActivity.ritsu = 0;
        Bitmap shown = draw();
        assertEquals(PICTURE, shown.getPixel(left() + 170 + 90, top() + 130 + 90));
        assertNotEquals(PICTURE, shown.getPixel(left() + 170 + 120, top() + 130 + 120));
    }

    @Test
    public void tapsSwitchToAutomaticThenStopThenReset() {
        // A first draw gives ct 1, and the automatic draw raises it to 2. The draw after the reset
        // counts from the start, so it matches the first draw again.
        draw();
        tap();
        draw();
        assertTrue("automatic: a draw asks for the next", view.isDirty());
        tap();
        draw();
        assertFalse("stopped: a draw asks for no other", view.isDirty());
        assertEquals("stopped: a draw adds no term", 2, view.ct);
        tap();
        draw();
        assertEquals(1, view.ct);
        assertEquals(2.9228357, view.pai, 1e-7);
    }
}

/*
 * Checks the controls that both VR widgets share, using a panorama: display mode, head rotation,
 * touch tracking, the on-screen buttons and shutdown. Touch is simulated by dispatching motion
 * events to the wrapped view. Whether a button is shown is read with a text search of the view
 * tree.
 */
package pelvavia.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import pelvavia.api.googlevr.VrConstants;
import pelvavia.api.googlevr.widgets.VrPanoramaView;

/** The controls that both VR widgets share; pausing the rendering is shown in VideoTest. */
@RunWith(RobolectricTestRunner.class)
public class WidgetControlsTest {
    private RecordingModule module;
    private final VrPanoramaView panorama = new VrPanoramaView();

    @Before
    public void setUp() {
        module = new RecordingModule(Robolectric.buildActivity(Activity.class).setup().get());
        panorama.Initialize2(module.ba, "Pano");
    }

    @Test
    public void displayModeAndHeadRotation() {
        // The widget starts embedded; setting a mode also raises the display-mode-changed sub with
        // the mode's value, 2 for FULLSCREEN_MONO.
        assertEquals(VrConstants.VrWidgetViewDisplayMode.EMBEDDED, panorama.getDisplayMode());
        panorama.setDisplayMode(VrConstants.VrWidgetViewDisplayMode.FULLSCREEN_MONO);
        assertEquals(VrConstants.VrWidgetViewDisplayMode.FULLSCREEN_MONO, panorama.getDisplayMode());
        assertTrue(module.called("pano_displaymodechanged 2"));

        // Filled with 9s so the check proves that all four elements were written.
        float[] rotation = {9, 9, 9, 9};
        panorama.GetHeadRotation(rotation);
        assertArrayEquals(new float[] {0, 0, 0, 1}, rotation, 0);
    }

    @Test
    public void touchTrackingTurnsTheHeadRotation() {
        // With tracking off, the same drag must leave every element exactly as before.
        panorama.setTouchTrackingEnabled(false);
        float[] rotation = new float[4];
        panorama.GetHeadRotation(rotation);
        drag();
        float[] after = new float[4];
        panorama.GetHeadRotation(after);
        assertArrayEquals(rotation, after, 0);

        panorama.setTouchTrackingEnabled(true);
        drag();
        panorama.GetHeadRotation(after);
        // Only the second element is compared, with a 0.01 tolerance; a 100-pixel horizontal drag
        // must change it.
        assertNotEquals(rotation[1], after[1], 0.01);
    }

    private void drag() {
        View view = panorama.getObject();
        // Down at x 0, a move to x 100 ten ms later, then up at 100: a purely horizontal drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 0, 0));
    }

    @Test
    public void buttonSwitchesShowAndHideTheButtons() {
        // Each switch is checked through the view tree, not through a getter.
        panorama.setInfoButtonEnabled(false);
        panorama.setStereoModeButtonEnabled(false);
        assertEquals("Fullscreen visible, Info hidden, Stereo hidden", buttons());

        panorama.setStereoModeButtonEnabled(true);
        panorama.setInfoButtonEnabled(true);
        assertEquals("Fullscreen visible, Info visible, Stereo visible", buttons());

        // Without the fullscreen button there is no stereo either.
        panorama.setFullscreenButtonEnabled(false);
        assertEquals("Fullscreen hidden, Info visible, Stereo hidden", buttons());
    }

    /** Which buttons a search of the view finds: it finds only the visible ones. */
    private String buttons() {
        StringBuilder shown = new StringBuilder();
        // The order of the names fixes the order of the result, for example Fullscreen visible,
        // Info hidden, Stereo hidden.
        for (String text : new String[] {"Fullscreen", "Info", "Stereo"}) {
            ArrayList<View> found = new ArrayList<>();
            panorama.getObject().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            shown.append(shown.length() > 0 ? ", " : "").append(text)
                    .append(found.isEmpty() ? " hidden" : " visible");
        }
        return shown.toString();
    }

    @Test
    public void shutdownReleasesTheView() {
        // After Shutdown the wrapped view still exists but has no children. Since the module
        // records raised even without a sub, the missing entry shows that the click raised
        // nothing.
        panorama.Shutdown();
        panorama.getObject().performClick();
        assertEquals(0, panorama.getObject().getChildCount());
        assertFalse(module.called("raised pano_click"));
    }
}

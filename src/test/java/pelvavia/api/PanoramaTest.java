/*
 * Loads images into the panorama wrapper and checks which subs of a RecordingModule get called.
 * Each test gets a fresh resumed activity and module from setUp. Load results are awaited because
 * they may come later, while the click and display-mode events are read from the recorded list
 * right after the call.
 */
package pelvavia.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import pelvavia.api.googlevr.VrConstants;
import pelvavia.api.googlevr.widgets.VrPanoramaView;

/** The panorama widget: loading an image and its events. */
@RunWith(RobolectricTestRunner.class)
public class PanoramaTest {
    private Activity activity;
    private RecordingModule module;
    /**
     * JUnit builds a new test object for each test, so this widget is new for every test too.
     */
    private final VrPanoramaView panorama = new VrPanoramaView();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new RecordingModule(activity);
        // The subs are named in lower case; the event name reaches them in any case.
        panorama.Initialize2(module.ba, "Pano");
    }

    @Test
    public void loadImageFromBitmapRaisesLoadSuccess() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        panorama.LoadImageFromBitmap(bitmap, VrConstants.VrPanoramaViewOptions.TYPE_MONO);
        assertTrue(module.await("pano_loadsuccess"));
    }

    @Test
    public void refusedInputRaisesLoadErrorWithTheMessage() throws Exception {
        panorama.LoadImageFromBitmap(null, VrConstants.VrPanoramaViewOptions.TYPE_MONO);
        // The expected entry is the sub's name and its message argument joined by a space, as
        // pano_loaderror records it.
        assertTrue(module.await("pano_loaderror No bitmap to load"));
    }

    @Test
    public void clickAndDisplayModeChangedReachTheSubs() {
        panorama.getObject().performClick();
        panorama.setDisplayMode(VrConstants.VrWidgetViewDisplayMode.FULLSCREEN_STEREO);
        // The BA records raised before it calls the sub, so each event appears twice and in that
        // order; 3 is FULLSCREEN_STEREO's value.
        assertEquals("[raised pano_click, pano_click, raised pano_displaymodechanged, pano_displaymodechanged 3]",
                module.calls.toString());
    }

    @Test
    public void eventWithoutASubIsNotRaised() {
        // RecordingModule has no Other subs. Its BA would record raised for any raiseEvent, even
        // one with no sub, so the empty list shows that nothing was raised at all.
        VrPanoramaView other = new VrPanoramaView();
        other.Initialize2(module.ba, "Other");
        other.getObject().performClick();
        other.setDisplayMode(VrConstants.VrWidgetViewDisplayMode.FULLSCREEN_MONO);
        assertEquals(Collections.emptyList(), module.calls);
    }
}

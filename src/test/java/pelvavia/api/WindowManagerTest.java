/*
 * Before each test, adds a panorama's view as an overlay window through the wrapped window
 * manager. The tests then check the laid-out size, an update of the params, and removal followed
 * by a new add. Every window call is followed by idling the main looper, because the attach and
 * layout work is queued there.
 */
package pelvavia.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pelvavia.api.android.view.WindowManager;
import pelvavia.api.android.graphics.PixelFormat;
import pelvavia.api.googlevr.widgets.VrPanoramaView;

/** Overlay windows: a view added, changed and removed through the window manager. */
@RunWith(RobolectricTestRunner.class)
public class WindowManagerTest {
    /**
     * JUnit builds a new test object for each test, so each test starts with its own manager,
     * params and attached view.
     */
    private final WindowManager windowManager = new WindowManager();
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final VrPanoramaView panorama = new VrPanoramaView();
    private View view;

    @Before
    public void addView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingModule module = new RecordingModule(activity);
        windowManager.Initialize(module.ba);
        // Initialize takes only the BA; no event name is given, and these tests check no events.
        panorama.Initialize(module.ba);
        view = panorama.getObject();
        // The 200 by 100 size given here is what addViewShowsTheViewInItsWindow reads back after
        // layout.
        params.Initialize2(200, 100, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowManager.AddView(view, params.getObject());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addViewShowsTheViewInItsWindow() {
        assertTrue(view.isAttachedToWindow());
        assertEquals(200, view.getWidth());
        assertEquals(100, view.getHeight());
    }

    @Test
    public void updateViewLayoutAppliesChangedParams() {
        WindowManager.LayoutParams changed = new WindowManager.LayoutParams();
        changed.Initialize(30, 40, 300, 150, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        windowManager.UpdateViewLayout(view, changed.getObject());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(300, view.getWidth());
        assertEquals(150, view.getHeight());
        android.view.WindowManager.LayoutParams window = (android.view.WindowManager.LayoutParams) view.getLayoutParams();
        assertEquals(30, window.x);
        assertEquals(40, window.y);
        // The flags equal FLAG_NOT_TOUCHABLE exactly, so the FLAG_NOT_FOCUSABLE set in setUp is
        // gone: the update replaces the params rather than merging them.
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, window.flags);
    }

    @Test
    public void removeViewDetachesItAndItCanBeAddedAgain() {
        windowManager.RemoveView(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.isAttachedToWindow());

        // The same params object is reused, so the view returns with the size it had in setUp.
        windowManager.AddView(view, params.getObject());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isAttachedToWindow());
    }
}

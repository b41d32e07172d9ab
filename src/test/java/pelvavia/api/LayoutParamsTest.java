/*
 * Checks the wrapper around the platform window LayoutParams in three ways. Each Initialize
 * variant must build the platform object with the expected fields, and every property setter must
 * reach the window once the params are used to add a view. The int constants of the wrapper, of
 * PixelFormat and of VrConstants must also equal the same-named platform and SDK fields. Field
 * values are joined into one string, so a single mismatch shows every field at once.
 */
package pelvavia.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import pelvavia.api.android.graphics.PixelFormat;
import pelvavia.api.android.view.WindowManager;
import pelvavia.api.android.view.WindowManager.LayoutParams;
import pelvavia.api.googlevr.VrConstants;
import pelvavia.api.googlevr.widgets.VrWidgetViewWrapper;

/** Window parameters and the constants that the platform and the VR SDK take. */
@RunWith(RobolectricTestRunner.class)
public class LayoutParamsTest {

    @Test
    public void initializeFormsBuildThePlatformParams() {
        LayoutParams params = new LayoutParams();
        // x and y come first here, though the platform constructor takes width and height first.
        params.Initialize(10, 20, 300, 400, LayoutParams.TYPE_TOAST, LayoutParams.FLAG_SECURE, PixelFormat.TRANSPARENT);
        android.view.WindowManager.LayoutParams p = params.getObject();
        // The values line up with the arguments in order: 10 and 20 land in x and y, and 2005,
        // 8192 and -2 are the type, flag and format that were passed.
        assertEquals("10 20 300 400 2005 8192 -2", p.x + " " + p.y + " " + p.width + " " + p.height + " " + p.type + " " + p.flags + " " + p.format);

        // Initialize2 takes no position, so x and y stay 0; the type, flag and format come through
        // as 2002, 2 and -3.
        params.Initialize2(300, 400, LayoutParams.TYPE_PHONE, LayoutParams.FLAG_DIM_BEHIND, PixelFormat.TRANSLUCENT);
        p = params.getObject();
        assertEquals("0 0 300 400 2002 2 -3", p.x + " " + p.y + " " + p.width + " " + p.height + " " + p.type + " " + p.flags + " " + p.format);

        // Initialize3 takes width, height and type only: WRAP_CONTENT arrives as -2, flags stay 0
        // and format keeps the platform default, -1.
        params.Initialize3(LayoutParams.WRAP_CONTENT, 50, LayoutParams.TYPE_APPLICATION_PANEL);
        p = params.getObject();
        assertEquals("-2 50 1000 0 -1", p.width + " " + p.height + " " + p.type + " " + p.flags + " " + p.format);

        // Initialize4 sets only the size, so the type is the platform default of 2,
        // TYPE_APPLICATION.
        params.Initialize4(60, 70);
        p = params.getObject();
        assertEquals("60 70 2 0 -1", p.width + " " + p.height + " " + p.type + " " + p.flags + " " + p.format);

        // Initialize5 sets only the type, so width and height are -1, MATCH_PARENT, as from the
        // platform's type-only constructor.
        params.Initialize5(LayoutParams.TYPE_APPLICATION_MEDIA);
        p = params.getObject();
        assertEquals("-1 -1 1001", p.width + " " + p.height + " " + p.type);
    }

    @Test
    public void propertiesReachTheWindow() {
        LayoutParams params = new LayoutParams();
        params.Initialize4(100, 100);
        // Every setter runs before AddView, so the window's copy afterwards shows whether each
        // value reached the platform object.
        params.setAlpha(0.5f);
        params.setButtonBrightness(0.25f);
        params.setDimAmount(0.75f);
        // The flag in the sign bit makes the value negative; it must survive set and get.
        params.setFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | LayoutParams.FLAG_FULLSCREEN);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is 0x80000000 and FLAG_FULLSCREEN is 1024, so as a
        // signed int their OR is -2147483648 + 1024 = -2147482624.
        assertEquals(-2147482624, params.getFlags());
        params.setFormat(PixelFormat.TRANSLUCENT);
        params.setGravity(Gravity.TOP | Gravity.LEFT);
        params.setHorizontalMargin(0.1f);
        params.setVerticalMargin(0.2f);
        params.setHorizontalWeight(1.5f);
        params.setVerticalWeight(2.5f);
        params.setScreenBrightness(0.9f);
        params.setScreenOrientation(1);
        params.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        params.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        params.setRotationAnimation(android.view.WindowManager.LayoutParams.ROTATION_ANIMATION_CROSSFADE);
        params.setX(11);
        params.setY(12);
        params.setType(LayoutParams.TYPE_APPLICATION_PANEL);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowManager windowManager = new WindowManager();
        // RecordingModule only supplies a BA with a Context here; no subs take part.
        windowManager.Initialize(new RecordingModule(activity).ba);
        View view = new View(activity);
        windowManager.AddView(view, params.getObject());
        shadowOf(Looper.getMainLooper()).idle();

        // Once the view is added, its layout params are the window params, which is why the cast
        // holds.
        android.view.WindowManager.LayoutParams w = (android.view.WindowManager.LayoutParams) view.getLayoutParams();
        // The platform may add flags of its own, such as FLAG_HARDWARE_ACCELERATED.
        assertEquals(-2147482624, w.flags & -2147482624);
        // One string covers every field: 51 is Gravity.TOP | Gravity.LEFT, that is 48 | 3, 16 is
        // SOFT_INPUT_ADJUST_RESIZE, and the last value, 1000, is TYPE_APPLICATION_PANEL.
        String expected = "0.5 0.25 0.75 -3 51 0.1 0.2 1.5 2.5 0.9 1 16 1 1 11 12 1000";
        assertEquals(expected, w.alpha + " " + w.buttonBrightness + " " + w.dimAmount + " " + w.format + " " + w.gravity + " "
                + w.horizontalMargin + " " + w.verticalMargin + " " + w.horizontalWeight + " " + w.verticalWeight + " "
                + w.screenBrightness + " " + w.screenOrientation + " " + w.softInputMode + " " + w.systemUiVisibility + " "
                + w.rotationAnimation + " " + w.x + " " + w.y + " " + w.type);
        // The same string read back through the getters shows that each getter reads the field its
        // setter wrote.
        assertEquals(expected, params.getAlpha() + " " + params.getButtonBrightness() + " " + params.getDimAmount() + " "
                + params.getFormat() + " " + params.getGravity() + " " + params.getHorizontalMargin() + " "
                + params.getVerticalMargin() + " " + params.getHorizontalWeight() + " " + params.getVerticalWeight() + " "
                + params.getScreenBrightness() + " " + params.getScreenOrientation() + " " + params.getSoftInputMode() + " "
                + params.getSystemUiVisibility() + " " + params.getRotationAnimation() + " " + params.getX() + " "
                + params.getY() + " " + params.getType());
    }

    @Test
    public void constantsCarryThePlatformAndSdkValues() throws Exception {
        // Reflection covers every int constant the class declares, so a constant added later with
        // a wrong value fails without a test of its own.
        assertSameValues(LayoutParams.class, android.view.WindowManager.LayoutParams.class);
        assertSameValues(PixelFormat.class, android.graphics.PixelFormat.class);
        // The widget wrapper's getConstants must equal VrConstants.getInstance().
        VrConstants constants = VrWidgetViewWrapper.getConstants();
        assertEquals(VrConstants.getInstance(), constants);
        assertSameValues(VrConstants.VrPanoramaViewOptions.class, com.google.vr.sdk.widgets.pano.VrPanoramaView.Options.class);
        assertSameValues(VrConstants.VrVideoViewOptions.class, com.google.vr.sdk.widgets.video.VrVideoView.Options.class);
        assertSameValues(VrConstants.VrWidgetViewDisplayMode.class, com.google.vr.sdk.widgets.common.VrWidgetView.DisplayMode.class);
    }

    /** Each static int of ours equals the field of the same name in the platform or SDK class. */
    private static void assertSameValues(Class<?> ours, Class<?> theirs) throws Exception {
        // getFields gives only public fields, inherited ones included, and the check then skips
        // any that are not static ints.
        for (Field field : ours.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                // A constant with no field of that name in the other class makes getField throw
                // NoSuchFieldException, which fails the test; getInt(null) reads a static field,
                // and the field name becomes the failure message.
                assertEquals(field.getName(), theirs.getField(field.getName()).getInt(null), field.getInt(null));
            }
        }
    }
}

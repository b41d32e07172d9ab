package pelvavia.api.android.view;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Wraps the system window manager. Initialize must run before AddView, RemoveView or
 * UpdateViewLayout, because they all call the object that Initialize stores.
 */
@BA.ShortName("WindowManager")
public class WindowManager extends AbsObjectWrapper<android.view.WindowManager> {

    public static final void LIBRARY_DOC() {
    }

    /**
     * Holds one platform LayoutParams. Every getter and setter reads or writes that object's field
     * directly, so one of the Initialize methods must run first.
     */
    @BA.ShortName("WindowsManager_LayoutParams")
    public static class LayoutParams extends AbsObjectWrapper<android.view.WindowManager.LayoutParams> {
        public static final int FLAG_ALLOW_LOCK_WHILE_SCREEN_ON = 1;
        public static final int FLAG_ALT_FOCUSABLE_IM = 131072;
        public static final int FLAG_DIM_BEHIND = 2;
        public static final int FLAG_DISMISS_KEYGUARD = 4194304;
        /**
         * This is the sign bit, 0x80000000. Any flags value that includes it is negative as an
         * int, for example FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | FLAG_FULLSCREEN = -2147482624.
         */
        public static final int FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS = Integer.MIN_VALUE;
        public static final int FLAG_FORCE_NOT_FULLSCREEN = 2048;
        public static final int FLAG_FULLSCREEN = 1024;
        public static final int FLAG_HARDWARE_ACCELERATED = 16777216;
        public static final int FLAG_IGNORE_CHEEK_PRESSES = 32768;
        public static final int FLAG_KEEP_SCREEN_ON = 128;
        public static final int FLAG_LAYOUT_ATTACHED_IN_DECOR = 1073741824;
        public static final int FLAG_LAYOUT_INSET_DECOR = 65536;
        public static final int FLAG_LAYOUT_IN_OVERSCAN = 33554432;
        public static final int FLAG_LAYOUT_IN_SCREEN = 256;
        public static final int FLAG_LAYOUT_NO_LIMITS = 512;
        public static final int FLAG_LOCAL_FOCUS_MODE = 268435456;
        public static final int FLAG_NOT_FOCUSABLE = 8;
        public static final int FLAG_NOT_TOUCHABLE = 16;
        public static final int FLAG_NOT_TOUCH_MODAL = 32;
        public static final int FLAG_SCALED = 16384;
        public static final int FLAG_SECURE = 8192;
        public static final int FLAG_SHOW_WALLPAPER = 1048576;
        public static final int FLAG_SHOW_WHEN_LOCKED = 524288;
        public static final int FLAG_SPLIT_TOUCH = 8388608;
        public static final int FLAG_TRANSLUCENT_NAVIGATION = 134217728;
        public static final int FLAG_TRANSLUCENT_STATUS = 67108864;
        public static final int FLAG_TURN_SCREEN_ON = 2097152;
        public static final int FLAG_WATCH_OUTSIDE_TOUCH = 262144;
        /**
         * MATCH_PARENT and WRAP_CONTENT are negative sentinels, so real sizes are zero or more.
         * WRAP_CONTENT shares -2 with PixelFormat.TRANSPARENT, but the two go to different
         * parameters.
         */
        public static final int MATCH_PARENT = -1;
        public static final int TYPE_ACCESSIBILITY_OVERLAY = 2032;
        public static final int TYPE_APPLICATION = 2;
        public static final int TYPE_APPLICATION_ATTACHED_DIALOG = 1003;
        public static final int TYPE_APPLICATION_MEDIA = 1001;
        public static final int TYPE_APPLICATION_PANEL = 1000;
        public static final int TYPE_APPLICATION_STARTING = 3;
        public static final int TYPE_APPLICATION_SUB_PANEL = 1002;
        public static final int TYPE_BASE_APPLICATION = 1;
        /**
         * This has the same value, 2, as TYPE_APPLICATION, so passing it as a window type gives
         * the same result.
         */
        public static final int TYPE_CHANGED = 2;
        public static final int TYPE_INPUT_METHOD = 2011;
        public static final int TYPE_INPUT_METHOD_DIALOG = 2012;
        public static final int TYPE_KEYGUARD_DIALOG = 2009;
        public static final int TYPE_PHONE = 2002;
        public static final int TYPE_PRIORITY_PHONE = 2007;
        public static final int TYPE_PRIVATE_PRESENTATION = 2030;
        public static final int TYPE_SEARCH_BAR = 2001;
        public static final int TYPE_STATUS_BAR = 2000;
        public static final int TYPE_STATUS_BAR_PANEL = 2014;
        public static final int TYPE_SYSTEM_ALERT = 2003;
        public static final int TYPE_SYSTEM_DIALOG = 2008;
        public static final int TYPE_SYSTEM_ERROR = 2010;
        public static final int TYPE_SYSTEM_OVERLAY = 2006;
        public static final int TYPE_TOAST = 2005;
        public static final int TYPE_WALLPAPER = 2013;
        public static final int WRAP_CONTENT = -2;

        public static final void LIBRARY_DOC() {
        }

        /**
         * This initialization sets the view width/height, together with the window type and flags.
         * <p/>
         * type should be one of TYPE_BASE_APPLICATION (application windows, always behind any other windows),
         * TYPE_APPLICATION (normal application windows), TYPE_APPLICATION_STARTING (special application windows that are displayed
         * while the application is starting),TYPE_APPLICATION_PANEL (drawn on top of their application windows, but below other attached windows),
         * TYPE_APPLICATION_SUB_PANEL (drawn on top of their application windows and below their TYPE_APPLICATION_PANEL, but above any other),
         * TYPE_APPLICATION_ATTACHED_DIALOG (drawn on top of their application windows and displayed above their TYPE_APPLICATION_PANEL and TYPE_APPLICATION_SUB_PANEL,
         * but below any other) or TYPE_APPLICATION_MEDIA (only used by the internal multimedia framework; drawn on top of its  window)
         */
        public void Initialize5(int type) {
            // The platform constructor fills width and height with MATCH_PARENT.
            setObject(new android.view.WindowManager.LayoutParams(type));
        }

        /*
         * This initialization position the view at top-left corner. Width or Height may be WRAP_CONTENT or MATCH_PARENT.
         * <p/>
         * Type should be one of TYPE_BASE_APPLICATION (application windows, always behind any other windows),
         * TYPE_APPLICATION (normal application windows), TYPE_APPLICATION_STARTING (special application windows that are displayed
         * while the application is starting),TYPE_APPLICATION_PANEL (drawn on top of their application windows, but below other attached windows),
         * TYPE_APPLICATION_SUB_PANEL (drawn on top of their application windows and below their TYPE_APPLICATION_PANEL, but above any other),
         * or TYPE_APPLICATION_ATTACHED_DIALOG (drawn on top of their application windows and displayed above their TYPE_APPLICATION_PANEL and TYPE_APPLICATION_SUB_PANEL,
         * but below any other)
         * */
        public void Initialize3(int width, int height, int type) {
            setObject(new android.view.WindowManager.LayoutParams(width, height, type, 0, android.graphics.PixelFormat.OPAQUE));
        }

        /*
         * This initialization sets only the width and height; the window type is left at its default.
         */
        public void Initialize4(int width, int height) {
            // TYPE_APPLICATION is the platform's default type.
            setObject(new android.view.WindowManager.LayoutParams(width, height, TYPE_APPLICATION, 0, android.graphics.PixelFormat.OPAQUE));
        }

        /*
         * type should be one of TYPE_TOAST or TYPE_SYSTEM_ALERT, although any of the other TYPE_ types defined above will work.
         * flags should be at least NOT_FOCUSABLE and NOT_TOUCHABLE, and you probably want LAYOUT_IN_SCREEN, LAYOUT_NO_LIMITS and SCALED (if you want
         * your window filling the entire screen), in addition to the other flags.
         * format should be one of the constants listed in android.graphics.PixelFormat
         */
        public void Initialize2(int width, int height, int type, int flags, int format) {
            setObject(new android.view.WindowManager.LayoutParams(width, height, type, flags, format));
        }

        /* x and y are the coordinates of the window in pixels.
         * width and height are initially the actual size of the window in pixels.
         * Width and Height may be WRAP_CONTENT or MATCH_PARENT.
         * <p/>
         * type should be one of TYPE_TOAST or TYPE_SYSTEM_ALERT, although any of the other TYPE_ types defined above will work.
         * <p/>
         * flags should be at least NOT_FOCUSABLE and NOT_TOUCHABLE, and you probably want LAYOUT_IN_SCREEN, LAYOUT_NO_LIMITS and SCALED (if you want
         * your window filling the entire screen), in addition to the other flags.
         * <p/>
         * format should be one of the constants listed in android.graphics.PixelFormat
         *
         */
        public void Initialize(int x, int y, int width, int height, int type, int flags, int format) {
            // The platform constructor takes width and height before x and y, which is why the
            // arguments are reordered from this method's parameter order.
            setObject(new android.view.WindowManager.LayoutParams(width, height, x, y, type, flags, format));
        }

        public float getAlpha() {
            // Alpha runs from 0, fully transparent, to 1, opaque.
            return getObject().alpha;
        }

        public void setAlpha(float a) {
            getObject().alpha = a;
        }

        public float getButtonBrightness() {
            return getObject().buttonBrightness;
        }

        public void setButtonBrightness(float brightness) {
            getObject().buttonBrightness = brightness;
        }

        public float getDimAmount() {
            // The dim amount is used only when FLAG_DIM_BEHIND is set in flags. It runs from 0, no
            // dim, to 1, full dim.
            return getObject().dimAmount;
        }

        public void setDimAmount(float amount) {
            getObject().dimAmount = amount;
        }

        public int getFlags() {
            return getObject().flags;
        }

        public void setFlags(int flags) {
            // This replaces the whole bit set. To add one flag, combine with the current value,
            // for example setFlags(getFlags() | FLAG_KEEP_SCREEN_ON).
            getObject().flags = flags;
        }

        public int getFormat() {
            return getObject().format;
        }

        public void setFormat(int format) {
            // Expects one of the PixelFormat constants, such as TRANSLUCENT (-3).
            getObject().format = format;
        }

        public int getGravity() {
            return getObject().gravity;
        }

        public void setGravity(int gravity) {
            // Gravity decides which edge x, y and the margins are measured from.
            getObject().gravity = gravity;
        }

        public float getHorizontalMargin() {
            return getObject().horizontalMargin;
        }

        public void setHorizontalMargin(float margin) {
            getObject().horizontalMargin = margin;
        }

        public float getHorizontalWeight() {
            return getObject().horizontalWeight;
        }

        public void setHorizontalWeight(float weight) {
            getObject().horizontalWeight = weight;
        }

        public String getPackageName() {
            return getObject().packageName;
        }

        public void setPackageName(String packageName) {
            getObject().packageName = packageName;
        }

        public int getPreferredDisplayModeId() {
            return getObject().preferredDisplayModeId;
        }

        public void setPreferredDisplayModeId(int preferredDisplayModeId) {
            getObject().preferredDisplayModeId = preferredDisplayModeId;
        }

        public int getRotationAnimation() {
            return getObject().rotationAnimation;
        }

        public void setRotationAnimation(int rotationAnimation) {
            getObject().rotationAnimation = rotationAnimation;
        }

        public float getScreenBrightness() {
            // Values from 0 to 1 override brightness while this window has focus. A negative value
            // leaves the user's setting in place.
            return getObject().screenBrightness;
        }

        public void setScreenBrightness(float brightness) {
            getObject().screenBrightness = brightness;
        }

        public int getScreenOrientation() {
            return getObject().screenOrientation;
        }

        public void setScreenOrientation(int requestedOrientation) {
            getObject().screenOrientation = requestedOrientation;
        }

        public int getSoftInputMode() {
            return getObject().softInputMode;
        }

        public void setSoftInputMode(int mode) {
            getObject().softInputMode = mode;
        }

        public int getSystemUiVisibility() {
            return getObject().systemUiVisibility;
        }

        public void setSystemUiVisibility(int visibility) {
            getObject().systemUiVisibility = visibility;
        }

        public int getType() {
            return getObject().type;
        }

        public void setType(int type) {
            getObject().type = type;
        }

        public float getVerticalMargin() {
            return getObject().verticalMargin;
        }

        public void setVerticalMargin(float margin) {
            getObject().verticalMargin = margin;
        }

        public float getVerticalWeight() {
            return getObject().verticalWeight;
        }

        public void setVerticalWeight(float weight) {
            getObject().verticalWeight = weight;
        }

        public int getWindowAnimations() {
            return getObject().windowAnimations;
        }

        public void setWindowAnimations(int resId) {
            getObject().windowAnimations = resId;
        }

        public int getX() {
            // The offset is measured from the edge that gravity selects, not always from the
            // top-left.
            return getObject().x;
        }

        public void setX(int x) {
            getObject().x = x;
        }

        public int getY() {
            return getObject().y;
        }

        public void setY(int y) {
            getObject().y = y;
        }
    }

    public void AddView(View view, android.view.WindowManager.LayoutParams parameters) {
        // The platform rejects a view that is already attached, so call RemoveView before adding
        // the same view again.
        getObject().addView(view, parameters);
    }

    public void Initialize(BA ba) {
        // The window service is looked up through the context held by ba. The result is cast to
        // the platform type that this wrapper holds.
        setObject((android.view.WindowManager) ba.context.getSystemService(android.content.Context.WINDOW_SERVICE));
    }

    public void RemoveView(View view) {
        // The view must be one added through this window manager.
        getObject().removeView(view);
    }

    public void UpdateViewLayout(View view, android.view.WindowManager.LayoutParams parameters) {
        // Changes made to a LayoutParams after AddView reach the screen only when they are passed
        // in here.
        getObject().updateViewLayout(view, parameters);
    }

}

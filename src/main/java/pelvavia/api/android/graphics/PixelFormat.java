/*
 * Exposes two pixel-format codes to B4A under the short name PixelFormat.
 */
package pelvavia.api.android.graphics;

import anywheresoftware.b4a.BA;

@BA.ShortName("PixelFormat")
public class PixelFormat {
    public static final int TRANSLUCENT = -3;
    public static final int TRANSPARENT = -2;
}

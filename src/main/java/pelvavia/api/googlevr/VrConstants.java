/*
 * Groups integer option codes for panorama views, video views and widget display modes into three
 * nested constant classes. Each class is also reachable through a static final field of the same
 * name. The private constructor leaves getInstance as the only way to obtain a VrConstants object.
 */
package pelvavia.api.googlevr;

import anywheresoftware.b4a.BA;

@BA.Version(1.2f)
@BA.Author("Alex Example")
@BA.ShortName("VrConstants")
public class VrConstants {

    private static VrConstants INSTANCE = null;

    public final static VrPanoramaViewOptions VrPanoramaViewOptions = new VrPanoramaViewOptions();
    public final static VrVideoViewOptions VrVideoViewOptions = new VrVideoViewOptions();
    public final static VrWidgetViewDisplayMode VrWidgetViewDisplayMode = new VrWidgetViewDisplayMode();

    /**
     * The first call creates the single instance, and every later call returns that same object;
     * the class itself holds no instance state.
     */
    @BA.Hide
    public static VrConstants getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new VrConstants();
        }
        return INSTANCE;
    }

    /**
     * prevent direct instantiation
     */
    private VrConstants() {
    }

    @BA.ShortName("VrPanoramaViewOptions")
    public final static class VrPanoramaViewOptions {
        public final static int TYPE_MONO = 1;

        public final static int TYPE_STEREO_OVER_UNDER = 2;
    }

    @BA.ShortName("VrVideoViewOptions")
    public final static class VrVideoViewOptions {
        public final static int TYPE_MONO = 1;
        /**
         * The TYPE_ and FORMAT_ codes reuse the values 1 and 2, so a type cannot be told apart
         * from a format by its value alone.
         */
        public final static int FORMAT_DEFAULT = 1;
        public final static int TYPE_STEREO_OVER_UNDER = 2;
        public final static int FORMAT_HLS = 2;
    }

    @BA.ShortName("VrWidgetViewDisplayMode")
    public final static class VrWidgetViewDisplayMode {
        /**
         * The VR widget is drawn like a normal Android widget.
         */
        public final static int EMBEDDED = 1;

        /**
         * The VR widget completely fills the screen in mono.
         */
        public final static int FULLSCREEN_MONO = 2;

        /**
         * The VR widget completely fills the screen in stereo mode.
         */
        public final static int FULLSCREEN_STEREO = 3;
    }
}

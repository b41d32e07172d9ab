/*
 * Accepts and stores the bitmap but never draws it; results reach the listener before the load
 * call returns.
 */
package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.vr.sdk.widgets.common.VrWidgetView;

/**
 * Stand-in for the Google VR SDK's VrPanoramaView (the SDK is not served by any registry, and
 * the real view renders with OpenGL). It checks and keeps the image and reports the outcome to
 * its listener.
 */
public class VrPanoramaView extends VrWidgetView {
    public static class Options {
        public static final int TYPE_MONO = 1;
        public static final int TYPE_STEREO_OVER_UNDER = 2;

        public int inputType = TYPE_MONO;
    }

    private Bitmap image;

    public VrPanoramaView(Context context) {
        super(context);
    }

    public void setEventListener(VrPanoramaEventListener listener) {
        eventListener = listener;
    }

    public void loadImageFromBitmap(Bitmap bitmap, Options options) {
        if (bitmap == null) {
            eventListener.onLoadError("No bitmap to load");
        } else if (options.inputType != Options.TYPE_MONO && options.inputType != Options.TYPE_STEREO_OVER_UNDER) {
            eventListener.onLoadError("Invalid input type: " + options.inputType);
        } else {
            image = bitmap;
            eventListener.onLoadSuccess();
        }
    }

    @Override
    public void shutdown() {
        image = null;
        super.shutdown();
    }
}

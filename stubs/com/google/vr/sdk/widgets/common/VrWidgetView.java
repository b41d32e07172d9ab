/*
 * Nothing is drawn and no sensor is read; the buttons are plain Android buttons laid over an empty
 * frame, and pausing rendering only sets a flag that subclasses check.
 */
package com.google.vr.sdk.widgets.common;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google VR SDK's VrWidgetView (the SDK is not served by any registry, and the
 * real view renders with OpenGL and the head sensors of a device). It keeps the widget's state:
 * the display mode, rendering paused or not, the fullscreen, info and stereo buttons, and a yaw
 * that touch tracking turns with horizontal drags. No head sensor is here, so the head rotation
 * is that yaw alone.
 */
public class VrWidgetView extends FrameLayout {
    public static class DisplayMode {
        public static final int EMBEDDED = 1;
        public static final int FULLSCREEN_MONO = 2;
        public static final int FULLSCREEN_STEREO = 3;
    }

    /** Radians of yaw for each pixel dragged. */
    private static final float YAW_PER_PIXEL = 0.005f;

    protected VrEventListener eventListener = new VrEventListener();
    protected boolean renderingPaused;
    private int displayMode = DisplayMode.EMBEDDED;
    private boolean fullscreenButtonEnabled = true;
    private boolean stereoModeButtonEnabled = true;
    private boolean touchTrackingEnabled = true;
    private final Button fullscreenButton;
    private final Button infoButton;
    private final Button stereoButton;
    private float yaw;
    private float lastTouchX;

    public VrWidgetView(Context context) {
        super(context);
        fullscreenButton = addButton("Fullscreen", Gravity.BOTTOM | Gravity.END);
        infoButton = addButton("Info", Gravity.BOTTOM | Gravity.START);
        stereoButton = addButton("Stereo", Gravity.TOP | Gravity.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.onClick();
            }
        });
    }

    private Button addButton(String text, int gravity) {
        Button button = new Button(getContext());
        button.setText(text);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    private void updateButtons() {
        fullscreenButton.setVisibility(fullscreenButtonEnabled ? VISIBLE : GONE);
        stereoButton.setVisibility(fullscreenButtonEnabled && stereoModeButtonEnabled ? VISIBLE : GONE);
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Only records the mode and tells the listener; the view's size and presentation stay as they
     * are.
     */
    public void setDisplayMode(int mode) {
        if (mode != displayMode) {
            displayMode = mode;
            eventListener.onDisplayModeChanged(mode);
        }
    }

    /** Writes the rotation as a quaternion (x, y, z, w) into the first four entries. */
    public void getHeadRotation(float[] rotation) {
        rotation[0] = 0;
        rotation[1] = (float) Math.sin(yaw / 2);
        rotation[2] = 0;
        rotation[3] = (float) Math.cos(yaw / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchTrackingEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            yaw += (event.getX() - lastTouchX) * YAW_PER_PIXEL;
        }
        lastTouchX = event.getX();
        return super.onTouchEvent(event);
    }

    public void pauseRendering() {
        renderingPaused = true;
    }

    public void resumeRendering() {
        renderingPaused = false;
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
        fullscreenButtonEnabled = enabled;
        updateButtons();
    }

    public void setInfoButtonEnabled(boolean enabled) {
        infoButton.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setStereoModeButtonEnabled(boolean enabled) {
        stereoModeButtonEnabled = enabled;
        updateButtons();
    }

    public void setTouchTrackingEnabled(boolean enabled) {
        touchTrackingEnabled = enabled;
    }

    /** Releases the buttons and the listener; the view is not to be used after this. */
    public void shutdown() {
        removeAllViews();
        eventListener = new VrEventListener();
        renderingPaused = true;
    }
}

/*
 * Callbacks for VrVideoView's timer-driven playback.
 */
package com.google.vr.sdk.widgets.video;

import com.google.vr.sdk.widgets.common.VrEventListener;

/**
 * Stand-in for the Google VR SDK's video listener (the SDK is not served by any registry).
 * Its methods are the SDK's default handlers and do nothing.
 */
public class VrVideoEventListener extends VrEventListener {
    public void onNewFrame() {
    }

    public void onCompletion() {
    }
}

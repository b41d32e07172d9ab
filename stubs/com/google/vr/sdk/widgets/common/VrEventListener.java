package com.google.vr.sdk.widgets.common;

/**
 * Stand-in for the Google VR SDK's base widget listener (the SDK is not served by any registry).
 * Its methods are the SDK's default handlers and do nothing.
 */
public class VrEventListener {
    public void onClick() {
    }

    public void onDisplayModeChanged(int newDisplayMode) {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onLoadSuccess() {
    }
}

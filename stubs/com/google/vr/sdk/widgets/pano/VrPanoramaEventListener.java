package com.google.vr.sdk.widgets.pano;

import com.google.vr.sdk.widgets.common.VrEventListener;

/**
 * Stand-in for the Google VR SDK's panorama listener (the SDK is not served by any registry).
 * Its methods are the SDK's default handlers and do nothing.
 */
public class VrPanoramaEventListener extends VrEventListener {
}

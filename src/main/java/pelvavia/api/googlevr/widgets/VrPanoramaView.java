/*
 * Exposes the panorama widget to B4A. Initialize creates the underlying view from the BA's
 * context, image loading is queued as a background task, and SetEventListener attaches a listener
 * that routes widget callbacks to subs.
 */
package pelvavia.api.googlevr.widgets;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;

import pelvavia.api.googlevr.listeners.B4AVrPanoramaEventListener;

@BA.ShortName("VrPanoramaView")
@BA.ActivityObject
public class VrPanoramaView extends VrWidgetViewWrapper<com.google.vr.sdk.widgets.pano.VrPanoramaView> {
	
	private static final int TASK_ID = 2;
	
	@Override
	public void Initialize(BA ba) {
		setObject(new com.google.vr.sdk.widgets.pano.VrPanoramaView(ba.context));		
	}
	
	/** Loads a full-resolution image asynchronously. */
	public void LoadImageFromBitmap(final Bitmap Bitmap1, 
		final int InputType) 
	{
		BA.submitRunnable(
			new Runnable() {
				@Override
				public void run() {
					// The options are built inside the task, so each call uses its own InputType
					// before the bitmap is handed to the widget.
					final com.google.vr.sdk.widgets.pano.VrPanoramaView.Options options = new com.google.vr.sdk.widgets.pano.VrPanoramaView.Options();
					options.inputType = InputType;
								
					getObject().loadImageFromBitmap(Bitmap1, options);
				}
			}, 
			null, TASK_ID
		);
	}

	@Override
	public void SetEventListener(BA ba, String eventName) {    
		getObject().setEventListener(new B4AVrPanoramaEventListener(ba, eventName));
	}
	
}

/*
 * Bridges the panorama widget's callbacks to B4A event subs. The constructor builds each event
 * name from the prefix and a suffix, and asks the BA once whether a matching sub exists. Each
 * callback then either raises that sub through the BA and returns, or falls back to the superclass
 * behaviour. Because the existence checks are cached, a sub is looked up only when the listener is
 * constructed.
 */
package pelvavia.api.googlevr.listeners;

import anywheresoftware.b4a.BA;

import com.google.vr.sdk.widgets.pano.VrPanoramaEventListener;

/**
 * Emits an internal non interfering event when a specific event is triggered in the sub view.
 */
@BA.Hide
public class B4AVrPanoramaEventListener extends VrPanoramaEventListener {
	
	private final BA ba;
	private final String eventName;
	
	private final String onClickEventName;
	private final boolean onClickSubExists;
		
	private final String onDisplayModeChangedEventName;
	private final boolean onDisplayModeChangedSubExists;
		
	private final String onLoadErrorEventName;
	private final boolean onLoadErrorSubExists;
		
	private final String onLoadSuccessEventName;
	private final boolean onLoadSuccessSubExists;
	
	/**
	 * Shared zero-length argument array for the events that carry no parameters.
	 */
	private static final Object[] emptyArguments = new Object[] {};
	
	public B4AVrPanoramaEventListener(BA ba, String eventName) {
		super();
		this.ba = ba;
		this.eventName = eventName;
		
		onClickEventName = getEventName("Click");
		onClickSubExists = ba.subExists(onClickEventName);
		
		onDisplayModeChangedEventName = getEventName("DisplayModeChanged");
		onDisplayModeChangedSubExists = ba.subExists(onDisplayModeChangedEventName);
		
		onLoadErrorEventName = getEventName("LoadError");
		onLoadErrorSubExists = ba.subExists(onLoadErrorEventName);
		
		onLoadSuccessEventName = getEventName("LoadSuccess");
		onLoadSuccessSubExists = ba.subExists(onLoadSuccessEventName);
	}

	
	/**
	 * Joins prefix, underscore and suffix, then lowercases the result with BA.cul, so prefix
	 * "Pano" with suffix "LoadError" gives "pano_loaderror". It reads eventName, so that field
	 * must be assigned before the first call.
	 */
	protected String getEventName(String suffix) {
		return new StringBuilder(eventName).append('_').append(suffix).toString().toLowerCase(BA.cul);
	}
	
	//#region Callbacks
	@Override
	public void onClick() {
		if(onClickSubExists) {
			ba.raiseEvent(null, onClickEventName, emptyArguments);
			return;
		}
		super.onClick();
	}

	@Override
	public void onDisplayModeChanged(int newDisplayMode) {
		if(onDisplayModeChangedSubExists) {
			// The int is boxed into the varargs array, so the sub receives the new display mode as
			// its single argument.
			ba.raiseEvent(null, onDisplayModeChangedEventName, newDisplayMode);
			return;
		}
		super.onDisplayModeChanged(newDisplayMode);
	}

	@Override
	public void onLoadError(String errorMessage) {
		if(onLoadErrorSubExists) {
			ba.raiseEvent(null, onLoadErrorEventName, errorMessage);
			return;
		}
		super.onLoadError(errorMessage);
	}

	@Override
	public void onLoadSuccess() {
		if(onLoadSuccessSubExists) {
			ba.raiseEvent(null, onLoadSuccessEventName, emptyArguments);
			return;
		}
		super.onLoadSuccess();
	}
	//#endregion Callbacks
}

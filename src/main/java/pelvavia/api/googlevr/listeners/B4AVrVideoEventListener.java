/*
 * Bridges the video widget's six callbacks to B4A event subs that share a common prefix. The
 * constructor computes every event name and checks once whether the BA has a matching sub. Each
 * callback then raises its sub with zero or one argument and returns, or otherwise defers to the
 * superclass. Because sub presence is read only while the listener is being built, the flags never
 * change afterwards.
 */
package pelvavia.api.googlevr.listeners;

import anywheresoftware.b4a.BA;

import com.google.vr.sdk.widgets.video.VrVideoEventListener;

/**
 * Emits an internal non interfering event when a specific event is triggered in the sub view.
 */
@BA.Hide
public class B4AVrVideoEventListener extends VrVideoEventListener {
	
	private final BA ba;
	private final String eventName;
	
	private final String onClickEventName;
	private final boolean onClickSubExists;
	
	private final String onCompletionEventName;
	private final boolean onCompletionSubExists;
		
	private final String onDisplayModeChangedEventName;
	private final boolean onDisplayModeChangedSubExists;
		
	private final String onLoadErrorEventName;
	private final boolean onLoadErrorSubExists;
		
	private final String onLoadSuccessEventName;
	private final boolean onLoadSuccessSubExists;
		
	final String onNewFrameEventName;
	final boolean onNewFrameSubExists;
	
	private static final Object[] emptyArguments = new Object[] {};
	
	public B4AVrVideoEventListener(BA ba, String eventName) {
		super();
		this.ba = ba;
		// This must come before the getEventName calls below, because each of them builds its name
		// from eventName.
		this.eventName = eventName;
		
		onClickEventName = getEventName("Click");
		onCompletionEventName = getEventName("Completion");
		onCompletionSubExists = ba.subExists(onCompletionEventName);
		
		onClickSubExists = ba.subExists(onClickEventName);
		
		onDisplayModeChangedEventName = getEventName("DisplayModeChanged");
		onDisplayModeChangedSubExists = ba.subExists(onDisplayModeChangedEventName);
		
		onLoadErrorEventName = getEventName("LoadError");
		onLoadErrorSubExists = ba.subExists(onLoadErrorEventName);
		
		onLoadSuccessEventName = getEventName("LoadSuccess");
		onLoadSuccessSubExists = ba.subExists(onLoadSuccessEventName);
		
		onNewFrameEventName = getEventName("NewFrame");
		onNewFrameSubExists = ba.subExists(onNewFrameEventName);
	}

	
	/**
	 * Produces prefix_suffix lowercased with BA.cul, so "Video" and "NewFrame" give
	 * "video_newframe". That string is the name checked by subExists and passed to raiseEvent.
	 */
	protected String getEventName(String suffix) {
		return new StringBuilder(eventName).append('_').append(suffix).toString().toLowerCase(BA.cul);
	}
	
	//#region Callbacks
	@Override
	public void onClick() {
		if(onClickSubExists) {
			// emptyArguments is passed as the varargs array itself, so the sub is called with no
			// parameters.
			ba.raiseEvent(null, onClickEventName, emptyArguments);
			return;
		}
		super.onClick();
	}
	
	@Override
	public void onCompletion() {
		if(onCompletionSubExists) {
			ba.raiseEvent(null, onCompletionEventName, emptyArguments);
			return;
		}
		super.onCompletion();
	}

	@Override
	public void onDisplayModeChanged(int newDisplayMode) {
		if(onDisplayModeChangedSubExists) {
			ba.raiseEvent(null, onDisplayModeChangedEventName, newDisplayMode);
			return;
		}
		super.onDisplayModeChanged(newDisplayMode);
	}

	@Override
	public void onLoadError(String errorMessage) {
		if(onLoadErrorSubExists) {
			// The error text from the widget becomes the sub's only argument.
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
	
	@Override
	public void onNewFrame() {
		// This runs on every frame callback, and the cached flag avoids a subExists call per
		// frame.
		if(onNewFrameSubExists) {
			ba.raiseEvent(null, onNewFrameEventName, emptyArguments);
			return;
		}
		super.onNewFrame();
	}
	//#endregion Callbacks
}

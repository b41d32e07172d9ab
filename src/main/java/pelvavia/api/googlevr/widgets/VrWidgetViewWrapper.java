package pelvavia.api.googlevr.widgets;

import anywheresoftware.b4a.BA;

import com.google.vr.sdk.widgets.common.VrWidgetView;

import pelvavia.api.googlevr.VrConstants;

/**
 * Base for the VR widget wrappers. Subclasses must create the SDK view in Initialize and attach
 * their own listener in SetEventListener.
 */
@BA.Hide
public abstract class VrWidgetViewWrapper<T extends VrWidgetView> extends FrameLayoutWrapper<T> {
	
	/**
	 * Returns the single instance from VrConstants.getInstance(), where callers find the display
	 * mode constants.
	 */
	public static final VrConstants getConstants() { return VrConstants.getInstance(); }
	
	/**
     * Gets the current view mode. This can be used to determine: whether the widget is in fullscreen;
     * stereo presentation is enabled.
     *
     * @return the current display mode, one of the display mode constants
     */
	public int getDisplayMode() { return getObject().getDisplayMode(); }
	
	/** Get the current head rotation as a quaternion. */
	public void GetHeadRotation(float[] rotation) {
		// The SDK writes into the caller's array in place; a quaternion needs four entries.
		getObject().getHeadRotation(rotation);
	}
	
	/**
	 * Implementations must call setObject. Every other member here goes through getObject() and
	 * needs the view to exist.
	 */
	public abstract void Initialize(BA ba);
	
	/**
	 * Initialize must come first, because SetEventListener attaches the listener to the view that
	 * Initialize creates.
	 */
	public void Initialize2(BA ba, String eventName) {
		Initialize(ba);
		SetEventListener(ba, eventName);
	}
	
	/** Pauses rendering. If the GL surface view was created with
    * {@code setPreserveEGLContextOnPause(true)} then this will save resources 
    * by releasing GL resources, including video decoders and textures.
    */
	public void PauseRendering() {
		getObject().pauseRendering();
	}
	
	/** Resumes rendering. */
	public void ResumeRendering() {
		getObject().resumeRendering();
	}
    
    /**
     * Sets the current viewing mode (normal/fullscreen). This event is also propagated via the
     * listener's DisplayModeChanged event.
     *
     * @param displayMode must be one of the display mode constants
     */
    public void setDisplayMode(int displayMode) {
      // Any value is passed on unchecked; the documentation above lists the accepted ones.
      getObject().setDisplayMode(displayMode);
    }
    
    public abstract void SetEventListener(BA ba, String eventName);
	
	/**
  	* Enables or disables the fullscreen (and stereo) button. Note if the flag passed here is
  	* <ul>
  	*   <li>
  	*     {@code false} then fullscreen (and stereo are disabled) otherwise chosen preferences are
  	*     respected.</li>
  	*   <li>
  	*     {@code true} fullscreen and stereo viewing are available but unused, so should still be
  	*     disabled via their respective methods.</li>
  	* </ul>
  	*/
	public void setFullscreenButtonEnabled(boolean enabled) {
  		// Passed straight to the SDK view; the notes above describe how the SDK treats each value.
  		getObject().setFullscreenButtonEnabled(enabled);
	}
  	
  	// Control UI.
  	/** Set the visibility of the info button. True for visible, false for hidden. */
  	public void setInfoButtonEnabled(boolean enabled) {
  		getObject().setInfoButtonEnabled(enabled);
  	}
  	
  	// Stereo rendering
  	/** Set the visibility of the stereo mode button. True for visible, false for hidden. */
  	public void setStereoModeButtonEnabled(boolean enabled) {
  		getObject().setStereoModeButtonEnabled(enabled);
	}
  	
  	/**
   	* Sets whether touch tracking is enabled or not. Note, this must be done in {@code onCreate()} of
   	* the containing activity.
   	*/
	public void setTouchTrackingEnabled(boolean enabled) {
  		getObject().setTouchTrackingEnabled(enabled);
	}
  	
  	/**
  	 * Destroys this view and all resources held by it. The view should be removed from the parent
  	 * view. A view in such a state must not be reused: recreate via the constructor as needed.
  	 */
	public void Shutdown() {
  		getObject().shutdown();
  	}
}

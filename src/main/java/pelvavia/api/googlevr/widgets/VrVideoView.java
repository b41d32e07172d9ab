package pelvavia.api.googlevr.widgets;

import android.net.Uri;

import anywheresoftware.b4a.BA;

import pelvavia.api.googlevr.listeners.B4AVrVideoEventListener;

import java.io.IOException;

@BA.ShortName("VrVideoView")
@BA.ActivityObject
public class VrVideoView extends VrWidgetViewWrapper<com.google.vr.sdk.widgets.video.VrVideoView> {
	
	/** This method will never be called. It is a hack to get the XML documentation work. */
	public static void LIBRARY_DOC() {}
	
	/**
	 * Task id passed to BA.submitRunnable; it differs from the one used by VrPanoramaView.
	 */
	private static final int TASK_ID = 1;
	
	/** Returns the current playback position. */
	public long getCurrentPosition() { return getObject().getCurrentPosition(); }
	
	/** Returns the duration of the video in milliseconds. */
	public long getDuration() { return getObject().getDuration(); }
	
	/** Does nothing; setting the volume is not supported. */
	public void SetVolume(float volume) {
	}
	
	@Override
	public void Initialize(BA ba) {
		setObject(new com.google.vr.sdk.widgets.video.VrVideoView(ba.context));		
	}
	
	/** Loads a video either locally or via the network. */
	public void LoadVideo(final BA ba, final String Path,
			final int VideoFormat,
			final int VideoType) 
	{
		// Loading runs inside a submitted runnable, so this method returns before the load ends
		// and cannot throw its IOException.
		BA.submitRunnable(
			new Runnable() {
				@Override
				public void run() {
					try {
						com.google.vr.sdk.widgets.video.VrVideoView.Options options = new com.google.vr.sdk.widgets.video.VrVideoView.Options();
						options.inputFormat = VideoFormat;
						options.inputType = VideoType;
				    
						// Path is parsed as a Uri, so it may name a local file or a network
						// resource.
						getObject().loadVideo(Uri.parse(Path), options);
					} catch (IOException e) {
						e.printStackTrace();
						// Only IOException is caught. It is stored as the last exception in the BA
						// rather than reaching the caller.
						ba.setLastException(e);
					}
				}
			}, 
			null, TASK_ID
		);
	}
	
	/** Loads a video from the application assets. */
	public void LoadVideoFromAsset(final BA ba, final String Path,
			final int VideoFormat,
			final int VideoType) 
	{
		BA.submitRunnable(
				new Runnable() {
					@Override
					public void run() {
						try {
							com.google.vr.sdk.widgets.video.VrVideoView.Options options = new com.google.vr.sdk.widgets.video.VrVideoView.Options();
							options.inputFormat = VideoFormat;
							options.inputType = VideoType;
					    
							// Path is passed as an asset name as it stands, without Uri parsing.
							getObject().loadVideoFromAsset(Path, options);
						} catch (IOException e) {
							e.printStackTrace();
							ba.setLastException(e);
						}
					}
				}, 
				null, TASK_ID
			);
	}
	
	/** Pauses rendering. If the GL surface view was created with
    * {@code setPreserveEGLContextOnPause(true)} then this will save resources 
    * by releasing GL resources, including video decoders and textures.
    */
	@Override
	public void PauseRendering() {
		getObject().pauseRendering();
	}
	
	/** Pauses the current video playback. */
	public void PauseVideo() {
		getObject().pauseVideo();
	}
	
	/** Starts playing the current video. */
	public void PlayVideo() {
		getObject().playVideo();
	}
	
	/** Seeks to the specified time position in milliseconds. */
	public void SeekTo(long position) {
		getObject().seekTo(position);
	}
	
	@Override
	public void SetEventListener(BA ba, String eventName) {
		getObject().setEventListener(new B4AVrVideoEventListener(ba, eventName));
	}
	
}

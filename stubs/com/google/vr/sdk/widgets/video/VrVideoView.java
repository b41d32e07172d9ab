/*
 * Nothing is decoded or shown: the content is opened only to read its length, and the position
 * comes from the uptime clock.
 */
package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.vr.sdk.widgets.common.VrWidgetView;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in for the Google VR SDK's VrVideoView (the SDK is not served by any registry, and the
 * real view decodes and renders with OpenGL). It opens the content, takes its length from
 * Android's MediaMetadataRetriever, and plays by the clock: a frame on the main looper every
 * FRAME_MILLIS until the end.
 */
public class VrVideoView extends VrWidgetView {
    public static class Options {
        public static final int FORMAT_DEFAULT = 1;
        public static final int FORMAT_HLS = 2;
        public static final int TYPE_MONO = 1;
        public static final int TYPE_STEREO_OVER_UNDER = 2;

        public int inputFormat = FORMAT_DEFAULT;
        public int inputType = TYPE_MONO;
    }

    private static final long FRAME_MILLIS = 33;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            drawFrame();
        }
    };
    private VrVideoEventListener videoListener = new VrVideoEventListener();
    private volatile long duration;
    private volatile long position;
    /** Uptime at which playback last started, or -1 while not playing. */
    private volatile long startedAt = -1;

    public VrVideoView(Context context) {
        super(context);
    }

    public void setEventListener(VrVideoEventListener listener) {
        eventListener = videoListener = listener;
    }

    /** Opens a local file, a content URI or a network address. A missing file throws. */
    public void loadVideo(Uri uri, Options options) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            // Opened and closed only so that a missing file throws before the retriever is used.
            new FileInputStream(uri.getPath()).close();
            retriever.setDataSource(uri.getPath());
        } else {
            retriever.setDataSource(getContext(), uri);
        }
        load(retriever, options);
    }

    /** Opens a file of the app's assets. A missing asset throws. */
    public void loadVideoFromAsset(String assetName, Options options) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try (AssetFileDescriptor asset = getContext().getAssets().openFd(assetName)) {
            retriever.setDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength());
        }
        load(retriever, options);
    }

    private void load(MediaMetadataRetriever retriever, Options options) throws IOException {
        String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        retriever.release();
        unload();
        if (options.inputFormat != Options.FORMAT_DEFAULT && options.inputFormat != Options.FORMAT_HLS) {
            videoListener.onLoadError("Invalid input format: " + options.inputFormat);
        } else if (options.inputType != Options.TYPE_MONO && options.inputType != Options.TYPE_STEREO_OVER_UNDER) {
            videoListener.onLoadError("Invalid input type: " + options.inputType);
        } else if (length == null) {
            videoListener.onLoadError("Not a readable video");
        } else {
            duration = Long.parseLong(length);
            videoListener.onLoadSuccess();
        }
    }

    /** Stops playback and forgets the content. */
    private void unload() {
        handler.removeCallbacks(frame);
        startedAt = -1;
        position = 0;
        duration = 0;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        long started = startedAt;
        return started < 0 ? position : Math.min(duration, position + SystemClock.uptimeMillis() - started);
    }

    public void playVideo() {
        if (startedAt < 0) {
            startedAt = SystemClock.uptimeMillis();
            handler.post(frame);
        }
    }

    public void pauseVideo() {
        position = getCurrentPosition();
        startedAt = -1;
        handler.removeCallbacks(frame);
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, Math.min(positionMs, duration));
        if (startedAt >= 0) {
            startedAt = SystemClock.uptimeMillis();
        }
    }

    private void drawFrame() {
        if (!renderingPaused) {
            // Fires on the timer rather than on decoded frames, and frames skipped while rendering
            // is paused do not hold back the position.
            videoListener.onNewFrame();
        }
        if (getCurrentPosition() >= duration) {
            pauseVideo();
            videoListener.onCompletion();
        } else {
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    /** Stops playback and releases the content, then the view. */
    @Override
    public void shutdown() {
        unload();
        videoListener = new VrVideoEventListener();
        super.shutdown();
    }
}

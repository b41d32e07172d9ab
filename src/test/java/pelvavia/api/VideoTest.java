/*
 * Loads videos from a file and from an asset into the video wrapper and drives playback with
 * Robolectric's main looper, whose clock moves only when idleFor is called. Robolectric decodes no
 * media, so each test tells ShadowMediaMetadataRetriever the duration for the data source that the
 * widget will open. Loads are awaited through RecordingModule, and failures show up as the BA's
 * last exception rather than as a sub.
 */
package pelvavia.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.time.Duration;

import pelvavia.api.googlevr.VrConstants.VrVideoViewOptions;
import pelvavia.api.googlevr.widgets.VrVideoView;

/** The video widget: loading from a file or an asset, and playback. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Each test gets a new directory that is deleted afterwards, so the fixed name clip.mp4 never
     * clashes between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;
    private RecordingModule module;
    private final VrVideoView video = new VrVideoView();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new RecordingModule(activity);
        video.Initialize2(module.ba, "Video");
    }

    /** Writes a file and tells Android's media shadow its length. */
    private String videoFile(String length) throws Exception {
        // The file must exist, since a missing path gives FileNotFoundException; its three bytes
        // are never decoded.
        File file = folder.newFile("clip.mp4");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        // The metadata is keyed by the file's path, so it applies when the widget opens that same
        // path.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, length);
        return file.getPath();
    }

    @Test
    public void loadVideoRaisesLoadSuccess() throws Exception {
        video.LoadVideo(module.ba, videoFile("3000"), VrVideoViewOptions.FORMAT_DEFAULT, VrVideoViewOptions.TYPE_MONO);
        assertTrue(module.await("video_loadsuccess"));
        assertEquals(3000, video.getDuration());
    }

    @Test
    public void loadVideoFromAssetRaisesLoadSuccess() throws Exception {
        // The asset is opened here only to learn its start offset, and try-with-resources closes
        // it again.
        try (AssetFileDescriptor asset = activity.getAssets().openFd("clip.mp4")) {
            // Every file descriptor now maps to a key built from its offset, so the duration
            // registered under that key is found when the widget opens the same asset.
            DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
            ShadowMediaMetadataRetriever.addMetadata("asset at " + asset.getStartOffset(),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        }
        video.LoadVideoFromAsset(module.ba, "clip.mp4", VrVideoViewOptions.FORMAT_DEFAULT, VrVideoViewOptions.TYPE_STEREO_OVER_UNDER);
        assertTrue(module.await("video_loadsuccess"));
        assertEquals(2000, video.getDuration());
    }

    @Test
    public void missingContentBecomesTheLastException() throws Exception {
        // No file and no metadata exist, so the failure arrives through setLastException, which
        // RecordingModule records as last exception.
        video.LoadVideo(module.ba, new File(folder.getRoot(), "missing.mp4").getPath(), VrVideoViewOptions.FORMAT_DEFAULT, VrVideoViewOptions.TYPE_MONO);
        assertTrue(module.await("last exception"));
        assertTrue(module.ba.getLastException() instanceof FileNotFoundException);

        // Both the exception and the list are reset, so the second await can only match a new
        // failure.
        module.ba.setLastException(null);
        module.calls.clear();
        video.LoadVideoFromAsset(module.ba, "missing.mp4", VrVideoViewOptions.FORMAT_DEFAULT, VrVideoViewOptions.TYPE_MONO);
        assertTrue(module.await("last exception"));
        assertTrue(module.ba.getLastException() instanceof FileNotFoundException);
        assertFalse(module.called("video_loadsuccess"));
    }

    @Test
    public void playbackFollowsTheClock() throws Exception {
        video.LoadVideo(module.ba, videoFile("1000"), VrVideoViewOptions.FORMAT_HLS, VrVideoViewOptions.TYPE_MONO);
        assertTrue(module.await("video_loadsuccess"));

        video.PlayVideo();
        // Idling 300 ms of looper time moves the position by exactly 300, because playback follows
        // the looper clock and not the wall clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(300, video.getCurrentPosition());
        assertTrue(module.called("video_newframe"));

        video.PauseVideo();
        // While paused, another 300 ms of looper time leaves the position at 300.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(300, video.getCurrentPosition());

        // From 900 of 1000 ms, 200 ms of play reaches the end, so completion is raised and the
        // position stops at the duration rather than 1100.
        video.SeekTo(900);
        video.PlayVideo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(module.called("video_completion"));
        assertEquals(1000, video.getCurrentPosition());
    }

    @Test
    public void pausedRenderingDrawsNoFrames() throws Exception {
        // 5000 ms keeps the clip from ending within the 400 ms this test plays.
        video.LoadVideo(module.ba, videoFile("5000"), VrVideoViewOptions.FORMAT_DEFAULT, VrVideoViewOptions.TYPE_MONO);
        assertTrue(module.await("video_loadsuccess"));

        // With rendering paused, playback runs but no new frame is raised until ResumeRendering.
        video.PauseRendering();
        video.PlayVideo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(module.called("video_newframe"));

        video.ResumeRendering();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(module.called("video_newframe"));
    }
}

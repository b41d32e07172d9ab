/*
 * Drives a panorama and a video widget the way an app would and prints what happens instead of
 * asserting. The test object itself is the module: the BA built with this finds its public methods
 * as the subs for the event prefixes Pano and Video. The panorama is first shown as an overlay
 * window that is added, moved and removed, with the main looper idled after each change so queued
 * work runs, and then it loads a bitmap. The video loads a file whose duration is given to
 * Robolectric's metadata shadow and plays with the looper clock advanced by hand. Last, a missing
 * asset is loaded and the exception stored in the BA is polled for.
 */
package pelvavia.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import pelvavia.api.android.graphics.PixelFormat;
import pelvavia.api.android.view.WindowManager;
import pelvavia.api.googlevr.VrConstants;
import pelvavia.api.googlevr.widgets.VrPanoramaView;
import pelvavia.api.googlevr.widgets.VrVideoView;

/**
 * What an app does with the library, run under Robolectric and printed; it asserts nothing.
 * Run with: mvn -B -ntp test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Counted down once by each load success, the panorama's and the video's, so run can wait for
     * both before playing; 2 is the number of those subs.
     */
    private final CountDownLatch loads = new CountDownLatch(2);

    /**
     * Found by the BA under its lower-case name, as are the other subs here.
     */
    public void pano_loadsuccess() {
        System.out.println("Pano_LoadSuccess");
        loads.countDown();
    }

    public void pano_displaymodechanged(int mode) {
        System.out.println("Pano_DisplayModeChanged " + mode);
    }

    public void video_loadsuccess() {
        System.out.println("Video_LoadSuccess");
        loads.countDown();
    }

    public void video_loaderror(String message) {
        System.out.println("Video_LoadError " + message);
    }

    public void video_completion() {
        System.out.println("Video_Completion");
    }

    @Test
    public void run() throws Exception {
        // setup takes the activity through create, start and resume, so it has a window that views
        // can be attached to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // this is the module, so the BA looks for subs among Example's public methods.
        BA ba = new BA(activity, this);

        VrPanoramaView pano = new VrPanoramaView();
        pano.Initialize2(ba, "Pano");

        WindowManager windowManager = new WindowManager();
        windowManager.Initialize(ba);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.Initialize2(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // The wrapped view goes in as an overlay window; the idle after it runs the main-looper
        // work that attaches it.
        windowManager.AddView(pano.getObject(), params.getObject());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("added: " + pano.getObject().getLayoutParams());
        // setX and setY change only the params object; UpdateViewLayout then hands it to the
        // window.
        params.setX(50);
        params.setY(80);
        windowManager.UpdateViewLayout(pano.getObject(), params.getObject());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("updated: " + pano.getObject().getLayoutParams());
        windowManager.RemoveView(pano.getObject());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("removed, attached: " + pano.getObject().isAttachedToWindow());

        // Loaded before the latch is awaited, so the panorama's success can count down alongside
        // the video's.
        pano.LoadImageFromBitmap(Bitmap.createBitmap(256, 128, Bitmap.Config.ARGB_8888), VrConstants.VrPanoramaViewOptions.TYPE_MONO);
        pano.setDisplayMode(VrConstants.VrWidgetViewDisplayMode.FULLSCREEN_MONO);
        // GetHeadRotation fills an array that the caller supplies; WidgetControlsTest expects 0,
        // 0, 0, 1 before any touch.
        float[] rotation = new float[4];
        pano.GetHeadRotation(rotation);
        System.out.println("head rotation: " + Arrays.toString(rotation));

        // The file must exist, because a missing path ends in FileNotFoundException; its one byte
        // is never decoded, since the duration comes from the shadow.
        File file = File.createTempFile("example", ".mp4");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[] {0});
        // Robolectric decodes no video: its media shadow is told the file's length.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        VrVideoView video = new VrVideoView();
        video.Initialize2(ba, "Video");
        video.LoadVideo(ba, file.getPath(), VrConstants.VrVideoViewOptions.FORMAT_DEFAULT, VrConstants.VrVideoViewOptions.TYPE_MONO);
        // Waits at most five seconds for both successes; the boolean result is not read, so run
        // goes on either way.
        loads.await(5, TimeUnit.SECONDS);
        video.PlayVideo();
        // Advances the main looper's clock by 500 ms, and playback position follows that clock, as
        // VideoTest shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("position " + video.getCurrentPosition() + " of " + video.getDuration());
        video.PauseVideo();
        // Seeking to 1800 of the 2000 ms leaves 200 ms, so the next 500 ms of play runs past the
        // end and the completion sub prints.
        video.SeekTo(1800);
        System.out.println("paused and moved to " + video.getCurrentPosition());
        video.PlayVideo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The asset does not exist, so the load fails later and the failure lands in the BA's last
        // exception and not in a sub.
        video.LoadVideoFromAsset(ba, "not-there.mp4", VrConstants.VrVideoViewOptions.FORMAT_DEFAULT, VrConstants.VrVideoViewOptions.TYPE_MONO);
        // Polls every 10 ms for at most 5000 ms, that is at most 500 sleeps, and stops as soon as
        // an exception is stored.
        for (int waited = 0; waited < 5000 && ba.getLastException() == null; waited += 10) {
            Thread.sleep(10);
        }
        System.out.println("last exception: " + ba.getLastException());
    }
}

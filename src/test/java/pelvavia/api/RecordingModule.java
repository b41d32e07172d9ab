/*
 * Stands in for the app's module: the BA it builds finds its public methods as subs. The subs and
 * the BA's overrides all append to one list. record, called and await synchronize on this object,
 * and record wakes waiters, so a test thread can wait for a call that a widget records on another
 * thread.
 */
package pelvavia.api;

import android.content.Context;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's module in the tests: its public methods are the subs, each recording its call. Its
 * BA also records the events it raises and the exceptions it is given.
 */
public class RecordingModule {
    /**
     * Package-private so that tests can read and clear it directly; the tests compare the text of
     * each entry.
     */
    final List<String> calls = new ArrayList<>();
    final BA ba;

    RecordingModule(Context context) {
        // Raising is recorded before the sub runs, so an event always shows as raised first, even
        // when no sub exists.
        ba = new BA(context, this) {
            @Override
            public Object raiseEvent(Object sender, String event, Object... params) {
                record("raised " + event);
                return super.raiseEvent(sender, event, params);
            }

            @Override
            public void setLastException(Exception e) {
                // Stores before recording, so a thread woken in await already sees the exception.
                super.setLastException(e);
                record("last exception");
            }
        };
    }

    synchronized void record(String call) {
        calls.add(call);
        // Wakes every thread blocked in await so it checks the list again.
        notifyAll();
    }

    synchronized boolean called(String call) {
        return calls.contains(call);
    }

    /** Waits at most five seconds for the call. */
    synchronized boolean await(String call) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // The time left is recomputed after each wake-up, so other calls don't stretch the five
        // seconds; the left > 0 test keeps it from calling wait(0), which has no time limit.
        for (long left = 5000; !calls.contains(call) && left > 0; left = end - System.currentTimeMillis()) {
            wait(left);
        }
        return calls.contains(call);
    }

    public void pano_click() {
        record("pano_click");
    }

    public void pano_displaymodechanged(int mode) {
        record("pano_displaymodechanged " + mode);
    }

    public void pano_loadsuccess() {
        record("pano_loadsuccess");
    }

    public void pano_loaderror(String message) {
        record("pano_loaderror " + message);
    }

    public void video_loadsuccess() {
        record("video_loadsuccess");
    }

    public void video_newframe() {
        record("video_newframe");
    }

    public void video_completion() {
        record("video_completion");
    }
}

/*
 * Lazily creates one shared queue. Each add stores a controller and posts exactly one showNext to
 * the main looper, and each showNext polls exactly one controller, so every added controller gets
 * its own onShow call on the main thread.
 */
package audio;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

/**
 * Shows queued controllers one after another on the main thread, in the order they were added.
 */
public class ControllerQueue {

    private static ControllerQueue instance;

    private final ArrayDeque<AudioPlayerController> queue = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that two threads calling at the same time cannot create two queues.
     */
    public static synchronized ControllerQueue getInstance() {
        if (instance == null) {
            instance = new ControllerQueue();
        }
        return instance;
    }

    public void add(AudioPlayerController controller) {
        if (controller == null) {
            return;
        }
        // Locked because add may run on any thread while showNext polls on the main thread.
        synchronized (queue) {
            queue.add(controller);
        }
        handler.post(this::showNext);
    }

    private void showNext() {
        AudioPlayerController next;
        synchronized (queue) {
            next = queue.poll();
        }
        if (next != null) {
            next.onShow();
        }
    }
}

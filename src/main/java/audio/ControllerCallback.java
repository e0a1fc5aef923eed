package audio;

/**
 * Called when the audio player controller shows itself.
 */
public interface ControllerCallback {

    void onShow();
}

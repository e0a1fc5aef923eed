package audio;

/**
 * One on-screen controller of a given type; showing it hands over to its callback.
 */
public class AudioPlayerController {

    public final ControllerType type;
    public final ControllerCallback callback;

    public AudioPlayerController(ControllerType type, ControllerCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    public void onShow() {
        if (callback != null) {
            callback.onShow();
        }
    }
}

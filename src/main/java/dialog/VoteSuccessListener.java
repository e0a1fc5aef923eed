package dialog;

/**
 * Called when the vote success animation has finished.
 */
public interface VoteSuccessListener {

    void onFinished();
}

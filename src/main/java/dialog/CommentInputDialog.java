package dialog;

/**
 * The short-video page's comment input (VideoPlayerActivity.commentDialog): it keeps the text a
 * reader left unsent, or whose sending failed, to be offered again; a sent comment clears it.
 */
public class CommentInputDialog {

    public String draft = "";

    public void setDraft(String draft) {
        this.draft = draft;
    }
}

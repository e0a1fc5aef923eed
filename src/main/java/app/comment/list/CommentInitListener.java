/*
 * Declares two callbacks for an implementer to supply: one takes no arguments and one takes a
 * boolean flag.
 */
package app.comment.list;

public interface CommentInitListener {
    void onInitSuccess();
    void sendInfo(boolean showMsg);
}

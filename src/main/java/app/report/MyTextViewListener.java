package app.report;

/**
 * Called by MyTextView and MyAutoEllipsisTextView once the text has been drawn.
 */
public interface MyTextViewListener {

    void onDrawn();
}

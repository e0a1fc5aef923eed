package seriesedit;

/**
 * Whether the author is editing a chapter of a series: set when a chapter is opened from the
 * series page (SeriesArticleActivity), cleared when the series is deleted.
 */
public class SeriesEditState {

    public static boolean editing;

    private SeriesEditState() {
    }

    public static void setEditing(boolean editing) {
        SeriesEditState.editing = editing;
    }
}

package common;

/**
 * Names of the analytics events logged through EventTracker.
 */
public class TrackEvents {

    /** The series outlines page became visible. */
    public static final String SERIES_OUTLINES = "series_outlines";
}

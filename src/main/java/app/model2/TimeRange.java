package app.model2;

/**
 * A start and an end time.
 */
public class TimeRange {

    /**
     * Start time
     */
    public long start = 0;

    /**
     * End time
     */
    public long end = 0;

}

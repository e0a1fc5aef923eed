package app.page.type;

/**
 * State of an article or draft of the author, keyed by the status code the works APIs give
 * (also a message's objectType). A code no constant holds gives None.
 */
public enum DraftStatus {

    None(-1),
    /** Saved, not submitted. */
    Draft(0),
    WaitForReview(1),
    Published(2),
    /** Did not pass review, or taken down. */
    Stop(3),
    VipStartToReview(4),
    VipStopWaitForNormalReview(5);

    private final int value;

    DraftStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DraftStatus fromValue(int value) {
        for (DraftStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return None;
    }

    /** Same as fromValue. */
    public static DraftStatus fromCode(int code) {
        return fromValue(code);
    }

    /** Same as fromValue. */
    public static DraftStatus fromStatus(int status) {
        return fromValue(status);
    }
}

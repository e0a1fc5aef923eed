package app.page.type;

/**
 * The follow relation between the signed-in user and another user, keyed by the integer code
 * the server sends ("follow", "followStatus") and the pages pass on as "statusValue".
 * A positive code means the signed-in user follows the other one (FollowController
 * .followBookOrPrompt then offers to unfollow); Passive (only followed by the other user) is
 * below zero so that a click on it follows. Constants 0..2 stand in code order, so a bare number
 * parsed by JSON (ordinal) gives the same constant as fromValue.
 */
public enum FollowStatus {

    None(0),
    On(1),
    All(2),
    Passive(-1);

    private final int value;

    FollowStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code not listed yields None.
     */
    public static FollowStatus fromValue(int value) {
        for (FollowStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return None;
    }

    /** Same as fromValue: the relation code as a recommended author's rank carries it. */
    public static FollowStatus fromRank(int rank) {
        return fromValue(rank);
    }

    /** Same as fromValue: the code passed to a profile page. */
    public static FollowStatus fromStatus(int status) {
        return fromValue(status);
    }

    /** Same as fromValue: the code a profile page returns per user id. */
    public static FollowStatus fromCode(int code) {
        return fromValue(code);
    }
}

/*
 * Holds a user's vote and share counters, parsed from a fastjson object, and reduces them to one
 * quota state code.
 */
package app.quota;

import com.alibaba.fastjson.JSONObject;

public class VoteQuota {
    public int userVotes;
    public int userWorksRemainingCount;
    public int userWorksCount;
    public int userShareCount;
    public int userShareRemainingCount;
    public boolean loggedIn;

    public VoteQuota(boolean loggedIn, JSONObject data) {
        this.loggedIn = loggedIn;
        // A null data object or a missing key leaves that counter at 0.
        if (data != null) {
            if (data.containsKey("userVotes")) {
                this.userVotes = data.getIntValue("userVotes");
            }
            if (data.containsKey("userWorksRemainingCount")) {
                this.userWorksRemainingCount = data.getIntValue("userWorksRemainingCount");
            }
            if (data.containsKey("userWorksCount")) {
                this.userWorksCount = data.getIntValue("userWorksCount");
            }
            if (data.containsKey("userShareCount")) {
                this.userShareCount = data.getIntValue("userShareCount");
            }
            if (data.containsKey("userShareRemainingCount")) {
                this.userShareRemainingCount = data.getIntValue("userShareRemainingCount");
            }
        }
    }

    /**
     * Returns 0 when votes and works remain, 1 when votes remain but userWorksRemainingCount is 0,
     * 2 when no votes remain but shares do, and 3 when neither remains. A null data object gives
     * 3, and userVotes 0 with userShareRemainingCount 2 gives 2; loggedIn plays no part.
     */
    public int getQuotaState() {
        if (userVotes == 0) {
            return userShareRemainingCount > 0 ? 2 : 3;
        }
        return userWorksRemainingCount == 0 ? 1 : 0;
    }
}

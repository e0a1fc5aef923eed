/*
 * Holds the counters and two settings for one comment. The constructor sets only the reply, view
 * and like counts. dislikeCount stays 0, level stays 2 and enabled stays true until their setters
 * are called.
 */
package comment;

@SuppressWarnings("unused")
public class CommentCounts {
    public int replyCount;
    public int level = 2;
    public int viewCount;
    public int likeCount;
    public int dislikeCount;
    public boolean enabled = true;

    public CommentCounts(int replyCount, int viewCount, int likeCount) {
        super();
        this.replyCount = replyCount;
        this.likeCount = likeCount;
        this.viewCount = viewCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getLevel() {
        return level;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	/**
	 * Writes the same enabled field as setEnabled, so the two setters have the same effect.
	 */
	public void setEnabled2(boolean enabled) {
		this.enabled = enabled;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setDislikeCount(int dislikeCount) {
		this.dislikeCount = dislikeCount;
	}
}

/*
 * Holds one article's display data as a plain data object marked deprecated: title, cover URL,
 * author, several counts, status, type, rank, publish time and a list of commenting users. Every
 * field is public and also has a getter and a setter, so reads and writes through either route
 * reach the same value. No method validates, copies or derives anything.
 */
package comment;

import java.util.List;

/**
 * Description: comment article <br/>
 */
@Deprecated
public class ArticleInfo {

    public String title;

    public int readCount;

    public int shareCount;

    public int likeCount;

    public String coverUrl;

    public int commentCount;

    public int status;

    public int type;

    public String author;

    public int wordCount;

    /**
     * Not initialised, so getComments returns null until setComments is called or the field is
     * assigned directly.
     */
    public List<CommentUser> comments;

    public int pageCount;

    /**
     * Stored as a long. The class applies no unit or format to it.
     */
    public long publishTime;

    /**
     * Like the counts, rank stays 0 when it is never set.
     */
    public int rank;

    public int getLikeCount() {
        return likeCount;
    }

    public String getTitle() {
        return title;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getAuthor() {
        return author;
    }

    public int getWordCount() {
        return wordCount;
    }

    public List<CommentUser> getComments() {
        return comments;
    }

    public int getPageCount() {
        return pageCount;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public int getRank() {
        return rank;
    }

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setWordCount(int wordCount) {
		this.wordCount = wordCount;
	}

	public void setComments(List<CommentUser> comments) {
		this.comments = comments;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}

	public void setType(int type) {
		this.type = type;
	}
}

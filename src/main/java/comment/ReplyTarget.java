/*
 * Describes what a reply points at, through a type, an index, content and an author name, each
 * with a plain getter and setter.
 */
package comment;

public class ReplyTarget {

	public int type;

	/**
	 * Starts at -1 rather than 0 until setIndex is called.
	 */
	public int index = -1;

	public String content;

	public String authorName;

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public String getContent() {
        return content;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setType(int type) {
        this.type = type;
    }

	public void setIndex(int index) {
		this.index = index;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}
}

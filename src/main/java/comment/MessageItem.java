/*
 * Holds a typed, named item with an optional score, pinned flag and description. Each constructor
 * sets type and name and at most one of score or pinned, leaving the other at 0 or false.
 * description can only be set through setDescription or direct field access.
 */
package comment;

@SuppressWarnings("unused")
public class MessageItem {

	public String name;
	public String description;
	public int score;
	public boolean pinned;
	public int type;
	
    public MessageItem(int type, String name) {
        super();
        this.type = type;
        this.name = name;
    }
	
    public MessageItem(int type, String name, int score) {
		super();
		this.type = type;
		this.name = name;
		this.score = score;
	}

    public MessageItem(int type, String name, boolean pinned) {
        super();
		this.type = type;
		this.name = name;
		this.pinned = pinned;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getScore() {
		return score;
	}

	public boolean isPinned() {
		return pinned;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	public int getType() {
		return type;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setType(int type) {
		this.type = type;
	}
}

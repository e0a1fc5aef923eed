/*
 * A plain holder for one commenting user: avatar URL, nickname, numeric user id, a long timestamp
 * and an int kind. Each can be read and written through its public field or through the matching
 * getter and setter.
 */
package comment;

@SuppressWarnings("unused")
public class CommentUser {

	public String avatarUrl;

	public String nickname;

	public int userId;

	public long timestamp;

	public int kind;

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getNickname() {
		return nickname;
	}

	public int getUserId() {
		return userId;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getKind() {
		return kind;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}
}

/*
 * Mutable like record with an id, type, title and content, reachable both as public fields and
 * through getters and setters.
 */
package app.reader;

public class LikeInfo {
    public int likeId;
    public int type;
    public String title;
    public String content;

    public String getContent() {
        return content;
    }

    public int getLikeId() {
        return likeId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLikeId(int likeId) {
        this.likeId = likeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}

package template;

/**
 * Copyright-centre row: a work's title, its author (name and avatar) and its like count.
 */
public class CopyrightTemplateModel extends TemplateItem {

    public static final int VIEW_TYPE = 1;

    private String avatarUrl;
    private String title;
    /**
     * Stored as a String, copied from the news item as given, not counted here.
     */
    private String likeCount;
    private String userName;

    public CopyrightTemplateModel() {
        this.viewType = VIEW_TYPE;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

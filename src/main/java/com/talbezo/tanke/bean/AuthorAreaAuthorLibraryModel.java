package com.talbezo.tanke.bean;

/**
 * The author library entry of the author area: its newest item's id (compared with the last one
 * seen to show a red point), how many items it has and the title shown as the row hint.
 */
public class AuthorAreaAuthorLibraryModel {

    private int id;
    private int count;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

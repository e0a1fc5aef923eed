package com.talbezo.tanke.bean;

/**
 * The story research entry of the author area: its newest item's id and the title shown as the
 * row hint.
 */
public class AuthorAreaStoryResearchModel {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

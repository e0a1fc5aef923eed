package com.talbezo.tanke.bean;

/**
 * The copyright news entry of the author area: the newest news item's id and title (the author
 * tab shows the title as the copyright row's hint).
 */
public class AuthorAreaCopyrightNewsModel {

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

package com.talbezo.tanke.bean;

/**
 * The copyright news entry of the author area: the newest news item's id.
 */
public class AuthorAreaCopyrightNewsModel {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

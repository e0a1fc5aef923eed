/*
 * Serializable holder for one search link, with an object id, author name, title, link type and
 * type, each reached only through a plain getter and setter.
 */
package com.talbezo.tanke.bean;

import java.io.Serializable;

public class SearchLinkModel implements Serializable {
    private int objectId;
    private String authorName;
    private String title;
    private int linkType;

    private int type;

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves every field at its Java default, 0 for the ints and null for the strings, until the
     * setters run.
     */
    public SearchLinkModel() {
    }
}

package com.talbezo.tanke.bean;

/**
 * One item of the copyright news list; href is the address the item opens.
 */
public class CopyrightNewsModel {

    private String href;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}

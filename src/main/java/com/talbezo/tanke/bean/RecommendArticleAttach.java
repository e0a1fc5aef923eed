/*
 * Serializable image entry holding a url, a crop flag and x, y, w and h ints, which
 * RecommendArticle fills from attaches and portraitCover.
 */
package com.talbezo.tanke.bean;

import java.io.Serializable;

public class RecommendArticleAttach implements Serializable {
    public String url = "";
    public boolean crop = false;
    public int x;
    public int y;
    public int w;
    public int h;
}

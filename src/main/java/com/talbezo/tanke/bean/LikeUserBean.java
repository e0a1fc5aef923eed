package com.talbezo.tanke.bean;

/**
 * A user who liked or reacted to a downloaded article: id and head image.
 */
public class LikeUserBean {

    public int userId;
    public String head;
}

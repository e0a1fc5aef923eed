package com.talbezo.tanke.bean;

/**
 * A comment shown under a downloaded article: who wrote it (postUserId, nickname), its text,
 * and count, the number of further comments.
 */
public class CommentBean {

    public int articleId;
    public int postUserId;
    public String nickname;
    public String comment;
    public int count;
}

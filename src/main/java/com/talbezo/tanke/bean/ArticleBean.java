package com.talbezo.tanke.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An article of the offline download list (DoloadService) as the feed items show it: author,
 * title and counts, cover images, tags, the users who liked or reacted and the first comments.
 */
public class ArticleBean {

    /** Row id in the download list. */
    public int id;
    public int articleId;
    public int userId;
    public int bookId;
    public int type;
    public int articleType;
    public int authType;
    public int authorType;
    public int heat;
    public int hour;
    public long finalizedTime;
    public String nickname;
    public String head;
    public String title;
    public String brief;
    public String bookName;
    public String subName;
    public String categoryName;
    public String commentNum;
    public String reactionNum;
    public String clickNum;
    public String prefix;
    public int likeCount;
    public ArrayList<AttachBean> attaches;
    public ArrayList<AttachBean> portraitCovers;
    public ArrayList<String> tags;
    public ArrayList<LikeUserBean> likeUsers;
    public ArrayList<LikeUserBean> reactionUsers;
    public List<CommentBean> comments;
}

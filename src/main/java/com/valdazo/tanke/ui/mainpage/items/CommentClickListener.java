package com.valdazo.tanke.ui.mainpage.items;

/**
 * Told when an article's comment row (ArticleCommentItem) is tapped, with the article's id.
 */
public interface CommentClickListener {

    void onCommentClick(int articleId);
}

package com.valdazo.tanke.ui.mainpage.items;

/**
 * Told when a tag (an article's tag, a hot key, a hot tag) is tapped, with the tag's text.
 */
public interface ArticleTagClickListener {

    void onTagClick(String text);
}

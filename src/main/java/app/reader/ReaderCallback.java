/*
 * Callbacks that reader controls invoke on their host: chapter navigation, text size, read mode
 * and theme changes, subscription, download, bookmark, dislike and overlay toggles.
 */
package app.reader;

import theme.ThemeModel;

public interface ReaderCallback {
    void onBottomMoreSettingShow(boolean isShow);

    void changeTextSize(int differ);

    void lastChapterClick();

    void nextChapterClick();

    void changeReadMode(int mode);

    void onThemeChangeClick();

    void onSubscribeChange();

    void onPriveSubscribeChange();

    void downloadClick();

    void onHiddenActivity();

    void onThemeClick(ThemeModel theme);

    void handleBookmark();// 添加/移除书签

    void onDislikeClick();// 不喜欢添加/移除

    void onDanPingClick(boolean show);// 是否显示弹幕
}

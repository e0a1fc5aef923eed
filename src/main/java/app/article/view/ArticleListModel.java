/*
 * Holds the article lists and paging state for one screen: thirteen lists of UserInfoDataModel
 * plus page index, size, total, a loading flag and the current article. Each list field starts
 * null and is created on first use by its getter. Every addAll helper appends through that getter,
 * so appending never meets a null list. Getters return the live list, so callers that change it
 * change the model. The public fields can still be read directly and are null until their getter
 * has run.
 */
package app.article.view;

import com.talbezo.tanke.bean.UserInfoDataModel;

import java.util.ArrayList;

public class ArticleListModel {
    public ArrayList<UserInfoDataModel> articleList;
    public ArrayList<UserInfoDataModel> favoriteList;
    public ArrayList<UserInfoDataModel> recentList;
    public ArrayList<UserInfoDataModel> followList;
    public ArrayList<UserInfoDataModel> hotList;
    public ArrayList<UserInfoDataModel> newList;
    public ArrayList<UserInfoDataModel> topList;
    public ArrayList<UserInfoDataModel> commentList;
    public ArrayList<UserInfoDataModel> likeList;
    public ArrayList<UserInfoDataModel> shareList;

    public ArrayList<UserInfoDataModel> bookmarkList;
    public ArrayList<UserInfoDataModel> historyList;
    public ArrayList<UserInfoDataModel> draftList;

    /**
     * Paging values are stored as given with no range checks, and nothing in this class changes
     * them except their setters, so a caller must advance pageIndex itself after a page loads.
     */
    public int pageIndex;
    public int pageSize;
    public int pageTotal;
    /**
     * Plain flag read and written only through isLoading, setLoading or the public field; the
     * class never sets it itself.
     */
    public boolean loading;

    /**
     * Null until setCurrentArticle or a direct field write sets it.
     */
    public UserInfoDataModel currentArticle;

    /**
     * Appends after existing entries in the given order, without removing duplicates; passing null
     * makes ArrayList.addAll throw NullPointerException.
     */
    public void addAllRecentList(ArrayList<UserInfoDataModel> list) {
        getRecentList().addAll(list);
    }

    public void addAllFollowList(ArrayList<UserInfoDataModel> list) {
        getFollowList().addAll(list);
    }

    public void addAllFavoriteList(ArrayList<UserInfoDataModel> list) {
        getFavoriteList().addAll(list);
    }

    public void addAllArticleList(ArrayList<UserInfoDataModel> list) {
        getArticleList().addAll(list);
    }

    public void addAllNewList(ArrayList<UserInfoDataModel> list) {
        getNewList().addAll(list);
    }

    public void addAllTopList(ArrayList<UserInfoDataModel> list) {
        getTopList().addAll(list);
    }

    public void addAllLikeList(ArrayList<UserInfoDataModel> list) {
        getLikeList().addAll(list);
    }

    public void addAllBookmarkList(ArrayList<UserInfoDataModel> list) {
        getBookmarkList().addAll(list);
    }

    public void addAllDraftList(ArrayList<UserInfoDataModel> list) {
        getDraftList().addAll(list);
    }

    public void addAllShareList(ArrayList<UserInfoDataModel> list) {
        getShareList().addAll(list);
    }

    public void addAllHistoryList(ArrayList<UserInfoDataModel> list) {
        getHistoryList().addAll(list);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Creates the list on the first call and returns that same instance afterwards; the other list
     * getters follow the same pattern.
     */
    public ArrayList<UserInfoDataModel> getRecentList() {
        if (recentList == null) {
            recentList = new ArrayList<>();
        }

        return recentList;
    }

    public ArrayList<UserInfoDataModel> getFollowList() {
        if (followList == null) {
            followList = new ArrayList<>();
        }

        return followList;
    }

    /**
     * hotList and commentList have no addAll helper, so entries reach them only by adding to the
     * list these getters return.
     */
    public ArrayList<UserInfoDataModel> getHotList() {
        if (hotList == null) {
            hotList = new ArrayList<>();
        }

        return hotList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ArrayList<UserInfoDataModel> getFavoriteList() {
        if (favoriteList == null) {
            favoriteList = new ArrayList<>();
        }

        return favoriteList;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public ArrayList<UserInfoDataModel> getArticleList() {
        if (articleList == null) {
            articleList = new ArrayList<>();
        }

        return articleList;
    }

    public ArrayList<UserInfoDataModel> getNewList() {
        if (newList == null) {
            newList = new ArrayList<>();
        }

        return newList;
    }

    public ArrayList<UserInfoDataModel> getTopList() {
        if (topList == null) {
            topList = new ArrayList<>();
        }

        return topList;
    }

    public ArrayList<UserInfoDataModel> getCommentList() {
        if (commentList == null) {
            commentList = new ArrayList<>();
        }

        return commentList;
    }

    public ArrayList<UserInfoDataModel> getLikeList() {
        if (likeList == null) {
            likeList = new ArrayList<>();
        }

        return likeList;
    }

    public UserInfoDataModel getCurrentArticle() {
        return currentArticle;
    }

    public ArrayList<UserInfoDataModel> getBookmarkList() {
        if (bookmarkList == null) {
            bookmarkList = new ArrayList<>();
        }

        return bookmarkList;
    }

    public ArrayList<UserInfoDataModel> getDraftList() {
        if (draftList == null) {
            draftList = new ArrayList<>();
        }

        return draftList;
    }

    public ArrayList<UserInfoDataModel> getShareList() {
        if (shareList == null) {
            shareList = new ArrayList<>();
        }

        return shareList;
    }

    public ArrayList<UserInfoDataModel> getHistoryList() {
        if (historyList == null) {
            historyList = new ArrayList<>();
        }

        return historyList;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    /**
     * Stores the reference as given; passing null clears the current article.
     */
    public void setCurrentArticle(UserInfoDataModel currentArticle) {
        this.currentArticle = currentArticle;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}

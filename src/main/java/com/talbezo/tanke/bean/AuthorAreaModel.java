package com.talbezo.tanke.bean;

import com.valdazo.tanke.ui.mainchoice.CarouselBean;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;

import java.util.ArrayList;
import java.util.List;

import app.model2.ScoreInfo;

public class AuthorAreaModel {
    private ScoreInfo points;
    private List<CarouselBean> carousels;
    private AuthorAreaAuthorLibraryModel authorLibrary;
    private AuthorAreaStoryResearchModel storyResearch;
    private List<EditorActivityModel> writingActivityList;
    private AuthorAreaCopyrightNewsModel copyrightNews;
    private int isAuthorData;
    private int isAuthorDataRedPoint;
    private int balance;

	public int getBalance() {
		return balance;
	}

	public ScoreInfo getPoints() {
        // Creates and keeps a default ScoreInfo on first access, so changes made through the
        // returned object persist and the next call returns the same instance.
        if (points == null) {
            points = new ScoreInfo();
        }
        return points;
    }


    /**
     * Passing null clears the field; the next getPoints call then builds a new default ScoreInfo.
     */
    public void setPoints(ScoreInfo points) {
        this.points = points;
    }

    public List<CarouselBean> getCarousels() {
        // Returns a new empty list without assigning it, so two calls give two different lists and
        // additions to either are lost.
        if (carousels == null) {
            return new ArrayList<>();
        }
        return carousels;
    }

    public void setCarousels(List<CarouselBean> carousels) {
        this.carousels = carousels;
    }

    public AuthorAreaAuthorLibraryModel getAuthorLibrary() {
        if (authorLibrary == null) {
            authorLibrary = new AuthorAreaAuthorLibraryModel();
        }
        return authorLibrary;
    }

    public void setAuthorLibrary(AuthorAreaAuthorLibraryModel authorLibrary) {
        this.authorLibrary = authorLibrary;
    }

    public AuthorAreaStoryResearchModel getStoryResearch() {
        if (storyResearch == null) {
            storyResearch = new AuthorAreaStoryResearchModel();
        }
        return storyResearch;
    }

    public void setStoryResearch(AuthorAreaStoryResearchModel storyResearch) {
        this.storyResearch = storyResearch;
    }

    public List<EditorActivityModel> getWritingActivityList() {
        // Same as getCarousels: a null field yields a throwaway empty list, not a stored one.
        if (writingActivityList == null) {
            return new ArrayList<>();
        }
        return writingActivityList;
    }

    public void setWritingActivityList(List<EditorActivityModel> writingActivityList) {
        this.writingActivityList = writingActivityList;
    }

    public AuthorAreaCopyrightNewsModel getCopyrightNews() {
        if (copyrightNews == null) {
            copyrightNews = new AuthorAreaCopyrightNewsModel();
        }
        return copyrightNews;
    }

    public void setCopyrightNews(AuthorAreaCopyrightNewsModel copyrightNews) {
        this.copyrightNews = copyrightNews;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    /**
     * Declared after its accessors but behaves like the other int fields, reading 0 until set.
     */
    private int articleCount;

    public int getIsAuthorData() {
        return isAuthorData;
    }

    public void setIsAuthorData(int isAuthorData) {
        this.isAuthorData = isAuthorData;
    }

    public int getIsAuthorDataRedPoint() {
        return isAuthorDataRedPoint;
    }

    public void setIsAuthorDataRedPoint(int isAuthorDataRedPoint) {
        this.isAuthorDataRedPoint = isAuthorDataRedPoint;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}

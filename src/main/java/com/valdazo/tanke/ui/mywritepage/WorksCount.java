/*
 * Holds four counts (articles, books, subjects and dialogs) as public int fields with plain
 * getters and setters. Because it is Serializable, it can travel in an Intent extra or Bundle, and
 * unset counts stay zero.
 */
package com.valdazo.tanke.ui.mywritepage;

import java.io.Serializable;

public class WorksCount implements Serializable {
    public int articleNum;
    public int bookNum;
    public int subjectNum;
    public int dialogNum;

    public int getArticleNum() {
        return articleNum;
    }

    public int getBookNum() {
        return bookNum;
    }

    public int getDialogNum() {
        return dialogNum;
    }

    public int getSubjectNum() {
        return subjectNum;
    }

    public void setArticleNum(int articleNum) {
        this.articleNum = articleNum;
    }

    public void setBookNum(int bookNum) {
        this.bookNum = bookNum;
    }

    public void setDialogNum(int dialogNum) {
        this.dialogNum = dialogNum;
    }

    public void setSubjectNum(int subjectNum) {
        this.subjectNum = subjectNum;
    }
}

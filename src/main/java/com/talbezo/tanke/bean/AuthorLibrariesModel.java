package com.talbezo.tanke.bean;

/**
 * One book of the author library list: the subject (book) id and name, its author, the
 * recommendation source passed on to the book page, and whether it is on the user's shelf
 * (isAdd 1) or not (0).
 */
public class AuthorLibrariesModel {

    private int sId;
    private String subjectName;
    private String authorName;
    private String rcmdSource;
    private int isAdd;

    public int getsId() {
        return sId;
    }

    public void setsId(int sId) {
        this.sId = sId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getRcmdSource() {
        return rcmdSource;
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }
}

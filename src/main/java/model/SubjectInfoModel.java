package model;


/**
 * A followed subject's page (AttentionPageSubjectFgm): the subject, whether the user keeps it (collected, its subscription as targetId) and a page of its stories.
 */
public class SubjectInfoModel {

    private int objectId;
    private String title;
    private int collected;
    private int targetId;
    private java.util.ArrayList<MemoModel> memoList;

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public java.util.ArrayList<MemoModel> getMemoList() {
        return memoList;
    }

    public void setMemoList(java.util.ArrayList<MemoModel> memoList) {
        this.memoList = memoList;
    }

}

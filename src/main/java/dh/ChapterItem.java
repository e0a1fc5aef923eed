/*
 * Plain data holder for one chapter on a followed book's page: an id, a title and four integer
 * codes (status, buyId, commentId, bookStatus), set and read through setters and getters.
 */
package dh;


/**
 * A chapter on a followed book's page (AttentionPageBookFgm): its id, title and the reader's and the book's state.
 */
public class ChapterItem {

    private int id;
    private String title;
    /**
     * Each int starts at 0, and title starts at null, until its setter runs.
     */
    private int status;
    private int buyId;
    private int commentId;
    private int bookStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBuyId() {
        return buyId;
    }

    public void setBuyId(int buyId) {
        this.buyId = buyId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

}

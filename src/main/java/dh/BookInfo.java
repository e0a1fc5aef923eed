/*
 * Plain data holder for a followed book's page: id, title, cover images, chapter list, share title
 * and text, a header line, and like and add counts, each written and read through its own setter
 * and getter.
 */
package dh;


/**
 * A followed book's page (AttentionPageBookFgm): the book, its cover pictures, share texts, header line and a page of chapters.
 */
public class BookInfo {

    /**
     * Every field starts at its Java default until a setter runs: 0 for the id and the counts,
     * null for the texts and lists.
     */
    private int id;
    private String title;
    /**
     * getImages and getChapters return the stored lists themselves, so changing a returned list
     * changes this object.
     */
    private java.util.ArrayList<com.talbezo.tanke.bean.ImageAttach> images;
    private java.util.ArrayList<ChapterItem> chapters;
    private String shareTitle;
    private String shareContent;
    private String headerInfo;
    private int likeCount;
    private int addCount;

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

    public java.util.ArrayList<com.talbezo.tanke.bean.ImageAttach> getImages() {
        return images;
    }

    public void setImages(java.util.ArrayList<com.talbezo.tanke.bean.ImageAttach> images) {
        this.images = images;
    }

    public java.util.ArrayList<ChapterItem> getChapters() {
        return chapters;
    }

    public void setChapters(java.util.ArrayList<ChapterItem> chapters) {
        this.chapters = chapters;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getHeaderInfo() {
        return headerInfo;
    }

    public void setHeaderInfo(String headerInfo) {
        this.headerInfo = headerInfo;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getAddCount() {
        return addCount;
    }

    public void setAddCount(int addCount) {
        this.addCount = addCount;
    }

}

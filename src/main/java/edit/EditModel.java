package edit;

import java.io.Serializable;

/**
 * The draft the author edited last (DraftManager.share records it, AppPrefs keeps it): the author
 * area shows its title as "上次编辑了…", and SeriesPublisher continues a series from it. As an
 * Intent extra it also hands the write page the series chapter to open.
 */
public class EditModel implements Serializable {
    private String title = "";
    /** -1 when the draft belongs to no series. */
    private int bookId = -1;
    private String seriesName = "";
    private String cover = "";
    private int articleId;
    /** 0 play, 1 short story, 2 series chapter. */
    private int articleType;
    private int cv;
    private long lastUpdateTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    /** The kind of the draft, which is its article type. */
    public int getType() {
        return articleType;
    }

    public int getCv() {
        return cv;
    }

    public void setCv(int cv) {
        this.cv = cv;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}

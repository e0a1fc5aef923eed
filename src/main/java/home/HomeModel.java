/*
 * Holds the sections of a home page parsed from fastjson objects: recommended articles, hot and
 * newest subjects, hot and newest books, and a footer load state. loadHotArticles appends each
 * page of articles to one growing list and updates loadState. loadSubjects instead replaces each
 * subject and book list as a whole. The getters hand out the live lists, so callers see later
 * appends. A list stays null until its key first arrives with entries, except hotArticles, which
 * the first loadHotArticles call creates.
 */
package home;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.bean.HotSeries;
import com.talbezo.tanke.bean.RecommendArticle;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;

import app.report.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

public class HomeModel {
    public String pageKey;
    public String pageTag;

    public List<RecommendArticle> hotArticles;
    public List<SubjectModel> hotSubjects;
    public List<SubjectModel> newestSubjects;
    public List<HotSeries> hotBooks;
    public List<HotSeries> newestBooks;

    /**
     * Starts as Loading, so the footer shows progress before any page has been parsed.
     */
    public LoadMoreFooter.FooterStatus loadState = LoadMoreFooter.FooterStatus.Loading;
    /**
     * loadSubjects sets this whether or not any section was present, so it marks a handled
     * response, not that any list exists.
     */
    public boolean subjectsLoaded;

    public String getPageKey() {
        return pageKey;
    }

    public String getPageTag() {
        return pageTag;
    }

    public List<RecommendArticle> getHotArticles() {
        return hotArticles;
    }

    public List<HotSeries> getHotBooks() {
        return hotBooks;
    }

    public List<SubjectModel> getHotSubjects() {
        return hotSubjects;
    }

    public List<HotSeries> getNewestBooks() {
        return newestBooks;
    }

    public List<SubjectModel> getNewestSubjects() {
        return newestSubjects;
    }

    /**
     * Returns how many articles were appended; a page of 20 returns 20 and the list grows by 20.
     * An empty or null array switches the footer to Logo and returns 0, while a missing key
     * returns 0 and leaves loadState as it was.
     */
    public int loadHotArticles(JSONObject jsonObject) {
        if (this.hotArticles == null) {
            this.hotArticles = new ArrayList<>();
        }
        if (jsonObject.containsKey("hotArticles")) {
            JSONArray hotSeriesArr = jsonObject.getJSONArray("hotArticles");
            if (hotSeriesArr != null && hotSeriesArr.size() > 0) {
                for (int i = 0; i < hotSeriesArr.size(); i++) {
                    RecommendArticle hotSeries = new RecommendArticle(hotSeriesArr.getJSONObject(i));
                    hotArticles.add(hotSeries);
                }
                // Any non-empty page sets Loading again, even after an earlier Logo.
                loadState = LoadMoreFooter.FooterStatus.Loading;
                return hotSeriesArr.size();
            } else {
                loadState = LoadMoreFooter.FooterStatus.Logo;
            }
        }
        return 0;
    }

    public void loadSubjects(JSONObject jsonObject) {
        subjectsLoaded = true;
        if (jsonObject.containsKey("hotSubjectInfos")) {
            JSONArray subject = jsonObject.getJSONArray("hotSubjectInfos");
            if (subject != null && subject.size() > 0) {
                // A new list is made on each call, but an empty or missing array keeps the
                // previous list, possibly null, rather than clearing it; the three sections below
                // follow the same rule.
                hotSubjects = new ArrayList<>();
                for (int i = 0; i < subject.size(); i++) {
                    SubjectModel subjectModel = new SubjectModel(subject.getJSONObject(i));
                    hotSubjects.add(subjectModel);
                }
            }
        }
        if (jsonObject.containsKey("newestSubjects")) {
            JSONArray subject = jsonObject.getJSONArray("newestSubjects");
            if (subject != null && subject.size() > 0) {
                newestSubjects = new ArrayList<>();
                for (int i = 0; i < subject.size(); i++) {
                    SubjectModel subjectModel = new SubjectModel(subject.getJSONObject(i));
                    newestSubjects.add(subjectModel);
                }
            }
        }
        if (jsonObject.containsKey("hotBookInfos")) {
            JSONArray hotBook = jsonObject.getJSONArray("hotBookInfos");
            if (hotBook != null && hotBook.size() > 0) {
                hotBooks = new ArrayList<>();
                for (int i = 0; i < hotBook.size(); i++) {
                    HotSeries hotSeries = new HotSeries(hotBook.getJSONObject(i));
                    hotBooks.add(hotSeries);
                }
            }
        }
        if (jsonObject.containsKey("newestBooks")) {
            JSONArray newBook = jsonObject.getJSONArray("newestBooks");
            if (newBook != null && newBook.size() > 0) {
                newestBooks = new ArrayList<>();
                for (int i = 0; i < newBook.size(); i++) {
                    HotSeries hotSeries = new HotSeries(newBook.getJSONObject(i));
                    newestBooks.add(hotSeries);
                }
            }
        }
    }

    public void setPageKey(String key) {
        this.pageKey = key;
    }

    public void setPageTag(String tag) {
        this.pageTag = tag;
    }
}

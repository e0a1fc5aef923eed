/*
 * Holds the state of the related-article list under a detail page: the accumulated articles, the
 * placeholder ad entries and the footer status. parseArticles appends each page of JSON results
 * and builds the ad placeholders from the first non-null ad config it receives. It splices those
 * placeholders into the list at their target indices and sets the footer to Logo when a page is
 * empty or short, otherwise Loading. reset clears the articles and footer but keeps adArticles, so
 * the same placeholders are inserted again on the next parse. setArticles replaces the list
 * outright and marks the footer as final.
 */
package com.valdazo.tanke.ui.detailpage1.bottom;

import app.report.LoadMoreFooter.FooterStatus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.bean.RecommendArticle;

import java.util.ArrayList;
import java.util.List;

public class RelatedArticleState {
    public List<RecommendArticle> articles;       // 相关文章数据
    public List<RecommendArticle> adArticles;     // 广告
    public boolean               hasMore;

    // 相关文章列表底部状态
    public FooterStatus loadState = FooterStatus.Loading;

    public RelatedAdInfoModel adInfo;   // 广告逻辑

    /**
     * Empties the list in place rather than dropping it, so a caller holding the list returned by
     * getArticles sees the cleared contents.
     */
    public void reset() {
        hasMore = false;
        loadState = FooterStatus.Loading;
        if (articles != null) articles.clear();
    }

    public List<RecommendArticle> getArticles() {
        return articles;
    }
    /**
     * @param json 原始返回json
     * @param style 列表样式，为1时文章的styleType设为10
     * @param relatedAdInfoModel 广告配置，可为空
     * @return 本次解析到的文章数
     */
    public int parseArticles(JSONObject json, int style, RelatedAdInfoModel relatedAdInfoModel) {
        // Created lazily so parseArticles can be the first call made on a fresh state.
        if (articles == null) articles = new ArrayList<>();

        JSONArray jsonArray = null;
        // A page shorter than pageSize means no more data: 15 for the "relatedRead" key, 10 for
        // "list"; with neither key the array stays null and the footer goes to Logo.
        int pageSize = 10;
        if (json.containsKey("relatedRead")) {
            jsonArray = json.getJSONArray("relatedRead"); // 相关阅读
            pageSize = 15;
        } else if (json.containsKey("list")) {
            jsonArray = json.getJSONArray("list");
        }
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                RecommendArticle article = new RecommendArticle(jsonArray.getJSONObject(i));
                if (style == 1) {
                    article.styleType = 10;
                }
                articles.add(article);
            }
            if (relatedAdInfoModel != null) {
                // Placeholders are built only once, so ad configs passed on later calls only gate
                // the insertion loop and never change the slots.
                if (adArticles == null) {
                    this.adInfo = relatedAdInfoModel;
                    adArticles = new ArrayList<>();
                    int intervals = relatedAdInfoModel.getAdvertInterval();
                    int start = relatedAdInfoModel.getStartIndex();
                    int num = relatedAdInfoModel.getAdvertNum();
                    // An advert count of -1 means up to 99 placeholders.
                    num = num == -1 ? 99 : num;
                    for (int i = 0; i < num; i++) {
                        RecommendArticle a = new RecommendArticle();
                        a.styleType = 7;
                        // The id field holds the target list index, for example interval 3 and
                        // start 2 give indices 2, 6, 10, 14.
                        int pos = (intervals + 1) * i + start;
                        a.id = pos;
                        a.setPosition(i);
                        adArticles.add(a);
                    }
                }

                // insert ad items at their positions
                for (int i = 0; i < adArticles.size(); i++) {
                    RecommendArticle ad = adArticles.get(i);
                    // Placeholders go in ascending order, so each insert shifts the later slots.
                    // With 10 articles and slots 2, 6, 10, 14, the list grows to 11, 12 and then
                    // 13, and 14 stops the loop until a later page makes the list longer.
                    if (ad.id >= articles.size()) break;
                    // Skips a slot that already holds an ad item, so parsing a second page does
                    // not insert the same placeholder twice.
                    if(articles.get(ad.id).styleType != 7) articles.add(ad.id, ad);
                }
            }

            if (jsonArray.size() < pageSize) {
                loadState = FooterStatus.Logo;
            } else {
                loadState = FooterStatus.Loading;
            }
            // Counts only the items from the JSON, not the inserted ads.
            return jsonArray.size();
        } else {
            loadState = FooterStatus.Logo;
        }

        return 0;
    }

    /**
     * A null argument is ignored; otherwise the given list object itself is kept, so later changes
     * by the caller show up here.
     */
    public void setArticles(List<RecommendArticle> articles) {
        if (articles != null) {
            this.articles = articles;
            // 重置footer为最后状态
            loadState = FooterStatus.Logo;
        }
    }
}

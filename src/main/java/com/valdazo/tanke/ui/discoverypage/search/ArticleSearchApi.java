/*
 * Runs a paged article search through DiscoveryApi and turns the JSON string reply into
 * DiscoveryItem lists for a SearchCallback. A reply counts only if it carries a true "success"
 * flag. Articles come from its "SearchArticleInfo" array, and whether more pages exist is judged
 * by comparing the returned count with the page size. Failures are reported through onError rather
 * than thrown: code 0 for an empty, unsuccessful or unparseable body, and -1 for a transport
 * error.
 */
package com.valdazo.tanke.ui.discoverypage.search;

import app.api.DiscoveryApi;
import app.discovery.DiscoveryItem;
import app.util.AppLog;
import app.util.CommonUtils;

import api.Result;
import api.ResponseCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class ArticleSearchApi {

    /**
     * Receives one page of items together with a flag saying whether another page is worth
     * requesting, or an error code when the request could not be turned into items.
     */
    public interface SearchCallback {
        void onResult(List<DiscoveryItem> result, boolean hasMore);
        void onError(int errorCode);

    }

    /**
     * nextPos is the offset sent to the server and pageSize the requested count. The reply's own
     * "limit", when present, replaces 6 as the threshold for hasMore. callback may be null, in
     * which case the reply is parsed and then dropped.
     */
    public void requestTagArticles(int type, String keyword, int nextPos, int pageSize,
                                   final SearchCallback callback){
        DiscoveryApi.searchByType(type, keyword, nextPos, pageSize, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                try{
                    AppLog.info("tag5", "热门标签数据 " + result.data);
                    if(!CommonUtils.isEmpty(result.data)){
                        JSONObject object = JSON.parseObject(result.data);
                        if(object!=null && object.getBooleanValue("success")){
                            List<DiscoveryItem> articles = new ArrayList<>();
                            // Fallback threshold when the reply has no "limit": with no limit, 6
                            // returned items give hasMore true and 5 give false.
                            int pageItems = 6;
                            if(object.containsKey("limit")){
                                pageItems = object.getIntValue("limit");
                            }
                            if(object.containsKey("SearchArticleInfo")){
                                JSONArray searchArticleInfo = object.getJSONArray("SearchArticleInfo");
                                boolean hasMore = false;
                                // Null entries in the array are skipped, so the delivered list can
                                // be shorter than the array size used for hasMore.
                                if(searchArticleInfo!=null && searchArticleInfo.size()>0){
                                    for(int i=0; i<searchArticleInfo.size(); i++){
                                        JSONObject articleObj = searchArticleInfo.getJSONObject(i);
                                        if(articleObj!=null){
                                            DiscoveryItem item = new DiscoveryItem(articleObj);
                                            articles.add(item);
                                        }
                                    }
                                    if(searchArticleInfo.size()>=pageItems){
                                        hasMore = true;
                                    }
                                }
                                if(callback!=null){
                                    callback.onResult(articles, hasMore);
                                }
                            } else if(callback!=null){
                                callback.onResult(articles, false);
                            }

                        } else {
                            if(callback!=null){
                                callback.onError(0);
                            }
                        }
                    } else if(callback!=null){
                        callback.onError(0);
                    }
                } catch (Exception e){
                    if(callback!=null){
                        callback.onError(0);
                    }
                }
            }

            @Override
            public void onError(HttpException e, String s) {
                if(callback!=null){
                    callback.onError(-1);
                }
            }
        });
    }
}

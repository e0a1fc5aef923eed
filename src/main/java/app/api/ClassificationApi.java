/*
 * Builds GET requests for classification, discovery, search and kind listings, passing a string
 * parameter map and the caller's callback to the shared RequestService. The paged article, book
 * and subject listings share one shape. Each sends a token from the UserInfo singleton only when
 * it is not blank, then the category id, then offset and limit taken from the page arguments.
 * getCategories is the only method that processes the reply, turning the raw JSON string into a
 * list of ChannelItem. The other methods pass the callback straight through, so their callers
 * receive the raw response.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mainpage.ChannelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import api.Result;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.util.StringUtils;

import org.apache.http.HttpException;

public class ClassificationApi {
    /**
     * searchType becomes a path segment, so 3 gives /searches/tags/type/3; writerPage is sent as
     * offset and userId as a decimal string.
     */
    public static void searchTags(String searchContent, long userId, int writerPage, int searchType, ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/searches/tags" + "/type/" + searchType;

        Map<String, String> params = new HashMap<>();
        params.put("userId", userId + "");
        params.put("tags", searchContent);
        params.put("offset", "" + writerPage);

        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 获取文章列表
     */
    public static void getCategoryArticlePages(String categoryId, int pageNow, int pageCount, ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/classification/articles/pages";

        Map<String, String> params = new HashMap<>();
        // The token is optional, and the blank check keeps an empty token key out of the query for
        // guests.
        if (!StringUtils.isBlank(UserInfo.getInstance().getUserToken())) {
            params.put("token", "" + UserInfo.getInstance().getUserToken());
        }
        params.put("categoryId", categoryId);
        // pageNow and pageCount are sent unchanged as offset and limit; no conversion between page
        // number and item offset happens here.
        params.put("offset", "" + pageNow);
        params.put("limit", "" + pageCount);

        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 获取书籍列表
     */
    public static void getCategoryBookPages(String categoryId, int pageNow, int pageCount, ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/classification/books/pages";

        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isBlank(UserInfo.getInstance().getUserToken())) {
            params.put("token", "" + UserInfo.getInstance().getUserToken());
        }
        params.put("categoryId", categoryId);
        params.put("offset", "" + pageNow);
        params.put("limit", "" + pageCount);

        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 发现页获取分类列表
     */
    public static void getCategories(final ResponseCallback<List<ChannelItem>> callback) {
        String url = TankeApplication.API_URL + "/discovery/classification/categories";

        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isBlank(UserInfo.getInstance().getUserToken())) {
            params.put("token", "" + UserInfo.getInstance().getUserToken());
        }
        RequestService.getInstance().sendGet(url, params, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                if (callback != null) {
                    callback.onError(error, msg);
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                JSONObject jo = JSON.parseObject(result.data);
                List<ChannelItem> channelItems = new ArrayList<>();
                // The success key must be present and true; a missing key counts as failure and
                // produces an empty list.
                if (jo != null && jo.containsKey("success")
                        && jo.getBooleanValue("success")) {
                    if (jo.containsKey("categories")) {
                        JSONArray jsonArray = jo.getJSONArray("categories");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                ChannelItem channelItem = new ChannelItem();
                                // orderLocal keeps the server's order: the first element gets 0,
                                // the second 1, and so on. The name comes from object and the id
                                // from objectId, so {object: A, objectId: 7} gives name A and id
                                // 7.
                                channelItem.setOrderLocal(i);
                                channelItem.setCategoryName(jsonObject.getString("object"));
                                channelItem.setCategoryId(jsonObject.getString("objectId"));
                                channelItems.add(channelItem);
                            }
                        }
                    }
                }
                // The null check lets a caller send the request without a listener; the parsed
                // list is wrapped in a new Result.
                if (callback != null) {
                    callback.onResponse(new Result<>(channelItems));
                }
            }
        });
    }


    /**
     * 获取分类热度排行
     */
    public static void getHotCategories(String categoryId, ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/classification/hot";

        Map<String, String> params  = new HashMap<>();
        // A blank category id leaves the categoryId key out of the query entirely; this ranking
        // never sends a token.
        if (!StringUtils.isBlank(categoryId)) {
            params.put("categoryId", categoryId);
        }

        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 获取专题页列表
     */
    public static void getCategorySubjectPages(String
                                                       categoryId, int pageNow, int pageCount, ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/classification/subjects/pages";

        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isBlank(UserInfo.getInstance().getUserToken())) {
            params.put("token", "" + UserInfo.getInstance().getUserToken());
        }
        params.put("categoryId", categoryId);
        params.put("offset", "" + pageNow);
        params.put("limit", "" + pageCount);

        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void getKinds(ResponseCallback callback) {
        // Sends no token or other parameters, only an empty map.
        String url = TankeApplication.API_URL + "/kinds";

        HashMap<String, String> params = new HashMap<>();

        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * Works like searchTags, but filters by a kind id passed as a string under the key kId, with
     * searchType as a path segment.
     */
    public static void searchKindsByType(String kid, long userId, int writerPage, int searchType, ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/searches/kinds/type/" + searchType;

        Map<String, String> params = new HashMap<>();
        params.put("userId", userId + "");
        params.put("kId", kid);
        params.put("offset", "" + writerPage);

        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * Takes the kind id as an int and converts it to text; unlike searchKindsByType, it sends no
     * type and no offset.
     */
    public static void searchKinds(int kid, long userId, ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/searches/kinds";

        Map<String, String> params = new HashMap<>();
        params.put("kId", kid + "");
        params.put("userId", userId + "");

        RequestService.getInstance().sendGet(url, params, callback);
    }
}

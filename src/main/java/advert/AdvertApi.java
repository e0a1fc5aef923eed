/*
 * Builds advertising requests and hands them to the shared RequestService singleton, each carrying
 * the current user's token from UserInfo. Results reach the caller only through the passed
 * ResponseCallback. The two getters use GET, and setAdvertStatus picks a POST path from the item
 * type and from whether the request covers one item or all of them.
 */
package advert;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

import app.util.CommonUtils;

public class AdvertApi {

    /**获取广告收益*/
    public static void getAdvertProfit(ResponseCallback<String> callback) {
        UserInfo user = UserInfo.getInstance();
        // With no token the method returns without sending anything, so the callback is never
        // invoked and callers must not wait on it in that case.
        if(CommonUtils.isEmpty(user.getUserToken())) return;
        String url = TankeApplication.API_URL + "/advertProfit";
        Map<String, String> params = new HashMap<>();
        params.put("token", user.getUserToken());
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**获取广告状态*/
    public static void getAdvertStatus(ResponseCallback<String> callback){
        // Unlike getAdvertProfit there is no token check here; the token goes into params exactly
        // as UserInfo returns it.
        String url = TankeApplication.API_URL + "/advert/status";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 申请/取消 广告
     *
     * @param articleOrBookId 文章/书 Id
     * @param articleType     类型，0、1-文章，2-书
     * @param advertStatus    广告状态
     * @param isAll           false-单篇的申请广告，true-所有的申请广告
     */
    public static void setAdvertStatus(int articleOrBookId, int articleType, int advertStatus, boolean isAll, ResponseCallback<String> callback) {
        // Single requests for types 0 and 1 share one path, and only their all-items variants
        // differ. Example: articleType 2, isAll false and id 7 post to API_URL + "/book/advert"
        // with bookId=7.
        String url = TankeApplication.API_URL;
        if (articleType == 0) {
            if (!isAll) {
                url = url.concat("/works/articles/advert");
            } else {
                url = url.concat("/works/allArticles/advert");
            }
        } else if (articleType == 1) {
            if (!isAll) {
                url = url.concat("/works/articles/advert");
            } else {
                url = url.concat("/subject/advert");
            }
        } else if (articleType == 2) {
            if (!isAll) {
                url = url.concat("/book/advert");
            } else {
                url = url.concat("/works/books/advert");
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("advertStatus", String.valueOf(advertStatus));
        // Bulk requests carry no id at all. A single request puts the id under bookId for type 2
        // and under articleId for every other type.
        if (!isAll) {
            if (articleType == 2) {
                params.put("bookId", String.valueOf(articleOrBookId));
            } else {
                params.put("articleId", String.valueOf(articleOrBookId));
            }
        }
        RequestService.getInstance().sendPost(url, params, callback);
    }

}

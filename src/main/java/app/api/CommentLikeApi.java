/*
 * Adds or removes the current user's like on a comment by sending POST or DELETE to the same URL;
 * the user id from PageActions is the only parameter.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.util.PageActions;

public class CommentLikeApi {

    /**
     * Both methods drop a non-positive parent id without calling back. type 1 selects the audios
     * path with plural segments, and any other value selects the article path, so type 2, id 5,
     * comment 9 gives /v2/article/5/comment/9/like.
     */
    public static void likeComment(int type,int treeHoleId,int commentId,ResponseCallback<String> callback) {
        if(treeHoleId<=0) {
            return;
        }
        String url;
        if(type == 1){
            url = TankeApplication.API_URL + "/v2/audios/" + treeHoleId + "/comments/" + commentId + "/like";
        }else{
            url = TankeApplication.API_URL + "/v2/article/" + treeHoleId + "/comment/" + commentId + "/like";
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId",String.valueOf(PageActions.getCurrentUserId()));
        RequestService.getInstance().sendPost(url, params, callback);
    }

    /**
     * Builds exactly the URL that likeComment builds and differs only in using DELETE.
     */
    public static void cancelCommentLike(int type,int treeHoleId,int commentId,ResponseCallback<String> callback){
        if (treeHoleId<=0) {
            return;
        }
        UserInfo.getInstance();
        String url;
        if(type == 1) {
            url = TankeApplication.API_URL + "/v2/audios/" + treeHoleId + "/comments/" + commentId + "/like";
        }else{
            url = TankeApplication.API_URL + "/v2/article/" + treeHoleId + "/comment/" + commentId + "/like";
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId",String.valueOf(PageActions.getCurrentUserId()));
        RequestService.getInstance().sendDelete(url, params, callback);
    }
}

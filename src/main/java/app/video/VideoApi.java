/*
 * Wraps three GET endpoints of the video service in one callback pattern. Each method builds a URL
 * from TankeApplication.API_URL, adds the user token from UserInfo as a query field and sends the
 * request through RequestService. The response body is parsed with fastjson and checked by
 * ResponseErrorHandler. Only when that check returns true does the caller get the whole JSON text,
 * under the map key "result".
 */
package app.video;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import api.ResponseCallback;
import api.RequestService;
import api.Result;

import java.util.HashMap;
import java.util.Map;

import app.util.ResponseErrorHandler;

import org.apache.http.HttpException;

import app.api.DislikeDataCallback;

public class VideoApi {



    //从服务器获取STS凭证
    public static void fetchStsCredentials(final DislikeDataCallback callback) {
        // With a null callback no request is built or sent, so nothing could ever be reported.
        if (callback != null) {
            String url = TankeApplication.API_URL + "/video/sts/credentials";
            // 设置请求参数
            HashMap<String, String> fields = new HashMap<>();
            fields.put("token", UserInfo.getInstance().getUserToken());

            //获取数据
            RequestService.getInstance().sendGet(url,fields, new ResponseCallback() {
                @Override
                public void onResponse(Result result) {

                    try {
                        // result.data is turned back into a string and parsed. A parse or callback
                        // exception is caught below and only printed, so in that case the caller
                        // gets neither onDataSuccessGet nor onFailed.
                        String json=result.data.toString();
                        JSONObject jsonObject = JSON.parseObject(json);

                        // handleResponseError also receives the callback; when it returns false,
                        // this method reports nothing further itself.
                        if (ResponseErrorHandler.handleResponseError(jsonObject,callback)) {
                            //提取数据
                            Map<Object,Object> dataMap = new HashMap<>();
                            // The payload is not unpacked. The whole parsed response is
                            // re-serialised and passed as one JSON string under "result", so
                            // callers must parse it again.
                            dataMap.put("result",jsonObject.toJSONString());

                            //回调方法
                            callback.onDataSuccessGet(dataMap);
                        }

                    }catch (Exception e)
                    { e.printStackTrace(); }
                }

                // Transport failures reach the callback as onFailed, so the caller stops waiting.
                @Override
                public void onError(HttpException exception, String statusMessage) {
                    callback.onFailed(ResponseErrorHandler.FAILURE_CODE);
                }
            });}
    }


    //获取视频详情
    public static void fetchVideoDetails(final int articleId, final DislikeDataCallback callback) {
        if (callback != null) {

            String url = TankeApplication.API_URL + "/video/details";
            // 设置请求参数
            HashMap<String, String> fields = new HashMap<>();


            // Here the article id travels as a query field, whereas fetchArticleVideos puts it in
            // the path.
            fields.put("articleId", String.valueOf(articleId));
            fields.put("token", UserInfo.getInstance().getUserToken());

            //获取数据
            RequestService.getInstance().sendGet(url,fields, new ResponseCallback() {
                @Override
                public void onResponse(Result result) {

                    try {
                        String json=result.data.toString();
                        JSONObject jsonObject = JSON.parseObject(json);

                        if (ResponseErrorHandler.handleResponseError(jsonObject,callback)) {
                            //提取数据
                            Map<Object,Object> dataMap = new HashMap<>();
                            dataMap.put("result",jsonObject.toJSONString());

                            //回调方法
                            callback.onDataSuccessGet(dataMap);
                        }

                    }catch (Exception e)
                    { e.printStackTrace(); }
                }

                @Override
                public void onError(HttpException exception, String statusMessage) {
                    callback.onFailed(ResponseErrorHandler.FAILURE_CODE);
                }
            });}
    }


    //获取指定文章的视频列表
    public static void fetchArticleVideos(final int articleId, final int type,final int limit, final DislikeDataCallback callback) {
        if (callback != null) {
            // The article id is part of the path: articleId 42 gives API_URL +
            // "/articles/42/videos". type and limit go next to the token as string query fields.
            String url =  TankeApplication.API_URL + "/articles/" + articleId + "/videos";
            // 设置请求参数
            HashMap<String, String> fields = new HashMap<>();

            fields.put("token", UserInfo.getInstance().getUserToken());
            fields.put("limit",String.valueOf(limit));
            fields.put("type",String.valueOf(type));

            //获取数据
            RequestService.getInstance().sendGet(url,fields, new ResponseCallback() {
                @Override
                public void onResponse(Result result) {

                    try {
                        String json=result.data.toString();
                        JSONObject jsonObject = JSON.parseObject(json);

                        if (ResponseErrorHandler.handleResponseError(jsonObject,callback)) {
                            //提取数据
                            Map<Object,Object> dataMap = new HashMap<>();
                            dataMap.put("result",jsonObject.toJSONString());

                            //回调方法
                            callback.onDataSuccessGet(dataMap);
                        }

                    }catch (Exception e)
                    { e.printStackTrace(); }
                }

                @Override
                public void onError(HttpException exception, String statusMessage) {
                    callback.onFailed(ResponseErrorHandler.FAILURE_CODE);
                }
            });}
    }
}

/*
 * Wraps the author-related HTTP endpoints and turns their JSON replies into model objects for
 * callers. Each request* method builds a URL on TankeApplication.API_URL, adds the current user's
 * token from UserInfo, and hands the call to RequestService with the caller's ResponseCallback.
 * Each fetch* method calls its request* counterpart with an anonymous callback. That callback
 * parses result.data as JSON, lets ResponseErrorHandler vet it, then reports a map under fixed
 * keys to a DislikeDataCallback. Network errors and any exception during parsing both end in
 * onFailed(0), and the parse* helpers let the fetch* methods build models from one JSON object
 * each.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.AuthorAreaModel;
import com.talbezo.tanke.bean.AuthorLibrariesModel;
import com.talbezo.tanke.bean.CopyrightNewsModel;
import com.talbezo.tanke.bean.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

import api.RequestService;
import api.ResponseCallback;
import api.Result;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.util.ResponseErrorHandler;

public class AuthorApi {


    /**
     * Round-trips the object through its JSON text so fastjson binds it to AuthorAreaModel; a null
     * input yields a fresh empty model, so callers never receive null.
     */
    public static AuthorAreaModel parseAuthorArea(JSONObject json){
        if (json!=null){
            return JSON.parseObject(json.toJSONString(),AuthorAreaModel.class);
        }
        return new AuthorAreaModel();
    }

    /**
     * Same null rule as parseAuthorArea: a null element of the libraries array becomes an empty
     * AuthorLibrariesModel instead of a null entry in the list.
     */
    public static AuthorLibrariesModel parseAuthorLibraries(JSONObject json){
        if (json!=null){
            return JSON.parseObject(json.toJSONString(),AuthorLibrariesModel.class);
        }
        return new AuthorLibrariesModel();
    }

    public static CopyrightNewsModel parseCopyrightNews(JSONObject json){
        if (json!=null){
            return JSON.parseObject(json.toJSONString(),CopyrightNewsModel.class);
        }
        return new CopyrightNewsModel();
    }


    //request
    public static void requestApproves(final ResponseCallback responseCallback){
        // Sent as a GET carrying only the token; requestApprovesWithParams targets the same path
        // with a POST.
        String url= TankeApplication.API_URL + "/v1/approves";

        Map<String, String> params = new HashMap<String, String>();
        UserInfo userInfo = UserInfo.getInstance();
        params.put("token", userInfo.getUserToken());

        RequestService.getInstance().sendGet(url, params,responseCallback);
    }
    /**
     * A null callback means no request is sent at all. On success the map holds
     * author_approve_status and cooldown only when the reply has those keys, so an empty map is a
     * valid success; the values are the raw JSON values, not converted types.
     */
    public static void fetchApproveStatus(final DislikeDataCallback dataCallback){
        if (dataCallback!=null){
            requestApproves(new ResponseCallback() {
                @Override
                public void onError(HttpException error, String msg) {
                    // The HttpException and message are dropped; the caller only learns of a
                    // failure through code 0.
                    dataCallback.onFailed(0);
                }

                @Override
                public void onResponse(Result result) {
                    try{
                        // result.data is parsed from its string form; a null data field throws
                        // here and ends in onFailed(0) via the catch.
                        JSONObject jsonObject = JSON.parseObject(result.data.toString());
                        // When the handler returns false the method stops without calling the data
                        // callback itself; the handler receives dataCallback, so any error report
                        // comes from there.
                        if (!ResponseErrorHandler.handleResponseError(jsonObject,dataCallback)){
                            return;
                        }
                        Map<Object, Object> map = new HashMap<>();
                        if (jsonObject.containsKey("author_approve_status")){
                            map.put("author_approve_status",jsonObject.get("author_approve_status"));
                        }
                        if (jsonObject.containsKey("cooldown")){
                            map.put("cooldown",jsonObject.get("cooldown"));
                        }
                        dataCallback.onDataSuccessGet(map);
                    }catch (Exception e){
                        e.printStackTrace();
                        dataCallback.onFailed(0);
                    }
                }
            });
        }

    }


    public static void requestAuthorZones(final ResponseCallback responseCallback){
        String url= TankeApplication.API_URL + "/v2/authors/zones";
        Map<String, String> params = new HashMap<String, String>();
        UserInfo userInfo = UserInfo.getInstance();
        params.put("token", userInfo.getUserToken());
        // A fixed query value sent with every zone request alongside the token.
        params.put("appSceneType", "343");
        RequestService.getInstance().sendGet(url, params,responseCallback);
    }
    public static void fetchAuthorAreaData(final DislikeDataCallback dataCallback){
        if (dataCallback!=null){
            requestAuthorZones(new ResponseCallback() {
                @Override
                public void onError(HttpException error, String msg) {
                    dataCallback.onFailed(0);
                }

                @Override
                public void onResponse(Result result) {
                    try{
                        JSONObject jsonObject = JSON.parseObject(result.data.toString());
                        if (!ResponseErrorHandler.handleResponseError(jsonObject,dataCallback)){
                            return;
                        }
                        Map<Object, Object> map = new HashMap<>();
                        // The whole reply object, not a nested field, is bound to AuthorAreaModel
                        // and stored under the key getAuthorAreaData.
                        map.put("getAuthorAreaData",parseAuthorArea(jsonObject));
                        dataCallback.onDataSuccessGet(map);
                    }catch (Exception e){
                        e.printStackTrace();
                        dataCallback.onFailed(0);
                    }
                }
            });
        }
    }

    public static void requestAuthorLibraries(final ResponseCallback responseCallback){
        String url= TankeApplication.API_URL + "/authors/libraries";

        Map<String, String> params = new HashMap<String, String>();
        UserInfo userInfo = UserInfo.getInstance();
        params.put("token", userInfo.getUserToken());

        RequestService.getInstance().sendGet(url, params,responseCallback);
    }
    public static void fetchAuthorLibrariesData(final DislikeDataCallback dataCallback){
        if (dataCallback!=null){
            requestAuthorLibraries(new ResponseCallback() {
                @Override
                public void onError(HttpException error, String msg) {
                    dataCallback.onFailed(0);
                }

                @Override
                public void onResponse(Result result) {
                    try{
                        JSONObject jsonObject = JSON.parseObject(result.data.toString());
                        if (!ResponseErrorHandler.handleResponseError(jsonObject,dataCallback)){
                            return;
                        }
                        Map<Object, Object> map = new HashMap<>();
                        // If the array is missing and comes back null, the for-each throws and the
                        // catch below reports it as onFailed(0).
                        JSONArray jsonArray = jsonObject.getJSONArray("subjectList");
                        List<AuthorLibrariesModel> list= new ArrayList<>();
                        // The double cast only satisfies the compiler. An element that is not a
                        // JSONObject throws ClassCastException at the loop variable, and the catch
                        // turns it into onFailed(0), so one bad element fails the whole list.
                        for (JSONObject j:(Iterable<JSONObject>) (Iterable) jsonArray){
                            list.add(parseAuthorLibraries(j));
                        }
                        // Note the key spelling getAuthorsLibrariesData, which callers must match
                        // exactly.
                        map.put("getAuthorsLibrariesData",list);
                        dataCallback.onDataSuccessGet(map);
                    }catch (Exception e){
                        e.printStackTrace();
                        dataCallback.onFailed(0);
                    }
                }
            });
        }
    }

    /**
     * offset and limit go out as decimal strings, for example offset 20 and limit 10 become "20"
     * and "10", so the server can page through the news.
     */
    public static void requestCopyrightNews(int offset,int limit,final ResponseCallback responseCallback){
        String url= TankeApplication.API_URL + "/copyright/news";

        Map<String, String> params = new HashMap<String, String>();
        UserInfo userInfo = UserInfo.getInstance();
        params.put("token", userInfo.getUserToken());
        params.put("offset",String.valueOf(offset));
        params.put("limit",String.valueOf(limit));
        RequestService.getInstance().sendGet(url, params,responseCallback);
    }
    public static void fetchCopyrightNews(int offset,int limit,final DislikeDataCallback dataCallback){
        if (dataCallback!=null){
            requestCopyrightNews(offset,limit,new ResponseCallback() {
                @Override
                public void onError(HttpException error, String msg) {
                    dataCallback.onFailed(0);
                }

                @Override
                public void onResponse(Result result) {
                    try{
                        JSONObject jsonObject = JSON.parseObject(result.data.toString());
                        if (!ResponseErrorHandler.handleResponseError(jsonObject,dataCallback)){
                            return;
                        }
                        Map<Object, Object> map = new HashMap<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("copyrightNews");
                        List<CopyrightNewsModel> list= new ArrayList<>();
                        for (JSONObject j:(Iterable<JSONObject>) (Iterable) jsonArray){
                            list.add(parseCopyrightNews(j));
                        }
                        map.put("getCopyrightNewsData",list);
                        dataCallback.onDataSuccessGet(map);
                    }catch (Exception e){
                        e.printStackTrace();
                        dataCallback.onFailed(0);
                    }
                }
            });
        }
    }


    public static void requestApprovesWithParams(Map<String, String> requestArgs, final ResponseCallback responseCallback){
        String url= TankeApplication.API_URL + "/v1/approves";

        // The caller's own map is reused when given, so after this call it also holds the token
        // entry; a null map is replaced by a fresh one.
        Map<String, String> params = requestArgs!=null?requestArgs:new HashMap<String, String>();
        UserInfo userInfo = UserInfo.getInstance();
        params.put("token", userInfo.getUserToken());

        // A POST to the same /v1/approves path that requestApproves reads with GET.
        RequestService.getInstance().sendPost(url, params,responseCallback);
    }
    /**
     * Parses the POST reply exactly as fetchApproveStatus parses the GET reply, putting
     * author_approve_status and cooldown into the map only when present.
     */
    public static void fetchApprovesWithParams(Map<String, String> requestArgs, final DislikeDataCallback dataCallback){
        if (dataCallback!=null){
            requestApprovesWithParams(requestArgs, new ResponseCallback() {
                @Override
                public void onError(HttpException error, String msg) {
                    dataCallback.onFailed(0);
                }

                @Override
                public void onResponse(Result result) {
                    try{
                        JSONObject jsonObject = JSON.parseObject(result.data.toString());
                        if (!ResponseErrorHandler.handleResponseError(jsonObject,dataCallback)){
                            return;
                        }
                        Map<Object, Object> map = new HashMap<>();
                        if (jsonObject.containsKey("author_approve_status")){
                            map.put("author_approve_status",jsonObject.get("author_approve_status"));
                        }
                        if (jsonObject.containsKey("cooldown")){
                            map.put("cooldown",jsonObject.get("cooldown"));
                        }
                        dataCallback.onDataSuccessGet(map);
                    }catch (Exception e){
                        e.printStackTrace();
                        dataCallback.onFailed(0);
                    }
                }
            });
        }

    }
}

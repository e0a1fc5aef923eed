/*
 * Fetches audio lists and collections with GET requests and turns each JSON reply into a Map
 * handed to a DislikeDataCallback. All four methods share one shape: return at once when f is
 * null, then send the UserInfo token plus paging or id parameters. The reply's result.data is
 * parsed as a JSON object, and work continues only when ResponseErrorHandler.handleResponseError
 * returns true. Success arrives through onDataSuccessGet under a fixed key per method. Transport
 * errors and any exception during parsing both arrive as onFailed(0), so callers cannot tell them
 * apart by code.
 */
package app.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.AudioSetInfoModel;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

import api.RequestService;
import api.ResponseCallback;
import api.Result;
import app.util.ResponseErrorHandler;

public class AudioApi {

    /**
     * offset is sent as decimal text, so 20 becomes "20". historyList is always present in the
     * success map and is empty when audioHistoryInfos is missing or null.
     */
    public static void getAudioHistory(int offset, final DislikeDataCallback f) {
        if (f == null)
            return;
        String url = TankeApplication.API_URL + "/audios/history";
        // Raw HashMap with only String keys and values put into it. A null token is stored here as
        // a null value, not as the text null.
        Map<String, String> map = new HashMap();
        map.put("token", UserInfo.getInstance().getUserToken());
        map.put("offset", String.valueOf(offset));
        // Uses the raw ResponseCallback type, so result.data is handled as an Object and turned
        // into text with toString before parsing.
        RequestService.getInstance().sendGet(url, map, new ResponseCallback() {
            @Override
            public void onResponse(Result result) {
                try {
                    // Any exception here, such as a null result.data or an unparsable body, is
                    // printed and reported to f as onFailed(0).
                    JSONObject json = JSON.parseObject(result.data.toString());
                    if (ResponseErrorHandler.handleResponseError(json, f)) {
                        List<MediaFileInfo> historyList = new ArrayList<>();
                        if (json.containsKey("audioHistoryInfos")) {
                            JSONArray historyJson = json.getJSONArray("audioHistoryInfos");
                            if (historyJson != null) {
                                for (int i = 0; i < historyJson.size(); i++) {
                                    JSONObject jsonObject = historyJson.getJSONObject(i);
                                    // Null elements are skipped, so the list can be shorter than
                                    // the JSON array: three entries with one null give two
                                    // MediaFileInfo items.
                                    if (jsonObject != null){
                                        MediaFileInfo mediaFileInfo = new MediaFileInfo(jsonObject);
                                        historyList.add(mediaFileInfo);
                                    }
                                }
                            }
                        }


                        // A new map shadows the request parameter map and holds only the parsed
                        // list, not the sent parameters.
                        Map<Object, Object> map = new HashMap<>();
                        map.put("historyList", historyList);
                        f.onDataSuccessGet(map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    f.onFailed(0);
                }
            }

            @Override
            public void onError(HttpException error, String msg) {
                f.onFailed(0);
            }
        });
    }

    /**
     * collectionId goes out as text. The success map holds audioSetInfo only when the reply has an
     * audioCollection key; otherwise f receives an empty map.
     */
    public static void getAudioCollection(int collectionId, final DislikeDataCallback f) {
        if (f == null)
            return;
        String url = TankeApplication.API_URL + "/audios/collection";
        Map<String, String> map = new HashMap();
        map.put("token", UserInfo.getInstance().getUserToken());
        map.put("collectionId", String.valueOf(collectionId));
        RequestService.getInstance().sendGet(url, map, new ResponseCallback() {
            @Override
            public void onResponse(Result result) {
                try {
                    JSONObject json = JSON.parseObject(result.data.toString());
                    if (ResponseErrorHandler.handleResponseError(json, f)) {
                        Map<Object, Object> map = new HashMap<>();
                        if (json.containsKey("audioCollection")) {
                            // toJavaObject binds the nested object's fields onto AudioSetInfoModel
                            // through fastjson's field mapping.
                            AudioSetInfoModel audioSetInfo = JSON.toJavaObject(json.getJSONObject("audioCollection"), AudioSetInfoModel.class);
                            map.put("audioSetInfo", audioSetInfo);
                        }
                        f.onDataSuccessGet(map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    f.onFailed(0);
                }
            }

            @Override
            public void onError(HttpException error, String msg) {
                f.onFailed(0);
            }
        });
    }

    /**
     * Pages through one collection by sending both offset and collectionId. The reply's audioInfos
     * array becomes MediaFileInfo items under audioList, built and null-filtered the same way as
     * the history list.
     */
    public static void getCollectionAudios(int collectionId, int offset, final DislikeDataCallback f) {
        if (f == null)
            return;
        String url = TankeApplication.API_URL + "/collection/audios";
        Map<String, String> map = new HashMap();
        map.put("token", UserInfo.getInstance().getUserToken());
        map.put("offset", String.valueOf(offset));
        map.put("collectionId", String.valueOf(collectionId));
        RequestService.getInstance().sendGet(url, map, new ResponseCallback() {
            @Override
            public void onResponse(Result result) {
                try {
                    JSONObject json = JSON.parseObject(result.data.toString());
                    if (ResponseErrorHandler.handleResponseError(json, f)) {
                        List<MediaFileInfo> audioList = new ArrayList<>();
                        if (json.containsKey("audioInfos")) {
                            JSONArray audioInfo = json.getJSONArray("audioInfos");
                            if (audioInfo != null) {
                                for (int i = 0; i < audioInfo.size(); i++) {
                                    JSONObject jsonObject = audioInfo.getJSONObject(i);
                                    if (jsonObject != null) {
                                        MediaFileInfo mediaFileInfo = new MediaFileInfo(jsonObject);
                                        audioList.add(mediaFileInfo);
                                    }
                                }
                            }
                        }

                        Map<Object, Object> map = new HashMap<>();
                        map.put("audioList", audioList);
                        f.onDataSuccessGet(map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    f.onFailed(0);
                }
            }

            @Override
            public void onError(HttpException error, String msg) {
                f.onFailed(0);
            }
        });
    }

    /**
     * Unlike the other list methods, this one maps items into AudioSetInfoModel rather than
     * MediaFileInfo.
     */
    public static void getRecommendedAudios(int offset, final DislikeDataCallback f) {
        if (f == null)
            return;
        String url = TankeApplication.API_URL + "/audio/rcmd";
        Map<String, String> map = new HashMap();
        map.put("token", UserInfo.getInstance().getUserToken());
        map.put("offset", String.valueOf(offset));
        RequestService.getInstance().sendGet(url, map, new ResponseCallback() {
            @Override
            public void onResponse(Result result) {
                try {
                    JSONObject json = JSON.parseObject(result.data.toString());
                    if (ResponseErrorHandler.handleResponseError(json, f)) {
                        // Starts as an empty list, so everybodyListeningList is still present when
                        // audioInfos is missing or null.
                        List<AudioSetInfoModel> everybodyListeningList = new ArrayList();
                        if (json.containsKey("audioInfos")) {
                            JSON jsonParser = json.getJSONArray("audioInfos");
                            // A non-null array is serialised back to text and re-parsed, so
                            // fastjson can bind each element to AudioSetInfoModel.
                            if (jsonParser != null)
                                everybodyListeningList = JSON.parseArray(jsonParser.toJSONString(), AudioSetInfoModel.class);
                        }

                        Map<Object, Object> map = new HashMap<>();
                        map.put("everybodyListeningList", everybodyListeningList);
                        f.onDataSuccessGet(map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    f.onFailed(0);
                }
            }

            // Any HTTP failure is reported with the same code 0 used for parse failures, and msg
            // is not passed on.
            @Override
            public void onError(HttpException error, String msg) {
                f.onFailed(0);
            }
        });
    }
}

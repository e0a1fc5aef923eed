/*
 * Sends add and remove reaction requests through ReactionApi and turns each string response into
 * LikeListener callbacks. A response is parsed as JSON, and only success true together with a
 * "type" key produces a success callback. That callback carries the server's type and likeId plus
 * the caller's objectType. Every other outcome, including network errors and exceptions thrown
 * while parsing, reports failure with the surfaceCode the caller passed in. The code comes from
 * the response's error object, or is 0 when none applies. The listener is optional, and every
 * callback is guarded by a null check.
 */
package app.reader;

import api.Result;
import api.ResponseCallback;

import app.api.ReactionApi;
import app.util.AppLog;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import org.apache.http.HttpException;

public class LikeManager {

    /**
     * 点赞调用的接口
     */
    public void addLike(int objectType, int surfaceCode, String recommendToken, LikeListener listener) {
        // surfaceCode is echoed back in failure callbacks so the caller can tell which request
        // failed.
        ReactionApi.addReaction(objectType, surfaceCode, recommendToken, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> data) {
                try {
                    AppLog.info("tag5", "点赞  " + data.data);
                    JSONObject json = JSON.parseObject(data.data);
                    // handled is set only on the success-with-type path; {"success":true} without
                    // type still ends in onAddFails(0, surfaceCode).
                    boolean handled = false;
                    int code = 0;
                    if (json != null) {
                        // A missing success key makes the Boolean unbox throw, and the catch below
                        // turns that into onAddFails with code 0.
                        if (!json.getBoolean("success")) {
                            code = errorCode(json);
                        } else if (json.containsKey("type")) {
                            int type = json.getIntValue("type");
                            int likeId = json.getIntValue("likeId");
                            handled = true;
                            if (null != listener) {
                                listener.onAddSuccess(type, objectType, likeId);
                            }
                        }
                    }
                    if (!handled && null != listener) {
                        listener.onAddFails(code, surfaceCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != listener) {
                        listener.onAddFails(0, surfaceCode);
                    }
                }
            }

            @Override
            public void onError(HttpException exception, String msg) {
                if (null != listener) {
                    listener.onAddFails(0, surfaceCode);
                }
            }
        });
    }

    /**
     * 取消点赞调用的接口
     */
    public void cancelLike(int objectType, int surfaceCode, String recommendToken, LikeListener listener) {
        ReactionApi.removeReaction(objectType, surfaceCode, recommendToken, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> data) {
                try {
                    AppLog.info("tag5", "quxiao点赞  " + data.data);
                    JSONObject json = JSON.parseObject(data.data);
                    boolean handled = false;
                    int code = 0;
                    // Unlike addLike, an absent success key is checked first and falls through to
                    // onDeleteFails(0) without an exception.
                    if (json != null && json.containsKey("success")) {
                        if (!json.getBoolean("success")) {
                            code = errorCode(json);
                        } else if (json.containsKey("type")) {
                            int type = json.getIntValue("type");
                            int likeId = json.getIntValue("likeId");
                            handled = true;
                            if (null != listener) {
                                listener.onDeleteSuccess(type, objectType, likeId);
                            }
                        }
                    }
                    if (!handled && null != listener) {
                        listener.onDeleteFails(code, surfaceCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != listener) {
                        listener.onDeleteFails(0, surfaceCode);
                    }
                }
            }

            @Override
            public void onError(HttpException exception, String msg) {
                if (null != listener) {
                    listener.onDeleteFails(0, surfaceCode);
                }
            }
        });
    }

    /**
     * Returns error.code when success is false, for example 401 from
     * {"success":false,"error":{"code":401}}, and 0 otherwise. A missing error object throws, and
     * the caller's catch handles it.
     */
    public final int errorCode(JSONObject json) {
        if (json != null && !json.getBoolean("success")) {
            JSONObject errStr = json.getJSONObject("error");
            return errStr.getIntValue("code");
        }
        return 0;
    }

    /**
     * Success callbacks receive the server's type and likeId; failure callbacks receive a code (0
     * when unknown) and the request's surfaceCode.
     */
    public interface LikeListener {
        void onAddSuccess(int type, int objectType, int likeId);

        void onDeleteSuccess(int type, int objectType, int likeId);

        void onDeleteFails(int code, int surfaceCode);

        void onAddFails(int code, int surfaceCode);
    }
}

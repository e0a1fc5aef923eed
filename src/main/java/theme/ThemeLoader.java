/*
 * Requests the reading themes through ReadThemeApi and parses the JSON reply with fastjson into
 * ThemeModel objects. Outcomes are reported through ThemeLoadCallback. onSuccess receives the
 * parsed list. onError receives the server's error code, or 0 for transport and parse failures.
 */
package theme;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import api.Result;
import api.ResponseCallback;

import app.api.ReadThemeApi;
import app.util.AppLog;

import java.util.ArrayList;

import org.apache.http.HttpException;

public class ThemeLoader {

    public interface ThemeLoadCallback {
        void onError(int errorCode);

        void onSuccess(ArrayList<ThemeModel> themes);
    }

    public void loadThemes(final ThemeLoadCallback callback) {
        ReadThemeApi.getReadThemes(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                if (callback != null) callback.onError(0);
            }

            @Override
            public void onResponse(Result<String> result) {
                AppLog.info("tag5", "点赞  " + result.data);
                // isSuccess stays false unless a themes array was delivered, so every other path
                // ends in onError below. Those paths are success true without a themes key, a null
                // themes value, or success false with its code.
                boolean isSuccess = false;
                int errorCode = 0;
                try {
                    JSONObject res = JSON.parseObject(result.data);
                    if (res != null) {
                        // getBoolean yields a Boolean, so a reply without success fails on
                        // unboxing and lands in the catch with code 0.
                        if (res.getBoolean("success")) {
                            if (res.containsKey("themes")) {
                                errorCode = 0;
                                JSONArray themes = res.getJSONArray("themes");
                                if (themes != null) {
                                    ArrayList<ThemeModel> themeModels = new ArrayList<ThemeModel>();
                                    for (int i = 0; i < themes.size(); i++) {
                                        JSONObject theme = themes.getJSONObject(i);
                                        // Null array entries are skipped, so the list can be
                                        // shorter than the array.
                                        if (theme != null) {
                                            themeModels.add(new ThemeModel(theme));
                                        }
                                    }
                                    if (callback != null) callback.onSuccess(themeModels);
                                    isSuccess = true;
                                }
                            }
                        } else {
                            errorCode = getErrorCode(res);
                        }
                    }
                } catch (Exception e) {
                    errorCode = 0;
                }
                if (!isSuccess) {
                    if (callback != null) callback.onError(errorCode);
                }
            }

        });
    }

    /**
     * Reads error.code from a failed reply. getIntValue gives 0 when code is absent, and a missing
     * error object throws, which the caller's catch turns into 0.
     */
    public int getErrorCode(JSONObject res) {
        if (res != null) {
            if (!res.getBoolean("success")) {
                JSONObject error = res.getJSONObject("error");
                int errorCode = error.getIntValue("code");
                return errorCode;
            }
        }
        return 0;
    }

}

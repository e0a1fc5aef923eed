/*
 * Launches a React Native screen for reading or editing an article. The screen is chosen by the
 * intent's "enterType" extra: 1 gives the plus reader, 2 the editor, and other values the reader.
 * getLaunchOptions gathers enterType, offlineType, articleId and a serialized params map from the
 * intent. It then attaches one of three things to the launch bundle: a downloaded article string,
 * a nested "draft" bundle, or search and recommendation tracking fields. getMainComponentName and
 * getScriptPath repeat the same enterType test, so the component name and the asset bundle file
 * must be kept in step.
 */
package com.valdazo.tanke.ui.rnpage;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.facebook.react.AsyncReactActivity;

import java.util.HashMap;

import app.util.AppPrefs;
import app.util.Analytics;
import app.util.StringUtils;
import app.util.ThemeManager;

import app.config4.UserSession;

public class TankeMojuActivity extends AsyncReactActivity {

    @Override
    public Bundle getLaunchOptions() {
        Intent intent = getIntent();
        Bundle data = new Bundle();
        // The theme flag is written before the null check, so it is present even when there is no
        // intent.
        data.putBoolean("isNightTheme", ThemeManager.isNightTheme);
        if (intent != null) {
            String enterTypeStr = "0";
            int articleId = 0;
            int offlineType = 0;
            int enterType = 0;
            HashMap<String, Object> params = null;
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // String.valueOf turns a missing key into the text "null" before parsing, so the
                // extra may arrive as an int or as a string.
                enterTypeStr = String.valueOf(bundle.get("enterType"));
                enterType = StringUtils.parseInt(enterTypeStr);
                // The same string variable is reused to carry offlineType, which is parsed the
                // same way.
                enterTypeStr = String.valueOf(bundle.get("offlineType"));
                offlineType = StringUtils.parseInt(enterTypeStr);
            }

            if (intent.hasExtra("articleId")) {
                articleId = intent.getIntExtra("articleId", 0);
            }
            if (intent.hasExtra("params")) {
                // When there is no "params" extra, params stays null; setSearchTraceId and the
                // non-offline branch of putDraft both test for that.
                params = (HashMap<String, Object>) intent.getSerializableExtra("params");
            }

            // Only a positive id is recorded in the session, passed to the JS side and allowed to
            // pick an offline source.
            if (articleId > 0) {
                UserSession.getInstance().addLiked(articleId);
                data.putInt("articleId", articleId);

                // With offlineType 1, the stored download is attached and control still falls
                // through to the enterType routing. With offlineType 2, a draft is built and the
                // method returns early, so no tracking or props handling happens.
                if (offlineType == 1) {
                    String articleStr = AppPrefs.getDialogDownload(articleId);
                    data.putString("article", articleStr);
                } else if (offlineType == 2) { // 离线编辑
                    putDraft(articleId, data, params, offlineType);
                    return data;
                }
            }

            // Example: enterType 0 with a "props" extra takes its draft from the props JSON, while
            // enterType 2 with articleId 5 and offlineType 0 goes to putDraft, which reads the
            // saved dialog.
            if (enterType == 0) {
                if (intent.hasExtra("props")) {
                    String startRoute = intent.getStringExtra("props");
                    putDraftFromProps(data, startRoute);
                } else {
                    setSearchTraceId(articleId, data, params);
                }
            } else if (enterType == 1) {
                setSearchTraceId(articleId, data, params);
            } else if (enterType == 2 && articleId > 0) {
                //继续编辑草稿或者故事
                putDraft(articleId, data, params, offlineType);
            }
        }
        return data;
    }

    @Override
    public String getMainComponentName() {
        // With no extras, the value becomes "null" before parsing, the same way getLaunchOptions
        // reads the extra.
        int enterType = StringUtils.parseInt(String.valueOf(getIntent().getExtras() == null ? null : getIntent().getExtras().get("enterType")));
        return enterType == 1 ? "MojuPlusReader" : (enterType == 2 ? "MojuEditor" : "MojuReader");

    }

    @Override
    public String getScriptPath() {
        int enterType = StringUtils.parseInt(String.valueOf(getIntent().getExtras() == null ? null : getIntent().getExtras().get("enterType")));
        // These bundle names must match the component names returned above for each enterType.
        return enterType == 1 ? "MojuPlusReader.android.bundle" : (enterType == 2 ? "MojuEditor.android.bundle" : "MojuReader.android.bundle");
    }

    @Override
    public ScriptType getScriptPathType() {
        return ScriptType.ASSET;
    }

    /**
     * Builds the nested "draft" bundle. Offline type 1 copies the content, title and time from
     * params and fixes articleType to 0. Every other type reads the "dialog" object from the saved
     * dialog JSON. Any exception is printed and leaves data without a draft, because putBundle
     * comes last inside the try.
     */
    public final void putDraft(int articleId, Bundle data, HashMap<String, Object> params, int offlineType) {
        if (data != null) {
            try {
                Bundle bundle = new Bundle();
                if (offlineType == 1) {

                    if (params.containsKey("articleContent")) {
                        bundle.putString("articleContent", (String) params.get("articleContent"));
                    }
                    if (params.containsKey("title")) {
                        bundle.putString("title", (String) params.get("title"));
                    }
                    if (params.containsKey("addTime")) {
                        // The cast requires addTime to be stored as a Long in params; any other
                        // type throws, and the throw is caught below.
                        bundle.putLong("addTime", (Long) params.get("addTime"));
                    }
                    bundle.putInt("articleType", 0);
                } else {
                    int cv = -1;
                    int v = -1;
                    if (params != null && params.containsKey("cv")) {
                        cv = StringUtils.parseInt(String.valueOf(params.get("cv")));
                    }
                    if (params != null && params.containsKey("v")) {
                        v = StringUtils.parseInt(String.valueOf(params.get("v")));
                    }

                    String dialogStr = AppPrefs.getDialog();
                    // If the saved JSON has no "dialog" object, the code still reaches putBundle
                    // and attaches an empty draft bundle.
                    JSONObject obj = JSON.parseObject(dialogStr);
                    JSONObject jsonObject = obj.getJSONObject("dialog");
                    if (jsonObject != null) {
                        bundle.putInt("status", jsonObject.getIntValue("status"));
                        // Status 1 returns before putBundle, so the JS side receives only
                        // articleId and no "draft" key.
                        if (jsonObject.getIntValue("status") == 1) {
                            data.putInt("articleId", articleId);
                            return;
                        }
                        bundle.putInt("articleId", jsonObject.getIntValue("articleId"));
                        bundle.putInt("articleType", jsonObject.getIntValue("articleType"));
                        bundle.putInt("userId", jsonObject.getIntValue("userId"));
                        // getLong returns a boxed value, so a missing time unboxes to a
                        // null-pointer exception, which is caught below and drops the draft.
                        bundle.putLong("addTime", jsonObject.getLong("addTime"));
                        bundle.putLong("lastUpdateTime", jsonObject.getLong("lastUpdateTime"));
                        bundle.putInt("cv", jsonObject.getIntValue("cv"));
                        bundle.putInt("v", jsonObject.getIntValue("v"));
                        bundle.putString("articleContent", jsonObject.getString("articleContent"));
                        bundle.putString("title", jsonObject.getString("title"));
                        bundle.putString("brief", StringUtils.getStringOrEmpty(jsonObject, "brief"));

                    }
                }
                data.putBundle("draft", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Parses the "props" extra as JSON and copies its "draftParams" object into the draft, with
     * status fixed at 3. Without draftParams, an empty draft is attached. Because nothing is
     * caught here, a parse failure propagates out of getLaunchOptions.
     */
    public final void putDraftFromProps(Bundle data, String startRoute) {
        Bundle bundle = new Bundle();
        JSONObject obj = JSON.parseObject(startRoute);
        JSONObject jsonObject = obj.getJSONObject("draftParams");
        if (jsonObject != null) {
            bundle.putInt("status", 3);
            bundle.putInt("articleId", jsonObject.getIntValue("articleId"));
            bundle.putInt("articleType", jsonObject.getIntValue("articleType"));
            bundle.putInt("userId", jsonObject.getIntValue("userId"));
            bundle.putLong("addTime", jsonObject.getLong("addTime"));
            bundle.putLong("lastUpdateTime", jsonObject.getLong("lastUpdateTime"));
            bundle.putInt("cv", jsonObject.getIntValue("cv"));
            bundle.putInt("v", jsonObject.getIntValue("v"));
            bundle.putString("articleContent", jsonObject.getString("articleContent"));
            bundle.putString("title", jsonObject.getString("title"));
            bundle.putString("brief", StringUtils.getStringOrEmpty(jsonObject, "brief"));
        }
        data.putBundle("draft", bundle);
    }

    /**
     * Copies the tracking fields from params into the launch bundle, then reports event "1103" as
     * a comma-joined string. With null params, nothing is copied and nothing is reported.
     */
    public void setSearchTraceId(int articleId, Bundle data, HashMap<String, Object> params) {
        if (data != null && params != null) {
            try {
                if (params.containsKey("searchTraceId")) {
                    data.putString("searchTraceId", String.valueOf(params.get("searchTraceId")));
                }
                String recommendSource = "";
                if (params.containsKey("recommendSource")) {
                    recommendSource = String.valueOf(params.get("recommendSource"));
                    data.putString("recommendSource", recommendSource);
                }
                if (params.containsKey("sourceType")) {
                    // The Integer casts throw if a value has another type. The exception is caught
                    // below, so later fields and the report are skipped.
                    int sourceType = (Integer) params.get("sourceType");
                    data.putInt("sourceType", sourceType);
                }

                if (params.containsKey("categoryId")) {
                    int categoryId = (Integer) params.get("categoryId");
                    data.putInt("categoryId", categoryId);
                }

                int appScene = 0;
                // jumpToBreakPoint takes priority: it fixes the scene to 233 under the key
                // "appSceneType". An explicit appSceneType is written under the key "appScene"
                // instead.
                if (params.containsKey("jumpToBreakPoint")) {
                    String jumpToBreakPoint = String.valueOf(params.get("jumpToBreakPoint"));
                    data.putString("jumpToBreakPoint", jumpToBreakPoint);
                    data.putInt("appSceneType", 233);
                    appScene = 233;
                } else if (params.containsKey("appSceneType")) {
                    int appSceneType = (Integer) params.get("appSceneType");
                    data.putInt("appScene", appSceneType);
                    appScene = appSceneType;
                }

                // Example: articleId 42, recommendSource "feed" and appSceneType 7 give
                // "/articles,42,feed,7". With neither scene key present, the last field is 0.
                String moreData = "/articles" + "," + articleId + ","
                        + recommendSource + ","
                        + appScene;

                Analytics.reportEvent("1103", moreData);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}

/*
 * React Native module "RNBridgeDialogUtil" for JS to persist reading data. It adds read-history
 * rows through AccountManager and caches article JSON in AppPrefs keyed by articleId, with state 0
 * from cacheArticle and state 1 from offlineArticle. getArticleFromLocal returns that JSON with a
 * status code. Offline articles are also stored through AccountManager. Drafts are saved and
 * deleted through DraftManager, keyed by their creation time.
 */
package com.talbezo.tanke.react.bridge;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mywritepage.DraftManager;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;

import java.util.HashMap;

import app.page.type.DraftStatus;
import app.model2.RankedItem;
import app.model2.TimedItem;
import app.util.AppPrefs;
import app.util.StringUtils;

import app.database.migration.AccountManager;

public class RNBridgeDialogUtil extends ReactContextBaseJavaModule {

    public RNBridgeDialogUtil(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNBridgeDialogUtil";
    }

    @ReactMethod
    public void addReadHistory(ReadableMap _item) {
        try {
            // Each key present in the map is copied into a differently named RankedItem property,
            // and absent keys keep their defaults. articleIsVip and articleVipEndTime arrive as
            // strings and go through StringUtils.parseInt.
            RankedItem item = new RankedItem();

            if (_item.hasKey("articleId")) item.setRank(_item.getInt("articleId"));
            if (_item.hasKey("brief")) item.setAuthor(_item.getString("brief"));
            if (_item.hasKey("title")) item.setTitle(_item.getString("title"));
            if (_item.hasKey("articleIsVip")) item.setLevel(StringUtils.parseInt(_item.getString("articleIsVip")));
            if (_item.hasKey("articleVipEndTime")) item.setUpdateTime(StringUtils.parseInt(_item.getString("articleVipEndTime")));

            if (_item.hasKey("audio")) item.setType(_item.getInt("audio"));
            if (_item.hasKey("nickName")) item.setSummary(_item.getString("nickName"));
            item.setIndex(0);
            item.setTimestamp(System.currentTimeMillis());

            AccountManager.getInstance().insertHistory(item);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void cacheArticle(String jsonStr) {
        try {
            JSONObject jsonObject = JSON.parseObject(jsonStr);

            // JSON without articleId is not cached. Cached JSON gets state 0, which
            // getArticleFromLocal reports as status 0.
            if (!jsonObject.containsKey("articleId"))
                return;

            AppPrefs.saveDialogDownload(jsonStr, String.valueOf(jsonObject.getIntValue("articleId")), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void deleteLocalDraft(double createTime) {
        // The JS number is truncated to long so it matches the addTime that offlineDraft saved.
        new DraftManager(TankeApplication.getInstance()).deleteDraftByAddTime((long) createTime);
    }

    @ReactMethod
    public void getArticleFromLocal(final int articleId, final Callback callBack) {
        try {
            // Blank stored JSON gives ("fail", 0). Stored JSON with state 0 or -1 gives (json, 0),
            // and state 1 gives (json, 3). Any other state leaves the callback uncalled.
            if (StringUtils.isBlank(AppPrefs.getDialogDownload(articleId))) {
                callBack.invoke("fail", 0);
            } else {
                switch (AppPrefs.getDialogDownloadState(articleId)) {
                    case 0: callBack.invoke(AppPrefs.getDialogDownload(articleId), 0);
                        break;
                    case -1: callBack.invoke(AppPrefs.getDialogDownload(articleId), 0);
                        break;
                    case 1: callBack.invoke(AppPrefs.getDialogDownload(articleId), 3);
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void offlineArticle(String jsonStr, ReadableArray pictures, final Callback callBack) {
        // A null string, or JSON without articleId, returns without calling the callback.
        if (jsonStr == null)
            return;

        try {
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            if (!jsonObject.containsKey("articleId"))
                return;


            // The state-1 cache entry is written before the database insert, so it stays even when
            // addOfflineArticle returns false.
            AppPrefs.saveDialogDownload(jsonStr, String.valueOf(jsonObject.getIntValue("articleId")), 1);

            TimedItem item = new TimedItem();
            UserInfo user = UserInfo.getInstance();
            // kind is the user id, or -1 when no user is logged in.
            item.setKind(user.isLogin() ? user.userId : -1);
            // The cast needs articleId to have been parsed as an Integer; any other type throws,
            // is caught below and reported as "fail".
            item.setIndex((Integer) jsonObject.get("articleId"));
            item.setPosition(0);
            item.setName(String.valueOf(jsonObject.get("title")));
            item.setUrl(String.valueOf(jsonObject.get("brief")));
            item.setTime(System.currentTimeMillis());
            // The VIP rank and end time are copied only when articleIsVip is non-zero.
            if (jsonObject.getIntValue("articleIsVip") != 0) {
                item.setRank(jsonObject.getIntValue("articleIsVip"));
                item.setDuration(jsonObject.getLongValue("articleVipEndTime"));
            }

            if (AccountManager.getInstance().addOfflineArticle(item))
                callBack.invoke("success");
            else
                callBack.invoke("fail");
        } catch (Exception ex) {
            ex.printStackTrace();
            callBack.invoke("fail");
        }

    }

    @ReactMethod
    public void offlineDraft(ReadableMap data, final Callback callBack) {

        if (data == null)
            return;

        try {
            HashMap<String, Object> _data = data.toHashMap();

            DraftManager mgr = new DraftManager(TankeApplication.getInstance());

            MyDraftDataModel draftData = new MyDraftDataModel();
            draftData.articleType = (0);
            // toHashMap delivers JS numbers as Double, hence the unbox-then-cast to long. Without
            // createTime the current time is used, and that value is the key deleteLocalDraft
            // later matches.
            draftData.addTime = _data.containsKey("createTime") ? (long)(double)(Double) _data.get("createTime") : System.currentTimeMillis();
            draftData.setStatus(DraftStatus.Draft.getValue());

            // A missing key becomes the text "null" here, because String.valueOf turns null into
            // "null".
            draftData.articleContent = String.valueOf(_data.get("articleContent"));
            draftData.title = String.valueOf(_data.get("title"));

            if (data.hasKey("articleId")) draftData.articleid = data.getInt("articleId");
            if (data.hasKey("userId")) draftData.userId = data.getInt("userId");
            if (data.hasKey("cv")) draftData.cv = (data.getInt("cv"));
            if (data.hasKey("v")) draftData.v = (data.getInt("v"));

            mgr.saveDraft(draftData, null, null);

            callBack.invoke("success");
        } catch (Exception ex) {
            ex.printStackTrace();
            callBack.invoke("fail");
        }

    }

    /**
     * 把dialogDetail中的键值提到外层，并删除dialogDetail这个key
     */
    public void outTheDialogDetailInJson(JSONObject jsonObject) {
        // Inner keys overwrite outer ones. For example, {"a":1,"dialogDetail":{"a":3,"b":2}}
        // becomes {"a":3,"b":2}.
        if (jsonObject != null && jsonObject.containsKey("dialogDetail")) {
            JSONObject dialogDetail = jsonObject.getJSONObject("dialogDetail");
            for (String key : dialogDetail.keySet())
                jsonObject.put(key, dialogDetail.get(key));

            jsonObject.remove("dialogDetail");
        }
    }

}

/*
 * Fetches one draft from the server, turns the reply into a MyDraftDataModel and reports the
 * outcome through the callback given to loadDraft. Replies and network errors go through
 * parseDraftResponse or handleDraftFailure, and both route failures into handleErrorCode, which
 * shows a toast or the logout alert and then calls onFailure. deleteDraft is separate: it takes
 * its own callback and reports only a publish count.
 */
package advert;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;

import api.ResponseCallback;
import api.Result;

import app.api.ArticleApi2;
import app.api.CallbackContracts.SingleResultCallback;
import app.util.AppLog;
import app.util.CommonUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import org.apache.http.HttpException;

import toast.ToastUtils;
import toast.ToastUtils.ToastType;

/**
 * 获取草稿
 */

public class DraftLoader {

    public Context context;
    /**
     * Set by each loadDraft call and read when the reply arrives, so a later call replaces the
     * callback that an earlier, still pending request will report to.
     */
    public SingleResultCallback<MyDraftDataModel> draftCallback;

    public DraftLoader(Context context) {
        this.context = context;
    }

    public void loadDraft(final int articleId, final SingleResultCallback<MyDraftDataModel> callback) {
        this.draftCallback = callback;

        ArticleApi2.loadArticle(articleId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                handleDraftFailure(e, s);
            }

            @Override
            public void onResponse(Result<String> result) {
                parseDraftResponse(result);
            }
        });
    }

    public final void parseDraftResponse(Result<String> result) {
        try {
            JSONObject json = JSON.parseObject(result.data);
            // A null reply body or a reply without success true takes the error branch.
            if (json != null && json.getBooleanValue("success")) {
                MyDraftDataModel model = null;

                // A successful reply without a usable articleinfo object still reports success,
                // with a null model.
                if (json.containsKey("articleinfo")) {
                    JSONObject articleInfo = json.getJSONObject("articleinfo");
                    if (articleInfo != null) {
                        model = new MyDraftDataModel(articleInfo);
                    }
                }

                if (draftCallback != null) {
                    draftCallback.onSuccess(model);
                }
            } else {
                // The code comes from error.code when an error object is present; otherwise it
                // stays 0, which shows the generic failure toast.
                int errCode = 0;
                if (json != null && json.containsKey("error")) {
                    errCode = json.getJSONObject("error").getIntValue("code");
                }
                handleErrorCode(errCode);
            }
        } catch (JSONException e) {
            // Parse exceptions show the generic failure toast and report code 0 to the callback.
            e.printStackTrace();
            handleErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            handleErrorCode(0);
        }
    }

    /**
     * The exception and message are ignored; every network error is reported as code 0.
     */
    public final void handleDraftFailure(HttpException e, String s) {
        // 获取草稿失败
        handleErrorCode(0);
    }

    /**
     * 5003 shows the logout alert, 5113 means the draft no longer exists, and any other code,
     * including 0, shows the generic failure string. The code then goes to the callback's
     * onFailure.
     */
    public final void handleErrorCode(int errorCode) {
        if (errorCode == 5003) {
            TankeApplication.instance().logoutAlert(CommonUtils.findActivity(context));
        } else if (errorCode == 5113) {
            // 该草稿不存在
            ToastUtils.showToast(context, "草稿已被删除", ToastType.Clear);
        } else {
            ToastUtils.showToast(context, context.getResources().getString(R.string.tip_getdraft_failure), ToastType.Clear);
        }
        if (draftCallback != null) {
            draftCallback.onFailure(errorCode);
        }
    }

    /**
     * Requests the article with ArticleApi2.getArticle; the callback gets publishNum only when the
     * reply has success true and contains that key. A network error or any other reply is only
     * logged or dropped, and the callback is not called.
     */
    public void deleteDraft(final int articleId, final SingleResultCallback<Integer> callback) {
        ArticleApi2.getArticle(articleId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                AppLog.errorWithCaller("删除草稿失败");
            }

            @Override
            public void onResponse(Result<String> result) {
                AppLog.info("tag6","删除草稿成功" + result.data);
                try {
                    JSONObject json = JSON.parseObject(result.data);
                    if (json != null && json.getBooleanValue("success") && json.containsKey("publishNum")) {
                        int pNum = json.getIntValue("publishNum");
                        if (callback != null) {
                            callback.onSuccess(pNum);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

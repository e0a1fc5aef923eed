package advert;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;

import org.apache.http.HttpException;

import java.util.ArrayList;

import api.ResponseCallback;
import api.Result;
import app.api.ArticleApi2;
import app.api.CallbackContracts;
import app.util.ResponseErrorHandler;

/**
 * Sends an article of the author to the server (ArticleApi2.saveArticleDraft, /v4/articles):
 * saveDraft keeps it as a draft on the server, submit publishes it with the publish settings.
 * The answer's "article" comes back as the saved draft (with its id), "pics" as the URLs of its
 * pictures and "complete" as the third value; an error answer goes to onError(code) after the
 * common error handling, a failed request to onFailure.
 */
public class DraftSubmitter {

    private final Context context;

    public DraftSubmitter(Context context) {
        this.context = context;
    }

    /** Saves the draft on the server; pics is the JSON list of its uploaded pictures ("" for none). */
    public void saveDraft(MyDraftDataModel draft, String pics, int type, boolean isVip,
                          CallbackContracts.TripleResultCallback<MyDraftDataModel, ArrayList<String>, Integer> callback) {
        send(draft, true, pics, false, false, false, false, 0, 0, 0, 0, isVip, false,
                -1, false, -1, -1, type, callback);
    }

    /**
     * Publishes the draft. The four flags say what an adaptation may change (title, photos,
     * content, joining a dialog); isVip and acceptNotVip the VIP choice; advertStatus, coinNum and
     * aiDeclare are left out when negative.
     */
    public void submit(MyDraftDataModel draft, boolean canEditTitle, boolean canEditPhoto,
                       boolean canEditContent, boolean canEditJoinDialog,
                       double latitude, double longitude, double altitude, int authorType,
                       CallbackContracts.TripleResultCallback<MyDraftDataModel, ArrayList<String>, Integer> callback,
                       boolean isVip, boolean acceptNotVip, int advertStatus, boolean isClassicsVip,
                       int coinNum, int aiDeclare) {
        send(draft, false, null, canEditTitle, canEditPhoto, canEditContent, canEditJoinDialog,
                latitude, longitude, altitude, authorType, isVip, acceptNotVip, advertStatus,
                isClassicsVip, coinNum, aiDeclare, 0, callback);
    }

    private void send(MyDraftDataModel draft, boolean isPost, String pics, boolean canEditTitle,
                      boolean canEditPhoto, boolean canEditContent, boolean canEditJoinDialog,
                      double latitude, double longitude, double altitude, int authorType,
                      boolean isVip, boolean acceptNotVip, int advertStatus, boolean isClassicsVip,
                      int coinNum, int aiDeclare, int type,
                      final CallbackContracts.TripleResultCallback<MyDraftDataModel, ArrayList<String>, Integer> callback) {
        if (draft == null) {
            return;
        }
        ArticleApi2.saveArticleDraft(draft.title, draft.brief, draft.articleContent, isPost,
                pics, draft.coverInfo, draft.articleid,
                canEditTitle, canEditPhoto, canEditContent, canEditJoinDialog,
                longitude, latitude, altitude, authorType, draft.categoryId, draft.getSubjectId(),
                draft.getSaveTagString(), draft.getCustomizeTagString(), isVip, acceptNotVip,
                draft.getAuthorTells(), draft.activityWaId, type, advertStatus, isClassicsVip, coinNum,
                aiDeclare, new ResponseCallback<String>() {
                    @Override
                    public void onResponse(Result<String> result) {
                        if (callback == null) {
                            return;
                        }
                        JSONObject json;
                        try {
                            json = JSON.parseObject(result.data);
                        } catch (RuntimeException e) {
                            json = null;
                        }
                        if (!ResponseErrorHandler.handleResponseError(json, callback::onError)) {
                            return;
                        }
                        JSONObject article = json.getJSONObject("article");
                        MyDraftDataModel saved = article == null ? null : new MyDraftDataModel(article);
                        ArrayList<String> urls = new ArrayList<>();
                        JSONArray picList = json.getJSONArray("pics");
                        if (picList != null) {
                            for (int i = 0; i < picList.size(); i++) {
                                urls.add(picList.getString(i));
                            }
                        }
                        callback.onSuccess(saved, urls, json.getIntValue("complete"));
                    }

                    @Override
                    public void onError(HttpException error, String msg) {
                        if (callback != null) {
                            callback.onFailure(error, msg);
                        }
                    }
                });
    }
}

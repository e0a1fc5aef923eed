/*
 * Fetches subject data through SubjectFollowApi and turns the JSON replies into SubjectModel lists
 * or follow results for the caller's callbacks. A single loading flag acts as a busy guard.
 * loadSubjectDetailPage, loadSubjectList and both request methods refuse to start while it is set,
 * showing a toast and calling onEmpty or onCancel; otherwise they set it before the request and
 * clear it in both network callbacks. loadSubjectPage and loadMockSubjects skip that guard. Detail
 * and page replies share the subject field, so a detail loaded first also receives the article
 * pages parsed after it.
 */
package app.subject;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.valdazo.tanke.ui.attention.subject.SubjectModel;

import api.Result;
import api.ResponseCallback;

import java.util.ArrayList;

import app.api.SubjectFollowApi;
import app.util.AppLog;
import app.util.CommonUtils;

import org.apache.http.HttpException;

import subscription.SubjectCallback;

public class SubjectLoader {
    /**
     * Last subject parsed from a detail or page reply. Later page replies replace only its article
     * page list, and nothing in this class sets it back to null.
     */
    public SubjectModel subject;
    /**
     * Busy flag shared by all loads; set before guarded requests and cleared when their replies or
     * errors arrive.
     */
    public boolean loading = false;

    /**
     * startIndex is the first index and count the number of items. Results arrive later on the
     * main thread, never on the calling thread. This method neither checks nor sets `loading`.
     */
    public final void loadMockSubjects(int startIndex, int count, SubjectListCallback subjectListCallback) {
        new Thread(new SubjectLoader$MockSubjectTask(this, subjectListCallback, startIndex, count)).start();
    }

    /**
     * Does not check or set `loading`, but clears it when the request ends. offset is echoed back as
     * the page and pageSize as the page size.
     */
    public void loadSubjectPage(int orderType, int subjectId, int offset, int pageSize, final SubjectPageCallback subjectPageCallback) {
        // The API takes offset and pageSize before orderType, a different order from this method's
        // parameters.
        SubjectFollowApi.getSubjectArticles(subjectId, offset, pageSize, orderType, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException httpException, String msg) {
                SubjectLoader.this.loading = false;
                if (subjectPageCallback != null) {
                    // Network failures are reported as code 1 with the requested offset.
                    subjectPageCallback.onError2(offset, 1);
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                SubjectLoader.this.loading = false;
                SubjectLoader.this.parseSubjectPage(offset, pageSize, result.data, subjectPageCallback);
            }
        });
    }

    public void loadSubjectDetailPage(int orderType, int subjectId, int offset, int pageSize, final SubjectPageCallback subjectPageCallback, boolean isSaowenPage) {
        // A busy loader answers onEmpty(0) and drops the call rather than queueing it.
        if (this.loading) {
            CommonUtils.showShortToast("数据加载中...");
            if (subjectPageCallback != null) {
                subjectPageCallback.onEmpty(0);
                return;
            }
            return;
        }
        this.loading = true;
        // Only subjectId goes to the server. offset and pageSize are only passed back through the
        // callback.
        SubjectFollowApi.getSubjectDetails(subjectId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException httpException, String msg) {
                SubjectLoader.this.loading = false;
                if (subjectPageCallback != null) {
                    subjectPageCallback.onError2(offset, 1);
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                SubjectLoader.this.loading = false;
                SubjectLoader.this.parseSubjectDetail(offset, pageSize, result.data, subjectPageCallback);
            }
        });
    }

    public void loadSubjectList(int offset, int pageSize, final SubjectListCallback subjectListCallback) {
        // Same busy guard: the call is dropped with onEmpty(0) while another load is running.
        if (this.loading) {
            CommonUtils.showShortToast("数据加载中...");
            if (subjectListCallback != null) {
                subjectListCallback.onEmpty(0);
                return;
            }
            return;
        }
        this.loading = true;
        SubjectFollowApi.getSubjects(offset, pageSize, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException httpException, String msg) {
                SubjectLoader.this.loading = false;
                if (subjectListCallback != null) {
                    subjectListCallback.onError2(offset, 1);
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                SubjectLoader.this.loading = false;
                SubjectLoader.this.parseSubjectList(offset, pageSize, result.data, subjectListCallback);
            }
        });
    }

    public void requestSubjectDetail(int subjectId, final SubjectCallback subjectCallback) {
        // While busy, the caller gets onCancel and no request is sent.
        if (this.loading) {
            CommonUtils.showShortToast("数据加载中...");
            if (subjectCallback != null) {
                subjectCallback.onCancel();
                return;
            }
            return;
        }
        this.loading = true;
        SubjectFollowApi.followSubject(subjectId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException httpException, String msg) {
                SubjectLoader.this.loading = false;
                if (subjectCallback != null) {
                    // Network failures report the arguments (true, 1, 0).
                    subjectCallback.onSubjectError(true, 1, 0);
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                SubjectLoader.this.loading = false;
                // A successful reply reaches the caller as onSubjectSuccess(false).
                SubjectLoader.this.handleSimpleResponse(result.data, subjectCallback);
            }
        });
    }

    public void requestSubjectAction(int subjectId, final SubjectCallback subjectCallback) {
        // Same busy guard as requestSubjectDetail: onCancel and no request while another load is
        // running.
        if (this.loading) {
            CommonUtils.showShortToast("数据加载中...");
            if (subjectCallback != null) {
                subjectCallback.onCancel();
                return;
            }
            return;
        }
        this.loading = true;
        // Sends the subject id with a second argument of 0.
        SubjectFollowApi.setFollowScene(subjectId, 0, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException httpException, String msg) {
                SubjectLoader.this.loading = false;
                if (subjectCallback != null) {
                    subjectCallback.onSubjectError(true, 1, 0);
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                SubjectLoader.this.loading = false;
                // Success is reported as onSubjectSuccess(true); failures carry the server's code
                // and max.
                SubjectLoader.this.handleActionResponse(result.data, subjectCallback);
            }
        });
    }

    /**
     * page is the request offset and is passed back unchanged in every callback.
     */
    public final void parseSubjectList(int page, int pageSize, String rep, SubjectListCallback subjectListCallback) {
        if (rep != null) {
            try {
                new JSONObject();
                JSONObject jsonObject = JSON.parseObject(rep);
                if (jsonObject != null) {
                    // A missing or false success field takes the error branch. If there is no
                    // error object, control falls through to the generic onError2(page, 1) at the
                    // end.
                    if (!jsonObject.containsKey("success") || !jsonObject.getBoolean("success")) {
                        JSONObject error = jsonObject.getJSONObject("error");
                        if (error != null && subjectListCallback != null) {
                            subjectListCallback.onError2(page, error.getIntValue("code"));
                            return;
                        }
                    } else if (jsonObject.containsKey("subjects")) {
                        JSONArray subjectArr = jsonObject.getJSONArray("subjects");
                        ArrayList<SubjectModel> dataList = new ArrayList();
                        // Null entries are skipped. A missing or empty array still gives onSuccess
                        // with an empty list.
                        if (!(subjectArr == null || subjectArr.size() <= 0)) {
                            for (int i = 0; i < subjectArr.size(); i++) {
                                JSONObject subjectObj = subjectArr.getJSONObject(i);
                                if (subjectObj != null) {
                                    dataList.add(new SubjectModel(subjectObj));
                                }
                            }
                        }
                        if (subjectListCallback != null) {
                            subjectListCallback.onSuccess(page, pageSize, dataList);
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                }
            } catch (Exception e) {
                // Parse failures are logged with the raw reply, then reported as onError2(page,
                // 1).
                AppLog.logException(e, rep);
            }
        }
        // Reached for a null reply, an unparsable one, or a failure reply without an error object.
        if (subjectListCallback != null) {
            subjectListCallback.onError2(page, 1);
        }
    }

    public void parseSubjectDetail(int offset, int pageSize, String rep, SubjectPageCallback subjectPageCallback) {
        if (rep != null) {
            try {
                new JSONObject();
                JSONObject jsonObject = JSON.parseObject(rep);
                if (jsonObject != null) {
                    // This parser has no closing fallback. A null reply, a parse failure, or a
                    // failure reply without an error object ends with no callback.
                    if (!jsonObject.containsKey("success") || !jsonObject.getBoolean("success")) {
                        JSONObject error = jsonObject.getJSONObject("error");
                        if (error != null) {
                            if (subjectPageCallback != null) {
                                // The page is reported as 0 here, not as offset.
                                subjectPageCallback.onError2(0, error.getIntValue("code"));
                            }
                        }
                    } else {
                        if (jsonObject.containsKey("subject")) {
                            JSONObject subjectObj = jsonObject.getJSONObject("subject");
                            if (subjectObj != null) {
                                // A successful reply without a usable subject object keeps the
                                // subject parsed earlier, which may be null.
                                this.subject = new SubjectModel(subjectObj, false);
                            }
                        }
                        ArrayList<SubjectModel> arrayList = new ArrayList<>();
                        // The list always holds exactly one element, the shared subject.
                        arrayList.add(this.subject);
                        subjectPageCallback.onDetailLoaded(offset, pageSize, arrayList);
                    }
                }
            } catch (Exception e) {
                AppLog.logException(e, rep);
            }
        }
    }

    /**
     * offset is passed back unchanged to every callback.
     */
    public void parseSubjectPage(int offset, int pageSize, String rep, SubjectPageCallback subjectPageCallback) {
        if (rep != null) {
            try {
                new JSONObject();
                JSONObject jsonObject = JSON.parseObject(rep);
                if (jsonObject != null) {
                    if (!jsonObject.containsKey("success") || !jsonObject.getBoolean("success")) {
                        JSONObject error = jsonObject.getJSONObject("error");
                        if (error != null) {
                            if (subjectPageCallback != null) {
                                subjectPageCallback.onError2(offset, error.getIntValue("code"));
                                return;
                            }
                        }
                    } else {
                        // The whole reply is parsed as a page model. If a subject already exists
                        // from a detail load, only its article page list is replaced, so its other
                        // details stay.
                        SubjectModel subjectModel = new SubjectModel(jsonObject, true);
                        if (this.subject != null) {
                            this.subject.setSubjectPageModelList(subjectModel.getSubjectPageModelList());
                        } else {
                            this.subject = subjectModel;
                        }
                        if (this.subject != null && subjectPageCallback != null) {
                            ArrayList<SubjectModel> arrayList = new ArrayList<>();
                            arrayList.add(this.subject);
                            subjectPageCallback.onPageLoaded(offset, pageSize, arrayList);
                            this.loading = false;
                            return;
                        }
                        // A successful reply with no callback returns without reporting anything.
                        return;
                    }
                }
            } catch (Exception e) {
                AppLog.logException(e, rep);
            }
        }
        // Reached for a null reply, an unparsable one, or a failure reply without an error object;
        // reported as code 1.
        if (subjectPageCallback != null) {
            subjectPageCallback.onError2(offset, 1);
        }
    }

    public final void handleSimpleResponse(String rep, SubjectCallback subjectCallback) {
        if (rep != null) {
            try {
                new JSONObject();
                JSONObject jsonObject = JSON.parseObject(rep);
                // Success needs a success field that is true. Anything else, including a parse
                // failure, ends in onSubjectError(false, 1, 0).
                if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                    if (subjectCallback != null) {
                        // Success is reported with false here, while handleActionResponse passes
                        // true.
                        subjectCallback.onSubjectSuccess(false);
                    }
                    return;
                }
            } catch (Exception e) {
                AppLog.logException(e, rep);
            }
        }
        if (subjectCallback != null) {
            subjectCallback.onSubjectError(false, 1, 0);
        }
    }

    // Reports the server's "max" value and error code on failure; defaults to code 1.
    public final void handleActionResponse(String rep, SubjectCallback subjectCallback) {
        // succeeded marks success so the final error call is skipped. max holds "max" and code the
        // error code.
        boolean succeeded = false;
        int max = 0;
        int code = 1;
        if (rep != null) {
            try {
                new JSONObject();
                JSONObject jsonObject = JSON.parseObject(rep);
                if (jsonObject != null) {
                    if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                        if (subjectCallback != null) {
                            subjectCallback.onSubjectSuccess(true);
                        }
                        succeeded = true;
                    } else {
                        // Example: a reply with success false, max 5 and error code 3 ends in
                        // onSubjectError(true, 3, 5). A null or unparsable reply gives (true, 1,
                        // 0).
                        max = jsonObject.containsKey("max") ? jsonObject.getIntValue("max") : 0;
                        if (jsonObject.containsKey("error")) {
                            JSONObject error = jsonObject.getJSONObject("error");
                            if (error != null) {
                                // fastjson's getIntValue returns 0 for a missing code, so an error
                                // object without one reports code 0.
                                code = error.getIntValue("code");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                AppLog.logException(e, rep);
            }
        }
        if (!succeeded && subjectCallback != null) {
            subjectCallback.onSubjectError(true, code, max);
        }
    }

    /**
     * Used by loadSubjectList and the mock loader. offset echoes the request's offset or start
     * index.
     */
    public interface SubjectListCallback {
        void onError2(int offset, int code);

        void onSuccess(int offset, int pageSize, ArrayList<SubjectModel> list);
        void onEmpty(int offset);
        
    }

    /**
     * Used by the detail and page loads. onDetailLoaded and onPageLoaded each receive a
     * one-element list holding the shared subject.
     */
    public interface SubjectPageCallback {
        void onEmpty(int offset);
        void onError2(int offset, int code);

        void onDetailLoaded(int offset, int pageSize, ArrayList<SubjectModel> list);
        void onPageLoaded(int offset, int pageSize, ArrayList<SubjectModel> list);

    }
}

/*
 * Wraps SubjectApi.listSubjects for one page and turns its string body into a TagFilterCallback
 * result. The body is parsed with fastjson, each non-null entry of the subjects array becomes a
 * SubjectModel, and the list goes to onSuccessGetData. Error code 0 marks a body that fails the
 * checks or throws while being read; code 1 marks a transport error.
 */
package app.tagfilter;

import api.Result;
import api.ResponseCallback;
import app.api.SubjectApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;

import java.util.ArrayList;

import org.apache.http.HttpException;

/**
 * Loads one page of the subject list (/subjects) for the tag-filter pages. A network error, a
 * body with "success" false or one that cannot be read reports onFaildGetData; a body without
 * "subjects" gives an empty list.
 */
public class TagFilterRequest {

    public interface TagFilterCallback {
        void onSuccessGetData(ArrayList<SubjectModel> subjects);

        void onFaildGetData(int errorCode);

        void onCancleGetData();
    }

    /**
     * A null callback returns before any request is made, since every outcome is reported only
     * through it; offset, limit and type are passed to the API unchanged.
     */
    public void getSubjects(String token, int offset, int limit, int type, final TagFilterCallback callback) {
        if (callback == null) {
            return;
        }
        SubjectApi.listSubjects(token, offset, limit, type, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> response) {
                try {
                    JSONObject json = JSON.parseObject(response.data);
                    // A missing "success" key counts as success, and only an explicit false fails:
                    // {"subjects":[]} reaches onSuccessGetData with an empty list, while
                    // {"success":false} gives onFaildGetData(0).
                    if (json == null || (json.containsKey("success") && !json.getBooleanValue("success"))) {
                        callback.onFaildGetData(0);
                        return;
                    }
                    ArrayList<SubjectModel> subjects = new ArrayList<>();
                    JSONArray array = json.getJSONArray("subjects");
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            // Null slots in the array are skipped, so the list can be shorter than
                            // the array.
                            if (object != null) {
                                subjects.add(new SubjectModel(object));
                            }
                        }
                    }
                    callback.onSuccessGetData(subjects);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFaildGetData(0);
                }
            }

            @Override
            public void onError(HttpException e, String msg) {
                // The exception and message are dropped; only code 1 reaches the caller.
                callback.onFaildGetData(1);
            }
        });
    }
}

package com.valdazo.tanke.ui.otherpage.relatedauthor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import api.ResponseCallback;
import api.Result;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.api.IntroductionApi;

/**
 * Requests related authors and passes the parsed list to the listener, which is read only when a
 * response arrives.
 */
public final class RelatedAuthorLoader {

    @Nullable
    public OnAuthorsLoadedListener listener;

    public final void loadRelatedAuthors(final int type, final int pageNumber, final int pageSize) {
        IntroductionApi.requestRcmdAuthors(type, pageNumber, pageSize, new ResponseCallback<String>() {
            @Override
            public void onError(@NotNull HttpException error, @Nullable String errorString) {
            }

            @Override
            public void onResponse(@NotNull Result<String> responseInfo) {
                // An empty response body is dropped, and the listener is not called.
                if (!CommonUtils.isEmpty(responseInfo.data)) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(responseInfo.data);
                        if (jsonObject != null) {
                            Boolean success = jsonObject.getBoolean("success");
                            // The listener is called only when "success" is true; any other
                            // response is ignored.
                            if (success) {
                                // The listener is read at response time, so whichever listener is
                                // set when the reply lands gets the result.
                                OnAuthorsLoadedListener listener = getListener();
                                if (listener != null) {
                                    listener.onAuthorsLoaded(parseAuthors(jsonObject));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public final void setListener(@Nullable OnAuthorsLoadedListener onAuthorsLoadedListener) {
        listener = onAuthorsLoadedListener;
    }

    /**
     * Always returns a new list. It is empty when jsonObject is null or has no "authors" key.
     */
    public final List<RelatedAuthorModel> parseAuthors(JSONObject jsonObject) {
        List<RelatedAuthorModel> authors = new ArrayList<>();
        if ((jsonObject != null ? jsonObject.containsKey("authors") : false)) {
            // If one entry throws, the entries parsed before it are kept and the rest are left
            // out.
            try {
                JSONArray itemsArray = jsonObject.getJSONArray("authors");
                int count = itemsArray.size();
                for (int i = 0; i < count; i++) {
                    // Each array element is turned back into a string and parsed into a model.
                    RelatedAuthorModel model = JSON.parseObject(itemsArray.getJSONObject(i).toString(), RelatedAuthorModel.class);
                    authors.add(model);
                }
            } catch (Exception e) {
                // ignore exception
            }
        }
        return authors;
    }

    @Nullable
    public final OnAuthorsLoadedListener getListener() {
        return listener;
    }

    public interface OnAuthorsLoadedListener {
        void onAuthorsLoaded(@NotNull List<RelatedAuthorModel> authors);
    }
}

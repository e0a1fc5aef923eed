/*
 * Adapts the dislike-list GET response to DislikeDataCallback. Each element of the "list" array
 * becomes a DislikeItemModel, and the resulting list is delivered in a map under one fixed key.
 * Transport errors and exceptions both end in onFailed(0).
 */
package app.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSON;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpException;
import org.jetbrains.annotations.Nullable;

import com.valdazo.tanke.ui.mainpage.dislike.DislikeItemModel;

import api.ResponseCallback;
import api.Result;
import app.util.ResponseErrorHandler;

public final class DislikeListCallback extends ResponseCallback<String> {

    public final DislikeDataCallback callback;

    public DislikeListCallback(DislikeDataCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onError(@Nullable HttpException e, @Nullable String errorStr) {
        this.callback.onFailed(0);
    }

    @Override
    public void onResponse(@Nullable Result<String> result) {
        try {
            JSONObject jsonObj = JSON.parseObject(result != null ? result.data : null);
            if (ResponseErrorHandler.handleResponseError(jsonObj, this.callback)) {
                // If handleResponseError returns false, neither onDataSuccessGet nor onFailed is
                // called from this class.
                JSONArray jArray = jsonObj.getJSONArray("list");
                ArrayList<DislikeItemModel> itemModelArray = new ArrayList();
                // A missing or null "list" still counts as success, delivered as an empty list.
                if (jArray != null) {

                    Iterator iterator = jArray.iterator();
                    while (iterator.hasNext()) {
                        Object jObjElement = iterator.next();
                        // Any element that is not an object makes the cast throw. The catch below
                        // then reports the whole page as failed.
                        itemModelArray.add(new DislikeItemModel((JSONObject) jObjElement));
                    }
                }

                HashMap<Object, Object> map = new HashMap();
                // Consumers must read the list under exactly this key.
                map.put("getAllDislikeBehavior", itemModelArray);
                this.callback.onDataSuccessGet(map);
            }
        } catch (Exception e) {
            // Code 0 here is the same as for a transport error, so the caller cannot tell a parse
            // failure from a network one.
            this.callback.onFailed(0);
        }
    }
}

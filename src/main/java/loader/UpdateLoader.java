package loader;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdazo.tanke.ui.mainpage.series.UpdataItemBean;

import org.apache.http.HttpException;

import java.util.ArrayList;
import java.util.List;

import api.ResponseCallback;
import api.Result;
import app.api.BookApi2;
import callback.FailureCallback;

/**
 * Loads a page of finished series (完结) for the serial page's "finished" tab through
 * BookApi2.getCompletedBooks. The books come as UpdataItemBean rows, like the update list.
 */
public class UpdateLoader {

    public interface LoadListener extends FailureCallback {
        /**
         * @param items the page's books, possibly empty
         * @param limit the page size the request was made with
         */
        void onUpdatesLoaded(List<UpdataItemBean> items, int limit);

        /**
         * For a load given up before its answer; this loader never gives one up.
         */
        void onGetHotKeysListCancel();
    }

    /**
     * A failed request reports -1, an answer without success -2, an unreadable answer 0.
     */
    public void loadUpdates(Context context, final int limit, int offset, int categoryId, final LoadListener listener) {
        BookApi2.getCompletedBooks(limit, offset, categoryId, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                if (listener == null) {
                    return;
                }
                try {
                    JSONObject json = JSON.parseObject(result.data);
                    if (json == null || !json.getBooleanValue("success")) {
                        listener.onFailed(-2);
                        return;
                    }
                    List<UpdataItemBean> items = new ArrayList<>();
                    JSONArray books = json.getJSONArray("books");
                    if (books != null) {
                        for (int i = 0; i < books.size(); i++) {
                            JSONObject book = books.getJSONObject(i);
                            if (book != null) {
                                items.add(new UpdataItemBean(book));
                            }
                        }
                    }
                    listener.onUpdatesLoaded(items, limit);
                } catch (Exception e) {
                    listener.onFailed(0);
                }
            }

            @Override
            public void onError(HttpException e, String msg) {
                if (listener != null) {
                    listener.onFailed(-1);
                }
            }
        });
    }
}

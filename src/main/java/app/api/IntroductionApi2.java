/*
 * Fetches a book's introductions with a GET to a v5 path built from the book id; unlike the static
 * API classes, this is an instance method.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;

import java.util.HashMap;

import api.ResponseCallback;
import api.RequestService;

public class IntroductionApi2 {
    public void getIntroductions(int bookId, ResponseCallback<String> callback) {
        // A zero id sends nothing, and the callback receives only onStart.
        if (bookId == 0) {
            if (callback != null) {
                callback.onStart();
            }
            return;
        }

        String url = TankeApplication.API_URL + "/v5/" + bookId + "/introductions";

        HashMap<String, String> params = new HashMap<>();

        RequestService.getInstance().sendGet(url, params, callback);
    }
}

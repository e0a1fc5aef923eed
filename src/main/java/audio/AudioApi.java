/*
 * Builds GET requests for the audio recommendation and audio detail endpoints under the
 * application's API base URL and passes them to the shared RequestService along with the caller's
 * callback. Both methods read the current user token from the UserInfo singleton and put it into a
 * string-to-string parameter map. A null token fails the Kotlin-style check before any request is
 * sent.
 */
package audio;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import api.RequestService;
import api.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import app.util.PageActions;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * 音频相关接口请求
 */
public final class AudioApi {
    /**
     * Shared instance; the class keeps no per-call state, so one instance serves every request.
     */
    @NotNull
    public final static AudioApi INSTANCE = new AudioApi();

    public final void fetchRecommendations(int offset,
                                           @NotNull String lastRcmdId,
                                           int limit,
                                           int history,
                                           @NotNull ResponseCallback<String> callBack) {
        Intrinsics.checkNotNullParameter(lastRcmdId, "lastRcmdId");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        UserInfo userInfo = UserInfo.getInstance();
        String url = TankeApplication.API_URL + "/audios/rcmd";
        Map params = new HashMap();
        String userToken = userInfo.getUserToken();
        // Throws if the stored token is null, so a request never goes out without a token.
        Intrinsics.checkNotNullExpressionValue(userToken, "userInfo.userToken");
        params.put("token", userToken);
        // The map carries only strings, so numeric paging values are sent in decimal form; for
        // example, offset 20 becomes "20".
        params.put("offset", String.valueOf(offset));
        params.put("lastRcmdId", lastRcmdId);
        params.put("limit", String.valueOf(limit));
        params.put("history", String.valueOf(history));
        RequestService.getInstance().sendGet(url, params, callBack);
    }


    public final void fetchAudioDetails(@NotNull String audioId,
                                        int collectionId,
                                        @NotNull ResponseCallback<String> callBack) {
        Intrinsics.checkNotNullParameter(audioId, "audioId");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        // Anything thrown while building or sending the request, including a failed token check,
        // is printed here and not rethrown.
        try {
            UserInfo userInfo = UserInfo.getInstance();
            String url = TankeApplication.API_URL + "/audios/" + audioId + "/details";
            Map params = new HashMap();
            String userToken = userInfo.getUserToken();
            Intrinsics.checkNotNullExpressionValue(userToken, "userInfo.userToken");
            params.put("token", userToken);
            params.put("userId", String.valueOf(PageActions.getCurrentUserId()));
            // collectionId is optional: zero or a negative value leaves the parameter out, so 0
            // sends no collectionId while 7 sends "7".
            if (collectionId > 0) {
                params.put("collectionId", String.valueOf(collectionId));
            }

            RequestService.getInstance().sendGet(url, params, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

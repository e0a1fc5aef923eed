/*
 * Sends the requests for the author's personal information: two GETs that read the profile and its
 * tasks, and a POST that submits the profile. Every request carries the current user's token from
 * UserInfo. The responses go straight to the caller's ResponseCallback without any parsing here.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mypage.AuthorPersonModel;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

public class AuthorInfoApi {
    public static final String SLASH = "/";

    /**
     * 获取作者个人信息
     */
    public static void requestAuthorInfo(final ResponseCallback responseCallback) {
        // The same /authorinfos path serves reading with GET here and submitting with POST in
        // submitAuthorInfo.
        String url = TankeApplication.API_URL + "/authorinfos";
        Map<String, String> params = new HashMap<String, String>();
        UserInfo userInfo = UserInfo.getInstance();
        params.put("token", userInfo.getUserToken());

        RequestService.getInstance().sendGet(url, params, responseCallback);
    }


    /**
     * 获取作者信息任务
     */
    public static void requestAuthorInfoTasks(final ResponseCallback responseCallback) {
        String url = TankeApplication.API_URL + "/authorinfotasks";
        Map<String, String> params = new HashMap<String, String>();
        UserInfo userInfo = UserInfo.getInstance();
        params.put("token", userInfo.getUserToken());

        RequestService.getInstance().sendGet(url, params, responseCallback);
    }

    /**
     * 请求提交
     */
    public static void submitAuthorInfo(AuthorPersonModel authorPersonModel, ResponseCallback responseCallback) {
        // A null model returns without sending anything or calling the callback, so the caller
        // gets no signal.
        if (authorPersonModel != null) {
            String url = TankeApplication.API_URL + "/authorinfos";
            Map<String, String> requestParams = new HashMap<>();
            UserInfo userInfo = UserInfo.getInstance();
            requestParams.put("token", userInfo.getUserToken());
            requestParams.put("trueName", authorPersonModel.getTrueName());
            // sex is converted with String.valueOf, so a value such as 1 is sent as "1"; the other
            // fields are passed as the model returns them.
            requestParams.put("sex", String.valueOf(authorPersonModel.getSex()));
            requestParams.put("mobilePhone", authorPersonModel.getMobilePhone());
            requestParams.put("idNumber", authorPersonModel.getIdNumber());
            requestParams.put("cardNumber", authorPersonModel.getCardNumber());
            requestParams.put("bank", authorPersonModel.getBank());
            requestParams.put("bankAddress", authorPersonModel.getBankAddress());
            RequestService.getInstance().sendPost(url, requestParams, responseCallback);
        }
    }
}

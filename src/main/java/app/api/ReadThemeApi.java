/*
 * Issues requests against API_URL through RequestService. One method sends a fixed GET for reading
 * themes with no parameters. The other is a generic helper: it builds the full URL from a path,
 * adds the stored token when asked, merges the caller's parameters and then chooses GET or POST.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

public class ReadThemeApi {

    public static void getReadThemes(final ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/readthemes";
        // An empty map is still passed, so this request carries no token or other parameters.
        HashMap<String,String> params = new HashMap<>();
        RequestService.getInstance().sendGet(url,params,callback);
    }


    /**
     * 请求接口
     * @param path 路径
     * @param isGet 是否是get请求
     * @param needToken 是否需要携带token
     * @param customParams 自定义参数
     * @param callback 回调
     * */
    public static void requestUrl(String path, boolean isGet, boolean needToken,Map<String,String> customParams, final ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + path;
        HashMap<String,String> params = new HashMap<>();
        if(needToken){
            params.put("token",UserInfo.getInstance().getUserToken());
        }

        if(customParams != null){
            // Custom parameters are merged after the token, so a "token" key in customParams
            // replaces the stored one.
            params.putAll(customParams);
        }

        if(isGet){
            RequestService.getInstance().sendGet(url, params, callback);
        }else {
            RequestService.getInstance().sendPost(url, params, callback);
        }

    }
}

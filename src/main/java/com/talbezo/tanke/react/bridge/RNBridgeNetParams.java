/*
 * Builds signed request parameters for JavaScript and returns them as a JSON string through a
 * promise. The common parameters, encoded first for POST, are merged with the caller's map and the
 * user token. The result is signed into "rqid", and for GET and DELETE the whole signed map is
 * then encoded. serverUrl is added last. isGetRequest carries the method choice through one call
 * and is reset after it.
 */
package com.talbezo.tanke.react.bridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import api.RequestService;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

class RNBridgeNetParams extends ReactContextBaseJavaModule {

    /**
     * POST leaves this false; GET and DELETE set it true; other methods leave it unchanged. It is
     * reset to false after each call.
     */
    private boolean isGetRequest;

    public RNBridgeNetParams(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module as "RNBridgeBaseAPI", not by its class name.
        return "RNBridgeBaseAPI";
    }


    @ReactMethod
    public void getBaseParams(ReadableMap param, Promise promise) {
        try {
            // A null param throws here, and the catch rejects the promise with the exception
            // message.
            Map inputParams = param.toHashMap();
            if (inputParams.containsKey("method")) {
                String requestMethod = (String) inputParams.get("method");
                if ("POST".equals(requestMethod)) {
                    isGetRequest = false;
                } else if ("GET".equals(requestMethod)) {
                    isGetRequest = true;
                } else if ("DELETE".equals(requestMethod)) {
                    isGetRequest = true;
                }
                // "requestKey" is dropped only when "method" is present. "method" itself stays in
                // the map and is signed.
                inputParams.remove("requestKey");
            }
            RequestService requestService = RequestService.getInstance();
            Map<String, String> baseParams = requestService.commonParams();
            Map<String, String> encryptRes = baseParams;
            // For POST, only the common parameters are encoded before merging. For GET and DELETE
            // they stay raw and the full map is encoded after signing.
            if (!isGetRequest) {
                encryptRes = requestService.encodeParamsWithFlag(baseParams, true);
            }
            Map<String, String> result = new HashMap<>();
            // Later puts win: caller keys override common ones, and the stored token overrides any
            // "token" sent from JavaScript.
            result.putAll(encryptRes);
            result.putAll(inputParams);
            result.put("token", UserInfo.getInstance().getUserToken());
            // The signature covers every entry except "rqid" and "serverUrl", which are added
            // afterwards.
            String r = requestService.signParamsWithFlag(result, true);
            result.put("rqid", r);
            if (isGetRequest) {
                result = requestService.encodeParamsWithFlag(result, true);
            }
            result.put("serverUrl", TankeApplication.API_URL);
            promise.resolve(JSON.toJSONString(result));
            // The flag is reset on both success and failure, so a call without "method" is treated
            // as POST.
            isGetRequest = false;
        } catch (Exception e) {
            isGetRequest = false;
            promise.reject(e.getMessage());
        }
    }


}

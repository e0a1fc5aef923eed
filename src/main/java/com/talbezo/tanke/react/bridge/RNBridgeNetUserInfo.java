/*
 * A React Native module that reads the UserInfo singleton for JavaScript. getUserInfo sends the
 * login state, profile fields and a coin count with a preferences fallback. getUserOtherInfo sends
 * account fields as strings, and logoutAlert hands the current activity to the application.
 */
package com.talbezo.tanke.react.bridge;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import app.util.AppPrefs;

public class RNBridgeNetUserInfo extends ReactContextBaseJavaModule {

    public RNBridgeNetUserInfo(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module as "RNBridgeUserUtil".
        return "RNBridgeUserUtil";
    }

    @ReactMethod
    public void getUserInfo(final Callback callback) {
        UserInfo userinfo = UserInfo.getInstance();
        // 添加返回的参数
        WritableMap writableMap = new WritableNativeMap();
        writableMap.putString("userToken", userinfo.getUserToken());
        // String.valueOf turns a null object field into the text "null".
        writableMap.putString("userId", String.valueOf(userinfo.userId));
        writableMap.putString("username", userinfo.getNickname());
        writableMap.putString("head", userinfo.getHead());
        writableMap.putBoolean("isLogIn", userinfo.isLogin());
        // 当金币为0的时候改用AppPrefs中的金币数
        writableMap.putInt("coinCount", userinfo.getCoinNum() == 0 ? (int) AppPrefs.getCoinCount() : userinfo.getCoinNum());
        callback.invoke(writableMap);
    }

    @ReactMethod
    public void getUserOtherInfo(final Callback callback) {
        // On an exception the error is only printed and the callback is never invoked.
        try {
            UserInfo userInfo = UserInfo.getInstance();
            WritableMap writableMap = new WritableNativeMap();
            writableMap.putString("userToken", userInfo.getUserToken());
            writableMap.putString("userId", String.valueOf(userInfo.userId));
            writableMap.putString("accountId", String.valueOf(userInfo.accountId));

            writableMap.putString("deviceToken", String.valueOf(userInfo.deviceToken));
            writableMap.putString("authorType", String.valueOf(userInfo.authorType));
            writableMap.putString("commentcount", String.valueOf(userInfo.commentcount));
            writableMap.putString("fanscount", String.valueOf(userInfo.fanscount));
            callback.invoke(writableMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void logoutAlert() {
        // getCurrentActivity() returns null when no activity is attached, and that null is passed
        // on unchanged.
        TankeApplication.instance().logoutAlert(getCurrentActivity());
    }
}

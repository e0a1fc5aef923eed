/*
 * Handles the server's answer to the ad check made after a reward video loads. A JSON body whose
 * success flag is true schedules RewardAdShowTask 500 ms later, passing this callback so the task
 * reaches the listener, layout and ad loader. A transport error shows a failure toast.
 */
package com.valdazo.tanke.ui.detailpage1.vip.view;

import api.ResponseCallback;
import api.Result;

import app.config4.ActivityStack;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import toast.ToastUtils;
import app.util.CommonUtils;

import org.apache.http.HttpException;

public class AdRequestCallback extends ResponseCallback<String> {
    public final RewardAdListener listener;
    public final boolean loaded;

    public AdRequestCallback(RewardAdListener listener, boolean loaded) {
        this.listener = listener;
        this.loaded = loaded;
    }

    @Override
    public void onError(HttpException exception, String result) {
        ToastUtils.showToast(ActivityStack.getCurrentActivity(), "广告请求失败[0]");
    }

    @Override
    public void onResponse(Result<String> info) {
        try {
            JSONObject jsonObject = JSON.parseObject(info.data);
            // A null body, a missing key or a false flag leaves the ad unshown, and the catch
            // below drops parse failures.
            if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                CommonUtils.runDelayed(new RewardAdShowTask(this), 500L);
            }
        } catch (Exception e) {
        }
    }
}

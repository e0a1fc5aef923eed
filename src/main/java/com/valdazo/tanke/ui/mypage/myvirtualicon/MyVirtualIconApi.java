/*
 * Fetches invitation data through InvitationApi and turns each JSON reply into typed results for
 * two callback interfaces. Each load method starts a request only when it is given a callback. It
 * then parses result.data with fastjson and checks it with ResponseErrorHandler. Finally it
 * reports either the mapped objects or onFailed(0). Network errors, parse exceptions and rejected
 * responses all end in the same onFailed(0), so callers cannot tell them apart by code.
 */
package com.valdazo.tanke.ui.mypage.myvirtualicon;

import com.alibaba.fastjson.JSONArray;

import com.talbezo.tanke.bean.UserInfo;

import api.Result;

import api.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.ResponseErrorHandler;

import app.util.StringUtils;

import org.apache.http.HttpException;

import app.api.InvitationApi;

import wallet.InvitationInfo;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSON;

import callback.FailureCallback;

public class MyVirtualIconApi {

    public static void cancelRequest(int requestCode) {
        InvitationApi.shareInvitationCode(requestCode);
    }

    /**
     * 读取邀请记录的用户数据
     */
    public void loadUserList(int page, int limit, final UserListCallback callback) {
        // A null callback skips the request entirely, since nothing could receive the result.
        if (callback != null) {
            InvitationApi.getInvitationRecords(page, limit, new ResponseCallback() {
                @Override
                public void onError(HttpException e, String errorMsg) {
                    // The exception and message are dropped, and failure is reported with code 0.
                    callback.onFailed(0);
                }

                @Override
                public void onResponse(Result result) {
                    try {

                        if (result.data.toString() != null) {
                            List<UserInfo> userInfoList = new ArrayList<>();
                            JSONObject jsonObject = JSON.parseObject(result.data.toString());
                            // Records are mapped only when handleResponseError returns true;
                            // otherwise onFailed(0) follows in the else branch.
                            if (ResponseErrorHandler.handleResponseError(jsonObject, callback)) {

                                // Without a records key the list stays empty and onUsersLoaded
                                // still receives it, so a missing field looks like an empty page.
                                if (jsonObject.containsKey("records")) {
                                    JSONArray resultArray = jsonObject.getJSONArray("records");

                                    for (int i = 0; i < resultArray.size(); i++) {
                                        JSONObject objects = resultArray.getJSONObject(i);
                                        UserInfo userInfo = new UserInfo();
                                        // fastjson's getIntValue and getLongValue yield 0 for
                                        // absent keys, so a record without userId, createTime or
                                        // coinNum maps to 0 rather than failing.
                                        userInfo.userId = objects.getIntValue("userId");
                                        userInfo.setHead(objects.getString("head"));
                                        userInfo.setCreatTime(objects.getLongValue("createTime"));
                                        userInfo.setCoinNum(objects.getIntValue("coinNum"));

                                        // nickName goes through StringUtils.getStringOrEmpty,
                                        // while head is read with plain getString.
                                        String nickName = StringUtils.getStringOrEmpty(objects, "nickName");
                                        userInfo.setNickname(nickName);
                                        userInfoList.add(userInfo);
                                    }
                                }
                                callback.onUsersLoaded(userInfoList);
                            } else {
                                callback.onFailed(0);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or mapping, including one from a null
                        // result.data, prints its trace and ends in onFailed(0).
                        e.printStackTrace();
                        callback.onFailed(0);
                    }
                }
            });
        }
    }

    /**
     * 读取邀请数据
     */
    public void loadInvitationData(final InvitationCallback callback) {
        if (callback != null) {
            InvitationApi.getInvitationDetails(new ResponseCallback() {
                @Override
                public void onError(HttpException e, String errorMsg) {
                    callback.onFailed(0);
                }

                @Override
                public void onResponse(Result result) {
                    try {

                        if (result.data.toString() != null) {
                            JSONObject jsonObject = JSON.parseObject(result.data.toString());

                            // The same check as in loadUserList decides between success and
                            // onFailed(0).
                            if (ResponseErrorHandler.handleResponseError(jsonObject, callback)) {
                                // InvitationInfo is built from the whole reply object, not from a
                                // nested key.
                                InvitationInfo invitationInfo = new InvitationInfo(jsonObject);
                                callback.onGetInvitationDataSuccess(invitationInfo);
                            } else {
                                callback.onFailed(0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(0);
                    }
                }
            });
        }
    }

    /**
     * Success arrives through onUsersLoaded, and every failure path uses the inherited onFailed.
     */
    public interface UserListCallback extends FailureCallback {
        void onUsersLoaded(List<UserInfo> userList);
    }

    public interface InvitationCallback extends FailureCallback {
        void onGetInvitationDataSuccess(InvitationInfo invitationInfo);
    }

}

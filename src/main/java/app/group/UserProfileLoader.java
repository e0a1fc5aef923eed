/*
 * Finds a user's profile by id, first in the local AttentionDataSource and then over the network
 * through IntroductionApi2, saving any fetched profile back into the data source. loadUserInfo
 * blocks the calling thread, polling the volatile loading flag every 100 ms until
 * requestUserInfo's callback clears it, then returns the userInfo field. bindUserInfo does not
 * block: it fills the stored avatar and name views straight from the cache, or later through
 * requestAndShow's callback. The static ...Of helpers give the anonymous callbacks access to the
 * loader's fields.
 */
package app.group;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import api.Result;
import api.ResponseCallback;

import app.api.IntroductionApi2;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.StringUtils;
import app.util.ThemeManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.http.HttpException;

/**
 * 个人信息加载
 */

public class UserProfileLoader {
    public Context context;
    /**
     * Shared between loadUserInfo's wait loop and the request callbacks; volatile makes the
     * callback's write visible to the waiting thread.
     */
    public volatile boolean loading   = false;
    /**
     * Written by loadUserInfo from the cache and by setUserInfoOf from a network response.
     */
    public AttentionUserInfo userInfo;

    /**
     * Set by bindUserInfo; showUserInfo skips whichever of the two views is null.
     */
    public RoundImageView avatarView;
    public TextView nameView;

    public UserProfileLoader(Context context) {
        this.context = context;
    }

    public final void showUserInfo(final AttentionUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        if (avatarView != null) {
            // 首先判断有没有head
            boolean flag = CommonUtils.isEmpty(userInfo.getHead());
            if (!flag) {
                // 有head
                int with = CommonUtils.dpToPx(
                        44.0F);
                String thumbnail = ImageUrls.thumbnailWidthUrl(userInfo.getHead(), with);
                // The same portrait resource serves as both the placeholder while loading and the
                // error image.
                Glide.with(context).load(thumbnail).placeholder(ThemeManager.imgPortrait136pxAltId).error(
                        ThemeManager.imgPortrait136pxAltId).into(
                        avatarView);
            } else {
                // Without a head URL, the default portrait is set directly and Glide is not
                // called.
                avatarView.setImageResource(
                        ThemeManager.imgPortrait136pxAltId);
            }
        }
        if (nameView != null) {
            nameView.setText(userInfo.getNickName());
        }
    }

    /**
     * 加载用户信息,优先返回本地数据;如本地没数据,从网络获取并等待结果
     */
    public AttentionUserInfo loadUserInfo(String userId) {
        loading = true;
        int uId = StringUtils.parseInt(userId);
        // An id that parses to 0 is treated as no user, so "0" returns null without any lookup.
        if (uId == 0) {
            return null;
        }

        userInfo = findCachedUserInfo(uId);

        // A cached row counts only if it is not empty, so a bare title entry triggers a network
        // fetch.
        if (userInfo != null && !userInfo.isEmpty()){
            loading = false;
            return userInfo;
        }

        requestUserInfo(uId);
        // The loop ends only when a callback sets loading to false. An interrupt is printed and
        // waiting continues.
        while (loading) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // After an error, a cancel or a success:false reply, the callback does not touch userInfo,
        // so it still holds the cache lookup result, possibly null or empty.
        return userInfo;
    }

    public void bindUserInfo(String userId, RoundImageView avatarView, TextView nameView) {
        int uId = StringUtils.parseInt(userId);
        if (uId == 0) {
            return;
        }
        // The views are stored on the loader only after the id check, so an id of 0 leaves the
        // earlier views in place.
        this.avatarView = avatarView;
        this.nameView = nameView;
        //数据绑定到文本中
        AttentionUserInfo userInfo = findCachedUserInfo(uId);
        if (userInfo != null && !userInfo.isEmpty()) {
            showUserInfo(userInfo);
        } else {
            //显示用户信息
            requestAndShow(uId,true);
        }
    }

    /**
     * Opens a new AttentionDataSource on each call; with no context it returns null.
     */
    public final AttentionUserInfo findCachedUserInfo(int userId) {
        if (context == null) {
            return null;
        }
        AttentionDataSource dataSource = new AttentionDataSource(context);
        return dataSource.getMemberById(userId);
    }

    public void requestUserInfo(int userId) {
        if (context == null) {
            // The flag is cleared here as well, so a waiting loadUserInfo can return.
            loading = false;
            return;
        }
        IntroductionApi2 api = new IntroductionApi2();
        api.getIntroductions(userId, new ResponseCallback<String>() {
            @Override
            public void onCancelled() {
                super.onCancelled();
                AppLog.info("IMinfo", "ProfileService onCancelled:;msg:userId is 0");
                loading = false;
            }

            @Override
            public void onError(HttpException e, String msg) {
                AppLog.info("IMinfo", "ProfileService onFailure:;msg:" + msg);
                loading = false;

            }

            @Override
            public void onResponse(Result<String> response) {
                AppLog.info("IMinfo", "ProfileService onSuccess:" + response.data);
                try {
                if (!CommonUtils.isEmpty(response.data)) {
                    JSONObject object = JSON.parseObject(response.data);
                    // Boolean.TRUE.equals treats a missing or null "success" as a failure.
                    if (object != null && Boolean.TRUE.equals(object.getBoolean("success"))) {
                        if (object.containsKey("userInfo")) {
                            JSONObject data = object.getJSONObject("userInfo");
                            if (data != null) {
                                AttentionUserInfo user = new AttentionUserInfo(
                                        data, true);
                                if (getContextOf(UserProfileLoader.this) != null) {
                                    AttentionDataSource dataSource = new AttentionDataSource(
                                            getContextOf(UserProfileLoader.this));
                                    dataSource.saveMember(user);
                                }
                                // userInfo is written before the finally block clears loading, so
                                // the waiting loop sees the new profile.
                                setUserInfoOf(UserProfileLoader.this, user);
                            }
                        }
                    } else {
                        AppLog.error("IMinfo", "ProfileService success is false");
                    }

                }
                } finally {
                    // Runs even if parsing throws, so loadUserInfo cannot wait forever on a
                    // response that arrived.
                    loading = false;
                }
            }
        });
    }

    /**
     * This request never touches loading. With bShow false the response is only saved to the data
     * source.
     */
    public void requestAndShow(int userId, boolean bShow) {
        if (context == null) {
            return;
        }

        IntroductionApi2 api = new IntroductionApi2();
        api.getIntroductions(userId, new ResponseCallback<String>() {


            @Override
            public void onError(HttpException e, String msg) {
                AppLog.info("IMinfo", "ProfileService onFailure:error:;msg:" + msg);
            }

            @Override
            public void onResponse(Result<String> stringResult) {
                AppLog.info("IMinfo", "ProfileService onSuccess:" + stringResult.data);
                if (!CommonUtils.isEmpty(stringResult.data)) {
                    JSONObject object = JSON.parseObject(stringResult.data);
                    if (object != null && Boolean.TRUE.equals(object.getBoolean("success"))) {
                        if (object.containsKey("userInfo")) {
                            JSONObject data = object.getJSONObject("userInfo");
                            if (data != null) {
                                AttentionUserInfo user = new AttentionUserInfo(data, true);
                                if (getContextOf(UserProfileLoader.this) != null) {
                                    AttentionDataSource dataSource = new AttentionDataSource(getContextOf(UserProfileLoader.this));
                                    dataSource.saveMember(user);
                                }
                                if (bShow) {
                                    // The views filled are the ones bindUserInfo stored most
                                    // recently, which may differ from those set when the request
                                    // was sent.
                                    showUserInfoOf(UserProfileLoader.this, user);
                                }
                            }
                        }
                    } else {
                        AppLog.error("IMinfo", "ProfileService success is false");
                    }

                }
            }
        });
    }

    public static Context getContextOf(UserProfileLoader profileLoader) {
        // profileLoader must not be null, since its field is read directly.
        return profileLoader.context;
    }

    public static AttentionUserInfo setUserInfoOf(UserProfileLoader profileLoader,
                                           AttentionUserInfo userInfo) {
        profileLoader.userInfo = userInfo;
        return profileLoader.userInfo;
    }

    public static void showUserInfoOf(UserProfileLoader profileLoader, AttentionUserInfo userInfo) {
        profileLoader.showUserInfo(userInfo);
    }

}

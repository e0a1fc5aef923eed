/*
 * Settings screen with three switches: server-side personal recommendation, personalised ads and
 * shake. The recommendation switch loads its state through LoginApi and sends each user change
 * back, and suppressSwitchEvents keeps programmatic setChecked calls from triggering a save. A
 * failed save flips the switch back. The ad and shake switches are stored through AppPrefs and
 * pushed to the ad SDK settings at once. onCreate binds views, reads stored values, starts the
 * load, wires listeners and applies theme colours in that order.
 */
package com.valdazo.tanke.ui.mypage;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.widget.SwitchButton;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.qq.e.comm.managers.setting.GlobalSetting;

import api.ResponseCallback;
import api.Result;

import app.api.LoginApi;
import app.util.AppPrefs;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

import dialog.DialogUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;
import org.json.JSONArray;

import toast.ToastUtils;

public class RecommendSettingActivity extends SwipeBackActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.nv_recommend_setting)
    RelativeLayout nvRecommendSetting;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.iv_shadow)
    ImageView ivShadow;
    @BindView(R.id.switch_button_recommend)
    SwitchButton switchButtonRecommend;
    @BindView(R.id.rl_recommend_switch)
    RelativeLayout rlRecommendSwitch;
    @BindView(R.id.divider_one)
    View dividerOne;
    @BindView(R.id.tv_ad_desc_title)
    TextView tvAdTitle;
    @BindView(R.id.switch_button_ad)
    SwitchButton switchButtonAd;
    @BindView(R.id.tv_ad_desc)
    TextView tvAdDesc;
    @BindView(R.id.divider_two)
    View dividerTwo;
    @BindView(R.id.tv_shake_title)
    TextView tvShakeTitle;
    @BindView(R.id.switch_button_shake)
    SwitchButton switchButtonShake;
    @BindView(R.id.tv_shake_desc)
    TextView tvShakeDesc;
    @BindView(R.id.tv_recommend_title)
    TextView tvRecommendTitle;
    @BindView(R.id.tv_recommend_desc)
    TextView tvRecommendDesc;
    @BindView(R.id.tv_recommend_switch)
    TextView tvRecommendSwitch;
    @BindView(R.id.tv_ad_switch)
    TextView tvAdSwitch;
    @BindView(R.id.tv_shake_switch)
    TextView tvShakeSwitch;

    /** 推荐状态加载成功前忽略推荐开关的回调 */
    public boolean suppressSwitchEvents = true;

    private void initData() {
        ToastUtils.showLoading(this, "加载中...");
        LoginApi.getPersonalRecommend(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                ToastUtils.hideLoading(RecommendSettingActivity.this);
            }

            @Override
            public void onResponse(Result<String> response) {
                ToastUtils.hideLoading(RecommendSettingActivity.this);
                // The switch is changed only when the reply parses and reports success. A
                // personalStatus of 1 checks it, and any other value unchecks it.
                JSONObject result1 = JSON.parseObject(response.data);
                if (result1 != null && result1.containsKey("success")) {
                    if (result1.getBooleanValue("success")) {
                        int status = result1.getIntValue("personalStatus");
                        switchButtonRecommend.setChecked(status == 1);
                    }
                }
                // Lowered once any response arrives, whether or not success was true.
                suppressSwitchEvents = false;
            }
        });
    }

    private void initListener() {
        switchButtonRecommend.setOnCheckedChangeListener(this::onRecommendSwitchChanged);

        // 震动
        switchButtonShake.setOnCheckedChangeListener(RecommendSettingActivity::onShakeSwitchChanged);


        // 个性化广告开关
        switchButtonAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (switchButtonAd.isChecked()) {
                        DialogUtil.showDialog(RecommendSettingActivity.this, "",
                                "个性化广告可以帮助我们为用户提供更好的产品与服务，关闭后你在读点故事看到的广告数量不会减少，但是与你的偏好相关性会降低。",
                                "取消", null, new String[]{"确定"},
                                new DialogUtil.DialogAction[]{new DialogUtil.DialogAction() {
                                    @Override
                                    public void onAction() {
                                        switchButtonAd.setChecked(false);
                                        setPersonalAds(RecommendSettingActivity.this, false);

                                    }
                                }});
                    } else {
                        switchButtonAd.setChecked(true);
                        setPersonalAds(RecommendSettingActivity.this, true);
                    }
                }
                return true;
            }
        });
    }

    private void initView() {
        ImmersionBar.with(this)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();
        // These setChecked calls run before initListener attaches handlers, so restoring stored
        // values triggers no side effects.
        switchButtonAd.setChecked(AppPrefs.isAdRecommendOpen());
        switchButtonShake.setChecked(AppPrefs.isAdShakeOpen());
    }

    private void refreshTheme() {
        rlRootView.setBackgroundColor(ThemeManager.navBg);
        nvRecommendSetting.setBackgroundColor(ContentTextHelper.getNightBgColor());
        tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        switchButtonRecommend.reloadBitmaps();
        switchButtonAd.reloadBitmaps();
        switchButtonShake.reloadBitmaps();

        rlRecommendSwitch.setBackground(ThemeManager.createSelector());
        tvRecommendTitle.setTextColor(ThemeManager.textBlack);
        tvAdTitle.setTextColor(ThemeManager.textBlack);
        tvShakeTitle.setTextColor(ThemeManager.textBlack);
        tvRecommendSwitch.setTextColor(ThemeManager.subTextDarkGray);
        tvAdSwitch.setTextColor(ThemeManager.subTextDarkGray);
        tvShakeSwitch.setTextColor(ThemeManager.subTextDarkGray);
        tvRecommendDesc.setTextColor(ThemeManager.subTextDarkGray);
        tvAdDesc.setTextColor(ThemeManager.subTextDarkGray);
        tvShakeDesc.setTextColor(ThemeManager.subTextDarkGray);
        dividerOne.setBackgroundColor(ThemeManager.dividingLine);
        dividerTwo.setBackgroundColor(ThemeManager.dividingLine);
        ivShadow.setImageResource(ThemeManager.isNightTheme ? R.drawable.all_dialogs_title : R.drawable.img_touying);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_setting);
        // Binding must come before initView and the rest, since they all use the @BindView fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
        refreshTheme();
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the choice and passes it to GlobalSetting as extra user data under "shakable", with
     * "1" for on and "0" for off.
     */
    public static void onShakeSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        AppPrefs.setAdShakeOpen(isChecked);
        Map<String, String> extraData = new HashMap<>();
        extraData.put("shakable", isChecked ? "1" : "0");
        GlobalSetting.setExtraUserData(extraData);
    }

    public final void onRecommendSwitchChanged(CompoundButton view, boolean isChecked) {
        // Ignores changes made while suppressed, such as the initial load and reverts, so only
        // user toggles reach the server.
        if (this.suppressSwitchEvents) {
            return;
        }
        saveRecommendSetting(isChecked);
    }

    /**
     * Shows a loading toast until the server answers. A successful reply replaces it with "已保存".
     */
    public final void saveRecommendSetting(boolean isOpen) {
        ToastUtils.showLoading(this, "处理中...");
        // Sends 1 or 0. A network error or a reply without success true reverts the switch and
        // replaces the loading toast with 保存失败.
        LoginApi.setPersonalRecommendStatus(isOpen ? 1 : 0, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                revertRecommendSwitch(isOpen);
            }

            @Override
            public void onResponse(Result<String> response) {
                JSONObject result = JSON.parseObject(response.data);
                if (result != null && result.getBooleanValue("success")) {
                    ToastUtils.dismissWithMessage(RecommendSettingActivity.this, "已保存");
                } else {
                    revertRecommendSwitch(isOpen);
                }
            }
        });
    }

    /**
     * Example: the user turns the switch on and the save fails, so setChecked(false) runs while
     * suppressed and no second save is sent.
     */
    private void revertRecommendSwitch(boolean isOpen) {
        suppressSwitchEvents = true;
        switchButtonRecommend.setChecked(!isOpen);
        suppressSwitchEvents = false;
        ToastUtils.dismissWithMessage(RecommendSettingActivity.this, "保存失败");
    }

    public static void setPersonalAds(RecommendSettingActivity activity, boolean isAdApplying) {
        activity.applyPersonalAds(isAdApplying);
    }

    /**
     * Puts a name/value pair, named personal_ads_type and holding the given value, into a
     * one-element array and returns its text. Any exception yields an empty string.
     */
    public final String buildAdConfigJson(String value) {
        try {
            JSONArray adConfig = new JSONArray();
            JSONObject childObj = new JSONObject();
            childObj.put("name", "personal_ads_type");
            childObj.put("value", value);
            adConfig.put(childObj);
            return adConfig.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Stores the choice, rebuilds the TTAdSdk config with "1" or "0", and sets GlobalSetting's
     * personalised state with the opposite number: enabling passes 0 and disabling passes 1.
     */
    public final void applyPersonalAds(boolean isAdApplying) {
        AppPrefs.setAdRecommendOpen(isAdApplying);
        TTAdConfig adConfig = new TTAdConfig.Builder()
                .data(buildAdConfigJson(isAdApplying ? "1" : "0"))
                .build();
        TTAdSdk.updateAdConfig(adConfig);
        GlobalSetting.setPersonalizedState(!isAdApplying ? 1 : 0);
    }

}

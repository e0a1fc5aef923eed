/*
 * Shows the pre-publish settings screen for a draft: three toggleable item options, an optional
 * VIP submission mode and an AI declaration, then submits the draft. onCreate builds the views
 * first, then reads intent extras and loads the draft from DraftManager by article id or by add
 * time, then applies theme colours, because the later steps read views found earlier. Clicks
 * handled in onClick change item statuses and VIP flags kept in fields; publish reads those fields
 * and hands everything to DraftSubmitter with this activity as the callback. The callbacks clear
 * the publishing flag, and onSuccess also re-saves the draft and returns a result to the caller.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;
import com.valdazo.tanke.widget.MyScrollView;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import advert.DraftSubmitter;

import app.api.CallbackContracts;
import dialog.DialogUtil;
import app.model2.EventTracker;
import app.page.type.ItemStatus;
import app.report.StatusBarConfig;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Serves as the click handler for its own buttons, as the three-value callback for draft
 * submission, and as a LocationListener whose updates are forwarded to handleLocation.
 */
@Deprecated
public class EditorContractActivity extends SwipeBackActivity implements View.OnClickListener, CallbackContracts.TripleResultCallback<MyDraftDataModel, ArrayList<String>, Integer>, LocationListener {

    public UINavigationView navBar;
    public MyScrollView scrollView;
    public Button itemPhotoBtn;
    public ImageView itemPhotoImgView;
    public TextView itemPhotoTextView;
    public Button itemTitleBtn;
    public ImageView itemTitleImgView;
    public TextView itemTitleTextView;
    public Button itemDescBtn;
    public ImageView itemDescImgView;
    public TextView itemDescTextView;
    public Button publishBtn;
    /**
     * Every item status starts On; Force locks an item so onClick ignores taps on it, and it is
     * set only when VIP mode is opened.
     */
    public ItemStatus photoStatus = ItemStatus.On;
    public ItemStatus contentStatus = ItemStatus.On;
    public ItemStatus adaptStatus = ItemStatus.On;

    public LocationManager locationManager;

    /**
     * Passed unchanged to DraftSubmitter in publish.
     */
    public double latitude;
    public double longitude;
    public double altitude;

    public boolean acceptDonation = false;
    /**
     * Starts at -1 and is replaced in initData from UserInfo.
     */
    public int authorType = -1;

    /**
     * canVipFlag above 0 allows VIP submission, and vipLimit is shown to the user as the remaining
     * count.
     */
    public int articleId, subjectId, canVipFlag = 0, vipLimit;
    public long draftAddTime;
    public ConstraintLayout vipContainer;
    public TextView vipCloseDesc, vipOpenDesc, vipOpenTitle, vipOpenSubTitle, vipGotoCloseTitle, vipGotoOpenTitle;
    public SwitchCompat aiDeclareSwitch;
    public ImageView vipOpenCheck, vipOpenSubCheck, editorImageView;
    public Group vipCloseGroup, vipOpenGroup;

    public LinearLayout rootView, rootView2;
    public View vipCloseContainer;
    /**
     * vipOpened and aiDeclareChecked follow the VIP panel; agreeVip holds the answer returned by
     * the agreement screen.
     */
    public boolean vipOpened = false;
    public boolean agreeVip = false, aiDeclareChecked = false;

    public String authorTells;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Blocks double submission: set true in publish, cleared by onError, by onFailure and by
     * onSuccess with a non-null result.
     */
    public boolean publishing = false;

    public MyDraftDataModel draft;
    public DraftManager draftRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();  //沉浸式
        // initView must run before initData and refreshTheme, since both use views that initView
        // looks up.
        initView();
        initData();
        refreshTheme();
        initExtras();
    }

    private void initData() {

        // Absent extras read as 0, which skips the matching draft lookup below.
        articleId = getIntent().getIntExtra("articleId", 0);
        draftAddTime = getIntent().getLongExtra("draft_add_time", 0);
        canVipFlag = getIntent().getIntExtra("canVipFlag", 0);
        vipLimit = getIntent().getIntExtra("vipLimit", 0);
        authorTells = getIntent().getStringExtra("authorTells");

        updateVipCount(); //初始化VIP过审剩余数据

        draftRepository = new DraftManager(this);

        // The article id lookup comes first; add time is used only when that finds nothing, e.g.
        // articleId 0 and draft_add_time 5 loads the draft saved at add time 5.
        if (articleId > 0) {
            draft = draftRepository.getLocalDraft(articleId);
        }

        if (draft == null && draftAddTime > 0) {
            draft = draftRepository.getDraftByAddTime(draftAddTime);
        }

        // A valid authorTells extra overrides the draft's stored value; if no draft was found,
        // publish later returns without submitting.
        if (draft != null) {

            if (StringUtils.isValidText(authorTells)) draft.setAuthorTells(authorTells);
        }

        //设置导航
        navBar = (UINavigationView) findViewById(R.id.editor_navigation_bar);
        navBar.setLeftVisible(true);
        navBar.setTitle(R.string.navigation_editor_contract);
        navBar.setLeftClickListener((v) -> {
            onBackClick(v);
        });

        prefs = TankeApplication.instance().getSharedPreferences("userInfo", Context.MODE_PRIVATE);

        // Defaults to false when the key is absent.
        acceptDonation = prefs.getBoolean("isAcceptDonation", false);
        prefsEditor = prefs.edit();

        authorType = UserInfo.getInstance().authorType;
    }

    public void closeGps() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeGps();

    }

    private void initView() {

        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.actvity_editor_contract);

        publishBtn = (Button) findViewById(R.id.publishBtn);
        itemPhotoBtn = (Button) findViewById(R.id.itemPhotoBtn);
        itemPhotoImgView = (ImageView) findViewById(R.id.itemPhotoImgView);
        itemPhotoTextView = (TextView) findViewById(R.id.itemPhotoTextView);
        itemTitleBtn = (Button) findViewById(R.id.itemTitleBtn);
        itemTitleImgView = (ImageView) findViewById(R.id.itemTitleImgView);
        itemTitleTextView = (TextView) findViewById(R.id.itemTitleTextView);
        itemDescBtn = (Button) findViewById(R.id.itemDescBtn);
        itemDescImgView = (ImageView) findViewById(R.id.itemDescImgView);
        itemDescTextView = (TextView) findViewById(R.id.itemDescTextView);

        rootView = (LinearLayout) find(R.id.write_little_rootview);
        rootView2 = (LinearLayout) find(R.id.write_little_rootview2);

        vipContainer = (ConstraintLayout) find(R.id.cl_editor_vip_container);
        vipCloseDesc = (TextView) find(R.id.tv_editor_vip_close_desc);
        vipOpenDesc = (TextView) find(R.id.tv_editor_vip_open_desc);

        vipGotoCloseTitle = (TextView) find(R.id.tv_editor_vip_goto_close_title);
        vipGotoOpenTitle = (TextView) find(R.id.tv_editor_vip_goto_open_title);

        vipOpenSubTitle = (TextView) find(R.id.tv_editor_vip_open_sub_title);
        vipOpenTitle = (TextView) find(R.id.tv_editor_vip_open_title);

        aiDeclareSwitch = (SwitchCompat) find(R.id.switch_ai_declare);
        TextView tvAiLearnMore = (TextView) find(R.id.tv_ai_learn_more);
        ImageView ivAiLearnMore = (ImageView) find(R.id.iv_ai_learn_more);
        View.OnClickListener aiDeclareClick = v -> openAiAgreement(v);
        tvAiLearnMore.setOnClickListener(aiDeclareClick);
        ivAiLearnMore.setOnClickListener(aiDeclareClick);

        vipOpenCheck = (ImageView) find(R.id.iv_editor_vip_open_check);
        vipOpenSubCheck = (ImageView) find(R.id.iv_editor_vip_open_sub_check);

        vipCloseContainer = find(R.id.v_editor_vip_close_container);
        vipOpenGroup = (Group) find(R.id.gp_editor_vip_open);
        vipCloseGroup = (Group) find(R.id.gp_editor_vip_close);

        scrollView = (MyScrollView) find(R.id.myScrollView);
        itemPhotoBtn.setOnClickListener(this);
        itemTitleBtn.setOnClickListener(this);
        itemDescBtn.setOnClickListener(this);
        publishBtn.setOnClickListener(this);
        vipOpenSubTitle.setOnClickListener(this);
        vipCloseContainer.setOnClickListener(this);
        vipOpenTitle.setOnClickListener(this);
        vipOpenSubCheck.setOnClickListener(this);
        vipOpenCheck.setOnClickListener(this);

        vipGotoCloseTitle.setOnClickListener(this);
        vipGotoOpenTitle.setOnClickListener(this);

    }

    private void openAiAgreement(View v) {

        Intent intent = new Intent(this, UserProtocolActivity.class);
        // The title is sent as a string resource id, not as text.
        intent.putExtra("title", R.string.ai_no_assist_agreement);
        intent.putExtra("url", "https://m.stories.example/no_ai_assist_agreement.html");
        CommonUtils.startActivitySafely(intent);
    }

    /**
     * Fills both VIP descriptions with the remaining count, or with a used-up message when
     * canVipFlag is 0 or less; that second case also clears vipOpened and aiDeclareChecked so VIP
     * mode is not submitted. Example: canVipFlag 1 and vipLimit 3 formats vip_count with "3".
     */
    public final void updateVipCount() {

        if (canVipFlag > 0) {
            if (vipCloseDesc != null) {
                vipCloseDesc.setText(String.format(CommonUtils.getString(R.string.vip_count), vipLimit + ""));
            }
            if (vipOpenDesc != null) {
                vipOpenDesc.setText(String.format(CommonUtils.getString(R.string.vip_count), vipLimit + ""));
            }
        } else {
            if (vipCloseDesc != null) {
                vipCloseDesc.setText("很抱歉，本月你的VIP投稿机会已经用完");
            }
            if (vipOpenDesc != null) {
                vipOpenDesc.setText("很抱歉，本月你的VIP投稿机会已经用完");
            }
            vipOpened = false;
            aiDeclareChecked = false;
        }

    }

    private void setupStatusBar() {

        // The status bar is made translucent first so the tint drawn next, in the navigation
        // background colour, shows through.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        StatusBarConfig statueBarConfig = new StatusBarConfig(this);
        statueBarConfig.setTintEnabled(true);
        statueBarConfig.setTintColor(ThemeManager.navBg);
        statueBarConfig.apply(false, this);
    }

    public final void initExtras() {
    }

    public void setupGps() {
    }

    public final void handleLocation(Location location, boolean update) {
    }

    @AfterPermissionGranted(20002)
    private void methodRequiresLocationPermission() {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }


    @Override
    public void onLocationChanged(Location location) {
        // Forwards each location update with the update flag set.
        handleLocation(location, true);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 9015 with result 9016 sets subjectId from the extra and keeps the old value when
        // it is absent; the subject name is only shown in a toast while AppLog is enabled.
        if (requestCode == 9015 && resultCode == 9016) {

            if (data.hasExtra("subjectId"))
                subjectId = data.getIntExtra("subjectId", 0);

            String subjectName = "";

            if (data.hasExtra("subjectName"))
                subjectName = data.getStringExtra("subjectName");
            if (AppLog.enabled)
                CommonUtils.showShortToast("subjectId:" + subjectId + " subjectName:" + subjectName);
        } else if (requestCode == 9100 && resultCode == 9101) {

            // Request 9100 with result 9101 carries the VIP agreement answer: agreeing goes
            // straight on to publish, refusing collapses the VIP panel and turns VIP mode off.
            if (data != null) {
                if (data.hasExtra("agreeVip")) {

                    agreeVip = data.getBooleanExtra("agreeVip", false);
                    if (agreeVip) {
                        //进一步执行发表
                        publish();
                    } else {
                        vipCloseGroup.setVisibility(View.VISIBLE);
                        vipOpenGroup.setVisibility(View.GONE);
                        vipOpened = false;
                    }

                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v == itemPhotoBtn) {
            // Force blocks toggling; otherwise On and Off swap, e.g. a photo item that is On
            // becomes Off.
            if (photoStatus == ItemStatus.Force) return;
            setItemPhotoStatus(photoStatus == ItemStatus.On ? ItemStatus.Off : ItemStatus.On);
        } else if (v == itemTitleBtn) {
            if (contentStatus == ItemStatus.Force) return;
            setItemContentStatus(contentStatus == ItemStatus.On ? ItemStatus.Off : ItemStatus.On);
        } else if (v == itemDescBtn) {
            if (adaptStatus == ItemStatus.Force) return;
            setItemAdaptStatus(adaptStatus == ItemStatus.On ? ItemStatus.Off : ItemStatus.On);
        } else if (v == publishBtn) {

            publish();

        } else if (v == vipCloseContainer) {

            // Opening VIP needs canVipFlag above 0; it swaps the panel, marks the AI declaration
            // and locks all three items at Force. Without quota it only refreshes the text, which
            // also clears both flags.
            if (canVipFlag > 0) {
                vipCloseGroup.setVisibility(View.GONE);
                vipOpenGroup.setVisibility(View.VISIBLE);
                vipOpened = true;
                aiDeclareChecked = true;
                setItemPhotoStatus(ItemStatus.Force);
                setItemContentStatus(ItemStatus.Force);
                setItemAdaptStatus(ItemStatus.Force);
                vipOpenSubCheck.setImageResource(R.drawable.icon_tougao_xuanze);

            } else {
                //更新vip字样
                updateVipCount();

            }
        } else if (v == vipOpenTitle || v == vipOpenCheck) {

            // Closing VIP undoes the open step and sets every item back to On, not to whatever it
            // was before VIP was opened.
            vipCloseGroup.setVisibility(View.VISIBLE);
            vipOpenGroup.setVisibility(View.GONE);

            vipOpened = false;
            aiDeclareChecked = false;
            setItemPhotoStatus(ItemStatus.On);
            setItemContentStatus(ItemStatus.On);
            setItemAdaptStatus(ItemStatus.On);

        } else if (v == vipOpenSubTitle || v == vipOpenSubCheck) {
            // The check image and aiDeclareChecked are flipped together so the mark always matches
            // the flag.
            if (aiDeclareChecked) {
                vipOpenSubCheck.setImageResource(R.drawable.icon_tougao_weixuanze);
                aiDeclareChecked = false;
            } else {
                vipOpenSubCheck.setImageResource(R.drawable.icon_tougao_xuanze);
                aiDeclareChecked = true;
            }
        } else if (v == vipGotoCloseTitle || v == vipGotoOpenTitle) {

            // Both guide links open the same fixed article in DetailActivity.
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("articleId", 6727433);
            intent.putExtra("articleType", 1);
            intent.putExtra("appSceneType", 237);
            startActivity(intent);
        }
    }

    public final void publish() {

        int agreeAi;

        // Without VIP quota, VIP mode is forced off even if it was set earlier.
        if (canVipFlag == 0) {
            vipOpened = false;
        }

        // Logged before any check, so taps with no draft or during a running submission are still
        // counted.
        EventTracker.logEvent(this, "event_2044");

        if (draft == null) return;

        // 防止连点
        if (publishing) return;

        // agreeAi follows the switch, which is separate from aiDeclareChecked, the mark in the VIP
        // panel.
        agreeAi = aiDeclareSwitch.isChecked() ? 1 : 0;
        EventTracker.logEvent(this, "event_2039");

        // Set before submitting and kept true until a callback clears it, so later taps return
        // early.
        publishing = true;

        // Any status other than Off, including Force, is sent as true.
        new DraftSubmitter(this).submit(draft,
                contentStatus != ItemStatus.Off,
                photoStatus != ItemStatus.Off,
                contentStatus != ItemStatus.Off,
                adaptStatus != ItemStatus.Off,
                latitude,
                longitude,
                altitude,
                authorType, this, vipOpened, aiDeclareChecked, -1, false, -1, agreeAi);
    }


    public void setItemPhotoStatus(ItemStatus status) {
        photoStatus = status;
        applyItemStatus(itemPhotoImgView, itemPhotoTextView, status);
    }

    public void setItemContentStatus(ItemStatus status) {
        contentStatus = status;
        applyItemStatus(itemTitleImgView, itemTitleTextView, status);
    }

    public void setItemAdaptStatus(ItemStatus status) {
        adaptStatus = status;
        applyItemStatus(itemDescImgView, itemDescTextView, status);
    }

    /**
     * On gives black text and the selected icon, Off gives gray text and the unselected icon, and
     * Force gives gray text with the default-checked icon.
     */
    public final void applyItemStatus(ImageView imgView, TextView textView, ItemStatus status) {
        switch (status) {
            case On: {
                textView.setTextColor(ThemeManager.textBlack);
                imgView.setImageResource(R.drawable.icon_tougao_xuanze);
                break;
            }
            case Off: {
                textView.setTextColor(ThemeManager.subTextLightGray);
                imgView.setImageResource(R.drawable.icon_tougao_weixuanze);
                break;
            }
            case Force: {
                textView.setTextColor(ThemeManager.subTextLightGray);
                imgView.setImageResource(R.drawable.icon_tougao_morengouxuan);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 覆盖模板颜色
     */
    public void refreshTheme() {

        publishBtn.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
        publishBtn.setTextColor(ThemeManager.greenBtnWhiteText);
        rootView.setBackgroundColor(ThemeManager.underBgGray);
        rootView2.setBackgroundColor(ThemeManager.bgWhite);
        scrollView.setBackgroundColor(ThemeManager.underBgGray);
        // Each VIP and AI text view is null-checked before its colour is set.
        if (vipCloseDesc != null) {
            vipCloseDesc.setTextColor(ThemeManager.subTextLightGray);
        }
        if (vipOpenDesc != null) {
            vipOpenDesc.setTextColor(ThemeManager.subTextLightGray);
        }
        if (vipGotoOpenTitle != null) {
            vipGotoOpenTitle.setTextColor(ThemeManager.subTextMediumGray);
        }
        if (vipGotoCloseTitle != null) {
            vipGotoCloseTitle.setTextColor(ThemeManager.subTextMediumGray);
        }
        
        TextView tvAiDeclareDesc = (TextView) find(R.id.tv_ai_declare_desc);
        if (tvAiDeclareDesc != null) {
            tvAiDeclareDesc.setTextColor(ThemeManager.subTextLightGray);
        }
        
        TextView tvAiLearnMore = (TextView) find(R.id.tv_ai_learn_more);
        if (tvAiLearnMore != null) {
            tvAiLearnMore.setTextColor(ThemeManager.subTextMediumGray);
        }
    }

    public final void onBackClick(View v) {
        finish();
    }

    @Override
    public void onSuccess(MyDraftDataModel result, ArrayList<String> blockWords, Integer complete) {

        // A null result returns before publishing is cleared, so publish keeps ignoring taps.
        if (result == null) return;

        publishing = false;
        
        // 更新草稿信息
        long draftTime = draft.addTime;
        draft.syncOnlineDraft(result);
        draftRepository.deleteDraftByAddTime(draftTime);
        draftRepository.saveDraft(draft, null, null);

        AppPrefs.clearLastSeriesEdit();
        
        // 发布成功响应
        DialogUtil.showConfirmDialog(this, R.string.mywrite_publish_success_title, R.string.mywrite_publish_success_content,
                R.string.confirm, new DialogUtil.DialogAction() {
                    @Override
                    public void onConfirm() {
                        // Confirming returns RESULT_OK with publishSuccess true and type 0 to the
                        // caller and closes the screen.
                        Intent intent = new Intent();
                        intent.putExtra("publishSuccess", true);
                        intent.putExtra("type", 0);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }, null, null).show();
    }

    @Override
    public void onError(int status) {
        // Clearing the flag on error lets the user tap publish again.
        publishing = false;
    }

    @Override
    public void onFailure(HttpException httpException, String error) {
        // As in onError, a failed request re-enables publishing.
        publishing = false;
    }
}

/*
 * Compound view on the publish screen that lets the writer put a draft forward for VIP submission,
 * with a nested sub-option and, for signed authors, two separate package choices (share and
 * floors). The host passes server values in through setData, which renders either the
 * signed-author layout through showSignedAuthor or the single VIP row through updateVipStatus.
 * Clicks then go through onClick, which flips the selection flags and icons and, for most choices,
 * calls the registered listener. The host reads the result through isVipSelected, isSubChecked and
 * isShareSelected. setData has to run first: canToVip starts at 0, which blocks the VIP, share and
 * floors toggles.
 */
package com.valdazo.tanke.ui.mywritepage.publish;

import app.util.ContentTextHelper;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mywritepage.DraftManager;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class PublishToVipView extends ConstraintLayout implements View.OnClickListener {


    /**
     * 进入到投稿界面 [是否可以选择VIP  进 或者 订阅  进]
     */


    public ConstraintLayout vipContainer;
    //VIP 点击区域
    public View vipClickArea;

    //VIP 选择ICON
    public ImageView checkIcon;

    //VIP 标题
    public TextView titleText, descText;

    //进入订阅 标题ICON
    public ImageView subCheckIcon;

    public TextView subTitleText, gotoTitleText;

    //进入订阅 直接跳转ICON
    public ImageView goIcon;

    //VIP 订阅 分组
    public Group subGroup, signedAuthorGroup;


    //分享
    public LinearLayout shareLayout, floorsLayout;

    //提示
    public TextView tipsText;

    public boolean initialized = false;

    public DraftManager vipInfo;
    public MyDraftDataModel draftModel;
    public int publishType;
    public long draftId;
    public int position;

    //VIP按钮
    public ImageView shareIcon, floorsIcon;

    public TextView floorsText, shareText, floorsDescText, shareDescText;

    public Context context;

    //选中
    public int selectedIndex = -1;

    /**
     * Any value above 0 enables the VIP row and the share and floors toggles; 0 or less shows the
     * monthly used-up message instead.
     */
    public int canToVip = 0;
    public int vipCount;
    public int fansCount;
    public int fansLimit;
    /**
     * Stays at -1 until setData. 1 is treated as approved and 0 as rejected; any other value falls
     * back to the fans check in updateVipStatus.
     */
    public int vipStatus = -1;

    /**
     * Main VIP choice for writers who are not signed authors; it is cleared whenever the row is
     * rendered as disabled.
     */
    public boolean vipChecked = false;

    public boolean subExpanded = false;

    public boolean subChecked = false;

    /**
     * A value above 0 switches to signed-author mode: the main VIP row ignores clicks, and
     * isVipSelected reports floorsSelected instead of vipChecked.
     */
    public int signedAuthorCount = 0;

    public String shareDesc, floorsDesc;

    /**
     * Toggled independently by the share and floors rows, and only while canToVip is above 0.
     */
    public boolean shareSelected, floorsSelected;

    public int articleId;

    /**
     * Called after the main VIP toggle and after every refreshSelection, but not after sub-option
     * clicks.
     */
    public OnStateChangedListener listener;

    public interface OnStateChangedListener {
        void onStateChanged();
    }

    public PublishToVipView(Context context) {
        super(context);
        this.context = context;

        initView(null, 0);
    }


    public PublishToVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs, 0);
    }

    public PublishToVipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(attrs, defStyle);
    }

    //SharedPreferences
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * The layout is inflated with this view as its root, so its children attach directly here;
     * bindViews must run afterwards so findViewById can reach them.
     */
    private void initView(AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_publish_to_vip, (ViewGroup) this);
        bindViews();



    }

    private void bindViews() {
        this.vipContainer = this.findViewById(R.id.cl_editor_vip_container);
        this.vipClickArea = this.findViewById(R.id.v_editor_vip_container);

        this.checkIcon = this.findViewById(R.id.iv_editor_vip_check);
        this.titleText = this.findViewById(R.id.tv_editor_vip_title);
        this.descText = this.findViewById(R.id.tv_editor_vip_desc);
        this.subCheckIcon = this.findViewById(R.id.iv_editor_vip_sub_check);
        this.subTitleText = this.findViewById(R.id.tv_editor_vip_sub_title);
        this.gotoTitleText = this.findViewById(R.id.tv_editor_vip_goto_title);
        this.goIcon = this.findViewById(R.id.iv_vip_go);
        this.subGroup = this.findViewById(R.id.gp_editor_vip_sub);

        this.signedAuthorGroup = this.findViewById(R.id.group_signed_author);

        this.shareLayout = this.findViewById(R.id.ll_vip_share);
        this.floorsLayout = this.findViewById(R.id.ll_vip_floors);
        this.tipsText = this.findViewById(R.id.tv_vip_tips);
        this.shareIcon = this.findViewById(R.id.iv_vip_share);
        this.floorsIcon = this.findViewById(R.id.iv_vip_floors);
        this.floorsDescText = this.findViewById(R.id.tv_vip_floors_desc);
        this.shareDescText = this.findViewById(R.id.tv_vip_share_desc);
        this.floorsText = this.findViewById(R.id.tv_vip_floors);
        this.shareText = this.findViewById(R.id.tv_vip_share);


        this.vipClickArea.setOnClickListener(this);
        this.subTitleText.setOnClickListener(this);
        this.subCheckIcon.setOnClickListener(this);
        this.gotoTitleText.setOnClickListener(this);
        this.goIcon.setOnClickListener(this);
        this.floorsLayout.setOnClickListener(this);
        this.shareLayout.setOnClickListener(this);
        // Renders the tip text with the "*" keyword in red; refreshSelection shows the tip only
        // while both share and floors are selected.
        ContentTextHelper.setClickableKeywords(context, "* 同时选中享受保底、长期分成时，审核后至多可入选其中一个作品包",  tipsText, null, Color.RED,"*");

    }

    /**
     * VIP 状态刷新
     */
    private void updateVipStatus() {
        //0 不通过   1 通过
        if (vipStatus == 1) {
            // Approved: the message now depends only on the remaining chances.
            updateVipCount();
        } else if (vipStatus == 0) {
            String desc = "很抱歉，你暂时不可投稿至VIP";
            showDisabledMessage(desc);
        } else {
            // Unknown status: zero fans shows the fans-limit message filled with fansLimit. For
            // example, fansCount 0 gives that message, while fansCount 3 is treated like an
            // approved status.
            if (fansCount == 0) {
                String desc = String.format(CommonUtils.getString(R.string.vip_fans_limit), fansLimit);
                showDisabledMessage(desc);
            } else {
                updateVipCount();
            }
        }
    }

    /**
     * Shows the disabled icon, using the night variant when ThemeManager.nightMode is set, and the
     * given reason. It clears vipChecked and subChecked so a disabled row cannot stay selected.
     */
    public final void showDisabledMessage(String desc) {
        checkIcon.setImageResource(ThemeManager.nightMode ? R.drawable.icon_viptougao_no_night : R.drawable.icon_viptougao_no);

        if (descText != null) descText.setText(desc);

        vipChecked = false;
        subChecked = false;
    }

    /**
     * With canToVip above 0, resets the icon to unselected and shows vipCount through the
     * vip_count format. Otherwise it shows the used-up message and the disabled icon, and clears
     * both choices.
     */
    public final void updateVipCount() {
        if (canToVip > 0) {
            checkIcon.setImageResource(R.drawable.icon_tougao_weixuanze);
            if (descText != null) descText.setText(String.format(CommonUtils.getString(R.string.vip_count), vipCount + ""));
        } else {
            if (descText != null) descText.setText("很抱歉，本月你的VIP投稿机会已经用完");
            checkIcon.setImageResource(ThemeManager.nightMode ? R.drawable.icon_viptougao_no_night : R.drawable.icon_viptougao_no);
            vipChecked = false;
            subChecked = false;
        }
    }

    public int getCanToVipFlag() {
        return canToVip;
    }

    //--------------------/ 公共方法-----------------------------/

    public boolean isSubChecked() {
        return subChecked;
    }

    public boolean isShareSelected() {
        return shareSelected;
    }

    public boolean isShareChosen() {
        return shareSelected;
    }

    /**
     * Signed authors report the floors choice. For anyone else, a canToVip of exactly 0 forces
     * false; otherwise vipChecked is returned.
     */
    public boolean isVipSelected() {
        if (signedAuthorCount > 0 ) {
            return floorsSelected;
        }
        if (getCanToVipFlag() == 0) return false;
        return vipChecked;
    }

    /**
     * Switches to the two-choice layout by hiding the single check and the sub-option and filling
     * both package descriptions through the publish_to_vip_desc format. With chances left, each
     * icon is restored from its own flag; with none, both icons show as disabled.
     */
    public final void  showSignedAuthor(){
        signedAuthorGroup.setVisibility(VISIBLE);
        subCheckIcon.setVisibility(GONE);
        subTitleText.setVisibility(GONE);
        checkIcon.setVisibility(GONE);
        shareDescText.setText(String.format(context.getString(R.string.publish_to_vip_desc), shareDesc));
        floorsDescText.setText(String.format(context.getString(R.string.publish_to_vip_desc), floorsDesc));

        if (canToVip>0){
            if (descText != null) descText.setText(String.format(CommonUtils.getString(R.string.vip_count), vipCount + ""));

            shareIcon.setImageResource(shareSelected ? R.drawable.icon_tougao_xuanze : R.drawable.icon_tougao_weixuanze);
            floorsIcon.setImageResource(floorsSelected ? R.drawable.icon_tougao_xuanze : R.drawable.icon_tougao_weixuanze);

        }else {
            if (descText != null) descText.setText("很抱歉，本月你的VIP投稿机会已经用完");
            floorsIcon.setImageResource(ThemeManager.nightMode ? R.drawable.icon_viptougao_no_night : R.drawable.icon_viptougao_no);
            shareIcon.setImageResource(ThemeManager.nightMode ? R.drawable.icon_viptougao_no_night : R.drawable.icon_viptougao_no);
            vipChecked = false;
            subChecked = false;
        }


    }

    /**
     * Runs after each share or floors toggle. The listener fires before the sub-option below is
     * updated, so at that point it still sees the previous subChecked.
     */
    public final void refreshSelection() {

        if (isShareSelected() && floorsSelected) {
            tipsText.setVisibility(VISIBLE);

        } else {
            tipsText.setVisibility(GONE);
        }
        if (listener != null) listener.onStateChanged();
        // With neither package selected, the sub-option is switched off and hidden.
        if (!isShareSelected() && !floorsSelected) {
            subChecked = false;
            subGroup.setVisibility(GONE);
            subCheckIcon.setImageResource(R.drawable.icon_tougao_weixuanze);
        } else {
            // showSignedAuthor hides subCheckIcon, so in signed-author mode this check passes and
            // the sub-option is turned on. While the icon is visible, the sub-option keeps its
            // current state.
            if (subCheckIcon.getVisibility() == VISIBLE) return;
            subChecked = true;
            subGroup.setVisibility(VISIBLE);
            subCheckIcon.setImageResource(R.drawable.icon_tougao_xuanze);
        }

    }


    /**
     * Colours are read from ThemeManager at call time, so a theme change shows only after another
     * call. The null checks let it run even when a view id is absent from the layout.
     */
    public void applyTheme() {
        if (descText != null) descText.setTextColor(ThemeManager.subTextLightGray);
        if (titleText != null) titleText.setTextColor(ThemeManager.textBlack);
        if (floorsText != null) floorsText.setTextColor(ThemeManager.textBlack);
        if (shareText != null) shareText.setTextColor(ThemeManager.textBlack);
        if (subTitleText != null) subTitleText.setTextColor(ThemeManager.subTextMediumGray);
        if (gotoTitleText != null) gotoTitleText.setTextColor(ThemeManager.subTextMediumGray);
        if (goIcon != null)
            goIcon.setImageResource(ThemeManager.nightMode ? R.drawable.icon_tougao_gengduo_night : R.drawable.icon_tougao_gengduo);
    }

    public void setData(int vipCount, int canToVip, int fansCount, int fansLimit,
                        int vipStatus, int authorCount, String floorsDesc, String shareDesc, int articleId) {
        this.vipCount = vipCount;
        this.canToVip = canToVip;
        this.fansCount = fansCount;
        this.fansLimit = fansLimit;
        this.vipStatus = vipStatus;
        this.signedAuthorCount = authorCount;
        this.shareDesc = shareDesc;
        this.floorsDesc = floorsDesc;
        this.articleId =articleId;

        // The cast requires subCheckIcon's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) subCheckIcon.getLayoutParams();
        // For example, authorCount 2 gives a 6dp left margin and signed-author mode, while
        // authorCount 0 gives 29dp and the single VIP row.
        layoutParams.leftMargin = CommonUtils.dpToPx(authorCount>0?6.0f:29.0f);
        subCheckIcon.setLayoutParams(layoutParams);

        if (authorCount > 0) {
            showSignedAuthor();
        } else {
            updateVipStatus();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == vipClickArea) {                   //VIP 选择 和 VIP子选择
            // Signed authors choose through the share and floors rows, so this area does nothing
            // for them.
            if (signedAuthorCount>0){
                return;
            }
            // Disabled when the status is rejected, when it is not approved and there are no fans,
            // or when no chances remain. The sub group is hidden and the status message is
            // re-rendered.
            if (vipStatus == 0 || (vipStatus != 1 && fansCount <= 0) || getCanToVipFlag()<=0) {
                subGroup.setVisibility(GONE);
                updateVipStatus();
            } else {
                // Turning the main choice on also turns the sub-option on and shows it; turning it
                // off clears and hides both.
                if (vipChecked) {
                    vipChecked = false;
                    subChecked = false;
                    checkIcon.setImageResource(R.drawable.icon_tougao_weixuanze);
                    subGroup.setVisibility(GONE);
                } else {
                    vipChecked = true;
                    subChecked = true;
                    checkIcon.setImageResource(R.drawable.icon_tougao_xuanze);
                    subGroup.setVisibility(VISIBLE);
                    subCheckIcon.setImageResource(R.drawable.icon_tougao_xuanze);
                }
                if (listener != null) listener.onStateChanged();

            }

        } else if (v == subTitleText || v == subCheckIcon) {    //子选项 点击

            // Flips the sub-option without checking the VIP state and without notifying the
            // listener.
            if (subChecked) {
                subCheckIcon.setImageResource(R.drawable.icon_tougao_weixuanze);
                subChecked = false;
            } else {
                subCheckIcon.setImageResource(R.drawable.icon_tougao_xuanze);
                subChecked = true;
            }
        } else if (v == gotoTitleText || v == goIcon) {

            // Opens DetailActivity for the current articleId with the fixed extras articleType 1
            // and appSceneType 237.
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("articleId", articleId);
            intent.putExtra("articleType", 1);
            intent.putExtra("appSceneType", 237);
            context.startActivity(intent);
        } else if (v == shareLayout) {
            // With canToVip at 0 or less, a tap here does nothing.
            if (canToVip > 0) {
                shareSelected = !shareSelected;
                shareIcon.setImageResource(shareSelected ? R.drawable.icon_tougao_xuanze : R.drawable.icon_tougao_weixuanze);
                refreshSelection();
            }
        } else if (v == floorsLayout) {
            if (canToVip > 0) {
                floorsSelected = !floorsSelected;
                floorsIcon.setImageResource(floorsSelected ? R.drawable.icon_tougao_xuanze : R.drawable.icon_tougao_weixuanze);
                refreshSelection();
            }
        }
    }

    public void setListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

}

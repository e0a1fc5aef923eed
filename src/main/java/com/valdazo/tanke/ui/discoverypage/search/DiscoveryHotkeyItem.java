/*
 * Shows one user row with avatar, nickname with badges, signature and follow button, filled from a
 * UserInfoDataModel. init inflates the layout into this view, finds the children, wires the two
 * click handlers and applies theme colors, in that order, because each step uses fields set by the
 * one before. bind stores the model that the click handlers read later. A row tap opens that
 * user's page. A follow-button tap goes through FollowController, whose callback writes the new
 * status into the model and the button and notifies statusListener. The hotKeys list is only
 * stored by a constructor and setData.
 */
package com.valdazo.tanke.ui.discoverypage.search;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.HotKeyBean;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.List;

import app.config4.ActivityStack;
import app.config4.UserSession;
import app.database.migration.AccountManager;
import app.follow.FollowController;
import app.page.type.FollowStatus;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.ThemeManager;
import subscription.SubjectActionListener;

public class DiscoveryHotkeyItem extends LinearLayout {

    public Context context;
    public View rootView;
    public List<HotKeyBean> hotKeys;

    public TextView nameView, attentionButton, signView;
    public RoundImageView avatarView;
    public ConstraintLayout userInfoLayout;
    public View dividerView;
    public UserInfoDataModel userInfo; //用户详情内容
    /**
     * Notified on every follow-status update from FollowController, before the row redraws its
     * button.
     */
    public StatusChangeListener statusListener;

    public SubjectActionListener attentionCallback; //关注按钮改变监听

    /**
     * A null argument is ignored, so an earlier listener stays in place; this method cannot clear
     * it.
     */
    public void setmAttentionStatusChangeListener(
            StatusChangeListener listener) {
        if (listener != null)
            this.statusListener = listener;
    }

    public interface StatusChangeListener {
        void onStatusChange();
    }

    /**
     * Has to run before setListeners and applyColors, since both read the fields assigned here.
     */
    public final void bindViews(View view) {
        nameView = (TextView) CommonUtils.findView(view, R.id.nameTextView_d);
        signView = (TextView) CommonUtils.findView(view, R.id.signTextView_d);
        avatarView = (RoundImageView) CommonUtils.findView(view, R.id.headImgView_d);
        attentionButton = (TextView) CommonUtils.findView(view, R.id.attentionButton_d);
        userInfoLayout = (ConstraintLayout) CommonUtils.findView(view, R.id.rl_userinfo_item_d);
        dividerView = CommonUtils.findView(view, R.id.v_dividing_line);
    }

    public DiscoveryHotkeyItem(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DiscoveryHotkeyItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DiscoveryHotkeyItem(Context context, List<HotKeyBean> hotKeys) {
        super(context);
        this.context = context;
        this.hotKeys = hotKeys;
        init();
    }

    /**
     * Inflating with this view as root attaches the layout's children directly to this
     * LinearLayout.
     */
    public final void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.discovery_hotkey_item, this);
        bindViews(rootView);
        setListeners();
        applyColors();
    }

    /**
     * userInfoLayout is null-checked but attentionButton is not, so the inflated layout must
     * contain the follow button.
     */
    public final void setListeners() {
        if (userInfoLayout != null) {
            userInfoLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Navigation needs a bound user with an id above 0; for example, a model with
                    // userid 0 leaves the tap with no effect. Only otherUserId is passed to the
                    // page.
                    if (userInfo != null) {
                        int userid = userInfo.getUserid();
                        if (userid > 0 && context != null) {
                            Intent intent = new Intent(context, OtherActivity2.class);
                            intent.putExtra("otherUserId", userid);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }

        attentionButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                performAttention(v);
            }
        });
    }

    /**
     * Each tap makes a new callback and replaces the field. A prior bind with a non-null user is
     * required, since the model's follow status is dereferenced below. bind guarantees that status
     * is not null.
     */
    public final void performAttention(View v) {
        attentionCallback = new SubjectActionListener() {
            @Override
            public void onItemUpdate(FollowStatus followStatus, int positionInList) {
                // The outside listener is told before this row's own model and button are updated.
                if (statusListener != null)
                    statusListener.onStatusChange();
                setAttentionStatus(followStatus);

            }

            @Override
            public void setEditable(boolean editable) {
            }
        };
        FollowController controller = new FollowController(ActivityStack.getCurrentActivity());
        controller.followBookOrPrompt(userInfo.getFollowStatus().getValue(), userInfo.getUserid(), true, attentionCallback);
    }

    /**
     * A null status leaves both the model and the button as they were.
     */
    private void setAttentionStatus(FollowStatus followStatus) {
        if (followStatus != null) {
            userInfo.setFollowStatus(followStatus);
            updateAttentionButton(followStatus);
        }
    }

    /**
     * 绑定数据
     */
    public void bind(UserInfoDataModel uide) {
        // The model is replaced before the null check, so bind(null) clears it and later row taps
        // do nothing, while the views keep their old content.
        this.userInfo = uide;
        if (uide == null)
            return;
        context.getResources();

        // The follow button is hidden when the row shows the logged-in account. INVISIBLE keeps
        // its space, so the layout does not shift.
        setHiddenAttentionBtn(uide.userid == AccountManager.getInstance().getUserInfo().userId);

        // 设置昵称
        CharSequence nameStr = userInfo.getLightTagName();
        nameView.setText(SpanUtils.addAuthorBadges(
                new SpannableStringBuilder(nameStr),
                uide.authorType, 18, UserSession.getInstance().isOfficialUser("" + uide.userid), 24, 13));
        // 设置签名
        String signature = uide.signature;
        // Turns a null signature into an empty string, so null is never shown.
        if (signature == null || signature.length() == 0) {
            signature = "";
        }
        signView.setText(signature);

        // 设置用户头像和vip标识
        avatarView.setUserIsVip(uide.vip == 1);
        // With no head URL, the alternate portrait is set and nothing is loaded. Otherwise a
        // thumbnail 44 dp wide, in pixels, is loaded.
        if (TextUtils.isEmpty(uide.head)) {
            avatarView.setImageResource(ThemeManager.imgPortrait136pxAltId);
        } else {
            String url = uide.head;
            url = ImageUrls.thumbnailWidthUrl(url, CommonUtils.dpToPx(44.0F));
            Glide.with(context).load(url)
                    .placeholder(ThemeManager.imgPortrait136pxThirdId)
                    .error(ThemeManager.imgPortrait136pxThirdId)
                    .into(avatarView);
        }
        // The avatar does not take taps itself.
        avatarView.setClickable(false);

        // 设置关注状态
        if (uide.getFollowStatus() == null) {
            uide.setFollowStatus(FollowStatus.None);
        }
        updateAttentionButton(uide.getFollowStatus());
    }

    public final void updateAttentionButton(FollowStatus status) {
        CommonUtils.setFollowState(attentionButton, status);
    }

    /**
     * Redraws the button from the stored model. It needs a prior bind with a non-null user, since
     * userInfo is dereferenced.
     */
    public void refreshAttention() {
        if (userInfo.getFollowStatus() == null) {
            userInfo.setFollowStatus(FollowStatus.None);
        }
        updateAttentionButton(userInfo.getFollowStatus());
    }

    private void setHiddenAttentionBtn(boolean isMember) {
        attentionButton.setVisibility(isMember ? INVISIBLE : VISIBLE);
    }

    public void applyColors() {
        if (userInfoLayout != null) {
            userInfoLayout.setBackgroundDrawable(ThemeManager.createSelector());
        }
        if (nameView != null) {
            nameView.setTextColor(ThemeManager.textBlack);
        }
        if (signView != null) {
            signView.setTextColor(ThemeManager.subTextLightGray);
        }
        if (dividerView != null) {
            dividerView.setBackgroundColor(ThemeManager.dividingLine);
        }
    }


    public void setData(List<HotKeyBean> hots) {
        this.hotKeys = hots;
    }
}

/*
 * Shows one user row in discovery search results: avatar, nickname with author badges, signature
 * and follow button, all filled from a UserInfoDataModel. The constructors call init, which
 * inflates the layout into this view, finds the children, attaches the row and follow click
 * handlers, and applies theme colors. bind stores the model that later clicks read. A row tap
 * opens the user's page. A follow tap asks FollowController to change the follow state and,
 * through the callback, stores the returned status in the model, redraws the button and notifies
 * statusListener. The userInfoList field is only stored by a constructor and setData.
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

public class DiscoveryUserInfoItem extends LinearLayout {

    public Context context;
    public View rootView;
    public List<UserInfoDataModel> userInfoList;

    public TextView nameView, attentionButton, signView;
    public RoundImageView avatarView;
    public ConstraintLayout userInfoLayout;
    public View dividerView;
    public UserInfoDataModel userInfo; //用户详情内容
    /**
     * Called on each follow update from FollowController, ahead of this row's own redraw.
     */
    public UserInfoStatusListener statusListener;

    public SubjectActionListener attentionCallback; //关注按钮改变监听

    /**
     * Ignores null, so once a listener is set this method cannot remove it.
     */
    public void setmAttentionStatusChangeListener(
            UserInfoStatusListener listener) {
        if (listener != null)
            this.statusListener = listener;
    }

    public interface UserInfoStatusListener {
        void onStatusChange();
    }

    /**
     * Fills the view fields that setListeners, applyColors and bind all depend on, so it runs
     * first in init.
     */
    public final void bindViews(View view) {
        nameView = (TextView) CommonUtils.findView(view, R.id.nameTextView_d);
        signView = (TextView) CommonUtils.findView(view, R.id.signTextView_d);
        avatarView = (RoundImageView) CommonUtils.findView(view, R.id.headImgView_d);
        attentionButton = (TextView) CommonUtils.findView(view, R.id.attentionButton_d);
        userInfoLayout = (ConstraintLayout) CommonUtils.findView(view, R.id.rl_userinfo_item_d);
        dividerView = CommonUtils.findView(view, R.id.v_dividing_line);
    }

    public DiscoveryUserInfoItem(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DiscoveryUserInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DiscoveryUserInfoItem(Context context, List<UserInfoDataModel> userInfoList) {
        super(context);
        this.context = context;
        this.userInfoList = userInfoList;
        init();
    }

    /**
     * The order matters: bindViews needs the inflated views, and setListeners and applyColors need
     * the fields bindViews set.
     */
    public final void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.discovery_userinfo_item, this);
        bindViews(rootView);
        setListeners();
        applyColors();
    }

    /**
     * Only userInfoLayout is null-checked here; attentionButton is used directly, so the layout
     * must provide it.
     */
    public final void setListeners() {
        if (userInfoLayout != null) {
            userInfoLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Does nothing until a non-null user is bound and that user's id is positive.
                    // The started page receives only otherUserId.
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
     * Builds a fresh callback on each tap. It needs userInfo bound and non-null; after bind the
     * follow status is never null, so getValue is safe to call.
     */
    public final void performAttention(View v) {
        attentionCallback = new SubjectActionListener() {
            @Override
            public void onItemUpdate(FollowStatus followStatus, int positionInList) {
                // The listener is called first, then the model and button are updated.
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
     * A null status from the controller changes nothing.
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
        // userInfo is set even when uide is null, which turns off the row's navigation; the shown
        // views are not cleared.
        this.userInfo = uide;
        if (uide == null)
            return;
        context.getResources();

        // Hides the follow button on the current account's own row, using INVISIBLE so the row
        // keeps its spacing.
        setHiddenAttentionBtn(uide.userid == AccountManager.getInstance().getUserInfo().userId);

        // 设置昵称
        CharSequence nameStr = userInfo.getLightTagName();
        nameView.setText(SpanUtils.addAuthorBadges(
                new SpannableStringBuilder(nameStr),
                uide.authorType, 18, UserSession.getInstance().isOfficialUser("" + uide.userid), 24, 13));
        // 设置签名
        String signature = uide.signature;
        // A null signature is shown as empty text rather than passed to setText.
        if (signature == null || signature.length() == 0) {
            signature = "";
        }
        signView.setText(signature);

        // 设置用户头像和vip标识
        avatarView.setUserIsVip(uide.vip == 1);
        if (TextUtils.isEmpty(uide.head)) {
            // Clearing the view in Glide cancels any earlier load into it, so a pending image
            // cannot replace the default portrait set next.
            Glide.with(context).clear(avatarView);
            avatarView.setImageResource(ThemeManager.imgPortrait136pxAltId);
        } else {
            String url = uide.head;
            // The thumbnail is requested 44 dp wide, converted to pixels. The placeholder and the
            // error image are the same portrait.
            url = ImageUrls.thumbnailWidthUrl(url, CommonUtils.dpToPx(44.0F));
            Glide.with(context).load(url)
                    .placeholder(ThemeManager.imgPortrait136pxThirdId)
                    .error(ThemeManager.imgPortrait136pxThirdId)
                    .into(avatarView);
        }
        // Keeps the avatar from taking taps for itself.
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
     * Redraws the follow button from the stored model; it requires a bound, non-null user.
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


    public void setData(List<UserInfoDataModel> users) {
        this.userInfoList = users;
    }
}

/*
 * A list row for a discovery-page user that shows the avatar, highlighted name and signature, plus
 * a follow button whose icon reflects the current follow status. bindData copies a
 * UserInfoDataModel into the views and normalises a missing follow status to None. That same model
 * is later read by the click handlers and by refreshFollowStatus. Tapping the row opens that
 * user's profile, and tapping the follow button sends a follow request through FollowManager. When
 * the request reports a new status, an optional FollowChangeListener is notified first; the model
 * and icon are updated after that. The follow button is hidden for the logged-in user's own row.
 */
package com.valdazo.tanke.ui.discoverypage;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bx.CacheStore;
import app.util.ImageUrls;
import app.util.ThemeManager;
import app.util.CommonUtils;
import app.page.type.FollowStatus;
import ef.FollowManager;
import eg.FollowCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.ixberel.ixberel.R;
import app.config4.ActivityStack;
import com.talbezo.tanke.app.ReadStateManager;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.List;

public class DiscoveryUserInfoItem extends LinearLayout {

    private RoundImageView avatarView;

    private TextView nameView;
    private TextView signView;

    private ImageButton attentionButton;

    private RelativeLayout itemContainer;

    private Context context;
    private View rootView;
    /**
     * The currently bound user. Row clicks, follow requests and icon refreshes all read and write
     * this model, so status changes persist in the caller's object.
     */
    private UserInfoDataModel userInfo;
    /**
     * Replaced on every follow tap and kept only so the pending request has a callback to report
     * to.
     */
    private FollowCallback followCallback;
    private View dividerView;
    private List<UserInfoDataModel> userInfoList;
    private FollowChangeListener listener;

    public DiscoveryUserInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public DiscoveryUserInfoItem(Context context, List<UserInfoDataModel> userInfoList) {
        super(context);
        this.context = context;
        this.userInfoList = userInfoList;
        initView();
    }

    public DiscoveryUserInfoItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Only stores the list; nothing in this view is redrawn.
     */
    public void setData(List<UserInfoDataModel> userInfoList) {
        this.userInfoList = userInfoList;
    }

    /**
     * Views must be bound before setListeners and refreshTheme, which use them.
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.discovery_userinfo_item, this);
        bindViews(rootView);
        setListeners();
        refreshTheme();
    }

    private void bindViews(View rootView) {
        nameView = CommonUtils.findView(rootView, R.id.nameTextView_d);
        signView = CommonUtils.findView(rootView, R.id.signTextView_d);
        avatarView = CommonUtils.findView(rootView, R.id.headImgView_d);
        attentionButton = CommonUtils.findView(rootView, R.id.attentionButton_d);
        itemContainer = CommonUtils.findView(rootView, R.id.rl_userinfo_item_d);
        dividerView = CommonUtils.findView(rootView, R.id.v_dividing_line);
    }



    public void refreshTheme() {
        if (itemContainer != null) {
            itemContainer.setBackgroundDrawable(ThemeManager.getItemBackground());
        }
        if (nameView != null) {
            nameView.setTextColor(ThemeManager.textColorPrimary);
        }
        if (signView != null) {
            signView.setTextColor(ThemeManager.textColorSecondary);
        }
        if (dividerView != null) {
            dividerView.setBackgroundColor(ThemeManager.dividerColor);
        }

    }

    /**
     * Row taps do nothing until a user is bound, and a user id of zero or below is treated as not
     * openable.
     */
    private void setListeners() {
        if (itemContainer != null) {
            itemContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userInfo != null) {
                        int i = userInfo.getUserid();
                        if (i <= 0 || context == null) {
                            return;
                        }
                        Intent intent = new Intent(context, OtherActivity2.class);
                        intent.putExtra("otherUserId", i);
                        context.startActivity(intent);
                    }
                }
            });
        }
        attentionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAttentionClick(v);
            }
        });
    }

    /**
     * A null model is stored but leaves all views unchanged.
     */
    public void bindData(UserInfoDataModel userInfo) {
        this.userInfo = userInfo;
        if (this.userInfo != null) {
            context.getResources();
            // The button is hidden when the bound user is the account held in CacheStore. This
            // assumes CacheStore holds a logged-in user.
            setHiddenAttentionBtn(userInfo.userid == CacheStore.getInstance().getUser().userId);
            nameView.setText(CommonUtils.buildUserNameSpan(new SpannableStringBuilder(userInfo.getLightTagName()), userInfo.authorType, 18, ReadStateManager.getInstance().getState("" + userInfo.userid), 22, 13));
            String signature = userInfo.signature;
            if (signature == null || signature.length() == 0) {
                signature = "";
            }
            signView.setText(signature);
            avatarView.setUserIsVip(userInfo.vip == 1);

            // Any pending load for this view is cancelled first, so that a late image request
            // cannot overwrite the default avatar when the view is reused for a user without a
            // head image.
            if (TextUtils.isEmpty(userInfo.head)) {
                ImageLoader.getInstance().cancelDisplayTask(avatarView);
                avatarView.setImageResource(ThemeManager.defaultAvatarRes);
            } else {
                String avatarUrl = ImageUrls.thumbnailWidthUrl(userInfo.head, CommonUtils.dip2px(44f));
                ImageLoader.getInstance().displayImage(avatarUrl, avatarView, TankeApplication.getInstance().getHeadImageOptions());
            }

            // A non-clickable avatar passes its taps to the parent, so tapping it opens the
            // profile through the row's listener.
            avatarView.setClickable(false);

            if (userInfo.getFollowStatus() == null) {
                userInfo.setFollowStatus(FollowStatus.None);
            }
            updateFollowIcon(userInfo.getFollowStatus());
        }
    }

    /**
     * Requires an earlier bindData with a non-null model, because userInfo is read here without a
     * null check.
     */
    public void refreshFollowStatus() {
        if (userInfo.getFollowStatus() == null) {
            userInfo.setFollowStatus(FollowStatus.None);
        }
        updateFollowIcon(userInfo.getFollowStatus());
    }

    /**
     * A null status from the callback is ignored, so both the stored status and the icon stay as
     * they were.
     */
    private void setAttentionStatus(FollowStatus followStatus) {
        if (followStatus != null) {
            userInfo.setFollowStatus(followStatus);
            updateFollowIcon(followStatus);
        }
    }

    /**
     * Passive and None share the plain follow icon, and any other value falls through to None. The
     * status must be non-null, since switching on a null enum throws, which is why callers
     * normalise to None first.
     */
    private void updateFollowIcon(FollowStatus followStatus) {
        switch (followStatus) {
            case Passive:
                attentionButton.setImageResource(R.drawable.icon_follow);
                break;
            case On:
                attentionButton.setImageResource(R.drawable.icon_following);
                break;
            case All:
                attentionButton.setImageResource(R.drawable.icon_follow_eachother);
                break;
            default:
            case None:
                attentionButton.setImageResource(R.drawable.icon_follow);
                break;
        }
    }

    /**
     * Sends the current status's numeric value together with the user id. The request is built on
     * ActivityStack's context rather than this view's own context.
     */
    private void onAttentionClick(View v) {
        followCallback = new FollowCallback() {
            @Override
            public void onStatusChanged(FollowStatus status) {
                if (listener != null) {
                    listener.onFollowStatusChanged();
                }
                // The listener is called before the status is stored, so it still sees the old
                // status in the model.
                setAttentionStatus(status);
            }

            @Override
            public void onCancel(boolean needLogin) {

            }
        };
        FollowManager manager = new FollowManager(ActivityStack.getContext());
        manager.requestFollow(userInfo.getFollowStatus().getValue(),
                userInfo.getUserid(), true, followCallback);
    }


    /**
     * INVISIBLE, not GONE, keeps the button's space, so rows stay aligned whether or not the
     * button shows.
     */
    private void setHiddenAttentionBtn(boolean isHidden) {
        attentionButton.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);

    }

    /**
     * A null argument is ignored, and the previous listener stays in place.
     */
    public void setmAttentionStatusChangeListener(FollowChangeListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public interface FollowChangeListener {

        public void onFollowStatusChanged();
    }
}

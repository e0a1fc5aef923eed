/*
 * Binds the profile header row of a RecyclerView list: avatar, nickname, signature, follow and fan
 * counts, an unread-fans badge and a creation-center entry. The constructor looks up the views,
 * routes their clicks to this holder and applies the current theme without animation, while
 * applyTheme(true) later fades colors for a live theme switch. The profile, follow and fan clicks
 * first check UserInfo's login state and otherwise open the login flow. Opening the profile
 * registers a local broadcast receiver that reloads the header from UserInfo through
 * refreshUserInfo and then unregisters itself. refreshFansRedPoint reads the unread follow count
 * kept in UserSession.
 */
package com.valdazo.tanke.ui.mypage.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.AuthorArea.CreationCenterActivity;
import com.valdazo.tanke.ui.mypage.MyAttentionActivity;
import com.valdazo.tanke.ui.mypage.MyInfoActivity;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import app.util.CommonUtils;
import app.util.ColorTransitions;
import app.util.ImageUrls;
import app.util.Navigator;
import app.util.SpanUtils;
import app.util.ThemeManager;

import app.config4.UserSession;

import app.model2.NotifyBean;

public class MineHeaderItem extends RecyclerView.ViewHolder implements View.OnClickListener {
    public Context context;

    public ConstraintLayout profileLayout;
    public RoundImageView headImage;
    public TextView nameText;
    public TextView signatureText;
    public LinearLayout attentionButton;
    public TextView attentionNumText;
    public TextView attentionTitleText;
    public RelativeLayout fansButton;
    public TextView fansNumText;
    public TextView fansTitleText;
    public TextView fansRedPointText;
    public View divider;
    public ImageView gotoIcon;
    public LinearLayout creationCenterLayout;
    public TextView creationTipsText;

    /**
     * Set to true once a remote avatar load starts in refreshUserInfo, so applyTheme stops putting
     * the theme's default photo over the loaded avatar.
     */
    public boolean headLoading;
    /**
     * Only local broadcasts carrying this action reach the receiver registered in openProfile.
     */
    public static final String ACTION_BROADCAST = "com.ixberel.flashInfomation.BORDCASTRESIVER";

    // Refreshes the header once the profile screen reports back, then unregisters itself.
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUserInfo();
            // Unregistering here ties the receiver to a single trip to the profile screen.
            // MineHeaderItem.this.context is needed because the parameter named context hides the
            // field.
            if (receiver != null && MineHeaderItem.this.context != null) {
                LocalBroadcastManager.getInstance(MineHeaderItem.this.context).unregisterReceiver(receiver);
            }
        }
    };

    public MineHeaderItem(Context context, View itemView) {
        super(itemView);
        this.context = context;
        bindViews(itemView);
        applyTheme(false);
    }

    private void bindViews(View view) {
        profileLayout = view.findViewById(R.id.mine_profile);
        attentionButton = view.findViewById(R.id.mine_relation_attention_button);
        fansButton = view.findViewById(R.id.mine_relation_fans_button);
        
        headImage = view.findViewById(R.id.headImageView);
        nameText = view.findViewById(R.id.nameTextView);
        signatureText = view.findViewById(R.id.signatureTextView);
        attentionNumText = view.findViewById(R.id.mine_relation_attention_num);
        attentionTitleText = view.findViewById(R.id.mine_relation_attention_title);
        fansNumText = view.findViewById(R.id.mine_relation_fans_num);
        fansTitleText = view.findViewById(R.id.mine_relation_fans_title);
        fansRedPointText = view.findViewById(R.id.mine_relation_fans_redpoint);
        divider = view.findViewById(R.id.v_divide);
        gotoIcon = view.findViewById(R.id.iv_goto);
        creationCenterLayout = view.findViewById(R.id.ll_creation_center);
        creationTipsText = view.findViewById(R.id.tv_creation_tips);

        // The two titles come from string resources, and the numbers are filled in later by
        // refreshUserInfo.
        attentionTitleText.setText(R.string.mine_attention);
        fansTitleText.setText(R.string.mine_fans);

        // All five clickable views share this holder as listener, and onClick tells them apart by
        // object identity.
        profileLayout.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        fansButton.setOnClickListener(this);
        headImage.setOnClickListener(this);
        creationCenterLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The whole profile area and the avatar lead to the same place. Unlike the other targets,
        // the creation center further down opens without a login check.
        if (v == profileLayout || v == headImage) {
            openProfile();
            return;
        }
        if (v == attentionButton) {
            onAttentionClick();
            return;
        }
        if (v == fansButton) {
            onFansClick();
            return;
        }
        if (v == creationCenterLayout) {
            Intent intent = new Intent(context, CreationCenterActivity.class);
            context.startActivity(intent);
        }
    }

    public final void openProfile() {
        if (UserInfo.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setClass(context, MyInfoActivity.class);
            context.startActivity(intent);

            // The receiver is registered only on the logged-in path, right after the profile
            // screen starts, so a header refresh is only requested after a logged-in user visited
            // the profile.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_BROADCAST);
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
        } else {
            jumpToLogin();
        }
    }

    public final void onAttentionClick() {
        if (UserInfo.getInstance().isLogin()) {
            Navigator.openMyFollow(context);
        } else {
            jumpToLogin();
        }
    }

    public final void onFansClick() {
        if (UserInfo.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.putExtra("isFromMyPageAttention", false);
            intent.putExtra("isFromMyPageFrans", true);
            intent.putExtra("isFromAt", false);
            // The current unread follow count is read here, before it is cleared below.
            intent.putExtra("unReadFansCount", UserSession.getInstance().getMessageCount().getNewFollowCount());
            intent.setClass(context, MyAttentionActivity.class);
            context.startActivity(intent);
            // Clearing the stored count after the extra is written lets the opened screen still
            // receive it. For example, 5 new followers are passed as 5 and the session then holds
            // 0. The badge on this row only hides when refreshFansRedPoint runs again.
            UserSession.getInstance().getMessageCount().setNewFollowCount(0);
        } else {
            jumpToLogin();
        }
    }

    public void refreshFansRedPoint() {
        NotifyBean notifyBean = UserSession.getInstance().getMessageCount();
        // With no message counts in the session, the badge keeps whatever state it had.
        if (notifyBean != null) {
            int newCount = notifyBean.getNewFollowCount();
            if (newCount > 0) {
                fansRedPointText.setVisibility(View.VISIBLE);
                // Counts above 99 show an ellipsis image instead of digits: 100 becomes the image,
                // while 42 is shown as "42".
                if (newCount > 99) {
                    Drawable ellipsis = CommonUtils.getDrawable(R.drawable.icon_ellipsis);
                    // The image must have bounds before an ImageSpan can draw it, here 18 by 5 dp.
                    ellipsis.setBounds(0, 0, CommonUtils.dpToPx(18), CommonUtils.dpToPx(5));
                    SpannableStringBuilder span = new SpannableStringBuilder("");
                    span.append("[ellipsis]");
                    // The span covers all ten characters of the placeholder text, so the image
                    // fully replaces it.
                    span.setSpan(new ImageSpan(ellipsis, ImageSpan.ALIGN_BOTTOM), 0, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    fansRedPointText.setText(span);
                } else {
                    fansRedPointText.setText("" + newCount);
                }
                // Both the digit form and the ellipsis form get the same coral background.
                fansRedPointText.setBackgroundDrawable(ThemeManager.createCoralDrawable());
            } else {
                // Zero or a negative count hides the badge without taking up layout space.
                fansRedPointText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With isRefreshTheme true, text and divider colors are animated through ColorTransitions;
     * false sets them at once, as the constructor does. The arrow icon, backgrounds and, unless a
     * remote avatar is loading, the default photo are reset in both cases.
     */
    public void applyTheme(boolean isRefreshTheme) {
        gotoIcon.setImageResource(ThemeManager.iconGoId);
        profileLayout.setBackground(ThemeManager.createSelectorState());

        // Fixed ARGB endpoints of the creation center gradient, running from top-left to
        // bottom-right, the same in day and night themes.
        int mush = Color.parseColor("#FF58E4BF");
        int gorse = Color.parseColor("#FF06CCD3");
        creationCenterLayout.setBackground(ThemeManager.createGradientDrawable(mush, gorse, CommonUtils.dpToPx(8), GradientDrawable.Orientation.TL_BR));

        // Once a remote avatar has been requested, a theme pass leaves it alone instead of
        // replacing it with the default photo.
        if (!headLoading) {
            headImage.setImageResource(ThemeManager.imgMePhotoId);
            headImage.refresh();
        }

        if (isRefreshTheme) {
            ColorTransitions.fadeBackground(divider, ThemeManager.iconManageIdentificationId,
                    Color.parseColor(ThemeManager.isNightTheme ? "#191919" : "#f5f5f5"));
            ColorTransitions.fadeTextColor(nameText, ThemeManager.textBlack);
            ColorTransitions.fadeTextColor(signatureText, ThemeManager.subTextLightGray);
            ColorTransitions.fadeTextColor(attentionNumText, ThemeManager.textBlack);
            ColorTransitions.fadeTextColor(attentionTitleText, ThemeManager.subTextLightGray);
            ColorTransitions.fadeTextColor(fansNumText, ThemeManager.textBlack);
            ColorTransitions.fadeTextColor(fansTitleText, ThemeManager.subTextLightGray);
            ColorTransitions.fadeTextColor(creationTipsText, ThemeManager.subTextLightGray);
        } else {
            // The night theme uses a darker fixed divider color than the day theme. Only this
            // non-animated branch sets the fans badge text color.
            divider.setBackgroundColor(Color.parseColor(ThemeManager.isNightTheme ? "#191919" : "#f5f5f5"));
            nameText.setTextColor(ThemeManager.textBlack);
            signatureText.setTextColor(ThemeManager.subTextLightGray);
            attentionNumText.setTextColor(ThemeManager.textBlack);
            attentionTitleText.setTextColor(ThemeManager.subTextLightGray);
            fansRedPointText.setTextColor(ThemeManager.titleColor);
            fansNumText.setTextColor(ThemeManager.textBlack);
            fansTitleText.setTextColor(ThemeManager.subTextLightGray);
            creationTipsText.setTextColor(ThemeManager.subTextLightGray);
        }
    }

    private void jumpToLogin() {
        Navigator.openLoginOrOneTap(context);
    }

    /**
     * Fills the header from the UserInfo singleton. Logged-in users get their avatar, badged
     * nickname, signature and counts. Otherwise the row shows placeholder texts, the default photo
     * and zero counts. The profile receiver calls it after returning from the profile screen.
     */
    public void refreshUserInfo() {
        UserInfo userInfo = UserInfo.getInstance();
        if (userInfo.isLogin()) {
            // Only a vip value of exactly 1 counts as VIP. Any other value clears the flag and
            // redraws the avatar.
            boolean isVip = userInfo.getVip() == 1;
            if (headImage != null) {
                if (isVip) {
                    headImage.setUserIsVip(true);
                    headImage.setIconType(1);
                } else {
                    headImage.setUserIsVip(false);
                    headImage.invalidate();
                }
                String headUrl = userInfo.getHead();
                if (!CommonUtils.isEmpty(headUrl)) {
                    // Asks ImageUrls for a thumbnail sized to 70 dp in pixels rather than the
                    // full-size image.
                    int minWidth = CommonUtils.dpToPx(70);
                    String imageUrl = ImageUrls.thumbnailWidthUrl(headUrl, minWidth);
                    if (headImage != null) {
                        // The flag is raised before the load starts. The theme's default photo
                        // serves both as placeholder and as the image shown on a failed load.
                        headLoading = true;
                        Glide.with(context)
                                .load(imageUrl)
                                .placeholder(ThemeManager.imgMePhotoId)
                                .error(ThemeManager.imgMePhotoId)
                                .into(headImage);
                    }
                } else {
                    // Without an avatar URL, the default photo for the current theme is shown.
                    if (headImage != null) {
                        headImage.setImageResource(ThemeManager.imgMePhotoId);
                    }
                }
            }
            if (nameText != null) {
                nameText.setText(SpanUtils.addBadgesToText(userInfo.getNickname(),
                        userInfo.authorType, 20, UserSession.getInstance()
                                .isOfficialUser(userInfo.userId + ""), 24, 13));
            }
            if (signatureText != null) {
                String signature = userInfo.getSignature();
                // Both an empty signature and the literal text "null" fall back to the
                // no-signature string.
                if (!TextUtils.isEmpty(signature) && !"null".equals(signature)) {
                    signatureText.setText(signature);
                } else {
                    signatureText.setText(R.string.no_signature);
                }
            }
            if (attentionNumText != null) {
                attentionNumText.setText(String.valueOf(userInfo.attentioncount));
            }
            if (fansNumText != null) {
                fansNumText.setText(String.valueOf(userInfo.fanscount));
            }
        } else {
            // For a logged-out user the VIP marking is cleared and the default photo shown.
            if (headImage != null) {
                headImage.setUserIsVip(false);
                headImage.setImageResource(ThemeManager.imgMePhotoId);
            }
            if (nameText != null) {
                nameText.setText(R.string.not_login);
            }
            if (signatureText != null) {
                signatureText.setText(R.string.not_login_signature);
            }
            if (attentionNumText != null) {
                // Logged-out counts show "0" whatever values UserInfo still holds.
                attentionNumText.setText("0");
            }
            if (fansNumText != null) {
                fansNumText.setText("0");
            }
        }
    }
}

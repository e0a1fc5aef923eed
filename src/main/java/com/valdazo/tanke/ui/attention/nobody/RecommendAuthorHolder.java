/*
 * A RecyclerView holder for one recommended-author card. The constructor inflates the card, looks
 * up its views and wires the follow button once. bindData fills the name, badge, counts,
 * description and avatar, then calls applyTheme, which recolors the card and sets the button from
 * the author's rank. A logged-in tap runs a FollowController follow for the bound author; the
 * result sets that author's rank and refreshes the button only if the holder still shows the same
 * author. Without a login, the tap opens the login screen instead.
 */
package com.valdazo.tanke.ui.attention.nobody;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config4.ActivityStack;
import app.follow.FollowController;
import app.imageload.CornerRadii;
import app.imageload.RoundedCornerTransform;
import app.model3.AuthorInfo;
import app.page.type.FollowStatus;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.Navigator;
import app.util.ThemeManager;
import subscription.SubjectActionListener;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

public class RecommendAuthorHolder extends DefaultHolder {
    /**
     * Null until bindData receives a non-null author; taps on the button do nothing while it is
     * null.
     */
    public AuthorInfo authorData;
    public RelativeLayout rootView;

    public XRoundImageView headImage;
    public TextView titleView;
    public TextView briefView;

    public ImageView authorIcon;
    public ImageView wordsIcon;
    public ImageView fansIcon;

    public TextView wordsText;
    public TextView fansText;
    public TextView attentionButton;
    public SubjectActionListener listener;
    /**
     * Records the author whose button was tapped last; the listener built by initListener writes
     * follow results to it.
     */
    private AuthorInfo followTarget;

    public RecommendAuthorHolder() {
        super(CommonUtils.inflateLayout(R.layout.attention_hot_author));
        rootView = itemView.findViewById(R.id.attention_hot_author_rootview2);
        headImage = itemView.findViewById(R.id.iv_head);
        headImage.setBorderRadius(6);
        headImage.setType(2);
        titleView = itemView.findViewById(R.id.tv_hot_author_title);
        briefView = itemView.findViewById(R.id.tv_hot_author_brief);
        authorIcon = itemView.findViewById(R.id.hot_author_iv_icon);

        wordsIcon = itemView.findViewById(R.id.iv_attention_author_words);
        fansIcon = itemView.findViewById(R.id.iv_attention_author_fans);
        wordsText = itemView.findViewById(R.id.tv_attention_author_words);
        fansText = itemView.findViewById(R.id.tv_attention_author_fans);
        attentionButton = itemView.findViewById(R.id.tv_attention_button);
        // The click listener reads authorData at tap time, so rebinding the holder to another
        // author needs no rewiring.
        setupAttentionClick();
    }

    private void setupAttentionClick() {
        if (attentionButton != null) {
            attentionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (authorData != null) {
                        if (UserInfo.getInstance().isLogin()) {
                            // The holder's listener is created here. The follow result comes back
                            // through a listener tied to the author that was clicked.
                            initListener();
                            followTarget = authorData;
                            // Capturing the author in a final local keeps a late follow result
                            // attached to the tapped author even after the holder is recycled.
                            final AuthorInfo target = authorData;
                            new FollowController(ActivityStack.getCurrentActivity(), target.getRcmdSource())
                                    .followBookOrPrompt(target.getRank(), target.getUserId(), false, new SubjectActionListener() {
                                        @Override
                                        public void setEditable(boolean isEditable) {
                                        }

                                        @Override
                                        public void onItemUpdate(FollowStatus status, int position) {
                                            target.setRank(status.getValue());
                                            // This is an identity check. If the holder was rebound
                                            // meanwhile, only the author object's rank changes,
                                            // and the button shows it the next time that author is
                                            // bound.
                                            if (authorData == target) {
                                                refreshButtonOf(RecommendAuthorHolder.this);
                                            }
                                        }
                                    });
                        } else {
                            Navigator.openLoginOrOneTap(ActivityStack.getCurrentActivity());
                        }
                    }
                }
            });
        }
    }

    private void updateButtonText() {
        if (attentionButton != null && authorData != null) {
            // The button state is derived only from the author's stored rank, so it changes only
            // after setRank and a refresh.
            CommonUtils.setFollowState(attentionButton, FollowStatus.fromRank(authorData.getRank()));
        }
    }

    public void applyTheme() {
        rootView.setBackgroundDrawable(ThemeManager.createRoundDrawable6Alt());
        titleView.setTextColor(ThemeManager.textBlackColor);
        briefView.setTextColor(ThemeManager.subTextMediumGrayColor);
        wordsIcon.setImageDrawable(CommonUtils.getDrawable(ThemeManager.otherIconPencilId));
        fansIcon.setImageDrawable(CommonUtils.getDrawable(ThemeManager.iconFansId));
        wordsText.setTextColor(ThemeManager.subTextDarkGrayColor);
        fansText.setTextColor(ThemeManager.subTextDarkGrayColor);
        // updateButtonText is called last so that a theme change also redraws the follow state.
        updateButtonText();
    }

    /**
     * Creates the listener only on the first call; later calls keep the existing instance.
     */
    public final void initListener() {
        if (listener == null) {
            listener = new SubjectActionListener() {
                @Override
                public void setEditable(boolean isEditable) {
                }

                @Override
                public void onItemUpdate(FollowStatus status, int position) {
                    // The update goes to the author whose button was tapped, even if the holder
                    // now shows another one. The position argument is not used.
                    if (followTarget != null) {
                        followTarget.setRank(status.getValue());
                        refreshButtonOf(RecommendAuthorHolder.this);
                    }
                }
            };
        }
    }

    /**
     * A null author is ignored, and the holder keeps showing whatever it showed before.
     */
    public void bindData(AuthorInfo data) {
        if (data != null) {
            this.authorData = data;
            // When the nickname is empty, the author badge's visibility is left as it was from the
            // previous binding.
            if (CommonUtils.isEmpty(authorData.getNickName())) {
                titleView.setText("");
            } else {
                titleView.setText(authorData.getNickName());
                // An authorType of 0 hides the badge, and any other value shows the author badge
                // drawable.
                if (authorData.getAuthorType() == 0)
                    authorIcon.setVisibility(View.GONE);
                else {
                    authorIcon.setVisibility(View.VISIBLE);
                    authorIcon.setImageResource(R.drawable.icon_zuozhebiaoshi);
                }
            }
            // A word count of 0 or less hides both the pencil icon and the text. Otherwise the
            // count is converted to a string and shown in compact form.
            if (authorData.getTotalWordCount() > 0) {
                wordsText.setText(CommonUtils.formatCompactCount(authorData.getTotalWordCount() + ""));
                wordsIcon.setVisibility(View.VISIBLE);
                wordsText.setVisibility(View.VISIBLE);
            } else {
                wordsText.setVisibility(View.GONE);
                wordsIcon.setVisibility(View.GONE);
            }
            fansText.setText(CommonUtils.formatCompactCount(authorData.getFansCount()));
            briefView.setText(authorData.getDescribe());
            loadAvatar(this.authorData.getHead(), headImage);
            // applyTheme runs after the data is set, so the follow button reflects the newly bound
            // author's rank.
            applyTheme();
        }

    }

    public final void loadAvatar(String url, ImageView image) {
        // A square of 100dp converted to pixels is the width requested from the thumbnail URL
        // builder.
        int size = CommonUtils.dpToPx(100.0f);

        if (!CommonUtils.isEmpty(url)) {
            String resize = ImageUrls.thumbnailWidthUrl(url, size);
            // The radii are 6dp in the first and third positions and zero in the others, converted
            // to pixels.
            CornerRadii cornerRadii = new CornerRadii(CommonUtils.dpToPx(6.0f), 0.0f, CommonUtils.dpToPx(6.0f), 0.0f);
            RoundedCornerTransform transform = new RoundedCornerTransform(TankeApplication.getInstance(), cornerRadii);
            // The same rounded drawable serves as both the placeholder and the error image, so a
            // failed load looks like a pending one.
            Glide.with(TankeApplication.getInstance()).load(resize)
                    .placeholder(ThemeManager.createRoundDrawableAlt5())
                    .error(ThemeManager.createRoundDrawableAlt5())
                    .transform(transform)
                    .into(image);
        } else {
            // An empty URL shows a fixed portrait resource, loaded through Glide so that an
            // earlier request on this view is replaced.
            Glide.with(TankeApplication.getInstance()).load(ThemeManager.imgPortrait136pxThirdId).into(image);
        }
    }

    public static AuthorInfo getAuthorData(RecommendAuthorHolder holder) {
        return holder.authorData;
    }

    /**
     * Lets the anonymous follow listeners refresh the button of the holder that created them.
     */
    public static void refreshButtonOf(RecommendAuthorHolder holder) {
        holder.updateButtonText();
    }

    public static void initListenerOf(RecommendAuthorHolder holder) {
        holder.initListener();
    }

    public static SubjectActionListener getListener(RecommendAuthorHolder holder) {
        return holder.listener;
    }
}

/*
 * Adapter for the author cards in the hot-authors gallery. Each card shows an avatar, a nickname,
 * a memo and a follow button. The follow button's state comes from the shared ItemCache, keyed by
 * the author's user id. A follow click goes to FollowController, and its listener writes the new
 * status back into the cache and repaints the button. A click on the card logs an analytics route
 * built from the rank and the viewer's own id, then passes the author's id to AuthorClickListener.
 * Holders are kept so refreshHolders can apply the theme again without rebinding.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotAuthors;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

import java.util.ArrayList;
import java.util.List;

import app.follow.FollowController;
import app.model2.EventTracker;
import app.model2.HotAuthor;
import app.model2.ItemCache;

import app.config4.ActivityStack;

import app.page.type.FollowStatus;

import subscription.SubjectActionListener;

import app.util.Analytics;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

public class HotAuthorsGalleryAdapter extends RecyclerView.Adapter<HotAuthorsGalleryAdapter.ViewHolder> {

    public Context context;
    public List<HotAuthor> authors;
    /**
     * Every holder built in onCreateViewHolder is added here and the shown code never removes one,
     * so refreshHolders also reaches recycled holders.
     */
    public List<HotAuthorsGalleryAdapter.ViewHolder> holders;
    public LayoutInflater inflater;
    public HotAuthorsGalleryAdapter.AuthorClickListener clickListener;

    public HotAuthorsGalleryAdapter(Context context, List<HotAuthor> authors) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.authors = authors;
        this.holders = new ArrayList<>();
    }

    public interface AuthorClickListener {
        void onItemClick(int articleId);
    }


    /**
     * Looks up every child view once per holder; bind and theme code rely on these fields being
     * set.
     */
    @Override
    public HotAuthorsGalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.discovery_hot_author_item, parent, false);
        HotAuthorsGalleryAdapter.ViewHolder viewHolder = new HotAuthorsGalleryAdapter.ViewHolder(view);
        viewHolder.background = view.findViewById(R.id.rl_discovery_hot_authors_bg);
        viewHolder.avatar = view.findViewById(R.id.iv_hotAuthorsImage);
        viewHolder.nickName = view.findViewById(R.id.tv_hotAuthorsNickName);
        viewHolder.memo = view.findViewById(R.id.tv_hotAuthorsMemo);
        viewHolder.followStatus = view.findViewById(R.id.tv_follow_status);
        viewHolder.avatar.setType(0);
        holders.add(viewHolder);
        return viewHolder;
    }

    /**
     * If the list is null, model stays null and nothing in the holder is touched.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HotAuthor model = null;
        if (authors != null) {
            model = authors.get(position);
        }
        if (model != null) {
            final int userId = model.getUserId();
            final int rank = model.getRank();
            if (model.getHead() != null) {

                int imageViewHeight = holder.avatar.getLayoutParams().width;
                String smallImageUrl = model.getHead();
                // Builds a thumbnail-then-crop query from the avatar's layout width w. For w = 100
                // the suffix is "?imageMogr2/thumbnail/100x100/crop/!80.0x100a10.0": the double
                // arithmetic prints 0.8*w and 0.1*w with a ".0".
                String thumbUrl = smallImageUrl + "?imageMogr2/thumbnail/" + imageViewHeight + "x" + imageViewHeight + "/crop/!" + (0.8) * imageViewHeight + "x" + imageViewHeight + "a" + 0.1 * imageViewHeight;
                Glide.with(context).load(thumbUrl).into(holder.avatar);
            } else {
                // A null head shows the theme's portrait placeholder; an empty head string still
                // takes the URL path.
                holder.avatar.setImageResource(ThemeManager.imgPortrait136pxAltId);
            }
            holder.nickName.setText("" + model.getNickName());
            holder.memo.setText("" + model.getMemo());
            if (clickListener != null) {

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(context != null){
                            EventTracker.logEvent(context, "event_439_" + (position + 1));
                            // This local userId hides the author id only inside this block: it is
                            // the viewer's id from getUserId, and it goes into the route, for
                            // example rank 3 and viewer 55 give "/authorActivies,3,55".
                            int userId = getUserId();
                            String routeUrl = "/authorActivies" + "," + rank + "," + userId;
                            Analytics.reportEvent("1152", routeUrl);
                        }
                        // Outside the block, userId is again the author id captured at bind time,
                        // so that is what the listener receives.
                        clickListener.onItemClick(userId);
                    }
                });
            }
            // The button reflects the cached status for this author at bind time, and the button's
            // click handler is set on every bind, whether or not a card listener exists.
            FollowStatus followStatus = ItemCache.getInstance().getItem(userId);
            updateFollowStatus(holder.followStatus, followStatus);
            holder.followStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFollowClick(view, userId);
                }
            });
            bindTheme(holder);
        }
    }

    /**
     * Reads the author's cached status and passes its value to FollowController, built with the
     * activity currently on top of ActivityStack. The listener's onItemUpdate stores the new
     * status and repaints the clicked button, so the cache and the button stay in step.
     */
    public final void onFollowClick(View view, int userId) {

        SubjectActionListener listener = new SubjectActionListener() {
            @Override
            public void onItemUpdate(FollowStatus status, int specialId) {

                try {
                    // The cache is written first, so the next bind of this author shows the new
                    // status even if repainting throws; any exception is printed and swallowed.
                    ItemCache.getInstance().putItem(userId, status);
                    updateFollowStatus((TextView) view, status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setEditable(boolean isEditable) {

            }
        };

        FollowStatus status = ItemCache.getInstance().getItem(userId);
        new FollowController(ActivityStack.getCurrentActivity()).followBookOrPrompt(status.getValue(), userId, false, listener);
    }

    /**
     * Returns the signed-in user's id. Otherwise it parses "tempUserId" from the "appConfiger"
     * preferences. Any exception on the way leaves the result at 0.
     */
    public final int getUserId() {
        int userId = 0;

        try {
            final SharedPreferences preferences = TankeApplication.instance().getSharedPreferences("appConfiger", Context.MODE_PRIVATE);
            if (UserInfo.getInstance().isLogin()) {
                userId = UserInfo.getInstance().userId;
            } else {
                String tmpUserId = preferences.getString("tempUserId", "");
                userId = StringUtils.parseInt(tmpUserId);
            }
        } catch (Exception ex) {
        }
        return userId;
    }

    @Override
    public int getItemCount() {
        return authors != null ? authors.size() : 0;
    }


    /**
     * Sets the text, the text colour and a rounded background with 13.5dp corners, chosen by
     * status.
     */
    public final void updateFollowStatus(TextView followStatus, FollowStatus status) {

        // A null view is ignored, so callers may pass an unfound view.
        if (followStatus == null) {
            return;
        }

        // Every state starts from the view's original text size, remembered on first use.
        Object baseTextSize = followStatus.getTag(R.id.tv_follow_status);
        if (baseTextSize == null) {
            baseTextSize = followStatus.getTextSize();
            followStatus.setTag(R.id.tv_follow_status, baseTextSize);
        }
        // The size is restored in pixels before the switch, so only the All case ends up smaller.
        followStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) baseTextSize);

        switch (status) {
            case All:
                followStatus.setText(CommonUtils.getString(R.string.main_attention_each));
                // The text shrinks from its original size: a 14sp label becomes 13sp, and applying
                // All again to the same view keeps it at 13sp. The other cases use the original
                // size.
                float textSize = CommonUtils.pxToSp(followStatus.getTextSize()) - 1;
                if (textSize > 0) {
                    followStatus.setTextSize(textSize);
                }
                followStatus.setTextColor(ThemeManager.bgWhite);
                // All and On share the same grey fill; only the label and the text size differ.
                followStatus.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.disableTextGray, ThemeManager.disableTextGray, 0, CommonUtils.dpToPx(13.5f)));
                break;
            case On:
                followStatus.setText(CommonUtils.getString(R.string.main_attention_ed));
                followStatus.setTextColor(ThemeManager.bgWhite);
                followStatus.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.disableTextGray, ThemeManager.disableTextGray, 0, CommonUtils.dpToPx(13.5f)));
                break;
            case None:
                followStatus.setText(CommonUtils.getString(R.string.main_attention));
                followStatus.setTextColor(ThemeManager.bgWhite);
                // None uses a solid dark green fill, unlike Passive and default, which use the
                // gradient background.
                followStatus.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.darkGreen, ThemeManager.darkGreen, 0, CommonUtils.dpToPx(13.5f)));
                break;
            // Passive shows the same follow label as None but on the gradient background.
            case Passive:
                followStatus.setText(CommonUtils.getString(R.string.main_attention));
                followStatus.setTextColor(ThemeManager.bgWhite);
                followStatus.setBackgroundDrawable(ThemeManager.createGradientBgDrawable(CommonUtils.dpToPx(13.5f)));
                break;
            // Any other status is drawn like Passive.
            default:
                followStatus.setText(CommonUtils.getString(R.string.main_attention));
                followStatus.setTextColor(ThemeManager.bgWhite);
                followStatus.setBackgroundDrawable(ThemeManager.createGradientBgDrawable(CommonUtils.dpToPx(13.5f)));
                break;
        }

    }

    /**
     * Re-themes every kept holder; the follow buttons are not touched here.
     */
    public void refreshHolders() {
        if (holders != null) {
            for (HotAuthorsGalleryAdapter.ViewHolder h : holders) {
                if (h != null) {
                    bindTheme(h);
                }
            }
        }
    }

    /**
     * Applies the rounded accent background, the text colours and the avatar image filter from the
     * current ThemeManager state.
     */
    public void bindTheme(HotAuthorsGalleryAdapter.ViewHolder holder) {
        holder.background
                .setBackgroundDrawable(ThemeManager.getCachedRoundSixAccent());
        holder.nickName.setTextColor(ThemeManager.textBlack);
        holder.memo.setTextColor(ThemeManager.subTextLightGray);
        ThemeManager.applyImageFilter(holder.avatar);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout background;
        public XRoundImageView avatar;
        public TextView nickName;
        public TextView memo;
        public TextView followStatus;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    //item点击
    public void setItemClickListener(HotAuthorsGalleryAdapter.AuthorClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

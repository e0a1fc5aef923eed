/*
 * Supplies rows for an Android list of VIP-area book entries, taken from a list passed to
 * setBooks. getView inflates the row layout only when no recycled view is offered and caches its
 * child views in a BookViewHolder stored as the view's tag. bind then fills texts, images and the
 * click target from the model, and applyTheme recolors the row from ThemeManager. The model's type
 * value picks the label, the image layout and which activity a click opens, and fromPage is
 * forwarded to that activity.
 */
package vip.book;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.VipAreaBookInfoModel;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;

import java.util.List;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

public class VipBookAdapter extends BaseAdapter {

    public Context context;
    public List<VipAreaBookInfoModel> books;
    public LayoutInflater inflater;
    /**
     * Forwarded as the fromPage extra. It is read when a row is clicked, not when it is bound, so
     * a later setFromPage still applies to rows already shown.
     */
    public String fromPage;

    public VipBookAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference. A null list leaves the adapter empty, because getCount
     * then returns 0.
     */
    public void setBooks(List<VipAreaBookInfoModel> books) {
        this.books = books;
        notifyDataSetChanged();
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    @Override
    public int getCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set. A position outside the list throws from List.get.
        return books != null ? books.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookViewHolder holder;
        // Inflation and findViewById run only for new rows. Recycled rows reuse the holder stored
        // in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_new_book, null);
            holder = new BookViewHolder();
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_content_root);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.description = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.totalWatcher = (TextView) convertView.findViewById(R.id.tv_total_watcher);
            holder.totalComment = (TextView) convertView.findViewById(R.id.tv_total_comment);
            holder.totalLike = (TextView) convertView.findViewById(R.id.tv_total_like);
            holder.updateDesc = (TextView) convertView.findViewById(R.id.tv_update_desc);
            holder.updateTime = (TextView) convertView.findViewById(R.id.tv_update_time);
            holder.contentType = (TextView) convertView.findViewById(R.id.tv_content_type);
            holder.audienceAmount = (TextView) convertView.findViewById(R.id.tv_content_audience_amount);
            holder.backgroundImage = (ImageView) convertView.findViewById(R.id.iv_content_bg);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_content_cover);
            holder.divider = convertView.findViewById(R.id.divider_new_book);
            convertView.setTag(holder);
        } else {
            holder = (BookViewHolder) convertView.getTag();
        }

        // books is non-null here, because getCount reports 0 rows when no list is set.
        VipAreaBookInfoModel item = books.get(position);
        holder.bind(item);
        // The theme is reapplied on every bind, so recycled rows pick up the current ThemeManager
        // colors.
        holder.applyTheme(holder);

        return convertView;
    }

    /**
     * Caches a row's child views. As an inner class, it lets bind reach the adapter's context and
     * fromPage.
     */
    public final class BookViewHolder {

        public LinearLayout rootLayout;
        public ImageView coverImage;
        public ImageView backgroundImage;
        public TextView title;
        public TextView description;
        public TextView totalWatcher;
        public TextView totalComment;
        public TextView totalLike;
        public TextView updateDesc;
        public TextView updateTime;
        public TextView contentType;
        public TextView audienceAmount;
        public View divider;

        /**
         * Works on the holder argument rather than this; getView passes the holder itself.
         * updateTime is left out here because bind colors it by age.
         */
        public void applyTheme(BookViewHolder holder) {
            holder.rootLayout.setBackgroundColor(ThemeManager.bgWhiteColor);
            holder.title.setTextColor(ThemeManager.textBlackColor);
            holder.updateDesc.setTextColor(ThemeManager.textBlackColor);
            holder.description.setTextColor(ThemeManager.textGreyColorC59);
            holder.totalComment.setTextColor(ThemeManager.textGreyColorC59);
            holder.audienceAmount.setTextColor(ThemeManager.textGreyColorC59);
            holder.totalLike.setTextColor(ThemeManager.textGreyColorC59);
            holder.divider.setBackgroundColor(ThemeManager.dividingLineColor);
        }

        public void bind(final VipAreaBookInfoModel model) {
            if (model != null) {
                totalComment.setText(CommonUtils.formatCount(model.getTotalComment()));
                totalLike.setText(CommonUtils.formatCount(model.getTotalLike()));
                totalWatcher.setText(CommonUtils.formatCount(model.getTotalWatcher()));
                // The audience amount repeats the watcher total.
                audienceAmount.setText(CommonUtils.formatCount(model.getTotalWatcher()));

                // Passes freeType 3, bookType 1 or 4, and size 18 to appendVipIconsToText as
                // flags, and that call builds the styled title.
                SpannableStringBuilder titleStr = SpanUtils.appendVipIconsToText(model.getTitle(), model.getFreeType() == 3, model.getBookType() == 1 || model.getBookType() == 4, 18);
                title.setText(titleStr);
                description.setText(model.getAuthorName() + " | " + model.getCategoryName());
                updateDesc.setText("更新至 " + model.getDesc());

                // Updates at or after the start of today get the highlight color and a relative
                // time. For example, an update one hour ago falls here, while one from yesterday
                // gets the coarse format in grey.
                if (model.getUpdateTime() >= CommonUtils.getTodayStartMillis()) {
                    updateTime.setTextColor(ThemeManager.highlightTextColor);
                    updateTime.setText(TimeUtils.relativeTimeAgo(model.getUpdateTime()));
                } else {
                    updateTime.setTextColor(ThemeManager.textGreyColorC59);
                    updateTime.setText(TimeUtils.coarseTimeAgo(model.getUpdateTime()));
                }

                // Every branch sets visibility explicitly, so a recycled row never keeps the label
                // of its previous item.
                if (model.getType() == 3) {
                    contentType.setVisibility(View.VISIBLE);
                    contentType.setBackgroundResource(R.drawable.shape_vip_content_type_series_bg);
                    contentType.setText("系列");
                } else if (model.getType() == 2) {
                    contentType.setVisibility(View.VISIBLE);
                    contentType.setBackgroundResource(R.drawable.shape_vip_content_type_subject_bg);
                    contentType.setText("连载");
                } else {
                    contentType.setVisibility(View.GONE);
                }

                final String coverUrl = model.getCoverUrl();
                if (!TextUtils.isEmpty(coverUrl)) {
                    // Type 3 shows the cover, with a blurred copy from ContentTextHelper as the
                    // backdrop. Type 2 hides the cover and loads the image itself as the backdrop.
                    // Other types that have a URL leave both image views as they were.
                    if (model.getType() == 3) {
                        coverImage.setVisibility(View.VISIBLE);
                        Glide.with(context).load(coverUrl).into(coverImage);
                        Glide.with(context).load(ContentTextHelper.getBlurredImageUrl(coverUrl)).into(backgroundImage);
                    } else if (model.getType() == 2) {
                        coverImage.setVisibility(View.GONE);
                        Glide.with(context).load(coverUrl).into(backgroundImage);
                    }
                } else {
                    // Without a URL, the cover is hidden and the backdrop shows the cached rounded
                    // drawable.
                    coverImage.setVisibility(View.GONE);
                    backgroundImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
                }

                // A new listener replaces the old one on each bind, so a recycled row opens its
                // current model. The final model is captured for the callback.
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 3 opens SubjectInfoPageActivity with the object id and title, and
                        // type 2 opens SeriesPageActivity with the object id as bookId. Clicks on
                        // other types do nothing.
                        if (model.getType() == 3) {
                            Intent intent = new Intent(context, SubjectInfoPageActivity.class);
                            intent.putExtra("subjectInfoPageObjectId", model.getObjectId());
                            intent.putExtra("subjectInfoPageTitle", model.getTitle());
                            intent.putExtra("fromPage", fromPage);
                            CommonUtils.startActivitySafely(intent);
                        } else if (model.getType() == 2) {
                            Intent intent = new Intent(context, SeriesPageActivity.class);
                            intent.putExtra("bookId", model.getObjectId());
                            intent.putExtra("fromPage", fromPage);
                            CommonUtils.startActivitySafely(intent);
                        }
                    }
                });
            }
        }
    }
}

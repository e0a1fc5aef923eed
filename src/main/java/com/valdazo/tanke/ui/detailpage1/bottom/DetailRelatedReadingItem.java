/*
 * Renders one related-article row in a RecyclerView. A caller hands a RecommendArticle to
 * setArticle, which copies the title, author nickname, id, source and first attachment into
 * fields, then calls bindArticle to fill the views from them. bindArticle builds the category line
 * from the category name, the nickname, VIP and audio icons and one icon prefix per recommendation
 * code, and shows a read count. loadAttachImage crops the first attachment to the image view's
 * aspect ratio before loading it with Glide. applyTheme recolours the row.
 */
package com.valdazo.tanke.ui.detailpage1.bottom;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.RecommendArticleAttach;

import java.util.ArrayList;
import java.util.Collections;

import app.util.ColorTransitions;
import app.util.SpanUtils;
import app.util.AppLog;
import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.ImageUrls;

import com.bumptech.glide.RequestBuilder;

public class DetailRelatedReadingItem extends RecyclerView.ViewHolder {
   public Context context;
   public View rootView;
   public RelativeLayout itemBackground;
   public View lineView;
   public ImageView attachImage;
   public TextView titleView;
   public TextView categoryView;
   public TextView readCountView;
   public String title;
   public String nickname;
   public ArrayList<RecommendArticleAttach> attaches;
   public int articleId;
   public int sourceType;
   /**
    * Set by setArticle to the first element of attaches, or to null when that list is null or
    * empty; bindArticle hides the image view while it is null.
    */
   public RecommendArticleAttach firstAttach;
   public String recommendSource;

   /**
    * Views are looked up once here, so the row layout passed in must contain every id that
    * bindViews reads.
    */
   public DetailRelatedReadingItem(Context context, View itemView) {
      super(itemView);
      this.context = context;
      this.rootView = itemView;
      bindViews();
   }

   /**
    * Inflates without attaching; the parent only supplies layout params for the header view.
    */
   public static View inflateHeaderView(Context context, ViewGroup parent) {
      return LayoutInflater.from(context).inflate(R.layout.detail_related_reading_header_item, parent, false);
   }

   private void bindViews() {
      attachImage = (ImageView) rootView.findViewById(R.id.iv_related_reading_attache);
      titleView = (TextView) rootView.findViewById(R.id.tv_related_reading_title);
      categoryView = (TextView) rootView.findViewById(R.id.tv_related_reading_category_author);
      itemBackground = (RelativeLayout) rootView.findViewById(R.id.rl_related_reading_item_bg);
      lineView = rootView.findViewById(R.id.v_related_reading_line);
      readCountView = (TextView) rootView.findViewById(R.id.tv_related_read_count);
      // Every row starts in the light palette, applied at once without fading.
      applyTheme(false);
   }

   public void hideLine() {
      lineView.setVisibility(View.GONE);
   }

   /**
    * Reads firstAttach, nickname and title from fields rather than from articleItem, so it must
    * run after setArticle has filled them; called directly, it shows whatever those fields last
    * held.
    */
   public final void bindArticle(RecommendArticle articleItem) {
      if (firstAttach == null) {
         attachImage.setVisibility(View.GONE);
      } else {
         attachImage.setVisibility(View.VISIBLE);
         loadAttachImage(firstAttach);
      }

      // VIP and audio icons are requested only when isVip or audioStatus is exactly 1.
      SpannableStringBuilder categoryName = SpanUtils.appendVipIconsToText(CommonUtils.getStringFormat(R.string.category_author_placeholder, articleItem.getCategoryName(), nickname), articleItem.isVip == 1, articleItem.audioStatus == 1, 14);

      // The copy keeps the reversal from reordering the article's own rcmdExplainsList; that list
      // must be non-null, or the copy constructor throws NullPointerException.
      ArrayList<String> reversedExplains = new ArrayList<>(articleItem.rcmdExplainsList);
      Collections.reverse(reversedExplains);

      // Entries are applied from last to first, and each call wraps the text built so far. Codes
      // other than "1", "2", "4" and "5" match no case and add nothing. A repeated code adds its
      // icon once per occurrence.
      for (String explainItem : reversedExplains) {
         AppLog.info("related", explainItem);
         switch (explainItem) {
            case "1": {
               categoryName = SpanUtils.createPrefixIconTextSized(categoryName, CommonUtils.getDrawable(R.drawable.icon_xinxiliu_re), 1, CommonUtils.dpToPx(13f), CommonUtils.dpToPx(1f));
               break;
            }
            case "2": {
               categoryName = SpanUtils.createPrefixIconTextSized(categoryName, CommonUtils.getDrawable(R.drawable.icon_xinxiliu_jian), 1, CommonUtils.dpToPx(13f), CommonUtils.dpToPx(1f));
               break;
            }
            case "4": {
               categoryName = SpanUtils.createPrefixIconTextSized(categoryName, CommonUtils.getDrawable(R.drawable.icon_xinxiliu_xin), 1, CommonUtils.dpToPx(13f), CommonUtils.dpToPx(1f));
               break;
            }
            case "5": {
               // Unlike the other codes, this one uses the padded helper, which takes an extra
               // 32dp argument.
               categoryName = SpanUtils.createPrefixIconTextPadded(categoryName, CommonUtils.getDrawable(R.drawable.icon_xinxiliu_yiguanzhu), 1, CommonUtils.dpToPx(32f), CommonUtils.dpToPx(13f), CommonUtils.dpToPx(1f));
               break;
            }
         }
      }

      titleView.setText(title);
      categoryView.setText(categoryName);

      // The click count is turned into a string and compacted, then shown after the eye icon that
      // ThemeManager currently holds.
      readCountView.setText(SpanUtils.createPrefixIconTextSquare(CommonUtils.formatCompactCount(String.valueOf(articleItem.clickCount)), CommonUtils.getDrawable(ThemeManager.iconEyeTId), 0, CommonUtils.dpToPx(13f)));
   }

   /**
    * Both branches apply the same ThemeManager colours. Dark mode fades the views to them through
    * ColorTransitions, while light mode sets them at once. The image filter runs in either mode.
    */
   public void applyTheme(boolean isDarkMode) {
      if (isDarkMode) {
         itemBackground.setBackgroundDrawable(ThemeManager.createSelectorAlt());
         ColorTransitions.fadeBackground(lineView, ThemeManager.iconManageIdentificationId, ThemeManager.dividingLine);
         ColorTransitions.fadeTextColor(titleView, ThemeManager.textBlack);
         ColorTransitions.fadeTextColor(categoryView, ThemeManager.subTextLightGray);
         ColorTransitions.fadeTextColor(readCountView, ThemeManager.textColor89to66);
      } else {
         itemBackground.setBackgroundDrawable(ThemeManager.createSelectorAlt());
         lineView.setBackgroundColor(ThemeManager.dividingLine);
         titleView.setTextColor(ThemeManager.textBlack);
         categoryView.setTextColor(ThemeManager.subTextLightGray);
         readCountView.setTextColor(ThemeManager.textColor89to66);
      }
      ThemeManager.applyImageFilter(attachImage);
   }

   /**
    * A null article is ignored and leaves every field and view as it was.
    */
   public void setArticle(RecommendArticle articleItem) {
      if (articleItem != null) {
         articleId = articleItem.articleId;
         nickname = articleItem.nickname;
         // For example, book name X and title Y give 《X》Y.
         title = "《" + articleItem.getBookName() + "》" + articleItem.getTitle();
         attaches = articleItem.attaches;
         recommendSource = articleItem.recommendSource;
         if (attaches != null && attaches.size() > 0) {
            firstAttach = attaches.get(0);
         } else {
            firstAttach = null;
         }
         bindArticle(articleItem);
      }
   }

   /**
    * Needs a non-null attachment; bindArticle calls it only when firstAttach is set.
    */
   public void loadAttachImage(RecommendArticleAttach firstRecommendAttach) {
      int width = attachImage.getLayoutParams().width;
      int height = attachImage.getLayoutParams().height;

      // A non-positive layout size, such as MATCH_PARENT (-1) or WRAP_CONTENT (-2), makes the
      // ratio fall back to 1. An attachment without a positive width and height also counts as
      // ratio 1.
      float viewRatio = height <= 0 || width <= 0 ? 1 : (float) height / width;
      float fileRatio = firstRecommendAttach.w <= 0 || firstRecommendAttach.h <= 0 ? 1 : (float) (firstRecommendAttach.h) / firstRecommendAttach.w;

      // Crop the attachment to the aspect ratio of the image view
      String imgUrl = "";
      // Here the view is proportionally taller, so the full height is kept and a centred width is
      // cut. For a 100x100 view (ratio 1) and a 400x200 file (ratio 0.5), wd = 200/1 = 200 and the
      // x offset is (400-200)/2 = 100; the crop is then scaled to the 100 px view width.
      if (viewRatio > fileRatio) {
         int wd = (int) (firstRecommendAttach.h / viewRatio);
         imgUrl = ImageUrls.cropThumbnailWidthUrl(firstRecommendAttach.url, (firstRecommendAttach.w - wd) / 2, 0, wd, firstRecommendAttach.h, width);
      } else if (viewRatio < fileRatio) {
         // Here the view is proportionally wider, so the full width is kept and a centred band is
         // cut. For a 200x100 view (ratio 0.5) and a 400x400 file (ratio 1), ht = 0.5*400 = 200
         // and the y offset is (400-200)/2 = 100; the crop is then scaled to the 100 px view
         // height.
         int ht = (int) (viewRatio * firstRecommendAttach.w);
         imgUrl = ImageUrls.cropThumbnailHeightUrl(firstRecommendAttach.url, 0, (firstRecommendAttach.h - ht) / 2, firstRecommendAttach.w, ht, height);
      } else {
         imgUrl = firstRecommendAttach.url;
      }

      // Equal ratios load the attachment URL without cropping.
      if (!TextUtils.isEmpty(imgUrl)) {
         ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(imgUrl).placeholder(ThemeManager.createRoundSixDrawableAlt())).error(ThemeManager.createRoundSixDrawableAlt())).into(attachImage);
      }

   }
}

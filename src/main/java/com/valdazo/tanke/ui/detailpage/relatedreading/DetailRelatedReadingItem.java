/*
 * Renders one related-reading row and opens the article's detail screen when it is tapped. setData
 * copies the model's id, nickname, type, source and first image attachment into fields and builds
 * the displayed title. bindData then fills the views from those fields and the model: the cover
 * image, then either colored tag chips or a gray category and author line with icons, then the
 * title and the read count. setPictureItem builds a cropped thumbnail URL that matches the cover
 * view's aspect ratio and loads it with Glide. applyTheme sets colors from ThemeManager, with
 * fades when animated.
 */
package com.valdazo.tanke.ui.detailpage.relatedreading;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.RcmdExplainModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.widget.BorderTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import app.model2.EventTracker;
import app.util.AppLog;
import util.ChannelState;
import app.util.ColorTransitions;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.ThemeManager;

public class DetailRelatedReadingItem extends LinearLayout implements View.OnClickListener {
    public View rootView;
    public ImageView coverImage;
    public TextView titleText;
    public TextView categoryText,readCountText;
    public RelativeLayout itemBackground;
    public View dividerLine;
    public Context context;
    public String nickname;
    public ArrayList<ImageAttach> attaches;
    public String displayTitle;
    /**
     * Taken from the first element of attaches in setData when that list is non-empty; bindData
     * hides the cover when this is null.
     */
    public ImageAttach firstAttach;
    public int articleId;
    public String recommendSource;
    public int articleType;
    public int index;

    public LinearLayout explainContainer;

    public DetailRelatedReadingItem(Context context) {
        super(context);
        this.context = context;
        initViews();
        initListeners();

    }

    public DetailRelatedReadingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initListeners();
    }

    public final void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.detail_related_reading_header_item, this);
        coverImage = (ImageView) rootView.findViewById(R.id.iv_related_reading_attache);
        titleText = (TextView) rootView.findViewById(R.id.tv_related_reading_title);
        categoryText = (TextView) rootView.findViewById(R.id.tv_related_reading_category_author);
        itemBackground = (RelativeLayout) rootView.findViewById(R.id.rl_related_reading_item_bg);
        dividerLine = rootView.findViewById(R.id.v_related_reading_line);
        readCountText = (TextView) rootView.findViewById(R.id.tv_related_read_count);
        explainContainer = (LinearLayout)rootView.findViewById(R.id.ll_explain_container);
        // Runs after every lookup above, since applyTheme touches all of these views.
        applyTheme(false);
    }

    /**
     * Reads firstAttach, nickname and displayTitle, so setData must set them first. Calling this
     * directly with a new model mixes the old fields with the new model.
     */
    public final void bindData(RelatedReadingDataModel dataModel) {
        if (firstAttach == null) {
            coverImage.setVisibility(View.GONE);
        } else {
            coverImage.setVisibility(View.VISIBLE);
            setPictureItem(firstAttach);
        }
        //如果有推荐理由标签，就显示标签
        final ArrayList<RcmdExplainModel> explainsNew = dataModel.rcmdExplainsListNew;
        // Structured explain entries replace the category line entirely, and the chips are rebuilt
        // from scratch on each bind.
        if (explainsNew != null && !explainsNew.isEmpty()) {
            categoryText.setVisibility(View.GONE);
            explainContainer.setVisibility(View.VISIBLE);
            explainContainer.removeAllViews();
            ArrayList<RcmdExplainModel> rcmdArrayList = dataModel.rcmdExplainsListNew;
            for (int i = 0; i < rcmdArrayList.size(); i++) {
                final RcmdExplainModel model = rcmdArrayList.get(i);
                BorderTextView textView = new BorderTextView(context);
                // Missing colors fall back to hex defaults without the leading #, which is added
                // below. Color.parseColor throws IllegalArgumentException for a value that is not
                // 6 or 8 hex digits, and nothing here catches it.
                String frontColor = (TextUtils.isEmpty(model.getFg())) ? "a0a0a0" : model.getFg();
                String bd = TextUtils.isEmpty(model.getBc()) ? "ffffff" : model.getBc();
                String bg = TextUtils.isEmpty(model.getBg()) ? "00000000" : model.getBg();
                textView.setContent(model.getTxt())
                        .setStrokeColor(Color.parseColor("#" + bd))
                        .setFontColor(Color.parseColor("#" + frontColor))
                        .setFillColor(Color.parseColor("#" + bg))
                        .applyStyle();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 4 dp right margin spaces the chips apart in the row.
                params.setMargins(0, 0, CommonUtils.dpToPx(4), 0);
                textView.setLayoutParams(params);
                explainContainer.addView(textView);
            }
        } else { //没有就显示普通的一行灰色文本内容
            categoryText.setVisibility(View.VISIBLE);
            explainContainer.setVisibility(View.GONE);
            // The base text is the category name and nickname put into the placeholder string,
            // with VIP and audio icons added when isVip or audioStatus equals 1.
            SpannableStringBuilder stringBuilder = SpanUtils.appendVipIconsToText(CommonUtils.getStringFormat(R.string.category_author_placeholder, dataModel.categoryName, nickname), dataModel.isVip == 1, dataModel.audioStatus == 1, 14);
            // Reverses a copy, so binding the same model a second time keeps the same order.
            ArrayList<String> reversedExplains = new ArrayList<>(dataModel.rcmdExplainsList);
            Collections.reverse(reversedExplains);
            Iterator<String> iterator = reversedExplains.iterator();
            while (iterator.hasNext()) {
                String what = iterator.next();
                AppLog.info("related", what);
                // Entries are visited from the last to the first. Only "1", "2", "4" and "5" add
                // an icon; other values are logged and skipped.
                switch (what) {
                    case "1":
                        stringBuilder = SpanUtils.createPrefixIconTextSized(stringBuilder, CommonUtils.getDrawable(R.drawable.icon_xinxiliu_re), 1, CommonUtils.dpToPx(13), CommonUtils.dpToPx(1));
                        break;
                    case "2":
                        stringBuilder = SpanUtils.createPrefixIconTextSized(stringBuilder, CommonUtils.getDrawable(R.drawable.icon_xinxiliu_jian), 1, CommonUtils.dpToPx(13), CommonUtils.dpToPx(1));
                        break;

                    case "4":
                        stringBuilder = SpanUtils.createPrefixIconTextSized(stringBuilder, CommonUtils.getDrawable(R.drawable.icon_xinxiliu_xin), 1, CommonUtils.dpToPx(13), CommonUtils.dpToPx(1));
                        break;

                    case "5":
                        //已关注
                        stringBuilder = SpanUtils.createPrefixIconTextPadded(stringBuilder, CommonUtils.getDrawable(R.drawable.icon_xinxiliu_yiguanzhu), 1, CommonUtils.dpToPx(32), CommonUtils.dpToPx(13), CommonUtils.dpToPx(1));
                        break;
                }
            }
            categoryText.setText(stringBuilder);
        }

        titleText.setText(displayTitle);
        // The read count is clickCount passed as a string to formatCompactCount and shown after
        // the themed eye icon.
        SpannableStringBuilder descBuilder = SpanUtils.createPrefixIconTextSquare(CommonUtils.formatCompactCount("" + dataModel.clickCount),
                CommonUtils.getDrawable(ThemeManager.iconEyeTId), 0, CommonUtils.dpToPx(13));
        readCountText.setText(descBuilder);
    }


    public final void initListeners() {
        itemBackground.setOnClickListener(this);
    }

    public void applyTheme(boolean anim) {
        // The animated path fades the colors with ColorTransitions. Both paths set the same
        // background selector and the same target colors, and the image filter is applied in
        // either case.
        if (anim) {
            itemBackground.setBackgroundDrawable(ThemeManager.createSelectorAlt());
            ColorTransitions.fadeBackground(dividerLine, ThemeManager.iconManageIdentificationId, ThemeManager.dividingLine);
            ColorTransitions.fadeTextColor(titleText, ThemeManager.textBlack);
            ColorTransitions.fadeTextColor(categoryText, ThemeManager.subTextLightGray);
            ColorTransitions.fadeTextColor(readCountText,ThemeManager.textColor89to66);
        } else {
            itemBackground.setBackgroundDrawable(ThemeManager.createSelectorAlt());
            dividerLine.setBackgroundColor(ThemeManager.dividingLine);
            titleText.setTextColor(ThemeManager.textBlack);
            categoryText.setTextColor(ThemeManager.subTextLightGray);
            readCountText.setTextColor(ThemeManager.textColor89to66);
        }
        ThemeManager.applyImageFilter(coverImage);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("articleType",articleType);
        intent.putExtra("recommendSource",recommendSource);
        // ChannelState.channelId is a static field, so this write is seen by any later reader of
        // it.
        ChannelState.channelId = -2;
        // Type 2 articles log two tracking events and pass scene type 209; all other types pass
        // 214 and log no event.
        if (articleType == 2) {
            EventTracker.logEventWithParams("storytype", new HashMap<String, String>() {{
                put("Source", "连载相关故事点击");
            }});

            EventTracker.logEventWithParams("ArticleOpen", new HashMap<String, String>() {{
                put("Source", "连载相关推荐");
                put("Articleid", String.valueOf(articleId));

            }});
            intent.putExtra("appSceneType", 209);
        } else {
            intent.putExtra("appSceneType", 214);
        }
        context.startActivity(intent);
    }

    public void setData(RelatedReadingDataModel data) {
        // A null model is ignored, and the row keeps showing whatever it was bound to before.
        if (data != null) {
            this.articleId = data.articleId;
            this.nickname = data.nickname;
            if (data.articleType == 2) {
                // Example: bookName "Sea" and title "Ch. 3" give 《Sea》Ch. 3.
                displayTitle = "《" + data.bookName + "》" + data.title;
            } else {
                displayTitle = data.title;
            }
            this.attaches = data.attaches;
            this.recommendSource = data.recommendSource;
            if (attaches != null && attaches.size() > 0) {
                firstAttach = attaches.get(0);
            }
            this.articleType = data.articleType;
            // The fields above must be assigned before this call, because bindData reads them.
            bindData(data);
        }
    }

    //是否隐藏底部线条
    public void hideDivider() {
        dividerLine.setVisibility(View.GONE);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPictureItem(ImageAttach attach) {
        // The layout params give the cover's fixed size; non-positive values such as MATCH_PARENT
        // or WRAP_CONTENT leave viewScale at 1.
        int width = coverImage.getLayoutParams().width;
        int height = coverImage.getLayoutParams().height;
        float viewScale = 1.0f;
        if (height > 0 && width > 0) {
            viewScale = ((float) height) / width;
        }

        float imageScale = 1.0f;
        // An attachment without positive dimensions is treated as square.
        if (attach.getW() > 0 && attach.getH() > 0) {
            imageScale = ((float) attach.getH()) / attach.getW();
        }

        String url = null;
        // The image is wider than the view, so the full height is kept and a centered strip of
        // width is cut. Example: a 100x75 view (0.75) and an 800x400 image (0.5) give newW 533 and
        // sx 133, which crops 533x400 and sizes it to width 100.
        if (viewScale > imageScale) {
            int newH = attach.getH();
            int newW = (int) (((float) newH) / viewScale);
            int sx = (attach.getW() - newW) / 2;
            int sy = 0;
            url = ImageUrls.cropThumbnailWidthUrl(attach.getUrl(), sx, sy, newW, newH, width);
        } else if (viewScale < imageScale) {
            int newW = attach.getW();
            int newH = (int) (newW * viewScale);
            int sx = 0;
            int sy = (attach.getH() - newH) / 2;
            url = ImageUrls.cropThumbnailHeightUrl(attach.getUrl(), sx, sy, newW, newH, height);
        } else {
            url = attach.getUrl();
        }

        // Equal ratios load the attachment URL without cropping.
        if (!TextUtils.isEmpty(url)) {
            // The same rounded drawable is shown while the image loads and when loading fails.
            Glide.with(context).load(url).placeholder(ThemeManager.getCachedRoundSixDrawableAlt()).error(ThemeManager.getCachedRoundSixDrawableAlt()).into(coverImage);
        }
    }
}

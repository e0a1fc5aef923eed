/*
 * Builds and binds one row of a draft list. The constructor inflates the row layout and caches its
 * child views. setPosition then fills those views from the model at a given index of the shared
 * drafts list, and applyThemeColors recolors them for the current day or night theme. listType (0,
 * 1 or 2) selects the status wording, the tag set, the margins and the cover size, and editable
 * decides whether the operate icon and some tags appear. Operate-icon clicks go to the listener
 * set through setActionListener, and they also record in AppPrefs that the ad tips were seen.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.BorderTextView;
import com.valdazo.tanke.widget.NiceImageView;
import com.valdazo.tanke.widget.ShadowLayout;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.config4.UserSession;
import app.report.PopupController;
import app.page.type.DraftStatus;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

public class MyDraftItemHolder implements PopupController {
    /**
     * Receives operate-icon clicks. While it is null, onOperateClick does nothing, and the ad tips
     * stay visible.
     */
    public DraftAdapter.DraftActionListener actionListener;
    public View convertView;
    public boolean editable;
    /**
     * setPosition reads this list by index, so the position it is given must be a valid index into
     * the list.
     */
    public List<MyDraftDataModel> drafts;
    public Context context;
    /**
     * Selects per-list behaviour in setPosition and applyThemeColors. Value 0 pairs with the
     * article ad-tips preference and value 2 with the series preference.
     */
    public int listType;
    public TextView titleView, descView, statusView, statusBelowView, timeView,
            wordCountView, priceView, modifyStatusView, opinionContentView, opinionExpandView,
            opinionTitleView;
    public ShadowLayout coverShadow;
    public NiceImageView coverImage;
    public LinearLayout adTipsLayout, tagContainer;
    public ImageView operateIcon;
    public LinearLayout rootLayout;
    public boolean unusedFlag;
    public Drawable background;
    public View opinionDivider;
    public RelativeLayout opinionLayout;

    /**
     * The row is inflated once here, so the views cached by bindViews belong to this holder for
     * its whole life. Later calls to setPosition only rebind data into them.
     */
    public MyDraftItemHolder(Context context, List<MyDraftDataModel> dataModels, int type, boolean isEdit) {
        this.context = context;
        drafts = dataModels;
        // initView() calls applyThemeColors() while listType still holds its default 0. The listType-dependent
        // margins are set correctly only once setPosition runs applyThemeColors() again at its end.
        initView();
        listType = type;
        editable = isEdit;
    }

    /**
     * Each cast assumes the id in mydraft_item has that widget type. A mismatch throws
     * ClassCastException while the holder is being constructed.
     */
    private void bindViews(View parent) {
        titleView = (TextView) CommonUtils.findView(parent, R.id.draft_titleTextView);
        descView = (TextView) CommonUtils.findView(parent, R.id.draft_descTextView);
        statusView = (TextView) CommonUtils.findView(parent, R.id.draft_statusTextView);
        statusBelowView = (TextView) CommonUtils.findView(parent, R.id.draft_statusTextView_below);
        rootLayout = (LinearLayout) CommonUtils.findView(parent, R.id.rl_mydraft_item);
        timeView = (TextView) CommonUtils.findView(parent, R.id.draft_timeTextView);
        priceView = (TextView) CommonUtils.findView(parent, R.id.draft_priceTextView);
        wordCountView = (TextView) CommonUtils.findView(parent, R.id.tv_mydraft_opinion);
        coverShadow = (ShadowLayout) CommonUtils.findView(parent, R.id.sl_cover_back);
        coverImage = (NiceImageView) CommonUtils.findView(parent, R.id.niv_cover_back);
        modifyStatusView = (TextView) CommonUtils.findView(parent, R.id.tv_mydraft_modify_status);
        operateIcon = (ImageView) CommonUtils.findView(parent, R.id.iv_operate);
        tagContainer = (LinearLayout) CommonUtils.findView(parent, R.id.ll_tag_container);
        adTipsLayout = (LinearLayout) CommonUtils.findView(parent, R.id.ll_ad_tips);
        opinionContentView = (TextView) CommonUtils.findView(parent, R.id.tv_opinion_content);
        opinionExpandView = (TextView) CommonUtils.findView(parent, R.id.tv_opinion_expand);
        opinionTitleView = (TextView) CommonUtils.findView(parent, R.id.tv_opinion_title);
        opinionDivider = CommonUtils.findView(parent, R.id.view_opinion);
        opinionLayout = (RelativeLayout) CommonUtils.findView(parent, R.id.rl_opinion);
    }

    private void initView() {
        // Inflating with a null parent means the root's XML layout params are not applied here;
        // the caller that attaches convertView supplies them.
        View view = LayoutInflater.from(context).inflate(R.layout.mydraft_item, null);
        convertView = view;
        bindViews(view);
        applyThemeColors();
    }

    @Override
    public void applyThemeColors() {
        if (rootLayout != null) {
            rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        }
        if (titleView != null) {
            titleView.setTextColor(ContentTextHelper.getHintColor());
        }
        if (descView != null) {
            descView.setTextColor(ContentTextHelper.getCaptionColor());
            // The cast requires descView's parent to be a LinearLayout. With listType 1 the
            // margins are 2 dp on top and 4 dp below; any other type gets 6 dp and 10 dp.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) descView.getLayoutParams();
            params.topMargin = CommonUtils.dpToPx(listType == 1 ? 2 : 6);
            params.bottomMargin =  CommonUtils.dpToPx(listType == 1 ? 4 : 10);
            descView.setLayoutParams(params);
        }
        if (tagContainer != null) {
            // listType 0 gets 1 dp of left padding, while types 1 and 2 get 4 dp.
            tagContainer.setPadding( CommonUtils.dpToPx(listType == 0 ? 1 : 4), 0, 0, 0);
        }
        if (wordCountView != null) {
            wordCountView.setTextColor(listType == 1 ? ContentTextHelper.getMinorTextColor() : ContentTextHelper.getFaintColor());
        }
        if (timeView != null) {
            timeView.setTextColor(ContentTextHelper.getFaintColor());
        }
        if (opinionTitleView != null) {
            opinionTitleView.setTextColor(ContentTextHelper.getMinorTextColor());
        }
        if (opinionContentView != null) {
            opinionContentView.setTextColor(ContentTextHelper.getCaptionColor());
        }
        if (opinionLayout != null) {
            opinionLayout.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.shape_22_r4 : R.drawable.shape_f8_r4);
        }
        if (opinionDivider != null) {
            opinionDivider.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.arrow_22 : R.drawable.arrow_f8);
        }
        if (operateIcon != null) {
            operateIcon.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_guanli_gengduo_night : R.drawable.icon_guanli_gengduo);
        }
    }

    @Override
    public void setPosition(int position) {
        DraftStatus status;
        String tagText = "";
        String stroke = "";
        Resources res = context.getResources();
        MyDraftDataModel model = drafts.get(position);
        // Tips appear only on the first row. Example: with listType 0 and isArticleAdTipsShown
        // false, position 0 shows them and position 1 does not. listType 2 checks the series flag
        // instead, and listType 1 never shows them.
        boolean showTips = position == 0
                && listType != 1
                && ((listType == 0 && !AppPrefs.isArticleAdTipsShown())
                || (listType == 2 && !AppPrefs.isSeriesAdTipsShown()));
        adTipsLayout.setVisibility(showTips ? View.VISIBLE : View.GONE);
        // Clears the tags left over from the previous bind, because every tag below is added anew.
        tagContainer.removeAllViews();
        int width;
        // A null status skips all tags, the opinion block and the status texts, and leaves width
        // at 0 so the title-fit check below treats the status as absent.
        if ((status = model.myDraftStatus) != null) {
            CommonUtils.getActivity(context);
            // This is the colour used when no case overrides it, as for Published in listType 1.
            int colorId = R.color.mydraft_status_published;
            // For listType 2, Published depends on rcmdFlag: values -1 and 2 give one label, 0 and
            // 1 another. Any other rcmdFlag, or any status not listed, leaves tagText empty, so no
            // status tag is added.
            if (listType == 2) {
                switch (status) {
                    case None:
                        tagText = "未通过";
                        colorId = R.color.mydraft_status_stop;
                        break;
                    case Draft:
                        tagText = "审核中";
                        colorId = R.color.mydraft_status_waitforreview;
                        break;
                    case Published:
                        int rcmdFlag = model.rcmdFlag;
                        switch (rcmdFlag) {
                            case -1:
                            case 2:
                                tagText = "已上架";
                                break;
                            case 0:
                            case 1:
                                tagText = "首页推荐";
                                break;
                        }
                        break;
                    case WaitForReview:
                        tagText = "已下架";
                        colorId = R.color.mydraft_status_draft;
                        break;
                }
            } else if (listType == 1) {
                // listType 1 handles only these three statuses; any other status, such as Draft,
                // leaves tagText empty.
                switch (status) {
                    case WaitForReview:
                        tagText = "审核中";
                        colorId = R.color.mydraft_status_waitforreview;
                        break;
                    case Stop:
                        tagText = "未通过";
                        colorId = R.color.mydraft_status_stop;
                        break;
                    case Published:
                        tagText = "已上架";
                        break;
                }
            } else if (model.endTime <= 0) {
                // This branch covers listType 0 with no end time. The Published case is the last
                // one, so leaving out its break simply exits the switch.
                switch (status) {
                    case WaitForReview:
                        tagText = "审核中";
                        colorId = R.color.mydraft_status_waitforreview;
                        break;
                    case Stop:
                        tagText = "未通过";
                        colorId = R.color.mydraft_status_stop;
                        break;
                    case Draft:
                        tagText = "草稿";
                        colorId = R.color.mydraft_status_draft;
                        break;
                    case Published:
                        int rcmdFlag = model.rcmdFlag;
                        switch (rcmdFlag) {
                            case 0:
                            case -1:
                                tagText = "已发布";
                                break;
                            case 1:
                                tagText = "首页推荐";
                                break;
                            case 2:
                                tagText = "已推荐";
                                break;
                        }
                }

            } else {
                // This branch covers listType 0 with a positive endTime. If endTime is still in
                // the future, the label shows startTime only when startTime > 0; otherwise tagText
                // stays empty and no tag appears. A past endTime shows its end date. All three
                // outcomes use the vip-time colour.
                if (model.endTime > System.currentTimeMillis()) {
                    if (model.startTime > 0) {
                        tagText = String.format(CommonUtils.getString(R.string.mydraft_status_vip_time_future),
                                TimeUtils.formatChineseDate(model.startTime));
                    }
                } else {
                    tagText = String.format(CommonUtils.getString(R.string.mydraft_status_vip_time),
                            TimeUtils.formatChineseDate(model.endTime));
                }
                colorId = R.color.mydraft_status_vip_time;
            }
            // Each tag is added to tagContainer before addTagView runs, because addView supplies
            // the LinearLayout params that addTagView casts and edits.
            if (!TextUtils.isEmpty(tagText)) {
                int color = res.getColor(colorId);
                BorderTextView tagView = new BorderTextView(context)
                        .setContent(tagText)
                        .setFillColor(color)
                        .setStrokeColor(color)
                        .setStrokeWidth(ContentTextHelper.blendAlphaColor(0.1F, color))
                        .applyStyle();
                tagContainer.addView(tagView);
                addTagView(tagView);
            }
            // These tags do not depend on status. Their order in the row is fixed: status tag,
            // take-down request, ad earnings, no-AI tag, then rewrite tag.
            if (model.getBookOffTaskStatus() == 1) {
                int color = res.getColor(R.color.mydraft_status_waitforreview);
                BorderTextView tagView = new BorderTextView(context)
                        .setContent("已申请下架")
                        .setFillColor(color)
                        .setStrokeColor(color)
                        .setStrokeWidth(ContentTextHelper.blendAlphaColor(0.1F, color))
                        .applyStyle();
                tagContainer.addView(tagView);
                addTagView(tagView);
            }
            if (model.getAdvertStatus() == 1) {
                int color = Color.parseColor("#CC8919");
                BorderTextView tagView = new BorderTextView(context)
                        .setContent("广告获益")
                        .setFillColor(color)
                        .setStrokeColor(color)
                        .setStrokeWidth(ContentTextHelper.blendAlphaColor(0.1F, color))
                        .applyStyle();
                tagContainer.addView(tagView);
                addTagView(tagView);
            }
            // This tag appears only for editable rows in listType 0 with noAiAssist equal to 1.
            // Unlike the other tags, it uses a 0.5-blended stroke colour and a stroke width of 0.
            if (editable && listType == 0 && model.noAiAssist == 1) {
                int color = Color.parseColor("#A64B4B");
                BorderTextView tagView = new BorderTextView(context)
                        .setContent("无AI辅助")
                        .setFillColor(color)
                        .setStrokeColor(ContentTextHelper.blendAlphaColor(0.5F, color))
                        .setStrokeWidth(0)
                        .applyStyle();
                tagContainer.addView(tagView);
                addTagView(tagView);
            }
            // modifyStatus 1 maps to the review string, while 2 and 3 both map to the done string.
            // A value of 0 hides modifyStatusView, and any other value leaves stroke empty so no
            // rewrite tag is added. modifyColorId holds an ARGB colour from parseColor, not a
            // resource id.
            int modifyStatus = model.getModifyStatus();
            int modifyColorId = -1;
            if (modifyStatus == 0) {
                modifyStatusView.setVisibility(View.GONE);
            } else if (modifyStatus == 1) {
                modifyColorId = Color.parseColor("#A0A0A0");
                stroke = res.getString(R.string.rewrite_on_review);
            } else if (modifyStatus == 2) {
                modifyColorId = Color.parseColor("#A0A0A0");
                stroke = res.getString(R.string.rewrite_done);
            } else if (modifyStatus == 3) {
                modifyColorId = Color.parseColor("#A0A0A0");
                stroke = res.getString(R.string.rewrite_done);
            }
            if (!TextUtils.isEmpty(stroke)) {
                BorderTextView tagView = new BorderTextView(context)
                        .setContent(stroke)
                        .setFillColor(modifyColorId)
                        .setStrokeColor(modifyColorId)
                        .setStrokeWidth(ContentTextHelper.blendAlphaColor(0.1F, modifyColorId))
                        .applyStyle();
                tagContainer.addView(tagView);
                addTagView(tagView);
            }
            // Any opinion other than the empty string shows the block. The expanded state is read
            // from the model, so it survives rebinding.
            if (!"".equals(model.getOpinion())) {
                opinionDivider.setVisibility(View.VISIBLE);
                opinionLayout.setVisibility(View.VISIBLE);
                opinionContentView.setVisibility(model.isOpinionExpand() ? View.VISIBLE : View.GONE);
                opinionExpandView.setText(model.isOpinionExpand() ? "收起" : "展开");
                opinionContentView.setText(model.getOpinion());
                // The handler reads the old flag before toggling it and sets visibility from that
                // old value. Example: if the block is collapsed (false), a click stores true,
                // shows the content and switches the expand label to the collapse text.
                opinionLayout.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        boolean isExpand = model.isOpinionExpand();
                        model.setOpinionExpand(!isExpand);
                        opinionContentView.setVisibility(isExpand ? View.GONE : View.VISIBLE);
                        opinionExpandView.setText(isExpand ? "展开" : "收起");
                    }
                });
            } else {
                opinionDivider.setVisibility(View.GONE);
                opinionLayout.setVisibility(View.GONE);
            }
            // For any listType, a positive endTime replaces the text and colour shown in the two
            // status views with the end-date label. The tag row built above keeps its earlier
            // tagText.
            if (model.endTime > 0) {
                tagText = String.format(CommonUtils.getString(R.string.mydraft_status_vip_time),
                        TimeUtils.formatChineseDate(model.endTime));
                colorId = R.color.mydraft_status_vip_time;
            }
            statusView.setTextColor(res.getColor(colorId));
            statusView.setText(tagText);
            statusBelowView.setTextColor(res.getColor(colorId));
            statusBelowView.setText(tagText);
            // This is the pixel width of tagText in statusView's paint; it feeds the title-fit
            // check below.
            width = (int) statusView.getPaint().measureText(tagText);
        } else {
            width = 0;
        }
        // The title carries a vip marker when isVip is 1, and articleType 0 also appends an icon.
        SpannableStringBuilder titleBuilder = SpanUtils.createTitleWithVip(
                model.title, model.isVip == 1);
        if (model.articleType == 0) {
            titleBuilder = SpanUtils.appendMojuIcon(titleBuilder);
        }
        titleView.setText(titleBuilder);
        boolean vip = false;
        // Worked example: if dpToPx(16) gives 48, a 400 px title makes icon 496. A 150 px status
        // on a 1080 px screen then leaves 1080 - 496 - 150 - 144 = 290, so vip stays false. A
        // negative result sets it to true.
        if (model.isVip > 0) {
            int pad = CommonUtils.dpToPx(16.0F);
            int icon = (int) titleView.getPaint().measureText(model.title) + pad + pad;
            if (icon > 0 && width > 0) {
                int avail = UserSession.getInstance().getScreenWidth() - icon
                        - width - pad * 3;
                vip = avail < 0;
            } else {
                vip = false;
            }
        }
        setStatusVisible(vip);
        // Blank covers hide the cover frame. The value "cover" selects a built-in drawable that
        // depends on listType, and any other value is loaded by Glide.
        if (!StringUtils.isBlank(model.getCover())) {
            coverShadow.setVisibility(View.VISIBLE);
            if ("cover".equals(model.getCover())) {
                if (listType == 1) {
                    coverImage.setImageResource(R.drawable.ic_subject_cover_default);
                } else {
                    coverImage.setImageResource(R.drawable.series_cover);
                }
            } else {
                Glide.with(context)
                        .load(model.getCover())
                        .into(coverImage);
            }
        } else {
            coverShadow.setVisibility(View.GONE);
        }

        // The lambda captures this bind's model and position; binding the row again replaces the
        // listener. listType 1 hides the icon even on editable rows.
        if (editable) {
            operateIcon.setVisibility(listType != 1 ? View.VISIBLE : View.GONE);
            operateIcon.setOnClickListener(view -> onOperateClick(model, position, view));
        } else {
            operateIcon.setVisibility(View.GONE);
        }
        // For subject rows (subjectId > 0), this text is overwritten further down.
        if (model.wordCount > 0) {
            wordCountView.setVisibility(View.VISIBLE);
            wordCountView.setText(model.wordCount + "字");
        } else {
            wordCountView.setVisibility(View.GONE);
        }

        String briefText = model.brief;
        // The prefix is added only for subject rows with a non-empty brief, and an empty brief
        // hides descView.
        if (model.getSubjectId() > 0 && !TextUtils.isEmpty(model.brief)) {
            briefText = "更新至 " + briefText;
        }
        if (TextUtils.isEmpty(briefText)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setText(briefText);
            descView.setVisibility(View.VISIBLE);
        }
        // Only listType 2 with visible tips adjusts the margin. The margin is 32 dp when the brief
        // equals the fixed no-chapters text and 22 dp otherwise. The cast requires adTipsLayout's
        // parent to be a FrameLayout.
        if (listType == 2 && showTips) {
            FrameLayout.LayoutParams tipsParams = (FrameLayout.LayoutParams) adTipsLayout.getLayoutParams();
            if (TextUtils.equals("暂无章节", briefText)) {
                tipsParams.topMargin = CommonUtils.dpToPx(32.0F);
            } else {
                tipsParams.topMargin = CommonUtils.dpToPx(22.0F);
            }
            adTipsLayout.setLayoutParams(tipsParams);
        }
        // A non-blank last-edit string is shown as given. Otherwise the time is shown relative to
        // addTime.
        if (StringUtils.isBlank(model.getLastEditTimeString())) {
            timeView.setText(TimeUtils.relativeTimeAgo(model.addTime));
        } else {
            timeView.setText(model.getLastEditTimeString());
        }

        // The price appears only for editable rows in listType 0 with a positive coinNum, and only
        // when payStatus is 2 or status is not 1.
        if (editable && listType == 0 && model.coinNum > 0 &&
                (model.payStatus == 2 || model.status != 1)) {
            int textColor = ContentTextHelper.getFaintColor();
            int priceColor = Color.parseColor("#00C8B3");
            String priceText = String.valueOf(model.coinNum);
            SpannableStringBuilder priceBuilder = new SpannableStringBuilder()
                    .append("单篇付费 ").append(priceText).append("读点币");
            // 5 is the length of the prefix: four characters plus a space. Example: coinNum 30
            // gives priceText "30", so the price spans 5 to 7, and the three-character suffix runs
            // from 7 to a total length of 10.
            int priceStart = 5;
            int priceEnd = priceStart + priceText.length();
            priceBuilder.setSpan(
                    new ForegroundColorSpan(priceColor),
                    priceStart,
                    priceEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceBuilder.setSpan(new AbsoluteSizeSpan(CommonUtils.spToPx(context, 16)),
                    priceStart,
                    priceEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceBuilder.setSpan(new ForegroundColorSpan(textColor),
                    0,
                    priceStart,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceBuilder.setSpan(new ForegroundColorSpan(textColor),
                    priceEnd,
                    priceBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(priceBuilder);
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
        }

        // Subject rows always show the word-count view with a story count, or the no-stories text
        // when the count is 0. Their time is also replaced with a plain date.
        if (model.getSubjectId() > 0) {
            wordCountView.setVisibility(View.VISIBLE);
            if (model.getStoryNum() > 0) {
                wordCountView.setText("故事  " + model.getStoryNum());
            } else {
                wordCountView.setText("暂无故事");
            }
            // addTime is passed as a Number, which SimpleDateFormat treats as milliseconds since
            // the epoch.
            timeView.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(model.addTime));
        }
        // listType 1 gets a square 68 dp cover; the other types get 68 by 93 dp.
        FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
        if (listType == 1) {
            coverParams.width = CommonUtils.dpToPx(68.0F);
            coverParams.height = CommonUtils.dpToPx(68.0F);
        } else {
            coverParams.width = CommonUtils.dpToPx(68.0F);
            coverParams.height = CommonUtils.dpToPx(93.0F);
        }
        coverImage.setLayoutParams(coverParams);
        // This reapplies the theme with listType now set, which corrects the margins applied
        // during construction, when listType was still 0.
        applyThemeColors();
    }

    /**
     * This must run after tagContainer.addView. On a detached new view, getLayoutParams can be
     * null.
     */
    public final void addTagView(BorderTextView tagView) {
        LinearLayout.LayoutParams tagParams =
                (LinearLayout.LayoutParams) tagView.getLayoutParams();
        tagParams.rightMargin = CommonUtils.dpToPx(4.0F);
        tagView.setLayoutParams(tagParams);
    }

    @Override
    public void hide() {
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    public void setActionListener(DraftAdapter.DraftActionListener listener) {
        actionListener = listener;
    }

    /**
     * Only statusView is hidden; statusBelowView is left as it is.
     */
    public void hideStatusView() {
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    public final void setStatusVisible(boolean vip) {
        if (vip) {
            statusView.setVisibility(View.GONE);
            statusBelowView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.GONE);
            statusBelowView.setVisibility(View.GONE);
        }
    }

    /**
     * After forwarding the click, this records that the tips were seen for list types 0 and 2, so
     * later binds of position 0 keep them hidden. listType 1 writes no preference.
     */
    public final void onOperateClick(MyDraftDataModel model, int position, View view) {
        if (actionListener != null) {
            actionListener.onAction(model, position);
            adTipsLayout.setVisibility(View.GONE);
            if (listType == 0) {
                AppPrefs.setArticleAdTipsShown(true);
            } else if (listType == 2) {
                AppPrefs.setSeriesAdTipsShown(true);
            }
        }
    }
}

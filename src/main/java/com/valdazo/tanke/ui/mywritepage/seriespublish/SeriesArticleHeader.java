/*
 * A header view for one series of articles. It inflates a fixed layout and binds its widgets. It
 * then fills them from a SeriesArticleModel with the title, cover, status, category, tags, chapter
 * count and a signing-application card. The host calls bind with the model and the activity. bind
 * stores both and runs refreshContent, which fills the texts, applies theme colors, sets the
 * new-chapter button's state and then calls refreshSignButton. refreshSignButton picks the sign
 * button's text, size, colors and enabled state from the model's apply-sign status, and wires the
 * button and the close icon to BookApi requests.
 */
package com.valdazo.tanke.ui.mywritepage.seriespublish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.enums.SeriesStatus;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;
import com.valdazo.tanke.ui.mywritepage.MyWriteActivity;

import api.Result;
import api.ResponseCallback;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.ImageUrls;
import app.util.StringUtils;
import app.util.ThemeManager;

import org.apache.http.HttpException;

import app.model2.EventTracker;

import com.bumptech.glide.RequestBuilder;

import app.api.BookApi;

import toast.ToastUtils;

import com.alibaba.fastjson.JSON;

public class SeriesArticleHeader extends FrameLayout {

    /**
     * Every constructor sets context, which is used for inflation, Glide and the writing-screen
     * intent; activity stays null until bind is called, yet click handlers and toasts use it.
     */
    public Context context;
    public Activity activity;

    /**
     * The one-argument constructor starts with an empty model and bind replaces it; the click
     * handlers read this field when they fire, so a later bind changes what an earlier-registered
     * handler sends.
     */
    public SeriesArticleModel articleModel;

    public ImageView coverView;
    public TextView categoryView;
    public TextView tagsView;

    public TextView statusView;
    public TextView titleView;
    public View titleDivider;

    public ImageView categoryIcon;
    public ImageView tagsIcon;
    public TextView newChapterView;
    public TextView chapterInfoView;

    public LinearLayout applyForSignLayout;

    public RelativeLayout applyForSignContainer;
    public ProgressBar wordCountProgress;
    public TextView applyForSignButton;
    public TextView signWordCountTotal;
    public TextView applyTipsView;
    public ImageView signCloseIcon;

    public RecyclerView recyclerView;

    public SeriesArticleHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Only this constructor inflates series_article_header into the view itself and binds the
     * widgets; theme and content are applied later, by bind.
     */
    public SeriesArticleHeader(@NonNull Context context) {
        super(context);
        this.context = context;
        this.articleModel = new SeriesArticleModel();

        bindViews(LayoutInflater.from(context).inflate(R.layout.series_article_header, this));
    }

    /**
     * Looks up every widget from the inflated layout; it must run before applyTheme,
     * refreshContent or refreshSignButton, which all dereference these fields. The progress
     * drawable is chosen once here from ThemeManager.isNightTheme, and applyTheme does not touch
     * it again.
     */
    public final void bindViews(View view) {

        coverView = view.findViewById(R.id.iv_article_series_cover);
        titleView = view.findViewById(R.id.tv_article_series_title);
        newChapterView = view.findViewById(R.id.tv_article_series_new_chapter);
        chapterInfoView = view.findViewById(R.id.tv_article_series_chapter_info);

        statusView = view.findViewById(R.id.tv_article_series_status);
        categoryView = view.findViewById(R.id.tv_info_category);
        tagsView = view.findViewById(R.id.tv_info_tags);

        titleDivider = view.findViewById(R.id.v_article_series_title_divider);

        categoryIcon = view.findViewById(R.id.iv_info_category);
        tagsIcon = view.findViewById(R.id.iv_info_tags);

        applyForSignLayout = view.findViewById(R.id.ll_apply_for_sign);

        applyForSignContainer = view.findViewById(R.id.rl_apply_for_sign);

        wordCountProgress = view.findViewById(R.id.pb_word_count);

        applyForSignButton = view.findViewById(R.id.tv_apply_for_sign);

        signWordCountTotal = view.findViewById(R.id.tv_sign_word_count_total);

        applyTipsView = view.findViewById(R.id.tv_apply_for_sign_tips);

        signCloseIcon = view.findViewById(R.id.iv_sign_close);

        // 设置进度条
        wordCountProgress.setProgressDrawable(getResources().getDrawable(ThemeManager.isNightTheme ? R.drawable.apply_for_sign_pb_night : R.drawable.apply_for_sign_pb));
    }

    /**
     * Writes the chapter-list label from the given count without changing the model, so a later
     * refreshContent replaces it with the model's chapter number; a count of 12 gives "章节目录
     * （共12章）" (chapter list, 12 in all).
     */
    public void setChapterCount(int count) {
        chapterInfoView.setText("章节目录 （共" + count + "章）");
    }

    /**
     * Sets colors and icons that do not depend on the content; category and tags text colors are
     * set in refreshContent instead, because they depend on whether text is present.
     */
    public final void applyTheme() {

        // 标题
        titleView.setTextColor(ThemeManager.textBlack);
        // chapterInfoView
        chapterInfoView.setBackgroundColor(ThemeManager.pickColorByTheme("#f8f8f8", "#333333"));
        chapterInfoView.setTextColor(ThemeManager.textColor70to66);

        // This gradient with white text is the enabled look of the new-chapter button;
        // refreshContent sets the look again after calling this method, according to the book
        // status.
        newChapterView.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#00E3C1"), Color.parseColor("#00C2D6"), CommonUtils.dpToPx(20.0F), GradientDrawable.Orientation.LEFT_RIGHT));
        newChapterView.setTextColor(Color.parseColor("#ffffff"));
        statusView.setTextColor(ThemeManager.darkGreen);

        categoryIcon.setImageResource(ThemeManager.pickResByTheme(R.drawable.icon_lianzai_pindao, R.drawable.icon_lianzai_pindao_night));
        tagsIcon.setImageResource(ThemeManager.pickResByTheme(R.drawable.icon_lianzai_huati, R.drawable.icon_lianzai_huati_night));

        applyForSignContainer.setBackground(ThemeManager.createSolidStrokeDrawable(0, ContentTextHelper.getSeparatorColor(), 1, CommonUtils.dpToPx(8.0F)));
        signCloseIcon.setImageResource(ThemeManager.pickResByTheme(R.drawable.icon_lianzaika_guan, R.drawable.icon_lianzaika_guan_night));
        signWordCountTotal.setTextColor(ContentTextHelper.getQuaternaryColor());
        applyTipsView.setTextColor(ContentTextHelper.getMinorTextColor());
    }

    /**
     * Stores the model and the host activity, then redraws every part of the header from the
     * model.
     */
    public void bind(SeriesArticleModel articleModel, Activity activity) {

        this.articleModel = articleModel;
        this.activity = activity;
        refreshContent();
    }

    public final void refreshContent() {

        // With no model there is nothing to show, so every view keeps its previous content.
        if (this.articleModel == null) {
            return;
        }
        titleView.setText(articleModel.getBookName());

        ImageAttach imageAttach = articleModel.getPortraitCover();
        // A blank cover URL shows the bundled series_cover image; otherwise Glide loads the URL
        // cropped to the attachment's x, y, w and h, showing the cached rounded drawable while it
        // loads.
        if (StringUtils.isBlank(imageAttach.getUrl())) {
            coverView.setImageResource(R.drawable.series_cover);
        } else {

            ((RequestBuilder) Glide.with(context)
                    .load(ImageUrls.cropUrl(imageAttach.getUrl(), imageAttach.getX(), imageAttach.getY(), imageAttach.getW(), imageAttach.getH()))
                    .placeholder(ThemeManager.getCachedRoundSixDrawable()))
                    .into(coverView);
        }

        // An isEnd value of 1 shows the finished text and skips the mapping; any other value
        // passes status and the recommend flag through CommonUtils.mapMediaType, and SeriesStatus
        // turns the result into text.
        if (articleModel.getIsEnd() == 1) {
            statusView.setText(R.string.subject_is_over);
        } else {

            final int status = CommonUtils.mapMediaType(articleModel.getStatus(), articleModel.getRcmdFlag(), context);
            String statusString = SeriesStatus.getStatusText(status);
            statusView.setText(statusString);
        }

        // The listener is replaced on each refresh. A click logs an event, prepares draft data for
        // the next chapter and opens MyWriteActivity for a result with request code 10094, which
        // comes back to the host activity; activity must already be set by bind.
        newChapterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                EventTracker.logEvent(TankeApplication.getInstance(), "event_2110");

                MyDraftDataModel seriesModel = new MyDraftDataModel();
                // The prefix numbers the next chapter: with chapterNum 5 it becomes "第6章" (chapter
                // 6).
                seriesModel.prefix = "第" + (articleModel.chapterNum + 1) + "章";
                seriesModel.seriesName = articleModel.bookName;
                seriesModel.bookId = articleModel.getBookId();

                Intent intent = new Intent(context, MyWriteActivity.class);
                intent.putExtra("INTENT_IS_SERIES_PUSH_PAGE", true);
                intent.putExtra("INTENT_IS_SERIES_DATA", seriesModel);
                intent.putExtra("INTENT_IS_EXTRA_SERIES_DATA", articleModel);
                activity.startActivityForResult(intent, 10094);
            }
        });

        String categoryTxt = articleModel.categoryName;
        // Valid text is shown in the normal gray, while a missing category shows the placeholder
        // string in a lighter gray; both cases share the same second theme color.
        if (StringUtils.isValidText(categoryTxt)) {
            categoryView.setTextColor(ThemeManager.pickColorByTheme("#959595", "#666666"));
            categoryView.setText(categoryTxt);
        } else {
            categoryView.setTextColor(ThemeManager.pickColorByTheme("#DADADA", "#666666"));
            categoryView.setText(R.string.have_no_category);
        }

        // tags
        String tags = articleModel.getTagsString();
        if (StringUtils.isValidText(tags)) {
            tagsView.setTextColor(ThemeManager.pickColorByTheme("#959595", "#666666"));
            tagsView.setText(tags);
        } else {
            tagsView.setTextColor(ThemeManager.pickColorByTheme("#DADADA", "#666666"));
            tagsView.setText(R.string.have_no_tags);
        }

        chapterInfoView.setText("章节目录 （共" + articleModel.getChapterNum() + "章）");

        // applyTheme runs after the texts are set and before the status check below, because it
        // resets the new-chapter button to its enabled gradient; the status check must come later
        // or a status-3 book would lose its disabled look.
        applyTheme();

        // Book status 3 turns the new-chapter button gray and disabled, so its click listener does
        // not fire; any other status restores the gradient and enables it.
        if (articleModel.getStatus() == 3) {

            newChapterView.setBackground(ContentTextHelper.createRoundedDrawable(Color.parseColor("#dcdcdc"), 20F));
            newChapterView.setTextColor(ContentTextHelper.getInputBgColor());
            newChapterView.setEnabled(false);
        } else {

            newChapterView.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#00E3C1"), Color.parseColor("#00C2D6"), CommonUtils.dpToPx(20.0F), GradientDrawable.Orientation.LEFT_RIGHT));
            newChapterView.setTextColor(Color.parseColor("#ffffff"));
            newChapterView.setEnabled(true);
        }

        refreshSignButton();
    }

    /**
     * Styles the sign-application card from getBookApplySignStatus: -2 hides the card and returns
     * at once; -1, 2 and 3 show a disabled gray button; 0 and 4 enable a green button only when
     * getBookApplyDay is 0; 1 and any unlisted value leave the button as it was. Every status but
     * -2 then updates the progress bar, the tips and the button listener.
     */
    public final void refreshSignButton() {

        int status = articleModel.getBookApplySignStatus();
        if (status == -2) {
            // The early return skips the progress bar, tip text and button listener below; no
            // branch in this method sets the layout visible.
            applyForSignLayout.setVisibility(GONE);
            return;
        } else if (status == -1) {

            applyForSignButton.setText("申请签约");
            applyForSignButton.setTextSize(12f);
            applyForSignButton.setTextColor(ContentTextHelper.getMinorTextColor());
            applyForSignButton.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getPanelColor(), 0, 0, CommonUtils.dpToPx(13.5F)));
            applyForSignButton.setClickable(false);
            applyForSignButton.setEnabled(false);
            signCloseIcon.setVisibility(GONE);
        } else if (status == 0) {

            int applyDay = articleModel.getBookApplyDay();
            // A day count of 0 makes the button active, with green text on the same green at alpha
            // 0x26 as background. A positive count such as 3 shows "3天后可申请" (can apply in 3 days)
            // in a smaller font, disabled.
            if (applyDay == 0) {

                applyForSignButton.setText("申请签约");
                applyForSignButton.setTextSize(12f);
                applyForSignButton.setTextColor(Color.parseColor("#0EC2A7"));
                applyForSignButton.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#260EC2A7"), 0, 0, CommonUtils.dpToPx(13.5F)));
                applyForSignButton.setClickable(true);
                applyForSignButton.setEnabled(true);
            } else {

                applyForSignButton.setText(applyDay + "天后可申请");
                applyForSignButton.setTextSize(10f);
                applyForSignButton.setTextColor(ContentTextHelper.getMinorTextColor());
                applyForSignButton.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getPanelColor(), 0, 0, CommonUtils.dpToPx(13.5F)));
                applyForSignButton.setClickable(false);
                applyForSignButton.setEnabled(false);
            }
            signCloseIcon.setVisibility(GONE);
        } else if (status == 1) {
            // Status 1 leaves the button as it is
        } else if (status == 2) {

            applyForSignButton.setText("签约评估中");
            applyForSignButton.setTextSize(10f);
            applyForSignButton.setTextColor(ContentTextHelper.getMinorTextColor());
            applyForSignButton.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getPanelColor(), 0, 0, CommonUtils.dpToPx(13.5F)));
            applyForSignButton.setClickable(false);
            applyForSignButton.setEnabled(false);
            signCloseIcon.setVisibility(GONE);
        } else if (status == 3) {

            applyForSignButton.setText("申请次数已用完");
            applyForSignButton.setTextSize(10f);
            applyForSignButton.setTextColor(ContentTextHelper.getMinorTextColor());
            applyForSignButton.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getPanelColor(), 0, 0, CommonUtils.dpToPx(13.5F)));
            applyForSignButton.setClickable(false);
            applyForSignButton.setEnabled(false);
            signCloseIcon.setVisibility(VISIBLE);

            // The close icon hides the card right away, whatever the request's outcome; with no
            // positive book id no request is sent. Both callbacks are empty, so the server's
            // answer never changes the view.
            signCloseIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    applyForSignLayout.setVisibility(GONE);

                    int bookId = articleModel.getBookId();
                    if (bookId <= 0) {
                        return;
                    }
                    BookApi.closeBook(bookId, new ResponseCallback<String>() {
                        @Override
                        public void onResponse(Result<String> result) {

                        }

                        @Override
                        public void onError(HttpException exception, String status) {

                        }
                    });
                }
            });
        } else if (status == 4) {

            // Handled the same way as status 0.
            int applyDay = articleModel.getBookApplyDay();
            if (applyDay == 0) {

                applyForSignButton.setText("申请签约");
                applyForSignButton.setTextSize(12f);
                applyForSignButton.setTextColor(Color.parseColor("#0EC2A7"));
                applyForSignButton.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#260EC2A7"), 0, 0, CommonUtils.dpToPx(13.5F)));
                applyForSignButton.setClickable(true);
                applyForSignButton.setEnabled(true);
            } else {

                applyForSignButton.setText(applyDay + "天后可申请");
                applyForSignButton.setTextSize(10f);
                applyForSignButton.setTextColor(ContentTextHelper.getMinorTextColor());
                applyForSignButton.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getPanelColor(), 0, 0, CommonUtils.dpToPx(13.5F)));
                applyForSignButton.setClickable(false);
                applyForSignButton.setEnabled(false);
            }
            signCloseIcon.setVisibility(GONE);
        }

        int wordCount = articleModel.getWordCount();

        // The bar is scaled to 20000 words: a word count of 5000 fills a quarter, and ProgressBar
        // clamps any count above 20000 to a full bar.
        wordCountProgress.setMax(20000);
        wordCountProgress.setProgress(wordCount);

        String applyTips = articleModel.getApplyTips();
        applyTipsView.setText(applyTips);
        // The current word count, as text (1234 becomes "1234"), is handed to setClickableKeywords
        // together with the tip text and the same green as the active button.
        ContentTextHelper.setClickableKeywords(activity, applyTips, applyTipsView, null, Color.parseColor("#0EC2A7"), String.valueOf(articleModel.getWordCount()));

        // Among the branches above, only the day-0 case of statuses 0 and 4 enables the button,
        // and status 1 keeps whatever state it had; a disabled button does not deliver this
        // listener's clicks.
        applyForSignButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                int bookId = articleModel.getBookId();
                // Without a positive book id a short "parameter error" toast is shown and nothing
                // is sent, so no loading indicator has been opened that would need closing.
                if (bookId <= 0) {
                    CommonUtils.showShortToast("参数错误！");
                    return;
                }
                EventTracker.logEventWithParams("contractclick", null);

                ToastUtils.showLoading(activity, "处理中...");

                // The answer ends the loading indicator shown above (showError ends it itself).
                BookApi.applyBookSign(bookId, new ResponseCallback<String>() {
                    @Override
                    public void onResponse(Result<String> result) {
                        ToastUtils.dismissLoading(activity);
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        // Success needs a parsable body holding a "success" key that is true; a
                        // null body, a missing key or a false value all count as failure and leave
                        // the button unchanged.
                        if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                            ToastUtils.showToast(activity, "申请成功");

                            // On success the button shows the under-evaluation text, as status 2
                            // does, and stops taking clicks without waiting for the next refresh.
                            applyForSignButton.setText("签约评估中");
                            applyForSignButton.setTextColor(ContentTextHelper.getMinorTextColor());
                            applyForSignButton.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getPanelColor(), 0, 0, CommonUtils.dpToPx(13.5F)));
                            applyForSignButton.setClickable(false);
                        } else {
                            ToastUtils.showToast(activity, "申请失败");
                        }
                    }

                    @Override
                    public void onError(HttpException exception, String status) {

                        // The error status text from the callback is passed straight to showError
                        // for display.
                        ToastUtils.showError(activity, status);
                    }
                });
            }
        });
    }
}

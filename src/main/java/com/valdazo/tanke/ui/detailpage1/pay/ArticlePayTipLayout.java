/*
 * Shows a pay prompt on the article page with a buy button labelled by the article's coin price.
 * bindArticle stores the article and draws the price. A buy tap opens an ArticleExchangeDialog,
 * and its answer picks the next step: an affordable result goes to the PaymentActionListener to
 * buy, otherwise the user is sent to the recharge screen with the article's id. The chosen path
 * depends only on the dialog's answer.
 */
package com.valdazo.tanke.ui.detailpage1.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.chapterpayment.ChapterPaymentFragment;
import com.valdazo.tanke.ui.mypage.myvirtualicon.MyVirtualIconActivity;

import app.config4.ActivityStack;
import app.model2.EventTracker;
import app.util.CommonUtils;
import app.util.ThemeManager;

/**
 * Desc: 详情页付费提示布局
 *
 * 对应布局: layout_article_pay_tip.xml
 */
public class ArticlePayTipLayout extends FrameLayout implements View.OnClickListener {
    public Context context;
    public View root;
    public TextView hintView;
    public TextView buyButton;

    public ArticleDetailData article;
    /**
     * True when the cached coin balance covers the article price; set by refreshData.
     */
    public boolean canAfford;
    /**
     * Receives the buy request when the exchange dialog reports enough coins. When it is null, an
     * affordable result does nothing.
     */
    public ChapterPaymentFragment.PaymentActionListener payListener;

    public ArticlePayTipLayout(Context context) {
        super(context);
        this.initWithContext(context);
    }

    public ArticlePayTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initWithContext(context);
    }

    public ArticlePayTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initWithContext(context);
    }

    /**
     * Inflates the layout into this view and themes it; the text is filled in only later, by
     * bindArticle.
     */
    public final void initWithContext(Context context) {
        this.context = context;
        this.root = LayoutInflater.from(context).inflate(R.layout.layout_article_pay_tip, this);
        this.hintView = this.root.findViewById(R.id.tv_article_pay_hint);
        this.buyButton = this.root.findViewById(R.id.tv_article_pay_buy);
        this.buyButton.setOnClickListener(this);
        this.applyTheme();
    }

    @Override
    public void onClick(View v) {
        // Only buyButton registers this listener, but the id is still checked.
        if (v.getId() != R.id.tv_article_pay_buy) {
            return;
        }
        // The event is logged before the article check, so taps made while no article is bound are
        // still counted.
        EventTracker.logEvent(this.getContext(), "event_607");
        if (this.article == null) {
            return;
        }
        // Creates a new dialog for each tap; the lambda runs after the dialog has dismissed
        // itself.
        new ArticleExchangeDialog(this.context).showFor(this.article,
                result -> this.handleBuyClick(result));
    }

    public final void handleBuyClick(boolean affordable) {
        if (affordable) {
            if (this.payListener != null) {
                this.payListener.clickBuySeries(true, 0, this.article.articleId);
            }
        } else {
            this.jumpToRecharge();
        }
    }

    /**
     * Passes rcmdSource, type 2 and the article id, and starts the recharge screen for a result
     * from the top activity, which receives the outcome under request code 10043.
     */
    public final void jumpToRecharge() {
        EventTracker.logEvent(this.context, "event_515");
        Intent intent = new Intent();
        intent.setClass(this.context, MyVirtualIconActivity.class);
        intent.putExtra("rcmdSource", this.article.getRcmdSource());
        intent.putExtra("type", 2);
        intent.putExtra("articleId", this.article.articleId);
        Activity currentActivity = ActivityStack.getCurrentActivity();
        currentActivity.startActivityForResult(intent, 10043);
    }

    /**
     * For a price of 50 the text is "50" plus seven characters, nine in all. The digits [0,2) are
     * bold at 1.3x. The 1.15x span starts at coinEnd + 4, skipping the three-character unit and
     * its space, so it covers [6,9).
     */
    public final SpannableString buildBuyText(int coinCount) {
        String coinText = String.valueOf(coinCount);
        SpannableString spannableString = new SpannableString(coinText + "读点币 读全文");
        int coinEnd = coinText.length();
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, coinEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.3f), 0, coinEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.15f), coinEnd + 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Uses the cached UserInfo balance rather than fetching a fresh one. The button background is
     * redrawn here just as in applyTheme, and any exception is printed and skipped.
     */
    public final void refreshData() {
        if (this.article == null) {
            return;
        }
        try {
            int coinCount = this.article.coinNum;
            this.canAfford = UserInfo.getInstance().getCoinNum() >= coinCount;
            this.hintView.setText("可试读30%，1读点币=1分钱");
            this.buyButton.setText(this.buildBuyText(coinCount));
            this.buyButton.setBackground(ThemeManager.createGradientDrawable(
                    Color.parseColor("#00E3C1"),
                    Color.parseColor("#00C2D6"),
                    CommonUtils.dpToPx(19.0F),
                    GradientDrawable.Orientation.LEFT_RIGHT
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns until inflation has set root. ThemeManager values are read at call time, so a later
     * call repaints with the current theme.
     */
    public void applyTheme() {
        if (this.root == null) {
            return;
        }

        this.root.setBackgroundColor(ThemeManager.detailItemBgColor);
        this.hintView.setTextColor(ThemeManager.getThemeColor("#999999", "#666666"));
        this.buyButton.setBackground(ThemeManager.createGradientDrawable(
                Color.parseColor("#00E3C1"),
                Color.parseColor("#00C2D6"),
                CommonUtils.dpToPx(19.0F),
                GradientDrawable.Orientation.LEFT_RIGHT
        ));
    }

    public void bindArticle(ArticleDetailData article) {
        this.article = article;
        this.refreshData();
    }

    public void setListener(ChapterPaymentFragment.PaymentActionListener listener) {
        this.payListener = listener;
    }
}

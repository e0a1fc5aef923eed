/*
 * Presents a bottom-sheet dialog that compares the user's coin balance with an article's price and
 * tells the caller whether the exchange can go ahead. showFor stores the article and listener,
 * shows the dialog, fills the prices from the cached balance and asks for a fresh count; when that
 * count arrives, the prices are recomputed. The exchanged flag set by refreshPrices is what
 * onExchangeClick passes to the ResultListener. The dialog makes no purchase call of its own,
 * leaving the caller to choose between buying and recharging. Tapping the balance opens the
 * recharge screen while the dialog stays open.
 */
package com.valdazo.tanke.ui.detailpage1.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.sendgifts.GiftApiClient;
import com.valdazo.tanke.ui.mypage.myvirtualicon.MyVirtualIconActivity;

import app.config4.ActivityStack;
import app.model2.EventTracker;
import app.report.BaseDialog;
import app.user.VipInfo;
import app.util.CommonUtils;
import app.util.ThemeManager;

public class ArticleExchangeDialog extends BaseDialog {
    /**
     * Receives true when the displayed balance covers the price, and false when the user must top
     * up first.
     */
    public interface ResultListener {
        void onExchangeResult(boolean canAfford);
    }

    public final Context context;
    public LinearLayout panelView;
    public ImageView closeButton;
    public TextView balanceView;
    public TextView hintView;
    public TextView priceView;
    public TextView actionView;
    public ArticleDetailData article;
    public ResultListener resultListener;
    /**
     * Created lazily by loadCoins and reused for later fetches.
     */
    public GiftApiClient giftSender;
    /**
     * A negative value means no fresh balance has arrived for the current showing; showFor resets
     * it to -1 so a count from an earlier showing is not reused.
     */
    public int pendingCoins = -1;
    /**
     * True when the balance covers the article price. It is recomputed on every refreshPrices and
     * reported by onExchangeClick.
     */
    public boolean exchanged;

    public ArticleExchangeDialog(Context context) {
        super(context, R.style.sharedialog);
        this.context = context;
    }

    private void bindViews() {
        this.panelView = this.findViewById(R.id.ll_article_exchange_panel);
        this.closeButton = this.findViewById(R.id.iv_article_exchange_close);
        this.balanceView = this.findViewById(R.id.tv_article_exchange_balance);
        this.hintView = this.findViewById(R.id.tv_article_exchange_hint);
        this.priceView = this.findViewById(R.id.tv_article_exchange_price);
        this.actionView = this.findViewById(R.id.tv_article_exchange_action);
    }

    private void bindListeners() {
        this.closeButton.setOnClickListener(this::onCloseClick);
        this.balanceView.setOnClickListener(this::onRechargeClick);
        this.actionView.setOnClickListener(this::onExchangeClick);
    }

    /**
     * Rebuilds the balance and price text. It returns early when no article is set, and any
     * exception is printed while the earlier text stays on screen.
     */
    private void refreshPrices() {
        if (this.article == null) {
            return;
        }

        try {
            int articleCoin = this.article.coinNum;
            int balance = this.pendingCoins;
            if (balance < 0) {
                // no fresh balance yet: use the cached one, preferring the article's VIP info
                balance = UserInfo.getInstance().getCoinNum();
                VipInfo vipInfo = this.article.getVipInfo();
                // A zero or negative VIP count keeps the user's cached balance.
                if (vipInfo != null && vipInfo.coinNum > 0) {
                    balance = vipInfo.coinNum;
                }
            }

            // Equality counts as affordable: a balance of 50 against a price of 50 gives true.
            this.exchanged = balance >= articleCoin;
            String balanceText = String.valueOf(balance);
            // With a balance of 120 the text is "120" plus a six-character suffix, nine characters
            // in all. Bold, 15sp and black cover [0,3); 13sp covers [3,9); the accent color covers
            // [3,7); and gray covers only the final ">" at [8,9).
            SpannableString balanceBuilder = new SpannableString(balanceText + " 读点币 >");
            balanceBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, balanceText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            balanceBuilder.setSpan(new AbsoluteSizeSpan(15, true), 0, balanceText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            balanceBuilder.setSpan(new ForegroundColorSpan(ThemeManager.textBlack), 0, balanceText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            balanceBuilder.setSpan(new AbsoluteSizeSpan(13, true), balanceText.length(), balanceBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            balanceBuilder.setSpan(new ForegroundColorSpan(ThemeManager.color00DEBC), balanceText.length(), balanceText.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            balanceBuilder.setSpan(new ForegroundColorSpan(ThemeManager.subTextMediumGray), balanceBuilder.length() - 1, balanceBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            this.balanceView.setText(balanceBuilder);

            int spend;
            if (this.exchanged) {
                this.hintView.setText("兑换全文");
                spend = articleCoin;
                this.actionView.setText("兑换");
            } else {
                this.hintView.setText("读点币不足，兑换全文还需");
                // When the user is short, only the missing amount is shown: a price of 50 with a
                // balance of 30 shows 20.
                spend = articleCoin - balance;
                this.actionView.setText("充值并兑换");
            }

            String spendText = String.valueOf(spend);
            // The digits are bold, 30sp and black, and the unit suffix after them takes the accent
            // color.
            SpannableString priceBuilder = new SpannableString(spendText + " 读点币");
            priceBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, spendText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            priceBuilder.setSpan(new AbsoluteSizeSpan(30, true), 0, spendText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            priceBuilder.setSpan(new ForegroundColorSpan(ThemeManager.textBlack), 0, spendText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            priceBuilder.setSpan(new ForegroundColorSpan(ThemeManager.color00DEBC), spendText.length(), priceBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            this.priceView.setText(priceBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A count that arrives after the dialog closed, or while no article is set, is dropped.
     * Otherwise the float is truncated to int, written back to the shared UserInfo cache, and the
     * prices are redrawn. On failure or cancel, the cached figures stay on screen.
     */
    public final void loadCoins() {
        if (this.giftSender == null) {
            this.giftSender = new GiftApiClient();
        }

        this.giftSender.getCoinCount(new GiftApiClient.CoinCountCallback() {
            @Override
            public void onSuccessGetData(float coins) {
                if (!ArticleExchangeDialog.this.isShowing() || ArticleExchangeDialog.this.article == null) {
                    return;
                }
                ArticleExchangeDialog.this.pendingCoins = (int) coins;
                UserInfo.getInstance().setCoinNum(ArticleExchangeDialog.this.pendingCoins);
                ArticleExchangeDialog.this.refreshPrices();
            }

            @Override
            public void onFaildGetData(int errorCode) {
            }

            @Override
            public void onCancleGetData() {
            }
        });
    }

    /**
     * Each view is null-checked because the fields stay null until onCreate binds them. The panel
     * gets 10dp on its first two radius arguments and 0 on the last two. The balance pill gets
     * 15dp on all four, with the accent color as its second color. The hint picks one of two grays
     * through getThemeColor, and the action button gets a 6dp gradient.
     */
    public void applyTheme() {
        if (this.panelView != null) {
            int panelBgColor = ThemeManager.bgWhite;
            this.panelView.setBackground(ThemeManager.createCornerDrawable(
                    panelBgColor, panelBgColor, 0,
                    CommonUtils.dpToPx(10.0F),
                    CommonUtils.dpToPx(10.0F),
                    0,
                    0
            ));
        }

        if (this.balanceView != null) {
            int balanceFillColor = ThemeManager.getThemeColor("#FFFFFF", "#2AFFFFFF");
            this.balanceView.setBackground(ThemeManager.createCornerDrawable(
                    balanceFillColor, ThemeManager.color00DEBC, 0,
                    CommonUtils.dpToPx(15.0F),
                    CommonUtils.dpToPx(15.0F),
                    CommonUtils.dpToPx(15.0F),
                    CommonUtils.dpToPx(15.0F)
            ));
        }

        if (this.hintView != null) {
            this.hintView.setTextColor(ThemeManager.getThemeColor("#999999", "#666666"));
        }

        if (this.actionView != null) {
            this.actionView.setBackground(ThemeManager.createGradientDrawable(
                    Color.parseColor("#00E3C1"),
                    Color.parseColor("#00C2D6"),
                    CommonUtils.dpToPx(6.0F),
                    GradientDrawable.Orientation.LEFT_RIGHT
            ));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_article_pay_exchange);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.x = 0;
        params.width = CommonUtils.getScreenWidth(this.context);
        params.gravity = Gravity.BOTTOM;
        this.onWindowAttributesChanged(params);
        this.setCanceledOnTouchOutside(true);
        this.bindViews();
        this.bindListeners();
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    private void onRechargeClick(View v) {
        // Opens the recharge screen from the top activity, passing the article's rcmdSource or an
        // empty string when no article is bound.
        EventTracker.logEvent(this.context, "event_515");
        Intent intent = new Intent();
        intent.setClass(this.context, MyVirtualIconActivity.class);
        intent.putExtra("rcmdSource", this.article != null ? this.article.getRcmdSource() : "");
        Activity currentActivity = ActivityStack.getCurrentActivity();
        currentActivity.startActivity(intent);
    }

    /**
     * Dismisses first, then reports the last computed exchanged value; with no listener set, the
     * tap only closes the dialog.
     */
    public final void onExchangeClick(View v) {
        this.dismiss();
        if (this.resultListener != null) {
            this.resultListener.onExchangeResult(this.exchanged);
        }
    }

    /**
     * The order matters. super.show() triggers onCreate on the first call, and onCreate is where
     * the views are found, so theming and pricing must come after it. refreshPrices then draws the
     * cached balance at once, and loadCoins replaces it when the fetch returns.
     */
    public void showFor(ArticleDetailData article, ResultListener resultListener) {
        this.article = article;
        this.resultListener = resultListener;
        this.pendingCoins = -1;
        super.show();
        this.applyTheme();
        this.refreshPrices();
        this.loadCoins();
    }
}

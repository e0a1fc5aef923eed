/*
 * Paywall shown after a chapter preview, offering one of three flows chosen by purchaseType: buy
 * the chapter with coins, become VIP, or pay coins with a VIP offer beside it. bindData stores the
 * chapter and a VipInfo refreshed from the UserInfo singleton, then refreshView works out the
 * price, balance state and labels for that flow. inflateViews looks up the views and applyStyles
 * themes them. onClick turns taps into a purchase, navigation to VIP, wallet or login pages, an
 * auto-buy toggle, or the reward-ad chain run through RewardAdListener, AdRequestCallback and
 * RewardAdShowTask.
 */
package com.valdazo.tanke.ui.detailpage1.vip.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityWebView;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.chapterpayment.ChapterPaymentFragment;
import com.valdazo.tanke.ui.mypage.myvirtualicon.MyVirtualIconActivity;
import com.valdazo.tanke.ui.rnpage.TankeRNCommonActivity;
import com.valdazo.tanke.ui.vip.VipPageActivity;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import app.ads.AdLoader;
import app.api.AudioPaymentApi;
import app.api.DislikeDataCallback;
import app.config4.ActivityStack;
import app.model2.EventTracker;
import app.view2.CenteredImageSpan;
import toast.ToastUtils;
import app.user.VipInfo;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 文后预览提示
 */
public class VipSeriesPreviewTipLayout extends VipPreviewTipBaseLayout implements View.OnClickListener, DislikeDataCallback {

    /**
     * Source-retained IntDef: lint limits ints annotated with Preview_Tips_Type to the three
     * PURCHASE_TYPE values, and nothing is kept at runtime.
     */
    @IntDef({PURCHASE_TYPE_NORMAL, PURCHASE_TYPE_VIP, PURCHASE_TYPE_COIN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Preview_Tips_Type {
    }

    /* 购买本章 */
    public static final int PURCHASE_TYPE_NORMAL = 0;

    /* VIP 开通 */
    public static final int PURCHASE_TYPE_VIP = 1;

    /* 读点币 开通 */
    public static final int PURCHASE_TYPE_COIN = 2;

    /**
     * Values of autoBuyState; ON shows the selected check icon and is passed along with purchase
     * calls.
     */
    public static final int AUTO_BUY_ON = 1;

    public static final int AUTO_BUY_OFF = 0;

    /*整体根布局*/
    public ConstraintLayout rootLayout;

    /* 开通VIP 购买 */
    public TextView buyButton;

    public LinearLayout autoBuyLayout;

    public ImageView balanceArrow;

    public TextView balanceText;

    public ImageView autoBuyCheck;

    public ImageView arrowImage;

    public TextView vipHelpText;

    public RelativeLayout vipHelpLayout;

    public View shadowView;

    public TextView originPriceText;

    public TextView priceText;

    public ConstraintLayout purchasePriceLayout;

    public RoundFrameLayout vipTitleFrame;

    public TextView vipTitleText;

    public TextView purchaseTitleText;

    public TextView freeDaysText;

    public TextView adText;

    public TextView extraBuyText;

    public TextView autoBuyText;

    public TextView encourageText;

    public View divideLine;

    public View dividerLeft;

    public View dividerRight;

    /**
     * Kept from init; used to start activities, read the screen width and log events.
     */
    public Context initContext;

    /**
     * Chooses the branch in refreshView and in onClick; set it through setPurchaseType before
     * bindData, because refreshView reads it once per bind.
     */
    public int purchaseType;

    /**
     * Written only by updateBalance; when false, tapping the buy button opens the wallet page
     * instead of buying.
     */
    public boolean hasEnoughCoin;

    /**
     * Chapter being gated; null until bindData, and refreshView does nothing while it is null.
     */
    public ArticleDetailData chapterInfo;

    /**
     * Starts as the chapter's VipInfo, but bindData overwrites its user fields from UserInfo, so
     * its coinNum is the balance that refreshView compares with the price.
     */
    public VipInfo userState;

    /**
     * Set from the chapter in refreshView: 1 when its audio is what is sold (a paid audio, audioVip
     * 2 on contentType 2, as DetailActivity.onTitlePlayButtonClick reads it), else 0. A value of 1
     * takes the audio price and uses the audio purchase API.
     */
    public int payMode;

    /**
     * Starts ON and is flipped only by a tap on auto_buy_check; refreshView paints the check icon
     * from this field alone.
     */
    public int autoBuyState = AUTO_BUY_ON;

    public String purchaseTips = "文字版";

    /**
     * Receives clickBuySeries for coin purchases of text chapters, so it must be set through
     * setListener before the buy button is tapped in that mode.
     */
    public ChapterPaymentFragment.PaymentActionListener paymentListener;

    /**
     * Told by RewardAdListener, through getPreviewListener, when a reward video finishes.
     */
    public VipPreviewTipLayout.VipPreviewTipListener previewListener;

    /**
     * Target that onDataSuccessGet forwards audio purchase results to.
     */
    public DislikeDataCallback requestCallback;

    public VipSeriesPreviewTipLayout(Context context) {
        super(context);
    }

    public VipSeriesPreviewTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipSeriesPreviewTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the ad button label. The seven-character placeholder "[video]" is covered by an 18 dp
     * icon span, so only the icon and the text appended after it are drawn.
     */
    private SpannableStringBuilder getSeriesAdTitle() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Drawable drawable = CommonUtils.getDrawable(R.drawable.icon_fufei_shiping);
        drawable.setBounds(0, 0, CommonUtils.dpToPx(18.0F), CommonUtils.dpToPx(18.0F));
        spannableStringBuilder.append("[video]");
        CenteredImageSpan span = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        spannableStringBuilder.setSpan(span, 0, "[video]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(" 看视频免费阅读本章");
        return spannableStringBuilder;
    }

    /**
     * Built the same way as getSeriesAdTitle, with a different icon and a label offering free
     * coins.
     */
    private SpannableStringBuilder getSeriesFreeCoinTitle() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Drawable drawable = CommonUtils.getDrawable(R.drawable.icon_fufei_mianfeiling);
        drawable.setBounds(0, 0, CommonUtils.dpToPx(18.0F), CommonUtils.dpToPx(18.0F));
        spannableStringBuilder.append("[video]");
        CenteredImageSpan span = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        spannableStringBuilder.setSpan(span, 0, "[video]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(" 免费领取读点币");
        return spannableStringBuilder;
    }

    // 供外部回调读取预览监听
    public static VipPreviewTipLayout.VipPreviewTipListener getPreviewListener(VipSeriesPreviewTipLayout layout) {
        return layout.previewListener;
    }

    /**
     * Writes the balance into the chapter's VipInfo, shows it, and sets hasEnoughCoin from coinNum
     * >= needCoinNum. For example, coinNum 30 against needCoinNum 45 colours the text from its
     * fourth character to the end and relabels the buy button as a recharge prompt. Equal amounts
     * count as enough.
     */
    private void updateBalance(int coinNum, int needCoinNum) {

        if (chapterInfo != null) {
            chapterInfo.getVipInfo().coinNum = coinNum;
        }

        String text = String.format(CommonUtils.getString(R.string.series_user_balance), coinNum);
        if (coinNum < needCoinNum) {
            SpannableString styledText = new SpannableString(text);
            ForegroundColorSpan span = new ForegroundColorSpan(CommonUtils.getColor(R.color.series_lack_coin_text));
            styledText.setSpan(span, 3, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            hasEnoughCoin = false;
            balanceText.setText(styledText);
            buyButton.setText("立即充值");
        } else {
            hasEnoughCoin = true;
            balanceText.setText(text);
        }
    }

    @Override
    public void init(Context context) {
        initContext = context;
        // Inflating with this view as the root adds the layout as its children, so findViewById on
        // this and on contentView search the same tree.
        contentView = LayoutInflater.from(context).inflate(R.layout.vip_series_preview_tip, this);
        super.init(context);
    }

    /**
     * Fills the views for the current purchaseType from chapterInfo and userState. Only the
     * short-text case returns early, and that return skips applyStyles; every other path,
     * including one that throws and is caught below, ends in applyStyles.
     */
    private void refreshView() {
        if (chapterInfo == null) {
            return;
        }

        try {
            // Not getPayMode(): that is the chapter's VIP mark (1 for a VIP chapter).
            payMode = chapterInfo.getMediaInfo().getAudioVip() == 2 && chapterInfo.getContentType() == 2 ? 1 : 0;
            if (payMode == 1) {
                encourageText.setText(R.string.series_support_audio_text);
            } else {
                encourageText.setText(R.string.series_support_text);
            }

            //短篇付费：读点币读全文
            if (purchaseType == PURCHASE_TYPE_NORMAL && chapterInfo.isVip == 1) {
                // Here the price is the full coinNum with no discount, and the balance check below
                // uses the same value.
                int price = chapterInfo.coinNum;
                extraBuyText.setVisibility(View.GONE);
                encourageText.setText("可试读30%，1读点币=1分钱");
                priceText.setText(String.valueOf(price));
                purchaseTitleText.setVisibility(View.VISIBLE);
                vipTitleFrame.setVisibility(View.GONE);
                originPriceText.setVisibility(View.GONE);
                arrowImage.setVisibility(View.GONE);
                freeDaysText.setVisibility(View.GONE);
                adText.setVisibility(View.GONE);
                autoBuyLayout.setVisibility(View.GONE);
                buyButton.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#00E3C1"), Color.parseColor("#00C2D6"), CommonUtils.dpToPx(19.0F), GradientDrawable.Orientation.LEFT_RIGHT));
                buyButton.setText(price + "读点币 读全文");
                // Runs after the button label is set, so with too few coins the label becomes the
                // recharge prompt from updateBalance.
                updateBalance(userState != null ? userState.coinNum : 0, price);
                return;

            } else if (purchaseType == PURCHASE_TYPE_NORMAL) {
                extraBuyText.setVisibility(View.GONE);
                int coin = 0;
                // Audio purchases use the audio's coin price; text purchases use the chapter's
                // coinNum.
                if (payMode == 1) {
                    coin = chapterInfo.getMediaInfo().getCoinNum();
                } else {
                    coin = chapterInfo.coinNum;
                }

                // discount is a multiplier on the price, and the discount labels below format
                // discount × 10, so 0.8 appears as 8.
                double discount = chapterInfo.getDiscount();
                int price = 0;
                String discountStr = "0";
                SharedPreferences namedPrefs = AppPrefs.getNamedPrefs("appConfiger");
                if (userState != null && userState.isVipActive()) {
                    // The VIP price applies the configured vipBookDiscount (string "0.9" when the
                    // key is absent) on top of the chapter discount and rounds up. Example: coin
                    // 100, discount 0.5 gives ceil(100 × 0.5 × 0.9) = 45, and the label value 0.5
                    // × 0.9 × 10 = 4.5 is shown as "4.5".
                    double bookDiscount = Double.valueOf(namedPrefs.getString("vipBookDiscount", "0.9"));
                    price = (int) Math.round(Math.ceil(coin * discount * bookDiscount));
                    priceText.setText(String.valueOf(price));
                    // A discount in [0, 1) counts as a sale and gets the time-limited title; a
                    // discount of 1 or more, or a negative one, gets the plain VIP price title.
                    if (discount >= 0 && discount < 1) {
                        String temp = discountStr;
                        if (discount != 0) {
                            // "#.0" keeps one decimal and then ".0" is removed, so 8.0 becomes "8"
                            // while 4.5 stays "4.5"; a zero discount keeps the label "0".
                            temp = new DecimalFormat("#.0").format(discount * bookDiscount * 10).replace(".0", "");
                        }
                        vipTitleText.setText(CommonUtils.getStringFormat(R.string.series_time_limit_price, "VIP", temp));
                    } else {
                        vipTitleText.setText(R.string.series_vip_price);
                    }
                    originPriceText.setText(CommonUtils.getStringFormat(R.string.series_origin_price, coin));

                } else {
                    // Non-member price is ceil(coin × discount); for example, coin 100 and
                    // discount 0.8 give 80, with label value 8.
                    price = (int) Math.round(Math.ceil(coin * discount));
                    priceText.setText(String.valueOf(price));
                    // Only in the sale range are the discount title, the struck-through original
                    // price and the arrow shown; otherwise the plain purchase title takes their
                    // place.
                    if (discount >= 0 && discount < 1) {
                        purchaseTitleText.setVisibility(View.GONE);
                        vipTitleFrame.setVisibility(View.VISIBLE);
                        originPriceText.setVisibility(View.VISIBLE);
                        arrowImage.setVisibility(View.VISIBLE);
                        String temp = discountStr;
                        if (discount != 0) {
                            temp = new DecimalFormat("#.0").format(discount * 10).replace(".0", "");

                        }
                        vipTitleText.setText(CommonUtils.getStringFormat(R.string.series_time_limit_price, "", temp));
                        originPriceText.setText(CommonUtils.getStringFormat(R.string.series_origin_price, coin));
                    } else {
                        purchaseTitleText.setVisibility(View.VISIBLE);
                        vipTitleFrame.setVisibility(View.GONE);
                        originPriceText.setVisibility(View.GONE);
                        arrowImage.setVisibility(View.GONE);
                    }
                }

                // The countdown shows only when freeTime is above 0 and
                // TimeUtils.dayCountInclusive gives at most 60 days between now and freeTime.
                long unlockAt = chapterInfo.freeTime;
                String days = TimeUtils.dayCountInclusive(System.currentTimeMillis(), unlockAt);
                if (unlockAt > 0 && StringUtils.parseInt(days) <= 60) {
                    freeDaysText.setVisibility(VISIBLE);
                    freeDaysText.setText(String.format("%1$s天后可阅读完整章节", "" + days));
                } else {
                    freeDaysText.setVisibility(GONE);
                }
                buyButton.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#00E3C1"), Color.parseColor("#00C2D6"), CommonUtils.dpToPx(19.0F), GradientDrawable.Orientation.LEFT_RIGHT));
                buyButton.setText("购买本章");
                // The watch-video offer appears only when the payment info has videoPayment 1;
                // tapping it then runs requestRewardAd.
                if (chapterInfo.getPaymentInfo() != null && chapterInfo.getPaymentInfo().getVideoPayment() == 1) {
                    adText.setVisibility(VISIBLE);
                    adText.setText(getSeriesAdTitle());
                } else {
                    adText.setVisibility(GONE);
                }

                // bringNew 1 shows the help drawer with the server's text, or a default string
                // when that text is blank, and logs the show event each time refreshView runs.
                if (chapterInfo.getPaymentInfo() != null && chapterInfo.getPaymentInfo().getBringNew() == 1) {
                    //展示抽屉
                    EventTracker.logEventWithParams("user_expand_button_show", null);
                    vipHelpLayout.setVisibility(VISIBLE);
                    if (StringUtils.isBlank(chapterInfo.getPaymentInfo().getBringNewText())) {
                        vipHelpText.setText(R.string.vip_from_bring_new);
                    } else {
                        vipHelpText.setText(chapterInfo.getPaymentInfo().getBringNewText());
                    }
                } else {
                    vipHelpLayout.setVisibility(GONE);
                }

                // Members get the member arrow image and a left-to-right title gradient; everyone
                // else gets the discount image and a right-to-left gradient.
                if (userState != null && userState.isVipActive()) {
                    arrowImage.setImageResource(R.drawable.img_fufei_huiyuan);
                    vipTitleText.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#FFD142"), Color.parseColor("#FF9249"), 0, GradientDrawable.Orientation.LEFT_RIGHT));
                } else {
                    arrowImage.setImageResource(R.drawable.img_fufei_zhekou);
                    vipTitleText.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#FF5273"), Color.parseColor("#FFA869"), 0, GradientDrawable.Orientation.RIGHT_LEFT));
                }

                // Zero is used when userState is null, so any positive price then counts as not
                // enough.
                int userBalance = userState != null ? userState.coinNum : 0;
                updateBalance(userBalance, price);
                // The check icon is painted from autoBuyState only; the night variant exists only
                // for the unselected icon.
                if (autoBuyState == AUTO_BUY_ON) {
                    autoBuyCheck.setImageResource(R.drawable.icon_pay_select);
                } else {
                    if (ThemeManager.isNightTheme) {
                        autoBuyCheck.setImageResource(R.drawable.icon_pay_unselected_night);
                    } else {
                        autoBuyCheck.setImageResource(R.drawable.icon_pay_unselected);
                    }
                }
            } else if (purchaseType == PURCHASE_TYPE_VIP) {
                // VIP-only offer: every price element is hidden, a fixed call to become VIP is
                // shown, and the button label comes from the chapter's textForVipSales.
                adText.setVisibility(View.GONE);
                arrowImage.setVisibility(GONE);
                purchaseTitleText.setVisibility(View.GONE);
                vipTitleFrame.setVisibility(View.GONE);
                originPriceText.setVisibility(View.GONE);
                freeDaysText.setVisibility(GONE);
                autoBuyLayout.setVisibility(View.GONE);
                extraBuyText.setVisibility(View.GONE);
                priceText.setTextSize(18);
                priceText.setText("成为VIP 免费阅读整本连载");
                buyButton.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#00E3C1"), Color.parseColor("#00C2D6"), CommonUtils.dpToPx(19.0F), GradientDrawable.Orientation.LEFT_RIGHT));
                buyButton.setText(chapterInfo.textForVipSales);

                // The side margins leave 130 dp between them, centring the button. Example: a 1080
                // px screen at 3× density gives (1080 − 390) / 2 = 345 px on each side. The button
                // is also pinned 55 dp above the parent's bottom, and these layout params are
                // edited in place.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) buyButton.getLayoutParams();
                int margin = (CommonUtils.getScreenWidth(initContext) - CommonUtils.dpToPx(130)) / 2;
                layoutParams.leftMargin = layoutParams.rightMargin = margin;
                layoutParams.bottomMargin = CommonUtils.dpToPx(55);
                layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
            } else if (purchaseType == PURCHASE_TYPE_COIN) {
                // Coin mode hides the price block and shows the auto-buy row and the extra VIP
                // button. The price is still worked out, because the balance check and the button
                // label need it.
                purchasePriceLayout.setVisibility(View.GONE);
                originPriceText.setVisibility(View.GONE);
                autoBuyLayout.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.GONE);
                extraBuyText.setVisibility(VISIBLE);
                int coin = 0;
                if (payMode == 1) {
                    coin = chapterInfo.getMediaInfo().getCoinNum();
                } else {
                    coin = chapterInfo.coinNum;
                }

                double discount = chapterInfo.getDiscount();
                int price = 0;
                String discountStr = "0";
                SharedPreferences namedPrefs = AppPrefs.getNamedPrefs("appConfiger");
                if (userState != null && userState.isVipActive()) {
                    double bookDiscount = Double.valueOf(namedPrefs.getString("vipBookDiscount", "0.9"));
                    // Same VIP pricing as in the normal branch, but here the formatted discount
                    // goes into discountStr for the button label instead of a title view.
                    price = (int) Math.round(Math.ceil(coin * discount * bookDiscount));
                    if (discount >= 0 && discount < 1) {
                        String temp = discountStr;
                        if (discount != 0) {
                            temp = new DecimalFormat("#.0").format(discount * bookDiscount * 10).replace(".0", "");
                        }
                        discountStr = temp;
                    } else {
                        // Without a sale the label value is the full coin count; for example, coin
                        // 60 with discount 1 gives "60".
                        discountStr = String.valueOf(coin);
                    }
                } else {
                    price = (int) Math.round(Math.ceil(coin * discount));
                    if (discount >= 0 && discount < 1) {
                        if (discount != 0) {
                            discountStr = new DecimalFormat("#.0").format(discount * 10).replace(".0", "");
                        }
                    } else {
                        discountStr = String.valueOf(coin);
                    }
                }

                long unlockAt = chapterInfo.freeTime;
                // Same countdown rule as in the normal branch: shown only when freeTime is above 0
                // and at most 60 days away.
                String days = TimeUtils.dayCountInclusive(System.currentTimeMillis(), unlockAt);
                if (unlockAt > 0 && StringUtils.parseInt(days) <= 60) {
                    freeDaysText.setVisibility(VISIBLE);
                    freeDaysText.setText(String.format("%1$s天后可阅读完整章节", "" + days));
                } else {
                    freeDaysText.setVisibility(GONE);
                }

                int userBalance = userState != null ? userState.coinNum : 0;
                updateBalance(userBalance, price);
                if (autoBuyState == AUTO_BUY_ON) {
                    autoBuyCheck.setImageResource(R.drawable.icon_pay_select);
                } else {
                    if (ThemeManager.isNightTheme) {
                        autoBuyCheck.setImageResource(R.drawable.icon_pay_unselected_night);
                    } else {
                        autoBuyCheck.setImageResource(R.drawable.icon_pay_unselected);
                    }
                }

                extraBuyText.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#00E3C1"), Color.parseColor("#00C2D6"), CommonUtils.dpToPx(19.0F), GradientDrawable.Orientation.LEFT_RIGHT));
                // This branch expects getPaymentInfo() to be non-null. Both buttons use the
                // server's payment text and fall back to string resources when it is blank.
                if (StringUtils.isBlank(chapterInfo.getPaymentInfo().getVipPaymentText())) {
                    extraBuyText.setText(R.string.vip_to_open_to_read_all);
                } else {
                    extraBuyText.setText(chapterInfo.getPaymentInfo().getVipPaymentText());
                }

                buyButton.setBackground(CommonUtils.getDrawable(R.drawable.shape_vip_coin_buy));
                if (StringUtils.isBlank(chapterInfo.getPaymentInfo().getCoinPaymentText())) {
                    buyButton.setText(R.string.vip_to_open_to_read_all);
                    // The default coin label formats discountStr into series_coin_price_to_unlock,
                    // replacing the text set on the line before.
                    buyButton.setText(CommonUtils.getStringFormat(R.string.series_coin_price_to_unlock, discountStr));
                } else {
                    buyButton.setText(chapterInfo.getPaymentInfo().getCoinPaymentText());
                }


                // The ad offer follows the same videoPayment flag as in the normal branch.
                if (chapterInfo.getPaymentInfo().getVideoPayment() == 1) {
                    adText.setVisibility(VISIBLE);
                    adText.setText(getSeriesAdTitle());
                } else {
                    adText.setVisibility(GONE);
                }

                if (chapterInfo.getPaymentInfo() != null && chapterInfo.getPaymentInfo().getBringNew() == 1) {
                    EventTracker.logEventWithParams("user_expand_button_show", null);
                    vipHelpLayout.setVisibility(VISIBLE);
                    if (StringUtils.isBlank(chapterInfo.getPaymentInfo().getBringNewText())) {
                        vipHelpText.setText(R.string.vip_from_bring_new);
                    } else {
                        vipHelpText.setText(chapterInfo.getPaymentInfo().getBringNewText());
                    }
                } else {
                    vipHelpLayout.setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        applyStyles();
    }

    @Override
    public void inflateViews() {
        super.inflateViews();
        buyButton = (TextView) findViewById(R.id.tv_series_buy);
        extraBuyText = (TextView) findViewById(R.id.tv_series_extra_buy);
        freeDaysText = (TextView) contentView.findViewById(R.id.tv_series_purchase_free_days);
        shadowView = contentView.findViewById(R.id.v_vip_preview_shadow);
        rootLayout = (ConstraintLayout) contentView.findViewById(R.id.cl_vip_series_root);
        purchasePriceLayout = (ConstraintLayout) contentView.findViewById(R.id.cl_series_purchase_price);
        vipTitleText = (TextView) contentView.findViewById(R.id.tv_series_purchase_vip_title);
        originPriceText = (TextView) contentView.findViewById(R.id.tv_series_purchase_orgin_price);
        arrowImage = (ImageView) contentView.findViewById(R.id.iv_series_purchase_arrow);
        priceText = (TextView) contentView.findViewById(R.id.tv_series_purchase_price);
        purchaseTitleText = (TextView) contentView.findViewById(R.id.tv_series_purchase_title);
        vipTitleFrame = (RoundFrameLayout) contentView.findViewById(R.id.rfl_series_purchase_vip_title);
        autoBuyLayout = (LinearLayout) contentView.findViewById(R.id.ll_auto_buy);
        autoBuyText = (TextView) contentView.findViewById(R.id.tv_auto_buy);
        balanceArrow = (ImageView) contentView.findViewById(R.id.iv_user_balance_goto);
        balanceText = (TextView) contentView.findViewById(R.id.tv_user_balance);
        autoBuyCheck = (ImageView) contentView.findViewById(R.id.auto_buy_check);
        encourageText = (TextView) contentView.findViewById(R.id.tv_encourage_author);
        dividerLeft = contentView.findViewById(R.id.v_series_divider_left);
        dividerRight = contentView.findViewById(R.id.v_series_divider_right);
        divideLine = contentView.findViewById(R.id.v_divide_line);
        // Strike-through marks the original price next to a discounted one; the anti-alias flag is
        // included because setFlags replaces every paint flag.
        originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        adText = (TextView) findViewById(R.id.tv_series_advertisement);
        adText.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#193394FF"), 0, 0, CommonUtils.dpToPx(13.0F)));
        vipHelpText = (TextView) findViewById(R.id.tv_vip_help);
        vipHelpLayout = (RelativeLayout) findViewById(R.id.rl_vip_help);
    }

    /**
     * Binds a chapter. The chapter's VipInfo is reused, or created if absent, and its user, VIP,
     * ticket and coin fields are overwritten from the UserInfo singleton before refreshView, so
     * the balance shown is the current user's. When articleDetailData.vipInfo exists, it is
     * changed in place.
     */
    public void bindData(ArticleDetailData articleDetailData) {
        chapterInfo = articleDetailData;
        userState = articleDetailData.vipInfo;

        UserInfo userInfo = UserInfo.getInstance();
        if (userState == null) {
            userState = new VipInfo();
        }
        userState.userId = userInfo.userId;
        userState.vip = userInfo.getVip();
        userState.endDay = userInfo.getEndDay();
        userState.isMonthly = userInfo.getIsMonthly();
        userState.monthlyType = userInfo.getMonthlyType();
        userState.ticketCount = userInfo.getTicketCount();
        userState.ticketEndDay = userInfo.getTicketEndDay();
        userState.coinNum = userInfo.getCoinNum();

        refreshView();
    }

    @Override
    public void initListeners() {
        // Every registered view sends its taps to onClick, which tells them apart by view id.
        super.initListeners();
        buyButton.setOnClickListener(this);
        extraBuyText.setOnClickListener(this);
        adText.setOnClickListener(this);
        vipHelpLayout.setOnClickListener(this);
        autoBuyCheck.setOnClickListener(this);
        balanceText.setOnClickListener(this);
        balanceArrow.setOnClickListener(this);
    }

    @Override
    public void applyStyles() {
        super.applyStyles();
        // Returns early until inflateViews has set the views, so styling before inflation does
        // nothing.
        if (rootLayout == null) return;

        rootLayout.setBackgroundColor(ThemeManager.detailItemBgColor);
        if (ThemeManager.isNightTheme) {
            shadowView.setBackgroundResource(R.drawable.shape_vip_preview_tip_night);
        } else {
            shadowView.setBackgroundResource(R.drawable.shape_vip_preview_tip);
        }

        // In coin mode the buy button has its own background shape, so its text uses dark green
        // instead of the usual themed colour.
        if (purchaseType == PURCHASE_TYPE_COIN) {
            buyButton.setTextColor(ThemeManager.darkGreen);
        } else {
            buyButton.setTextColor(ThemeManager.textColorFFto2B);
        }

        encourageText.setTextColor(ThemeManager.getThemeColor("#c7c7c7", "#666666"));
        freeDaysText.setTextColor(ThemeManager.getThemeColor("#DADADA", "#666666"));
        dividerLeft.setBackground(ThemeManager.createGradientDrawable(ThemeManager.detailItemBgColor, ThemeManager.getThemeColor("#DADADA", "#666666"), 0, GradientDrawable.Orientation.LEFT_RIGHT));
        dividerRight.setBackground(ThemeManager.createGradientDrawable(ThemeManager.detailItemBgColor, ThemeManager.getThemeColor("#DADADA", "#666666"), 0, GradientDrawable.Orientation.RIGHT_LEFT));
        autoBuyText.setTextColor(ThemeManager.subTextLightGray);
        balanceText.setTextColor(ThemeManager.subTextLightGray);
        divideLine.setBackgroundColor(ThemeManager.getThemeColor("#c7c7c7", "#666666"));
        balanceArrow.setImageResource(ThemeManager.pickByTheme(R.drawable.icon_fufei_fanhui, R.drawable.icon_fufei_fanhui_night));
    }

    @Override
    public void onClick(View v) {
        // Buy actions depend on purchaseType, payMode and hasEnoughCoin as last set by
        // refreshView.
        switch (v.getId()) {
            case R.id.iv_user_balance_goto:
            case R.id.tv_user_balance:
                openVirtualIcon();
                break;
            case R.id.tv_series_buy:
                EventTracker.logEvent(getContext(), "event_607");
                // Normal and coin modes both buy the chapter; coin mode logs its pay-button event
                // first.
                if (purchaseType == PURCHASE_TYPE_NORMAL || purchaseType == PURCHASE_TYPE_COIN) {
                    if (purchaseType == PURCHASE_TYPE_COIN) {
                        EventTracker.logEventWithParams("NewVipPayButtonClick", new HashMap<String, String>() {
                            {
                                put("All", "付费墙全部购买按钮");
                                put("PayButtonType", "支付读点币阅读本章");
                            }
                        });
                    }

                    // With too few coins, a purchase tap goes to the wallet page instead.
                    if (!hasEnoughCoin) {
                        openVirtualIcon();
                        return;
                    }

                    // Audio chapters are bought through AudioPaymentApi with this view as the
                    // callback, so the result arrives in onDataSuccessGet or onFailed. Text
                    // chapters are handed to paymentListener, which must be set.
                    if (payMode == 1) {
                        EventTracker.logAppEvent("event_2155");
                        AudioPaymentApi.purchaseAudio(Long.valueOf(chapterInfo.articleId), chapterInfo.getBookId(), autoBuyState, this);
                    } else {
                        EventTracker.logAppEvent("event_2150");
                        paymentListener.clickBuySeries(hasEnoughCoin, autoBuyState, chapterInfo.articleId);
                    }
                } else if (purchaseType == PURCHASE_TYPE_VIP) {
                    // VIP mode opens the VIP page with the same extras as the extra-buy button,
                    // including the source map from addSourceMap.
                    Intent intent = new Intent(initContext, VipPageActivity.class);
                    intent.putExtra("articleId", chapterInfo.articleId);
                    intent.putExtra("purchaseType", purchaseType);

                    intent.putExtra("rcmdSource", chapterInfo.getRcmdSource());
                    intent.putExtra("type", 1);
                    addSourceMap(intent);
                    CommonUtils.startActivitySafely(intent);
                }
                break;

            // The extra button goes straight to the VIP page, with no balance check.
            case R.id.tv_series_extra_buy:
                EventTracker.logEventWithParams("NewVipPayButtonClick", new HashMap<String, String>() {
                    {
                        put("All", "付费墙全部购买按钮");
                        put("PayButtonType", "开通会员阅读全本");
                    }
                });
                Intent intent = new Intent(initContext, VipPageActivity.class);
                intent.putExtra("articleId", chapterInfo.articleId);
                intent.putExtra("purchaseType", purchaseType);

                intent.putExtra("rcmdSource", chapterInfo.getRcmdSource());
                intent.putExtra("type", 1);
                addSourceMap(intent);
                CommonUtils.startActivitySafely(intent);
                break;

            case R.id.tv_series_advertisement:
                // Users who are not logged in are sent to login before any ad or attendance page.
                if (!CommonUtils.isLoggedIn()) {
                    openRecharge();
                    return;
                }

                // videoPayment 1 starts the reward-ad chain; otherwise the tap opens
                // TankeRNCommonActivity with the attendance module.
                if (chapterInfo.getPaymentInfo().getVideoPayment() == 1) {
                    requestRewardAd();
                } else {
                    Intent attendanceIntent = new Intent(initContext, TankeRNCommonActivity.class);
                    attendanceIntent.putExtra("module", "GushiAttendance");
                    attendanceIntent.putExtra("position", "连载正文页");
                    initContext.startActivity(attendanceIntent);
                }
                break;
            case R.id.auto_buy_check:
                if (payMode == 1) {
                    EventTracker.logAppEvent("event_2154");
                } else {
                    EventTracker.logAppEvent("event_604");
                }
                // Logged in addition to the mode-specific event above, which is already
                // event_604 outside mode 1.
                if (payMode == 1) {
                    EventTracker.logEvent(initContext, "event_604");
                }

                // Flips the state, stores it per book through AppPrefs.setAutoBuyBook and swaps
                // the icon. For example, ON becomes OFF with the night or day unselected icon.
                if (autoBuyCheck == null) {
                    return;
                } else if (autoBuyState == AUTO_BUY_ON) {
                    AppPrefs.setAutoBuyBook(chapterInfo.getBookId(), false);
                    if (ThemeManager.isNightTheme) {
                        autoBuyCheck.setImageResource(R.drawable.icon_pay_unselected_night);
                    } else {
                        autoBuyCheck.setImageResource(R.drawable.icon_pay_unselected);
                    }
                    autoBuyState = AUTO_BUY_OFF;
                } else {
                    AppPrefs.setAutoBuyBook(chapterInfo.getBookId(), true);
                    autoBuyCheck.setImageResource(R.drawable.icon_pay_select);
                    autoBuyState = AUTO_BUY_ON;
                }
                break;
            case R.id.rl_vip_help:
                EventTracker.logEventWithParams("user_expand_button_click", null);
                // Logged-in users get the help web page with their user id added to the address;
                // everyone else goes to login.
                if (CommonUtils.isLoggedIn()) {
                    Intent helpIntent = new Intent(initContext, ActivityWebView.class);
                    helpIntent.putExtra("url", "https://app.example/viphelp?u=" + UserInfo.getInstance().userId);
                    helpIntent.putExtra("needFinish", true);
                    initContext.startActivity(helpIntent);
                } else {
                    openRecharge();
                }
                break;
            default:
                break;
        }
    }

    //打开虚拟物品
    public final void openVirtualIcon() {
        // Starts the wallet activity for a result with request code 10043 on the current activity,
        // so that activity's onActivityResult receives the outcome, not this view.
        EventTracker.logEvent(initContext, "event_515");
        Intent intent = new Intent();
        intent.setClass(initContext, MyVirtualIconActivity.class);
        intent.putExtra("rcmdSource", chapterInfo.getRcmdSource());
        intent.putExtra("type", 2);
        intent.putExtra("articleId", chapterInfo.articleId);

        ActivityStack.getCurrentActivity().startActivityForResult(intent, 10043);
    }

    private void openRecharge() {
        // Every logged-out path ends here, opening login through Navigator.
        Navigator.openLoginOrOneTap(initContext);
    }

    /**
     * First step of the reward-ad chain: it shows a loading indicator, then initialises a new
     * AdLoader whose callback passes the result to showRewardAd. RewardAdShowTask hides the
     * indicator once the server approves the ad.
     */
    public final void requestRewardAd() {
        chapterInfo.dailyLimit = -1;
        ToastUtils.showLoading(ActivityStack.getCurrentActivity(), "请求中");
        AdLoader adLoader = new AdLoader(getContext());
        adLoader.initAdSdk(false, false, (loaded) -> {
            showRewardAd(adLoader, loaded);
        });
    }

    /**
     * A failed SDK init ends the chain without a message. On success the reward video loads with a
     * RewardAdListener bound to this layout and the same loader, which later shows the video.
     */
    public final void showRewardAd(AdLoader adLoader, boolean loaded) {
        if (!loaded) {
            return;
        }
        adLoader.loadRewardVideo("YOUR_REWARD_AD_SLOT_ID", "付费连载正文", new RewardAdListener(this, adLoader));
    }

    /**
     * Adds a sourceMap extra chosen from isVip and type: 1 or 3 is a short VIP article, 2 with
     * type 2 is a VIP serial, and 2 with type 1 and coinNum above 0 is a VIP plus coin serial. For
     * example, isVip 2, type 1 and coinNum 0 match none of these, so no extra is added.
     */
    public final void addSourceMap(Intent intent) {
        String articleType = "";
        if (chapterInfo.isVip == 1 || chapterInfo.isVip == 3) {
            articleType = "VIP短篇文章";
        } else if (chapterInfo.isVip == 2) {
            if (chapterInfo.getType() == 2) {
                articleType = "VIP连载文章";
            } else if (chapterInfo.getType() == 1 && chapterInfo.coinNum > 0) {
                articleType = "VIP+读点币连载文章";
            }
        }

        if (!TextUtils.isEmpty(articleType)) {
            HashMap<String, String> sourceParams = new HashMap<>();
            sourceParams.put("Articleid", String.valueOf(chapterInfo.articleId));
            sourceParams.put("ArticleType", articleType);
            sourceParams.put("source", "vip文付费墙");
            // The HashMap is stored as a Serializable extra under the key sourceMap.
            intent.putExtra("sourceMap", sourceParams);
        }
    }

    public void setListener(ChapterPaymentFragment.PaymentActionListener listener) {
        this.paymentListener = listener;
    }

    /**
     * Read by refreshView and onClick; call it before bindData so the layout is built for this
     * type.
     */
    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setPurchaseTips(String purchaseTips) {
        this.purchaseTips = purchaseTips;
    }

    public void setVipPreviewTipListener(VipPreviewTipLayout.VipPreviewTipListener listener) {
        this.previewListener = listener;
    }

    @Override
    public void onDataSuccessGet(@NotNull Map<Object, Object> mediaCallBackInfo) {
        if (mediaCallBackInfo.containsKey("MediaFileInfo") && requestCallback != null) {
            requestCallback.onDataSuccessGet(mediaCallBackInfo);
        }
    }

    @Override
    public void onFailed(int errorCode) {
        ToastUtils.showToast(getContext(), "购买失败");
    }

    public void setRequestDataCallBackUniteListener(DislikeDataCallback requestDataCallBackUniteListener) {
        this.requestCallback = requestDataCallBackUniteListener;
    }
}

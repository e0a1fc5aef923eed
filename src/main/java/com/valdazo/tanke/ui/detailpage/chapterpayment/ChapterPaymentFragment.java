/*
 * Shows a purchase sheet for one paid chapter, either text or audio, and sends the buy, recharge,
 * VIP and auto-buy taps onward. A factory method fills chapterInfo, and createView binds the views
 * before updatePriceDisplay works out the list and VIP prices, the free-time line, the balance and
 * the auto-buy state. canBuy, set by updateBalance, decides whether the buy button opens recharge
 * or buys. Audio purchases go to AudioPaymentApi, with this fragment as the callback; text
 * purchases go to the PaymentActionListener. onResume asks GiftApiClient for a fresh coin count,
 * and onSuccessGetData runs it back through updateBalance.
 */
package com.valdazo.tanke.ui.detailpage.chapterpayment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.sendgifts.GiftApiClient;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.mypage.myvirtualicon.MyVirtualIconActivity;
import com.valdazo.tanke.ui.mypage.wxservice.WXServiceActivity;
import com.valdazo.tanke.ui.vip.VipPageActivity;

import app.user.VipInfo;
import app.util.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.util.AppPrefs;
import app.util.ThemeManager;
import app.util.CommonUtils;

import org.jetbrains.annotations.NotNull;

import app.model2.EventTracker;

import app.api.WeChatApi;
import app.api.DislikeDataCallback;
import app.api.AudioPaymentApi;

import callback.TripleCallback;

import toast.ToastUtils;

/**
 * 章节购买页面， 分为文字和音频两类
 */
public class ChapterPaymentFragment extends FgmFather implements View.OnClickListener, DislikeDataCallback, GiftApiClient.CoinCountCallback {

    /**
     * Values for payType. updatePriceDisplay, applyTheme and onClick read it to choose the
     * wording, the images, the price source and the purchase path. payType starts at 0, so an
     * instance counts as text unless setPayType(TYPE_AUDIO) runs before createView.
     */
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_TEXT = 0;
    /**
     * Marks int parameters that should take TYPE_AUDIO or TYPE_TEXT. With SOURCE retention the
     * mark is dropped at compile time, so it does not check values at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChapterPaymentType {
    }

    public int payType;
    /**
     * 购买的标题描述
     */
    public String titlePrefix;
    public static int sPresetPayType;
    /**
     * Supplies prices, free time, book id and article id. While it is null, updatePriceDisplay and
     * onClick return without doing anything.
     */
    public ArticleDetailData chapterInfo;
    public RelativeLayout seriesPayLayout;
    public TextView tvArticleTitle;
    public TextView tvFreeTime;
    public TextView tvEncourageAuthor;
    public View vDividerLeft;
    public View vDividerRight;
    public TextView tvSeriesPrice;
    public TextView tvVipSeriesPrice;
    public TextView tvVipDiscount;
    public TextView tvVipDiscountLabel;
    public TextView tvUserBalance;
    public TextView tvAutoBuy;
    public ImageView ivAutoBuyCheck;
    public ImageView ivAutoBuyIllustration;
    public TextView tvFreeCoin;
    public Button btnBuySeries;
    public TextView tvPurchaseAgreement;
    public TextView tvStartVip;
    public RelativeLayout seriesContentView;
    public ImageView ivRightImage;
    public TextView tvVipSubAccount;
    public View vBackCoverBlack;

    public TextView tvStartVipTips;
    public TextView tvVipOriginal;

    public final String CHAPTER_TAG = "chapter";


    /**
     * 余额是否足够购买
     */
    public boolean canBuy;
    /**
     * 章节购买页面的点击回调
     */
    public PaymentActionListener actionListener;
    /**
     * 自动购买开关选择，默认开启
     */
    public int autoBuyEnabled = 1;

    /**
     * Set in updatePriceDisplay to chapterInfo.vipInfo, or to the UserInfo singleton's model when
     * that is null. Its vip, endDay and coinNum fields decide the price layout and the starting
     * balance.
     */
    public VipInfo userVipModel;
    /**
     * The price the balance is checked against. updatePriceDisplay sets it, so it is 0 before that
     * runs, and an earlier onSuccessGetData then finds any balance of 0 or more sufficient.
     */
    public int coinPrice;

    /**
     * Both calendars are reused by each updatePriceDisplay call to compare the free-time end with
     * the current time by year and day-of-year.
     */
    public Calendar endCalendar = Calendar.getInstance();
    public Calendar nowCalendar = Calendar.getInstance();
    public boolean hasShown = false;
    public boolean hasLoaded = false;

    /**
     * Created lazily in onResume and kept, so later resumes reuse one client for the coin-count
     * request.
     */
    public GiftApiClient giftSender;
    public SharedPreferences appConfigPrefs;

    /**
     * Call this before createView or setChapterInfo. updatePriceDisplay reads payType while it
     * renders, and changing it later does not re-render.
     */
    public void setPayType(@ChapterPaymentType int payType) {
        this.payType = payType;
    }

    public DislikeDataCallback paymentListener;

    public int getPayType() {
        return payType;
    }

    public DislikeDataCallback getPaymentListener() {
        return paymentListener;
    }

    /**
     * Builds the fragment from a full detail object and takes its VIP model. It also sets the
     * shared static sPresetPayType back to 0, so a preset balance left by newInstance does not
     * carry over.
     */
    public static ChapterPaymentFragment newInstanceFromDetail(ArticleDetailData detailData){
        ChapterPaymentFragment fragment = new ChapterPaymentFragment();
        fragment.chapterInfo = detailData;
        fragment.userVipModel = detailData.vipInfo;
        sPresetPayType = 0;
        return fragment;
    }

    /**
     * Wraps the media item, book id and author in a new ArticleDetailData with no vipInfo, so
     * updatePriceDisplay falls back to the UserInfo model. presetPayType goes into the static
     * field, which every instance reads.
     */
    public static ChapterPaymentFragment newInstance(
            MediaFileInfo mediaFileInfo,
            int bookId,
            String authorName,
            int presetPayType) {
        ChapterPaymentFragment fragment = new ChapterPaymentFragment();
        ArticleDetailData articleDetailData = new ArticleDetailData();
        articleDetailData.setMediaFileInfo(mediaFileInfo);
        articleDetailData.setBookId(bookId);
        articleDetailData.setAuthorName(authorName);
        sPresetPayType = presetPayType;
        fragment.chapterInfo = articleDetailData;
        return fragment;
    }

    @Override
    public void initListeners() {

    }

    /**
     * Sets this fragment as the click listener on the tappable views. It dereferences them without
     * null checks, so bindViews must have run first.
     */
    @Override
    public void clearState() {
        ivAutoBuyCheck.setOnClickListener(this);
        ivAutoBuyIllustration.setOnClickListener(this);
        btnBuySeries.setOnClickListener(this);
        tvFreeCoin.setOnClickListener(this);
        tvPurchaseAgreement.setOnClickListener(this);
        vBackCoverBlack.setOnClickListener(this);
        tvStartVip.setOnClickListener(this);
        seriesPayLayout.setOnClickListener(this);
    }

    @Override
    public void refresh() {

    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showEmpty() {

    }

    /**
     * Hides the start-VIP button and its tip for VIP users. It never makes them visible again, so
     * a user who stops being VIP later still sees them hidden.
     */
    public final void hideVipViews() {
        if(UserInfo.getInstance().checkIsVip()) {
            this.tvStartVip.setVisibility(View.GONE);
            this.tvStartVipTips.setVisibility(View.GONE);
        }
    }

    /**
     * Makes an asynchronous WeChat request and, in the callback, hides the free-coin entry when
     * the second result is the Integer 1 and shows it otherwise. The cast throws if that result is
     * not an Integer.
     */
    public final void observeVipState() {
        WeChatApi.requestWechatScan(getContext(), false, false, false, new TripleCallback() {
            @Override
            public <T> void onResult(T response, T followState, T extra) {
                int follow = (Integer) followState;
                getFreeCoinView(ChapterPaymentFragment.this).setVisibility(follow == 1 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Static accessor that the anonymous callback in observeVipState uses to reach tvFreeCoin on
     * the enclosing fragment.
     */
    public static TextView getFreeCoinView(ChapterPaymentFragment globalContext) {
        return globalContext.tvFreeCoin;
    }

    /**
     * Inflates the layout, binds every view, then renders. updatePriceDisplay uses several views
     * without null checks, so this order is required.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_detail_pay_series, container, false);
        bindViews(rootView);
        updatePriceDisplay();
        return rootView;
    }

    /**
     * Fills the sheet from chapterInfo and the VIP model. It works out the title, the free-time
     * hint, the list and VIP prices and the balance state, starts the WeChat check, then syncs the
     * auto-buy checkbox and applies theme colors. Without chapterInfo it does nothing.
     */
    public void updatePriceDisplay() {
        if (chapterInfo == null) {
            return;
        }

        userVipModel = chapterInfo.vipInfo;
        if (userVipModel == null) {
            userVipModel = UserInfo.getInstance().getUserVipModel();
        }
        // sPresetPayType is static and set by newInstance. A positive value replaces coinNum on
        // the VIP model, so it also becomes the balance passed to updateBalance below. It stays in
        // effect for later instances until newInstance sets it again or newInstanceFromDetail clears it.
        if (sPresetPayType > 0) {
            userVipModel.coinNum = sPresetPayType;
        }

        hideVipViews();


        // The discount factor comes from the "appConfiger" preferences as a string and defaults to
        // 0.9. A stored string that is not a number makes Double.valueOf throw
        // NumberFormatException, which is not caught here.
        appConfigPrefs = AppPrefs.getNamedPrefs("appConfiger");
        double vipDiscount = 0.9;
        if (appConfigPrefs.getString("vipBookDiscount", "0.9") != null) {
            vipDiscount = Double.valueOf(appConfigPrefs.getString("vipBookDiscount", "0.9"));
        }

        // With no prefix set, the title is the audio or text purchase string picked by payType.
        // With a prefix it becomes "购买" followed by the prefix, and that branch does not
        // null-check tvArticleTitle.
        if (titlePrefix == null){
            if (tvArticleTitle != null) {
                if (getPayType() == ChapterPaymentFragment.TYPE_AUDIO) {
                    tvArticleTitle.setText(R.string.series_chapter_audio_purchase);
                } else if (getPayType() == ChapterPaymentFragment.TYPE_TEXT) {
                    tvArticleTitle.setText(R.string.series_chapter_word_purchase);
                }
            }
        } else {
            tvArticleTitle.setText("购买" + titlePrefix);
        }

        // Audio reads the end time from the media item and text reads chapterInfo.freeTime. Both
        // are taken as epoch milliseconds.
        if (tvFreeTime != null) {
            String timeString = null;

            long freeTimeLong;
            if (getPayType() == TYPE_AUDIO) {
                freeTimeLong = chapterInfo.getMediaFileInfo().getEndTime();
            } else {
                freeTimeLong = chapterInfo.freeTime;
            }
            long nowTimeLong = System.currentTimeMillis();
            endCalendar.setTimeInMillis(freeTimeLong);
            nowCalendar.setTimeInMillis(nowTimeLong);
            int dayApart = 0;

            // A negative end time hides the hint. dayApart stays 0 in that case, so the check
            // below hides it as well.
            if (freeTimeLong < 0) {
                tvFreeTime.setVisibility(View.GONE);
            } else if (endCalendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR) && endCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {//2.今天
                String time;
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                time = sdf.format(new Date(freeTimeLong));
                Object[] objs = new Object[1];
                objs[0] = time;
                timeString = String.format(CommonUtils.getString(R.string.series_free_time_today), objs);
            } else if (endCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {//1.年内
                Object[] objs = new Object[1];
                dayApart = endCalendar.get(Calendar.DAY_OF_YEAR) - nowCalendar.get(Calendar.DAY_OF_YEAR);
                objs[0] = dayApart;
                timeString = String.format(CommonUtils.getString(R.string.series_free_time_future), objs);
            } else {//3.年外
                Object[] objs = new Object[1];
                dayApart = (endCalendar.get(Calendar.YEAR) - nowCalendar.get(Calendar.YEAR) - 1) * 365 + endCalendar.get(Calendar.DAY_OF_YEAR) + (365 - nowCalendar.get(Calendar.DAY_OF_YEAR));
                objs[0] = dayApart;
                timeString = String.format(CommonUtils.getString(R.string.series_free_time_future), objs);
            }

            // For audio, the word for reading in the formatted text is replaced with the word for
            // listening.
            if (getPayType() == TYPE_AUDIO && timeString != null) {
                timeString = timeString.replaceAll("阅读", "收听");
            }

            // The hint is shown only when the end is 1 to 60 days away. At 61 days or more, or 0
            // or less, the view is set to GONE and is never made visible again on a later call.
            if (dayApart <= 60 && dayApart > 0) {
                tvFreeTime.setText(timeString);
            } else {
                tvFreeTime.setVisibility(View.GONE);
            }
        }

        // The list price comes from the same source as the free time: the media item for audio,
        // chapterInfo for text.
        int coinNum;
        if (getPayType() == TYPE_AUDIO) {
            coinNum = chapterInfo.getMediaFileInfo().getCoinNum();
        } else {
            coinNum = chapterInfo.coinNum;
        }

        coinPrice = coinNum;
        // coinPrice is the VIP price: list price times the discount, rounded up to a whole coin.
        // For example, 15 × 0.9 = 13.5 becomes 14, and 10 × 0.9 = 9 stays 9. For non-VIP users it is
        // reset to the list price below; it is the price that updateBalance and onSuccessGetData compare the balance against.
        coinPrice = (int) Math.round(Math.ceil(coinNum * vipDiscount));


        // Changed only when a VIP sees no saving. Then the right-side image is anchored to the
        // right of the struck-through original price.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRightImage.getLayoutParams();
        // VIP pricing applies only when vip is 1 and endDay is still in the future, both compared
        // in milliseconds. Anything else, including an expired VIP, takes the list-price branch.
        if (userVipModel.vip == 1 && System.currentTimeMillis() - userVipModel.endDay < 0) {
            //vip用户
            this.tvSeriesPrice.setText(String.valueOf(coinPrice));//价格为vip价格
            this.tvVipSeriesPrice.setText("会员价");
            this.tvVipOriginal.getPaint().setFlags(this.tvVipOriginal.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            this.tvVipOriginal.setText(String.valueOf(coinNum) + " 读点币");

            // The saving line appears only when rounding up leaves a real discount. At 0.9, a list
            // price of 10 gives 9 and shows a saving of 1, while a list price of 1 gives ceil(0.9)
            // = 1 and hides it.
            if (coinNum - coinPrice > 0) {
                tvVipSubAccount.setVisibility(View.VISIBLE);
                tvVipSubAccount.setText("会员优惠已减 " + (coinNum - coinPrice) + " 读点币");
            } else {
                tvVipSubAccount.setVisibility(View.GONE);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_vip_original);//价格为原价
            }

        } else {
            //非vip用户
            coinPrice = coinNum;
            // The branch has just reset coinPrice to the list price, so non-VIP users are checked
            // against the full price. The VIP label, the original price and the saving line are
            // hidden.
            tvVipOriginal.setVisibility(View.GONE);
            this.tvSeriesPrice.setText(String.valueOf(coinNum));//价格为原价
            this.tvVipSeriesPrice.setVisibility(View.GONE);
            tvVipSubAccount.setVisibility(View.GONE);
        }

        if (getPayType() == ChapterPaymentFragment.TYPE_AUDIO) {
            tvEncourageAuthor.setText("支持主播，激励创作");
        } else {
            tvEncourageAuthor.setText(R.string.series_support_text);
        }

        // The starting balance is the VIP model's coinNum, which a positive sPresetPayType has
        // already replaced. onResume later overwrites it with the server count.
        updateBalance(userVipModel.coinNum, coinPrice);

        // Runs on every render, so each call starts another WeChat request.
        observeVipState();

        // Reads the per-book auto-buy flag and writes the same value back. It then sets the
        // checkbox image, picking the night or day unchecked image from ThemeManager, and sets the
        // 1 or 0 that is sent with a purchase.
        boolean autoBuy = AppPrefs.isAutoBuyBook(chapterInfo.getBookId());

        if (ivAutoBuyCheck != null) {
            if (autoBuy) {
                AppPrefs.setAutoBuyBook(chapterInfo.getBookId(), true);

                ivAutoBuyCheck.setImageResource(R.drawable.icon_pay_select);
                autoBuyEnabled = 1;
            } else {
                AppPrefs.setAutoBuyBook(chapterInfo.getBookId(), false);

                if (ThemeManager.isNightTheme) {
                    ivAutoBuyCheck.setImageResource(R.drawable.icon_pay_unselected_night);
                } else {
                    ivAutoBuyCheck.setImageResource(R.drawable.icon_pay_unselected);
                }
                autoBuyEnabled = 0;
            }
        }
        vBackCoverBlack.setVisibility(View.VISIBLE);
        applyTheme(false);
    }

    /**
     * Renders the balance and sets canBuy, which onClick reads. A balance equal to the price
     * counts as enough, so 10 coins for a price of 10 shows the buy label. It also writes the
     * balance into chapterInfo's VIP info. If either view is unbound it returns before changing
     * any state.
     */
    public final void updateBalance(int newBalance, int contentPrice) {
        if (tvUserBalance == null || btnBuySeries == null) {
            return;
        }
        if (chapterInfo != null) {
            chapterInfo.getVipInfo().coinNum = newBalance;
        }
        String tvBalanceStr = String.format(CommonUtils.getString(R.string.series_user_balance), newBalance);
        // 余额不足
        if (newBalance < contentPrice) {
            // With too little balance, the text from index 3 to the end is colored with the
            // lack-of-coin color and the button switches to the recharge label. A formatted string
            // shorter than 3 characters would make setSpan throw.
            SpannableString spannableString = new SpannableString(tvBalanceStr);
            spannableString.setSpan(new ForegroundColorSpan(CommonUtils.getColor(R.color.series_lack_coin_text)), 3, tvBalanceStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            this.btnBuySeries.setText(R.string.recharge);
            canBuy = false;
            this.tvUserBalance.setText(spannableString);
        } else {
            this.btnBuySeries.setText("购买");
            canBuy = true;
            this.tvUserBalance.setText(tvBalanceStr);
        }
    }

    /**
     * Colors and drawables come from ThemeManager's static fields, mainly isNightTheme, at the
     * moment of the call. Several views here are used without null checks, so it also needs
     * bindViews to have run.
     */
    public void applyTheme(boolean isNightTheme) {
        //文字颜色

        if (tvArticleTitle != null) {
            tvArticleTitle.setTextColor(ThemeManager.textBlack);
        }

        if (tvFreeTime != null) {
            tvFreeTime.setTextColor(Color.parseColor("#cccccc"));
        }

        if (tvEncourageAuthor != null) {
            tvEncourageAuthor.setTextColor(ThemeManager.textColorA3to6);
        }

        if (tvSeriesPrice != null) {
            tvSeriesPrice.setTextColor(ThemeManager.textBlack);
        }

        tvVipSeriesPrice.setBackgroundResource(R.drawable.img_goumai_huiyuanjia);


        if (tvUserBalance != null) {
            tvUserBalance.setTextColor(ThemeManager.textColorBtoA3);
        }

        if (tvAutoBuy != null) {
            tvAutoBuy.setTextColor(ThemeManager.textColorBtoA3);
        }

        if (btnBuySeries != null) {
            btnBuySeries.setTextColor(ThemeManager.textColorFFWhiteToEEWhite);
            // The buy button and the free-coin entry get newly built drawables on every call
            // rather than layout resources.
            btnBuySeries.setBackgroundDrawable(ThemeManager.createGradientBgDrawable(2f));
        }

        tvFreeCoin.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#4876FF"), Color.parseColor("#8A2BE2"), 0, CommonUtils.dpToPixel(2f)));
        if (ThemeManager.isNightTheme) {
            tvFreeCoin.setTextColor(Color.parseColor("#666666"));
        } else {
            tvFreeCoin.setTextColor(Color.parseColor("#ffffff"));
        }

        //背景
        if (seriesPayLayout != null) {
            if (ThemeManager.isNightTheme) {
                seriesPayLayout.setBackgroundResource(R.drawable.shape_send_gifts_back_night);
            } else {
                seriesPayLayout.setBackgroundResource(R.drawable.shape_send_gifts_back);
            }
        }

        if (ThemeManager.isNightTheme) {
            if (getPayType() == ChapterPaymentFragment.TYPE_AUDIO) {
                ivRightImage.setImageResource(R.drawable.img_goumai_yousheng_night);
            } else {
                ivRightImage.setImageResource(R.drawable.img_goumai_wenzi_night);
            }
        } else {
            if (getPayType() == ChapterPaymentFragment.TYPE_AUDIO) {
                ivRightImage.setImageResource(R.drawable.img_goumai_yousheng);
            } else {
                ivRightImage.setImageResource(R.drawable.img_goumai_wenzi);
            }
        }

        if (ThemeManager.isNightTheme) {
            seriesContentView.setBackgroundResource(R.drawable.img_goumai_beijing_night);

        } else {
            seriesContentView.setBackgroundResource(R.drawable.img_goumai_beijing);
        }

        this.tvVipDiscount.setTextColor(ThemeManager.textBlack);
        this.tvStartVip.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#efcf92"), Color.parseColor("#d5a063"), 0f, GradientDrawable.Orientation.TL_BR));
        if (ivAutoBuyIllustration != null) {
            if (ThemeManager.isNightTheme) {
                ivAutoBuyIllustration.setImageResource(R.drawable.icon_buy_illustration_night);
            } else {
                ivAutoBuyIllustration.setImageResource(R.drawable.icon_buy_illustration);
            }
        }

        if (tvPurchaseAgreement != null) {
            tvPurchaseAgreement.setTextColor(ThemeManager.textColorA3to6);
        }

        this.tvPurchaseAgreement.setTextColor(ThemeManager.textColorA3to6);

        // The divider bound last in bindViews takes the theme's divider color. It is declared as a
        // field after bindViews.
        this.vIdeDivider.setBackgroundColor(ThemeManager.dividerColor);
    }

    /**
     * Looks up every view by id through FgmFather.findView. Views left null here are skipped by
     * the null-checked calls but break the unchecked ones in updatePriceDisplay, applyTheme and
     * clearState.
     */
    public void bindViews(View layout) {
        seriesPayLayout = (RelativeLayout) findView(layout, R.id.sv_detail_pay_series);
        tvArticleTitle = (TextView) findView(layout, R.id.tv_article_title);
        tvFreeTime = (TextView) findView(layout, R.id.tv_article_free_time);
        tvEncourageAuthor = (TextView) findView(layout, R.id.tv_encourage_author);
        vDividerLeft = findView(layout, R.id.v_series_divider_left);//划线
        vDividerRight = findView(layout, R.id.v_series_divider_right);//划线
        tvSeriesPrice = (TextView) findView(layout, R.id.tv_series_price);
        tvVipSeriesPrice = (TextView) findView(layout, R.id.tv_vip_series_price);
        tvVipDiscount = (TextView) findView(layout, R.id.tv_vip_discount);


        tvAutoBuy = (TextView) findView(layout, R.id.tv_auto_buy);
        tvUserBalance = (TextView) findView(layout, R.id.tv_user_balance);
        ivAutoBuyCheck = (ImageView) findView(layout, R.id.auto_buy_check);
        ivAutoBuyIllustration = (ImageView) findView(layout, R.id.auto_buy_illustration);
        tvFreeCoin = (TextView) findView(layout, R.id.tv_free_coin);
        btnBuySeries = (Button) findView(layout, R.id.btn_buy_series);
        tvPurchaseAgreement = (TextView) findView(layout, R.id.tv_series_purchase_agreement);
        tvStartVip = (TextView) findView(layout, R.id.tv_start_vip);

        seriesContentView = (RelativeLayout) findView(layout, R.id.series_content_view);
        ivRightImage = (ImageView) findView(layout, R.id.iv_series_right_image);
        tvVipSubAccount = (TextView) findView(layout, R.id.tv_vip_sub_account);
        vBackCoverBlack = findView(layout, R.id.v_back_cover_black);

        tvStartVipTips = (TextView) findView(layout, R.id.tv_start_vip_tips);
        tvVipOriginal = (TextView) findView(layout, R.id.tv_vip_original);

        vIdeDivider = findView(layout, R.id.iv_divide);

    }

    public View vIdeDivider;

    /**
     * Replaces the chapter and re-renders at once, so the views must already be bound.
     */
    public void setChapterInfo(ArticleDetailData chapterInfo) {
        this.chapterInfo = chapterInfo;
        updatePriceDisplay();
    }

    public void setActionListener(PaymentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setTitlePrefix(String titlePrefix) {
        this.titlePrefix = titlePrefix;
    }

    public void setPaymentListener(DislikeDataCallback paymentListener) {
        this.paymentListener = paymentListener;
    }

    /**
     * Nothing happens without both an action listener and chapter data. That includes the local
     * auto-buy toggle and the back cover, not only the taps that call the listener.
     */
    @Override
    public void onClick(View view) {
        if (actionListener == null) {
            return;
        }
        if (chapterInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.auto_buy_check:
                if (getPayType() == ChapterPaymentFragment.TYPE_AUDIO) {
                    EventTracker.logEvent(getContext(), "event_2154");
                }else{
                    EventTracker.logEvent(getContext(), "event_604");
                }
                // An audio toggle logs both its audio event and the text event, while a text
                // toggle logs only the text event.
                if (getActivity() != null && getPayType() == ChapterPaymentFragment.TYPE_AUDIO) {
                    EventTracker.logEvent(getActivity(), "event_604");
                }
                if (ivAutoBuyCheck != null) {
                    // Flips the saved per-book flag, the checkbox image and autoBuyEnabled
                    // together, so the next purchase call sends the new choice.
                    if (autoBuyEnabled == 1) {
                        AppPrefs.setAutoBuyBook(chapterInfo.getBookId(), false);
                        if (ThemeManager.isNightTheme) {
                            ivAutoBuyCheck.setImageResource(R.drawable.icon_pay_unselected_night);
                        } else {
                            ivAutoBuyCheck.setImageResource(R.drawable.icon_pay_unselected);
                        }
                        autoBuyEnabled = 0;
                    } else {
                        AppPrefs.setAutoBuyBook(chapterInfo.getBookId(), true);
                        ivAutoBuyCheck.setImageResource(R.drawable.icon_pay_select);
                        autoBuyEnabled = 1;
                    }
                }
                break;
            case R.id.auto_buy_illustration:
                actionListener.clickAutoBuyIllustration();
                break;
            // Logs the click with a source tag and opens the WeChat service screen with forAuthor
            // set to false. It needs a live activity.
            case R.id.tv_free_coin:
                if (getActivity() != null) {
                    EventTracker.logEventWithParams("notificationclick", new HashMap<String, String>() {{
                        put("source", "付费章节购买");
                    }});
                    Intent intent_wx = new Intent();
                    intent_wx.putExtra("forAuthor", false);
                    intent_wx.setClass(getActivity(), WXServiceActivity.class);
                    startActivity(intent_wx);
                }
                break;
            // The tap reads canBuy from the last updateBalance. With too little balance it opens
            // the coin page with type 2, the article id and the recommendation source. Otherwise
            // audio buys straight through AudioPaymentApi, with the parsed audio id, the book id,
            // the auto-buy value and this fragment as the callback, while text hands off to
            // clickBuySeries.
            case R.id.btn_buy_series:
                if (getActivity() != null) {
                    EventTracker.logEvent(getContext(), "event_607");
                }
                if (!canBuy) {
                    // 余额不足，跳转到读点币页面
                    Intent intent = new Intent(getContext(), MyVirtualIconActivity.class);
                    intent.putExtra("rcmdSource", chapterInfo.getRcmdSource());
                    intent.putExtra("type", 2);
                    intent.putExtra("articleId", chapterInfo.articleId);
                    getContext().startActivity(intent);
                } else {
                    if (getPayType() == ChapterPaymentFragment.TYPE_AUDIO) {
                        EventTracker.logEvent(getContext(), "event_2155");
                        // 音频购买
                        AudioPaymentApi.purchaseAudio(StringUtils.parseInt(chapterInfo.getMediaInfo().getAudioId()), chapterInfo.getBookId(), autoBuyEnabled, this);
                    }else{
                        EventTracker.logEvent(getContext(), "event_2150");
                        actionListener.clickBuySeries(canBuy, autoBuyEnabled, chapterInfo.articleId);
                    }
                }
                break;
            case R.id.tv_series_purchase_agreement:
                actionListener.clickPurchaseAgreement();
                break;
            // Tapping the dimmed backdrop inside DetailActivity sends it an onKeyDown with
            // KEYCODE_UNKNOWN, leaving the handling to that activity. Any other host activity is
            // finished.
            case R.id.v_back_cover_black:
                if (activity != null) {
                    if (activity instanceof DetailActivity) {
                        activity.onKeyDown(KeyEvent.KEYCODE_UNKNOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN));
                    } else {
                        activity.finish();
                    }
                }
                break;
            // Opens the VIP page with type 1, the article id, the recommendation source and a map
            // of tracking fields. The start goes through CommonUtils.startActivitySafely.
            case R.id.tv_start_vip:
                if (getPayType() == ChapterPaymentFragment.TYPE_AUDIO) {
                    EventTracker.logEvent(getContext(), "event_2153");
                }else{
                    EventTracker.logEvent(getContext(), "event_603");
                }
                if (activity != null) {
                    Intent intentToBuy = new Intent(activity, VipPageActivity.class);
                    intentToBuy.putExtra("articleId", chapterInfo.articleId);
                    intentToBuy.putExtra("rcmdSource", chapterInfo.getRcmdSource());
                    HashMap<String, String> sourceMap = new HashMap<>();
                    sourceMap.put("Articleid", String.valueOf(chapterInfo.articleId));
                    sourceMap.put("ArticleType", "VIP连载文章");
                    sourceMap.put("source", "vip文付费墙");
                    intentToBuy.putExtra("sourceMap", sourceMap);
                    intentToBuy.putExtra("type", 1);
                    CommonUtils.startActivitySafely(intentToBuy);
                }
                break;
            // Logs an event when an activity is attached, then hands off to the listener's
            // clickToVip.
            case R.id.tv_vip_discount:
                if (getActivity() != null) {
                    EventTracker.logEvent(getActivity(), "event_603");
                }
                actionListener.clickToVip();
                break;
        }
    }

    /**
     * Acts only on result maps that contain a "MediaFileInfo" key while an activity is attached.
     * Such a result goes to paymentListener when one is set, and otherwise the host activity is
     * finished.
     */
    @Override
    public void onDataSuccessGet(@NotNull Map<Object, Object> map) {
        if (map.containsKey("MediaFileInfo") && activity != null) {
            if (paymentListener != null) {
                paymentListener.onDataSuccessGet(map);
            } else {
                activity.finish();
            }
        }
    }

    @Override
    public void onFaildGetData(int errorCode) {

    }

    @Override
    public void onCancleGetData() {

    }

    /**
     * Shows a purchase-failed toast on the attached activity, whatever the code.
     */
    @Override
    public void onFailed(int code) {
        ToastUtils.show(activity, "购买失败");
    }

    /**
     * onClick calls clickToVip, clickBuySeries, clickAutoBuyIllustration and
     * clickPurchaseAgreement. clickBuySeries gets canBuy, the 1 or 0 auto-buy value and the
     * article id.
     */
    public interface PaymentActionListener {
        void clickToVip();

        void clickBuySeries(
                boolean canBuy,
                int autoBuyEnabled,
                long articleId);

        void clickAutoBuyIllustration();

        void clickNextChapter();

        void clickLastChapter();

        void clickPurchaseAgreement();

        void clickBlank();
    }

    /**
     * On every resume, asks the gift client for the current coin total with this fragment as the
     * callback. This keeps the balance current after recharging on another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(giftSender == null){
            giftSender = new GiftApiClient();
        }
        giftSender.getCoinCount(this);
    }

    /**
     * The float total is cut to an int by the cast, so 12.7 becomes 12. It is compared against the
     * last coinPrice, which also updates canBuy and the button label.
     */
    @Override
    public void onSuccessGetData(float totalCoin) {
        updateBalance((int)totalCoin, coinPrice);
    }
}

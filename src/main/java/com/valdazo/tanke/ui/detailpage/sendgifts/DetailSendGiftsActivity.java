/*
 * Screen where the user picks a gift, sets a quantity and an optional message, and pays for it
 * from a coin balance. GiftPresenter callbacks supply the data: onGiftsLoaded builds ViewPager
 * pages of gift cells, a cell tap stores selectedGift and calls addGift, and the + and - buttons
 * change giftCount, after which refreshTotals and refreshRechargeState recompute the price and
 * switch the action button between reward and recharge. The balance comes from AppPrefs, or from
 * loadBalance when AppPrefs holds -1, and each presenter result is written back to AppPrefs. A
 * payment result with article_count 1 slides the panel away and plays a layered success animation,
 * then finishes with result code 10035 carrying the returned comment info. Scroll view touch and
 * layout listeners track the soft keyboard, keeping the message box in view and hiding the
 * keyboard on downward drags.
 */
package com.valdazo.tanke.ui.detailpage.sendgifts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.AppLog;
import app.util.AppPrefs;
import common.JsonUtil;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import app.model2.EventTracker;
import com.talbezo.tanke.bean.UserSession;
import com.valdazo.tanke.ui.loginpage.MyLoginActivity;
import com.valdazo.tanke.ui.mypage.myvirtualicon.MyVirtualIconActivity;
import com.valdazo.tanke.widget.svprogresshud.SVProgressHUD;
import dialog.DialogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's three callback interfaces, so GiftPresenter reports gifts, balance
 * and payment results straight to this activity, alongside the click, text, touch and layout
 * listeners.
 */
public class DetailSendGiftsActivity extends ActivityBase implements TextWatcher, View.OnClickListener
        , View.OnLayoutChangeListener, View.OnTouchListener, GiftPresenter.BalanceCallback, GiftPresenter.GiftsCallback, GiftPresenter.PayCallback {

    /**
     * Cells per row and rows per full page, giving 8 gifts per full page; countGiftPages and
     * bindGiftGroup use the literal 8, so changing these constants alone does not change the page
     * size.
     */
    private static final int GROUP_COLUMNS = 4;     //一行显示4个
    private static final int GROUP_ROWS = 2;        //一页显示2行

    /**
     * Length at which limitView appears with an (n/500) counter; onTextChanged only shows the
     * counter and does not shorten the text.
     */
    private static final int MAX_MESSAGE_LENGTH = 500;

    private LinearLayout rootLayout;        //相当于父布局
    private TextView titleView;      // “给TA送礼物”
    private TextView totalPriceView;    // “总计：10660阅读钻”
    private TextView sendButton;        // “打赏”或“充值”按钮
    private TextView balanceView; //”余额：1250“

    private ViewPager giftPager;              // 礼物表
    private RelativeLayout detailLayout; // “天鹅”水晶，“降临”
    private ImageView giftIcon;              // 图标
    private TextView giftNameView;     //”降临“
    private TextView addButton;               //”+“
    private TextView countView;        //”1“
    private TextView subtractButton;            //”-“
    private TextView limitView;                 // 字数限制 (500/500)
    private EditText messageInput;        // 留言输入框
    private ScrollView scrollView;               // 滚动视图
    private View dividerView;                   // 分割线
    private View backView;                   // 蒙版

    private LinearLayout pointsLayout; //滑动的点
    private RelativeLayout successLayout; // 打赏成功的布局
    private RelativeLayout starLayout;  // 星星
    private ImageView scrollImage;      //卷轴
    private ImageView haloImage;        // 光环
    private ImageView lightBeamImage;   // 光柱
    private ImageView colourBarImage;   // 彩条
    private ImageView successImage;        // 做了背景的图像
    private ImageView starOne;         // 星星1
    private ImageView starTwo;          // 星星2
    private ImageView starThree;    // 星星3
    private ImageView starFour;    // 星星4
    private ImageView starFive;    // 星星5
    private ImageView starSix;    // 星星6
    private ImageView starOneAlt;         // 星星1
    private ImageView starTwoAlt;          // 星星2
    private ImageView starThreeAlt;    // 星星3
    private ImageView starFourAlt;    // 星星4
    private ImageView starFiveAlt;    // 星星5
    private ImageView starSixAlt;    // 星星6

    private RelativeLayout tipContainer;
    private TextView tipView;

    /**
     * Gift last tapped in the pager; starts as an empty GiftItem so refreshTotals runs before any
     * choice, and its price times giftCount gives totalPrice.
     */
    private GiftItem selectedGift;
    /**
     * Stays true once set, even when the count drops back to 0, so the + button keeps adding the
     * last chosen gift.
     */
    private boolean hasSelection = false; // 是否选择了礼物(添加或减少礼物)
    /**
     * -1 until the first tap; addGift compares it with the incoming id to decide between
     * restarting the count at 1 and incrementing it.
     */
    private int selectedGiftId; // 选中礼物的ID
    private int giftCount;        // 礼物个数
    /**
     * Gifts left over after the full 8-gift pages, set in countGiftPages; decides whether a
     * partial page and an extra indicator dot are added.
     */
    private int giftRemainder;          // 两排表余数
    private DisplayImageOptions giftImageOptions;
    private List<GiftItem> gifts;   // 所有的礼物
    /**
     * Last state passed to setPanelState (1, 2 or 3); repeated calls with the same state skip
     * redrawing, and its starting value 0 lets the first call always apply.
     */
    private int panelState;  // 加减按钮状态
    private int authorId;    // 作者ID
    private int articleId;    // 文章ID
    private String bookName;    // 书名
    private String nickName;    // 昵称
    private String title;
    private String prefix;
    /**
     * Text returned by a successful payment and passed back as the CommentInfo extra; stays empty
     * when the payment result carries null.
     */
    private String commentInfo; // 返回的章节评论
    private GiftPresenter giftPresenter;
    /**
     * Cell whose icon is pulsing; a non-null value tells the tap handler that pulseAnimator must
     * be cancelled before another cell starts pulsing.
     */
    private SendGiftsListItem selectedItem;
    /**
     * True while the action button reads recharge; onClick then opens the coin screen instead of
     * sending.
     */
    private boolean needsRecharge;
    /**
     * Set by onLayoutChange when the scroll view shrinks; onTouch returns it, so the scroll view's
     * own touch handling is consumed while the keyboard is shown.
     */
    private boolean keyboardVisible = false;
    /**
     * Screen coordinates of the success image centre, computed in layoutSuccessViews and read by
     * buildStarAnimations to place the stars.
     */
    private double centerX;
    private double centerY;
    /**
     * Infinite scale pulse on the selected gift icon; it never ends by itself, so it is cancelled
     * when another gift is chosen and in onDestroy.
     */
    private AnimatorSet pulseAnimator;
    /**
     * Coin balance from AppPrefs or from the presenter; compared with totalPrice in
     * refreshRechargeState.
     */
    private float balance;
    private double totalPrice;
    /**
     * Mirror of the message box text, refreshed on every edit in onTextChanged and sent with the
     * gift.
     */
    private String messageText;
    /**
     * Default message of the previously chosen gift; setDefaultMessage compares the box against it
     * to tell untouched default text from text the user wrote.
     */
    private String defaultMessage;
    /**
     * Whether the action button reacts; cleared while a send request is pending and set again by
     * onPayFailed.
     */
    private boolean sendEnabled;
    private RelativeLayout rootView;
    /**
     * Created anew on each onStart to post the delayed showing of the mask.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_send_gifts);

        // Views must be bound first because every later step writes to them; setupTitleSpan runs
        // last because it needs nickName, which readIntentData reads from the intent.
        bindViews();
        applyTheme();
        readIntentData();
        bindListeners();
        setupTitleSpan();
    }


    //查找控件
    public void bindViews() {
        // Each view is looked up once here; the rest of the class uses these fields directly, so
        // this must run before any other setup step.
        rootLayout = (LinearLayout) findView(R.id.ll_send_gift_root);
        titleView = (TextView) findView(R.id.tv_send_gifts_title);
        giftPager = (ViewPager) findView(R.id.vp_send_gifts_page);
        detailLayout = (RelativeLayout) findView(R.id.rl_send_gifts_detail);
        giftIcon = (ImageView) findView(R.id.iv_send_gifts_icon);
        giftNameView = (TextView) findView(R.id.tv_send_gifts_name);
        addButton = (TextView) findView(R.id.tv_send_gifts_add);
        countView = (TextView) findView(R.id.tv_send_gifts_number);
        subtractButton = (TextView) findView(R.id.tv_send_gifts_subtract);
        messageInput = (EditText) findView(R.id.et_send_gifts_message);
        totalPriceView = (TextView) findView(R.id.tv_send_gifts_total_prices);
        balanceView = (TextView) findView(R.id.tv_send_gifts_balance);
        sendButton = (TextView) findView(R.id.tv_send_gifts_run);
        limitView = (TextView) findView(R.id.tv_send_gifts_limit);

        backView = findView(R.id.v_send_gifts_back);
        pointsLayout = (LinearLayout) findView(R.id.ll_send_gift_points);
        dividerView = findViewById(R.id.v_send_gifts_divider);

        rootView = (RelativeLayout) findView(R.id.rl_send_gifts_root);
        successLayout = (RelativeLayout) findView(R.id.v_send_gifts_success);
        starLayout = (RelativeLayout) findView(R.id.rl_detail_send_gift_star);
        scrollImage = (ImageView) findView(R.id.iv_view_send_gift_success_item);
        lightBeamImage = (ImageView) findView(R.id.iv_view_send_gift_success_light_beam);
        colourBarImage = (ImageView) findView(R.id.iv_view_send_gift_success_colour_bar);
        haloImage = (ImageView) findView(R.id.iv_view_send_gift_success_halo);
        successImage = (ImageView) findView(R.id.iv_view_send_gift_success_image);
        starOne = (ImageView) findView(R.id.iv_detail_star_one);
        starTwo = (ImageView) findView(R.id.iv_detail_star_two);
        starThree = (ImageView) findView(R.id.iv_detail_star_three);
        starFour = (ImageView) findView(R.id.iv_detail_star_four);
        starFive = (ImageView) findView(R.id.iv_detail_star_five);
        starSix = (ImageView) findView(R.id.iv_detail_star_six);
        // The second set of six star views is placed and animated like the first, only later, to
        // give a second burst.
        starOneAlt = (ImageView) findView(R.id.iv_detail_star_one1);
        starTwoAlt = (ImageView) findView(R.id.iv_detail_star_two1);
        starThreeAlt = (ImageView) findView(R.id.iv_detail_star_three1);
        starFourAlt = (ImageView) findView(R.id.iv_detail_star_four1);
        starFiveAlt = (ImageView) findView(R.id.iv_detail_star_five1);
        starSixAlt = (ImageView) findView(R.id.iv_detail_star_six1);
        scrollView = (ScrollView) findView(R.id.sv_send_gifts);
    }

    public void bindListeners() {
        // The activity handles every listener itself; clicks on rootLayout reach onClick, which
        // has no case for it, so those taps are consumed with no effect.
        addButton.setOnClickListener(this);
        subtractButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        messageInput.addTextChangedListener(this);
        scrollView.setOnTouchListener(this);
        scrollView.addOnLayoutChangeListener(this);
    }

    /**
     * Missing extras leave articleId and authorId at 0 and the strings null; these values are sent
     * unchanged with the gift request.
     */
    public void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            articleId = intent.getIntExtra("articleId", 0);
            authorId = intent.getIntExtra("authorId", 0);
            title = intent.getStringExtra("title");
            bookName = intent.getStringExtra("bookName");
            prefix = intent.getStringExtra("prefix");
            nickName = intent.getStringExtra("nickName");
        }
        // The presenter is created lazily here and reused by onResume and onClick.
        if (giftPresenter == null)
            giftPresenter = new GiftPresenter();
        // The gift list and the image options are set up below this request; onGiftsLoaded and
        // layoutGiftPages read both when the list arrives.
        giftPresenter.loadGifts(this);

        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888; the same options serve the
        // pager icons and the success image in showSuccessAnimation.
        giftImageOptions = new DisplayImageOptions.Builder().
                bitmapConfig(Bitmap.Config.RGB_565).
                showImageOnLoading(ThemeManager.getPlaceholderRes()).
                showImageOnFail(new BitmapDrawable(CommonUtils.getResources(),
                        CommonUtils.decodeRawBitmap(this, R.drawable.img_subject_small))).
                showImageForEmptyUri(ThemeManager.getPlaceholderRes()).
                cacheInMemory(true).
                cacheOnDisk(true).build();

        gifts = new ArrayList<GiftItem>();
        commentInfo = "";
        defaultMessage = "";
        messageText = "";
        // Resets the selection: no gift id, zero count and price, both quantity buttons drawn
        // inactive, and an empty GiftItem so refreshTotals does not skip.
        selectedGiftId = -1;
        giftCount = 0;
        totalPrice = 0;
        setPanelState(1);
        selectedGift = new GiftItem();
        countView.setText(String.valueOf(giftCount));
        giftNameView.setText(R.string.send_gifts);
        messageInput.setHint(R.string.send_gift_hint_default);
        // Draws the initial total of 0 and the count label.
        refreshTotals();
    }

    public void applyTheme() {
        // Night mode picks the dark panel background; ThemeManager colours are read once here, so
        // the views only follow a theme change if this method runs again.
        if (rootLayout != null) {
            if (ThemeManager.nightMode) {
                // 黑暗模式
                rootLayout.setBackgroundResource(R.drawable.shape_send_gifts_back_night);
            } else {
                // 正常模式
                rootLayout.setBackgroundResource(R.drawable.shape_send_gifts_back);
            }
        }

        // Title, total and balance use a fixed colour instead of a ThemeManager colour; the
        // balance colour is later switched by refreshRechargeState.
        titleView.setTextColor(Color.parseColor("#00aa90"));
        dividerView.setBackgroundColor(ThemeManager.dividerColor);
        giftNameView.setTextColor(ThemeManager.textColor);
        countView.setTextColor(ThemeManager.textColor);
        totalPriceView.setTextColor(Color.parseColor("#00aa90"));
        balanceView.setTextColor(Color.parseColor("#00aa90"));
        messageInput.setBackgroundDrawable(ThemeManager.createRoundDrawable(ThemeManager.backgroundColor, ThemeManager.dividerColor, 1, 9));
        messageInput.setHintTextColor(ThemeManager.hintColor);
        // The action button starts disabled until a gift is added.
        setSendEnabled(false);
        messageInput.setTextColor(ThemeManager.inputTextColor);
        limitView.setTextColor(Color.parseColor("#ff4734"));

        // 礼物图标
        if (ThemeManager.nightMode) {
            giftIcon.setBackgroundResource(R.drawable.icon_reward_gift_night);
        } else {
            giftIcon.setBackgroundResource(R.drawable.icon_reward_gift);
        }
    }

    /**
     * 刷新充值的状态，更新按钮（充值还是打赏），同时更改背景色
     */
    public void refreshRechargeState() {
        // Three outcomes: a total within a positive balance shows reward; a balance of exactly 0
        // shows recharge and enables the button even with nothing chosen; a total above the
        // balance shows recharge in red. E.g. balance 1250 and total 10660 take the last branch.
        if (totalPrice <= balance) {
            if (balance == 0) {
                sendButton.setText(R.string.recharge);
                // Enabled so a user with no coins can tap through to recharge before choosing any
                // gift.
                setSendEnabled(true);
                balanceView.setTextColor(Color.parseColor("#ff4734"));
                needsRecharge = true;
            } else {
                sendButton.setText(R.string.reward);
                balanceView.setTextColor(Color.parseColor("#00aa90"));
                needsRecharge = false;
            }

        } else {
            // This branch leaves sendEnabled as it is; addGift has already enabled it, so a tap
            // opens the recharge screen.
            sendButton.setText(R.string.recharge);
            balanceView.setTextColor(Color.parseColor("#ff4734"));
            needsRecharge = true;
        }
    }

    /**
     * 添加礼物
     */
    public void addGift(int giftId) {
        // Expects selectedGift to be the tapped gift already; the cell listener assigns it before
        // calling, while the + button passes selectedGiftId so the count just grows. Switching
        // gifts restarts at 1: 3 of gift 7 followed by a tap on gift 9 gives 1 of gift 9.
        if (hasSelection) {//hasSelection-->是否选择了礼物, 如果选择了礼物
            if (selectedGiftId != giftId) {
                giftCount = 1;
                selectedGiftId = giftId;
                giftNameView.setText(selectedGift.getName());
                setDefaultMessage(selectedGift.getDefaultMessage());
            } else {
                giftCount++;
            }
        } else {
            selectedGiftId = giftId;
            // First selection: the count goes from 0 to 1.
            giftCount++;
            giftNameView.setText(selectedGift.getName());
            setDefaultMessage(selectedGift.getDefaultMessage());
            hasSelection = true;
        }
        // Re-enables the button that removeGift disabled when the count reached 0.
        if (sendEnabled == false) {
            setSendEnabled(true);
        }
        // Totals first, then the recharge check, because refreshRechargeState compares the freshly
        // computed totalPrice.
        refreshTotals();
        refreshRechargeState();
        setPanelState(3);
        // Stored only after setDefaultMessage, which needs the previous gift's default for its
        // comparison.
        defaultMessage = selectedGift.getDefaultMessage();
    }

    /**
     * 删除礼物
     */
    public void removeGift() {
        // Does nothing at 0, so the count never goes negative. 2 to 1 keeps both buttons active; 1
        // to 0 switches to state 2 (only +) and disables the action button while the selection
        // stays.
        if (giftCount > 0) {
            giftCount--;
            refreshTotals();
            refreshRechargeState();
            if (giftCount == 0) {
                setPanelState(2);
                setSendEnabled(false);
            } else {
                setPanelState(3);
            }
        }
    }

    /**
     * 刷新返回总数
     */
    public void refreshTotals() {
        // Price times count, e.g. price 80 and count 3 gives 240; the count label is rewritten
        // here as well, so callers need not update it.
        if (selectedGift != null) {
            totalPrice = selectedGift.getPrice() * giftCount;
            updateTotalPriceText();
            countView.setText(String.valueOf(giftCount));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the dim mask closes the screen.
            case R.id.v_send_gifts_back:
                finish();
                break;
            case R.id.tv_send_gifts_add:
                // + and - are ignored until a gift has been tapped once.
                if (hasSelection) {
                    addGift(selectedGiftId);
                }
                break;
            case R.id.tv_send_gifts_subtract:
                if (hasSelection) {
                    removeGift();
                }
                break;
            case R.id.tv_send_gifts_run:
                // The keyboard is hidden before any other check, so it closes even when the button
                // is disabled.
                try {
                    // 收起键盘
                    CommonUtils.hideKeyboardFor(messageInput, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Checks in order: a disabled button does nothing, a logged-out user goes to
                // login, a short balance opens the coin screen, and only then is the gift sent.
                if (sendEnabled) {
                    if (!CommonUtils.isLoggedIn()) {
                        CommonUtils.startActivity(MyLoginActivity.class);
                    } else {
                        if (needsRecharge) {
                            EventTracker.logEvent(this, "event_367");
                            CommonUtils.startActivity(MyVirtualIconActivity.class);
                        } else {
                            // Cleared before the request so repeated taps cannot send twice while
                            // it is pending; onPayFailed sets it back.
                            sendEnabled = false;
                            if (giftPresenter == null)
                                giftPresenter = new GiftPresenter();
                            EventTracker.logEvent(this, "event_368");
                            // The message is messageText, which mirrors the box, so a gift's
                            // default text is sent as the message unless the user clears or edits
                            // it.
                            giftPresenter.sendGift(UserSession.getInstance().token, authorId, articleId, messageText, title, bookName, prefix, selectedGiftId, giftCount, this);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void finish() {
        // Hides the mask before the exit transition set just after super.finish(); mask taps and
        // the end of the success animation both close through here.
        backView.setVisibility(View.INVISIBLE);
        super.finish();
        overridePendingTransition(R.anim.search_alpha_out, R.anim.sent_gift_dialog);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The mask appears 500 ms after start; finish hides it again.
        handler = new Handler(getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                backView.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        // The pulse repeats forever, so it is cancelled here to stop it animating the icon after
        // the screen is gone.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // -1 from AppPrefs means no cached balance; then the presenter fetches it and
        // onBalanceChanged caches and shows it. Otherwise the cached value is used directly. This
        // runs on every resume, including the return from the login or coin screens.
        float appBalance = AppPrefs.getCoinBalance();
        if (appBalance == -1) {
            if (giftPresenter == null)
                giftPresenter = new GiftPresenter();
            giftPresenter.loadBalance(this);
        } else {
            balance = appBalance;
            updateBalanceText();
            refreshRechargeState();
        }
    }

    /**
     * 布局礼物页
     */
    private void layoutGiftPages() {
        int pageCount, giftPager_id;
        // Builds full pages of GROUP_ROWS groups, then one partial page for leftovers. E.g. 19
        // gifts: countGiftPages gives 2 full pages and giftRemainder 3, so a third page with one
        // row is added and the indicator shows 3 dots.
        pageCount = countGiftPages();
        RelativeLayout pageLayout;
        List<RelativeLayout> pageViewList = new ArrayList<RelativeLayout>();
        for (int i = 0; i < pageCount; i++) {
            pageLayout = createPageLayout();
            for (int j = 0; j < GROUP_ROWS; j++) {
                bindGiftGroup(i, j, pageLayout);
            }
            pageViewList.add(pageLayout);

        }
        // 如果还有剩余的
        if (giftRemainder > 0) {
            giftPager_id = pageCount;
            // 计算这一页是2行还是1行
            int groupRows = giftRemainder > 4 ? 2 : 1;
            pageLayout = createPageLayout();
            for (int j = 0; j < groupRows; j++) {
                bindGiftGroup(giftPager_id, j, pageLayout);
            }
            pageViewList.add(pageLayout);

        }
        // 页面和适配器
        GiftPagerAdapter adapter = new GiftPagerAdapter(pageViewList, this);
        // The adapter receives the pages in build order, full pages first and the partial page
        // last.
        giftPager.setAdapter(adapter);
        // Dots are hidden when there is a single page: 1 to 7 gifts give no full page and only the
        // remainder page, and exactly 8 gives one full page with no remainder; 9 gifts give 2
        // dots.
        boolean isOnePage = (pageCount == 1 && giftRemainder == 0);
        //只有一页
        if (pageCount == 0 && giftRemainder >= 0 || isOnePage) {
            pointsLayout.setVisibility(View.GONE);
        } else {
            //根据giftRemainder的值来设置pointView
            ViewPagerPointView viewPagerPointView;
            if (giftRemainder == 0) {
                viewPagerPointView = new ViewPagerPointView(this, giftPager, pageCount);
            } else {
                viewPagerPointView = new ViewPagerPointView(this, giftPager, pageCount + 1);
            }
            pointsLayout.addView(viewPagerPointView);
        }
    }

    /**
     * 计算满页的页数，并求出最后一页剩余的礼物数
     *
     * @return 满页的页数
     */
    private int countGiftPages() {
        // Besides returning the number of full pages, this sets giftRemainder as a side effect, so
        // layoutGiftPages reads that field only after the call. E.g. 20 gifts: 20 / 8 = 2 pages
        // and 20 - 16 = 4 left over. An empty list hides the pager and leaves giftRemainder
        // unchanged.
        int pageCount = 0;
        if (gifts != null) {
            int giftCount = gifts.size();
            if (giftCount > 0) {
                // 满页的页数
                pageCount = giftCount / 8;
                // 求余
                giftRemainder = giftCount - 8 * pageCount;
            } else {
                //如果没有礼物
                giftPager.setVisibility(View.GONE);
            }
        }
        return pageCount;
    }

    /**
     * 创建pager下面的布局
     */
    public RelativeLayout createPageLayout() {
        // Full width and wrap height; rows inside are stacked by the top margin set in
        // bindGiftGroup.
        RelativeLayout pageLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        pageLayout.setLayoutParams(pageParams);
        return pageLayout;
    }

    /**
     * 每页包含的礼物
     *
     * @param giftPageNumber 页面的索引,从0开始
     * @param groupNumber    页面中行的索引
     * @param page           页面的布局
     */
    public void bindGiftGroup(final int giftPageNumber, final int groupNumber, final RelativeLayout page) {
        // 获取每一小格的礼物
        final SendGiftsItemGroup group = new SendGiftsItemGroup(this);
        // 为每一个礼物格子生成item
        List<SendGiftsListItem> sendGiftsListItems = group.getSendGiftsListItems();
        // Iterates over the cells the group builds; cells past the end of the gift list stay in
        // the row but are invisible, so the row keeps its spacing.
        for (int j = 0; j < sendGiftsListItems.size(); j++) {
            // 礼物的索引值
            int giftIndex = giftPageNumber * 8 + groupNumber * GROUP_COLUMNS + j;
            final SendGiftsListItem item = sendGiftsListItems.get(j);
            if (giftIndex < gifts.size()) {
                final GiftItem gift = gifts.get(giftIndex);
                // 设置名字
                if (gift != null && item != null) {
                    item.getTv_send_gifts_titile().setText(gift.getName());
                    item.getTv_send_gifts_detail().setText(JsonUtil.formatPrice(gift.getPrice())
                            + getString(R.string.mine_virtual_icon));
                    // An empty image URL skips loading and leaves the cell's own image.
                    if (!JsonUtil.isEmpty(gift.getImageUrl())) {
                        ImageLoader.getInstance().displayImage(gift.getImageUrl(), item.getIv_send_gifts_header(), giftImageOptions);
                    }
                    // A tap on a gift other than the current one cancels the old pulse, starts a
                    // new one and moves the tip; every tap, new or repeated, then adds one via
                    // addGift, so tapping the same cell again raises the count.
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (gift.getId() != selectedGift.getId()) {
                                if (selectedItem != null && pulseAnimator != null) {
                                    pulseAnimator.cancel();
                                }
                                selectedItem = item;
                                // 实现scale动画
                                startPulseAnimation(item.getIv_send_gifts_header());
                                // 显示提示
                                showTipAt(item, page, group);
                            }
                            // Must be set before addGift, which reads the name and default message
                            // from selectedGift.
                            selectedGift = gift;
                            addGift(gift.getId());
                        }
                    });
                }
            } else {
                // 如果没有，则将其设为不可见，目的是占位
                item.setVisibility(View.INVISIBLE);
            }
        }

        if (page != null) {
            // 第二行的礼物组向下偏移
            if (groupNumber > 0) {
                RelativeLayout.LayoutParams groupParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                // The second row sits 110 dp below the first inside the RelativeLayout page; the
                // first row keeps default params at the top.
                groupParams.topMargin = CommonUtils.dpToPx(110);
                group.setLayoutParams(groupParams);
                page.addView(group);
            } else {
                page.addView(group);
            }
        }
    }

    /**
     * 设置标题样式
     */
    private void setupTitleSpan() {
        // The title is the send-gifts label, then 给: and the nickname. The span over the label and
        // the two added characters recolours them with the theme text colour and removes the
        // underline, while the nickname keeps titleView's colour from applyTheme. The click
        // handler is empty, so the span only changes drawing.
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spanString;
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ThemeManager.textColor);
            }
        };
        spanString = new SpannableString(getString(R.string.send_gifts) + "给:" + nickName);
        // Always true, as the built string contains the label and both added characters; it keeps
        // the span end within the text.
        if (getString(R.string.send_gifts).length() + 2 <= spanString.length()) {
            spanString.setSpan(span, 0, getString(R.string.send_gifts).length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        titleView.setText(spanString);
    }

    /**
     * 更新礼物总价格
     */
    private void updateTotalPriceText() {
        SpannableString spanString;
        // The label and colon take the theme text colour while the amount keeps totalPriceView's
        // own colour. Totals above 1000 switch to the wrapped layout with a right margin: 1200
        // wraps, while 240 uses the fixed 75 dp width.
        spanString = new SpannableString(getString(R.string.total_price) + ":" + JsonUtil.formatPrice(totalPrice));
        ForegroundColorSpan span = new ForegroundColorSpan(ThemeManager.textColor);
        if (getString(R.string.total_price).length() + 1 <= spanString.length()) {
            spanString.setSpan(span, 0, getString(R.string.total_price).length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        totalPriceView.setText(spanString);
        if (totalPrice > 1000) {
            setTotalPriceLayout(false);
        } else {
            setTotalPriceLayout(true);
        }
    }

    /**
     * 更新余额
     */
    private void updateBalanceText() {
        SpannableString spanString;
        // Same label-and-colon colouring as the total; the amount keeps balanceView's colour,
        // which refreshRechargeState switches between its two fixed colours.
        spanString = new SpannableString(getString(R.string.balance) + ":" + JsonUtil.formatPrice(balance));
        ForegroundColorSpan span = new ForegroundColorSpan(ThemeManager.textColor);
        if (getString(R.string.balance).length() + 1 <= spanString.length()) {
            spanString.setSpan(span, 0, getString(R.string.balance).length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        balanceView.setText(spanString);
    }

    /**
     * 设置打赏，充值按钮的可用性
     */
    private void setSendEnabled(boolean sendEnabled) {
        // Changes only the flag and the look; the click listener stays attached and onClick checks
        // the flag. Disabled text is drawn grey at night and white by day.
        this.sendEnabled = sendEnabled;
        if (sendEnabled) {
            sendButton.setBackgroundDrawable(ThemeManager.createRoundDrawable(Color.parseColor("#00aa90"), ThemeManager.backgroundColor, 0, 9));
            sendButton.setTextColor(ThemeManager.buttonTextColor);
        } else {
            sendButton.setBackgroundDrawable(ThemeManager.createRoundDrawable(ThemeManager.disabledColor, ThemeManager.backgroundColor, 0, 9));
            if (ThemeManager.nightMode) {
                sendButton.setTextColor(Color.parseColor("#666666"));
            } else {
                sendButton.setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Also fires for setText calls in setDefaultMessage, so messageText follows default
        // messages with no extra code.
        if (s != null) {
            String text = s.toString();
            messageText = s.toString();
            // 如果达到500个字
            if (text.length() >= MAX_MESSAGE_LENGTH) {
                // E.g. 512 characters shows (512/500); below 500 the counter is hidden but keeps
                // its space, since it is INVISIBLE rather than GONE.
                limitView.setVisibility(View.VISIBLE);
                limitView.setText("(" + text.length() + "/" + MAX_MESSAGE_LENGTH + ")");
            } else {
                limitView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 创建脉动动画
     */
    public void startPulseAnimation(ImageView targetImage) {
        // Each cycle scales the icon to 106% and back over 800 ms and repeats forever; the set is
        // stored before it starts so callers can cancel it.
        AnimatorSet groupSet = new AnimatorSet();
        pulseAnimator = groupSet;

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(targetImage, "scaleX", 1f, 1.06f, 1f);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(targetImage, "scaleY", 1f, 1.06f, 1f);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);

        groupSet.play(animatorX).with(animatorY);
        groupSet.setDuration(800);
        groupSet.start();
    }

    /**
     * 礼物成功显示
     *
     * @param giftItemList 礼物列表
     */
    @Override
    public void onGiftsLoaded(List<GiftItem> giftItemList) {
        // A null list keeps the current one, and pages are built only for a non-empty list.
        if (giftItemList != null) {
            gifts = giftItemList;
        }
        if (gifts != null && gifts.size() > 0) {
            layoutGiftPages();
        }
    }

    /**
     * 百宝箱的余额
     */
    @Override
    public void onBalanceChanged(float balance) {
        // Caches the fetched balance so later resumes skip the fetch, then redraws the button
        // state and the balance text.
        AppPrefs.setCoinBalance(balance);
        this.balance = balance;
        refreshRechargeState();
        updateBalanceText();
    }

    /**
     * 赏金成功回调
     */
    @Override
    public void onPayFinished(int article_count, float balance, String commentInfo) {
        // The new balance is cached for every result; only article_count 1 continues to the
        // success animation, other values do nothing more here.
        AppPrefs.setCoinBalance(balance);
        switch (article_count) {
            case 1:
                if (commentInfo != null) {
                    this.commentInfo = commentInfo;
                }
                // The mask stops taking taps so the screen cannot be closed during the animations.
                backView.setClickable(false);
                // The panel slides down by its own height in 300 ms, starting from its current
                // offset; the success animation starts when the slide ends.
                ObjectAnimator animatorSlideDown = ObjectAnimator.ofFloat(rootLayout, "translationY", rootLayout.getTranslationY(), rootLayout.getTranslationY() + rootLayout.getHeight());
                animatorSlideDown.setDuration(300);
                animatorSlideDown.start();
                animatorSlideDown.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        showSuccessAnimation();
                    }
                });
                break;
        }
    }

    /**
     * 赏金失败回调
     */
    @Override
    public void onPayFailed(int code, int lackTime) {
        // 赏金失败
        sendEnabled = true;
        // sendEnabled was set true above without redrawing the button. Code 5003 raises the logout
        // alert, 5197 shows the balance-short notice, 5198 shows when another gift is allowed
        // using lackTime, and any other code shows the generic failure notice.
        switch (code) {
            case 5003:
                TankeApplication.getInstance().logoutAlert((Activity) this);
                break;
            case 5197:
                SVProgressHUD.showErrorWithStatus(this, "余额不足", SVProgressHUD.SVProgressHUDMaskType.Clear);
                break;
            case 5198:
                // lackTime is in seconds and is formatted by formatDuration; e.g. 7300 gives 2小时.
                DialogUtil.showMessage(this, "很抱歉，" + formatDuration(lackTime) + "后你才能为本故事再次打赏" + selectedGift.getName() + "哦。");
                break;
            default:
                SVProgressHUD.showErrorWithStatus(this, "打赏失败，请稍后再试", SVProgressHUD.SVProgressHUDMaskType.Clear);
                break;
        }
    }

    @Override
    public void onSessionExpired(int from) {
        // Only source 5003 is handled: the button and balance are redrawn with the current values,
        // then the logout alert appears.
        switch (from) {
            case 5003:
                refreshRechargeState();
                updateBalanceText();
                TankeApplication.getInstance().logoutAlert((Activity) this);
                break;
        }
    }

    @Override
    public void onPayDismissed() {
    }

    /**
     * 设置留言框中的默认文字
     *
     * @param message 要设置的消息
     */
    public void setDefaultMessage(String message) {
        // Puts the gift's default text in the box only when the user has not written their own.
        // With no previous default, the text is set only if messageText is empty; otherwise the
        // box is replaced when it still equals the previous default or is empty. E.g. the box
        // holds gift A's default and B is tapped: it becomes B's default; typed text such as hi
        // stays.
        if (messageInput != null && messageInput.getText() != null) {
            if ("".equals(defaultMessage)) {
                // messageText is updated by onTextChanged when this setText runs.
                if (messageText.equals("")) {
                    messageInput.setText(message);
                }
            } else {
                if (defaultMessage.equals(messageInput.getText().toString())) {
                    messageText = message;
                    messageInput.setText(message);
                } else {
                    if ("".equals(messageInput.getText().toString())) {
                        messageText = message;
                        messageInput.setText(message);
                    }
                }
            }
        }
    }

    /**
     * 显示当前选中的礼物
     *
     * @param giftItem    当前选中礼物的detail
     * @param groupLayout 这一组礼物对应的Layout
     * @param group       这一组的礼物位置
     */
    public void showTipAt(SendGiftsListItem giftItem, RelativeLayout groupLayout, SendGiftsItemGroup group) {
        // 计算每一个图标的位置，并进行相应的调整，以使看起来居中
        int itemX, itemY;
        // Item position is relative to its group and the group's to the page, so the sum gives the
        // item's position in the page; both read 0 before the page has been laid out.
        itemX = giftItem.getLeft() + group.getLeft();
        itemY = giftItem.getTop() + group.getTop();
        // 获取此项的长宽
        int itemHeight, itemWidth;
        itemHeight = giftItem.getHeight();
        itemWidth = giftItem.getWidth();
        // 计算中心点
        int centerX = itemX + itemWidth / 2;
        int centerY = itemY + itemHeight / 2;
        // 提示框宽高
        int tipWidth = CommonUtils.getScreenWidth(this) / 4;
        if (tipWidth > CommonUtils.dpToPx(103)) {
            tipWidth = CommonUtils.dpToPx(103);
        }
        int tipHeight = tipWidth * 130 / 103;

        // (左上)位置
        int tx = centerX - tipWidth / 2;
        // Top-left corner that centres the tip on the item; the X also gets 9 dp added when it is
        // applied.
        int ty = centerY - tipHeight / 2;
        try {
            // One TextView is reused: it is detached from whichever page held it before, so the
            // tip moves to the new page instead of being duplicated.
            if (tipView == null) {
                tipView = new TextView(this);
            } else {
                if (tipContainer != null) {
                    tipContainer.removeView(tipView);
                } else {
                    groupLayout.removeView(tipView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 为礼物提示添加背景
        if (ThemeManager.nightMode) {
            tipView.setBackgroundResource(R.drawable.img_gift_bg_shadow_night);
        } else {
            tipView.setBackgroundResource(R.drawable.img_gift_bg_shadow);
        }
        // 初始化布局参数
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(tipWidth, tipHeight);
        tipView.setX(CommonUtils.dpToPx(9) + tx);
        tipView.setY(ty);
        tipView.setLayoutParams(tipParams);
        // Added to the page of the tapped gift, which is remembered as the container for the next
        // removal.
        if (rootView != null) {
            groupLayout.addView(tipView);
        }
        tipContainer = groupLayout;
    }

    /**
     * 打赏成功返回的动画
     */
    public void showSuccessAnimation() {
        // Shows the overlay, then loads the gift's animation image, falling back to its plain
        // image URL. A failed load skips the animation and returns result 10035 with CommentInfo
        // at once; a successful load runs the full sequence and returns the same result when it
        // ends.
        successLayout.setVisibility(View.VISIBLE);
        starLayout.setVisibility(View.VISIBLE);
        String successUrl;
        if (!JsonUtil.isEmpty(selectedGift.getAnimationUrl())) {
            successUrl = selectedGift.getAnimationUrl();
        } else {
            successUrl = selectedGift.getImageUrl();
        }
        ImageLoader.getInstance().loadImage(successUrl, giftImageOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Intent intent = new Intent();
                intent.putExtra("CommentInfo", commentInfo);
                setResult(10035, intent);
                finish();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The bitmap becomes the background, then layoutSuccessViews sizes the views and
                // sets centerX and centerY, which buildStarAnimations reads, so this order must be
                // kept.
                successImage.setBackgroundDrawable(new BitmapDrawable(loadedImage));
                // 设置布局
                layoutSuccessViews();
                List<AnimatorSet> starRunSet = buildStarAnimations();

                // 动画
                // 光柱
                ObjectAnimator animatorLightBeamScaleXIn = ObjectAnimator.ofFloat(lightBeamImage, "scaleX", 0, 1);
                ObjectAnimator animatorLightBeamScaleYIn = ObjectAnimator.ofFloat(lightBeamImage, "scaleY", 0, 1);
                ObjectAnimator animatorLightBeamAlphaIn = ObjectAnimator.ofFloat(lightBeamImage, "alpha", 0, 1);
                ObjectAnimator animatorLightBeamRotate = ObjectAnimator.ofFloat(lightBeamImage, "rotation", 0, 180);
                animatorLightBeamScaleXIn.setDuration(550);
                animatorLightBeamScaleYIn.setDuration(550);
                animatorLightBeamAlphaIn.setDuration(900);
                animatorLightBeamRotate.setDuration(1400);
                animatorLightBeamRotate.setStartDelay(900);

                // 光环
                ObjectAnimator animatorHaloScaleXIn = ObjectAnimator.ofFloat(haloImage, "scaleX", 0, 1);
                ObjectAnimator animatorHaloScaleYIn = ObjectAnimator.ofFloat(haloImage, "scaleY", 0, 1);
                ObjectAnimator animatorHaloAlphaIn = ObjectAnimator.ofFloat(haloImage, "alpha", 0, 1);
                animatorHaloAlphaIn.setDuration(550);
                animatorHaloScaleXIn.setDuration(550);
                animatorHaloScaleYIn.setDuration(550);

                // 彩条
                ObjectAnimator animatorColourBarScaleXIn1 = ObjectAnimator.ofFloat(colourBarImage, "scaleX", 0, 1.15f);
                ObjectAnimator animatorColourBarScaleYIn1 = ObjectAnimator.ofFloat(colourBarImage, "scaleY", 0, 1.15f);
                ObjectAnimator animatorColourBarScaleXIn2 = ObjectAnimator.ofFloat(colourBarImage, "scaleX", 1.15f, 1);
                ObjectAnimator animatorColourBarScaleYIn2 = ObjectAnimator.ofFloat(colourBarImage, "scaleY", 1.15f, 1);
                ObjectAnimator animatorColourBarAlphaIn = ObjectAnimator.ofFloat(colourBarImage, "alpha", 0, 1);
                animatorColourBarScaleXIn1.setDuration(550);
                animatorColourBarScaleYIn1.setDuration(550);
                animatorColourBarScaleXIn2.setDuration(160);
                animatorColourBarScaleYIn2.setDuration(160);
                animatorColourBarAlphaIn.setDuration(710);
                animatorColourBarScaleXIn2.setStartDelay(550);
                animatorColourBarScaleYIn2.setStartDelay(550);

                // 主要动画
                ObjectAnimator animatorSuccessImageScaleXIn1 = ObjectAnimator.ofFloat(successImage, "scaleX", 0, 1.15f);
                ObjectAnimator animatorSuccessImageScaleYIn1 = ObjectAnimator.ofFloat(successImage, "scaleY", 0, 1.15f);
                ObjectAnimator animatorSuccessImageScaleXIn2 = ObjectAnimator.ofFloat(successImage, "scaleX", 1.15f, 1);
                ObjectAnimator animatorSuccessImageScaleYIn2 = ObjectAnimator.ofFloat(successImage, "scaleY", 1.15f, 1);
                ObjectAnimator animatorSuccessImageAlphaIn = ObjectAnimator.ofFloat(successImage, "alpha", 0, 1);
                animatorSuccessImageScaleXIn1.setDuration(440);
                animatorSuccessImageScaleYIn1.setDuration(440);
                animatorSuccessImageScaleXIn2.setDuration(180);
                animatorSuccessImageScaleYIn2.setDuration(180);
                animatorSuccessImageAlphaIn.setDuration(440);
                animatorSuccessImageScaleXIn2.setStartDelay(440);
                animatorSuccessImageScaleYIn2.setStartDelay(440);

                // 卷轴动画
                ObjectAnimator animatorSuccessItemScaleXIn1 = ObjectAnimator.ofFloat(scrollImage, "scaleX", 0, 1.15f);
                ObjectAnimator animatorSuccessItemScaleYIn1 = ObjectAnimator.ofFloat(scrollImage, "scaleY", 0, 1.15f);
                ObjectAnimator animatorSuccessItemScaleXIn2 = ObjectAnimator.ofFloat(scrollImage, "scaleX", 1.15f, 1);
                ObjectAnimator animatorSuccessItemScaleYIn2 = ObjectAnimator.ofFloat(scrollImage, "scaleY", 1.15f, 1);
                ObjectAnimator animatorSuccessItemAlphaIn = ObjectAnimator.ofFloat(scrollImage, "alpha", 0, 1);
                animatorSuccessItemScaleXIn1.setDuration(440);
                animatorSuccessItemScaleYIn1.setDuration(440);
                animatorSuccessItemScaleXIn2.setDuration(180);
                animatorSuccessItemScaleYIn2.setDuration(180);
                animatorSuccessItemAlphaIn.setDuration(620);
                animatorSuccessItemScaleXIn2.setStartDelay(440);
                animatorSuccessItemScaleYIn2.setStartDelay(440);

                // 整体渐变
                ObjectAnimator animatorSuccessScaleXOut1 = ObjectAnimator.ofFloat(successLayout, "scaleX", 1, 1.1f);
                ObjectAnimator animatorSuccessScaleYOut1 = ObjectAnimator.ofFloat(successLayout, "scaleY", 1, 1.1f);
                ObjectAnimator animatorSuccessScaleXOut2 = ObjectAnimator.ofFloat(successLayout, "scaleX", 1.1f, 0);
                ObjectAnimator animatorSuccessScaleYOut2 = ObjectAnimator.ofFloat(successLayout, "scaleY", 1.1f, 0);
                ObjectAnimator animatorSuccessAlphaOut = ObjectAnimator.ofFloat(successLayout, "alpha", 1, 0);
                ObjectAnimator animatorViewBackOut = ObjectAnimator.ofFloat(backView, "alpha", 0.4f, 0);
                animatorSuccessScaleXOut1.setDuration(460);
                animatorSuccessScaleYOut1.setDuration(460);
                animatorSuccessScaleXOut2.setDuration(380);
                animatorSuccessScaleYOut2.setDuration(380);
                animatorSuccessAlphaOut.setDuration(460);
                animatorViewBackOut.setDuration(360);
                animatorSuccessScaleXOut1.setStartDelay(2360);
                animatorSuccessScaleYOut1.setStartDelay(2360);
                animatorSuccessScaleXOut2.setStartDelay(2820);
                animatorSuccessScaleYOut2.setStartDelay(2820);
                animatorSuccessAlphaOut.setStartDelay(2820);
                animatorViewBackOut.setStartDelay(2840);

                // Every animator is joined with with(), so all start together and only their start
                // delays order the sequence. The overlay fade ends last at 2820 + 460 = 3280 ms;
                // the latest star set ends at 2800 ms (third star copy: 1200 delay + 1600), so the
                // result is sent after about 3.3 s.
                AnimatorSet set = new AnimatorSet();
                AnimatorSet.Builder builder = set.play(animatorLightBeamAlphaIn);
                builder.with(animatorHaloAlphaIn)
                        .with(animatorColourBarAlphaIn)
                        .with(animatorSuccessImageAlphaIn)
                        .with(animatorSuccessItemAlphaIn)
                        .with(animatorSuccessAlphaOut)
                        .with(animatorViewBackOut)
                        .with(animatorLightBeamRotate)
                        .with(animatorLightBeamScaleXIn)
                        .with(animatorHaloScaleXIn)
                        .with(animatorColourBarScaleXIn1)
                        .with(animatorColourBarScaleXIn2)
                        .with(animatorSuccessImageScaleXIn1)
                        .with(animatorSuccessImageScaleXIn2)
                        .with(animatorSuccessItemScaleXIn1)
                        .with(animatorSuccessItemScaleXIn2)
                        .with(animatorSuccessScaleXOut1)
                        .with(animatorSuccessScaleXOut2)
                        .with(animatorLightBeamScaleYIn)
                        .with(animatorHaloScaleYIn)
                        .with(animatorColourBarScaleYIn1)
                        .with(animatorColourBarScaleYIn2)
                        .with(animatorSuccessImageScaleYIn1)
                        .with(animatorSuccessImageScaleYIn2)
                        .with(animatorSuccessItemScaleYIn1)
                        .with(animatorSuccessItemScaleYIn2)
                        .with(animatorSuccessScaleYOut1)
                        .with(animatorSuccessScaleYOut2);
                // The twelve star sets join the same set, so their delays count from the same
                // start as everything else.
                if (starRunSet != null) {
                    for (int i = 0; i < starRunSet.size(); i++) {
                        builder.with(starRunSet.get(i));
                    }
                }

                set.start();
                // Result 10035 carries commentInfo back to the opening screen.
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        Intent intent = new Intent();
                        intent.putExtra("CommentInfo", commentInfo);
                        setResult(10035, intent);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 进行布局layout
     */
    public void layoutSuccessViews() {
        // All sizes are fractions of the screen width; at 1080 px the image is 302, the halo 518
        // and the light beam 810 square, and the colour bar is 734 wide by 493 high, keeping a
        // 336:226 ratio.
        int screenWidth = CommonUtils.getScreenWidth(this);
        // 设置图像
        colourBarImage.setBackgroundResource(R.drawable.img_reward_colourbar);
        lightBeamImage.setBackgroundResource(R.drawable.img_reward_light);
        scrollImage.setBackgroundResource(R.drawable.img_reward_scroll);
        haloImage.setBackgroundResource(R.drawable.img_reward_halo);


        // 初始化布局
        RelativeLayout.LayoutParams successImageParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.28), (int) (screenWidth * 0.28));
        successImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        successImage.setLayoutParams(successImageParams);
        RelativeLayout.LayoutParams colourBarParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.68), (int) (screenWidth * 0.68 / 336.0 * 226.0));
        colourBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        colourBarImage.setLayoutParams(colourBarParams);
        RelativeLayout.LayoutParams haloParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.48), (int) (screenWidth * 0.48));
        haloParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        haloImage.setLayoutParams(haloParams);
        RelativeLayout.LayoutParams lightBeamParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.75), (int) (screenWidth * 0.75));
        lightBeamParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        lightBeamImage.setLayoutParams(lightBeamParams);

        // centerY starts at half the light beam height, and the overlay's top margin is added
        // further down. At 1080 px: 405 + 280.8 = 685.8, and centerX is 540.
        centerY = screenWidth * 0.75 / 2.0;
        // The scroll banner is 46% of the width with a 246:61 ratio and sits on the light beam's
        // bottom edge; at 1080 px it is 496 by 122.
        RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.46), (int) (screenWidth * 0.46) * 61 / 246);
        itemParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        itemParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_view_send_gift_success_light_beam);
        scrollImage.setLayoutParams(itemParams);

        RelativeLayout.LayoutParams successParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The int margin drops the fraction (280 at 1080 px) while centerY adds the exact 280.8.
        successParams.topMargin = (int) (screenWidth * 0.26);
        successLayout.setLayoutParams(successParams);
        centerY += screenWidth * 0.26;
        // Integer division runs before the cast, so an odd width loses half a pixel.
        centerX = (double) (screenWidth / 2);
    }

    /**
     * 组建星星动画
     */
    public List<AnimatorSet> buildStarAnimations() {
        // 设置
        starOne.setX((int) centerX - CommonUtils.dpToPx(16));
        // Stars are placed around centerX and centerY, so layoutSuccessViews must have run first.
        starOne.setY((int) centerY - CommonUtils.dpToPx(24));
        starTwo.setX((int) centerX + CommonUtils.dpToPx(14));
        starTwo.setY((int) centerY - CommonUtils.dpToPx(28));
        starThree.setX((int) centerX + CommonUtils.dpToPx(37));
        starThree.setY((int) centerY - CommonUtils.dpToPx(12));
        starFour.setX((int) centerX + CommonUtils.dpToPx(17));
        starFour.setY((int) centerY + CommonUtils.dpToPx(13));
        starFive.setX((int) centerX - CommonUtils.dpToPx(20));
        starFive.setY((int) centerY + CommonUtils.dpToPx(22));
        starSix.setX((int) centerX - CommonUtils.dpToPx(21));
        starSix.setY((int) centerY + CommonUtils.dpToPx(1));
        // The copies start from the same points as the first six stars.
        starOneAlt.setX((int) centerX - CommonUtils.dpToPx(16));
        starOneAlt.setY((int) centerY - CommonUtils.dpToPx(24));
        starTwoAlt.setX((int) centerX + CommonUtils.dpToPx(14));
        starTwoAlt.setY((int) centerY - CommonUtils.dpToPx(28));
        starThreeAlt.setX((int) centerX + CommonUtils.dpToPx(37));
        starThreeAlt.setY((int) centerY - CommonUtils.dpToPx(12));
        starFourAlt.setX((int) centerX + CommonUtils.dpToPx(17));
        starFourAlt.setY((int) centerY + CommonUtils.dpToPx(13));
        starFiveAlt.setX((int) centerX - CommonUtils.dpToPx(20));
        starFiveAlt.setY((int) centerY + CommonUtils.dpToPx(22));
        starSixAlt.setX((int) centerX - CommonUtils.dpToPx(21));
        starSixAlt.setY((int) centerY + CommonUtils.dpToPx(1));

        // Each set moves its star by the given offset while it fades in, grows from 0 and shrinks
        // back; e.g. star one drifts 26 dp left and 24 dp up from 280 to 1480 ms, grows from 280
        // to 1200 ms and shrinks from 1200 to 1600 ms. The six copies repeat the same paths after
        // a further 1110 to 1310 ms.
        List<AnimatorSet> starRunSetList = new ArrayList<AnimatorSet>();

        //动画
        starRunSetList.add(buildStarAnimator(starOne, -CommonUtils.dpToPx(26), -CommonUtils.dpToPx(24), 1200, 280, 920, 280, 400, 1200, 1200, 280, 0));
        starRunSetList.add(buildStarAnimator(starTwo, CommonUtils.dpToPx(53), -CommonUtils.dpToPx(45), 1000, 310, 490, 310, 280, 800, 1000, 310, 0));
        starRunSetList.add(buildStarAnimator(starThree, CommonUtils.dpToPx(35), CommonUtils.dpToPx(21), 1110, 310, 1000, 310, 290, 1310, 1290, 310, 0));
        starRunSetList.add(buildStarAnimator(starFour, CommonUtils.dpToPx(21), CommonUtils.dpToPx(38), 950, 330, 550, 330, 340, 880, 950, 330, 0));
        starRunSetList.add(buildStarAnimator(starFive, -CommonUtils.dpToPx(28), CommonUtils.dpToPx(38), 1200, 280, 1000, 280, 230, 1280, 1200, 280, 0));
        starRunSetList.add(buildStarAnimator(starSix, -CommonUtils.dpToPx(60), CommonUtils.dpToPx(3), 1320, 280, 1000, 280, 280, 1280, 1320, 280, 0));

        starRunSetList.add(buildStarAnimator(starOneAlt, -CommonUtils.dpToPx(26), -CommonUtils.dpToPx(24), 1200, 280, 920, 280, 400, 1200, 1200, 280, 1120));
        starRunSetList.add(buildStarAnimator(starTwoAlt, CommonUtils.dpToPx(53), -CommonUtils.dpToPx(45), 1000, 310, 490, 310, 280, 800, 1000, 310, 1310));
        starRunSetList.add(buildStarAnimator(starThreeAlt, CommonUtils.dpToPx(35), CommonUtils.dpToPx(21), 1110, 310, 1000, 310, 290, 1310, 1290, 310, 1200));
        starRunSetList.add(buildStarAnimator(starFourAlt, CommonUtils.dpToPx(21), CommonUtils.dpToPx(38), 950, 330, 550, 330, 340, 880, 950, 330, 1280));
        starRunSetList.add(buildStarAnimator(starFiveAlt, -CommonUtils.dpToPx(28), CommonUtils.dpToPx(38), 1200, 280, 1000, 280, 230, 1280, 1200, 280, 1200));
        starRunSetList.add(buildStarAnimator(starSixAlt, -CommonUtils.dpToPx(60), CommonUtils.dpToPx(3), 1320, 280, 1000, 280, 280, 1280, 1320, 280, 1110));

        return starRunSetList;
    }

    /**
     * @param target        目标
     * @param offsetX       X位移
     * @param offsetY       Y位移
     * @param translateTime 平移时间
     * @param translateSet  平移延时
     * @param scaleInTime   放大时间
     * @param scaleInSet    放大延时
     * @param scaleOutTime  缩小时间
     * @param scaleOutSet   缩小延时
     * @param alphaIn       渐变时间
     * @param alphaInSet    渐变延时
     * @param setDelay      统一延迟
     */
    public AnimatorSet buildStarAnimator(ImageView target, int offsetX, int offsetY, long translateTime, long translateSet, long scaleInTime, long scaleInSet, long scaleOutTime, long scaleOutSet, long alphaIn, long alphaInSet,
                                         long setDelay) {
        // Translation runs from the view's current translation by the given offset; all seven
        // animators play together in one set, each with its own delay, and setDelay shifts the
        // whole set.
        AnimatorSet starRun = new AnimatorSet();

        // 平移动画
        ObjectAnimator animatorTransferX = ObjectAnimator.ofFloat(target, "translationX", target.getTranslationX(), target.getTranslationX() + offsetX);
        ObjectAnimator animatorTransferY = ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), target.getTranslationY() + offsetY);

        // 先放大
        ObjectAnimator animatorSelfScaleXIn = ObjectAnimator.ofFloat(target, "scaleX", 0, 1);
        ObjectAnimator animatorSelfScaleYIn = ObjectAnimator.ofFloat(target, "scaleY", 0, 1);

        // 再缩小
        ObjectAnimator animatorSelfScaleXOut = ObjectAnimator.ofFloat(target, "scaleX", 1, 0);
        ObjectAnimator animatorSelfScaleYOut = ObjectAnimator.ofFloat(target, "scaleY", 1, 0);

        ObjectAnimator animatorAlphaRun = ObjectAnimator.ofFloat(target, "alpha", 0, 1);
        animatorAlphaRun.setDuration(alphaIn);

        animatorTransferX.setDuration(translateTime);
        animatorTransferY.setDuration(translateTime);
        animatorSelfScaleXIn.setDuration(scaleInTime);
        animatorSelfScaleYIn.setDuration(scaleInTime);
        animatorSelfScaleXOut.setDuration(scaleOutTime);
        animatorSelfScaleYOut.setDuration(scaleOutTime);

        animatorAlphaRun.setStartDelay(alphaInSet);

        animatorTransferX.setStartDelay(translateSet);
        animatorTransferY.setStartDelay(translateSet);
        animatorSelfScaleXIn.setStartDelay(scaleInSet);
        animatorSelfScaleYIn.setStartDelay(scaleInSet);
        animatorSelfScaleXOut.setStartDelay(scaleOutSet);
        animatorSelfScaleYOut.setStartDelay(scaleOutSet);

        starRun.play(animatorAlphaRun).with(animatorTransferX).with(animatorTransferY).
                with(animatorSelfScaleXIn).with(animatorSelfScaleYIn).with(animatorSelfScaleXOut).with(animatorSelfScaleYOut);
        starRun.setStartDelay(setDelay);
        return starRun;
    }

    /**
     * 屏幕滑动的决定软件键盘变化的控制
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Records the raw Y of the first MOVE of each gesture; on UP, a finger ending lower than
        // that point, which is a downward drag, hides the keyboard if it is showing. Returning
        // keyboardVisible consumes the event while the keyboard is up, so the scroll view does not
        // scroll then.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getRawY();   // 相对于屏幕的位置
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchReset) {
                    touchMoveY = event.getRawY();
                    touchReset = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                touchUpY = event.getRawY();
                if (touchMoveY < touchUpY) {
                    if (keyboardVisible) {
                        CommonUtils.hideKeyboardFor(messageInput, this);
                    }
                }
                // Re-arms the capture of the first MOVE for the next gesture.
                touchReset = true;
                break;
        }
        return keyboardVisible;
    }

    /**
     * Raw Y positions for the gesture check in onTouch; touchMoveY holds only the first MOVE of a
     * gesture.
     */
    private float touchDownY = 0;
    private float touchUpY;
    private float touchMoveY = 0;
    /**
     * Size of the last bottom shrink seen in onLayoutChange, e.g. a bottom going from 1800 to 1100
     * stores 700.
     */
    int keyboardHeight;

    /**
     * True until the first MOVE of the current gesture has been captured.
     */
    private boolean touchReset = true;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        AppLog.d("bottom", oldBottom + "|" + bottom);
        // A drop in the scroll view's bottom edge counts as the keyboard opening, and the view
        // jumps to its end so the message box stays visible. Any other layout change, including
        // one that keeps the bottom the same, marks the keyboard hidden; zero bottoms, as on first
        // layout, never count as opening.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > 0) {

            keyboardHeight = (oldBottom - bottom);
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);

            keyboardVisible = true;
        } else {
            keyboardVisible = false;
        }
    }

    /**
     * 设置礼物控件状态
     *
     * @param state 礼物状态：1 加减都不可点，2 只可加，3 可加可减
     */
    public void setPanelState(int state) {
        // Only the button backgrounds change; clicks are still governed by hasSelection and
        // giftCount in onClick and removeGift. A value other than 1, 2 or 3 draws nothing but is
        // still stored.
        if (panelState != state) {
            switch (state) {
                case 1:
                    addButton.setBackgroundResource(R.drawable.icon_reward_plus_unclick);
                    subtractButton.setBackgroundResource(R.drawable.icon_reward_minus_unclick);
                    break;
                case 2:
                    addButton.setBackgroundResource(R.drawable.icon_reward_plus);
                    subtractButton.setBackgroundResource(R.drawable.icon_reward_minus_unclick);
                    break;
                case 3:
                    addButton.setBackgroundResource(R.drawable.icon_reward_plus);
                    subtractButton.setBackgroundResource(R.drawable.icon_reward_minus);
                    break;
            }
            panelState = state;
        }
    }

    /**
     * 格式化时长的格式
     *
     * @param seconds 时长的多少秒
     */
    public String formatDuration(int seconds) {
        String lackTimeStr;
        // Integer division floors each unit, and anything under a minute reads as 1 minute: 45
        // gives 1分钟, 150 gives 2分钟, 7300 gives 2小时, 90000 gives 1天.
        if (seconds < 60) {
            // 不到一分钟
            lackTimeStr = "1分钟";
        } else if (seconds < 3600) {
            // 不到一小时
            lackTimeStr = seconds / 60 + "分钟";
        } else if (seconds < 86400) {
            // 不到一天
            lackTimeStr = seconds / 3600 + "小时";
        } else {
            lackTimeStr = seconds / 86400 + "天";
        }
        return lackTimeStr;
    }

    /**
     * 修改总价控件的布局
     *
     * @param matchParent 为true时使用固定宽度，否则包裹内容并垂直居中
     */
    private void setTotalPriceLayout(boolean matchParent) {
        // The true branch edits the current params in place, so the view's parent must be a
        // RelativeLayout; the false branch replaces the params, dropping any rules from the layout
        // file, and sets vertical gravity, which the true branch does not undo.
        if (matchParent) {
            ViewGroup.LayoutParams params = totalPriceView.getLayoutParams();
            ((RelativeLayout.LayoutParams) params).rightMargin = 0;
            params.width = CommonUtils.dpToPx(75);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = CommonUtils.dpToPx(14);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            totalPriceView.setGravity(Gravity.CENTER_VERTICAL);
            totalPriceView.setLayoutParams(params);
        }
    }
}

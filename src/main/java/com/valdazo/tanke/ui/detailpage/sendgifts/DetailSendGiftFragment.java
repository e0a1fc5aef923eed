/*
 * Runs the send-gift panel of a detail page: it reads the article, author and book from the
 * fragment arguments, requests the gift catalogue and the coin balance, and lays the gifts out as
 * pages in a ViewPager. Tapping a gift or the plus and minus buttons changes the selection and
 * count, which update the total price and decide whether the main button sends the gift or opens
 * the recharge screen. A send request goes through GiftApiClient, and its callbacks either start
 * the success animation activity or show an error for the returned code. Shared fields such as
 * canSend, needRecharge, giftCount, balance and minPrice tie these paths together, and keyboard
 * state comes from layout and touch events on the scroll view.
 */
package com.valdazo.tanke.ui.detailpage.sendgifts;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.api.WeChatApi;
import app.config4.ActivityStack;
import app.follow.ActivityHelper;
import app.gift.GiftInfo;
import app.model2.EventTracker;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.RecommendArticleLikeUser;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.detailpage.DetailDonationsListActivity;
import com.valdazo.tanke.ui.detailpage.DetailHorizonHeaderLayout;
import com.valdazo.tanke.ui.mainpage.items.ArticleDonationItem;
import com.valdazo.tanke.ui.mypage.myvirtualicon.MyVirtualIconActivity;
import com.valdazo.tanke.ui.mypage.wxservice.WXServiceActivity;

import dialog.DialogUtil;
import toast.ToastUtils;
import callback.TripleCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives the GiftApiClient callbacks for the gift list, the coin balance and the send result,
 * and handles clicks, message edits, scroll-view touches and layout changes.
 */
public class DetailSendGiftFragment extends FgmFather implements View.OnClickListener, TextWatcher, GiftApiClient.GiftsCallback,
        GiftApiClient.CoinCountCallback, GiftApiClient.SendGiftCallback,
        View.OnTouchListener, View.OnLayoutChangeListener, DetailHorizonHeaderLayout.DonationTicketListener {

    /**
     * Matches the two item groups that addGiftRow stacks on each full page.
     */
    public static final int ROWS_PER_PAGE = 2;
    /**
     * Once the message reaches this many characters, onTextChanged shows the counter, for example
     * "(500/500)".
     */
    public static final int MAX_MESSAGE_LENGTH = 500;
    /**
     * If the leftover gifts after the full pages number more than this, the last page gets a
     * second row. For example, 5 leftovers give two rows and 4 give one.
     */
    public static final int HALF_ROW_LIMIT = 4;

    public View rootView;
    public Activity hostActivity;
    public LinearLayout pointsLayout;
    public ViewPager viewPager;
    public GiftApiClient presenter;
    public List<GiftInfo> gifts;
    public GiftInfo selectedGift;
    public TextView titleText;
    public TextView nameText;
    public TextView countText;
    public TextView totalPriceText;
    public TextView balanceText;
    public TextView runButton;
    public TextView limitText;
    public TextView freeCoinText;
    public TextView addButton;
    public TextView subtractButton;
    public EditText messageEdit;
    public RelativeLayout detailLayout;
    public RelativeLayout giftRootLayout;
    public View dividerView;
    public View backView;
    public ImageView iconView;
    public ScrollView scrollView;
    public RelativeLayout giftBarLayout;
    public RelativeLayout animContainer;
    public LinearLayout rootLayout;

    /**
     * Index into gifts of the last tapped item. onSuccessWithMessage reads it to get the ticket
     * count and cover image.
     */
    public int selectedPosition;
    /**
     * Holds -1 until a gift is chosen. This id is sent with the request and compared in selectGift
     * to tell a new gift from a repeat tap.
     */
    public int selectedGiftId;
    /**
     * Count of gifts left over after the full pages of 8. computeRowCount sets it as a side
     * effect, and populatePager reads it afterwards.
     */
    public int lastRowCount;
    public int authorId;
    public int articleId;
    public int giftCount;
    /**
     * Starts at 0, so the first setPointState(1) is not skipped by the equality check.
     */
    public int pointState;
    /**
     * Height in pixels that the scroll view shrank by when the keyboard last appeared.
     */
    public int keyboardOffset;
    public int endNum;
    public double totalPrice;
    public double originalPrice;
    public double discountedPrice;
    /**
     * Cheapest gift price in the list. A balance below it forces the recharge mode even when
     * nothing is selected.
     */
    public double minPrice;

    public String rcmdSource;
    public String returnComment;
    /**
     * Default text of the previously selected gift. fillMessage uses it to tell whether the
     * message box still holds an untouched default.
     */
    public String lastMessage;
    /**
     * Current message text, kept in step by onTextChanged and sent with the gift request.
     */
    public String message;
    public String prefix;
    public String title;
    public String bookName;
    public String nickName;

    /**
     * Coin balance, taken from AppPrefs or from the getCoinCount callback.
     */
    public float balance;
    /**
     * Raw screen Y values used by onTouch to spot a downward drag on the scroll view.
     */
    public float touchDownY = 0.0F;
    public float touchUpY;
    public float touchMoveStartY = 0.0F;

    public boolean hasSelection = false;
    /**
     * When true, the next ACTION_MOVE records the drag start. ACTION_UP sets it back to true.
     */
    public boolean touchArmed = true;
    public boolean keyboardShown = false;
    /**
     * When true, a tap on the enabled run button opens the recharge screen instead of sending.
     */
    public boolean needRecharge;
    /**
     * Drives both the run button's look and whether onClick acts on it. It is cleared while a send
     * request is in flight.
     */
    public boolean canSend;

    /**
     * The looping scale animation on the selected gift icon. It is kept so it can be cancelled on
     * the next selection or in onDestroy.
     */
    public AnimatorSet pulseAnimator;
    public ArticleDonationItem donationHeader;
    public TextView donationTitle;
    public SendGiftsListItem selectedItem;
    public ArrayList<RecommendArticleLikeUser> likeUsers;
    public Handler handler;
    /**
     * A single shadow view that animateGiftSelection moves between page containers as the
     * selection changes.
     */
    public TextView giftAnimView;

    /**
     * Binds all views from the inflated layout. It must run before any other setup method touches
     * a view.
     */
    public void findViews() {
        rootLayout = rootView.findViewById(R.id.ll_send_gift_root);
        titleText = rootView.findViewById(R.id.tv_send_gifts_title);
        viewPager = rootView.findViewById(R.id.vp_send_gifts_page);
        detailLayout = rootView.findViewById(R.id.rl_send_gifts_detail);
        iconView = rootView.findViewById(R.id.iv_send_gifts_icon);
        nameText = rootView.findViewById(R.id.tv_send_gifts_name);
        addButton = rootView.findViewById(R.id.tv_send_gifts_add);
        countText = rootView.findViewById(R.id.tv_send_gifts_number);
        subtractButton = rootView.findViewById(R.id.tv_send_gifts_subtract);
        messageEdit = rootView.findViewById(R.id.et_send_gifts_message);
        totalPriceText = rootView.findViewById(R.id.tv_send_gifts_total_prices);
        balanceText = rootView.findViewById(R.id.tv_send_gifts_balance);
        runButton = rootView.findViewById(R.id.tv_send_gifts_run);
        freeCoinText = rootView.findViewById(R.id.tv_free_coin);
        limitText = rootView.findViewById(R.id.tv_send_gifts_limit);
        backView = rootView.findViewById(R.id.v_send_gifts_back);
        pointsLayout = rootView.findViewById(R.id.ll_send_gift_points);
        dividerView = rootView.findViewById(R.id.v_send_gifts_divider);
        giftRootLayout = rootView.findViewById(R.id.rl_send_gifts_root);
        scrollView = rootView.findViewById(R.id.sv_send_gifts);
        donationHeader = rootView.findViewById(R.id.donationHeader);
        donationTitle = rootView.findViewById(R.id.tv_donation_title);
        giftBarLayout = rootView.findViewById(R.id.rl_send_gift_bar);
    }

    /**
     * Applies day or night colours and backgrounds to every static view, and starts the run button
     * in its disabled look.
     */
    public void applyTheme() {
        titleText.setTextColor(ThemeManager.darkGreen);
        dividerView.setBackgroundColor(ThemeManager.dividingLine);
        nameText.setTextColor(ThemeManager.textBlack);
        countText.setTextColor(ThemeManager.textBlack);
        totalPriceText.setTextColor(ThemeManager.darkGreen);
        balanceText.setTextColor(ThemeManager.darkGreen);
        messageEdit.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue,
                ThemeManager.dividingLine, 1, CommonUtils.dpToPx(3.0F)));
        messageEdit.setHintTextColor(ThemeManager.textColorA0to66);
        // The run button stays disabled until selectGift or updateRechargeButton enables it.
        setSendEnabled(false);
        messageEdit.setTextColor(ThemeManager.textColor70to66);
        limitText.setTextColor(Color.parseColor("#ff4734"));
        if (ThemeManager.isNightTheme) {
            iconView.setBackgroundResource(R.drawable.icon_reward_gift_night);
        } else {
            iconView.setBackgroundResource(R.drawable.icon_reward_gift);
        }
        if (donationHeader != null) {
            donationHeader.applyTheme();
        }
        donationTitle.setTextColor(ThemeManager.subTextMediumGray);
        freeCoinText.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#4876FF"), Color.parseColor("#8A2BE2"), 0, CommonUtils.dpToPx(2.0F)));
        if (ThemeManager.isNightTheme) {
            freeCoinText.setTextColor(Color.parseColor("#666666"));
        } else {
            freeCoinText.setTextColor(Color.parseColor("#ffffff"));
        }
        // Picks the bottom bar background by the night-theme flag.
        giftBarLayout.setBackgroundResource(ThemeManager.isNightTheme ?
                R.drawable.shape_subject_select_story_night :
                R.drawable.shape_subject_select_story);
    }

    /**
     * Builds the view in a fixed order: bind views, theme them, load arguments and start the
     * requests, register listeners, then build the title.
     */
    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        hostActivity = getActivity();
        rootView = layoutInflater.inflate(R.layout.fragment_detail_send_gifts, null);

        findViews();
        applyTheme();
        initArgumentsData();
        clearState();
        setupTitleText();

        return rootView;
    }

    /**
     * Copies the arguments into fields, with articleId and authorId defaulting to 0. It then
     * requests the gift list, shows the donation header, resets the selection state to nothing
     * chosen with a count of 0, and asks which coin mode to use.
     */
    public void initArgumentsData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            articleId = arguments.getInt("articleId", 0);
            authorId = arguments.getInt("authorId", 0);
            title = arguments.getString("title");
            bookName = arguments.getString("bookName");
            prefix = arguments.getString("prefix");
            nickName = arguments.getString("nickName");
            likeUsers = arguments.getParcelableArrayList("likeUsers");
            endNum = arguments.getInt("endNum");
            rcmdSource = arguments.getString("rcmdSource");
        }

        if (presenter == null) {
            presenter = new GiftApiClient();
        }
        // The result arrives later through onSuccessGetData(List), which fills gifts, minPrice and
        // the pager.
        presenter.getGifts(this);

        updateDonationView();

        gifts = new ArrayList<>();
        returnComment = "";
        lastMessage = "";
        message = "";
        selectedGiftId = -1;
        giftCount = 0;
        totalPrice = 0;
        // Sets both plus and minus to the unclickable look, since nothing is selected yet.
        setPointState(1);
        selectedGift = new GiftInfo();
        countText.setText(String.valueOf(giftCount));
        nameText.setText(R.string.send_the_gift);
        messageEdit.setHint(R.string.send_gift_hint_default);
        updateTotal();

        // The callback's second value is cast to Integer. A value of 1 hides the free-coin button,
        // and any other value shows it.
        WeChatApi.requestWechatScan(getContext(), false, false, false, new TripleCallback() {
            @Override
            public <T> void onResult(T first, T second, T third) {
                int mode = (Integer) second;
                applyCoinMode(mode == 1);
            }
        });
    }

    /**
     * Resizes the run button to fit whether the free-coin button sits beside it. When that button
     * is hidden, the run button gets a 70dp width and a 16dp right margin. When it is shown, the
     * run button's right margin grows to make room for it.
     */
    public final void applyCoinMode(boolean hideFreeCoin) {
        RelativeLayout.LayoutParams runParams = (RelativeLayout.LayoutParams) runButton.getLayoutParams();
        if (hideFreeCoin) {
            freeCoinText.setVisibility(View.GONE);
            runButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            runParams.width = CommonUtils.dpToPx(70.0f);
            runParams.rightMargin = CommonUtils.dpToPx(16.0f);
        } else {
            freeCoinText.setVisibility(View.VISIBLE);
            // Narrow screens get smaller buttons
            if (CommonUtils.getScreenWidthDp(getContext()) <= 320) {
                RelativeLayout.LayoutParams freeCoinParams = (RelativeLayout.LayoutParams) freeCoinText.getLayoutParams();
                freeCoinText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                runButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                freeCoinParams.width = CommonUtils.dpToPx(40.0f);
                runParams.width = CommonUtils.dpToPx(40.0f);
                runParams.rightMargin = CommonUtils.dpToPx(62.0f);
            } else {
                // Wider screens keep the default sizes and only move the run button left of the
                // free-coin button.
                runParams.rightMargin = CommonUtils.dpToPx(92.0f);
            }
        }
    }

    /**
     * Builds the title as the send-gift label, then "给 《book》 作者：nickname". A no-op ClickableSpan
     * covers the label plus the two characters "给 ", which removes the underline and sets a
     * theme-dependent colour.
     */
    public final void setupTitleText() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setUnderlineText(false);
                int textColor = ThemeManager.textBlack;
                if (ThemeManager.isNightTheme) {
                    textColor = Color.parseColor("#a0a0a0");
                }
                paint.setColor(textColor);
            }
        };

        SpannableString spannableString = new SpannableString(getString(R.string.send_the_gift) +
                "给 《" + bookName + "》 作者：" + nickName);
        // The span runs from 0 to the label length plus 2, so this check keeps the end within the
        // string.
        if (getString(R.string.send_the_gift).length() + 2 <= spannableString.length()) {
            spannableString.setSpan(clickableSpan, 0,
                    getString(R.string.send_the_gift).length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        titleText.setText(spannableString);
    }

    /**
     * Registers this fragment as the listener for buttons, message edits, scroll-view touches and
     * layout changes. It also wires the donation header's "more" action.
     */
    @Override
    public void clearState() {
        addButton.setOnClickListener(this);
        subtractButton.setOnClickListener(this);
        runButton.setOnClickListener(this);
        freeCoinText.setOnClickListener(this);
        backView.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        messageEdit.addTextChangedListener(this);
        scrollView.setOnTouchListener(this);
        scrollView.addOnLayoutChangeListener(this);
        donationHeader.setOnClickListener(this);
        donationHeader.setOnItemMoreClickListener(new ArticleDonationItem.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                // An articleId of 0 means none came in the arguments, so the donations list is not
                // opened.
                if (DetailSendGiftFragment.this.articleId != 0) {
                    EventTracker.logEvent(DetailSendGiftFragment.this.getContext(), "event_369");
                    Intent intent = new Intent(DetailSendGiftFragment.this.getContext(), DetailDonationsListActivity.class);
                    intent.putExtra("articleId", DetailSendGiftFragment.this.articleId);
                    DetailSendGiftFragment.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * With at least one liker, it shows the header with up to 5 icons of 27dp and the count from
     * endNum. With no likers, or a null list, it hides the header and title and removes the scroll
     * view's bottom padding.
     */
    public final void updateDonationView() {
        if (likeUsers != null && likeUsers.size() > 0) {
            donationHeader.setIconWidth(CommonUtils.dpToPx(27.0F));
            donationHeader.setDonationCount(likeUsers, endNum);
            donationHeader.setMaxUserIcon(5);
            donationTitle.setVisibility(View.VISIBLE);
            // Bottom padding of 47dp keeps the scroll content clear of the visible donation
            // header.
            scrollView.setPadding(0, 0, 0, CommonUtils.dpToPx(47.0F));
        } else {
            donationHeader.setVisibility(View.GONE);
            donationTitle.setVisibility(View.GONE);
            scrollView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onDonationBtnClick() {

    }

    @Override
    public void onDonationMoreListClick() {

    }

    @Override
    public void onTicketMoreListClick() {

    }

    @Override
    public void onTicketBtnClick() {

    }

    /**
     * Called from a gift tap after selectedGift has been set, and from the plus button with the
     * current id. A different gift resets the count to 1 and loads its name and message. The same
     * gift adds one to the count. It then enables sending, recomputes the total and the recharge
     * mode, and activates both count buttons.
     */
    public void selectGift(final int giftId) {
        if (hasSelection) {
            if (selectedGiftId != giftId) {
                selectedGiftId = giftId;
                // Switching gifts starts the count over at 1, for example going from 3 of gift A
                // to 1 of gift B.
                giftCount = 1;
                nameText.setText(selectedGift.getGiftName());
                fillMessage(selectedGift.getContent());
            } else {
                ++giftCount;
            }
        } else {
            selectedGiftId = giftId;
            // giftCount is 0 after initArgumentsData, so the first selection makes it 1.
            ++giftCount;
            nameText.setText(selectedGift.getGiftName());

            fillMessage(selectedGift.getContent());
            hasSelection = true;
        }
        // The button may have been disabled when decreaseCount reached 0.
        if (!canSend) {
            setSendEnabled(true);
        }

        updateTotal();

        updateRechargeButton();
        setPointState(3);

        // Stored after fillMessage so the next call compares the box against this gift's default
        // text.
        lastMessage = selectedGift.getContent();
    }

    // Replaces the message with the gift's default text unless the user has typed their own
    public void fillMessage(String content) {
        if (messageEdit != null && messageEdit.getText() != null) {
            // No earlier default exists, so the gift text goes in only if the user has typed
            // nothing. The setText fires onTextChanged, which updates message.
            if ("".equals(lastMessage)) {
                if (message.equals("")) {
                    messageEdit.setText(content);
                }
            } else {
                // The box still holds the previous gift's default, so it is swapped for the new
                // one. For example, A's default is replaced by B's, while typed text such as "hi"
                // is kept.
                if (lastMessage.equals(messageEdit.getText().toString())) {
                    message = content;
                    messageEdit.setText(content);
                } else {
                    // A box the user cleared also takes the new default.
                    if ("".equals(messageEdit.getText().toString())) {
                        message = content;
                        messageEdit.setText(content);
                    }
                }
            }
        }
    }

    /**
     * Chooses between recharge and send mode. Recharge applies when the total exceeds the balance,
     * or when the balance is 0 or below the cheapest gift. Otherwise the button sends. For
     * example, a balance of 5 with minPrice 10 gives recharge even at a total of 0.
     */
    public void updateRechargeButton() {
        if (totalPrice > balance) {
            runButton.setText(R.string.recharge);
            balanceText.setTextColor(Color.parseColor("#ff4734"));
            needRecharge = true;
        } else {
            // This branch enables the button even with no gift selected, so a low balance can
            // always reach the recharge screen.
            if (balance == 0.0f || balance < minPrice) {
                runButton.setText(R.string.recharge);
                setSendEnabled(true);
                balanceText.setTextColor(Color.parseColor("#ff4734"));
                needRecharge = true;
            } else {
                runButton.setText(R.string.send_the_gift);
                balanceText.setTextColor(ThemeManager.darkGreen);
                needRecharge = false;
            }
        }
    }

    /**
     * Sets canSend and matches the run button's look to it: a gradient when enabled, a flat fill
     * with grey or white text by theme when disabled.
     */
    public final void setSendEnabled(boolean enabled) {
        this.canSend = enabled;
        if (enabled) {
            runButton.setBackgroundDrawable(ThemeManager.createGradientBgDrawable(2.0f));
            runButton.setTextColor(ThemeManager.greenBtnWhiteText);
        } else {
            runButton.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(
                    ThemeManager.dcTo37, ThemeManager.zeroValue, 0, CommonUtils.dpToPx(2.0F)));
            if (ThemeManager.isNightTheme) {
                runButton.setTextColor(Color.parseColor("#666666"));
            } else {
                runButton.setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }

    // 1: nothing selected, 2: count is zero, 3: both plus and minus active
    public void setPointState(int state) {
        // Skips redoing the backgrounds when the state has not changed.
        if (pointState == state) {
            return;
        }
        switch (state) {
            case 1: {
                addButton.setBackgroundResource(R.drawable.icon_reward_plus_unclick);
                subtractButton.setBackgroundResource(R.drawable.icon_reward_minus_unclick);
                break;
            }
            case 2: {
                addButton.setBackgroundResource(R.drawable.icon_reward_plus);
                subtractButton.setBackgroundResource(R.drawable.icon_reward_minus_unclick);
                break;
            }
            case 3: {
                addButton.setBackgroundResource(R.drawable.icon_reward_plus);
                subtractButton.setBackgroundResource(R.drawable.icon_reward_minus);
                break;
            }
        }
        pointState = state;
    }

    /**
     * Builds one page per full group of 8 gifts with two rows each, plus a last page for the
     * leftovers. It then sets the adapter and adds a page indicator when there is more than one
     * page. For example, 19 gifts give 2 full pages and 3 leftovers, so the last page has one row
     * and the indicator shows 3 dots.
     */
    private void populatePager() {
        int rowCount = computeRowCount();
        List<RelativeLayout> pages = new ArrayList<>();
        for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
            RelativeLayout rowLayout = createPageLayout();
            for (int vi = 0; vi < 2; ++vi) {
                addGiftRow(rowIndex, vi, rowLayout);
            }
            pages.add(rowLayout);
        }
        if (lastRowCount > 0) {
            // More than HALF_ROW_LIMIT leftovers need a second row on the last page.
            int remainder = HALF_ROW_LIMIT < lastRowCount ? 2 : 1;
            RelativeLayout rowLayout = createPageLayout();
            for (int vi = 0; vi < remainder; ++vi) {
                addGiftRow(rowCount, vi, rowLayout);
            }
            pages.add(rowLayout);
        }

        SendGiftsPagerAdapter pagerAdapter = new SendGiftsPagerAdapter(pages, hostActivity);
        viewPager.setAdapter(pagerAdapter);

        // No indicator appears when there are no full pages, or exactly one full page with no
        // leftovers.
        boolean bl = rowCount == 1 && lastRowCount == 0;
        ViewPagerPointView pointView;
        if ((rowCount == 0 && lastRowCount >= 0) || bl) {
            pointsLayout.setVisibility(View.GONE);
        } else {
            if (lastRowCount == 0) {
                pointView = new ViewPagerPointView(hostActivity, viewPager, rowCount);
            } else {
                // The leftover page counts as an extra page for the indicator.
                pointView = new ViewPagerPointView(hostActivity, viewPager, rowCount + 1);
            }
            pointsLayout.addView(pointView);
        }
    }

    public RelativeLayout createPageLayout() {
        RelativeLayout layout = new RelativeLayout(hostActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        return layout;
    }

    // Returns the number of full pages of 8 gifts; the remainder goes to lastRowCount
    public final int computeRowCount() {
        if (gifts != null) {
            int size = gifts.size();
            if (size > 0) {
                int fullPages = size / 8;
                this.lastRowCount = size - fullPages * 8;
                return fullPages;
            }
            viewPager.setVisibility(View.GONE);
        }
        return 0;
    }

    /**
     * Fills one SendGiftsItemGroup with the gifts for the given page and row, and adds it to the
     * page container. Items with no gift are made invisible. Each filled item gets a click handler
     * that selects its gift.
     */
    public void addGiftRow(final int page, final int row, final RelativeLayout container) {
        final SendGiftsItemGroup itemGroup = new SendGiftsItemGroup(hostActivity);
        List<SendGiftsListItem> pageList = itemGroup.getSendGiftsListItems();

        for (int pi = 0; pi < pageList.size(); ++pi) {
            // The index in gifts is page*8 + row*4 + slot. For example, page 2, row 0, slot 3
            // gives index 19, which is hidden when there are only 19 gifts.
            final int position = page * 8 + row * 4 + pi;
            final SendGiftsListItem item = pageList.get(pi);
            if (position < gifts.size()) {
                final GiftInfo giftInfo = gifts.get(position);
                if (giftInfo != null && item != null) {
                    item.getTv_send_gifts_titile().setText(giftInfo.getGiftName());

                    // The ticket label shows only for gifts that come with tickets, as "送N张月票".
                    if (giftInfo.getTicketCount() == 0) {
                        item.getTv_buy_gift_give_ticket_count().setVisibility(View.GONE);
                    } else {
                        item.getTv_buy_gift_give_ticket_count().setVisibility(View.VISIBLE);
                        item.getTv_buy_gift_give_ticket_count().setText("送" + giftInfo.getTicketCount() + "张月票");
                    }

                    item.getTv_send_gifts_detail().setText(StringUtils.formatDecimal(giftInfo.getPresCoin()) + getString(R.string.mine_virtual_icon));
                    if (!StringUtils.isBlank(giftInfo.getIcon())) {
                        Glide.with(DetailSendGiftFragment.this).load(giftInfo.getIcon()).into(item.getIv_send_gifts_header());
                    }
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View src) {
                            // The pulse and shadow move only when a different gift is tapped. A
                            // repeat tap on the same gift only adds one to the count through
                            // selectGift.
                            if (giftInfo.getGId() != selectedGift.getGId()) {
                                if (DetailSendGiftFragment.getSelectedItem(DetailSendGiftFragment.this) != null
                                        && DetailSendGiftFragment.getPulseAnimator(DetailSendGiftFragment.this) != null) {
                                    DetailSendGiftFragment.getPulseAnimator(DetailSendGiftFragment.this).cancel();
                                }
                                DetailSendGiftFragment.setSelectedItem(DetailSendGiftFragment.this, item);
                                DetailSendGiftFragment.this.startPulse(item.getIv_send_gifts_header());
                                animateGiftSelection(item, container, itemGroup);
                            }
                            // The position and gift must be stored before selectGift, which reads
                            // selectedGift's name and content.
                            DetailSendGiftFragment.setSelectedPosition(DetailSendGiftFragment.this, position);
                            DetailSendGiftFragment.setSelectedGift(DetailSendGiftFragment.this, giftInfo);
                            selectGift(giftInfo.getGId());
                        }
                    });
                }
            } else {
                // Unused slots stay in the layout as invisible, so the remaining items keep their
                // places.
                item.setVisibility(View.INVISIBLE);
            }
        }

        if (container != null) {
            // The second row is pushed 110dp down so it sits below the first within the same
            // RelativeLayout.
            if (row > 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = CommonUtils.dpToPx(110.0F);
                itemGroup.setLayoutParams(layoutParams);
                container.addView(itemGroup);
            } else {
                container.addView(itemGroup);
            }
        }
    }

    /**
     * Starts an endless pulse on the icon, scaling X and Y together from 1.0 to 1.06 and back. It
     * replaces pulseAnimator without cancelling the old one, so callers cancel first.
     */
    public void startPulse(ImageView imageView) {
        pulseAnimator = new AnimatorSet();

        ValueAnimator scaleAnimX = ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{1.0F, 1.06F, 1.0F});
        scaleAnimX.setRepeatCount(-1);
        ValueAnimator scaleAnimY = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{1.0F, 1.06F, 1.0F});
        scaleAnimY.setRepeatCount(-1);

        pulseAnimator.play(scaleAnimX).with(scaleAnimY);
        // The duration set on the AnimatorSet applies to both child animators, giving an 800ms
        // cycle.
        pulseAnimator.setDuration(800L);
        pulseAnimator.start();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Keeps message equal to the box text. The counter appears at MAX_MESSAGE_LENGTH characters or
     * more and hides below it.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            String currentText = s.toString();
            message = s.toString();
            if (currentText.length() >= MAX_MESSAGE_LENGTH) {
                limitText.setVisibility(View.VISIBLE);
                limitText.setText("(" + currentText.length() + "/" + MAX_MESSAGE_LENGTH + ")");
            } else {
                limitText.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void updateLimitHint(boolean lowAmount) {
    }

    /**
     * Total is the unit price times the count, for example 3 of a 6.6-coin gift gives 19.8. The
     * count label is refreshed along with it.
     */
    public void updateTotal() {
        if (selectedGift != null) {
            totalPrice = selectedGift.getPresCoin() * giftCount;
            refreshTotalPrice();
            countText.setText(String.valueOf(giftCount));
        }
    }

    /**
     * Shows "label:total" with only the label and colon in textBlack, so the number keeps the
     * view's own colour.
     */
    public final void refreshTotalPrice() {
        SpannableString spannableString = new SpannableString(getString(R.string.total_price)
                + ":" + StringUtils.formatDecimal(totalPrice));
        ForegroundColorSpan span = new ForegroundColorSpan(ThemeManager.textBlack);
        if (getString(R.string.total_price).length() + 1 <= spannableString.length()) {
            spannableString.setSpan(span, 0, getString(R.string.total_price).length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        totalPriceText.setText(spannableString);

        // Totals above 1000 call updateLimitHint with false, and totals up to 1000 call it with
        // true.
        if (totalPrice > 1000) {
            updateLimitHint(false);
        } else {
            updateLimitHint(true);
        }
    }

    /**
     * Shows "label:balance" with the same split colouring as the total.
     */
    public final void refreshBalance() {
        SpannableString spannableString = new SpannableString(getString(R.string.mine_dudian_coin)
                + ":" + StringUtils.formatDecimal(balance));
        ForegroundColorSpan span = new ForegroundColorSpan(ThemeManager.textBlack);
        if ((getString(R.string.mine_dudian_coin).length() + 1) <= spannableString.length()) {
            spannableString.setSpan(span, 0, getString(R.string.mine_dudian_coin).length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        balanceText.setText(spannableString);
    }

    /**
     * Handles a failed send. It re-enables the send gate and shows a dialog, logout alert, toast
     * or wait prompt depending on the error code.
     */
    @Override
    public void onFailedWithInterval(int errorCode, int errorInterval) {
        // Restores the gate cleared before the request, so the user can try again.
        canSend = true;
        switch (errorCode) {
            case 4911:
                DialogUtil.showDialog(hostActivity, "提示",
                        hostActivity.getResources()
                                .getString(R.string.modify_info_forbidden), "确认",
                        null, null, null);
                break;
            case 5003:
                TankeApplication.instance().logoutAlert(hostActivity);
                break;
            case 5197: {
                ToastUtils.show(hostActivity, "余额不足", ToastUtils.ToastType.Clear);
                break;
            }
            case 5198: {
                // The wait in seconds from the server is turned into readable text by
                // formatWaitTime.
                ActivityHelper.showPrompt(hostActivity, "很抱歉，" + formatWaitTime(errorInterval)
                        + "后你才能为本故事再次打赏" + selectedGift.getGiftName() + "哦。");
                break;
            }
            default:
                ToastUtils.show(hostActivity, "赠送礼物失败，请稍后再试", ToastUtils.ToastType.Clear);
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showMessage(String msg) {
    }

    public void reloadData() {
    }

    public void onRequestComplete() {
    }

    /**
     * Stores a non-empty gift list, computes minPrice over its non-null entries (starting from the
     * first element), and refreshes the recharge mode. It then builds the pager if any gifts are
     * present.
     */
    @Override
    public void onSuccessGetData(List<GiftInfo> giftInfos) {
        if (giftInfos != null && !giftInfos.isEmpty()) {
            this.gifts = giftInfos;
            minPrice = giftInfos.get(0).getPresCoin();
            for (int i = 1; i < giftInfos.size(); ++i) {
                GiftInfo info = giftInfos.get(i);
                if (info != null) {
                    minPrice = Math.min(info.getPresCoin(), minPrice);
                }
            }
            updateRechargeButton();
        }
        // A null or empty response leaves the empty list from initArgumentsData, so no pages are
        // built.
        if (gifts != null && gifts.size() > 0) {
            populatePager();
        }
    }

    /**
     * Only code 5003 gets handling here. It refreshes the button and balance, then shows the
     * logout alert.
     */
    @Override
    public void onFaildGetData(int errorCode) {
        if (errorCode == 5003) {
            updateRechargeButton();
            refreshBalance();
            TankeApplication.instance().logoutAlert(hostActivity);
        }
    }

    /**
     * On a send response, it caches the new balance. For resultCode 1, it starts the success
     * animation, passing the comment, ticket count and cover image, and returns the comment to the
     * host activity with result 10035.
     */
    @Override
    public void onSuccessWithMessage(int resultCode, float balance, String comment) {
        AppPrefs.setDudianbiBalance(balance);
        if (resultCode == 1) {
            if (comment != null) {
                returnComment = comment;
            }
            // Stops the back view from closing the stack while the success animation starts.
            backView.setClickable(false);
            Intent animIntent = new Intent(activity, SendGiftSuccessAnimActivity.class);
            animIntent.putExtra("returnComment", returnComment);
            if (gifts.size() > selectedPosition) {
                GiftInfo giftInfo = gifts.get(selectedPosition);
                if (giftInfo != null) {
                    int ticketTotal = 0;
                    // ticketTotal is ticketCount times giftCount when positive, and 1 otherwise.
                    // For example, 2 tickets times 3 gifts gives 6.
                    if ((giftInfo.getTicketCount() * giftCount) > 0) {
                        ticketTotal = giftInfo.getTicketCount() * giftCount;
                    } else {
                        ticketTotal = 1;
                    }
                    // Only gifts that carry tickets add to the stored ticket count and request the
                    // ticket animation.
                    if (giftInfo.getTicketCount() > 0) {
                        animIntent.putExtra("showTicketAnim", true);
                        UserInfo userInfo = UserInfo.getInstance();
                        userInfo.saveNewTicketCount(userInfo.getTicketCount() + ticketTotal);
                        TankeApplication.getInstance().checkNotification(activity);
                    }
                    animIntent.putExtra("presentTicketCount", ticketTotal);
                    animIntent.putExtra("imageUrl", giftInfo.getCover());
                }
            }

            Intent resultIntent = new Intent();
            resultIntent.putExtra("CommentInfo", comment);
            activity.setResult(10035, resultIntent);
            // The animation activity starts for result 10075, with a custom fade transition.
            activity.startActivityForResult(animIntent, 10075);
            activity.overridePendingTransition(R.anim.search_alpha_out, R.anim.search_alpha_in);
        }
    }

    /**
     * Receives the balance from getCoinCount, caches it in AppPrefs, and refreshes the mode and
     * label.
     */
    @Override
    public void onSuccessGetData(float balance) {
        AppPrefs.setDudianbiBalance(balance);
        this.balance = balance;
        updateRechargeButton();
        refreshBalance();
    }

    @Override
    public void onCancleGetData() {
    }

    /**
     * Lowers the count by one when it is above 0. At 0 it disables sending and leaves only plus
     * active. Otherwise both buttons stay active.
     */
    public void decreaseCount() {
        if (giftCount > 0) {
            --giftCount;
            updateTotal();
            updateRechargeButton();
            if (giftCount == 0) {
                setPointState(2);
                setSendEnabled(false);
            } else {
                setPointState(3);
            }
        }
    }

    /**
     * Dispatches taps by view id: back, run, plus, minus and free coin. Other ids, such as the
     * root layout and donation header, do nothing here.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.v_send_gifts_back: {
                // Back finishes every activity that ActivityStack tracks, not only the host.
                ActivityStack.finishAllActivities();
                break;
            }
            case R.id.tv_send_gifts_run: {
                // Keyboard hiding may throw, and it must not stop the send path.
                try {
                    CommonUtils.hideKeyboardFor(messageEdit, hostActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The login check comes before the recharge and send branches, so logged-out users
                // go to login instead.
                if (canSend) {
                    if (!CommonUtils.isLoggedIn()) {
                        Navigator.openLoginOrOneTap(hostActivity);
                        return;
                    }
                    // Recharge mode opens MyVirtualIconActivity with type 1, passing the
                    // recommendation source along.
                    if (needRecharge) {
                        EventTracker.logEvent(hostActivity, "event_367");
                        Intent virtualIconIntent = new Intent(hostActivity, MyVirtualIconActivity.class);
                        virtualIconIntent.putExtra("rcmdSource", rcmdSource);
                        virtualIconIntent.putExtra("type", 1);
                        hostActivity.startActivity(virtualIconIntent);
                    } else {
                        // Clearing canSend before the request blocks a second send until a failure
                        // callback sets it back.
                        canSend = false;
                        if (presenter == null) {
                            presenter = new GiftApiClient();
                        }
                        EventTracker.logEvent(hostActivity, "event_368");
                        presenter.sendGiftWithDetails(UserInfo.getInstance().userId, authorId,
                                articleId, message, title, bookName, prefix, selectedGiftId,
                                giftCount, rcmdSource, this);
                    }
                }
                break;
            }
            case R.id.tv_send_gifts_add: {
                // Plus and minus act only once a gift has been chosen.
                if (hasSelection) {
                    selectGift(selectedGiftId);
                }
                break;
            }
            case R.id.tv_send_gifts_subtract: {
                if (hasSelection) {
                    decreaseCount();
                }
                break;
            }
            case R.id.tv_free_coin: {
                Intent freeCoinIntent = new Intent();
                // Logs the free-coin tap with its source, then opens WXServiceActivity with
                // forAuthor set to false.
                EventTracker.logEventWithParams("notificationclick", new HashMap<String, String>() {
                    {
                        this.put("source", "送礼物免费领【正文页】");
                    }
                });
                freeCoinIntent.putExtra("forAuthor", false);
                freeCoinIntent.setClass(hostActivity, WXServiceActivity.class);
                this.startActivity(freeCoinIntent);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Uses the cached balance when it is positive. Otherwise it fetches the balance, so a balance
     * of exactly 0 is always fetched again.
     */
    @Override
    public void onResume() {
        super.onResume();
        float savedBalance = AppPrefs.getDudianbiBalance();
        if (savedBalance <= 0.0F) {
            if (presenter == null) {
                presenter = new GiftApiClient();
            }

            presenter.getCoinCount(this);
        } else {
            this.balance = savedBalance;
            this.refreshBalance();
            this.updateRechargeButton();
        }
    }

    /**
     * Watches drags on the scroll view: the first move after the finger goes down records the
     * start, and the lift compares against it.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.touchDownY = motionEvent.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // touchArmed makes only the first ACTION_MOVE of each gesture record the start Y.
                if (this.touchArmed) {
                    this.touchMoveStartY = motionEvent.getRawY();
                    this.touchArmed = false;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                this.touchUpY = motionEvent.getRawY();
                // Hide the keyboard when the user drags downwards while it is shown
                if (this.touchMoveStartY < this.touchUpY) {
                    if (this.keyboardShown) {
                        CommonUtils.hideKeyboardFor(this.messageEdit, hostActivity);
                    }
                }
                this.touchArmed = true;
                break;
            }
        }

        // Consumes the touch while the keyboard is shown, so the scroll view does not scroll then.
        return this.keyboardShown;
    }

    /**
     * Infers the keyboard state from the scroll view's bottom edge. When the view shrinks, the
     * keyboard is treated as shown and the view scrolls to the bottom. Any other change marks it
     * hidden.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        AppLog.debug("bottom", oldBottom + "|" + bottom);
        // A bottom of 0 appears on the first layout, so those changes are not treated as keyboard
        // events. For example, 1800 to 1100 gives an offset of 700.
        if (oldBottom != 0 && bottom != 0) {
            int shrink = oldBottom - bottom;
            // The layout shrank, so the soft keyboard is showing
            if (shrink > 0) {
                this.keyboardOffset = shrink;
                // 130 is the value of View.FOCUS_DOWN, so the view scrolls to its bottom and keeps
                // the message box in sight.
                this.scrollView.fullScroll(130);
                this.keyboardShown = true;
                return;
            }
        }

        // Reached for growth, no change, or a zero bottom, so keyboardShown turns false on any of
        // these.
        this.keyboardShown = false;
    }

    /**
     * Rounds down with integer division and picks the largest unit. Under 60 seconds shows one
     * minute, 150 shows 2分钟, 7200 shows 2小时, and 90000 shows 1天.
     */
    public String formatWaitTime(int seconds) {
        if (seconds < 60) {
            return "1分钟";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟";
        } else {
            return seconds < 86400 ? seconds / 3600 + "小时" :
                    seconds / 86400 + "天";
        }
    }

    // Places the shadow view behind the selected gift
    public void animateGiftSelection(final SendGiftsListItem item, final RelativeLayout container, final SendGiftsItemGroup itemGroup) {

        // Posted to the main thread so the item's layout positions can be read.
        CommonUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The item's centre is found in page-container coordinates by adding the group's
                // offset to the item's offset.
                int left = item.getLeft() + itemGroup.getLeft();
                int top = item.getTop() + itemGroup.getTop();
                int height = item.getHeight();
                int x = left + item.getWidth() / 2;
                int y = top + height / 2;
                // The shadow is a quarter of the screen width, capped at 103dp, with its height in
                // a 103:130 ratio. For example, 270px wide gives 340px high.
                int shadowWidth = CommonUtils.getScreenWidth(DetailSendGiftFragment.getHostActivity(DetailSendGiftFragment.this)) / 4;
                if (shadowWidth > CommonUtils.dpToPx(103.0F)) {
                    shadowWidth = CommonUtils.dpToPx(103.0F);
                }

                int shadowHeight = shadowWidth * 130 / 103;
                int shadowX = x - shadowWidth / 2;
                int shadowY = y - shadowHeight / 2;

                try {
                    // One shadow view is reused. It is created on first use, and on later calls
                    // removed from the container it was last added to before being placed again.
                    if (DetailSendGiftFragment.getGiftAnimView(DetailSendGiftFragment.this) == null) {
                        DetailSendGiftFragment.setGiftAnimView(DetailSendGiftFragment.this, new TextView(DetailSendGiftFragment.getHostActivity(DetailSendGiftFragment.this)));
                    } else {
                        if (DetailSendGiftFragment.getAnimContainer(DetailSendGiftFragment.this) != null) {
                            DetailSendGiftFragment.getAnimContainer(DetailSendGiftFragment.this).removeView(DetailSendGiftFragment.getGiftAnimView(DetailSendGiftFragment.this));
                        } else {
                            container.removeView(DetailSendGiftFragment.getGiftAnimView(DetailSendGiftFragment.this));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (ThemeManager.isNightTheme) {
                    DetailSendGiftFragment.getGiftAnimView(DetailSendGiftFragment.this).setBackgroundResource(R.drawable.img_gift_bg_shadow_night);
                } else {
                    DetailSendGiftFragment.getGiftAnimView(DetailSendGiftFragment.this).setBackgroundResource(R.drawable.img_gift_bg_shadow);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(shadowWidth, shadowHeight);
                // The shadow is centred on the item and then nudged 9dp to the right.
                DetailSendGiftFragment.getGiftAnimView(DetailSendGiftFragment.this).setX(shadowX + CommonUtils.dpToPx(9.0F));
                DetailSendGiftFragment.getGiftAnimView(DetailSendGiftFragment.this).setY(shadowY);
                DetailSendGiftFragment.getGiftAnimView(DetailSendGiftFragment.this).setLayoutParams(params);
                // The shadow is added to this page's container only when giftRootLayout was found.
                if (DetailSendGiftFragment.getGiftRootLayout(DetailSendGiftFragment.this) != null) {
                    container.addView(DetailSendGiftFragment.getGiftAnimView(DetailSendGiftFragment.this));
                }

                // Keeps the ticket label above the newly added shadow.
                item.getTv_buy_gift_give_ticket_count().bringToFront();
                // Remembers this container so the next selection can remove the shadow from it.
                DetailSendGiftFragment.setAnimContainer(DetailSendGiftFragment.this, container);
            }
        });
    }

    /**
     * Stops the endless pulse so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * Static accessors take the fragment explicitly. The anonymous listeners above read and write
     * fields through them, and each setter returns the value it stores.
     */
    public static int setSelectedPosition(DetailSendGiftFragment fgm, int pos) {
        fgm.selectedPosition = pos;
        return pos;
    }

    public static GiftInfo getSelectedGift(DetailSendGiftFragment fgm) {
        return fgm.selectedGift;
    }

    public static SendGiftsListItem getSelectedItem(DetailSendGiftFragment fgm) {
        return fgm.selectedItem;
    }

    public static SendGiftsListItem setSelectedItem(DetailSendGiftFragment fgm, SendGiftsListItem item) {
        fgm.selectedItem = item;
        return item;
    }

    public static Activity getHostActivity(DetailSendGiftFragment fgm) {
        return fgm.hostActivity;
    }

    public static TextView getGiftAnimView(DetailSendGiftFragment fgm) {
        return fgm.giftAnimView;
    }

    public static TextView setGiftAnimView(DetailSendGiftFragment fgm, TextView view) {
        fgm.giftAnimView = view;
        return view;
    }

    public static RelativeLayout getAnimContainer(DetailSendGiftFragment fgm) {
        return fgm.animContainer;
    }

    public static RelativeLayout setAnimContainer(DetailSendGiftFragment fgm, RelativeLayout container) {
        fgm.animContainer = container;
        return container;
    }

    public static RelativeLayout getGiftRootLayout(DetailSendGiftFragment fgm) {
        return fgm.giftRootLayout;
    }

    public static GiftInfo setSelectedGift(DetailSendGiftFragment fgm, GiftInfo selectedGift) {
        fgm.selectedGift = selectedGift;
        return selectedGift;
    }

    public static int getArticleId(DetailSendGiftFragment fgm) {
        return fgm.articleId;
    }

    public static AnimatorSet getPulseAnimator(DetailSendGiftFragment fgm) {
        return fgm.pulseAnimator;
    }

    /**
     * Forwards to applyCoinMode on the given fragment.
     */
    public static void callApplyCoinMode(DetailSendGiftFragment fgm, boolean hideFreeCoin) {
        fgm.applyCoinMode(hideFreeCoin);
    }
}

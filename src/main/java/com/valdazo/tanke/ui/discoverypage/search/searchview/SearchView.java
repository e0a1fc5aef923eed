/*
 * A search bar widget: it inflates its own layout, finds its child views, themes them and binds
 * listeners, in that order, inside the constructor. Typing in the input runs SearchTextWatcher,
 * which shows or hides the delete button, flips the cancel button's label and reports text to
 * OnSearchViewListener. Searches from the IME action, the cancel button, a record pick or a tag
 * all end in submitSearch, which notifies the listener and saves the record. setCancelVisible
 * swaps the shelf and qiandao area for the cancel button and re-anchors the input's end
 * constraint. Attaching registers a local broadcast receiver and a layout listener that infers
 * keyboard visibility, and detaching removes them.
 */
package com.valdazo.tanke.ui.discoverypage.search.searchview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.binioter.guideview.GuideBuilder;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.bean.SearchRecord;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.messagepage.MyMessageActivity;
import com.valdazo.tanke.ui.mypage.download.DownloadActivity;
import com.valdazo.tanke.ui.rnpage.TankeRNCommonActivity;
import com.valdazo.tanke.ui.search.SearchRecommendList;

import app.report.GuideShape;

import app.mediabar.MediaFloatingBar;

import java.util.HashMap;
import java.util.List;

import app.util.Navigator;
import app.util.AppPrefs;
import app.util.AppLog;
import app.util.ThemeManager;
import app.util.CommonUtils;

import app.model2.EventTracker;

import com.valdazo.tanke.widget.searchview.OnSearchRecordSelectListener;

import app.push2.PushActions;

import app.config4.ActivityStack;

import app.callback.TagClickListener;

/**
 * Acts as its own click, touch, global-layout and record-select listener, so one instance handles
 * events from its children and from the three lists. The only constructor takes an AttributeSet,
 * so it is meant to be inflated from XML.
 */
@SuppressLint("NewApi")
@TargetApi(11)
public class SearchView extends LinearLayout implements View.OnClickListener, OnSearchRecordSelectListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * These fields are public and assigned in the constructor; most methods dereference them
     * without null checks, so the inflated layout must contain each of them.
     */
    public EditText searchInput;
    public ImageView deleteButton, backButton, shelfIcon;
    public Button cancelButton;
    public SearchViewRecordList recordList;
    public SearchViewAutoCompleteList autoCompleteList;
    public ConstraintLayout searchLayout;
    public View shelfDot;
    public ConstraintLayout qiandaoLayout;
    public TextView shelfText;
    /**
     * Becomes 1 after showOffline, which makes the shelf area open the download page and
     * applyTheme pick the download icon; any other value, including the default 0, means the
     * message page.
     */
    public int mode;
    /**
     * Only stored and handed to onRecordsToggled when the cancel action runs; nothing here reads
     * it to decide what is shown.
     */
    public boolean recordsEnabled = false;
    /**
     * When true, hiding the cancel button no longer restores the shelf and qiandao area or the
     * input's end constraint.
     */
    public boolean onlySearchView = false;
    /**
     * True until the first ACTION_UP on the input reveals the recommend and record lists; the
     * cancel action sets it back to true, so the next tap reveals them again.
     */
    public boolean firstFocus = true;
    /**
     * Gates showAutoCompleteResults. It is raised on each non-empty text change while a listener
     * is set, and lowered on empty text and on every submit, so results that arrive after a search
     * are dropped.
     */
    public boolean autoCompleteShown = true;
    public RelativeLayout shelfLayout;
    public SearchRecommendList recommendList;
    /**
     * Set just before the input text is changed by a record pick; a search leaves the text as it
     * is. The next non-empty text change consumes it, so that one change is not reported as typing.
     */
    public boolean searchClicked = false;
    /**
     * Built in bindListeners and not attached to any view here; a host passes it on. It ignores
     * the type argument.
     */
    public TagClickListener tagClickListener;
    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow, so it only
     * receives broadcasts while the view is attached.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Actions registered in registerMessageReceiver that have no case here are ignored.
            switch (action) {
                case "IMNewMessage":
                    onStateReset();
                    // The red point is refreshed only when the intent has an "attendance" extra
                    // and a status is stored. The layout is looked up lazily because the
                    // constructor finds it only if a status existed at inflation time.
                    if (intent.hasExtra("attendance") && AppPrefs.hasAttendanceStatus()) {
                        if (qiandaoLayout == null) {
                            qiandaoLayout = findViewById(R.id.cl_search_qiandao);
                            qiandaoLayout.setOnClickListener(SearchView.this);
                        }
                        View viewById = qiandaoLayout.findViewById(R.id.v_qiandao_red_point);
                        // Hidden once attended today; otherwise given the themed red drawable and
                        // shown.
                        if (AppPrefs.isAttendanceToday()) {
                            viewById.setVisibility(GONE);
                        } else {
                            viewById.setBackground(ThemeManager.createRedDrawable());
                            viewById.setVisibility(VISIBLE);
                        }
                    }
                    break;
                case "show_message":
                    if (shelfDot != null) {
                        shelfDot.setVisibility(VISIBLE);
                    }
                    break;
                case "start_bookshelf_animation":
                    // Grows the shelf area to 125% about its own centre over 250 ms; fillAfter is
                    // not set, so it returns to normal size when the animation ends.
                    Animation animation = new ScaleAnimation(1.0f, 1.25f, 1.0f, 1.25f,
                            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                            ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(250);
                    shelfLayout.startAnimation(animation);
                    break;
                case "show_message_position_guide":
                    // The shown flag is written only when the guide is dismissed in showGuide.
                    if (!AppPrefs.isMessagePositionTipsShown()) {
                        showGuide();
                    }
                    break;
            }
        }
    };
    /**
     * Kept from the constructor and cast to Activity in showGuide, so the guide needs this view to
     * be created with an Activity context.
     */
    public Context context;
    public OnSearchViewListener listener;

    public OnSearchViewQiandaoListener qiandaoListener;
    /**
     * Last text reported through onSearchTextChanged; only afterTextChanged writes it.
     */
    public String searchText = "";

    /**
     * 控件的监听
     */
    public final void bindListeners() {
        // Called once from the constructor. shelfLayout is used without a check, while the other
        // views are null-checked.
        shelfLayout.setOnClickListener(this);
        if (qiandaoLayout != null) {
            qiandaoLayout.setOnClickListener(this);
        }
        if (searchInput != null) {
            // Each call adds a new watcher, so calling this method a second time would run every
            // text callback twice.
            searchInput.addTextChangedListener(new SearchTextWatcher());
            searchInput.setOnClickListener(this);
            searchInput.setOnTouchListener(this);
            // Returning true consumes every editor action, not just search; only IME_ACTION_SEARCH
            // starts a search.
            searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        performSearch();
                    }
                    return true;
                }
            });
            // onAttachedToWindow removes and re-adds this listener, which leaves a single
            // registration after both the constructor and attach have run.
            searchInput.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(this);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (recordList != null) {
            recordList.setOnSearchRecordSelectListener(this);
        }
        if (recommendList != null) {
            recommendList.setOnSearchRecordSelectListener(this);
        }
        if (autoCompleteList != null) {
            autoCompleteList.setOnSearchRecordSelectListener(this);
        }
        // A tag tap shows the cancel button first, then runs the same path as picking a record,
        // which sets the text and submits it.
        tagClickListener = new TagClickListener() {
            @Override
            public void OnTagClick(String content, int type) {

                setCancelVisible(true);
                onRecordSelected(content);

            }
        };

    }

    /**
     * 初始化数据
     */
    public final void initData() {
    }


    public final void onStateReset() {

    }

    /**
     * 显示按钮
     */
    public void setButtonsVisible(Boolean setCancel, Boolean back) {
        // The Boolean arguments are auto-unboxed, so passing null throws. Unlike setCancelVisible
        // and setBackVisible, this leaves the input's layout params unchanged.
        if (setCancel) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        if (back) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    public void showAutoCompleteResults(List<SearchRecord> records, String searchText) {
        // When the flag is down, for example right after a submit or an emptied input, the records
        // are discarded. Showing them hides the record and recommend lists first.
        if (autoCompleteShown) {
            showAutoCompleteView();
            autoCompleteList.showRecords(records, searchText);
        }
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Passing this as the root attaches the layout's views to this LinearLayout, so every
        // lookup below searches this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.search_layout, this);
        backButton = (ImageView) CommonUtils.findView(view, R.id.iv_search_back);
        searchInput = (EditText) CommonUtils.findView(view, R.id.search_input);
        deleteButton = (ImageView) CommonUtils.findView(view, R.id.search_delete);
        cancelButton = (Button) CommonUtils.findView(view, R.id.search_cancel);
        recordList = (SearchViewRecordList) CommonUtils.findView(view, R.id.search_records_list);
        autoCompleteList = (SearchViewAutoCompleteList) CommonUtils.findView(view, R.id.search_autoComplete_list);
        searchLayout = (ConstraintLayout) CommonUtils.findView(view, R.id.cl_search_layout);
        shelfIcon = (ImageView) CommonUtils.findView(view, R.id.iv_search_shelf);
        shelfText = (TextView) CommonUtils.findView(view, R.id.tv_search_shelf);
        shelfDot = CommonUtils.findView(view, R.id.v_shelf_dot);
        // Dereferenced directly, so the layout must contain this view.
        shelfDot.setBackground(ThemeManager.createRedDrawable());
        shelfLayout = (RelativeLayout) CommonUtils.findView(view, R.id.rl_search_shelf);
        recommendList = (SearchRecommendList) CommonUtils.findView(view, R.id.search_recommend_list);
        // When no status is stored, qiandaoLayout stays null until an IMNewMessage broadcast with
        // the attendance extra looks it up; all other uses null-check it.
        if (AppPrefs.hasAttendanceStatus()) {
            qiandaoLayout = (ConstraintLayout) CommonUtils.findView(view, R.id.cl_search_qiandao);
            View viewById = qiandaoLayout.findViewById(R.id.v_qiandao_red_point);
            if (AppPrefs.isAttendanceToday()) {
                viewById.setVisibility(GONE);
            } else {
                viewById.setBackground(ThemeManager.createRedDrawable());
                viewById.setVisibility(VISIBLE);
            }
        }
        // The order matters: applyTheme needs the three lists and buttons found above, and
        // bindListeners needs shelfLayout.
        applyTheme();
        initData();
        bindListeners();
        // The value comes from getStatusBarHeightOf and is subtracted from the keyboard height in
        // getkeyBoradHeight.
        navigationBarHeight = CommonUtils.getStatusBarHeightOf(this.context);
        // The bookshelf position is saved only while none is stored. The lookup is posted so that
        // it runs after layout, when getLocationInWindow returns real coordinates. It is saved as
        // "x,y", for example "980,120".
        if (TextUtils.isEmpty(AppPrefs.getBookshelfPosition())) {
            shelfIcon.post(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    shelfIcon.getLocationInWindow(location);
                    AppPrefs.setBookshelfPosition(location[0] + "," + location[1]);
                }
            });

        }
    }

    /**
     * 设置是否显示历史记录
     */
    public void setRecordsEnabled(boolean enabled) {
        this.recordsEnabled = enabled;
    }

    /**
     * 设置监听事件
     */
    public void setSearchViewListener(OnSearchViewListener listener) {
        this.listener = listener;
    }


    public void setSearchViewQiandaoListener(OnSearchViewQiandaoListener qiandaoListener) {
        this.qiandaoListener = qiandaoListener;
    }

    public void setBackVisible(Boolean back) {
        if (back) {
            // Showing acts only when the button is GONE; the input's left margin is then set to
            // 16dp.
            if (backButton.getVisibility() == GONE) {
                backButton.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) searchInput.getLayoutParams();
                layoutParams.leftMargin = CommonUtils.dpToPx(16.0f);
                searchInput.setLayoutParams(layoutParams);
            }

        } else {
            backButton.setVisibility(View.GONE);
            if (backButton.getVisibility() == VISIBLE) {
                backButton.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) searchInput.getLayoutParams();
                layoutParams.leftMargin = CommonUtils.dpToPx(16.0f);
                searchInput.setLayoutParams(layoutParams);
            }
        }
        // In the day theme this replaces the icon set by applyTheme with icon_nav_back; in the
        // night theme the themed icon stays.
        if (!ThemeManager.isNightTheme) {
            backButton.setImageResource(R.drawable.icon_nav_back);
        }
    }

    /**
     * The host activity must forward its results here; only the record list receives them.
     */
    public void onActivityResultForward(int requestCode, int resultCode, Intent data) {
        if (recordList != null) {
            recordList.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Acts only when the visibility actually changes, so repeated calls with the same value do
     * nothing. Showing slides the button in from 200 px to the right over 350 ms, anchors the
     * input's end to it with a 16dp margin, hides the shelf, the dot and the qiandao area, and
     * reports GONE to qiandaoListener.
     */
    @SuppressLint("NewApi")
    public void setCancelVisible(Boolean cancel) {
        if (cancel) {
            if (cancelButton.getVisibility() == View.GONE) {
                cancelButton.setVisibility(View.VISIBLE);
                AnimatorSet animCancel = new AnimatorSet();
                animCancel.play(ObjectAnimator.ofFloat(cancelButton, "translationX", new float[]{200.0f, 0.0f}));
                animCancel.setDuration(350);
                animCancel.start();
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) searchInput.getLayoutParams();
                layoutParams.endToStart = R.id.search_cancel;
                layoutParams.rightMargin = CommonUtils.dpToPx(16.0f);
                shelfLayout.setVisibility(View.GONE);
                shelfDot.setVisibility(GONE);
                if (null != qiandaoListener) {
                    qiandaoListener.onQiandaoVisibilityChanged(GONE);
                }
                if (qiandaoLayout != null) {
                    qiandaoLayout.setVisibility(GONE);
                }
                searchInput.setLayoutParams(layoutParams);
            }
        } else {
            if (cancelButton.getVisibility() == View.VISIBLE) {
                AnimatorSet animCancel = new AnimatorSet();
                // Hiding slides the button out over 400 ms, then restores the shelf area unless
                // onlySearchView is set.
                animCancel.play(ObjectAnimator.ofFloat(cancelButton, "translationX", new float[]{0.0f, 200.0f}));
                animCancel.setDuration(400);
                animCancel.start();
                if (!onlySearchView) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) searchInput.getLayoutParams();
                    layoutParams.rightMargin = CommonUtils.dpToPx(14.0f);
                    shelfLayout.setVisibility(View.VISIBLE);
                    // This anchor is always overwritten below: it becomes the qiandao layout when
                    // that layout exists and the shelf icon otherwise. The margin is 14dp here
                    // versus 16dp while cancel shows.
                    layoutParams.endToStart = R.id.rl_search_shelf;
                    if (qiandaoLayout != null) {
                        qiandaoLayout.setVisibility(View.VISIBLE);
                        if (null != qiandaoListener) {
                            qiandaoListener.onQiandaoVisibilityChanged(VISIBLE);
                        }
                        layoutParams.endToStart = R.id.cl_search_qiandao;
                    } else {
                        layoutParams.endToStart = R.id.iv_search_shelf;
                    }
                    searchInput.setLayoutParams(layoutParams);
                }
                cancelButton.setVisibility(View.GONE);

            }
        }
    }


    public int navigationBarHeight;

    /**
     * 显示引导
     */
    public void showGuide() {
        // Posted so that shelfLayout has been laid out before the guide measures it as its
        // highlight target.
        shelfLayout.post(new Runnable() {
            @Override
            public void run() {
                GuideBuilder builder = new GuideBuilder();
                builder.setTargetView(shelfLayout)
                        .setAlpha(150)
                        .setHighTargetGraphStyle(0)
                        .setHighTargetCorner(20)
                        .setHighTargetPadding(10);
                builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onDismiss() {
                        AppPrefs.setMessagePositionTipsShown(true);
                    }

                    @Override
                    public void onShown() {

                    }
                });
                builder.addComponent(new GuideShape());
                // A context that is not an Activity makes this cast throw ClassCastException.
                builder.createGuide().show((Activity) context);
            }
        });

    }

    public int getGuideArrowPosX() {
        // getRight is measured from the parent's left edge, so the result is in the parent's
        // coordinates, not the screen's.
        int leftToRight = shelfLayout.getRight();
        // Right edge minus half the width, e.g. right 1000 and width 100 give 950.
        return leftToRight - shelfLayout.getWidth() / 2;
    }


    /**
     * 主题设置
     */
    public void applyTheme() {
        // Reads ThemeManager's static state at call time, so it must be called again after a theme
        // switch to take effect.
        Drawable drawable = ThemeManager.createStrokeDrawable16();
        searchInput.setBackgroundDrawable(drawable);
        searchInput.setTextColor(ThemeManager.textBlack);
        String hintColor = "#a6a6a6";
        if (ThemeManager.isNightTheme) {
            hintColor = "#666666";
        }
        searchInput.setHintTextColor(Color.parseColor(hintColor));
        recordList.applyTheme();
        recommendList.applyTheme();
        autoCompleteList.applyTheme();
        cancelButton.setTextColor(ThemeManager.subTextDarkGray);
        backButton.setImageResource(ThemeManager.iconReturnBackId);
        // At construction mode is still 0, so the message icon is used. After showOffline, a later
        // call shows the download icon rather than the offline icon that showOffline set.
        if (mode == 1) {
            shelfIcon.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_download_book_night : R.drawable.icon_download_book);
        } else {
            shelfIcon.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_shouye_h_xiaoxi : R.drawable.icon_shouye_xiaoxi);
        }
        shelfText.setTextColor(ThemeManager.subTextDarkGray);
    }


    public void setOnlySearchView(boolean onlySearchView) {
        this.onlySearchView = onlySearchView;
        // Passing false changes only the flag and shows nothing again; it just lets
        // setCancelVisible(false) restore the shelf area next time.
        if (onlySearchView) {
            if (shelfLayout != null) {
                shelfLayout.setVisibility(GONE);
                shelfDot.setVisibility(GONE);
                if (null != qiandaoListener) {
                    qiandaoListener.onQiandaoVisibilityChanged(GONE);
                }
                if (qiandaoLayout != null) {
                    qiandaoLayout.setVisibility(GONE);
                }
            }

        }
    }

    /**
     * 注册广播
     */
    public final void registerMessageReceiver() {
        // With no current activity the receiver is not registered for this attach.
        // LocalBroadcastManager keeps one instance per application, so unregistering with this
        // view's context in onDetachedFromWindow reaches the same instance.
        ActivityBase topActivity = ActivityStack.getCurrentActivity();
        if (topActivity == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        //im 消息
        intentFilter.addAction(PushActions.imNewMessageAction);
        //书架图标上的动画
        intentFilter.addAction("start_bookshelf_animation");
        //显示引导
        intentFilter.addAction("show_message_position_guide");
        intentFilter.addAction("show_message");
        LocalBroadcastManager.getInstance(ActivityStack.getCurrentActivity()).registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps the listener from being registered twice on the input's observer.
        if (searchInput != null) {
            searchInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            searchInput.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        registerMessageReceiver();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }


    @Override
    public void onClick(View v) {

        // Fetched once before the switch; each navigation case below is skipped when it is null.
        ActivityBase topActivity = ActivityStack.getCurrentActivity();
        switch (v.getId()) {
            case R.id.search_delete:
                // Clearing the text also runs the watcher's empty branch, which hides the lists,
                // shows the recommend list and calls onClearSearch, so the listener receives
                // onClearSearch from both places.
                searchInput.setText("");
                deleteButton.setVisibility(View.GONE);
                recommendList.setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onClearSearch();
                }
                break;
            case R.id.search_cancel:
                // The button's label picks the action. The watcher sets it to search on non-empty
                // text and to cancel on empty text, and submitSearch and onTouch reset it to
                // cancel.
                if (cancelButton.getText().toString().equals(getResources().getString(R.string.discovery_search_btn_cancel))) {
                    // Resetting firstFocus makes the next tap on the input reveal the lists again.
                    firstFocus = true;
                    searchInput.setText("");
                    deleteButton.setVisibility(View.GONE);
                    recordList.animateVisibility(false);
                    recommendList.animateVisibility(false);
                    CommonUtils.hideKeyboardFor(searchInput, context);
                    if (listener != null) {
                        listener.onRecordsToggled(recordsEnabled);
                    }
                    setCancelVisible(false);
                } else if (cancelButton.getText().toString().equals(getResources().getString(R.string.discovery_search_btn_search))) {
                    performSearch();
                }
                break;
            case R.id.iv_search_back:
                if (listener != null) {
                    listener.onBack();
                }
                // The listener runs before the cancel button is hidden.
                setCancelVisible(false);
                break;

            case R.id.cl_search_qiandao:
                // The listener is notified and the event is logged before the login check, so both
                // happen even when the user is redirected to login.
                if (null != qiandaoListener) {
                    qiandaoListener.onQiandaoClick();
                }
                EventTracker.logEventWithParams("sign_click", new HashMap<String, String>() {
                    {
                        put("position", "首页");
                    }
                });
                if (!UserInfo.getInstance().isLogin()) {
                    Navigator.openLoginOrOneTap(context);
                    return;
                }
                Intent intent = new Intent(context, TankeRNCommonActivity.class);
                if (topActivity != null) {
                    intent.putExtra("module", "GushiAttendance");
                    intent.putExtra("position", "首页");
                    topActivity.startActivity(intent);
                }
                break;
            case R.id.rl_search_shelf:
                // In mode 1 this opens the download page with its scene extras; otherwise it logs
                // the event, opens the message page and hides the unread dot.
                if (mode == 1) {
                    //切换到缓存阅读
                    Intent downloadIntent = new Intent(context, DownloadActivity.class);
                    downloadIntent.putExtra("appSceneType", 225);
                    downloadIntent.putExtra("isSingleMusic", true);
                    downloadIntent.putExtra("isFromAudio", true);
                    if (topActivity != null) {
                        topActivity.startActivity(downloadIntent);
                    }
                } else {
                    EventTracker.logEvent(context, "event_963");
                    Intent messageIntent = new Intent(context, MyMessageActivity.class);
                    if (topActivity != null) {
                        topActivity.startActivity(messageIntent);
                    }
                    shelfDot.setVisibility(View.GONE);
                }
                break;
        }
    }

    public final void performSearch() {
        EventTracker.logEvent(context, "event_434");
        app.util.EventTracker.trackSearchClick(0);
        // Cleared because a search submits the current text without setting it again, so no
        // pending record-pick change must be skipped.
        searchClicked = false;
        AppLog.info("searchView", "searchClick");
        // Lowered before submitting so that auto-complete results that arrive for the old text are
        // not shown over the search.
        autoCompleteShown = false;
        if (recordList != null) {
            recordList.setVisibility(GONE);
        }
        if (recommendList != null) {
            recommendList.setVisibility(GONE);
        }
        if (autoCompleteList != null) {
            autoCompleteList.setVisibility(GONE);
        }
        if (searchInput != null) {
            submitSearch(searchInput.getText().toString());
        }
    }

    /**
     * The text is trimmed before use, so "  abc " becomes "abc". The listener receives it even
     * when it is empty, but onSearch saves only non-empty text. The label goes back to cancel and
     * the keyboard is hidden.
     */
    public final void submitSearch(String searchText) {
        if (cancelButton != null) {
            cancelButton.setText(R.string.discovery_search_btn_cancel);
        }
        searchText =searchText.trim();
        if (listener != null) {
            listener.onSearchSubmitted(searchText);
        }
        onSearch(searchText);
        CommonUtils.hideKeyboardFor(searchInput, context);
        autoCompleteShown = false;
    }

    @Override
    public void onSearch(String searchText) {
        // After the trim in submitSearch, whitespace-only input arrives here as an empty string.
        if (!CommonUtils.isEmpty(searchText)) {
            recordList.saveRecord(searchText, false);
            if(recommendList != null){
                recommendList.addSearchRecord(searchText);
            }
        }
    }

    @Override
    public void onRecordSelected(String searchText) {
        searchClicked = true;
        searchInput.setText(searchText);
        searchInput.setSelection(searchText.length());
        AppLog.info("searchView", "SelectSearchRecord");
        recordList.setVisibility(GONE);
        recommendList.setVisibility(GONE);
        autoCompleteList.setVisibility(GONE);
        submitSearch(searchText);
    }

    public void setSearch_input(EditText view) {
        // The new view is not given this view's watcher, touch, click or editor listeners.
        searchInput = view;
    }

    public EditText getSearch_input() {
        return searchInput;
    }

    public void dispatchSearchInputTouch(MotionEvent event) {
        // Lets a host replay a touch on the input; only ACTION_UP has an effect.
        onTouch(searchInput, event);
    }

    public void requestSearchFocus() {
        if (searchInput != null) {
            searchInput.setFocusable(true);
            searchInput.requestFocus();
            long currentTime = SystemClock.uptimeMillis();
            // The synthetic ACTION_UP at (150, 150) goes straight to onTouch and is never
            // dispatched to the view, so it only runs the first-tap logic: revealing the lists and
            // showing cancel.
            MotionEvent motionEventUp = MotionEvent.obtain(currentTime, currentTime, MotionEvent.ACTION_UP, 150, 150, 0);
            onTouch(searchInput, motionEventUp);
        }
    }

    /**
     * Changed only in onGlobalLayout, so each keyboard show or hide is reported once.
     */
    public boolean keyboardShown = false;

    @Override
    public void onGlobalLayout() {
        // The keyboard counts as up when the visible height times 1.3 is below the screen height.
        // On a 2000 px screen, 1400 visible gives 1820, so it is shown; 1600 gives 2080, so it is
        // hidden. An exact tie triggers neither branch.
        if (context != null) {
            Rect r = new Rect();
            this.getWindowVisibleDisplayFrame(r);
            int heightDiff = r.height();
            int screenHeight = CommonUtils.getScreenHeight(context);
            if (heightDiff * 1.3 < screenHeight && !keyboardShown) {//键盘弹起
                keyboardShown = true;
                onKeyboardShown(getkeyBoradHeight());
            } else if (heightDiff * 1.3 > screenHeight && keyboardShown) {//键盘收起
                keyboardShown = false;
                onKeyboardHidden(getkeyBoradHeight());
            }
        }
    }

    /**
     * 键盘弹出
     */
    public final void onKeyboardShown(int heightDiff) {
        //列表
        if (autoCompleteList != null) {
            // On show the list gets the keyboard height through onTopChanged; on hide it goes to
            // onHeightChanged.
            autoCompleteList.onTopChanged(heightDiff);
        }
    }

    /**
     * 键盘收起
     */
    public final void onKeyboardHidden(int heightDiff) {
        //列表
        if (autoCompleteList != null) {
            autoCompleteList.onHeightChanged(heightDiff);
        }
    }

    /**
     * 获取键盘的高度
     */
    public int getkeyBoradHeight() {
        // The height is the root view's height minus the visible frame's height, with
        // navigationBarHeight subtracted. For example, 2200 − 1400 = 800, minus 80 gives 720. A
        // difference of 100 or less counts as no keyboard and returns 0.
        Rect r = new Rect();
        this.getWindowVisibleDisplayFrame(r);
        int keyBoardHeight = this.getRootView().getHeight() - (r.bottom - r.top);
        if (keyBoardHeight > 100) {
            return keyBoardHeight - navigationBarHeight;
        } else {
            return 0;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.search_input) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Any floating media bar is removed whenever the input is tapped.
                MediaFloatingBar.getInstance().removeBar();
                if (firstFocus) {
                    recommendList.animateVisibility(true);
                    // with the records list, whose showing loads the hot keys and topics and arms 全部话题
                    recordList.setVisibility(VISIBLE);
                    recordList.animateVisibility(true);
                    firstFocus = false;
                    if (listener != null) {
                        listener.onClearSearch();
                    }
                }
                setCancelVisible(true);
                cancelButton.setText(R.string.discovery_search_btn_cancel);
            }
        }
        return false;
    }

    public void showOffline() {
        // Mode 1 makes the shelf area open the download page instead of the message page.
        this.mode = 1;
        if (null != shelfIcon) {
            shelfIcon.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_yousheng_lixian_night : R.drawable.icon_yousheng_lixian);
        }
        if (null != shelfText) {
            shelfText.setText("离线");
        }
    }

    /**
     * onSearchInput fires on each non-empty change while a listener is set. onSearchTextChanged
     * fires only from afterTextChanged, for changes not caused by a record pick and without
     * underline spans. onClearSearch fires on empty text, the delete button and the first tap.
     */
    public interface OnSearchViewListener {
        /**
         * 清空搜索
         */
        void onClearSearch();

        /**
         * 搜索返回事件
         */
        void onBack();

        /**
         * 提交搜索
         */
        void onSearchSubmitted(String searchText);

        void onRecordsToggled(boolean recordsEnabled);

        void onSearchInput(String searchText);

        void onSearchTextChanged(String searchText);
    }

    public interface OnSearchViewQiandaoListener {
        void onQiandaoClick();

        void onQiandaoVisibilityChanged(int visibility);
    }

    public class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Every text change, including a clear, is passed to handleDebugCode before anything
            // else.
            CommonUtils.handleDebugCode(context, charSequence.toString());
            if (!"".equals(charSequence.toString())) {
                deleteButton.setVisibility(View.VISIBLE);
                if (listener != null) {
                    // autoCompleteShown is raised only when a listener exists; without one,
                    // auto-complete results stay gated off.
                    autoCompleteShown = true;
                    listener.onSearchInput(charSequence + "");
                }
                // The label flips to search, so tapping the button now submits instead of
                // cancelling.
                cancelButton.setText(R.string.discovery_search_btn_search);
            } else {
                deleteButton.setVisibility(View.GONE);
                AppLog.info("searchView", "onTextChanged");
                // Empty text hides the record list as well, leaving only the recommend list
                // visible.
                recordList.setVisibility(GONE);
                autoCompleteList.setVisibility(GONE);
                autoCompleteShown = false;
                recommendList.setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onClearSearch();
                }
                cancelButton.setText(R.string.discovery_search_btn_cancel);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text never reaches this check, so clearing the input does not consume a
            // pending record-pick flag.
            if (editable.length() > 0) {
                if (searchClicked) {
                    searchClicked = false;
                } else {
                    Object[] spanList = editable.getSpans(0, editable.length(),
                            UnderlineSpan.class);
                    // Any UnderlineSpan anywhere in the text suppresses the report for this
                    // change.
                    if (spanList.length != 0) {
                    } else {
                        searchText = searchInput.getText().toString();
                        if (listener != null) {
                            listener.onSearchTextChanged(searchText);
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the record and recommend lists before showing the auto-complete list, so only one of
     * the three is visible afterwards.
     */
    public final void showAutoCompleteView() {
        AppLog.info("searchView", "showAutoComplete");
        recordList.setVisibility(GONE);
        recommendList.setVisibility(GONE);
        autoCompleteList.setVisibility(VISIBLE);
    }

}

/*
 * Provides a search bar widget that inflates its own layout and wires the input, delete,
 * cancel/search, back and rank/shelf shortcut views. It reports typing, submits, back, cancel and
 * record display to one SearchViewListener. Typing calls onTextChange so the owner can fetch
 * suggestions and push them back through showAutoCompleteResults, which shows them only while
 * autoCompleteActive is set. Submitting, picking a record or clicking a tag runs doSearch, which
 * trims the text, notifies the listener, stores the record and hides the keyboard. A global layout
 * listener detects the soft keyboard and resizes both lists, and a local broadcast receiver
 * registered while attached refreshes the shelf dot.
 */
package com.valdazo.tanke.ui.discoverypage.searchview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import app.config4.ActivityStack;
import com.talbezo.tanke.app.AppSession;
import app.model2.EventTracker;
import com.talbezo.tanke.bean.SearchRecord;
import app.util.AppLog;
import app.util.ThemeManager;
import app.util.CommonUtils;
import com.valdazo.tanke.ui.mainchoice.MediaVipActivity;
import com.valdazo.tanke.ui.mainpage.items.ArticleTagClickListener;
import app.mediabar.MediaPlayerManager2;
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfActivity;
import fl.BroadcastActions;

import java.util.List;

/**
 * The view is its own handler for clicks, touches, layout changes and record picks, so each
 * callback method below dispatches on the view id or on this object's state.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint("NewApi")
public class SearchView extends LinearLayout implements View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener,
        RecordSelectListener {
    /**
     * Callbacks to the owner; the search bar holds a single listener, and every call site checks
     * it for null, so leaving it unset only silences the events.
     */
    public interface SearchViewListener {
        void onTextChange(String text);                       //自动补全列表要显示了（通知启动联想搜索接口...）
        void onSearchSubmit(String text);                     //搜索
        void onTextEdited(String text);                       //输入框文字被编辑
        void onBackClick();                                   //点击后退
        void onShowRecords();                                 //显示“搜索记录”页面的时候调用
        /**
         * Receives whatever was last passed to setCancelMode; it is called only when the cancel
         * button is clicked while it carries the cancel label.
         */
        void onCancel(boolean cancelMode);
    }

    private ImageView deleteButton;
    private ImageView backButton;
    private EditText searchInput;
    private Button cancelButton;
    private SearchViewRecordList recordList;
    private SearchViewAutoCompleteList autoCompleteList;
    private ConstraintLayout searchLayout;
    private Group sideContentGroup;
    private ImageView rankIcon;
    private ImageView shelfIcon;
    private TextView rankText;
    private TextView shelfText;
    private View shelfDot;
    private View rankClickArea;
    private View shelfClickArea;
    private Context context;
    private SearchViewListener searchViewListener;
    private ArticleTagClickListener autoCompleteListener;

    /**
     * Passed unchanged to onCancel; the widget itself never reads it otherwise.
     */
    private boolean cancelMode = false;
    /**
     * When true, the rank/shelf group stays hidden: setCancelVisible(false) skips restoring it and
     * updateShelfDot keeps the dot gone.
     */
    private boolean onlySearchMode = false;
    /**
     * True means the next tap on the input animates the record list in; the tap clears it and a
     * cancel click sets it again.
     */
    private boolean recordsPending = true;  //有没有触发“显示搜索记录”
    /**
     * Gate for showAutoCompleteResults; set on non-empty text when a listener exists, cleared on
     * empty text and after each search so results arriving late for an older query are dropped.
     */
    private boolean autoCompleteActive = true;
    /**
     * Set by selectRecord so the programmatic setText does not report onTextEdited; cleared by the
     * next non-empty afterTextChanged or by onSearchClick.
     */
    private boolean suppressWatcher = false;//为true时跳过一次afterTextChanged的回调
    private String lastSearchText = "";
    /**
     * Subtracted from the measured height difference in getkeyBoradHeight so the navigation bar is
     * not counted as keyboard.
     */
    private int navBarHeight;
    /**
     * Remembers the last detected keyboard state so onGlobalLayout fires show or hide only once
     * per transition, not on every layout pass.
     */
    private boolean isOpen;                 //软键盘是否显示

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stores the context in the field and in the parameter, so both names refer to the same
        // object below.
        context = this.context = context;
        // Inflating with this as root attaches the layout's children directly under this
        // LinearLayout.
        View inflateView = LayoutInflater.from(context).inflate(R.layout.search_layout, this);

        backButton = (ImageView) CommonUtils.findView(inflateView, R.id.iv_search_back);
        searchInput = (EditText) CommonUtils.findView(inflateView, R.id.search_input);
        deleteButton = (ImageView) CommonUtils.findView(inflateView, R.id.search_delete);
        cancelButton = (Button) CommonUtils.findView(inflateView, R.id.search_cancel);
        recordList = (SearchViewRecordList) CommonUtils.findView(inflateView, R.id.search_records_list);
        autoCompleteList = (SearchViewAutoCompleteList) CommonUtils.findView(inflateView, R.id.search_autoComplete_list);
        searchLayout = (ConstraintLayout) CommonUtils.findView(inflateView, R.id.cl_search_layout);

        sideContentGroup = (Group) CommonUtils.findView(inflateView, R.id.gp_side_content);
        rankIcon = (ImageView) CommonUtils.findView(inflateView, R.id.iv_search_rank);
        shelfIcon = (ImageView) CommonUtils.findView(inflateView, R.id.iv_search_shelf);
        rankText = (TextView) CommonUtils.findView(inflateView, R.id.tv_search_rank);
        shelfText = (TextView) CommonUtils.findView(inflateView, R.id.tv_search_shelf);
        shelfDot = CommonUtils.findView(inflateView, R.id.v_shelf_dot);
        rankClickArea = CommonUtils.findView(inflateView, R.id.v_search_click_rank);
        shelfClickArea = CommonUtils.findView(inflateView, R.id.v_search_click_shelf);

        // Must run after all findView calls, since applyTheme and bindListeners dereference the
        // found views without null checks for several of them.
        applyTheme();
        initEmpty();
        bindListeners();
        navBarHeight = CommonUtils.getNavigationBarHeight(this.context);
    }

    /**
     * 将外部捕获的触摸事件转发为发生在searchInput上的touch事件
     *
     * @param event 外部捕获的touch事件
     */
    public void forwardTouch(MotionEvent event) {
        // Routes the event through onTouch as if it hit the input, so only an ACTION_UP has any
        // effect.
        onTouch(searchInput, event);
    }

    /**
     * 设置取消模式
     *
     * @param cancelMode 点击取消按钮时传给onCancel的值
     */
    public void setCancelMode(boolean cancelMode) {
        this.cancelMode = cancelMode;
    }

    /**
     * 设置回调，把搜索框的事件回调给外部
     *
     * @param listener 外部的回调入口
     */
    public void setSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }
    
    /**
     * The dot shows only when the user's shelf flag equals 1, the widget is not in only-search
     * mode and the side group is visible; every other case sets it gone.
     */
    private void updateShelfDot() {
        if (shelfDot != null) {
            shelfDot.setVisibility(AppSession.getInstance().getUser().getShelfUpdateFlag() == 1
                    && !onlySearchMode && sideContentGroup.getVisibility() == VISIBLE ? View.VISIBLE : View.GONE);
        }
    }
    
    private void registerShelfReceiver() {
        // Registers only when ActivityStack has a current activity; otherwise no shelf broadcasts
        // reach this view until the next attach.
        if (ActivityStack.getCurrentActivity() != null) {
            LocalBroadcastManager.getInstance(ActivityStack.getCurrentActivity()).registerReceiver(shelfReceiver, new IntentFilter(BroadcastActions.BROADCAST_SHELF_REFLASH));
        }
    }
    
    /**
     * Passing true hides the side group and dot at once; passing false only clears the flag and
     * leaves the group as it is until setCancelVisible(false) restores it.
     */
    public void setOnlySearchView(boolean onlySearchMode) {
        this.onlySearchMode = onlySearchMode;
        if (onlySearchMode) {
            if (sideContentGroup != null) {
                sideContentGroup.setVisibility(GONE);
                shelfDot.setVisibility(GONE);
            }
        }
        
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (searchInput != null) {
            // Removing first keeps a single registration, since bindListeners already added this
            // listener once in the constructor.
            searchInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            searchInput.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        registerShelfReceiver();
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // LocalBroadcastManager is a process-wide singleton, so unregistering through the view's
        // context reaches the same manager that registration used.
        if (shelfReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(shelfReceiver);
        }
    }
    
    /**
     * Ignores the intent contents and just recomputes the dot from the session user's current
     * flag.
     */
    private BroadcastReceiver shelfReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateShelfDot();
        }
    };
    
    /**
     * Can be called again after a night-mode switch, and picks icons and hint colour from
     * ThemeManager.isNightMode.
     */
    public void applyTheme() {
        searchInput.setBackgroundDrawable(ThemeManager.searchInputBackground());
        searchInput.setTextColor(ThemeManager.primaryTextColor);
        // The hint colour is hard-coded per mode while the other colours come from ThemeManager
        // fields; both lists are re-themed too.
        searchInput.setHintTextColor(Color.parseColor(ThemeManager.isNightMode ? "#666666" : "#a6a6a6"));
        searchLayout.setBackgroundColor(ThemeManager.backgroundColor);
        recordList.applyTheme();
        autoCompleteList.applyTheme();
        cancelButton.setTextColor(ThemeManager.secondaryTextColor);
        backButton.setImageResource(ThemeManager.backIconRes);
        rankIcon.setImageResource(ThemeManager.isNightMode ? R.drawable.icon_bangdan_night : R.drawable.icon_bangdan);
        shelfIcon.setImageResource(ThemeManager.isNightMode ? R.drawable.icon_shujia_night : R.drawable.icon_shujia);
        rankText.setTextColor(ThemeManager.secondaryTextColor);
        shelfText.setTextColor(ThemeManager.secondaryTextColor);
        shelfDot.setBackground(ThemeManager.dotBackground());
    }

    private void initEmpty() {

    }

    private void bindListeners() {
        rankClickArea.setOnClickListener(this);
        shelfClickArea.setOnClickListener(this);
        if (searchInput != null) {
            searchInput.addTextChangedListener(new SearchTextWatcher());
            searchInput.setOnClickListener(this);
            searchInput.setOnTouchListener(this);
            // Returning true consumes every editor action, but only the IME search action starts a
            // search.
            searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        onSearchClick();
                    }
                    return true;
                }
            });
            // The same listener is removed and re-added in onAttachedToWindow, keeping one
            // registration.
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
        if (recordList != null)
            recordList.setOnSearchRecordSelectListener(this);
        if (autoCompleteList != null)
            autoCompleteList.setOnSearchRecordSelectListener(this);
        // A tag click is treated like picking a record: the cancel button is shown first, then
        // selectRecord fills the input and searches.
        autoCompleteListener = new ArticleTagClickListener() {
            @Override
            public void onTagClick(String text) {
                setCancelVisible(true);
                selectRecord(text);
            }
        };
    }

    /**
     * suppressWatcher is reset so the next edit is reported, and autoCompleteActive is cleared before
     * searching so that no autocomplete callback reopens a list. Both lists are hidden before the submit.
     */
    private void onSearchClick() {
        EventTracker.logEvent(context, "event_434");
        // Lists are hidden before doSearch reads the input, so the results area is cleared even if
        // the listener does not react.
        app.util.EventTracker.trackSearchClick(0);
        suppressWatcher = false;
        AppLog.d("searchView", "searchClick");
        autoCompleteActive = false;
        if (recordList != null){
            recordList.setVisibility(GONE);
        }
        if (autoCompleteList != null){
            autoCompleteList.setVisibility(GONE);
        }
        if (searchInput != null){
            doSearch(searchInput.getText().toString());
        }
    }

    /**
     * Resets the button label to cancel so the next click on it clears the input instead of
     * searching again. The text is trimmed before use, e.g. "  abc " is submitted and stored as
     * "abc".
     */
    private void doSearch(String rawText) {
        if (cancelButton != null){
            cancelButton.setText(R.string.discovery_search_btn_cancel);
        }
        String text = rawText.trim();
        if (searchViewListener != null)
            searchViewListener.onSearchSubmit(text);//向外部抛出搜索事件
        // Runs whether or not a listener is set; an input that trims to empty is not stored.
        filterRecords(text);    //添加搜索记录，无论有没有设置回调都要添加
        CommonUtils.hideKeyboardFor(searchInput, context);//关闭软键盘
        // When reached through selectRecord, its setText has already set autoCompleteActive back
        // to true through the watcher, so clearing it here keeps suggestions for the submitted
        // text from reopening the list.
        autoCompleteActive = false;
    }

    @Override
    public void filterRecords(String record) {
        if(!CommonUtils.isEmpty(record)){
            recordList.addRecord(record, false);
        }
    }

    @SuppressLint("NewApi")
    public void setCancelVisible(Boolean visible) {
        if (visible) {
            if (cancelButton.getVisibility() == GONE) {
                cancelButton.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= 11) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(ObjectAnimator.ofFloat(cancelButton, "translationX", 200, 0));
                    animatorSet.setDuration(350);
                    animatorSet.start();
                }
                // The params object is edited in place, and setLayoutParams afterwards makes the
                // layout apply the new constraint and margin.
                ConstraintLayout.LayoutParams searchParams = (ConstraintLayout.LayoutParams) searchInput.getLayoutParams();
                searchParams.J = R.id.search_cancel;
                searchParams.rightMargin = CommonUtils.dp2px(16);
                sideContentGroup.setVisibility(GONE);
                shelfDot.setVisibility(GONE);
                searchInput.setLayoutParams(searchParams);

            }
        } else {
            // Hiding slides the button out over 400 ms and, unless in only-search mode, re-anchors
            // the input to the rank icon with an 11 dp margin and shows the side group again.
            if (cancelButton.getVisibility() == View.VISIBLE) {
                if (Build.VERSION.SDK_INT >= 11) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(ObjectAnimator.ofFloat(cancelButton, "translationX", 0, 200));
                    animatorSet.setDuration(400);
                    animatorSet.start();
                }
                if (!onlySearchMode) {
                    ConstraintLayout.LayoutParams searchParams = (ConstraintLayout.LayoutParams) searchInput.getLayoutParams();
                    searchParams.J = R.id.iv_search_rank;
                    searchParams.rightMargin = CommonUtils.dp2px(11);
                    sideContentGroup.setVisibility(VISIBLE);
                    updateShelfDot();
                    searchInput.setLayoutParams(searchParams);
                }
                cancelButton.setVisibility(GONE);
            }
        }
    }

    /**
     * Showing the back button adds a 16 dp left margin to the input; the day-mode back icon is
     * applied at the end, while night mode keeps the icon set by applyTheme.
     */
    public void setBackVisible (Boolean visible) {
        if (visible) {
            if (backButton.getVisibility() == View.GONE) {
                backButton.setVisibility(VISIBLE);
                ConstraintLayout.LayoutParams searchParams = (ConstraintLayout.LayoutParams) searchInput.getLayoutParams();
                searchParams.leftMargin = CommonUtils.dp2px(16);
                searchInput.setLayoutParams(searchParams);
            }
        } else {
            backButton.setVisibility(GONE);
            if (backButton.getVisibility() == View.VISIBLE) {
                backButton.setVisibility(GONE);
                ConstraintLayout.LayoutParams searchParams = (ConstraintLayout.LayoutParams) searchInput.getLayoutParams();
                searchParams.leftMargin = CommonUtils.dp2px(16);
                searchInput.setLayoutParams(searchParams);
            }
        }
        if(!ThemeManager.isNightMode){
            backButton.setImageResource(R.drawable.icon_nav_back);
        }
    }

    /**
     * Sets both visibilities directly, without the animation, margin or side-group changes done by
     * setCancelVisible and setBackVisible.
     */
    public void setCancelAndBackVisible (Boolean cancelVisible, Boolean backVisible) {
        if (cancelVisible) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(GONE);
        }
        if (backVisible) {
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(GONE);
        }
    }

    ////////////////////////////////////////搜索记录页面（SearchViewRecordList）/////////////////////////////////////////
    private class SearchTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Saves the input on every change. Non-empty text shows delete, re-arms autocomplete and
         * asks for suggestions when a listener exists, and relabels the button to search. Empty
         * text hides delete and both lists and turns the label back to cancel.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            CommonUtils.saveInputText(s.toString());
            if(!"".equals(s.toString())){
                deleteButton.setVisibility(VISIBLE);
                if (searchViewListener != null){
                    autoCompleteActive = true;
                    searchViewListener.onTextChange(""+s);
                }
                cancelButton.setText(R.string.discovery_search_btn_search);
            }
            else{
                deleteButton.setVisibility(GONE);
                AppLog.d("searchView", "onTextChanged");
                recordList.setVisibility(GONE);
                autoCompleteList.setVisibility(GONE);
                autoCompleteActive = false;
                cancelButton.setText(R.string.discovery_search_btn_cancel);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reports only non-empty text; one call is skipped after selectRecord, and text that
            // carries any UnderlineSpan is not reported either.
            if (s.length() > 0) {
                if (suppressWatcher)
                    suppressWatcher = false;
                else if(s.getSpans(0, s.length(), UnderlineSpan.class).length == 0) {
                    // Read from the EditText rather than from s; both hold the same content at
                    // this point.
                    lastSearchText = searchInput.getText().toString();
                    if (searchViewListener != null)
                        searchViewListener.onTextEdited(lastSearchText);
                }
            }
        }
    }

    /**
     * Takes six record groups plus the query text and shows them only while autoCompleteActive is
     * true; otherwise the call is dropped.
     */
    public void showAutoCompleteResults(List<SearchRecord> myGames, List<SearchRecord> newGames, List<SearchRecord> oldGames,
                                        List<SearchRecord> gamers, List<SearchRecord> mails, List<SearchRecord> ranks, String text){
        if (autoCompleteActive) {
            showAutoCompleteList();
            autoCompleteList.setRecords(myGames, newGames, oldGames, gamers, mails, ranks ,text);
        }
    }

    /**
     * Notifies the listener before switching the record list on and the autocomplete list off; the
     * two lists are never left visible together by these helpers.
     */
    private void showRecords(){
        AppLog.d("searchView", "showRecorde");
        if (searchViewListener != null){
            searchViewListener.onShowRecords();
        }
        recordList.setVisibility(View.VISIBLE);
        autoCompleteList.setVisibility(GONE);
    }

    private void showAutoCompleteList(){
        AppLog.d("searchView", "showAutoComplete");
        recordList.setVisibility(GONE);
        autoCompleteList.setVisibility(View.VISIBLE);
    }
    ////////////////////////////////////////搜索记录页面（SearchViewRecordList）/////////////////////////////////////////

    ////////////////////////////////////////控件点击事件///////////////////////////////////////////////////////////////
    @Override
    public void onClick(View v) {
        // May be null; in that case the rank and shelf clicks log their event but start no
        // activity.
        ActivityBase baseActivity = ActivityStack.getCurrentActivity();
        int id = v.getId();                                    //不同按钮的点击
        switch (id){
            case R.id.search_cancel: {
                // The button's current label picks the action. With the cancel label the text is
                // cleared, lists and keyboard are hidden, the owner is told, and
                // setCancelVisible(false) brings the side content back; with the search label it
                // searches.
                if (cancelButton.getText().toString().equals(getResources().getString(R.string.discovery_search_btn_cancel))) {
                    recordsPending = true;
                    // setText("") runs the watcher's empty branch, which hides both lists and
                    // disables autocomplete before the rest of this branch runs.
                    searchInput.setText("");
                    deleteButton.setVisibility(GONE);
                    recordList.animateVisibility(false);
                    CommonUtils.hideKeyboardFor(searchInput, context);
                    if (searchViewListener != null){
                        searchViewListener.onCancel(cancelMode);
                    }

                    setCancelVisible(false);
                } else if (cancelButton.getText().toString().equals(getResources().getString(R.string.discovery_search_btn_search))) {
                    onSearchClick();
                }
            }
            break;
            // Notifies the owner, then hides the cancel button as a cancel click would, but leaves
            // the text and recordsPending unchanged.
            case R.id.iv_search_back: {
                if(searchViewListener!=null){
                    searchViewListener.onBackClick();
                }
                setCancelVisible(false);
            }
                break;
            // Clearing the text hides both lists through the watcher, so showRecords must come
            // after it to reopen the record list, which is then reloaded.
            case R.id.search_delete:
                searchInput.setText("");
                deleteButton.setVisibility(GONE);
                showRecords();
                recordList.loadRecords();
                break;
            // Opens the activity with fixed extras and replaces the default transition with a
            // fade; the search state here is left unchanged.
            case R.id.v_search_click_rank: {
                EventTracker.logEvent(context, "event_420");
                Intent intent = new Intent(context, MediaVipActivity.class);
                intent.putExtra("chooseParentRankId", 9997);
                intent.putExtra("chooseChildRankId", 10005);
                intent.putExtra("fgmType", 1);
                if (baseActivity != null) {
                    baseActivity.startActivity(intent);
                    baseActivity.overridePendingTransition(R.anim.search_alpha_out, 0);
                }
                break;
            }
            case R.id.v_search_click_shelf: {
                EventTracker.logEvent(context, "event_963");
                Intent intent = new Intent(context, ShelfActivity.class);
                if (baseActivity != null) {
                    baseActivity.startActivity(intent);
                    baseActivity.overridePendingTransition(R.anim.search_alpha_out, 0);
                }
                break;
            }
        }
    }

    @Override
    public void selectRecord(String record) {
        suppressWatcher = true;
        searchInput.setText(record);
        searchInput.setSelection(record.length());
        AppLog.d("searchView", "SelectSearchRecord");
        recordList.setVisibility(GONE);
        autoCompleteList.setVisibility(View.GONE);
        doSearch(record);
    }

    /**
     * Builds an ACTION_UP at (150, 150) and hands it straight to onTouch, running the same record
     * and cancel-button setup as a real tap without dispatching the event to the EditText.
     */
    public void focusSearchInput(){
        if (searchInput != null){
            searchInput.setFocusable(true);
            searchInput.requestFocus();
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 150, 0);
            onTouch(searchInput, event);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        switch(id){
            case R.id.search_input:
                if(event.getAction() == MotionEvent.ACTION_UP){
                    MediaPlayerManager2.getInstance().pausePlayback();
                    if (recordsPending){
                        recordList.animateVisibility(true);
                        recordsPending = false;
                    }
                    showRecords();
                    setCancelVisible(true);
                    cancelButton.setText(R.string.discovery_search_btn_cancel);
                    if (CommonUtils.isEmpty(searchInput.getText().toString())) {
                        recordList.loadRecords();
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    ////////////////////////////////////////控件点击事件///////////////////////////////////////////////////////////////

    // 软键盘上下事件，上移控件
    @Override
    public void onGlobalLayout() {
        if (context != null){
            Rect r = new Rect();
            //r will be populated with the coordinates of your view that area still visible.
            getWindowVisibleDisplayFrame(r);
            int heightDiff = r.height();
            int screenHeight = CommonUtils.getScreenHeight(context);
            if(heightDiff * 1.3 < screenHeight && !isOpen){
                isOpen = true;
                onKeyboardShow(getkeyBoradHeight());
            }else if(heightDiff * 1.3 > screenHeight && isOpen){
                isOpen = false;
                onKeyboardHide(getkeyBoradHeight());
            }
        }
    }
    /**
     * Computes root view height minus visible frame height; a difference above 100 px counts as a
     * keyboard, reduced by navBarHeight. For a root of 2000, visible 1150 and bar 120: 850 > 100,
     * so 730. A difference of 100 or less returns 0.
     */
    public int getkeyBoradHeight(){
        int keyHeight = 0;
        if (this != null) {
            Rect r = new Rect();

            // 获取程序当前可见的显示区域
            getWindowVisibleDisplayFrame(r);

            //获取屏幕的高度
            int screenHeight = getRootView().getHeight();
            //计算高度，可以得到键盘的高度
            int heightDifference = screenHeight - (r.bottom - r.top);
            boolean isKeyboardShown = heightDifference > 100;

            if (isKeyboardShown) {
                keyHeight = heightDifference - navBarHeight;
                AppLog.i("searchView", "keyboard height = " + keyHeight);
            }
        }
        return keyHeight;
    }

    /**
     * Passes the measured height to both lists so they can shrink to the space above the keyboard.
     */
    private void onKeyboardShow(int height){//键盘弹出时recordList和autoCompleteList的事件处理
        if (recordList != null){
            recordList.shrinkList(height);
        }
        if (autoCompleteList != null){
            autoCompleteList.onKeyboardShown(height);
        }
    }

    /**
     * Receives whatever getkeyBoradHeight measures after the keyboard closed, which is 0 whenever
     * the remaining difference is 100 px or less.
     */
    private void onKeyboardHide(int height){//键盘隐藏时recordList和autoCompleteList的事件处理
        if (recordList != null){
            recordList.restoreList(height);
        }
        if (autoCompleteList != null){
            autoCompleteList.onKeyboardHidden(height);
        }
    }


    /**
     * Exposes the input view the widget reads and writes for all its text handling.
     */
    public EditText getSearch_input() {
        return searchInput;
    }

    /**
     * Only replaces the reference; the watcher, click, touch and editor listeners set in
     * bindListeners are not moved to the new view.
     */
    public void setSearch_input(EditText search_input) {
        this.searchInput = search_input;
    }


}

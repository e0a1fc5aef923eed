/*
 * Combines a back button, a text input, a clear button, a cancel/search button and a
 * SearchViewRecordList into one search bar. SearchViewTextWatcher toggles the clear button and the
 * list, switches the cancel button's label between its cancel and search strings, and forwards
 * text to the SearchViewListener; onClick reads that label to decide whether the button cancels or
 * submits. Button submits and chosen records end in performSearch, which notifies the listener,
 * saves the trimmed query to the list's history and hides the keyboard. onGlobalLayout infers the
 * soft keyboard opening or closing from the window's visible frame and resizes the list.
 */
package com.valdazo.tanke.widget.searchview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;
import app.util.CommonUtils;
import app.util.ThemeManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint("NewApi")
public class SearchView extends LinearLayout implements View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener, OnSearchRecordSelectListener {

    @ViewInject(R.id.search_back)
    private ImageView backButton;

    @ViewInject(R.id.search_input)
    private EditText inputView;

    @ViewInject(R.id.search_delete)
    private ImageView deleteButton;

    @ViewInject(R.id.search_cancel)
    private Button cancelButton;

    @ViewInject(R.id.search_records_list)
    private SearchViewRecordList recordList;

    @ViewInject(R.id.ll_search_layout)
    private LinearLayout searchLayout;

    private Context context;
    private Animation showAnimation;
    private Animation hideAnimation;

    private ArrayAdapter<String> suggestionsAdapter;
    private ArrayAdapter<String> historyAdapter;

    private SearchViewListener searchViewListener;
    /**
     * True until the first tap on the input since creation or since the last cancel; while true,
     * that tap slides the record list up.
     */
    private boolean freshInput = true;

    private String lastQuery = "";

    /**
     * Keyboard state from the last onGlobalLayout decision; it lets each open or close reach the
     * record list once, not on every layout pass.
     */
    private boolean keyboardShown = false;
    /**
     * Height computed when the keyboard was judged open; the close branch passes the same value to
     * onKeyboardHidden.
     */
    private int keyboardHeight = 0;

    /** Set while the layout listener is off the window's observer after a detach. */
    private boolean layoutListenerDetached = false;

    /**
     * Callbacks to the host; each call site checks for a null listener. onSearchSubmitted gets the
     * trimmed query even when empty, onQueryChanged gets every non-empty change, and onTextEdited
     * gets only span-free text.
     */
    public interface SearchViewListener {

        void onSearchSubmitted(String query);

        void onQueryChanged(String query);

        void onTextEdited(String query);

        void onCancelled();

        void onBackPressed();
    }

    public void setSearchViewListener(SearchViewListener listener) {
        this.searchViewListener = listener;
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        ViewUtils.inject(this, LayoutInflater.from(context).inflate(R.layout.search_layout, this));

        applyTheme();
        setupViews();
        bindListeners();
    }

    /**
     * Reads the current ThemeManager values and also themes the record list. It registers this as
     * the input's click listener, but onClick has no case for the input id, so taps on it act
     * through onTouch.
     */
    public void applyTheme() {
        inputView.setBackgroundDrawable(ThemeManager.getInputBackground());
        inputView.setOnClickListener(this);
        inputView.setTextColor(ThemeManager.textColor);
        inputView.setHintTextColor(ThemeManager.hintTextColor);

        searchLayout.setBackgroundColor(ThemeManager.layoutBackground);

        recordList.applyTheme();

        cancelButton.setTextColor(ThemeManager.cancelTextColor);

        backButton.setImageResource(ThemeManager.backIcon);
    }

    private void setupViews() {
    }

    private void bindListeners() {
        if (inputView != null) {
            inputView.addTextChangedListener(new SearchViewTextWatcher());
            inputView.setOnTouchListener(this);
            inputView.setOnEditorActionListener(new EditorActionListener(this));
            inputView.getViewTreeObserver().addOnGlobalLayoutListener(this);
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
    }

    final void submitSearch() {
        recordList.setVisibility(View.GONE);
        performSearch(inputView.getText().toString());
    }

    /**
     * The listener always receives the trimmed query, even when empty; only a non-empty trimmed
     * query is stored in history, where saveKeyword ignores duplicates. Resetting the label to
     * cancel makes the next button click cancel rather than submit.
     */
    private void performSearch(String query) {
        if (cancelButton != null) {
            cancelButton.setText(R.string.discovery_search_btn_cancel);
        }
        if (searchViewListener != null) {
            searchViewListener.onSearchSubmitted(query.trim());
        }
        if (!CommonUtils.isEmpty(query.trim())) {
            // Save keyword in history
            recordList.saveKeyword(query.trim());
        }
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }

    /**
     * Acts only on a change of state. Showing slides the button in from 200px to the right over
     * 350ms and sets the input's right margin to 0. Hiding animates outward, restores a 16dp
     * margin and sets GONE in the same call. The input's params are cast to
     * RelativeLayout.LayoutParams, and a null Boolean throws on unboxing.
     */
    @SuppressLint("NewApi")
    public void setCancelVisible(Boolean cancelVisible) {
        if (cancelVisible) {
            if (cancelButton.getVisibility() == View.GONE) {
                cancelButton.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= 11) {
                    AnimatorSet set = new AnimatorSet();
                    ObjectAnimator animator = ObjectAnimator
                            .ofFloat(cancelButton, "translationX", 200, 0);
                    set.play(animator);
                    set.setDuration(350);
                    set.start();
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputView
                        .getLayoutParams();
                params.rightMargin = 0;
                inputView.setLayoutParams(params);
            }

        } else {
            if (cancelButton.getVisibility() == View.VISIBLE) {
                if (Build.VERSION.SDK_INT >= 11) {
                    AnimatorSet set = new AnimatorSet();
                    ObjectAnimator animator = ObjectAnimator
                            .ofFloat(cancelButton, "translationX", 0, 200);
                    set.play(animator);
                    set.setDuration(400);
                    set.start();
                }

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputView
                        .getLayoutParams();
                params.rightMargin = CommonUtils.dpToPx(16f);
                inputView.setLayoutParams(params);
                cancelButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Like setCancelVisible but without animation: the input's left margin is 2dp beside a visible
     * back button and 16dp when the button is gone.
     */
    public void setBackVisible(Boolean backVisible) {
        if (backVisible) {
            if (backButton.getVisibility() == View.GONE) {
                backButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputView
                        .getLayoutParams();
                params.leftMargin = CommonUtils.dpToPx(2.0f);
                inputView.setLayoutParams(params);
            }

        } else {
            if (backButton.getVisibility() == View.VISIBLE) {
                backButton.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputView
                        .getLayoutParams();
                params.leftMargin = CommonUtils.dpToPx(16.0f);
                inputView.setLayoutParams(params);
            }
        }
    }

    /**
     * Sets both visibilities directly, with no animation and no margin change, so the input keeps
     * the margins from the last setCancelVisible or setBackVisible call.
     */
    public void setButtonsVisible(Boolean cancelVisible, Boolean backVisible) {
        if (cancelVisible) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        if (backVisible) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the record list's contents with search results; the four lists pass through in the
     * same order, and the list groups them as type 1, 2, 3, 4.
     */
    public void setRecords(List<String> type3Keywords, List<String> type2Keywords,
                           List<String> type1Keywords, List<String> type4Keywords, String keywordDiff) {
        recordList.setSearchResults(type3Keywords, type2Keywords, type1Keywords, type4Keywords,
                keywordDiff);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_delete://清除按钮
                // Clearing fires the watcher, which hides the record list; the lines after it show
                // the list again and reload history, so this order must stay.
                inputView.setText("");
                deleteButton.setVisibility(View.GONE);
                recordList.setVisibility(View.VISIBLE);
                recordList.loadHistory();
                break;
            case R.id.search_cancel:
                // The label picks the action: the watcher sets the search label while text is
                // present and the cancel label when it is empty; performSearch and onTouch also
                // set cancel.
                if (cancelButton.getText().toString()
                        .equals(getResources().getString(R.string.discovery_search_btn_cancel))) {
                    // Resets freshInput so the next tap slides the list up again. The text is
                    // cleared through the watcher, the list slides away and the keyboard hides
                    // before the listener hears of it.
                    freshInput = true;
                    inputView.setText("");
                    deleteButton.setVisibility(View.GONE);
                    recordList.animateList(false);
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
                    if (searchViewListener != null) {
                        searchViewListener.onCancelled();
                    }
                    setCancelVisible(false);
                } else if (cancelButton.getText().toString()
                        .equals(getResources().getString(R.string.discovery_search_btn_search))) {
                    submitSearch();
                }
                break;
            case R.id.search_back:
                if (searchViewListener != null) {
                    searchViewListener.onBackPressed();
                }
                setCancelVisible(false);
                break;
        }

    }

    private class SearchViewTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Non-empty text shows the clear button and record list, reports the text through
            // onQueryChanged and turns the button into a search button; empty text reverses all
            // three without a callback.
            if (!"".equals(text.toString())) {
                deleteButton.setVisibility(View.VISIBLE);
                recordList.setVisibility(View.VISIBLE);
                if (searchViewListener != null) {
                    searchViewListener.onQueryChanged("" + text);
                }
                cancelButton.setText(R.string.discovery_search_btn_search);
            } else {
                deleteButton.setVisibility(View.GONE);
                recordList.setVisibility(View.GONE);
                cancelButton.setText(R.string.discovery_search_btn_cancel);
            }
        }

        // Check the input for finalization
        @Override
        public void afterTextChanged(Editable editable) {
            // Only non-empty text with no UnderlineSpan anywhere is stored in lastQuery and sent
            // to onTextEdited, so this can fire less often than onQueryChanged.
            if (editable.length() > 0
                    && editable.getSpans(0, editable.length(), UnderlineSpan.class).length == 0) {
                lastQuery = inputView.getText().toString();
                if (searchViewListener != null) {
                    searchViewListener.onTextEdited(lastQuery);
                }
            }
        }
    }

    @Override
    public void onRecordSelected(String record) {
        // setText fires the watcher, which shows the list and sets the search label; the next line
        // hides the list again and performSearch resets the label, so the order must stay. The
        // cursor goes after the last character.
        inputView.setText(record);
        inputView.setSelection(record.length());
        recordList.setVisibility(View.GONE);
        performSearch(record);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Acts on ACTION_UP only; returning false leaves the event unconsumed, so the input still
        // gets its normal focus and cursor handling.
        switch (view.getId()) {
            case R.id.search_input:
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (freshInput) {
                        recordList.animateList(true);
                        freshInput = false;
                    }
                    recordList.setVisibility(View.VISIBLE);
                    setCancelVisible(true);
                    cancelButton.setText(R.string.discovery_search_btn_cancel);
                    // History is reloaded only when the input is empty, so a tap on typed text
                    // keeps whatever the list already shows.
                    if (CommonUtils.isEmpty(inputView.getText().toString())) {
                        recordList.loadHistory();
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void onGlobalLayout() {
        // Runs on every global layout, so the keyboardShown checks turn the ratio test below into
        // one call per open or close; when both sides are equal, nothing changes.
        if (context != null) {
            Rect r = new Rect();
            this.getWindowVisibleDisplayFrame(r);
            int screenHeight = r.height();
            int statusHeight = CommonUtils.getScreenHeight(context);
            int statusBarHeight = CommonUtils.getStatusBarHeight(context);
            // The keyboard counts as open when the visible frame times 1.3 is below the value from
            // CommonUtils.getScreenHeight. E.g. a 1000px frame against 1920: 1300 < 1920, so open.
            // The height passed on is that value minus the status bar, a fixed 44dp and the frame
            // height.
            if (screenHeight * 1.3 < statusHeight && !keyboardShown) {
                keyboardShown = true;
                keyboardHeight = statusHeight - statusBarHeight - CommonUtils.dpToPx(44.0f)
                        - screenHeight;
                onKeyboardShown(keyboardHeight);
            } else if (screenHeight * 1.3 > statusHeight && keyboardShown) {
                keyboardShown = false;
                onKeyboardHidden(keyboardHeight);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers only after a detach; the first attach relies on the registration made in
        // bindListeners, so the listener is not added twice.
        if (layoutListenerDetached) {
            getViewTreeObserver().addOnGlobalLayoutListener(this);
            layoutListenerDetached = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the listener, through the older removeGlobalOnLayoutListener name, before the
        // view leaves its window, and marks it to be re-added on the next attach.
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        layoutListenerDetached = true;
        super.onDetachedFromWindow();
    }

    private void onKeyboardShown(int height) {
        if (recordList != null) {
            recordList.adjustForKeyboard(height);
        }
    }

    private void onKeyboardHidden(int height) {
        if (recordList != null) {
            recordList.restoreHeight(height);
        }
    }
}

/*
 * Runs a bottom comment bar: a text field capped at a configured length with a live counter, an
 * @-mention picker, an emoticon panel and a send button. onCreateView builds the views, reads
 * maxLength and loads animations. It then calls clearState, whose length filter and counter depend
 * on maxLength, before signalling commentCallback.onInitSuccess. Sending checks phone binding,
 * network and non-blank text, then hands the text to CommentBarListener.commentClick; the bar
 * posts nothing itself. The emoticon panel is inflated from a ViewStub on its first toggle, and
 * emoticonVisible together with ImeStateDetector callbacks decides whether it shows when the soft
 * keyboard state changes.
 */
package com.valdazo.tanke.ui.detailpage.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.comment.list.CommentInitListener;
import app.view2.CenteredImageSpan;
import toast.ToastUtils;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.PageActions;
import app.util.StringUtils;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonEntity;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonKeyboard;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeStateDetector;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeUtils;
import com.valdazo.tanke.ui.mypage.MyAttentionActivity;
import com.valdazo.tanke.widget.HappyImageButton;

import java.lang.reflect.Method;

public class FgmCommentBar extends FgmFather implements
        View.OnFocusChangeListener,
        Animation.AnimationListener,
        EmoticonKeyboard.OnEmoticonClickListener,
        ImeUtils.HeightChangeHandler,
        ImeUtils.ImeStateListener {

    public HappyImageButton atButton;
    public HappyImageButton emoticonButton;
    public EditText editText;
    public TextView sendButton;
    public TextView countView;
    /**
     * Marks the @-picker launch so onActivityResult can recognise its result.
     */
    public int requestCode = 101;
    public String replyToId = "";
    public String presetText = "";
    public ConstraintLayout rootLayout;
    public View divider;

    public Animation inAnimation, outAnimation;
    /**
     * Read from config key "articleCommentMax" with default 500; must be set before clearState
     * installs the filter and counter.
     */
    public int maxLength;
    /**
     * Receives the text to send; without it the send button does nothing after validation.
     */
    public CommentBarListener listener;

    /**
     * Created on the first idle pass after createView, so it is null briefly and every use checks
     * for that.
     */
    public ImeStateDetector emoticonPanel;
    public EmoticonKeyboard emoticonKeyboard;
    /**
     * Captured in onPause from the detector so that onResume can reopen the keyboard.
     */
    public boolean keyboardWasVisible;
    /**
     * The panel state chosen by the emoticon button; onImeStateChanged consults it when restoring
     * the panel.
     */
    public boolean emoticonVisible;

    public CommentInitListener commentCallback = null;//这个回调用来告诉外部这个回复框架已经初始化完毕

    public FgmCommentBar() {

    }

    @SuppressLint("ValidFragment")
    public FgmCommentBar(CommentInitListener commentCallback) {
        this.commentCallback = commentCallback;
    }

    public void hideKeyboard() {
        if (activity != null) {
            CommonUtils.hideSoftInput(activity);
        }
    }

    /**
     * Replaces the whole field content with text, so any typed text is lost.
     */
    public void setReplyTarget(String text, String id) {
        replyToId = id;
        presetText = text;
        refreshText();
    }

    /**
     * Wires the buttons, the length filter and the counter watcher. It runs once from
     * onCreateView; another call would add a second TextWatcher.
     */
    @Override
    public void clearState() {

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });

        atButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mentionUser();
            }
        });

        emoticonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEmoticonKeyboard();
            }
        });

        // Blocks input past maxLength as it is typed or pasted.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        editText.setOnFocusChangeListener(this);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Second guard: with maxLength 500 and 503 characters, only the first 500 are
                // kept. The clear and append re-enter this watcher, which then finds the length in
                // range and only updates the counter.
                int len = s.length();
                if (len > maxLength) {
                    String text = s.toString();
                    text = text.substring(0, maxLength);
                    s.clear();
                    s.append(text);
                    len = s.length();
                }

                // The counter shows the current length against maxLength through a string
                // resource.
                countView.setText(CommonUtils.getStringFormat(
                        R.string.detail_page_count_placeholder, len, maxLength));
            }
        });
    }

    @Override
    public void initListeners() {
    }

    public void setCommentCallback(CommentInitListener commentCallback) {
        this.commentCallback = commentCallback;
    }

    public void setCommentBarListener(CommentBarListener listener) {
        this.listener = listener;
    }

    /**
     * Logged-in users get the @ picker: commentCallback hears sendInfo(true), the keyboard is
     * hidden and MyAttentionActivity opens in @ mode for a result. Users who are not logged in are
     * sent to login.
     */
    public final void mentionUser() {
        if (UserInfo.getInstance().isLogin()) {
            if (commentCallback != null) {
                commentCallback.sendInfo(true);
            }
            if (getActivity() != null) {
                CommonUtils.hideSoftInput(getActivity());
            }
            Intent i = new Intent();
            i.putExtra("isFromMyPageAttention", false);
            i.putExtra("isFromMyPageFrans", false);
            i.putExtra("isFromAt", true);
            i.setClass(getActivity(), MyAttentionActivity.class);
            startActivityForResult(i, requestCode);
        } else {
            showLoginPrompt();
        }
    }

    private void showLoginPrompt() {
        Navigator.openLoginOrOneTap(getActivity());
    }

    public void showKeyboard() {
        if (activity != null && editText != null) {
            CommonUtils.focusAndShowKeyboard(activity, editText);
        }
    }

    @Override
    public void showMessage(String content) {

    }

    @Override
    public void showError(String content) {

    }

    @Override
    public void showEmpty() {

    }

    public final void sendComment() {

        // Returns with no message from this method when the phone-binding check fails.
        if (!PageActions.checkBindPhone(activity, true)) {
            return;
        } else if (!((ActivityBase) getActivity()).enabledNetwork()
                && !((ActivityBase) getActivity()).enabledWifi()) {
            ToastUtils.showWarning(getActivity(),
                    getActivity().getResources().getString(
                            R.string.tip_network_not_connected), ToastUtils.ToastType.Clear);
            return;
        }

        String content = null;
        if (editText != null) {
            content = editText.getText().toString();
        } else {
            content = "";
        }
        // Whitespace-only text counts as blank, and the field is not cleared after a send from
        // here.
        if (StringUtils.isBlank(content)) {
            ToastUtils
                    .showWarning(getActivity(),
                            getActivity().getResources().getString(
                                    R.string.detail_commentbar_content_empty), ToastUtils.ToastType.Clear);
        } else {
            if (listener != null) {
                // The keyboard is hidden only when a listener takes the text.
                hideKeyboard();
                listener.commentClick(content);
            }
        }
    }

    private void readMaxLength() {
        maxLength = CommonUtils
                .getConfigInt(activity, "articleCommentMax", 500);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.comment_bar, container, false);
        sendButton = findView(v, R.id.tv_publish);
        atButton = findView(v, R.id.btn_bottom_bar_atail);
        emoticonButton = findView(v, R.id.btn_bottom_bar_emoji);
        editText = findView(v, R.id.et_comment_bar);
        countView = findView(v, R.id.tv_comment_bar_word_count);
        // Defers detector creation until the main queue goes idle.
        createEmoticonPanelLater(v);
        return v;
    }

    //当前UI初始化结束之后，在这里做一些事情
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Order matters: the views must exist before clearState wires them, and readMaxLength must
        // run first so that the filter and counter get the configured limit.
        View view = createView(inflater, container);
        readMaxLength();
        loadAnimations();
        clearState();
        if (commentCallback != null) {
            commentCallback.onInitSuccess();
        }
        return view;
    }

    /**
     * Returns "" rather than null when the field does not exist yet.
     */
    public String getInputText() {
        String text = "";
        if (editText != null) {
            text = editText.getText().toString();
        }
        return text;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result from this bar's own @ picker. Any result from the picker,
        // cancelled or not, sends sendInfo(false).
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            // A chosen name is appended after the current text with a trailing space, so "hi" and
            // "ann" give "hi@ann ".
            if (data.hasExtra("atailName")) {
                String name = data.getStringExtra("atailName");

                if (!CommonUtils.isEmpty(name) && editText != null) {
                    name = String.format("%s@%s ", editText.getText()
                            .toString(), name);
                    editText.setText(name);
                }
            }

            // Refocusing waits 200 ms before showing the keyboard and moving the cursor to the
            // end; the activity and field are re-checked when the task runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && editText != null) {
                        CommonUtils.focusAndShowKeyboard(getActivity(), editText);
                        editText.setSelection(editText.getText().length());
                    }
                }
            }, 200);
        }

        if (requestCode == this.requestCode && commentCallback != null) {
            commentCallback.sendInfo(false);
        }
    }

    public final void loadAnimations() {
        // Both animations report to this fragment, whose animation callbacks only log.
        inAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.detail_commentbar_in);
        outAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.detail_commentbar_out);

        inAnimation.setAnimationListener(this);
        outAnimation.setAnimationListener(this);
    }

    /**
     * Valid only after toggleEmoticonKeyboard has inflated the panel; before that,
     * emoticonKeyboard is null.
     */
    public boolean isEmoticonVisible() {
        return emoticonKeyboard.getVisibility() == View.VISIBLE;
    }

    public void refreshText() {
        if (editText != null) {
            editText.setText(presetText);
        }
    }

    @Override
    public void refresh() {

    }

    /**
     * Each view is null-checked, so calling this before the views exist just skips them.
     */
    public void applyTheme() {
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ThemeManager.bgReplayBarColor);
        }

        if (editText != null) {
            editText.setBackgroundColor(ThemeManager.underBgGray);
        }

        if (editText != null) {
            editText.setTextColor(ThemeManager.textBlack);
        }

        if (countView != null) {
            countView.setTextColor(ThemeManager.subTextLightGray);
        }

        if (sendButton != null) {
            sendButton.setTextColor(ThemeManager.darkGreen);
        }

        if (divider != null) {
            divider.setBackgroundColor(ThemeManager.dividingLine);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        AppLog.info("1", "onAnimationStart animation:" + animation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AppLog.info("1", "onAnimationEnd animation:" + animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        AppLog.info("1", "onAnimationRepeat animation:" + animation);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            AppLog.errorWithCaller("获得焦点");
        } else {
            AppLog.errorWithCaller("失去焦点");
        }
    }

    /**
     * commentClick receives the raw text from sendComment. The other two are driven by
     * CommentSubmitter's results, with code 0 for failures that lack a server code.
     */
    public interface CommentBarListener {

        void commentClick(String content);

        void commentBarCommentOnSuccess(CommentDataModel commentDataModel);

        void commentBarCommentOnError(int code, String msg);
    }


    //----------------------------------------------------------表情面板  start----------------------------------------------------------

    public final void toggleEmoticonKeyboard() {
        // The first toggle inflates the ViewStub and registers this fragment for emoticon clicks;
        // getView() must already be non-null.
        if (emoticonKeyboard == null) {
            ViewStub stub = ((ViewStub) findView(getView(), R.id.vs_emoticon));
            emoticonKeyboard = (EmoticonKeyboard) stub.inflate();
            emoticonKeyboard.setListener(this);
        }

        // Panel and soft keyboard are swapped: closing the panel shows the keyboard, opening it
        // hides the keyboard, and emoticonVisible records the new choice.
        if (emoticonVisible) {
            // 显示键盘
            emoticonVisible = false;
            emoticonKeyboard.setVisibility(View.GONE); // 隐藏
            CommonUtils.showKeyboard(getContext());
        } else {
            // 隐藏键盘
            emoticonVisible = true;
            emoticonKeyboard.setVisibility(View.VISIBLE); // 显示
            CommonUtils.hideSoftInput(getContext());
        }
    }

    private void createEmoticonPanelLater(View view) {
        // Returning false removes the idle handler after its single run.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                emoticonPanel = new ImeStateDetector(getActivity());
                emoticonPanel.addListener(FgmCommentBar.this);
                return false;
            }
        });
    }

    @Override
    public boolean onDisplayHeightChanged(int height) {
        // Returns true only when the height was forwarded to the detector.
        if (emoticonPanel != null) {
            emoticonPanel.onDisplayHeightChanged(height);
            return true;
        }
        return false;
    }

    @Override
    public void onImeStateChanged(int state, int code) {
        Log.d("IME", "onImeStateChanged IMoPEN = " + state);
        if (emoticonKeyboard == null) {
            return;
        }
        // State 2 shows or hides the panel according to emoticonVisible; state 1 always hides it;
        // other states change nothing.
        switch (state) {
            case 2:
                if (emoticonVisible) {
                    emoticonKeyboard.setVisibility(View.VISIBLE);
                } else {
                    emoticonKeyboard.setVisibility(View.GONE);
                }
                break;
            case 1:
                emoticonKeyboard.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the detector so it stops calling back into a destroyed fragment.
        if (emoticonPanel != null) {
            emoticonPanel.removeListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // False when the detector has not been created yet.
        keyboardWasVisible = emoticonPanel != null && emoticonPanel.isImeVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (keyboardWasVisible) {
            // The keyboard is reopened on the next idle pass, after pending resume work has been
            // handled.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    ImeUtils.showSoftInput(getContext(), editText);
                    return false;
                }
            });
        }
    }

    @Override
    public void onEmoticonClicked(EmoticonEntity emoticon, boolean isDelete) {
        if (isDelete) {
            // Delete is a simulated DEL key press, so the field removes text as a hardware
            // backspace would.
            KeyEvent deleteKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            editText.onKeyDown(KeyEvent.KEYCODE_DEL, deleteKeyEvent);
        } else {
            String emojiText = emoticon.getNameContent();
            int cursorPosition = editText.getSelectionStart();

            // The emoticon's name text is inserted at the cursor, then an image span is laid over
            // exactly those characters. With the cursor at 3 and a 6-character name, the span
            // covers 3 to 9 and the cursor ends at 9. setText rebuilds the field, which runs the
            // length watcher again.
            editText.getText().insert(cursorPosition, emojiText);

            SpannableString spannableString = new SpannableString(editText.getText());
            spannableString.setSpan(new CenteredImageSpan(getContext(), emoticon.getResId()),
                    cursorPosition,
                    cursorPosition + emojiText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            editText.setText(spannableString);
            editText.setSelection(cursorPosition + emojiText.length());
        }
    }

    /**
     * Tries two EditText method names by reflection, each in its own try, passing !shown, so
     * shown=true calls them with false. A missing method only prints its stack trace.
     */
    public void setSoftInputShown(boolean shown) {
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(shown);
            method.invoke(editText, !shown);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Method method = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
            method.setAccessible(shown);
            method.invoke(editText, !shown);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //----------------------------------------------------------表情面板  end----------------------------------------------------------
}

/*
 * A comment input widget that inflates its own layout, binds views with ButterKnife and combines
 * an EditText with a word counter, a publish button, an optional forward checkbox, a lazily
 * inflated emoticon keyboard and @-mention insertion. Callers set options through the chaining
 * setters and then call attach, which applies those options to the views and schedules creation of
 * an ImeStateDetector once the main looper is idle. Keyboard and emoticon panel visibility are
 * coordinated through the shared emoticonShown flag, toggleEmoticonPanel and onImeStateChanged,
 * and an OnEmoticonVisibilityListener is told of changes. Publishing trims the text, turns
 * mentions stored in atUserMap into links and hands the result and the forward flag to an
 * OnSubmitListener.
 */
package com.valdazo.tanke.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.comment.CommentBar;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonEntity;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonKeyboard;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeStateDetector;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeUtils;
import com.valdazo.tanke.ui.mypage.MyAttentionActivity;

import app.model2.EventTracker;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.view2.CenteredImageSpan;

import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

/**
 * Serves as both the emoticon keyboard's click listener and the IME state listener, so
 * EmoticonKeyboard and ImeStateDetector call back into this view.
 */
public class CommentLayout extends FrameLayout implements EmoticonKeyboard.OnEmoticonClickListener, ImeUtils.ImeStateListener {
    @BindView(R.id.ll_comment_forward)
    LinearLayout llCommentForward;
    @BindView(R.id.tv_comment_word_count_for_forward)
    TextView tvWordCountForForward;
    @BindView(R.id.checkbox_forward)
    CheckBox checkBoxForward;
    @BindView(R.id.tv_comment_forward)
    TextView tvCommentForward;
    @BindView(R.id.tv_comment_word_count)
    TextView tvCommentWordCount;
    @BindView(R.id.tv_comment_publish)
    TextView tvCommentPublish;

    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.v_comment_bar_divider)
    View vCommentBarDivider;
    /**
     * The emoticon panel layout stays uninflated until the first emoji-button press inflates it in
     * toggleEmoticonPanel.
     */
    @BindView(R.id.vs_comment_bar_emoticon)
    ViewStub vsCommentBarEmoticon;
    @BindView(R.id.btn_comment_emoji)
    HappyImageButton btnCommentEmoji;
    @BindView(R.id.btn_comment_at)
    HappyImageButton btnCommentAt;
    @BindView(R.id.rl_comment_bar)
    RelativeLayout rlCommentBar;


    @BindView(R.id.ll_origin_content)
    LinearLayout llOriginContent;
    @BindView(R.id.tv_origin_content)
    TextView tvOriginContent;
    @BindView(R.id.origin_content_arrow)
    View originContentArrow;
    @BindView(R.id.ll_comment_layout)
    LinearLayout llCommentLayout;
    @BindView(R.id.ll_comment_layout_root)
    LinearLayout llCommentLayoutRoot;
    @BindView(R.id.ll_comment_edit)
    LinearLayout llCommentEdit;

    /**
     * Null until toggleEmoticonPanel inflates the stub; code that touches it either checks for
     * null or relies on emoticonShown, which only becomes true once the panel exists.
     */
    public RelativeLayout emoticonPanel;
    public LinearLayout llEmoticonDelete;

    /**
     * Mirrors the forward checkbox through its change listener and is sent with each submit.
     */
    public boolean forwardChecked;
    /**
     * Read by applyPageState to choose which word counter is shown and whether the forward row
     * appears; it only takes effect when attach runs.
     */
    public boolean isForward;
    /**
     * Character limit from the config key articleCommentMax, 500 when unset; the text watcher
     * truncates input to this length.
     */
    public int maxCount;
    /**
     * True whenever the text is non-empty; recomputed on every edit and copied to the publish
     * button's enabled state.
     */
    public boolean canPublish;
    public EmoticonKeyboard emoticonKeyboard;
    public OnEmoticonVisibilityListener keyboardListener;
    public OnSubmitListener submitListener;
    public Context context;
    public String pageType;
    public String hint;
    public String originContent;
    public String initialText;
    public Map<String, Integer> atUserMap;

    public Activity activity;
    /**
     * Created on the first idle pass after setup, so it is null for a short time after attach;
     * every method that uses it checks for null first.
     */
    public ImeStateDetector emoticonHelper;
    /**
     * True while the emoticon panel is requested instead of the soft keyboard; it drives the emoji
     * button icon and what onImeStateChanged shows.
     */
    public boolean emoticonShown;
    /**
     * Snapshot taken by refreshKeyboardState and consumed by restoreKeyboardFocus.
     */
    public boolean needRestoreKeyboard;

    /**
     * All three constructors funnel into init, so inflation, binding and listeners are set up the
     * same way however the view is created.
     */
    public CommentLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CommentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public CommentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void hideKeyboard() {
        ImeUtils.hideSoftInput(context, etComment);
    }

    /**
     * The enabled state follows canPublish, which the text watcher sets just before calling this.
     */
    private void updatePublishButton() {
        if (tvCommentPublish != null) {
            tvCommentPublish.setEnabled(canPublish);
        }
    }

    /**
     * Backspace for the emoticon panel's delete area: removes one character before the cursor, or
     * the whole image span that ends at the cursor.
     */
    private void deleteBeforeCursor() {
        // With a selection, only the text just before the selection start is affected; the
        // selected text stays.
        int pos = etComment.getSelectionStart();
        Editable editable = etComment.getText();
        if (editable.length() == 0 || pos <= 0) {
            // Nothing to delete on empty text or at the start, otherwise delete
            // will throw an IndexOutOfBounds exception.
            return;
        }

        // use spans to delete CenteredImageSpan as a unit
        CenteredImageSpan[] spans = editable.getSpans(pos - 1, pos, CenteredImageSpan.class);
        if (spans == null || spans.length == 0) {
            editable.delete(pos - 1, pos);
        } else {
            // Example: "ab" followed by a 7-character emoticon code spanning 2..9, cursor at 9.
            // getSpans(8, 9) finds the span, its start is 2, and delete(2, 9) removes the whole
            // code. Without a span, only index 8 is removed.
            int start = editable.getSpanStart(spans[0]);
            editable.delete(start, pos);
        }
    }

    /**
     * Switches between the emoticon panel and the soft keyboard. Does nothing until setup's idle
     * handler has created emoticonHelper.
     */
    private void toggleEmoticonPanel() {
        if (emoticonHelper == null) return;
        // The first call inflates the ViewStub, keeps the panel hidden, and wires keyboard clicks
        // to onEmoticonClicked and the delete area to deleteBeforeCursor.
        if (emoticonPanel == null) {
            emoticonPanel = (RelativeLayout) vsCommentBarEmoticon.inflate();
            emoticonPanel.setVisibility(View.GONE);
            emoticonPanel.setBackgroundColor(ThemeManager.colorFFto66);
            emoticonKeyboard = emoticonPanel.findViewById(R.id.ek_keyboard);
            emoticonKeyboard.setListener(this);
            llEmoticonDelete = emoticonPanel.findViewById(R.id.ll_delete);
            llEmoticonDelete.setBackgroundColor(Color.parseColor("#ededed"));
            llEmoticonDelete.setBackgroundColor(ContentTextHelper.getSurfaceColor());
            llEmoticonDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteBeforeCursor();
                }
            });
        }

        // Closing: the flag and icon change first, and the keyboard is shown only if it is not
        // already up. This branch does not hide the panel itself; the state 1 case in
        // onImeStateChanged does that.
        if (emoticonShown) {
            emoticonShown = false;
            btnCommentEmoji.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_biaoqingrukou_no_night : R.drawable.icon_biaoqingrukou_no);
            if (!emoticonHelper.isImeVisible()) {
                ImeUtils.showSoftInput(context, etComment);
                updateOriginVisibility(!TextUtils.isEmpty(originContent));
            }
        } else {
            // Logs a sticker-button analytics event each time the panel is opened.
            EventTracker.logEventWithParams("stickers", new HashMap<String, String>() {{
                put("FunctionName", "点击次数");
            }
            });
            emoticonShown = true;
            btnCommentEmoji.setImageResource(R.drawable.icon_biaoqingrukou_yes);

            // With the keyboard down, the panel can be shown at once. With it up, the keyboard is
            // hidden first, and the state 2 case in onImeStateChanged shows the panel because
            // emoticonShown is already true.
            if (!emoticonHelper.isImeVisible()) {
                emoticonPanel.setVisibility(View.VISIBLE);
                if (keyboardListener != null) {
                    keyboardListener.onEmoticonVisibilityChanged(true);
                }
                updateOriginVisibility(!TextUtils.isEmpty(originContent));
            } else {
                ImeUtils.hideSoftInput(context, etComment);
                updateOriginVisibility(false);
            }
        }
    }


    /**
     * Inflates and binds the layout, applies theme colors, loads the character limit and sets both
     * counters to 0 of maxCount, then installs the text and checkbox listeners.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.comment_layout, null);
        // Binding must come before applyTheme and the listener setup below, since they all use the
        // bound views.
        ButterKnife.bind(this, view);
        addView(view);
        this.applyTheme();
        maxCount = CommonUtils.getConfigInt(this.context, "articleCommentMax", 500);
        tvCommentWordCount.setText(
                CommonUtils.getStringFormat(R.string.detail_page_count_placeholder, 0, maxCount)
        );
        tvWordCountForForward.setText(
                CommonUtils.getStringFormat(R.string.detail_page_count_placeholder, 0, maxCount)
        );
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit, including the setText calls made by mention and emoticon
            // insertion and by clearInput.
            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                canPublish = length > 0;
                updatePublishButton();

                // Text that is too long is cut to its first maxCount characters. clear and append
                // re-enter this watcher, but the second pass is within the limit and stops there.
                // Example: with maxCount 500, a 520-character paste leaves 500 and the counter
                // reads 500 of 500.
                if (length > maxCount) {
                    String inputStr = editable.toString().substring(0, maxCount);
                    editable.clear();
                    editable.append(inputStr);
                    length = editable.length();
                }
                // Both counters are kept current, so whichever one applyPageState made visible is
                // correct.
                tvCommentWordCount.setText(
                        CommonUtils.getStringFormat(R.string.detail_page_count_placeholder,
                                length,
                                maxCount
                        )
                );
                tvWordCountForForward.setText(
                        CommonUtils.getStringFormat(R.string.detail_page_count_placeholder,
                                length,
                                maxCount
                        )
                );
            }
        });

        // Keeps forwardChecked in sync with the checkbox; checking it also shows a toast.
        checkBoxForward.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                forwardChecked = isChecked;
                if (forwardChecked) {
                    CommonUtils.showShortToast("转发到故事圈");
                }
            }
        });
    }

    /**
     * Applies the values gathered by the chaining setters, so attach must come after them. Later
     * setter calls do not reach the views until attach runs again.
     */
    private void applyPageState() {
        if (isForward) {
            llCommentForward.setVisibility(View.VISIBLE);
            tvCommentWordCount.setVisibility(View.GONE);
            tvWordCountForForward.setVisibility(View.VISIBLE);
        } else {
            llCommentForward.setVisibility(View.GONE);
            tvCommentWordCount.setVisibility(View.VISIBLE);
            tvWordCountForForward.setVisibility(View.GONE);
        }

        // Origin text is set only when a hint was given; with no hint, tvOriginContent keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(hint)) {

            etComment.setHint(hint);

            // When the hint equals the pc_publish_tips string, the origin content is placed inside
            // the pc_origin_content format. Otherwise it is shown as the built link text alone.
            if (hint.equals(context.getString(R.string.pc_publish_tips))) {
                tvOriginContent
                        .setText(String.format(context.getString(R.string.pc_origin_content), ContentTextHelper.buildHtmlLinkText(originContent, null)));
            } else {
                tvOriginContent.setText(ContentTextHelper.buildHtmlLinkText(originContent, null));
            }
        }
        // Initial text goes in with the cursor at its end. This also runs the text watcher, so the
        // counters and publish state match it.
        if (!TextUtils.isEmpty(initialText)) {
            etComment.setText(initialText);
            etComment.setSelection(initialText.length());
        }
        // Only the commentDetail page type starts with the origin block hidden on a translucent
        // background; updateOriginVisibility later shows or hides it for that page type alone.
        if (TextUtils.equals("commentDetail", pageType)) {
            llOriginContent.setBackgroundColor(Color.parseColor("#80000000"));
            llOriginContent.setVisibility(GONE);
        } else {
            llOriginContent.setBackgroundColor(Color.TRANSPARENT);
            llOriginContent.setVisibility(VISIBLE);
        }


    }

    /**
     * Reads ThemeManager.isNightTheme and the ContentTextHelper colors at call time, so calling it
     * again repaints the views for whatever theme is current.
     */
    public void applyTheme() {
        tvOriginContent.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvOriginContent.setBackground(ContentTextHelper.createRoundedDrawable(ContentTextHelper.getTitleColor(), 6f));
        originContentArrow.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.arrow_33 : R.drawable.arrow_ff);
        tvCommentPublish.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.selector_button_bg_night : R.drawable.selector_button_bg);
        tvCommentPublish.setTextColor(getResources().getColorStateList(ThemeManager.isNightTheme ? R.color.selector_forward_publish_night : R.color.selector_forward_publish));
        llCommentLayout.setBackgroundColor(ContentTextHelper.getInputBgColor());
        // This background is replaced by applyPageState when attach runs.
        llOriginContent.setBackgroundColor(Color.parseColor("#80000000"));
        llCommentLayoutRoot.setBackgroundColor(Color.TRANSPARENT);

        if (etComment == null) {
            return;
        }
        llCommentEdit.setBackground(ContentTextHelper.createRoundedDrawable(ContentTextHelper.getCardBgColor(), 2f));
        etComment.setTextColor(ContentTextHelper.getSecondaryTextColor());
        etComment.setHintTextColor(ContentTextHelper.getMinorTextColor());
        checkBoxForward.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.checkbox_forward_bg_night :
                R.drawable.checkbox_forward_bg);
        tvCommentForward.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvCommentWordCount.setTextColor(ContentTextHelper.getMinorTextColor());
        tvWordCountForForward.setTextColor(ContentTextHelper.getMinorTextColor());
        vCommentBarDivider.setBackgroundColor(ThemeManager.dividingLine);
        // The panel is recolored here only if it already exists; a panel inflated later gets its
        // color in toggleEmoticonPanel.
        if (emoticonPanel != null) {
            emoticonPanel.setBackgroundColor(ThemeManager.colorFFto66);
        }
        if (btnCommentEmoji != null) {
            btnCommentEmoji.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_biaoqingrukou_no_night : R.drawable.icon_biaoqingrukou_no);
        }
        if (btnCommentAt != null) {
            btnCommentAt.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_pinglun_aite_night : R.drawable.icon_pinglun_aite);
        }
    }

    /**
     * Only stored; applyPageState writes it to the EditText during attach.
     */
    public CommentLayout setInitialText(String initialText) {
        this.initialText = initialText;
        return this;
    }

    public CommentLayout self() {
        return this;
    }

    /**
     * Supplies the origin block's text and, when non-empty, lets the visibility updates show that
     * block.
     */
    public CommentLayout setOriginContent(String originContent) {
        this.originContent = originContent;
        return this;
    }

    /**
     * A non-empty hint also makes applyPageState set the origin text.
     */
    public CommentLayout setHint(String hint) {
        this.hint = hint;
        return this;
    }

    /**
     * Defers ImeStateDetector creation until the main queue is idle; returning false removes the
     * idle handler, so it runs once. It uses the activity field, which attach sets before calling
     * this.
     */
    public void setup() {
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                CommentLayout.this.emoticonHelper = new ImeStateDetector(activity);
                emoticonHelper.addListener(CommentLayout.this);
                return false;
            }
        });
        // Hides the keyboard at once, so the widget starts closed.
        hideKeyboard();

    }


    public CommentLayout setVisibilityListener(OnEmoticonVisibilityListener listener) {
        keyboardListener = listener;
        return this;
    }

    public CommentLayout setSendListener(OnSubmitListener listener) {
        submitListener = listener;
        return this;
    }

    /**
     * Takes effect on the next attach, through applyPageState.
     */
    public CommentLayout setForward(boolean forward) {
        isForward = forward;
        return this;
    }

    /**
     * Does nothing for any page type other than commentDetail, so elsewhere the origin block keeps
     * the visibility applyPageState gave it.
     */
    public final void updateOriginVisibility(boolean visible) {
        if (TextUtils.equals("commentDetail", pageType)) {
            llOriginContent.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Returns the raw text, untrimmed and without mention links; publish builds the submitted
     * form.
     */
    public String getContent() {
        return etComment.getText().toString();
    }

    public EditText getEditText() {
        return etComment;
    }

    public void insertAtNameFromIntent(Intent intent) {
        int selIndex = etComment.getSelectionStart();
        if (intent.hasExtra("atailName")) {
            String atName = intent.getStringExtra("atailName");
            if (!CommonUtils.isEmpty(atName)) {
                String content = String.format("@%s ", atName);
                Editable editable = etComment.getText();
                // The text is inserted into the live Editable first, then copied into a
                // SpannableString so the new color span sits on top of the existing spans. setText
                // replaces the text, and the cursor moves past the mention. Example: cursor 4 and
                // name Ann give "@Ann " over 4..9, with the cursor at 9.
                editable.insert(selIndex, content);
                SpannableString spannableString = new SpannableString(editable);
                spannableString
                        .setSpan(new ForegroundColorSpan(Color.parseColor("#4169ce")),
                                selIndex, selIndex + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                etComment.setText(spannableString);
                etComment.setSelection(selIndex + content.length());
            }
        }

    }

    /**
     * Same insertion as insertAtNameFromIntent, but it also requires a positive atUserId extra; a
     * missing id reads as 0 and is rejected.
     */
    public void insertAtUserFromIntent(Intent intent) {
        int selIndex = etComment.getSelectionStart();
        if (intent.hasExtra("atailName") && intent.hasExtra("atUserId")) {
            String atName = intent.getStringExtra("atailName");
            int atUserId = intent.getIntExtra("atUserId", 0);
            if (CommonUtils.isEmpty(atName) || atUserId <= 0) {
                return;
            }

            if (atUserMap == null) {
                atUserMap = new HashMap<>();
            }
            String content = String.format("@%s ", atName);
            Editable editable = etComment.getText();
            editable.insert(selIndex, content);
            SpannableString spannableString = new SpannableString(editable);
            spannableString
                    .setSpan(new ForegroundColorSpan(Color.parseColor("#4169ce")),
                            selIndex, selIndex + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            etComment.setText(spannableString);
            etComment.setSelection(selIndex + content.length());
            // The key is "@name" without the trailing space, and this map is what publish passes
            // to ContentTextHelper.linkMentions.
            atUserMap.put(content.trim(), atUserId);
        }

    }


    public void showKeyboard() {
        ImeUtils.showSoftInput(context, etComment);
    }

    /**
     * Setting empty text fires the watcher, which disables publish and resets both counters to
     * zero.
     */
    public CommentLayout clearInput() {
        TextView etComment = this.etComment;
        if (etComment != null) {
            etComment.setText("");
        }
        return this;
    }

    public CommentLayout setPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }


    /**
     * The delete entry sends a DEL key event, so the EditText handles it like a hardware
     * backspace. Other entries insert their name text and cover it with an image span.
     */
    @Override
    public void onEmoticonClicked(EmoticonEntity entity, boolean isDeleteBtn) {
        if (isDeleteBtn) {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            etComment.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        } else {
            String content = entity.getNameContent();
            Editable editable = etComment.getText();
            int selIndex = etComment.getSelectionStart();
            // Local drawable resource: the image span is built at once over the name text inserted
            // at the cursor.
            if (entity.getResId() != 0) {
                editable.insert(selIndex, content);
                SpannableString spannableString = new SpannableString(editable);
                CenteredImageSpan centeredImageSpan = new CenteredImageSpan(getContext(),
                        entity.getResId());
                spannableString
                        .setSpan(centeredImageSpan, selIndex, selIndex + content.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                etComment.setText(spannableString);
                etComment.setSelection(selIndex + content.length());
            } else {
                // Remote image: nothing is inserted until Glide delivers the bitmap. An entry with
                // neither a resource id nor a url inserts nothing.
                String url = entity.getUrl();
                if (url != null) {
                    // The insertion point is the cursor position when the image arrives,
                    // read in the asynchronous callback.
                    Glide.with(getContext())
                            .asBitmap()
                            .load(url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    Drawable d = new BitmapDrawable(getContext().getResources(), resource);
                                    // The bounds fix the drawn size at a 22dp square whatever the
                                    // bitmap's own size.
                                    d.setBounds(0, 0, CommonUtils.dpToPx(22.0F), CommonUtils.dpToPx(22.0F));
                                    CenteredImageSpan centeredImageSpan = new CenteredImageSpan(d);
                                    Editable current = etComment.getText();
                                    int pos = etComment.getSelectionStart();
                                    current.insert(pos, content);
                                    SpannableString spannableString = new SpannableString(current);
                                    spannableString
                                            .setSpan(centeredImageSpan, pos, pos + content.length(),
                                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    etComment.setText(spannableString);
                                    etComment.setSelection(pos + content.length());
                                }
                            });

                }
            }
        }
    }

    /**
     * Reacts to detector state changes, and state 3 is ignored. Before the panel exists, only the
     * listener and the origin block are updated, and the listener is told true only for state 1.
     */
    @Override
    public void onImeStateChanged(int newState, int prevState) {
        if (newState == 3) {
            return;
        }
        if (emoticonPanel == null) {
            if (keyboardListener != null) {
                keyboardListener.onEmoticonVisibilityChanged(newState == 1);
            }
            if (newState == 1 && !TextUtils.isEmpty(originContent)) {
                updateOriginVisibility(true);
            } else {
                updateOriginVisibility(false);
            }
            return;
        }
        Log.d("IME", "onImeStateChanged IMoPEN = " + newState);
        // Once the panel exists, state 1 always clears emoticonShown and hides the panel. State 2
        // shows or hides the panel according to emoticonShown, which toggleEmoticonPanel sets
        // before hiding the keyboard. Any other state changes nothing.
        switch (newState) {
            case 1:
                emoticonShown = false;
                btnCommentEmoji.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_biaoqingrukou_no_night : R.drawable.icon_biaoqingrukou_no);
                emoticonPanel.setVisibility(View.GONE);
                if (keyboardListener != null) {
                    keyboardListener.onEmoticonVisibilityChanged(true);
                }
                updateOriginVisibility(!TextUtils.isEmpty(originContent));
                break;
            case 2:
                if (emoticonShown) {
                    btnCommentEmoji.setImageResource(R.drawable.icon_biaoqingrukou_yes);
                    emoticonPanel.setVisibility(View.VISIBLE);
                    updateOriginVisibility(!TextUtils.isEmpty(originContent));
                    if (keyboardListener != null) {
                        keyboardListener.onEmoticonVisibilityChanged(true);
                    }
                } else {
                    btnCommentEmoji.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_biaoqingrukou_no_night : R.drawable.icon_biaoqingrukou_no);
                    emoticonPanel.setVisibility(View.GONE);
                    updateOriginVisibility(false);
                    if (keyboardListener != null) {
                        keyboardListener.onEmoticonVisibilityChanged(false);
                    }
                }
                break;
        }

    }

    /**
     * Hides the keyboard and the origin block and closes the panel if it was open. emoticonPanel
     * is non-null here because emoticonShown only becomes true after the panel is inflated.
     */
    public void reset() {
        updateOriginVisibility(false);
        ImeUtils.hideSoftInput(context, etComment);
        if (emoticonShown) {
            btnCommentEmoji.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_biaoqingrukou_no_night : R.drawable.icon_biaoqingrukou_no);
            emoticonPanel.setVisibility(View.GONE);
            emoticonShown = false;
        }
    }

    /**
     * Removes this view from emoticonHelper's listeners. The helper itself is kept, so
     * onKeyboardHeightChanged still forwards to it.
     */
    public void attachHelper() {
        if (emoticonHelper != null) {
            emoticonHelper.removeListener(this);
        }
    }

    /**
     * Forwards the height to the detector; returns false while the detector has not been created,
     * so the caller knows the value was not consumed.
     */
    public boolean onKeyboardHeightChanged(int height) {
        if (emoticonHelper != null) {
            emoticonHelper.onDisplayHeightChanged(height);
            return true;
        }
        return false;
    }

    /**
     * ButterKnife routes clicks on these four views here. The forward label toggles the checkbox,
     * so the checkbox listener updates forwardChecked.
     */
    @OnClick({R.id.tv_comment_publish, R.id.tv_comment_forward, R.id.btn_comment_emoji, R.id.btn_comment_at})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_publish:
                publish();
                break;
            case R.id.tv_comment_forward:
                checkBoxForward.setChecked(!forwardChecked);
                break;
            case R.id.btn_comment_emoji:
                toggleEmoticonPanel();
                break;
            case R.id.btn_comment_at:
                openAtFriends();
                break;
        }
    }

    /**
     * Entry point after configuration: stores the activity used by the detector and the mention
     * picker, applies page state, then runs setup. Calling it again re-applies state and queues
     * another detector creation.
     */
    public CommentLayout attach(Activity act) {
        activity = act;
        applyPageState();
        setup();
        return self();
    }

    /**
     * Without an activity nothing happens. A logged-out user is sent to login. For a logged-in
     * user, the keyboard is hidden and MyAttentionActivity is started for result with
     * CommentBar.REQUEST_CODE_AT, so the pick arrives in the host activity's onActivityResult.
     */
    public final void openAtFriends() {
        if (activity == null) {
            return;
        }
        if (UserInfo.getInstance().isLogin()) {

            ImeUtils.hideSoftInput(context, etComment);

            Intent atIntent = new Intent();
            atIntent.putExtra("isFromMyPageAttention", false);//标记要传递值
            atIntent.putExtra("isFromMyPageFrans", false);//标记要传递值
            atIntent.putExtra("isFromAt", true);//标记要传递值
            atIntent.setClass(activity, MyAttentionActivity.class);//要跳转的Activity
            activity.startActivityForResult(atIntent, CommentBar.REQUEST_CODE_AT);
        } else {
            Navigator.openLoginOrOneTap(context);
        }
    }

    /**
     * Submission path: trims the text, logs a sticker-send event when valid text contains both
     * brackets, then stops if there is no listener or the trimmed text is empty.
     */
    public final void publish() {
        if (etComment == null) {
            return;
        }
        String content = etComment.getText().toString().trim();

        //表情发送统计
        if (StringUtils.isValidText(content)) {
            if (content.contains("[") && content.contains("]")) {
                EventTracker.logEventWithParams("stickers", new HashMap<String, String>() {{
                    put("FunctionName", "发送次数");
                }
                });
            }
        }

        if (submitListener == null ||
                TextUtils.isEmpty(content)) {
            return;
        }
        // Every stored "@name" becomes a link carrying the user id.
        if (atUserMap != null && !atUserMap.isEmpty()) {
            content = ContentTextHelper.linkMentions(content, atUserMap);
        }
        // The listener gets the text with any mentions linked, plus the checkbox state. The input
        // is not cleared here.
        submitListener.onCommentSubmit(content, forwardChecked);
    }

    /**
     * Receives the final comment text and whether forwarding was checked.
     */
    public interface OnSubmitListener {
        void onCommentSubmit(String content, boolean isForward);
    }

    /**
     * Receives the visibility values passed from toggleEmoticonPanel and onImeStateChanged.
     */
    public interface OnEmoticonVisibilityListener {
        void onEmoticonVisibilityChanged(boolean visible);
    }

    /**
     * Records whether the keyboard is up, for restoreKeyboardFocus to act on. Keeps the old value
     * while the detector does not exist yet.
     */
    public void refreshKeyboardState() {
        if (emoticonHelper != null) {
            needRestoreKeyboard = emoticonHelper.isImeVisible();
        }
    }

    /**
     * Re-shows the keyboard on the next idle pass if it was up at the last refresh. The flag is
     * not cleared, so repeated calls keep reopening it.
     */
    public void restoreKeyboardFocus() {
        if (needRestoreKeyboard) {
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    ImeUtils.showSoftInput(CommentLayout.this.context, etComment);
                    return false;
                }
            });
        }
    }
}

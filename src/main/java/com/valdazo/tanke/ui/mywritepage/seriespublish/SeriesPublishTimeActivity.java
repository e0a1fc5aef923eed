/*
 * The activity lets the user schedule a series chapter draft and send it, either at once or at a
 * chosen later time, with an optional author's note. It keeps the choice in shared fields:
 * publishNow, publishTime, isTimeSelected and lastChapterTime. initIntentData seeds these, onClick
 * and the time picker change them, and updateToggleState draws them. The publish button passes
 * through an account check. If the account has neither a phone number nor an email, a verification
 * screen opens first, and onActivityResult resumes the flow. submitDraft then sends the chapter
 * through BookApi.saveChapter and shows a success or failure dialog with follow-up actions.
 */
package com.valdazo.tanke.ui.mywritepage.seriespublish;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.loginpage.MobileVerifyActivity;
import com.valdazo.tanke.ui.money.MyIncomeActivity;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;
import com.valdazo.tanke.ui.mywritepage.MyWriteActivity;
import com.valdazo.tanke.ui.mywritepage.WorksManagerActivity;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.pickerview.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.api.BookApi;
import app.api.DislikeDataCallback;
import dialog.DialogUtil;
import app.imageload.RoundedCornerTransform;
import series.SeriesEditorHelper;
import app.config4.ActivityStack;
import app.model2.EventTracker;
import toast.ToastUtils;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.page.type.MobileVerifyType;

public class SeriesPublishTimeActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Extra key for a millisecond timestamp; initIntentData uses it both as the earliest allowed
     * publish time and as the base for the default scheduled time.
     */
    public static final String INTENT_LAST_CHAPTER_TIME = "INTENT_LAST_CHAPTER_TIME";
    /**
     * Extra key for the serialized MyDraftDataModel that holds the chapter being published.
     */
    public static final String INTENT_SERIES_PUSH_DATA = "INTENT_SERIES_PUSH_DATA";
    public LinearLayout rootLayout;
    public UINavigationView navigationView;
    public ImageView coverImage;
    public TextView seriesTitleText;
    public TextView chapterTitleText;
    public View divideLine;
    public TextView publishNowText;
    public ImageView publishNowSelectedIcon;
    public RelativeLayout selectTimeLayout;
    public TextView customTimeText;
    public TextView currentTimeText;
    public ImageView customTimeSelectedIcon;
    public TextView publishButton;
    public TextView publishHintText;
    /**
     * Starts true, so the immediate option is selected when the page opens; updateToggleState and
     * formatPublishTime both branch on it.
     */
    public boolean publishNow = true;
    /**
     * Epoch milliseconds of the scheduled time; seeded in initIntentData and replaced only when a
     * picked time passes the lastChapterTime check.
     */
    public long publishTime;
    public TimePicker timePicker;
    public MyDraftDataModel draftModel;
    /**
     * Set before the save request and cleared only in onFailed, so after a successful save any
     * further submitDraft call returns at once.
     */
    public boolean isSubmitting;
    /**
     * Becomes true only in showSelectedTime; switching back to immediate publishing does not clear
     * it.
     */
    public boolean isTimeSelected;
    public long lastChapterTime;
    public TextView authorTalkTitle;
    public EditText authorTalkInput;
    public TextView authorTalkCount;
    public View extraView;

    /**
     * Both fields are trimmed before the blank test, so whitespace-only values count as missing;
     * only when both are missing does the user go to verification instead of submitting.
     */
    private void checkBindingAndSubmit() {
        UserInfo userInfo = UserInfo.getInstance();
        if (StringUtils.isBlank(userInfo.getMobilePhone().trim()) && StringUtils.isBlank(userInfo.getEmail().trim())) {
            startBindingVerify();
        } else {
            submitDraft();
        }
    }

    /**
     * Request code 10089 must match the check in onActivityResult, which is where the draft is
     * submitted after verification; the extras configure MobileVerifyActivity for binding a phone
     * or email during publishing.
     */
    private void startBindingVerify() {
        Intent intent = new Intent();
        intent.setClass(this, MobileVerifyActivity.class);
        intent.putExtra("title", getResources().getString(R.string.mywrite_binding_title));
        intent.putExtra("mobileVerifyFor", MobileVerifyType.ForBindingMobilePhoneOrEmailViewController.getValue());
        intent.putExtra("nextStepBtnTitle", getResources().getString(R.string.confirm));
        intent.putExtra("isForPublishDraft", true);
        intent.putExtra("isFromChangePhoneEmail", true);
        startActivityForResult(intent, 10089);
    }

    public final void showTimePicker(String time) {
        try {
            // A new month-day-hour-minute picker is built on each call and preset to the current
            // publishTime, so reopening it starts from the last accepted time.
            this.timePicker = new TimePicker(this, TimePicker.PickerMode.MONTH_DAY_HOUR_MIN);
            this.timePicker.setCyclic(false);
            this.timePicker.setTime(new Date(this.publishTime));
            this.timePicker.setOnTimeSelectListener(new TimePicker.TimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // A picked time earlier than lastChapterTime is rejected. The message shows
                    // that same lower bound.
                    if (SeriesPublishTimeActivity.this.lastChapterTime > date.getTime()) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        ToastUtils.showToast(SeriesPublishTimeActivity.this, "时间必须在" + simpleDateFormat.format(new Date(SeriesPublishTimeActivity.this.lastChapterTime)) + "之后");
                        // Reopens the picker at the unchanged publishTime so the user can pick
                        // again; e.g. with lastChapterTime 10:00 a pick of 09:30 shows the toast
                        // and leaves publishTime as it was.
                        SeriesPublishTimeActivity.this.showTimePicker(String.valueOf(SeriesPublishTimeActivity.this.publishTime));
                        return;
                    }
                    // The check uses a strict comparison, so a time exactly equal to
                    // lastChapterTime is accepted.
                    SeriesPublishTimeActivity.this.publishTime = date.getTime();
                    SeriesPublishTimeActivity.this.showSelectedTime(SeriesPublishTimeActivity.this.publishTime);
                    SeriesPublishTimeActivity.this.timePicker.dismiss();
                }
            });
            // The picker slides up from the bottom edge of the root layout.
            this.timePicker.showAtLocation(this.rootLayout, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            // Any failure while building or showing the picker is printed and swallowed, leaving
            // publishTime and the current selection unchanged.
            e.printStackTrace();
        }
    }

    public final void submitDraft() {
        // initIntentData replaces a missing draft with an empty model, so in practice this guard
        // mainly stops a second request while one is in flight.
        if (this.draftModel == null || this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        ToastUtils.showLoading(this, "提交中");
        // Sends the draft's ids, prefix, title and content, the fixed value 1, the publish time
        // from formatPublishTime (empty when immediate) and the author's note exactly as typed.
        BookApi.saveChapter(this.draftModel.bookId, this.draftModel.articleid, this.draftModel.getPrefix(), this.draftModel.title, this.draftModel.getContent(), 1, formatPublishTime(this.publishTime), this.authorTalkInput.getText().toString(), new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(Map<Object, Object> map) {
                // On success the stored last-series-edit state is cleared and MyWriteActivity's
                // auto-save flag is turned off before the loading indicator is hidden.
                AppPrefs.clearLastSeriesEdit();
                MyWriteActivity.needAutoSaveBeforeFinish = false;
                ToastUtils.hideLoading(SeriesPublishTimeActivity.this);
                EventTracker.logEventWithParams("editorclick", new HashMap<String, String>() {
                    {
                        put("functionname", "投稿成功");
                        put("articleType", "连载");
                    }
                });
                // The success dialog offers three ways out: viewing works opens
                // WorksManagerActivity at index 2 after flagging a refresh, returning home
                // finishes the activities above the main one, and writing another chapter fetches
                // the book first.
                DialogUtil.showDialog(SeriesPublishTimeActivity.this, "发布成功", "审核时间为工作日9：00-18:00，审核结果会发送到我的消息，你可以前往作品管理查看章节审核状态。", "查看作品", new DialogUtil.DialogAction() {
                    @Override
                    public void onAction() {
                        SeriesEditorHelper.setNeedRefresh(true);
                        Intent intent = new Intent(SeriesPublishTimeActivity.this, WorksManagerActivity.class);
                        intent.putExtra("INTENT_ENTER_INDEX_INT", 2);
                        SeriesPublishTimeActivity.this.startActivity(intent);
                    }
                }, new String[]{"返回主页", "再写一章"}, new DialogUtil.DialogAction[]{new DialogUtil.DialogAction() {
                    @Override
                    public void onAction() {
                        ActivityStack.finishActivitiesAboveMain();
                    }
                }, new DialogUtil.DialogAction() {
                    @Override
                    public void onAction() {
                        // The book is fetched again by bookId so the new chapter starts from
                        // current book data; onFailed is empty, so on a failed fetch the button
                        // does nothing visible.
                        BookApi.getWorkBook(SeriesPublishTimeActivity.this.draftModel.bookId, new DislikeDataCallback() {
                            @Override
                            public void onDataSuccessGet(Map<Object, Object> data) {
                                SeriesEditorHelper.startNewChapter(SeriesPublishTimeActivity.this, (SeriesArticleModel) data.get("booksItemModel"));
                            }

                            @Override
                            public void onFailed(int errno) {
                            }
                        });
                    }
                }});
            }

            @Override
            public void onFailed(int errno) {
                // Clearing the flag lets the retry button call submitDraft again; the primary
                // button instead finishes this activity, taking the user back to editing.
                SeriesPublishTimeActivity.this.isSubmitting = false;
                ToastUtils.hideLoading(SeriesPublishTimeActivity.this);
                DialogUtil.showDialog(SeriesPublishTimeActivity.this, "发布失败[" + errno + "]", "发布失败了，已为你保存为草稿。", "继续编辑", new DialogUtil.DialogAction() {
                    @Override
                    public void onAction() {
                        SeriesPublishTimeActivity.this.finish();
                    }
                }, new String[]{"再试一次"}, new DialogUtil.DialogAction[]{new DialogUtil.DialogAction() {
                    @Override
                    public void onAction() {
                        // The retry resends with the same publishTime and the current note text.
                        SeriesPublishTimeActivity.this.submitDraft();
                    }
                }});
            }
        });
    }

    // Empty string means "publish immediately"
    public final String formatPublishTime(long time) {
        // The time argument is ignored in this branch; each call also logs one of two events, so
        // every call counts as a submission in the tracking data.
        if (this.publishNow) {
            EventTracker.logEvent(TankeApplication.getInstance(), "event_2099");
            return "";
        }
        EventTracker.logEvent(TankeApplication.getInstance(), "event_2100");
        // The sent value includes seconds and is formatted in the device's default time zone,
        // while the on-screen label shows only minutes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(time));
    }

    public final void showDefaultTimeTitle() {
        // The prompt goes through the same MyIncomeActivity.initTitleSpan styling as a selected
        // time, so both states look alike.
        this.currentTimeText.setText(MyIncomeActivity.initTitleSpan("点击选择发布时时间"));
    }

    public final void showSelectedTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        this.currentTimeText.setText(MyIncomeActivity.initTitleSpan(simpleDateFormat.format(new Date(time)) + "发布  "));
        // Only this flag, not publishNow, unlocks the publish button for a custom time.
        this.isTimeSelected = true;
    }

    public final void onPublishConfirmed() {
        // Logs the publish click before the account check, so the event fires even if the user is
        // then sent to verification.
        EventTracker.logEventWithParams("editorclick", new HashMap<String, String>() {
            {
                put("functionname", "发布");
                put("articleType", "连载");
            }
        });
        checkBindingAndSubmit();
    }

    /**
     * Keeps the two options mutually exclusive. Only the chosen one gets the accent border, accent
     * text and check icon; the other gets the plain border.
     */
    public final void updateToggleState() {
        if (this.publishNow) {
            // Both branches use the same border width and 4dp radius; only the colors and which
            // check icon is visible are swapped.
            this.publishNowText.setBackground(ThemeManager.createRoundRectDrawable(ThemeManager.surfaceColor, ThemeManager.accentColor, 1, CommonUtils.dpToPx(4.0f)));
            this.publishNowSelectedIcon.setVisibility(View.VISIBLE);
            this.customTimeSelectedIcon.setVisibility(View.GONE);
            this.publishNowText.setTextColor(ThemeManager.accentColor);
            this.customTimeText.setTextColor(ThemeManager.normalTextColor);
            this.selectTimeLayout.setBackground(ThemeManager.createRoundRectDrawable(ThemeManager.surfaceColor, ThemeManager.borderColor, 1, CommonUtils.dpToPx(4.0f)));
            return;
        }
        this.selectTimeLayout.setBackground(ThemeManager.createRoundRectDrawable(ThemeManager.surfaceColor, ThemeManager.accentColor, 1, CommonUtils.dpToPx(4.0f)));
        this.publishNowSelectedIcon.setVisibility(View.GONE);
        this.customTimeSelectedIcon.setVisibility(View.VISIBLE);
        this.customTimeText.setTextColor(ThemeManager.accentColor);
        this.publishNowText.setTextColor(ThemeManager.normalTextColor);
        this.publishNowText.setBackground(ThemeManager.createRoundRectDrawable(ThemeManager.surfaceColor, ThemeManager.borderColor, 1, CommonUtils.dpToPx(4.0f)));
    }

    @Override
    public void initCurrentData() {
        super.initCurrentData();
    }

    @Override
    public void initCurrentListener() {
        super.initCurrentListener();
        // These three controls route to onClick by view id; the back arrow finishes the page
        // without saving or submitting.
        this.publishNowText.setOnClickListener(this);
        this.selectTimeLayout.setOnClickListener(this);
        this.publishButton.setOnClickListener(this);
        this.navigationView.getIvLeftBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SeriesPublishTimeActivity.this.finish();
            }
        });
        this.authorTalkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The counter is rebuilt on every change as length over 90; e.g. 95 characters
                // gives "95/90", slashIndex is 2, and the color span covers "95".
                SpannableString spannableString = new SpannableString(charSequence.length() + "/90");
                int slashIndex = spannableString.toString().indexOf("/");
                if (charSequence.length() > 90) {
                    // The span covers only the number before the slash.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f95f42")), 0, slashIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                SeriesPublishTimeActivity.this.authorTalkCount.setText(spannableString);
            }
        });
    }

    @Override
    public void initCurrentLocalData() {
        super.initCurrentLocalData();
        if (this.draftModel != null) {
            this.seriesTitleText.setText(this.draftModel.seriesName);
            // The prefix and title are joined with no separator.
            this.chapterTitleText.setText(this.draftModel.prefix + this.draftModel.title);
            // A blank cover URL falls back to the bundled series cover; otherwise Glide loads it
            // with 1dp rounded corners.
            if (StringUtils.isBlank(this.draftModel.getCover())) {
                this.coverImage.setImageResource(R.drawable.series_cover);
            } else {
                Glide.with(this).load(this.draftModel.getCover()).transform(new RoundedCornerTransform(this, CommonUtils.dpToPx(1.0f))).into(this.coverImage);
            }
        }
        this.navigationView.getCenterText().setText(R.string.publish_time_setting);
        // The time row starts with the prompt; isTimeSelected stays false until a picked time is
        // accepted.
        showDefaultTimeTitle();
        this.customTimeSelectedIcon.setImageResource(R.drawable.icon_xuanzhongzhuangtai);
        this.publishNowSelectedIcon.setImageResource(R.drawable.icon_xuanzhongzhuangtai);
        this.customTimeText.setText("自定义发布时间");
        this.publishHintText.setText("审核通过后，将在你设置的时间点发布在APP");
    }

    @Override
    public void initCurrentView() {
        super.initCurrentView();
        // These lookups return views only from the layout set in onCreate, so that layout must
        // contain every id used here.
        this.rootLayout = (LinearLayout) findViewById(R.id.cl_series_publish_time_root);
        this.navigationView = (UINavigationView) findViewById(R.id.unv_series_publish_time);
        this.coverImage = (ImageView) findViewById(R.id.iv_cover_back);
        this.seriesTitleText = (TextView) findViewById(R.id.tv_series_title_publish_time);
        this.chapterTitleText = (TextView) findViewById(R.id.tv_series_title_prefix);
        this.divideLine = findViewById(R.id.v_divide_line);
        this.publishNowText = (TextView) findViewById(R.id.tv_series_publish_time_publish_now);
        this.publishNowSelectedIcon = (ImageView) findViewById(R.id.iv_already_selected_now);
        this.selectTimeLayout = (RelativeLayout) findViewById(R.id.ll_select_time_root);
        this.customTimeText = (TextView) findViewById(R.id.tv_series_publish_selected_time);
        this.currentTimeText = (TextView) findViewById(R.id.tv_current_select_time);
        this.customTimeSelectedIcon = (ImageView) findViewById(R.id.iv_already_selected);
        this.publishButton = (TextView) findViewById(R.id.tv_click_publish);
        this.publishHintText = (TextView) findViewById(R.id.tv_current_select_time_two);
        this.authorTalkTitle = (TextView) findViewById(R.id.tv_publish_cover_author_talk);
        this.authorTalkInput = (EditText) findViewById(R.id.et_author_talk_desc_input);
        this.authorTalkCount = (TextView) findViewById(R.id.tv_author_talk_desc_count);
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        Intent intent = getIntent();
        // A missing extra falls back to the current time, so the earliest allowed time becomes
        // "now".
        this.publishTime = intent.getLongExtra(INTENT_LAST_CHAPTER_TIME, System.currentTimeMillis());
        if (intent.hasExtra(INTENT_SERIES_PUSH_DATA)) {
            this.draftModel = (MyDraftDataModel) intent.getSerializableExtra(INTENT_SERIES_PUSH_DATA);
        }
        if (this.draftModel == null) {
            this.draftModel = new MyDraftDataModel();
        }
        // The picked time may not be earlier than the last chapter; the default starts a little later
        this.lastChapterTime = this.publishTime;
        // Adds 7,260,000 ms (121 minutes); e.g. an extra of 10:00:00 gives lastChapterTime
        // 10:00:00 and a default publishTime of 12:01:00.
        this.publishTime += 7260000L;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code is not consulted; submission goes ahead only if UserInfo now reports a
        // non-blank phone or email.
        if (requestCode == 10089) {
            UserInfo userInfo = UserInfo.getInstance();
            if (StringUtils.isBlank(userInfo.getMobilePhone().trim()) && StringUtils.isBlank(userInfo.getEmail().trim())) {
                return;
            }
            submitDraft();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_time_root:
                // Choosing a custom time sets publishNow to false before the picker opens; if the
                // user closes the picker without picking, publishNow stays false.
                this.publishNowText.setTextColor(ThemeManager.inactiveTextColor);
                this.publishNow = false;
                showTimePicker(String.valueOf(this.publishTime));
                updateToggleState();
                return;
            case R.id.tv_click_publish:
                EventTracker.logEvent(TankeApplication.getInstance(), "event_2101");
                // Publishing is allowed when immediate mode is on or a custom time has been
                // accepted at least once; otherwise a toast asks the user to choose a time.
                if (this.publishNow || this.isTimeSelected) {
                    onPublishConfirmed();
                    return;
                } else {
                    ToastUtils.showToast(this, "请选择发布时间");
                    return;
                }
            case R.id.tv_series_publish_time_publish_now:
                // Tapping the option that is already selected does nothing.
                if (this.publishNow) {
                    return;
                }
                this.customTimeText.setTextColor(ThemeManager.inactiveTextColor);
                this.publishNow = true;
                updateToggleState();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout set here supplies every id that initCurrentView looks up.
        setContentView(R.layout.activity_series_publish_time);
        useDefaultMasterPlate();
    }

    @Override
    public void refreshCurrentTheme() {
        super.refreshCurrentTheme();
        this.rootLayout.setBackgroundColor(ThemeManager.pageBackgroundColor);
        // updateToggleState runs after these defaults, so the selected option's colors win.
        this.publishNowText.setTextColor(ThemeManager.accentColor);
        this.customTimeText.setTextColor(ThemeManager.normalTextColor);
        updateToggleState();
        this.currentTimeText.setTextColor(ThemeManager.primaryTextColor);
        this.chapterTitleText.setTextColor(ThemeManager.primaryTextColor);
        this.seriesTitleText.setTextColor(ThemeManager.primaryTextColor);
        this.divideLine.setBackgroundColor(ThemeManager.dividerColor);
        this.publishHintText.setTextColor(ThemeManager.tipTextColor);
        // The publish button is filled with the accent color and has a 31dp corner radius.
        this.publishButton.setBackground(ThemeManager.createRoundRectDrawable(ThemeManager.accentColor, ThemeManager.surfaceColor, 0, CommonUtils.dpToPx(31.0f)));
        // The note field's background follows ThemeManager.isNightMode, using a dark gray fill at
        // night and a light gray fill otherwise.
        this.authorTalkInput.setBackground(ThemeManager.createRoundRectDrawable(Color.parseColor(ThemeManager.isNightMode ? "#333333" : "#f5f5f5"), ThemeManager.surfaceColor, CommonUtils.dpToPx(1.0f), CommonUtils.dpToPx(1.0f)));
        this.authorTalkCount.setTextColor(ThemeManager.countTextColor);
        this.authorTalkTitle.setTextColor(ThemeManager.primaryTextColor);
    }
}

/*
 * Lets the user choose between publishing now and publishing at a scheduled time. The six
 * clickable views all go through onClick to updatePublishMode, which records the choice in
 * publishSet and recolours both options; tapping the goto row also opens showOptionsPicker. That
 * picker is a linked day/hour/minute wheel covering 90 days, starting from the later of now and
 * the article's latest effect time. The chosen time is written as "yyyy-MM-dd HH:mm" text into
 * radioSetGotoText, which is the only place the selection is kept, and getPublishTime reads it
 * back from there. setData must run before the picker opens for the article's effect time to
 * count. showTimePicker builds a separate month-day-hour-minute picker that dims the current
 * activity while it is shown.
 */
package com.valdazo.tanke.ui.mywritepage.series.submit;

import app.util.ContentTextHelper;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.config4.ActivityStack;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import com.pickerview.TimePicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

// 发布时间
public class SubmitSeriesPublishTimeView extends ConstraintLayout implements View.OnClickListener {
    public Context context;

    public TextView titleText;
    public TextView radioLijiText;
    public TextView radioSetText;
    public TextView radioSetGotoText; // 表示GotoText，显示时间、点击跳转OptionPicker;
    public ImageView radioLijiIcon;
    public ImageView radioSetIcon;
    public ImageView radioSetGotoIcon; // 表示GotoIcon，显示向右箭头
    public View radioLijiDivider; // 立即分割线
    public View radioSetDivider; // 定时分割线

    public TimePicker timePicker;
    public OptionsPickerView optionsPicker;
    public ArrayList<String> dayLabels;
    public ArrayList<String> dayKeys;
    public ArrayList<ArrayList<String>> hourLabels;
    public ArrayList<ArrayList<ArrayList<String>>> minuteLabels;

    public SeriesArticleModel article;
    /**
     * True in scheduled mode. getPublishTime returns a time only while this is set.
     */
    private boolean publishSet;

    public SubmitSeriesPublishTimeView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SubmitSeriesPublishTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_submit_series_publish_time, this);
        titleText = findViewById(R.id.tv_publish_time_title);
        radioLijiText = findViewById(R.id.tv_publish_time_radio_liji);
        radioSetText = findViewById(R.id.tv_publish_time_radio_set);
        radioSetGotoText = findViewById(R.id.tv_publish_time_radio_set_goto);
        radioLijiIcon = findViewById(R.id.iv_publish_time_radio_liji);
        radioSetIcon = findViewById(R.id.iv_publish_time_radio_set);
        radioSetGotoIcon = findViewById(R.id.iv_publish_time_radio_set_goto);
        radioLijiDivider = findViewById(R.id.v_publish_time_radio_liji_divide);
        radioSetDivider = findViewById(R.id.v_publish_time_radio_set_divide);

        radioLijiIcon.setOnClickListener(this);
        radioLijiText.setOnClickListener(this);
        radioSetIcon.setOnClickListener(this);
        radioSetText.setOnClickListener(this);
        radioSetGotoIcon.setOnClickListener(this);
        radioSetGotoText.setOnClickListener(this);

        // The view starts in publish-now mode with the goto text in its grey placeholder colour.
        updatePublishMode(false);
    }

    // 月日时分选择器
    private void showTimePicker() {
        if (timePicker == null) {
            // The picker is built once and reused. Its listeners are attached only at that point.
            timePicker = new TimePicker(context, TimePicker.PickerMode.MONTH_DAY_HOUR_MIN);
            timePicker.setCyclic(true);// 是否循环滚动
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // Start and end are both the current year, so only dates in this year can be chosen.
            timePicker.setRange(currentYear, currentYear);// 设置选择器开始/结束年份
            timePicker.setOnTimeSelectListener(new TimePicker.TimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    try {
                        // Uses the same pattern as the options picker, so getPublishTime can
                        // append ":00" to either result.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String time = sdf.format(date);

                        radioSetGotoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        radioSetGotoText.setText(time);
                        radioSetGotoText.setTextColor(ThemeManager.darkGreen);
                    } catch (Exception e) {
                    }
                }
            });
            timePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing sets the window alpha back to 1, undoing the 0.4 dim applied
                    // before showing.
                    Activity activity = ActivityStack.getCurrentActivity();
                    if (activity != null) {
                        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                        params.alpha = 1f;
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        activity.getWindow().setAttributes(params);
                    }
                }
            });
        }

        Activity activity = ActivityStack.getCurrentActivity();
        if (activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // Dims the current activity's window to 40% alpha while the picker is open; the
            // dismiss listener restores it.
            params.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
        }

        Date date = new Date(System.currentTimeMillis());
        // Opens anchored to the bottom of the screen, with the wheels set to the current time.
        timePicker.showAtLocation(SubmitSeriesPublishTimeView.this, Gravity.BOTTOM, 0, 0, date);
    }

    /**
     * Returns "" in publish-now mode or while the placeholder is shown. Otherwise it appends seconds, so "yyyy-MM-dd
     * 09:30" becomes "yyyy-MM-dd 09:30:00".
     */
    public String getPublishTime() {
        String timeString = "";
        String text = radioSetGotoText.getText().toString();
        if (publishSet && !text.equals(getResources().getString(R.string.publish_choose_time))) {
            timeString = text + ":00";
        }
        return timeString;
    }

    /**
     * Changes only the icons and colours plus publishSet; the chosen time text stays in place, so
     * switching back to scheduled mode shows it again. The goto text is green only in scheduled
     * mode once a real time has replaced the placeholder.
     */
    public final void updatePublishMode(boolean set) {
        publishSet = set;

        radioLijiIcon.setImageResource(set ? R.drawable.icon_lianzai_fabu_no : R.drawable.icon_lianzai_fabu_yes);
        radioLijiText.setTextColor(set ? ThemeManager.getThemeColor("#313131", "#a0a0a0") : ThemeManager.darkGreen);

        radioSetIcon.setImageResource(set ? R.drawable.icon_lianzai_fabu_yes : R.drawable.icon_lianzai_fabu_no);
        radioSetText.setTextColor(set ? ThemeManager.darkGreen : ThemeManager.getThemeColor("#313131", "#a0a0a0"));

        if (set) {
            if (radioSetGotoText.getText().toString().equals(getResources().getString(R.string.publish_choose_time))) {
                radioSetGotoText.setTextColor(ThemeManager.getThemeColor("#C7C7C7", "#666666"));
            } else {
                radioSetGotoText.setTextColor(ThemeManager.darkGreen);
            }
        } else {
            radioSetGotoText.setTextColor(ThemeManager.getThemeColor("#C7C7C7", "#666666"));
        }
    }

    public void applyTheme() {
        titleText.setBackgroundColor(ThemeManager.getThemeColor("#f8f8f8", "#373737"));
        titleText.setTextColor(ThemeManager.getThemeColor("#959595", "#666666"));

        radioLijiText.setBackgroundColor(ThemeManager.textColorFFto2B);
        radioSetText.setBackgroundColor(ThemeManager.textColorFFto2B);
        radioLijiDivider.setBackgroundColor(ThemeManager.dividingLine);
        radioSetDivider.setBackgroundColor(ThemeManager.dividingLine);

        if (radioSetGotoText.getText().toString().equals(getResources().getString(R.string.publish_choose_time))) {
            radioSetGotoText.setTextColor(ThemeManager.getThemeColor("#C7C7C7", "#666666"));
        } else {
            radioSetGotoText.setTextColor(ThemeManager.darkGreen);
        }
        radioSetGotoIcon.setImageResource(ThemeManager.pickByTheme(R.drawable.icon_tougao_gengduo, R.drawable.icon_tougao_gengduo_night));
    }

    /**
     * 选择定时发布的日期、时、分（从当前时间或最晚生效时间起90天）
     */
    @SuppressLint({"DefaultLocale", "SimpleDateFormat"})
    public final void showOptionsPicker() {
        dayLabels = new ArrayList<>(); // 日
        hourLabels = new ArrayList<>(); // 时
        minuteLabels = new ArrayList<>(); // 分
        dayKeys = new ArrayList<>();

        // Starting from the later of now and getMaxEffectTime means no offered slot can fall
        // before the article's latest effect time.
        long curTime = System.currentTimeMillis();
        if (article != null) {
            long timeStamp = article.getMaxEffectTime();
            if (timeStamp > curTime) {
                curTime = timeStamp;
            }
        }

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(curTime);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // When the minute is above 50, the current hour has no ten-minute slot left, because slots
        // run 0 to 50. For example, 14:55 starts at hour 15 with slot 0.
        if (minute > 50) {
            hour++;
        }

        // When that pushes the hour past 23, the start moves forward one day (86400000 ms) and
        // hour and minute start again at 0:00.
        if (hour > 23) {
            curTime += 86400000;
            c.setTimeInMillis(curTime);
            hour = 0;
            minute = 0;
        }

        // Each of the 90 passes adds one day's label, its date key, its hours and its minutes.
        // curTime moves forward a day only after that day's label and key are formatted.
        for (int i = 0; i < 90; i++) {
            String monthDay = TimeUtils.formatMonthDay(curTime);
            String weekday = TimeUtils.getWeekdayName(new Date(curTime));

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // This key, not the display label, becomes the date part of the final "yyyy-MM-dd
            // HH:mm" text.
            String dayKey = sdf.format(curTime);

            dayLabels.add(monthDay + " " + weekday);
            dayKeys.add(dayKey);

            curTime = curTime + 86400000;

            ArrayList<String> hourList = new ArrayList<>();
            ArrayList<ArrayList<String>> minutesPerHour = new ArrayList<>();
            ArrayList<String> minuteList = new ArrayList<>();
            if (i == 0) {

                int min = 0;
                // Above 50 the hour has already been moved forward, so the first slot is 0.
                // Otherwise the minute rounds up to the next multiple of ten: 23 gives 30, 30
                // stays 30, and 0 stays 0.
                if (minute > 50) {
                    min = 0;
                } else {
                    min = (int) Math.ceil(minute / 10f) * 10;
                }

                for (int j = min; j < 60; j += 10) {
                    minuteList.add(j + "分");
                }

                ArrayList<String> fullMinutes = new ArrayList<>();
                for (int j = 0; j < 60; j += 10) {
                    fullMinutes.add(j + "分");
                }

                // First-day hours run from the start hour to 23; only the start hour uses the
                // rounded minute list, later hours offer every ten-minute slot.
                for (int k = hour; k < 24; k++) {
                    hourList.add(k + "时");
                    // Only the start hour gets the shortened list. Every later hour shares the one
                    // fullMinutes list object.
                    minutesPerHour.add(k == hour ? minuteList : fullMinutes);
                }
            } else {
                // Every day after the first offers all 24 hours, and every hour shares this single
                // list of six slots.
                for (int j = 0; j < 60; j += 10) {
                    minuteList.add(j + "分");
                }

                for (int k = 0; k < 24; k++) {
                    hourList.add(k + "时");
                    minutesPerHour.add(minuteList);
                }
            }

            // The three lists stay parallel: day index d uses hourLabels[d], and hour h on that
            // day uses minuteLabels[d][h]. The linked wheels depend on this.
            hourLabels.add(hourList);
            minuteLabels.add(minutesPerHour);
        }

        // The picker and its data are rebuilt on every open, and the selection starts at 0,0,0,
        // the first slot available.
        optionsPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int day, int hour, int minute, View v) {
                        AppLog.error("devuser", dayLabels.get(day) + hourLabels.get(day).get(hour) + minuteLabels.get(day).get(hour).get(minute));

                        String datePart = dayKeys.get(day);
                        // Each label loses its last character (the 时 or 分 suffix), and the number
                        // is zero-padded: "9时" becomes "09" and "0分" becomes "00", giving
                        // "yyyy-MM-dd 09:00".
                        String hourText = String.format("%02d", StringUtils.parseInt(hourLabels.get(day).get(hour).substring(0, hourLabels.get(day).get(hour).length() - 1)));
                        String minuteText = String.format("%02d", StringUtils.parseInt(minuteLabels.get(day).get(hour).get(minute).substring(0, minuteLabels.get(day).get(hour).get(minute).length() - 1)));

                        datePart = datePart + " ";
                        String dateTime = datePart + hourText + ":" + minuteText;

                        radioSetGotoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        radioSetGotoText.setText(dateTime);
                        radioSetGotoText.setTextColor(ThemeManager.darkGreen);

                        // The parsed timestamp is only logged; if parsing fails, the logged value
                        // falls back to the current time.
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date date;
                        long timeStamp = System.currentTimeMillis();
                        try {
                            date = df.parse(dateTime);
                            if (date != null) {
                                timeStamp = date.getTime();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        AppLog.error("devuser", "选择的时间戳--》" + timeStamp);
                    }
                }

        ).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int day, int hour, int minute) {

            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("")//标题
                .setTitleSize(16)//标题文字大小
                .setContentTextSize(20)//滚轮文字大小
                .setBgColor(0xff000000)
                .setSubmitColor(Color.parseColor("#0ec2a7"))//确定按钮文字颜色
                .setCancelColor(ContentTextHelper.getSecondaryTextColor())//取消按钮文字颜色
                .setWheelBackground(ContentTextHelper.getInputBgColor())
                .setWheelCenterBackground(ContentTextHelper.getInputBgColor())
                .setTextSize(15)
                .setOffset(CommonUtils.dpToPx(10.0F), 0, -CommonUtils.dpToPx(10.0F))
                .setLineSpacingMultiplier(2.5f)
                .setLabels(null, null, null)
                .setCyclic(true)//循环与否
                .setLinkage(true, true, true)//设置是否联动
                .setSelectOptions(0, 0, 0)//设置选中项
                .setDividerVisible(false)
                .setAutoDismiss(false)
                .setOutSideCancelable(true)
                .build();

        // 向picker中填充数据
        optionsPicker.setPicker(dayLabels, hourLabels, minuteLabels);

        // 弹出dialog
        optionsPicker.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The goto row both selects scheduled mode and opens the picker, while the plain scheduled
        // option only changes the mode.
        if (id == R.id.tv_publish_time_radio_set_goto ||
                id == R.id.iv_publish_time_radio_set_goto) {
            updatePublishMode(true);
            showOptionsPicker();
        } else if (id == R.id.iv_publish_time_radio_liji ||
                id == R.id.tv_publish_time_radio_liji) {
            updatePublishMode(false);
        } else if (id == R.id.iv_publish_time_radio_set ||
                id == R.id.tv_publish_time_radio_set) {
            updatePublishMode(true);
        }
    }

    /**
     * Stores the article whose getMaxEffectTime sets the earliest time the next picker will offer.
     */
    public void setData(SeriesArticleModel seriesArticleModel) {
        article = seriesArticleModel;
    }
}

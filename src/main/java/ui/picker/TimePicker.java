/*
 * Builds a date-and-time picker from five WheelView columns looked up in the given view: year,
 * month, day, hour and minute. setDateTime creates the wheels, their numeric adapters and their
 * positions. It then attaches listeners that resize the day column to the chosen month and year
 * and, when the start limit is on, cap month and day at today's date in the current year. Wheel
 * positions are zero-based offsets (year minus START_YEAR, month minus 1, day minus 1), and
 * getTime turns them back into text. setDateTime must run before setCyclic or getTime, since the
 * wheel fields are null until then.
 */
package ui.picker;

import android.view.View;

import com.ixberel.ixberel.R;
import com.pickerview.lib.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * @description #时间选择器#
 */

public class TimePicker {

    public View view;
    //年份
    public WheelView wheelYear;
    //月份
    public WheelView wheelMonth;
    //天数
    public WheelView wheelDay;
    //小时
    public WheelView wheelHour;
    //分钟
    public WheelView wheelMin;
    /**
     * Defaults to ALL in the one-argument constructor and is read only inside setDateTime.
     */
    public com.pickerview.TimePicker.PickerMode type;
    public boolean limitStart = false;
    public boolean limitEnd = false;
    /**
     * Static, so the year range is shared by every TimePicker. getTime adds START_YEAR back to the
     * year index, so it must keep the value it had when setDateTime built the wheels.
     */
    public static int START_YEAR = 1990, END_YEAR = 2100;


    /**
     * Today's year, 1-based month and day, captured by setStartDateLimited. When limitStart is on,
     * they are the upper bound for month and day.
     */
    public int currentYear;

    public int currentMonth;

    public int currentDay;
    public int currentEndYear;
    public int currentEndMonth;
    public int currentEndDay;

    /**
     * True while the month column is capped at currentMonth, so the year listener knows to restore
     * 1–12 when another year is picked.
     */
    public boolean startFlag;

    /**
     * True while the day column is capped at currentDay, so the month listener knows to restore
     * the full day count.
     */
    public boolean endFlag;




    /**
     * Must be set before setDateTime, whose mode switch turns it into the wheel text size.
     */
    public int textSize;

    public static DateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");


    /**
     * 构造器
     * @param view view 视图
     */
    public TimePicker(View view) {
        super();
        this.view = view;
        type = com.pickerview.TimePicker.PickerMode.ALL;
        setView(view);
    }

    /**
     * 构造器
     * @param view view 视图
     * @param type type 类型
     */
    public TimePicker(View view, com.pickerview.TimePicker.PickerMode type) {
        super();
        this.view = view;
        this.type = type;
        setView(view);
    }


    /**
     * 获取时间
     * @return 选择的时间
     */
    public String getTime() {
        StringBuffer sb = new StringBuffer();
        // There is no zero padding. With START_YEAR 1990, year index 34, month index 2, day index
        // 4, hour 9 and minute 5 give "2024-3-5 9:5".
        sb.append((wheelYear.getCurrentItem() + START_YEAR)).append("-")
                .append((wheelMonth.getCurrentItem() + 1)).append("-")
                .append((wheelDay.getCurrentItem() + 1)).append(" ")
                .append(wheelHour.getCurrentItem())
                .append(":").append(wheelMin.getCurrentItem());
        return sb.toString();
    }

    /**
     * 获取时间视图
     * @return 时间视图
     */
    public View getView() {
        return view;
    }

    /**
     * 设定视图
     * @param view 时间视图
     */
    public void setView(View view) {
        this.view = view;
    }


    /**
     * 设定循环模式
     * @param cyclic 循环模式
     */
    public void setCyclic(boolean cyclic) {
        wheelYear.setCyclic(cyclic);
        wheelMonth.setCyclic(cyclic);
        wheelDay.setCyclic(cyclic);
        wheelHour.setCyclic(cyclic);
        wheelMin.setCyclic(cyclic);
    }


    /**
     * 设置开始时间限制
     * @param limitStart 开始时间限制
     */
    public void setStartDateLimited(boolean limitStart){
        this.limitStart = limitStart;
        // Call this before setDateTime, because its final block and listeners read both limitStart
        // and today's values. Calendar.MONTH is 0-based, hence the +1.
        currentYear=Calendar.getInstance().get(Calendar.YEAR);
        currentMonth=Calendar.getInstance().get(Calendar.MONTH)+1;
        currentDay=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 设置结束时间限制
     * @param limitEnd 结束时间限制
     */
    public void setEndDateLimited(boolean limitEnd){
        this.limitEnd = limitEnd;
        currentEndYear=Calendar.getInstance().get(Calendar.YEAR);
        currentEndMonth=Calendar.getInstance().get(Calendar.MONTH)+1;
        currentEndDay=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    }

    /**
     * 设定日期
     * @param year year 日期
     * @param month month 月份
     * @param day day 天数
     */
    public void setDate(int year, int month, int day) {
        // month is 0-based (0 = January) while day is 1-based, because setDateTime uses month
        // directly as a wheel index and day - 1 for the day.
        setDateTime(year,month,day,0,0);
    }

    /**
     * 设定日期
     * @param year year 日期
     * @param month month 月份
     * @param day day 天数
     * @param hour 小时
     * @param min 分钟
     */
    public void setDateTime(int year, int month, int day,int hour,int min) {
        //定义参数
        int textOffset = 0;
        // Month numbers are kept as strings and matched with String.valueOf(month + 1). Only
        // February matches neither list, so it falls to the leap-year branch.
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        String[] months_little = {"4", "6", "9", "11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        // 年
        view.getContext();
        wheelYear = (WheelView) view.findViewById(R.id.year);
        wheelYear.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
        wheelYear.setLabel("年");
        // The year wheel spans START_YEAR..END_YEAR, so its index is the offset: 2024 with
        // START_YEAR 1990 is index 34.
        wheelYear.setCurrentItem(year - START_YEAR);
        wheelYear.setClickable(true);


        // 月
        wheelMonth = (WheelView) view.findViewById(R.id.month);
        wheelMonth.setAdapter(new NumericWheelAdapter(1, 12));
        wheelMonth.setLabel("月");
        wheelMonth.setCurrentItem(month);
        wheelMonth.setClickable(true);

        // 日
        wheelDay = (WheelView) view.findViewById(R.id.day);
        // The day count comes from the 1-based month: 31 for big months, 30 for small ones,
        // otherwise February under the Gregorian leap rule. 2000 and 2024 give 29 days; 1900 and
        // 2023 give 28.
        if (list_big.contains(String.valueOf(month + 1))) {
            wheelDay.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            wheelDay.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                wheelDay.setAdapter(new NumericWheelAdapter(1, 29));
            else
                wheelDay.setAdapter(new NumericWheelAdapter(1, 28));
        }
        wheelDay.setLabel("日");
        wheelDay.setCurrentItem(day - 1);
        wheelDay.setClickable(true);

        // 时
        wheelHour = (WheelView) view.findViewById(R.id.hour);
        wheelHour.setAdapter(new NumericWheelAdapter(0, 23));
        wheelHour.setLabel("时");
        wheelHour.setCurrentItem(hour);
        wheelHour.setClickable(true);

        //分
        wheelMin = (WheelView) view.findViewById(R.id.min);
        wheelMin.setAdapter(new NumericWheelAdapter(0, 59));
        wheelMin.setLabel("分");
        wheelMin.setCurrentItem(min);
        wheelMin.setClickable(true);

        // 添加"年"监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The day column is rebuilt for the new year because February's length depends on
                // it; the month position is left as it is.
                int year_num = newValue + START_YEAR;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(wheelMonth.getCurrentItem() + 1))) {
                    wheelDay.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(wheelMonth
                        .getCurrentItem() + 1))) {
                    wheelDay.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0)
                            || year_num % 400 == 0)
                        wheelDay.setAdapter(new NumericWheelAdapter(1, 29));
                    else
                        wheelDay.setAdapter(new NumericWheelAdapter(1, 28));
                }

                if(limitStart && wheelMonth!=null)
                {
                // Example, with today 2024-06-15 and limitStart on: choosing 2024 while September
                // (index 8) is shown caps months at 1–6, moves to June (index 5) and caps days at
                // 1–15. Choosing another year afterwards restores 1–12 through startFlag.
                if(year_num==currentYear)
                {   wheelMonth.setAdapter(new NumericWheelAdapter(1, currentMonth));
                    if(wheelMonth.getCurrentItem()>=currentMonth-1)
                    {   wheelMonth.setCurrentItem(currentMonth-1);
                        if(wheelDay!=null)
                        {   wheelDay.setAdapter(new NumericWheelAdapter(1, currentDay));
                            // A day index of currentDay or more lies past today, so it is pulled
                            // back to index currentDay - 1.
                            if(wheelDay.getCurrentItem()>=currentDay)
                            wheelDay.setCurrentItem(currentDay-1);
                            endFlag=true;
                        }

                    }
                    startFlag=true;
                }else if(startFlag)
                {
                    wheelMonth.setAdapter(new NumericWheelAdapter(1, 12));
                    startFlag=false;
                }

                }
               }
        };
        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The full day adapter is installed first, even with limitStart off, so every
                // month change resizes the day column before any cap applies.
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                NumericWheelAdapter wheelAdapter;
                if (list_big.contains(String.valueOf(month_num))) {
                    wheelAdapter = new NumericWheelAdapter(1, 31);
                } else if (list_little.contains(String.valueOf(month_num))) {
                    wheelAdapter = new NumericWheelAdapter(1, 30);
                } else {
                    if (((wheelYear.getCurrentItem() + START_YEAR) % 4 == 0
                            && (wheelYear.getCurrentItem() + START_YEAR) % 100 != 0)
                            || (wheelYear.getCurrentItem() + START_YEAR) % 400 == 0)
                        wheelAdapter = new NumericWheelAdapter(1, 29);
                    else
                        wheelAdapter = new NumericWheelAdapter(1, 28);
                }

                if(wheelDay!=null){
                    wheelDay.setAdapter(wheelAdapter);
                }

                if(!limitStart){
                    return;
                }

                // Only the current month of the current year caps days at today. Leaving it while
                // endFlag is set reinstalls the full adapter computed above and clears the flag.
                if(month_num==currentMonth
                        && wheelYear.getCurrentItem() + START_YEAR == currentYear)
                {   if(wheelDay!=null)
                {   wheelDay.setAdapter(new NumericWheelAdapter(1, currentDay));
                    if(wheelDay.getCurrentItem()>=currentDay)
                        wheelDay.setCurrentItem(currentDay-1);
                    endFlag=true;
                }

                }else if(endFlag)
                {
                    if(wheelDay!=null)
                        wheelDay.setAdapter(wheelAdapter);
                    endFlag=false;
                }
            }
        };



        // 添加监听器
        wheelYear.addChangingListener(wheelListener_year);
        // Both listeners are registered only after every wheel has its initial adapter and
        // position.
        wheelMonth.addChangingListener(wheelListener_month);

        // 根据屏幕密度来指定选择器字体的大小(不同屏幕可能不同)
        switch (type) {
            case ALL:
                // The division happens first: textSize 480 gives 480 / 100 = 4, so 12 here and 16
                // in the modes with fewer columns. Any textSize under 100 gives 0.
                textOffset = textSize / 100 * 3;
                break;
            case YEAR_MONTH_DAY:
                textOffset = textSize / 100 * 4;
                wheelHour.setVisibility(View.GONE);
                wheelMin.setVisibility(View.GONE);
                break;
            case HOURS_MINS:
                textOffset = textSize / 100 * 4;
                wheelYear.setVisibility(View.GONE);
                wheelMonth.setVisibility(View.GONE);
                wheelDay.setVisibility(View.GONE);
                break;
            case MONTH_DAY_HOUR_MIN:
                textOffset = textSize / 100 * 3;
                wheelYear.setVisibility(View.GONE);
                break;
            case YEAR_MOUTH:
                textOffset = textSize / 100 * 4;
                wheelHour.setVisibility(View.GONE);
                wheelMin.setVisibility(View.GONE);
                wheelDay.setVisibility(View.GONE);
        }
        wheelDay.textSize = textOffset;
        wheelMonth.textSize = textOffset;
        wheelYear.textSize = textOffset;
        wheelHour.textSize = textOffset;
        wheelMin.textSize = textOffset;


        // Applies the start cap to the initial date as well. In the current year, months stop at
        // currentMonth; if month + 1 is also the current month, days stop at currentDay. The flags
        // let the listeners lift these caps later.
        if(limitStart && year==currentYear)
        {
            wheelMonth.setAdapter(new NumericWheelAdapter(1, currentMonth));
            startFlag=true;
            if(month + 1==currentMonth)
            {
                wheelDay.setAdapter(new NumericWheelAdapter(1, currentDay));
                endFlag=true;
            }
        }
    }

    /**
     * 设定开始时间
     * @param startYear 开始时间
     */
    public static void setStartYear(int startYear) {
        START_YEAR = startYear;
    }

    /**
     * 设定结束时间
     * @param endYear 结束时间
     */
    public static void setEndYear(int endYear) {
        END_YEAR = endYear;
    }

    /**
     * 获取设定结束时间
     * @return 结束时间
     */
    public static int getEndYear() {
        return END_YEAR;
    }

    /**
     * 获取开始时间
     * @return 开始时间
     */
    public static int getStartYear() {
        return START_YEAR;
    }

}

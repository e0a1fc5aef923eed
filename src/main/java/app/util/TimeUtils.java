/*
 * Turns epoch milliseconds, second counts and server timestamp strings into Chinese display text:
 * relative "ago" and "later" phrases, weekday names, clock-style durations and fixed date
 * patterns, plus day-boundary timestamps. The relative methods read System.currentTimeMillis on
 * each call, so their output depends on the device clock and default time zone. Several methods
 * chain: relativeTimeAgo and coarseTimeAgo hand day-or-older cases to formatRelativeDate,
 * formatRelativeDay and formatShortDay bucket against startOfToday, and isExpired parses what
 * reformatDateTime produces. The only shared state is two static formatters, used by
 * formatPublishTime and formatRelativeDate; every other formatting method builds its own
 * SimpleDateFormat per call.
 */
package app.util;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 时间格式化工具类
 */
public class TimeUtils {

    /**
     * Month-day pattern in the default locale and time zone, chosen when the timestamp falls in
     * the current year.
     */
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日");
    /**
     * Full year-month-day pattern, chosen when the timestamp's year differs from the current one.
     */
    public static final SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat("yyyy年MM月dd日");

    public TimeUtils() {
    }

    /**
     * Builds "date plus period-of-day hour". The date part drops the year when Date.getYear
     * matches the current year. The hour is read in the default zone and labelled by range: 0–5,
     * 6–7, 8–10 and 11–12 print the hour as is, so 12 gives "中午12时". From 13 on the hour is
     * reduced by 12, so 15 gives "下午3时" and 21 gives "晚上9时".
     */
    public static String formatPublishTime(long publishTime) {
        long now = System.currentTimeMillis();
        long delta = (now - publishTime) / 86400000L;
        Date publishTimeDate = new Date(publishTime);
        Date nowDate = new Date(now);
        String time;
        if(publishTimeDate.getYear() == nowDate.getYear()) {
            time = "发表于" + monthDayFormat.format(Long.valueOf(publishTime));
        } else {
            time = "发表于" + yearMonthDayFormat.format(Long.valueOf(publishTime));
        }

        String detail = null;
        int hour = publishTimeDate.getHours();
        if(hour < 6) {
            detail = String.format("凌晨%d时", new Object[]{Integer.valueOf(hour)});
        } else if(hour >= 6 && hour < 8) {
            detail = String.format("早上%d时", new Object[]{Integer.valueOf(hour)});
        } else if(hour >= 8 && hour < 11) {
            detail = String.format("上午%d时", new Object[]{Integer.valueOf(hour)});
        } else if(hour >= 11 && hour < 13) {
            detail = String.format("中午%d时", new Object[]{Integer.valueOf(hour)});
        } else if(hour >= 13 && hour < 18) {
            detail = String.format("下午%d时", new Object[]{Integer.valueOf(hour - 12)});
        } else if(hour >= 18 && hour < 20) {
            detail = String.format("傍晚%d时", new Object[]{Integer.valueOf(hour - 12)});
        } else if(hour >= 20) {
            detail = String.format("晚上%d时", new Object[]{Integer.valueOf(hour - 12)});
        }

        if(detail == null) {
            detail = "";
        }

        return String.format("%s %s", new Object[]{time, detail});
    }

    /**
     * Midnight of the current day in the device's default zone, found by zeroing every time field
     * below the date.
     */
    public static long startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Last millisecond of the current day (23:59:59.999) in the default zone, so a comparison with
     * <= includes the whole day.
     */
    public static long endOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /**
     * More than one day left gives whole days, truncated: 36 hours gives 1 day. Exactly one day or
     * less gives truncated hours, raised to at least 1, so 30 minutes shows 1 h and exactly 24
     * hours shows 24 h. Zero or negative reports that the vote has ended.
     */
    public static String describeTimeLeft(long endTime) {
        long delta = endTime - System.currentTimeMillis();
        if(delta > 86400000L) {
            int hour1 = (int)(((float)delta) / ((float)86400000L));
            return "还有" + hour1 + "天结束";
        } else if(delta > 0L) {
            int hour = (int)(((float)delta) / ((float)3600000L));
            if(hour == 0) {
                hour = 1;
            }

            return "还有" + hour + "h结束";
        } else {
            return "投票已结束";
        }
    }

    public static String getWeekdayName(Date date) {
        String[] weekDays = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Field 7 is Calendar.DAY_OF_WEEK, where Sunday is 1, so subtracting 1 indexes the
        // Sunday-first array.
        int w = cal.get(7) - 1;
        if(w < 0 || w > 6) {
            w = 0;
        }

        return weekDays[w];
    }

    /**
     * Compares the shifted expiry time with now. A blank or unparseable input makes
     * reformatDateTime return "". Parsing that throws ParseException, so such input counts as
     * expired.
     */
    public static boolean isExpired(String expiredDate) {
        try {
            //需要加8个小时
            String temp = reformatDateTime(expiredDate, null);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //转成Date类型
            Date date = df.parse(temp);
            AppLog.error("sample_dev", "过期时间--》" + temp + "------过期时间戳---》" + date.getTime() + "------当前时间戳--》" + System.currentTimeMillis());
            // Strictly earlier than now means expired, so an expiry equal to the current
            // millisecond is still valid.
            return date.getTime() < System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
    }

    public static String formatDuration(long duration) {
        String result = "";
        if(duration > 0L) {
            long minutes = duration / 60L;
            long seconds = duration % 60L;
            if(minutes > 0L) {
                // Seconds are zero-padded: 125 gives "2:05". Under 60 gives the bare seconds,
                // and zero or negative gives "".
                result = minutes + ":" + (seconds < 10L ? "0" : "") + seconds;
            } else {
                result = duration + "";
            }
        }

        return result;
    }

    /**
     * Splits the elapsed time into whole days, leftover hours and leftover minutes. Example: 90
     * minutes gives days 0, hours 1, minutes 30, which prints "1小时前". Under one minute, and any
     * future time, keeps "刚刚". Any full day hands off to formatRelativeDate.
     */
    public static String relativeTimeAgo(long referenceTime) {
        long diff = System.currentTimeMillis() - referenceTime;
        String agoStr = "刚刚";
        if(diff <= 0L) {
            return "刚刚";
        } else {
            long days = diff / 86400000L;
            long hours = diff / 3600000L - 24L * days;
            long minutes = diff / 60000L - 1440L * days - 60L * hours;
            if(days > 0L) {
                agoStr = formatRelativeDate(referenceTime);
            } else if(hours > 0L) {
                agoStr = hours + "小时前";
            } else if(minutes > 0L) {
                agoStr = minutes + "分钟前";
            }

            return agoStr;
        }
    }

    /**
     * A negative difference gives "刚刚". A difference of zero up to a day gives "1天前", and a full
     * day or more is delegated to formatRelativeDate.
     */
    public static String coarseTimeAgo(long referenceTime) {
        long diff = System.currentTimeMillis() - referenceTime;
        if (diff < 0) {
            return "刚刚";
        }
        long days = diff / (86400000);
        long hours = (diff / 3600000);
        long minutes = (diff / 60000);
        if (days > 0) {
            return formatRelativeDate(referenceTime);
        } else {
            //不足1天统一显示为1天前
            return "1天前";
        }
    }

    //距离现在1-30天用：n天前、月日（跨年份则用年月日）格式表示
    public static String formatRelativeDate(long date) {
        long now = System.currentTimeMillis();
        long diff = now - date;
        if (diff <= 0) {
            return "1天前";
        }
        int days = (int) (diff / (86400000));
        String agoStr = "1天前";
        if (days > 0) {
            if (days >= 1 && days < 31) {
                agoStr = days + "天前";
            } else {
                Date releaseTime = new Date(date);
                Date nowTime = new Date(now);
                if (releaseTime.getYear() == nowTime.getYear()) {
                    agoStr = monthDayFormat.format(Long.valueOf(date));
                } else {
                    agoStr = yearMonthDayFormat.format(Long.valueOf(date));
                }
            }
        }
        return agoStr;
    }

    /*
    * 格式化日期
    * */
    public static String reformatDateTime(String inputDateTime, String outputPattern) {
        try {
            if (outputPattern == null || outputPattern.length() == 0) {
                outputPattern = "yyyy-MM-dd HH:mm:ss";
            }
            inputDateTime = inputDateTime.replace("T", " ");
            inputDateTime = inputDateTime.replace("Z", "");
            DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date inputDate = f.parse(inputDateTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(inputDate);
            cal.add(Calendar.HOUR_OF_DAY, 8);//相差8个小时
            Date date = cal.getTime();
            return new SimpleDateFormat(outputPattern).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }

    /**
     * More than a day gives the day count rounded to nearest: 1.6 days gives 2. From 1 second up
     * to exactly one day gives truncated hours with a floor of 1, so 86,400 seconds gives 24
     * hours. Zero or negative gives "".
     */
    public static String formatSecondsLater(int seconds) {

        if (seconds > 3600*24) {
            float f = seconds / (3600*24.0f);
            long day = Math.round(f);
            return day + "天后";
        } else if (seconds > 0) {
            float f = seconds / 3600.0f;
            int h = (int) f;
            if (h == 0) {
                h = 1;
            }
            return h + "小时后";
        }

        return "";
    }

    /**
     * Zero or negative timestamps are treated as unset and give "". DateFormat.format accepts the
     * boxed Long as epoch milliseconds.
     */
    public static String formatDateTimeOrEmpty(long date) {
        if (date <= 0l) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return sdf.format(date);
    }

    //格式：yyyy年MM月dd日
    public static String formatChineseDate(long dateTime) {
        Date date = new Date(dateTime);
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日");
        return sdr.format(date);
    }

    /**
     * Same unset rule as formatDateTimeOrEmpty, but it stops at minutes.
     */
    public static String formatDateMinute(long date) {
        if (date <= 0l) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        return sdf.format(date);
    }

    public static String formatMonthDay(long date) {
        Date dt = new Date(date);
        SimpleDateFormat sdr = new SimpleDateFormat("MM月dd日");
        return sdr.format(dt);//月日
    }

    /**
     * Gives the same output as formatMonthDay for every input.
     */
    public static String formatMonthDayAlt(long date) {
        Date dt = new Date(date);
        SimpleDateFormat sdr = new SimpleDateFormat("MM月dd日");
        return sdr.format(dt);
    }

    //获取今天是星期几
    public static String getTodayWeekdayName() {
        String[] weekDays = {"星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        // Reads the current day from a fresh Calendar and uses the same Sunday-first index as
        // getWeekdayName, with longer labels.
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek < 0 || dayOfWeek > 6) {
            dayOfWeek = 0;
        }
        return weekDays[dayOfWeek];
    }

    /**
     * Both times are cut to whole seconds before a truncating integer division, and only then
     * widened to float. So 36 hours gives 1.0 and −36 hours gives −1.0, never a fraction.
     */
    public static final float daysBetween(long startTime, long endTime) {

        long days = (endTime / 1000 - startTime / 1000) / 3600 / 24;
        return days;
    }

    /**
     * Counts calendar-day boundaries rather than elapsed time. Hour, minute and second are zeroed
     * while milliseconds are kept, and the integer division by 86,400 drops that remainder. So
     * 23:00 on one day and 01:00 on the next gives 1.
     */
    public static final float daysBetweenDates(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        int days = ((int) (cal2.getTime().getTime() / 1000) - (int) (cal1.getTime().getTime() / 1000)) / 3600 / 24;
        return days;

    }

    /**
     * Inclusive day count: whole elapsed days plus one, so 36 hours gives "2". A result of zero or
     * less is clamped to "1", which covers an end before the start.
     */
    public static final String dayCountInclusive(long startTime, long endTime) {

        long days = (endTime / 1000 - startTime / 1000) / 3600 / 24;
        days = (int) Math.floor(days) + 1;

	    /*如果days无效，将其改成1*/
        days = (days <= 0) ? 1 : days;
        return (days + "");
    }

    /**
     * Hours appear only when non-zero, and then padded to two digits. Minutes and seconds are
     * always two digits. So 3,725 gives "01:02:05" and 65 gives "01:05".
     */
    public static String formatHms(long second) {

        int hours = (int) second / 3600;
        long remainder = second - hours * 3600;
        int minutes = (int) remainder / 60;
        remainder = remainder - minutes * 60;
        long seconds = remainder;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            if (hours <= 9) {
                sb.append("0");
            }
            sb.append(hours);
            sb.append(":");
        }
        if (minutes > 0) {
            if (minutes <= 9) {
                sb.append("0");
            }
            sb.append(minutes);
            sb.append(":");
        } else {
            sb.append("00");
            sb.append(":");
        }

        if (seconds <= 9) {
            sb.append("0");
        }
        sb.append(seconds);
        return sb.toString();
    }

    public static String formatMinutesSeconds(long milliseconds) {
        // Rounds to the nearest second before splitting, and minutes are not capped at 59:
        // 3,725,400 ms gives 3,725 s, shown as "62:05".
        int totalSeconds = Math.round(milliseconds / 1000f);
        return String.format(Locale.CHINA, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    //yyyy-MM-dd HH:mm:ss格式
    public static String formatFullDateTime(long time) {
        // Unlike formatDateTimeOrEmpty there is no guard, so zero formats as the epoch in the
        // default zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        return format.format(date);
    }

    /**
     * 距离输入时间有多少间隔分钟
     */
    public static String minutesSince(long timeInMillis) {
        // Rounds the elapsed time to the nearest second, then truncates to minutes: 89.6 s rounds
        // to 90 s and gives "1". A timestamp at or after now gives "".
        long now = System.currentTimeMillis();
        if (timeInMillis >= now) {
            return "";
        }
        float m = (now - timeInMillis) / 1000f;
        int minutes = Math.round(m) / 60;
        return String.valueOf(minutes);
    }

    /**
     * 距离此刻有多少间隔秒
     * 传入的时间戳参数不能大于当前的时间戳，否则返回""
     */
    public static String secondsSince(long timeInMillis) {
        long now = System.currentTimeMillis();
        if (timeInMillis >= now) {
            return "";
        }
        // Rounds to the nearest whole second, so 1,499 ms gives "1" and 1,500 ms gives "2".
        int seconds = Math.round((now - timeInMillis) / 1000f);
        return String.valueOf(seconds);
    }

    /**
     * Calendar.add carries month and year ends. Milliseconds are not reset, so the result keeps
     * the current millisecond within the second.
     */
    public static long getTomorrowTenAm() {
        Calendar cal = Calendar.getInstance();
        Date curDate = new Date();
        cal.setTime(curDate);
        cal.add(Calendar.DAY_OF_YEAR, 1);
        cal.set(Calendar.HOUR_OF_DAY, 10);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        long alarmTime = cal.getTimeInMillis();
        return alarmTime;
    }

    /**
     * 获取 timestamp 在指定时区（默认GMT+8）的当天0点
     */
    public static long startOfDayInZone(long timestamp, String timezone) {
        TimeZone tz = TimeZone.getTimeZone(TextUtils.isEmpty(timezone) ? "GMT+8" : timezone);
        // Shifts by the zone's raw offset, floors to the local day boundary, then shifts back, so
        // daylight saving is not applied. For GMT+8, a timestamp of 1 day + 5 h (in ms) becomes 86,400,000
        // − 28,800,000 = 57,600,000. A null or empty zone falls back to GMT+8. An unrecognized ID
        // gives GMT, so the offset is 0.
        long local = timestamp + tz.getRawOffset();
        return (local - local % TimeUnit.DAYS.toMillis(1L)) - tz.getRawOffset();
    }

    /**
     * Buckets by local calendar day. A timestamp exactly at a boundary falls to the older bucket,
     * so midnight today reads as yesterday. Days two to 28 back give "n天前". Older positive
     * timestamps give a zero-padded month and day, with the year only when it differs. Zero or
     * negative gives null.
     */
    public static String formatRelativeDay(long date) {
        String result = null;
        long curTime = System.currentTimeMillis();
        long todayStart = startOfToday();
        long yesterdayStart = todayStart - 1 * DateUtils.DAY_IN_MILLIS;
        long twentyNineDaysAgo = todayStart - 29 * DateUtils.DAY_IN_MILLIS;

        long kk = date - todayStart;
        if (kk > 0) {
            result = "今天";
        } else {
            kk = date - yesterdayStart;
            if (kk > 0) {
                result = "昨天";
            } else {
                kk = date - twentyNineDaysAgo;
                if (kk > 0) {
                    // kk lies in the window ending at yesterday's start. Example: 1.5 days before
                    // today's start gives kk = 27.5 days, floored to 27, so n = 2.
                    int n = 29 - (int) (kk / DateUtils.DAY_IN_MILLIS);
                    result = n + "天前";
                } else {
                    if (date > 0) {
                        Date curDate = new Date(curTime);
                        int curYear = curDate.getYear();

                        Date releaseTime = new Date(date);
                        int year = releaseTime.getYear();
                        int month = releaseTime.getMonth() + 1;
                        int day = releaseTime.getDate();

                        String timeStr = month + "";
                        String day_str = day + "";
                        if (month < 10) {
                            timeStr = "0" + month;
                        }

                        if (day < 10) {
                            day_str = "0" + day;
                        }

                        if (curYear == year) {
                            result = timeStr + "月" + day_str + "日";
                        } else {
                            // Date.getYear counts from 1900, so 1900 is added back for display.
                            result = (1900 + year) + "年" + timeStr + "月" + day_str + "日";
                        }
                    }
                }

            }

        }
        return result;

    }

    /**
     * Uses the absolute difference, so past and future share the unit logic: more than a day gives
     * whole days, more than an hour gives whole hours, otherwise whole minutes. Under a minute
     * therefore shows 0 minutes, and the suffix is "前" only when the time is strictly in the past.
     */
    public static String formatElapsed(long time) {
        long now = System.currentTimeMillis();
        long delta = Math.abs(time - now);
        String elapsed = "";
        if (delta > 3600 * 24 * 1000) {
            int days = (int) (delta / (3600 * 24 * 1000.0f));
            elapsed = days + "天";
        } else if (delta > 3600 * 1000) {
            int hours = (int) (delta / (3600 * 1000.0f));
            elapsed = hours + "小时";
        } else if (delta > 0) {
            int m = (int) (delta / (60 * 1000.0f));
            elapsed = m + "分钟";
        }
        if (now > time) {
            return elapsed + "前";
        } else {
            return elapsed + "后";
        }
    }

    //简单的日期描述：今天，昨天，七天内的周几，更早的 MM/dd
    public static String formatShortDay(long date) {
        // Boundaries are exclusive, as in formatRelativeDay. Days two to seven before today get a
        // weekday name from getWeekdayName, and anything older but positive gets a zero-padded
        // MM/dd. Zero or negative gives null.
        String result = null;
        long todayStart = startOfToday();
        long yesterdayStart = todayStart - 1 * DateUtils.DAY_IN_MILLIS;
        long thisWeekStart = todayStart - 7 * DateUtils.DAY_IN_MILLIS;

        long kk = date - todayStart;
        if (kk > 0) {
            result = "今天";
            return result;
        }

        kk = date - yesterdayStart;
        if (kk > 0) {
            result = "昨天";
            return result;
        }

        kk = date - thisWeekStart;
        if (kk > 0) {
            result = TimeUtils.getWeekdayName(new Date(date));
            return result;
        }

        if (date > 0) {

            Date releaseTime = new Date(date);
            int month = releaseTime.getMonth() + 1;
            int day = releaseTime.getDate();

            String timeStr = month + "";
            String day_str = day + "";
            if (month < 10) {
                timeStr = "0" + month;
            }

            if (day < 10) {
                day_str = "0" + day;
            }

            if (month == 0 | day == 0) {

                AppLog.info("", "");
            }
            result = timeStr + "/" + day_str;
        }

        return result;

    }

    public static String formatDurationCompact(long duration) {
        String result = "";
        if (duration > 0) {
            long minutes = duration / 60;
            long seconds = duration % 60;
            if (minutes > 0) {
                // Same output as formatDuration: 125 gives "2:05".
                result = minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
            } else {
                result = duration + "";
            }

        }
        return result;
    }

}

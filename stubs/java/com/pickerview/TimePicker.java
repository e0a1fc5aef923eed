/*
 * Stand-in for the old Android-PickerView (package com.pickerview; no Maven registry serves it).
 * Its wheel internals (WheelTime/WheelOptions as ui.picker.TimePicker/OptionsPicker, adapters,
 * listeners) stand in the tree; these are the view and the popups around them.
 * A popup with year/month/day/hour/minute wheels (ui.picker.TimePicker) that reports the picked
 * time.
 */
package com.pickerview;

import android.content.Context;
import android.view.View;

import com.ixberel.ixberel.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/** A time-picking popup. */
public class TimePicker extends PickerPopup {
    /** Which wheels are shown. */
    public enum PickerMode {
        ALL,
        YEAR_MONTH_DAY,
        HOURS_MINS,
        MONTH_DAY_HOUR_MIN,
        YEAR_MOUTH
    }

    /** Receives the picked time. */
    public interface TimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final ui.picker.TimePicker wheelTime;
    private TimeSelectListener timeSelectListener;
    private boolean cyclic;

    public TimePicker(Context context, PickerMode mode) {
        super(context, "", new int[]{R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min});
        wheelTime = new ui.picker.TimePicker(wheels, mode);
        setTime(new Date());
    }

    public void setOnTimeSelectListener(TimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    public void setTimeSelectListener(TimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        wheelTime.setCyclic(cyclic);
    }

    /** Limits the year wheel to startYear..endYear. */
    public void setRange(int startYear, int endYear) {
        ui.picker.TimePicker.setStartYear(startYear);
        ui.picker.TimePicker.setEndYear(endYear);
        setTime(getPicked());
    }

    public void setYearRange(int startYear, int endYear) {
        setRange(startYear, endYear);
    }

    /** Shows {@code date} on the wheels. */
    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        wheelTime.setDateTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        wheelTime.setCyclic(cyclic);
    }

    /** Shows the popup at {@code date}. */
    public void show(View parent, int gravity, int x, int y, Date date) {
        setTime(date);
        showAtLocation(parent, gravity, x, y);
    }

    public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
        show(parent, gravity, x, y, date);
    }

    private Date getPicked() {
        try {
            return ui.picker.TimePicker.DEFAULT_DATE_FORMAT.parse(wheelTime.getTime());
        } catch (ParseException e) {
            return new Date();
        }
    }

    @Override
    protected void onConfirm() {
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(getPicked());
        }
        dismiss();
    }
}

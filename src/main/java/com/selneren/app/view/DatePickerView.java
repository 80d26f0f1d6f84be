/*
 * Builds three NumberPicker wheels of equal width side by side, each wired to one shared change
 * handler. On any wheel change the handler works out how many days the chosen month has and caps
 * the day wheel to it. It then sends year, one-based month and day to the listener.
 */
package com.selneren.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Year, month and day wheels (1900 to this year); every change reports {year, month, day} to the
 * DateSelectedListener, the day wheel following the month's length.
 */
public class DatePickerView extends LinearLayout {
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private DateSelectedListener selectedListener;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The upper bound is the current year at the moment of construction.
        year = wheel(1900, Calendar.getInstance().get(Calendar.YEAR));
        month = wheel(1, 12);
        day = wheel(1, 31);
    }

    private NumberPicker wheel(int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Blocking focus on the wheel's inner text field stops values from being typed in; they
        // can only be scrolled.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> onChanged());
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void onChanged() {
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, hence the minus one; day 1 keeps set() from rolling into
        // the next month. For example, year 2023 and month 2 give 28, and a day wheel showing 31
        // is clamped to 28 by setMaxValue.
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        if (selectedListener != null) {
            // The day is read after the cap, so the reported date always exists.
            selectedListener.onDateSelected(new int[]{year.getValue(), month.getValue(), day.getValue()});
        }
    }

    public void setSelectYear(int value) {
        year.setValue(value);
    }

    public void setSelectMonth(int value) {
        month.setValue(value);
    }

    public void setSelectDay(int value) {
        day.setValue(value);
    }

    public void setSelectedListener(DateSelectedListener listener) {
        selectedListener = listener;
    }

    public interface DateSelectedListener {
        void onDateSelected(int[] date);

        void onCancel();
    }
}

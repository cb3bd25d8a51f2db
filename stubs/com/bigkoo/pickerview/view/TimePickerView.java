// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this app.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A date/time picker shown in a dialog, a panel at the bottom of the screen. One wheel per shown column (year, month, day, hours, minutes,
 * seconds); each wheel offers only the values that keep the date inside the range, and a day
 * wheel follows the month's length. {@link #returnData()} hands the chosen date to the listener.
 */
public class TimePickerView {

    private static final int[] FIELDS = {
            Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions options;
    private final Context context;
    private final Calendar startDate;
    private final Calendar endDate;
    /** The chosen date, one value per column (months from 0). */
    private final int[] values = new int[FIELDS.length];
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    /** Lowest value each column offers now; a wheel's index i stands for min + i. */
    private final int[] minimums = new int[FIELDS.length];
    private final int[] maximums = new int[FIELDS.length];
    private final String[] labels;

    private Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;
        this.labels = new String[]{options.labelYear, options.labelMonth, options.labelDay,
                options.labelHours, options.labelMinutes, options.labelSeconds};

        Calendar start = copyOrDefault(options.startDate, 1900, Calendar.JANUARY, 1, 0, 0, 0);
        Calendar end = copyOrDefault(options.endDate, 2100, Calendar.DECEMBER, 31, 23, 59, 59);
        if (start.after(end)) {
            // A range given latest-first still means the dates between the two.
            Calendar swap = start;
            start = end;
            end = swap;
        }
        startDate = start;
        endDate = end;
        readValues(options.date != null ? options.date : Calendar.getInstance());
        buildDialog();
    }

    // ------------------------------------------------------------------ public

    /**
     * Opens the picker on the date chosen last.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Hands the date now chosen on the wheels to the listener.
     */
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(getDate(), null);
        }
    }

    /**
     * The date now chosen on the wheels.
     */
    public Date getDate() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return date.getTime();
    }

    // ------------------------------------------------------------------ building

    private void buildDialog() {
        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        wheelRow.setBackgroundColor(Color.WHITE);
        int padding = dp(8);
        wheelRow.setPadding(padding, padding, padding, padding);
        for (int column = 0; column < FIELDS.length; column++) {
            if (!isShown(column)) {
                continue;
            }
            final int col = column;
            WheelView wheel = new WheelView(context);
            wheel.setTextSize(options.textSizeContent);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            if (options.isCenterLabel) {
                wheel.setLabel(labels[column]);
            }
            wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    onColumnChanged(col, minimums[col] + index);
                }
            });
            wheels[column] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        refreshWheels();

        View content = LayoutInflater.from(context).inflate(options.layoutRes, null, false);
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
        // The layout's "timepicker" container holds the wheels.
        ViewGroup slot = content.findViewById(context.getResources().getIdentifier("timepicker", "id", context.getPackageName()));
        slot.removeAllViews();
        slot.addView(wheelRow, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(options.cancelable);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
    }

    // ------------------------------------------------------------------ columns

    private boolean isShown(int column) {
        return options.type != null && column < options.type.length && options.type[column];
    }

    private void onColumnChanged(int column, int value) {
        values[column] = value;
        // Lower columns keep their values where their new range allows (a 31st becomes the
        // month's last day).
        refreshWheels();
    }

    /**
     * Works out each column's range from the columns above it and the picker's range, pulls the
     * date into those ranges and gives every shown wheel its values.
     */
    private void refreshWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int column = 0; column < FIELDS.length; column++) {
            int field = FIELDS[column];
            int min = atStart ? startDate.get(field) : fieldMinimum(field);
            int max = atEnd ? endDate.get(field) : fieldMaximum(field);
            if (field == Calendar.DAY_OF_MONTH) {
                max = Math.min(max, daysInMonth(values[0], values[1]));
            }
            int value = Math.max(min, Math.min(max, values[column]));
            values[column] = value;
            minimums[column] = min;
            maximums[column] = max;
            atStart = atStart && value == startDate.get(field);
            atEnd = atEnd && value == endDate.get(field);

            WheelView wheel = wheels[column];
            if (wheel != null) {
                List<String> items = new ArrayList<>();
                for (int v = min; v <= max; v++) {
                    items.add(format(column, v));
                }
                wheel.setItems(items, value - min);
            }
        }
    }

    private static int fieldMinimum(int field) {
        return field == Calendar.DAY_OF_MONTH ? 1 : 0;
    }

    private int fieldMaximum(int field) {
        switch (field) {
            case Calendar.MONTH:
                return Calendar.DECEMBER;
            case Calendar.DAY_OF_MONTH:
                return daysInMonth(values[0], values[1]);
            case Calendar.HOUR_OF_DAY:
                return 23;
            case Calendar.MINUTE:
            case Calendar.SECOND:
                return 59;
            default:
                // The year column only runs between the range's years.
                return endDate.get(field);
        }
    }

    private static int daysInMonth(int year, int month) {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month, 1);
        return first.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private String format(int column, int value) {
        String text;
        if (FIELDS[column] == Calendar.MONTH) {
            text = String.valueOf(value + 1);
        } else if (column >= 3) {
            text = String.format(Locale.US, "%02d", value);
        } else {
            text = String.valueOf(value);
        }
        return options.isCenterLabel ? text : text + labels[column];
    }

    /**
     * Takes a date's values, pulled into the range.
     */
    private void readValues(Calendar source) {
        Calendar date = (Calendar) source.clone();
        if (date.before(startDate)) {
            date = (Calendar) startDate.clone();
        } else if (date.after(endDate)) {
            date = (Calendar) endDate.clone();
        }
        for (int column = 0; column < FIELDS.length; column++) {
            values[column] = date.get(FIELDS[column]);
        }
    }

    private static Calendar copyOrDefault(Calendar source, int year, int month, int day, int hour, int minute, int second) {
        Calendar copy;
        if (source != null) {
            copy = (Calendar) source.clone();
        } else {
            copy = Calendar.getInstance();
            copy.set(year, month, day, hour, minute, second);
        }
        copy.set(Calendar.MILLISECOND, 0);
        return copy;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}

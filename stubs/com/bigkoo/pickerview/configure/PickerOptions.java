// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this app.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Everything a picker builder collects for the picker it builds.
 */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;

    /** Which columns show: year, month, day, hours, minutes, seconds. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    /** The layout whose "timepicker" container takes the wheels. */
    public int layoutRes;
    public CustomListener customListener;

    public String labelYear = "年";
    public String labelMonth = "月";
    public String labelDay = "日";
    public String labelHours = "时";
    public String labelMinutes = "分";
    public String labelSeconds = "秒";
    /** True: a label beside the centre item only; false: every item carries its label. */
    public boolean isCenterLabel = true;

    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public int textSizeContent = 17;

    public boolean cancelable = true;
}

// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this app.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the date and time the user confirmed in a time picker.
 */
public interface OnTimeSelectListener {
    /**
     * @param date the chosen date and time
     * @param v    null (the picker is opened with {@code show()})
     */
    void onTimeSelect(Date date, View v);
}

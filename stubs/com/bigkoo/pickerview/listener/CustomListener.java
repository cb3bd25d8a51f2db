// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this app.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Given the picker's custom layout once it is inflated, to wire its own buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}

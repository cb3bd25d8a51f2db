/*
 * Callback with an item and whether it is now selected.
 */
package com.qx.pv.lib.adapter;

public interface OnSelectedListener<T> {
    void onSelectionChanged(boolean selected, T item);
}

/*
 * Callback for when a picker column's selected item changes.
 */
package com.dalrevan.xmcontainer.view;

public interface PickerChangeListener {
    void onPickerChanged(final ColumnPicker picker, Object oldObj, Object newObj);
}

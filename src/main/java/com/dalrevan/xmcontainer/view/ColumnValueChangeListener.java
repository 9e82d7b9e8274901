/*
 * Turns NumberPicker's integer change callback into a PickerChangeListener call with the old and
 * new item objects.
 */
package com.dalrevan.xmcontainer.view;

import android.widget.NumberPicker;

class ColumnValueChangeListener implements NumberPicker.OnValueChangeListener {
    final ColumnPicker picker;
    final PickerChangeListener listener;
    ColumnValueChangeListener(ColumnPicker picker, PickerChangeListener listener) {
        this.picker = picker;
        this.listener = listener;
    }
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // 得到对象并调用监听函数
        listener.onPickerChanged(this.picker, this.picker.getItems()[oldVal], this.picker.getItems()[newVal]);
    }
}

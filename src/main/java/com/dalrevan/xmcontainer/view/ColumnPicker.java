/*
 * Wraps NumberPicker so each column holds arbitrary objects and displays their String.valueOf
 * text. Item positions map directly to picker values starting at 0. A change is passed on to a
 * PickerChangeListener, which receives the old object and the new object.
 */
package com.dalrevan.xmcontainer.view;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

class ColumnPicker extends NumberPicker {
    public ColumnPicker(Context context) {
        super(context);
    }

    Object[] items;
    /**
     * Holds the map given to setMapItems so the cascade listener can look up a child by the
     * selected key; it stays null for columns filled from a list or array.
     */
    Map values;
    PickerChangeListener listener;

    private void setValueInRange(int value) {
        try {
            // Out-of-range values are ignored, and any exception from the picker is swallowed.
            if (value >= getMinValue() && value <= getMaxValue()) {
                setValue(value);
            }
        } catch (Exception e) {
        }
    }

    private void setItemRange(int min, int max, Object[] items) {
        int size = items.length;
        String[] values = new String[size];
        for (int i = 0; i < size; i++) {
            values[i] = String.valueOf(items[i]);
        }
        try {
            // The steps are ordered so the displayed array is never shorter than the current
            // range. For example, growing from 0..2 to five items sets the five labels first and
            // then the max of 4; shrinking from 0..4 to two items lowers the max to 1 before
            // setting the two labels.
            if (getMaxValue() < values.length) {
                setDisplayedValues(values);
                setMinValue(min);
                setMaxValue(max);
            } else {
                setMinValue(min);
                setMaxValue(max);
                setDisplayedValues(values);
            }
            // items is replaced only if the picker accepted the new range; on an exception the
            // stack trace is printed and the old items remain.
            this.items = items;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 改变监听
     */
    void setChangeListener(PickerChangeListener listener) {
        this.listener = listener;
        setOnValueChangedListener(new ColumnValueChangeListener(this, listener));
    }

    /**
     * 设置选择的项目
     */
    void selectItem(Object item) {
        List<Object> lst = Arrays.asList(getItems());
        // Matches with equals, and the picker value is the list index offset by the minimum.
        int pos = lst.indexOf(item);
        if (pos >= 0) {
            setValueInRange(pos + getMinValue());
        }
    }

    /**
     * 以列表设置选项
     */
    void setListItems(List<?> children) {
        setItems(children.toArray(new Object[children.size()]));
    }

    /**
     * 以Map的key设置选项, 并保存Map供级联使用
     */
    void setMapItems(Map<?, ?> children) {
        values = children;
        // Keys become the items in the map's iteration order, and values is stored first so the
        // lookups stay in step with them.
        setItems(children.keySet().toArray(new Object[children.size()]));
    }

    /**
     * 设置选项
     */
    void setItems(Object[] items) {
        // The range always starts at 0, which lets getValue() be used directly as an index into
        // items.
        setItemRange(0, items.length - 1, items);
    }

    /**
     * 得到当前选择的对象
     */
    final Object getSelectedItem() {
        // With no items set, the raw picker number is returned as a string.
        return getItems() != null ? getItems()[getValue()] : "" + getValue();
    }

    final void notifyListener(Object newObj) {
        if (listener != null) {
            // The caller passes the old value; the current selection is read here as the new one.
            listener.onPickerChanged(this, newObj, getSelectedItem());
        }
    }

    /**
     * 得到当前选择的文本
     */
    final String getSelectedText() {
        return getDisplayedValues() != null ? getDisplayedValues()[getValue()] : "" + getValue();
    }

    public Object[] getItems() {
        return items;
    }

    @Deprecated
    @Override
    public String[] getDisplayedValues() {
        return super.getDisplayedValues();
    }
}

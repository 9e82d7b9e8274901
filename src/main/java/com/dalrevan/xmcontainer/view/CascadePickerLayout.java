/*
 * Lays out a horizontal row of picker columns built from a nested map. The keys of each map fill
 * one column, and the value stored under the first key decides the next column: a non-empty map
 * recurses, while a non-empty list or array ends the chain. Each map column that has a column
 * after it gets a CascadeSelectListener, which refills that next column when its selection
 * changes. setAdapter throws away and rebuilds every column. The getters read the current
 * selection across the columns from left to right.
 */
package com.dalrevan.xmcontainer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 级联选择器
 * 可设置一个key-value是 map 的对象作为适配器作用
 * key = picker 的显示值
 * value = value子圈的value (可以是Map/List/数组, 会依次延伸为级联新的picker)
 */
public class CascadePickerLayout extends LinearLayout {
    /**
     * One shared set of layout parameters is used for every column; the weight of 1 gives each
     * column an equal share of the row's width.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);

    public CascadePickerLayout(Context context, Map adapter) {
        super(context);
        init();
        setAdapter(adapter);
    }

    /**
     * Builds the columns depth-first from the first entry of each map. For example, {"A":
     * ["a1","a2"], "B": ["b1"]} gives a first column showing A and B and a second column showing
     * a1 and a2. Picking B then makes the listener look up "B", and the second column becomes b1.
     * Which entry counts as first depends on the map's iteration order.
     */
    @SuppressLint("NewApi")
    private ColumnPicker buildColumn(Map values) {
        ColumnPicker column = new ColumnPicker(getContext());
        column.setMapItems(values);
        addView(column, params);
        ColumnPicker nextColumn = null;
        if (values.size() > 0) {
            // Only the first value is used to build the deeper columns; the other branches are
            // loaded later by the listener when they are selected.
            Object nextValues = values.values().iterator().next();
            // An empty map, list or array ends the chain, so the column above it gets no listener.
            if (nextValues instanceof Map && ((Map) nextValues).size() > 0) {
                nextColumn = buildColumn((Map) nextValues);
            } else if (nextValues instanceof List && ((List) nextValues).size() > 0) {
                nextColumn = new ColumnPicker(getContext());
                nextColumn.setListItems((List) nextValues);
                addView(nextColumn, params);
            } else if (nextValues instanceof Object[] && ((Object[]) nextValues).length > 0) {
                nextColumn = new ColumnPicker(getContext());
                nextColumn.setItems((Object[]) nextValues);
                addView(nextColumn, params);
            }
            if(nextColumn != null) {
                // Only map columns with a non-empty child are linked; leaf columns built from a
                // list or array never get a listener.
                column.setChangeListener(new CascadeSelectListener(nextColumn));
            }
        }
        return column;
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setFocusableInTouchMode(true);
        setFocusable(true);
        // Sets a 6dp margin on each side of every column. This must run before setAdapter, because
        // the columns are added with these params.
        params.leftMargin = params.rightMargin = (int) (3 * 2 * getResources().getDisplayMetrics().density);
    }

    /**
     * 设置选择的对象
     */
    public void setChooseObjects(Object... chooseObject) {
        // Columns are handled from left to right. After each selection, the listener is notified
        // with the text selected before, so the next column is refilled before the loop selects a
        // value in it. Extra objects beyond the column count are ignored.
        if (chooseObject != null) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                if (i < chooseObject.length) {
                    if (getChildAt(i) instanceof ColumnPicker) {
                        ColumnPicker picker = (ColumnPicker) getChildAt(i);
                        String selectText = picker.getSelectedText();
                        picker.selectItem(chooseObject[i]);
                        picker.notifyListener(selectText);
                    }
                }
            }
        }
    }

    /**
     * 得到当前选择的对象
     */
    public Object getChooseObject() {
        // Scans from the right, so the result is the selection in the deepest column.
        int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof ColumnPicker) {
                return ((ColumnPicker) getChildAt(i)).getSelectedItem();
            }
        }
        return null;
    }

    /**
     * 得到当前选择的树型对象
     */
    public Object[] getChooseObjects() {
        List<Object> result = new ArrayList<Object>();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (getChildAt(i) instanceof ColumnPicker) {
                result.add(((ColumnPicker) getChildAt(i)).getSelectedItem());
            }
        }
        return result.toArray(new Object[result.size()]);
    }

    /**
     * 得到当前选择的树文本
     */
    public String[] getChooseValues() {
        List<String> result = new ArrayList<String>();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (getChildAt(i) instanceof ColumnPicker) {
                result.add(((ColumnPicker) getChildAt(i)).getSelectedText());
            }
        }
        return result.toArray(new String[result.size()]);
    }

    /**
     * Removes the old columns first so the new tree is not appended after them.
     */
    public void setAdapter(Map values) {
        removeAllViews();
        buildColumn(values);
    }
}

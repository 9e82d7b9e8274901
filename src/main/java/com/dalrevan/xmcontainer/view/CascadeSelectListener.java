/*
 * Reacts to a selection change in one map column by loading the value stored under the new key
 * into the column to its right.
 */
package com.dalrevan.xmcontainer.view;

import java.util.List;
import java.util.Map;

class CascadeSelectListener implements PickerChangeListener {
    final ColumnPicker nextColumn;
    CascadeSelectListener(ColumnPicker nextColumn) {
        this.nextColumn = nextColumn;
    }
    @Override
    public void onPickerChanged(ColumnPicker picker, Object oldObj,
                                Object newObj) {
        // Only columns built from a map have values to look up.
        Object newValues = picker.values.get(newObj);
        // A nested map refills the next column and then notifies that column's own listener with
        // its previous text, so the change ripples on down the chain. A list or array fills a leaf
        // column that has no listener.
        if (newValues instanceof Map) {
            String selectedText = nextColumn.getSelectedText();
            nextColumn.setMapItems((Map<?, ?>) newValues);
            nextColumn.notifyListener(selectedText);
        } else if (newValues instanceof List) {
            nextColumn.setListItems((List<?>) newValues);
        } else if (newValues instanceof Object[]) {
            nextColumn.setItems((Object[]) newValues);
        }
    }
}

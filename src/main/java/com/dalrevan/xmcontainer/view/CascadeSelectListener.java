package com.dalrevan.xmcontainer.view;

import java.util.List;
import java.util.Map;

/**
 * Refills the next column from the map value of the key just chosen in the parent column.
 */
class CascadeSelectListener implements PickerChangeListener {
    final CascadePickerLayout layout;
    final ColumnPicker picker;
    CascadeSelectListener(CascadePickerLayout layout, ColumnPicker picker) {
        this.layout = layout;
        this.picker = picker;
    }
    @Override
    public void onPickerChanged(ColumnPicker picker, Object oldObj,
                                Object newObj) {
        // The parameter is the changed column; the field is the next column. Only columns built
        // from a map have values to look up.
        Object newValues = picker.values.get(newObj);
        if (newValues instanceof Map) {
            // Map levels pass the change on so deeper columns refill too; List and array levels
            // end the chain.
            String selectedText = this.picker.getSelectedText();
            this.picker.setMapItems((Map<?, ?>) newValues);
            this.picker.notifyListener(selectedText);
        } else if (newValues instanceof List) {
            this.picker.setListItems((List<?>) newValues);
        } else if (newValues instanceof Object[]) {
            this.picker.setItems((Object[]) newValues);
        }
    }
}

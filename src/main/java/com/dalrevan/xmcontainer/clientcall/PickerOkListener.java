/*
 * Builds the reply when the cascade picker's OK button is clicked. It reads the value chosen at
 * each level and walks a tree, built from the original pairs, with removeExceptItem.
 */
package com.dalrevan.xmcontainer.clientcall;

import android.content.DialogInterface;

import com.dalrevan.xmcontainer.model.NameItemsPair;
import com.dalrevan.xmcontainer.model.WrapSelfPair;
import com.dalrevan.xmcontainer.view.CascadePickerLayout;

class PickerOkListener implements DialogInterface.OnClickListener {
    final CascadePickerLayout picker;
    final WrapSelfPair[] pairs;
    final ClientCallResponder responder;

    PickerOkListener(CascadePickerLayout picker, WrapSelfPair[] pairs, ClientCallResponder responder) {
        this.picker = picker;
        this.pairs = pairs;
        this.responder = responder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            String[] values = picker.getChooseValues();
            WrapSelfPair result = null;
            NameItemsPair root = NameItemsPair.createFromList(pairs);
            WrapSelfPair tempPair = null;
            // The first value is applied to the root, and each later value to the pair returned by
            // the previous step. The pair from the first step is the one sent. With no values the
            // reply is null, and an exception is only logged, so no reply is sent.
            for(String value : values){
                if(tempPair==null){
                    result = root.removeExceptItem(value);
                    tempPair = result;
                }else{
                    tempPair = tempPair.removeExceptItem(value);
                }
            }
            responder.respond(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Pairs started activities with callbacks. startForResult picks an unused request code in a
 * rotating range and stores the callback. onActivityResult looks the callback up by code, removes
 * it and invokes it.
 */
package com.dalrevan.xmcontainer.base;

import android.app.Fragment;
import android.content.Intent;
import android.util.SparseArray;

public class RequestFragment extends Fragment{

    SparseArray<ActivityResultCallback> pendingCallbacks = new SparseArray<>();
    private int reqCode = 0xF000;

    public void startForResult(Intent intent,ActivityResultCallback callback){
        // The first code is 0xF001. After 0xFFFE the next code is 0xF000, and codes with a pending
        // callback are skipped.
        do{
            reqCode ++;
            if(reqCode >=0xFFFF) reqCode = 0xF000;
        }while (pendingCallbacks.get(reqCode)!=null);
        pendingCallbacks.put(reqCode,callback);
        startActivityForResult(intent,reqCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes not issued by startForResult, such as 10000, find no callback here.
        ActivityResultCallback callback = pendingCallbacks.get(requestCode);
        pendingCallbacks.remove(requestCode);
        if(callback!=null){
            callback.onResult(requestCode, resultCode, data);
        }
    }

}

/*
 * Receives the result of an activity started through RequestFragment.startForResult.
 */
package com.dalrevan.xmcontainer.base;

import android.content.Intent;

public interface ActivityResultCallback{

    void onResult(int requestCode, int resultCode, Intent resultIntent);
}

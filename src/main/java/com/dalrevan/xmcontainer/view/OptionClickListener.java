/*
 * Handles a tap on a choice row: it returns the tapped option as the activity result with
 * RESULT_OK, then closes the page.
 */
package com.dalrevan.xmcontainer.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalrevan.xmcontainer.model.ChooseOption;

class OptionClickListener implements View.OnClickListener {
    final ChooseOptionAdapter adapter;
    final ChooseOption option;
    OptionClickListener(ChooseOptionAdapter adapter, ChooseOption option) {
        this.adapter = adapter;
        this.option = option;
    }
    @Override
    public void onClick(View v) {
        // The key must match what the caller reads: ChooseOption's class name.
        adapter.activity.setResult(Activity.RESULT_OK, new Intent().putExtra(
                ChooseOption.class.getName(), option));
        adapter.activity.finish();
    }
}

/*
 * Shows a list of options and finishes as soon as one is tapped, returning that option.
 * createIntent packs the title and options into a serializable ChooseInfo extra, keyed by the
 * class name, and onCreate unpacks it. The tap handler sets the result under ChooseOption's class
 * name.
 */
package com.dalrevan.xmcontainer.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.dalrevan.xmcontainer.base.actionbar.ActionBarBase;
import com.dalrevan.xmcontainer.model.ChooseInfo;
import com.dalrevan.xmcontainer.model.ChooseOption;

import java.util.ArrayList;

/**
 * 多选 单选列表的选择页面 <br/>执行 单选操作 并返回结果
 */
public class ChooseOptionPageActivity extends ActionBarBase {

    /** 参照参数进行选择, 结果将保存在Option里面并设定返回 */
    public static Intent createIntent(Context context, String title, ArrayList<ChooseOption> options) {
        ChooseInfo info = new ChooseInfo();
        info.setTitle(title);
        info.setOptions(options);
        // The extra key must match the one onCreate reads.
        return new Intent(context, ChooseOptionPageActivity.class).putExtra(ChooseInfo.class.getName(), info);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChooseInfo info = (ChooseInfo) getIntent().getSerializableExtra(ChooseInfo.class.getName());
        // With no ChooseInfo extra, no content view is set and the page stays empty.
        if(info != null) {
            ListView listView = new ListView(this);
            // An empty or null title leaves the activity's default title in place.
            if (!TextUtils.isEmpty(info.getTitle()))
                setTitle(info.getTitle());
            setContentView(listView);
            listView.setAdapter(new ChooseOptionAdapter(this, info));
        }
    }

}

/*
 * Main web-container screen. It builds a start URL that carries a timestamp parameter and filters
 * which page titles reach the title bar. It also asks for confirmation before leaving on back, and
 * attaches WebErrorClient to handle load errors and finished pages.
 */
package com.draravel.dealer;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrevan.xmcontainer.XMContainerActivity;
import com.dalrevan.xmcontainer.base.actionbar.ActionBarController;
import com.zhaun007.m.R;

public class MainActivity extends XMContainerActivity {

    @Override
    public void setTitle(CharSequence title) {
        // Empty titles and the error-page title are dropped without calling super, so the title
        // bar keeps whatever it showed before.
        if(!TextUtils.isEmpty(title)
                && !title.equals("网页无法打开")){//skip the title of the web view's error page
            super.setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never reaches the inherited handler and always asks first: Cancel only closes the
        // dialog, while OK finishes through ExitClickListener.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setIcon(R.mipmap.ic_launcher)
                .setMessage("确定退出"+getString(R.string.app_name)+"吗？")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new ExitClickListener(this))
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The current time in milliseconds is appended as diffTime, so each launch requests a
        // distinct URL, e.g. main.html becomes main.html?diffTime=<millis>.
        String startUrl = "https://m.shop.example/pages/main.html";
        if(TextUtils.isEmpty(startUrl)){
            startUrl += "?diffTime="+System.currentTimeMillis();
        }else if(startUrl.contains("?")){
            startUrl += "diffTime="+System.currentTimeMillis();
        }else{
            startUrl += "?diffTime="+System.currentTimeMillis();
        }
        // The start URL is given to the container before super.onCreate runs.
        setStartUrl(startUrl);

        super.onCreate(savedInstanceState);
        setTitle(R.string.app_name);

        final ActionBarController actionBar = getActionBarController();
        // WebErrorClient keeps the action bar controller fetched once here.
        fragment.setListener(new WebErrorClient(this, actionBar));
    }

    @Override
    protected void resumeWebView() {
        //left empty
    }

    protected void stopApp() {
        //left empty
    }

    protected void buildFilter() {
        //left empty
    }

}

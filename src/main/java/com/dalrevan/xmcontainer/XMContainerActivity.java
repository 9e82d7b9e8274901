/*
 * Hosts a WebFragment that fills the activity and is driven by the intent's extras. onCreate needs
 * a non-empty extra_url or it finishes. It reuses a fragment that the fragment manager restored,
 * or makes a new one with the intent extras as arguments, attaches an ActivityWebListener, and
 * records itself with ContainerPageBinder, which onDestroy undoes. Lifecycle calls, back presses
 * and activity results are passed on to the WebView or the fragment, and received global-event
 * URIs are fired into the fragment.
 */
package com.dalrevan.xmcontainer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dalrevan.xmcontainer.base.CloseReceiverActivity;
import com.dalrevan.xmcontainer.listener.ActivityWebListener;
import com.dalrevan.xmcontainer.util.ContainerPageBinder;

/**
 * This Activity use a WebFragment implement all methods. You can use WebFragment at your activity instead of use this activity.
 */
public class XMContainerActivity extends CloseReceiverActivity {

	protected WebFragment fragment;

    /**
     * Null before onCreate sets the fragment, or while the fragment has no WebView.
     */
    @Nullable
	public WebView getWebView() {
		return fragment==null? null : fragment.getWebView();
	}

	@Override
	protected void onIntentReceived(Context context, Intent intent) {
		Uri uri  = intent.getData();
		if(uri==null) return;
		String host = uri.getHost();
		String path = uri.getPath();
		try {
			if ("fire/globalevent".equalsIgnoreCase(host + path)) {
				String event = uri.getQueryParameter("event");
				String data = uri.getQueryParameter("data");
				fragment.fireGlobalEvent(event, data);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	protected void setStartUrl(String url){
		// Takes effect only when called before this class's onCreate reads the extra and hands the
		// extras to a new fragment.
		getIntent().putExtra("extra_url", url);
	}
	
	protected void pauseWebView(){
		WebView webView = getWebView();
		if(webView!=null) {
			webView.onPause();
			webView.freeMemory();
		}
	}
	protected void resumeWebView(){
		WebView webView = getWebView();
		if(webView!=null) webView.onResume();
	}

	/**
	 * Shows the back button only while the WebView can go back; tapping it goes back in the WebView.
	 */
	public void updateActionBar() {
		WebView webView = getWebView();
		// The visibility reflects the history only at the time of this call, and a null WebView
		// hides the button.
		backButton.setVisibility(webView != null && webView.canGoBack() ? View.VISIBLE : View.GONE);
		backButton.setOnClickListener(new WebBackClickListener(webView));
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result, whatever its request code.
		if(fragment!=null) fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
	public void onBackPressed() {
		WebView webView = fragment.getWebView();
		// Back steps through the WebView history first; only when there is no history does the
		// activity handle it the usual way.
		if(webView!=null && webView.canGoBack()) {
			webView.goBack();
		}else
			super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(TextUtils.isEmpty(getIntent().getStringExtra("extra_url"))){
			finish();
			return;
		}
		String title = getIntent().getStringExtra("title");
		setTitle(TextUtils.isEmpty(title)? "": title);

		FrameLayout viewContain = new FrameLayout(this);
		viewContain.setId(IdResources.webViewContain);
		setContentView(viewContain);

		// After recreation the manager already holds the restored fragment, so it is reused rather
		// than duplicated.
		fragment = (WebFragment) getFragmentManager().findFragmentById(IdResources.webViewContain);
		if(fragment==null) {
			fragment = new WebFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		// The listener is replaced on every create, so it refers to this activity instance and not
		// to a destroyed one.
		fragment.replaceListener(new ActivityWebListener(this, fragment));
		// commitAllowingStateLoss lets the transaction run even after state has been saved, though
		// the change can then be lost on restore.
		getFragmentManager().beginTransaction().replace(IdResources.webViewContain, fragment).commitAllowingStateLoss();

		ContainerPageBinder.recordActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ContainerPageBinder.unbindActivity(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		pauseWebView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeWebView();
	}
}

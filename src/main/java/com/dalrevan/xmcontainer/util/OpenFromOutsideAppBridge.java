/*
 * Activity that receives an external URI, makes sure the container's main activity exists, opens
 * the matching container page and finishes at once.
 */
package com.dalrevan.xmcontainer.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrevan.xmcontainer.XMContainer;

public class OpenFromOutsideAppBridge extends Activity {

	/**
	 * Two forms are handled: the app's own scheme with host goto and path /web (both compared
	 * case-insensitively) plus a non-empty url parameter, as in
	 * <scheme>://goto/web?url=...&title=..., and plain http or https links opened whole; anything
	 * else is ignored.
	 */
	private void handleUri(Uri uri) {
		String scheme = uri.getScheme();

		String host = uri.getHost();
		String path = uri.getPath();
		if (XMContainer.getScheme().equals(scheme)) {
			if ("goto".equalsIgnoreCase(host) && "/web".equalsIgnoreCase(path)) {
				String url = uri.getQueryParameter("url");
				if (!TextUtils.isEmpty(url)) {
					ContainerPageBinder.startPageWithOptions(this, url,
							uri.getQueryParameter("title"),
							uri.getQueryParameter("pageidentifier"),
							uri.getQueryParameter("backpageidentifier"),
							uri.getQueryParameter("backtopageidentifier")
					);
				}
			}

		}else if("http".equals(scheme) || "https".equals(scheme)){
			ContainerPageBinder.startPage(this, uri.toString());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!ContainerPageBinder.hasRootBinding()) {
			// Make Sure the app started !
			startActivity(new Intent(this, XMContainer.getActivityClass())
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
		}

		Uri uri = getIntent().getData();
		if (uri != null) {
			handleUri(uri);
		}
		// Finishes whether or not a URI was handled, so this activity does not stay on the back
		// stack.
		finish();
	}

}

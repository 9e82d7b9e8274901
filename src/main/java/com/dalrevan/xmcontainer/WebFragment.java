/*
 * A Fragment owning one WebView, built in onCreateView with a ViewClient and ChromeClient, which
 * loads the "extra_url" argument. Navigation passes through loadUrl, where UrlInterceptor and then
 * PluginManager may claim a URL. Page events go to a WebEventDispatcher that also acts as the
 * listener, and resume and pause are pushed to page JavaScript as global events. A static
 * four-entry cache records resumed fragments; the WebViews of the least recently resumed ones are
 * detached, and onResume reattaches them.
 */
package com.dalrevan.xmcontainer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.dalrevan.xmcontainer.base.RequestFragment;
import com.dalrevan.xmcontainer.event.EventHandlerFactory;
import com.dalrevan.xmcontainer.event.PageUiController;
import com.dalrevan.xmcontainer.event.WebEventDispatcher;
import com.dalrevan.xmcontainer.plugin.PluginManager;
import com.dalrevan.xmcontainer.plugin.UrlInterceptor;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * 代表一个页面,同时也维护了设置进去的WebEventDispatcher
 * 最多保持4个 WebFragment 的webView在容器中
 */
public class WebFragment extends RequestFragment {

    /**
     * Keys are each fragment's hashCode widened to long. For example, resuming fragments A through
     * E in turn puts E as the fifth entry, which evicts A and detaches A's WebView.
     */
    private static LruCache<Long, WeakReference<WebFragment>> instances = new FragmentCache(4);

    /**
     * 当前的WebView
     * */
    WebView webView;
    /**
     * Set only by detachWebView, from the WebView's parent, so attachWebView acts only after an
     * earlier detach.
     */
    private ViewGroup container;

    private ValueCallback<Uri> uploadCallback;
    /**
     * Set by ChromeClient before a picker launch and cleared once onActivityResult delivers a
     * result.
     */
    ValueCallback<Uri[]> filePathCallback;

    WebEventDispatcher dispatcher = new WebEventDispatcher(EventHandlerFactory.getDefault());
    UrlInterceptor interceptor = new UrlInterceptor();
    ProgressDialog progressDialog;
    Context context;

    final void handleTitle(String title) {
        if (title != null) {
            try {
                //title可能仍然是网址,需要去除
                Uri pageUri = Uri.parse(webView.getUrl());
                Uri titleUri = Uri.parse(title.startsWith("http://") ? title : "http://" + title);
                boolean isUrl = pageUri.getHost().equals(titleUri.getHost()) && titleUri.getPath().equals(pageUri.getPath());
                if (isUrl) {
                    return;
                }
            } catch (Exception e) {
            }
            dispatcher.onReceivedTitle(webView, title);
        }
    }

    /**
     * 将WebView从容器中移除
     */
    final void detachWebView() {
        if (container == null) container = (ViewGroup) webView.getParent();
        if (container != null) {
            if (container.indexOfChild(webView) >= 0) {
                container.removeView(webView);
            }
        }
    }

    final void openFileChooser(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        startActivityForResult(Intent.createChooser(intent, "File Chooser"), 10000);
    }

    private void attachWebView() {
        if (container != null) {
            if (container.indexOfChild(webView) < 0) {
                container.addView(webView);
            }
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public void replaceListener(PageUiController listener) {
        dispatcher.clearListeners();

        if (listener != null) {
            dispatcher.addListener(listener);
        }
        // The default handler goes after the given listener so that it survives the clear.
        dispatcher.addListener(EventHandlerFactory.getDefault());
    }


    /**
     * 在当前webView上加载一个新的地址
     */
    @SuppressWarnings("deprecation")
    public void loadUrl(String url) {
        if (webView != null) {
            // A null or empty URL loads about:blank.
            url = TextUtils.isEmpty(url) ? "about:blank" : url;
            // PluginManager is asked only when the fragment's interceptor declines. True from
            // either one means WebView loads nothing.
            boolean result = interceptor.intercept(this, url)
                    || PluginManager.getInstance().intercept(this, url);
            if (!result) webView.loadUrl(url);
        }
    }

    public PageUiController getListener() {
        return dispatcher;
    }

    public void setListener(PageUiController listener) {
        if (listener != null) {
            dispatcher.addListener(listener);
        }
    }


    void fireGlobalEvent(String event, String params) {
        // JSONObject.quote turns both arguments into JS string literals, and null params become
        // "". For example, fireEvent("CurrentPageAppear") calls
        // XMJSApi.onGlobalEventFired("CurrentPageAppear",""). The call is skipped if the page does
        // not define XMJSApi.
        String script = "javascript:window.XMJSApi && XMJSApi.onGlobalEventFired("
                + JSONObject.quote(event) + "," + JSONObject.quote(params == null ? "" : params) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateScript(script);
        }
        // 不在主线程时,JS的调用需post到主线程中进行
        else {
            webView.post(new ScriptRunnable(this, script));
        }
    }

    void fireEvent(String event) {
        fireGlobalEvent(event, null);
    }

    /**
     * 直接运行js,可以使用此方法触发JS事件
     */
    void evaluateScript(String script) {
        if (TextUtils.isEmpty(script)) {
            return;
        }
        // evaluateJavascript, available from KitKat, takes the script without the javascript:
        // prefix. Older versions run the script as a javascript: URL, so the prefix is stripped or
        // added to suit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String subScript = script.startsWith("javascript:") ?
                    script.substring("javascript:".length()) : script;
            webView.evaluateJavascript(subScript, null);
        } else {
            String prefix = "javascript:";
            String subScript = script.startsWith(prefix) ? script : prefix + script;
            webView.loadUrl(subScript);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onResume() {
        super.onResume();
        attachWebView();

        // 记录当前页面,超出缓存容量时最早页面的WebView会被移出容器
        WeakReference<WebFragment> ref = instances.get((long) hashCode());
        // The fragment is put only when its entry is absent or cleared; get() already marks an
        // existing entry as recently used.
        if (ref == null || ref.get() == null) {
            instances.put((long) hashCode(), new WeakReference<>(this));
        }
        fireEvent("CurrentPageAppear");
    }

    @Override
    public void onPause() {
        super.onPause();
        fireEvent("CurrentPageDisappear");
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    public void showProgress() {
        if (progressDialog == null) {
            // context comes from getActivity in onCreate, so this relies on onCreate having run.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getString(StringResources.PleaseWait));
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result delivers null. Each callback is cleared after use so that it
        // is answered only once.
        if (requestCode == 10000) {
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(data != null && resultCode == Activity.RESULT_OK ? data.getData() : null);
                uploadCallback = null;
            } else if (filePathCallback != null) {
                Uri[] result = resultCode == Activity.RESULT_OK
                        && data != null && data.getDataString() != null ?
                        new Uri[]{Uri.parse(data.getDataString())} : null;
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        if (webView != null) {
            webView.destroy();
        }
        webView = XMContainer.getWebViewProvider().createWebView(container.getContext());
        XMContainer.applyUserAgent(webView);
        webView.setWebViewClient(new ViewClient(this));
        webView.setWebChromeClient(new ChromeClient(this));

        Bundle bundle = getArguments();
        // Missing arguments act as an empty Bundle, so url is null and about:blank loads.
        bundle = bundle == null ? new Bundle() : bundle;
        String url = bundle.getString("extra_url");
        loadUrl(url);
        return webView;
    }
}

package com.draravel.dealer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dalrevan.xmcontainer.XMContainerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Drives the app as a device and its pages would: starts activities the app asked for and sends
 * URLs to a page's WebView as its WebViewClient passes them on.
 */
final class Pages {
    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity the app asked for last, as the system would. */
    static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected a start of " + type.getName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A page navigates to url. */
    static void send(XMContainerActivity page, String url) {
        WebView webView = page.getWebView();
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        idle();
    }

    /** A page sends a client call; returns the script the page was answered with, if any. */
    static String call(XMContainerActivity page, String cmd, String parameter) throws Exception {
        send(page, "xmsj://execute/clientcall?cmd=" + cmd + "&clientcallid=7&parameter="
                + java.net.URLEncoder.encode(parameter, "UTF-8"));
        return lastScript(page);
    }

    /** The last script the page ran, after pending work on the main thread. */
    static String lastScript(XMContainerActivity page) {
        idle();
        return shadowOf(page.getWebView()).getLastEvaluatedJavascript();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background tasks and the main thread run until done holds, for 10 s at most. */
    static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            idle();
        }
    }
}

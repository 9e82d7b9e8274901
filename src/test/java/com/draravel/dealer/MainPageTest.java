/*
 * Covers MainActivity's own page: the start URL with its diffTime query, the user agent suffix,
 * JavaScript, the title bar following the page title, the exit prompt on back, the error view with
 * its retry button, and a back button shown only while the WebView can go back. Callbacks are
 * invoked directly on the clients stored in the Robolectric WebView shadow, not through real
 * loading.
 */
package com.draravel.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalrevan.xmcontainer.IdResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    @Test
    public void mainPageLoadsStartUrlWithUserAgentAndTitles() {
        MainActivity main = Pages.startMain();
        WebView webView = main.getWebView();
        assertTrue(shadowOf(webView).getLastLoadedUrl()
                .matches("https://m\\.shop\\.example/pages/main\\.html\\?diffTime=\\d+"));
        assertTrue(webView.getSettings().getUserAgentString()
                .endsWith(" StateBarHeight/0.0 XMChannel/360zhushou XMContainer/xmsj"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        TextView title = (TextView) main.findViewById(IdResources.title_txt);
        assertEquals("车商通", title.getText().toString());

        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "订单");
        assertEquals("订单", title.getText().toString());
        // The title "网页无法打开" is not applied, so the activity title stays "订单".
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "网页无法打开");
        assertEquals("订单", main.getTitle().toString());
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity main = Pages.startMain();
        // Back on the main page asks first instead of finishing; only the positive button
        // finishes.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定退出车商通吗？", shadowOf(dialog).getMessage().toString());
        assertFalse(main.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle lets the click's posted work run before isFinishing is checked.
        Pages.idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void loadErrorShowsMessageAndRetryReloads() {
        MainActivity main = Pages.startMain();
        WebView webView = main.getWebView();
        // ERROR_HOST_LOOKUP yields the message "无法解析服务器地址，请检查网络", shown as the first child of the
        // reload button's parent.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP,
                "net::ERR_NAME_NOT_RESOLVED", "https://m.shop.example/");
        View reload = main.findViewById(IdResources.btn_reload);
        assertNotNull(reload);
        TextView message = (TextView) ((android.view.ViewGroup) reload.getParent()).getChildAt(0);
        assertEquals("无法解析服务器地址，请检查网络", message.getText().toString());

        // After retry the error view is gone and the WebView was cleared.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://m.shop.example/a");
        reload.performClick();
        assertNull(main.findViewById(IdResources.btn_reload));
        assertTrue(shadowOf(webView).wasClearViewCalled());
    }

    @Test
    public void barShowsBackOnlyWhileThePageCanGoBack() {
        MainActivity main = Pages.startMain();
        WebView webView = main.getWebView();
        View back = ((android.view.ViewGroup) main.findViewById(IdResources.left_menus)).getChildAt(0);
        // While canGoBack is false the first child of left_menus is hidden.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        assertEquals(View.GONE, back.getVisibility());

        shadowOf(webView).setCanGoBack(true);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        assertEquals(View.VISIBLE, back.getVisibility());
        // This button calls goBack once and, unlike onBackPressed, shows no exit dialog.
        back.performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertNull(ShadowAlertDialog.getLatestDialog());
    }
}

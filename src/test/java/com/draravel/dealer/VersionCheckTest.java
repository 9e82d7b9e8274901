/*
 * Robolectric tests of the app's version check: check makes MainActivity's WebView client handle a
 * check_container_new_version client call whose apiHost is a LocalServer. The tests then read the
 * server's request log, the alert dialog, toasts, preferences and the next started activity. Each
 * test stores the JSON the server answers for the version path, or leaves it out so the request
 * fails, and waits with Pages.waitUntil before asserting.
 */
package com.draravel.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.dalrevan.xmcontainer.util.containers.Container0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    /**
     * The path the app requests under the apiHost "/api/" given in check, so a body stored under
     * this key answers the version check.
     */
    static final String VERSION = "/api/app/version?os=android";

    static void check(MainActivity main, LocalServer server) throws Exception {
        WebView webView = main.getWebView();
        // Calls the client directly as if the page had navigated to the bridge URL; the JSON is
        // URL-encoded so its quotes, braces and colons stay one query parameter value.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "xmsj://execute/clientcall?cmd=check_container_new_version&clientcallid=1&parameter="
                        + URLEncoder.encode("{\"apiHost\":\"" + server.url("/api/") + "\"}", "UTF-8"));
    }

    @Test
    public void newerVersionAsksToUpdateAndOkOpensTheLinkInAPage() throws Exception {
        MainActivity main = Pages.startMain();
        try (LocalServer server = new LocalServer()) {
            server.bodies.put(VERSION, "{\"resultBodyObject\":{\"versionCode\":5,\"link\":\"m.shop.example/app\"}}".getBytes());
            check(main, server);
            // A second check right after the first must not fetch again: the assertion below
            // expects one request for the two calls.
            check(main, server);
            Pages.waitUntil(() -> ShadowAlertDialog.getLatestDialog() != null);
            assertEquals(1, server.requests.size());
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("新版本提醒", shadowOf(dialog).getTitle().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Pages.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Container0 page = Pages.startNext(Container0.class);
            assertEquals("http://m.shop.example/app", shadowOf(page.getWebView()).getLastLoadedUrl());
        }
    }

    @Test
    public void cancelMutesThatVersionAndFailuresLetALaterCheckRun() throws Exception {
        MainActivity main = Pages.startMain();
        try (LocalServer server = new LocalServer()) {
            // No body is stored yet, so this request fails and a toast shows; it still counts in
            // the log, which is why the counts below reach 3 and 4.
            check(main, server);
            Pages.waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("载入失败", ShadowToast.getTextOfLatestToast());

            server.bodies.put(VERSION, "{\"resultBodyObject\":{\"versionCode\":5,\"link\":\"http://x\"}}".getBytes());
            check(main, server);
            Pages.waitUntil(() -> ShadowAlertDialog.getLatestDialog() != null);
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            Pages.idle();
            assertTrue(main.getSharedPreferences("new_version_ignore", Context.MODE_PRIVATE)
                    .contains("KEY_NewVersionIgnore_5"));

            android.app.Dialog shown = ShadowAlertDialog.getLatestDialog();
            check(main, server);
            Pages.waitUntil(() -> server.requests.size() == 3);
            // The request reaching the server does not mean its answer was handled, so the test
            // waits a little and drains the main looper before checking that no new dialog came.
            Thread.sleep(200);
            Pages.idle();
            assertSame(shown, ShadowAlertDialog.getLatestDialog());

            // A version the app already has, or an older one, asks nothing.
            shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 5;
            server.bodies.put(VERSION, "{\"resultBodyObject\":{\"versionCode\":4,\"link\":\"http://x\"}}".getBytes());
            check(main, server);
            Pages.waitUntil(() -> server.requests.size() == 4);
            Thread.sleep(200);
            Pages.idle();
            assertSame(shown, ShadowAlertDialog.getLatestDialog());
        }
    }
}

/*
 * Robolectric tests of WeChat link sharing and of WeChat's answer. share asks MainActivity's page
 * bridge to show the share sheet with a link payload, clicks one of its buttons and returns the
 * intent the WeChat stub started. The tests check the scene, texts and thumbnail handed to package
 * com.tencent.mm, and the last test builds WXEntryActivity directly with the error-code extra the
 * stub reads back.
 */
package com.draravel.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.dalrevan.xmcontainer.IdResources;
import com.dalrevan.xmcontainer.util.WeChatShareHelper;
import com.draravel.dealer.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    /** A 200 x 100 PNG. */
    static final byte[] IMAGE = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAMgAAABkAQAAAADr/UKmAAAAGUlEQVR42u3BgQAAAADDoPlTH+AKVQEAwBsKKAAB54Y7KQAAAABJRU5ErkJggg==");

    /**
     * Waits until either a toast or a started activity appears, then takes the next started
     * activity off the queue, so the result is null when the click only gave a toast.
     */
    static Intent share(MainActivity main, String image, int button) throws Exception {
        // When image is null the image key is left out of the JSON entirely.
        Pages.call(main, "showsharewithdata", "{\"weixin\":{\"link\":{\"title\":\"Car\",\"content\":\"A car\","
                + "\"url\":\"https://m.shop.example/car.html\"" + (image == null ? "" : ",\"image\":\"" + image + "\"") + "}}}");
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        Pages.waitUntil(() -> ShadowToast.getLatestToast() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Registers a package named com.tencent.mm with the shadow package manager so the app finds
     * WeChat installed; without it the share ends in the toast checked in the first test.
     */
    static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void shareWithoutWeChatShowsAToast() throws Exception {
        MainActivity main = Pages.startMain();
        assertNull(share(main, null, IdResources.share_btn_weixin));
        assertEquals("没有安装微信,请先安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareToSessionUsesTheLauncherIconWithoutAnImage() throws Exception {
        installWeChat();
        MainActivity main = Pages.startMain();
        Intent sent = share(main, null, IdResources.share_btn_weixin);
        assertEquals("com.tencent.mm", sent.getPackage());
        // Scene 0 is the session target of the share request; the timeline button sends 1.
        assertEquals(0, sent.getIntExtra("scene", -1));
        assertEquals("Car", sent.getStringExtra("title"));
        assertEquals("A car", sent.getStringExtra("description"));
        assertEquals("https://m.shop.example/car.html", sent.getStringExtra("webpageUrl"));
        assertNotNull(sent.getByteArrayExtra("thumbData"));
    }

    @Test
    public void shareToTimelineLoadsAndScalesTheImageOrSharesWithoutIt() throws Exception {
        installWeChat();
        MainActivity main = Pages.startMain();
        try (LocalServer server = new LocalServer()) {
            server.bodies.put("/car.png", IMAGE);
            Intent sent = share(main, server.url("/car.png"), IdResources.share_btn_weixin_friends);
            assertEquals(1, sent.getIntExtra("scene", -1));
            // the thumbnail is a PNG scaled to 100 x 50: its IHDR width and height
            java.nio.ByteBuffer header = java.nio.ByteBuffer.wrap(sent.getByteArrayExtra("thumbData"));
            // A PNG starts with an 8-byte signature, then the IHDR chunk's 4-byte length and
            // 4-byte type, so the width sits at 8 + 4 + 4 = 16 and the height at 20, read
            // big-endian; 200 x 100 halved gives 100 x 50.
            assertEquals(100, header.getInt(16));
            assertEquals(50, header.getInt(20));

            // No body is stored for this path, so the image load fails, yet the share still goes
            // out with its title and no thumbnail.
            sent = share(main, server.url("/missing.png"), IdResources.share_btn_weixin_friends);
            assertEquals("分享图载入失败", ShadowToast.getTextOfLatestToast());
            assertEquals("Car", sent.getStringExtra("title"));
            assertNull(sent.getByteArrayExtra("thumbData"));
        }
    }

    @Test
    public void weChatsAnswerBroadcastsSuccessAndAlwaysCloses() {
        Application app = RuntimeEnvironment.getApplication();
        WXEntryActivity ok = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0)).setup().get();
        assertTrue(ok.isFinishing());
        assertEquals(WeChatShareHelper.shareResultUri, shadowOf(app).getBroadcastIntents().get(0).getData());

        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra(WXAPIFactory.EXTRA_ERR_CODE, -2)).setup().get();
        assertTrue(cancelled.isFinishing());
        // Broadcasts are recorded for the whole application, so the count staying at 1 shows that
        // a cancel (error code -2) broadcasts nothing while the activity still finishes.
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }
}

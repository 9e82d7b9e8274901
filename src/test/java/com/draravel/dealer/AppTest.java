/*
 * Robolectric tests that drive the app end to end: values set at application start, the splash
 * screen's delayed and cancelled hand-off to MainActivity, links opened from outside through
 * OpenFromOutsideAppBridge, and push broadcasts. The push helper sends each broadcast to this
 * package and then idles through Pages, so the assertions after it see the receiver's effects.
 * Shown notifications are recorded in the "xmpush_notify" preferences under the key URL + "_" +
 * notification id, which the shown, clicked and declined cases inspect.
 */
package com.draravel.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.dalrevan.xmcontainer.XMContainer;
import com.dalrevan.xmcontainer.util.OpenFromOutsideAppBridge;
import com.dalrevan.xmcontainer.util.containers.Container0;
import com.draravel.xgpush.PushHelper;
import com.draravel.xgpush.PushListenerAdapter;
import com.draravel.xgpush.PushMessage;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Scheme link whose url parameter is percent-encoded; the same string is the URL part of the
     * notification record keys.
     */
    static final String CAR = "xmsj://goto/web?url=https%3A%2F%2Fm.shop.example%2Fcar.html&title=Car";

    @Test
    public void appStartWiresTheContainerAndSplashOpensMainAfterThreeSeconds() {
        // These are read before any activity is built, so they must already be set when the
        // application starts.
        assertEquals("xmsj", XMContainer.getScheme());
        assertEquals("360zhushou", XMContainer.getChannel());
        assertTrue(PushHelper.getToken().matches("[0-9a-f]{32}"));

        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // idleMainLooper advances the paused clock; at 2 s the delayed start is still pending, and
        // one more second reaches the 3 s delay.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Backing out of the splash before its 3 s are up opens no main page.
        ActivityController<StartActivity> left = Robolectric.buildActivity(StartActivity.class).setup();
        // Backing out and tearing the splash down must drop the pending start, so a full 3 s later
        // nothing has been started.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void splashStartedByANotificationClickFinishesAtOnce() {
        // EXTRA_FROM_CLICK marks a launch from a notification tap; the splash then finishes during
        // setup and schedules no hand-off at all.
        Intent click = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)
                .putExtra(XGPushManager.EXTRA_FROM_CLICK, true);
        StartActivity splash = Robolectric.buildActivity(StartActivity.class, click).setup().get();
        assertTrue(splash.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void openFromOutsideStartsTheRootPageFirstThenOpensThePage() {
        OpenFromOutsideAppBridge bridge = Robolectric.buildActivity(OpenFromOutsideAppBridge.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(CAR))).setup().get();
        assertTrue(bridge.isFinishing());
        // getNextStartedActivity pops the most recent start, so the container page comes out
        // before MainActivity, which the bridge started first.
        Intent page = shadowOf(bridge).getNextStartedActivity();
        assertEquals(Container0.class.getName(), page.getComponent().getClassName());
        // extra_url holds the decoded url parameter and title holds the title parameter.
        assertEquals("https://m.shop.example/car.html", page.getStringExtra("extra_url"));
        assertEquals("Car", page.getStringExtra("title"));
        assertEquals(MainActivity.class.getName(), shadowOf(bridge).getNextStartedActivity().getComponent().getClassName());

        // With MainActivity already running, a plain https link starts only the page, and no
        // second root page.
        Pages.startMain();
        bridge = Robolectric.buildActivity(OpenFromOutsideAppBridge.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.shop.example/x.html"))).setup().get();
        assertEquals("https://m.shop.example/x.html", shadowOf(bridge).getNextStartedActivity().getStringExtra("extra_url"));
        assertNull(shadowOf(bridge).getNextStartedActivity());
    }

    /**
     * Builds a push broadcast like the push SDK's, with fixed title and content, the given custom
     * JSON and action type.
     */
    static void push(String action, String customContent, long actionType) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's own receivers.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "t")
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "c")
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent)
                .putExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, actionType));
        // Lets the receiver's work run so the caller can assert straight after.
        Pages.idle();
    }

    @Test
    public void shownNotificationsAreRecordedAndAClickOpensTheirUrl() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences records = app.getSharedPreferences("xmpush_notify", Context.MODE_PRIVATE);
        // The link is nested as action.url; with nId 5 the record key becomes CAR + "_5".
        String content = "{\"action\":{\"url\":\"" + CAR + "\"},\"nId\":5}";
        push(XGPushBaseReceiver.ACTION_NOTIFICATION_SHOWN, content, 0);
        assertTrue(records.contains(CAR + "_5"));

        // A click with action type 0 opens the link through the bridge and clears its record.
        push(XGPushBaseReceiver.ACTION_NOTIFICATION_CLICKED, content, 0);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenFromOutsideAppBridge.class.getName(), open.getComponent().getClassName());
        assertEquals(CAR, open.getDataString());
        assertFalse(records.contains(CAR + "_5"));

        // Custom content without a link falls back to opening the splash screen.
        push(XGPushBaseReceiver.ACTION_NOTIFICATION_CLICKED, "{}", 0);
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Action type 1 opens nothing.
        push(XGPushBaseReceiver.ACTION_NOTIFICATION_CLICKED, content, 1);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void declinedNotificationCancelsThoseUnderTheSameUrlAndTextReachesTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences records = app.getSharedPreferences("xmpush_notify", Context.MODE_PRIVATE);
        // These use the flat actionUrl key instead of action.url, and both are recorded.
        push(XGPushBaseReceiver.ACTION_NOTIFICATION_SHOWN, "{\"actionUrl\":\"" + CAR + "\",\"nId\":5}", 0);
        push(XGPushBaseReceiver.ACTION_NOTIFICATION_SHOWN, "{\"actionUrl\":\"xmsj://other\",\"nId\":6}", 0);
        // A one-element array lets the anonymous listener hand the message back to the test.
        final PushMessage[] received = new PushMessage[1];
        // This listener declines every notification, so later shown events are not kept.
        PushHelper.register(app, new PushListenerAdapter() {
            @Override
            public boolean shouldShowNotification(Context context, PushMessage message) {
                return false;
            }

            @Override
            public void onMessageReceived(Context context, PushMessage message) {
                received[0] = message;
            }
        });
        // Declining nId 7 also removes record 5, which has the same URL, while the record under
        // the other URL stays.
        push(XGPushBaseReceiver.ACTION_NOTIFICATION_SHOWN, "{\"actionUrl\":\"" + CAR + "\",\"nId\":7}", 0);
        assertFalse(records.contains(CAR + "_5"));
        assertFalse(records.contains(CAR + "_7"));
        assertTrue(records.contains("xmsj://other_6"));

        // A text message reaches onMessageReceived carrying the nId from its custom content.
        push(XGPushBaseReceiver.ACTION_TEXT_MESSAGE, "{\"nId\":9}", 0);
        assertEquals(9, received[0].getNotificationId());
    }
}

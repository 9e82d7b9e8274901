/*
 * Checks that a global event fired from one container page reaches every open page as a call to
 * XMJSApi.onGlobalEventFired, and that background, foreground, pause and resume produce named
 * events. MainActivity is held through its own ActivityController so the test can pause and resume
 * it.
 */
package com.draravel.dealer;

import static org.junit.Assert.assertEquals;

import android.content.ComponentCallbacks2;

import com.dalrevan.xmcontainer.util.containers.Container0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GlobalEventTest {
    /**
     * Start of every event script; the window.XMJSApi && guard skips the call on a page without
     * that object.
     */
    static final String FIRED = "window.XMJSApi && XMJSApi.onGlobalEventFired(";

    @Test
    public void eventsReachEveryContainerPage() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Pages.send(main, "xmsj://goto/web?url=https%3A%2F%2Fm.shop.example%2Fa.html");
        Container0 page = Pages.startNext(Container0.class);

        Pages.send(page, "xmsj://fire/globalevent?event=cartChanged&data=%7B%22n%22%3A2%7D");
        // Event data is passed as a JSON string literal, so {"n":2} arrives with escaped quotes.
        assertEquals(FIRED + "\"cartChanged\",\"{\\\"n\\\":2}\");", Pages.lastScript(main));
        assertEquals(FIRED + "\"cartChanged\",\"{\\\"n\\\":2}\");", Pages.lastScript(page));

        // TRIM_MEMORY_UI_HIDDEN on the application counts as the app entering the background.
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertEquals(FIRED + "\"NativeAppEnterBackground\",\"\");", Pages.lastScript(main));
        assertEquals(FIRED + "\"NativeAppEnterBackground\",\"\");", Pages.lastScript(page));

        // The resume after that background fires NativeAppEnterForeground to the container page.
        controller.pause().resume();
        Pages.idle();
        assertEquals(FIRED + "\"NativeAppEnterForeground\",\"\");", Pages.lastScript(page));
        // a resume without a background before it fires nothing more
        controller.pause();
        assertEquals(FIRED + "\"CurrentPageDisappear\",\"\");", Pages.lastScript(main));
        controller.resume();
        assertEquals(FIRED + "\"CurrentPageAppear\",\"\");", Pages.lastScript(main));
    }
}

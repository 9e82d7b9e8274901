package com.draravel.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalrevan.xmcontainer.util.containers.Container0;
import com.dalrevan.xmcontainer.util.containers.Container1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageNavigationTest {

    @Test
    public void gotoWebOpensABoundContainerPageAndBackReturnsToIt() {
        MainActivity main = Pages.startMain();
        Pages.send(main, "xmsj://goto/web?url=https%3A%2F%2Fm.shop.example%2Fcar.html&title=Car&pageidentifier=car");
        Container0 car = Pages.startNext(Container0.class);
        assertEquals("https://m.shop.example/car.html", shadowOf(car.getWebView()).getLastLoadedUrl());
        assertEquals("Car", car.getTitle().toString());

        // relative to the current page
        Pages.send(car, "xmsj://goto/web?url=detail.html%3Fid%3D3");
        Container1 detail = Pages.startNext(Container1.class);
        assertEquals("https://m.shop.example/detail.html?id=3", shadowOf(detail.getWebView()).getLastLoadedUrl());

        // car is the identifier bound by the first goto/web.
        Pages.send(detail, "xmsj://goto/back?pageidentifier=car");
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Container0.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP brings the existing car page forward by finishing the activities above it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        Pages.send(detail, "xmsj://goto/back");
        assertTrue(detail.isFinishing());

        Pages.send(car, "xmsj://");
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backToPageRestartsTheBoundPageBeforeOpening() {
        MainActivity main = Pages.startMain();
        Pages.send(main, "xmsj://goto/web?url=https%3A%2F%2Fm.shop.example%2Fa.html&pageidentifier=list");
        Container0 list = Pages.startNext(Container0.class);
        // backpageidentifier=list finishes the list page and queues its restart as well as opening
        // b.html.
        Pages.send(main, "xmsj://goto/web?url=https%3A%2F%2Fm.shop.example%2Fb.html&backpageidentifier=list");
        // the newest start comes first
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Container1.class.getName(), open.getComponent().getClassName());
        // The target URL travels in the extra_url extra.
        assertEquals("https://m.shop.example/b.html", open.getStringExtra("extra_url"));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Container0.class.getName(), restart.getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void gotoWebWithoutUrlOpensNothingAndOtherUrlsLoadInThePage() {
        MainActivity main = Pages.startMain();
        // goto/web without a url starts nothing, and an ordinary https URL loads in the same
        // WebView.
        Pages.send(main, "xmsj://goto/web?title=x");
        Pages.send(main, "https://m.shop.example/next.html");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("https://m.shop.example/next.html", shadowOf(main.getWebView()).getLastLoadedUrl());
    }
}

/*
 * Sends a flashpage command whose data is a JSON array holding an image url, a target url and
 * start and end timestamps. Checks that the JSON is stored unchanged under Key_FlashPage in the
 * default preferences, and that the Universal Image Loader disk cache ends up holding the image
 * served by LocalServer.
 */
package com.draravel.dealer;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class FlashPageTest {
    @Test
    public void flashPagesAreKeptAndTheirImagesCached() throws Exception {
        MainActivity main = Pages.startMain();
        try (LocalServer server = new LocalServer()) {
            server.bodies.put("/flash.png", WeChatTest.IMAGE);
            String data = "[{\"url\":\"" + server.url("/flash.png") + "\",\"targeturl\":\"https://m.shop.example/sale\","
                    + "\"startTimeStamp\":1700000000000,\"endTimeStamp\":1900000000000}]";
            // The JSON is URL-encoded so its quotes, colons and commas arrive as one data value.
            Pages.send(main, "xmsj://show/flashpage?data=" + URLEncoder.encode(data, "UTF-8"));
            assertEquals(data, PreferenceManager.getDefaultSharedPreferences(main).getString("Key_FlashPage", null));
            Pages.waitUntil(() -> ImageLoader.getInstance().getDiskCache().get(server.url("/flash.png")) != null);
        }
    }
}

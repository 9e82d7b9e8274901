/*
 * Robolectric tests for the client calls a page makes to the native side through Pages.call, each
 * naming a command and giving JSON data. A command answers by running a javascript: URL that calls
 * XMJSApi.onClientCallDone with the command, call id and result data, or
 * XMJSApi.onClientCallCancelled when the user backs out. Pages.lastScript reads the latest such
 * script, and Pages.call returns the script seen right after the call, which holds the answer only
 * when it comes at once. Covered are the option picker, page and top-bar attributes, alert, option
 * page, action sheet, location, device info and share sheet.
 */
package com.draravel.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import com.dalrevan.xmcontainer.IdResources;
import com.dalrevan.xmcontainer.util.containers.Container0;
import com.dalrevan.xmcontainer.view.ChooseOptionPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClientCallTest {
    /**
     * Prefix of every done answer; the && makes the call do nothing in a page where window.XMJSApi
     * is undefined.
     */
    static final String DONE = "window.XMJSApi && XMJSApi.onClientCallDone({'cmd':";

    @Test
    public void optionPickerStartsAtTheSelectionAndAnswersThePrunedPath() throws Exception {
        MainActivity main = Pages.startMain();
        // The picker only opens a dialog here; the answer waits for a button, so the script
        // returned from the call holds no client-call answer yet.
        assertFalse(Pages.call(main, "showoptionpicker", "[{\"name\":\"A\",\"items\":[{\"name\":\"A1\"}]},"
                + "{\"name\":\"B\",\"selected\":true,\"items\":[{\"name\":\"B1\"},{\"name\":\"B2\",\"selected\":true}]}]").contains("onClientCall"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming without moving keeps the preselected path B then B2.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The answer holds only the selected path: A is dropped and B keeps just B2. A leaf's
        // items field is serialised as null, and fields appear in the order selected, name, items.
        assertEquals("javascript:" + DONE + "\"showoptionpicker\", 'clientcallid':\"7\", 'data':"
                + "{\"selected\":true,\"name\":\"B\",\"items\":[{\"selected\":true,\"name\":\"B2\",\"items\":null}]}});",
                Pages.lastScript(main));

        Pages.call(main, "showoptionpicker", "[{\"name\":\"A\"}]");
        // Cancelling the dialog answers with the cancelled callback instead of done.
        ShadowAlertDialog.getLatestDialog().cancel();
        assertTrue(Pages.lastScript(main).contains("XMJSApi.onClientCallCancelled({'cmd':\"showoptionpicker\""));

        // No options: an empty picker, still answered.
        android.app.Dialog cancelled = ShadowAlertDialog.getLatestDialog();
        // The data {} is an object, not a list, yet a new, empty picker still appears, and its
        // positive button is answered as done.
        Pages.call(main, "showoptionpicker", "{}");
        AlertDialog empty = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotSame(cancelled, empty);
        empty.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Pages.lastScript(main).contains("XMJSApi.onClientCallDone({'cmd':\"showoptionpicker\""));
    }

    @Test
    public void pageAttrsBindThePageSoBackFindsIt() throws Exception {
        MainActivity main = Pages.startMain();
        // The goto/web link makes MainActivity start a Container0 page for the decoded url.
        Pages.send(main, "xmsj://goto/web?url=https%3A%2F%2Fm.shop.example%2Fa.html");
        Container0 page = Pages.startNext(Container0.class);
        // pageBg #ff0000 is given full alpha, so the web view background is 0xffff0000; setting
        // these attributes starts no activity.
        Pages.call(page, "setpageattr", "{\"title\":\"Cars\",\"pageId\":\"cars\",\"pageBg\":\"#ff0000\"}");
        assertEquals("Cars", page.getTitle().toString());
        assertEquals(0xffff0000, shadowOf(page.getWebView()).getBackgroundColor());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Going back by pageidentifier finds the page bound to pageId cars and starts Container0
        // again.
        Pages.send(main, "xmsj://goto/back?pageidentifier=cars");
        assertEquals(Container0.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void topBarAttrsHideShowAndColourTheBar() throws Exception {
        MainActivity main = Pages.startMain();
        View bar = main.findViewById(IdResources.action_title_bar);
        // hide true hides the bar through the activity's action bar controller.
        Pages.call(main, "settopbarattr", "{\"hide\":true}");
        assertFalse(main.getActionBarController().isShowing());
        // hide false shows the bar again; a six-digit colour gets alpha ff, so #112233 becomes
        // 0xff112233.
        Pages.call(main, "settopbarattr", "{\"hide\":false,\"backgroundColor\":\"#112233\"}");
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(0xff112233, ((ColorDrawable) bar.getBackground()).getColor());
    }

    @Test
    public void alertAnswersWhichButtonWasTapped() throws Exception {
        MainActivity main = Pages.startMain();
        // button1 is placed on the negative button and button2 on the positive one.
        Pages.call(main, "showalert", "{\"title\":\"t\",\"msg\":\"m\",\"button1\":\"No\",\"button2\":\"Yes\"}");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Tapping the positive button answers 2.
        assertTrue(Pages.lastScript(main).endsWith("'data':2});"));

        // Without a title the alert still shows; tapping the negative button answers 1.
        Pages.call(main, "showalert", "{\"msg\":\"m\",\"button1\":\"No\",\"button2\":\"Yes\"}");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Pages.lastScript(main).endsWith("'data':1});"));
    }

    @Test
    public void optionPageAnswersTheTappedOptionOrCancels() throws Exception {
        MainActivity main = Pages.startMain();
        Pages.call(main, "showoptionpage", "{\"title\":\"Pick\",\"options\":[{\"name\":\"a\"},{\"name\":\"b\",\"selected\":true}]}");
        // The option page is started for a result; the test builds the page from that same request
        // intent.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        ChooseOptionPageActivity page = Robolectric.buildActivity(ChooseOptionPageActivity.class, request).setup().get();
        assertEquals("Pick", page.getTitle().toString());
        // The options list is the first child of the page's content view.
        ListView list = (ListView) ((android.view.ViewGroup) page.findViewById(IdResources.content_view)).getChildAt(0);
        // Tapping row 1 finishes the page at once, with option b as its result.
        list.getAdapter().getView(1, null, list).performClick();
        assertTrue(page.isFinishing());
        // receiveResult passes the page's result back to MainActivity, which answers with the
        // tapped option's JSON, selected flag included.
        shadowOf(main).receiveResult(request, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(Pages.lastScript(main).endsWith("'data':{\"name\":\"b\",\"selected\":true}});"));

        Pages.call(main, "showoptionpage", "{\"options\":[{\"name\":\"a\"}]}");
        // A cancelled result with no data intent is answered with the cancelled callback.
        shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(Pages.lastScript(main).contains("onClientCallCancelled"));
    }

    @Test
    public void actionSheetAnswersTheTappedOptionAndOneOptionAtOnce() throws Exception {
        MainActivity main = Pages.startMain();
        // The object form carries a title and options with extra fields such as id.
        Pages.call(main, "showoptionactionsheet", "{\"title\":\"Do\",\"options\":[{\"name\":\"x\",\"id\":1},{\"name\":\"y\",\"id\":2}]}");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The sheet lists option names in their given order.
        assertEquals("y", dialog.getListView().getAdapter().getItem(1));
        // Tapping item 1 answers with the whole option y, its id included.
        shadowOf(dialog).clickOnItem(1);
        assertTrue(Pages.lastScript(main).endsWith("'data':{\"name\":\"y\",\"id\":2}});"));

        // A bare array of options is accepted too; the negative button cancels the sheet.
        Pages.call(main, "showoptionactionsheet", "[{\"name\":\"x\"},{\"name\":\"y\"}]");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Pages.lastScript(main).contains("onClientCallCancelled"));

        // With a single option no sheet is shown: Pages.call already returns the done answer,
        // where the option carries a null items field.
        assertTrue(Pages.call(main, "showoptionactionsheet", "[{\"name\":\"only\"}]")
                .endsWith("'data':{\"name\":\"only\",\"items\":null}});"));
    }

    @Test
    public void locationAnswersTheNetworkProvidersFix() throws Exception {
        MainActivity main = Pages.startMain();
        // No answer is sent until a location arrives.
        Pages.call(main, "getlbsinfo", "{}");
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(31.25);
        location.setLongitude(121.5);
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // A network-provider fix of 31.25, 121.5 is answered with latitude and longitude as
        // strings.
        shadowOf(manager).simulateLocation(location);
        assertTrue(Pages.lastScript(main).endsWith("'data':{\"location\":{\"latitude\":\"31.25\",\"longitude\":\"121.5\"}}});"));
    }

    @Test
    public void deviceInfoReportsPhoneTokenChannelDeviceAndVersion() throws Exception {
        MainActivity main = Pages.startMain();
        TelephonyManager telephony = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
        // The number is reported without its +86 prefix, as 13800138000.
        shadowOf(telephony).setLine1Number("+8613800138000");
        shadowOf(telephony).setDeviceId("864000000000001");
        // The device info answer comes at once, so the returned script is checked directly.
        String script = Pages.call(main, "getdeviceinfo", "{}");
        assertTrue(script, script.contains("\"phone\":\"13800138000\""));
        assertTrue(script.matches(".*\"pushToken\":\"[0-9a-f]{32}\".*"));
        assertTrue(script.contains("\"channel\":\"360zhushou\""));
        assertTrue(script.contains("\"deviceId\":\"864000000000001\""));
        assertTrue(script.contains("\"appVersion\":\"1.0\""));
    }

    @Test
    public void shareSheetOffersWeChatAndCancel() throws Exception {
        MainActivity main = Pages.startMain();
        // The share data here holds one weixin link entry with title, content and url.
        Pages.call(main, "showsharewithdata", "{\"weixin\":{\"link\":{\"title\":\"t\",\"content\":\"c\",\"url\":\"https://m.shop.example/\"}}}");
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The click_cancel view dismisses the share sheet.
        sheet.findViewById(IdResources.click_cancel).performClick();
        assertFalse(sheet.isShowing());
    }
}

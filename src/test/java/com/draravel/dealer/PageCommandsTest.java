package com.draravel.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.dalrevan.xmcontainer.IdResources;
import com.dalrevan.xmcontainer.view.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PageCommandsTest {

    @Test
    public void toastLoadingFailedAndLoadingDialog() {
        MainActivity main = Pages.startMain();
        // msg is percent-encoded UTF-8 that decodes to "已保存".
        Pages.send(main, "xmsj://show/toast?msg=%E5%B7%B2%E4%BF%9D%E5%AD%98");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // a command sent from an iframe arrives as a resource load
        shadowOf(main.getWebView()).getWebViewClient().onLoadResource(main.getWebView(), "xmsj://show/toast?msg=iframe");
        assertEquals("iframe", ShadowToast.getTextOfLatestToast());

        // The same progress_bar serves show/loading and page load progress.
        View bar = main.findViewById(IdResources.progress_bar);
        Pages.send(main, "xmsj://show/loading");
        assertEquals(View.VISIBLE, bar.getVisibility());
        Pages.send(main, "xmsj://hide/loading");
        assertEquals(View.GONE, bar.getVisibility());

        // The message goes into the first child of the reload button's parent; clicking reload
        // calls WebView.reload once.
        Pages.send(main, "xmsj://show/failed?msg=oops");
        View reload = main.findViewById(IdResources.btn_reload);
        assertEquals("oops", ((TextView) ((ViewGroup) reload.getParent()).getChildAt(0)).getText().toString());
        reload.performClick();
        assertEquals(1, shadowOf(main.getWebView()).getReloadInvocations());
        // Two shows followed by one hide leave no reload button.
        Pages.send(main, "xmsj://show/failed?msg=again");
        Pages.send(main, "xmsj://hide/failed");
        assertNull(main.findViewById(IdResources.btn_reload));

        Pages.send(main, "xmsj://show/loadingdialog");
        // The loading dialog is a ProgressDialog, taken as the latest dialog shown.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Pages.send(main, "xmsj://hide/loadingdialog");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void progressDrivesTheBar() {
        MainActivity main = Pages.startMain();
        android.widget.ProgressBar bar = (android.widget.ProgressBar) main.findViewById(IdResources.progress_bar);
        // Progress 40 shows the bar at 40; progress 100 hides it.
        shadowOf(main.getWebView()).getWebChromeClient().onProgressChanged(main.getWebView(), 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadowOf(main.getWebView()).getWebChromeClient().onProgressChanged(main.getWebView(), 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void optionMenuAndLeftButtonLoadTheirSchemes() {
        MainActivity main = Pages.startMain();
        ViewGroup right = (ViewGroup) main.findViewById(IdResources.right_menus);
        // The title0/scheme0 and title1/scheme1 pairs become two popup entries behind one
        // right-menu button.
        Pages.send(main, "xmsj://show/optionmenu?title0=Share&scheme0=https%3A%2F%2Fm.shop.example%2Fs.html"
                + "&title1=Help&scheme1=https%3A%2F%2Fm.shop.example%2Fh.html");
        assertEquals(1, right.getChildCount());
        right.getChildAt(0).performClick();
        ListPopupWindow popup = (ListPopupWindow) shadowOf(main.getApplication()).getLatestListPopupWindow();
        assertEquals(2, popup.getListView().getAdapter().getCount());
        View help = popup.getListView().getAdapter().getView(1, null, popup.getListView());
        assertEquals("Help", ((TextView) help.findViewById(IdResources.title_txt)).getText().toString());
        // Choosing entry 1 loads scheme1 into the WebView.
        popup.performItemClick(1);
        assertEquals("https://m.shop.example/h.html", shadowOf(main.getWebView()).getLastLoadedUrl());
        // hide/optionmenu removes the right-menu button.
        Pages.send(main, "xmsj://hide/optionmenu");
        assertEquals(0, right.getChildCount());

        ViewGroup left = (ViewGroup) main.findViewById(IdResources.left_menus);
        Pages.send(main, "xmsj://set/topbarleftbutton?text=Close&scheme=https%3A%2F%2Fm.shop.example%2Fc.html");
        // The new button is added as the last child of left_menus; clicking it loads its scheme.
        TextView button = (TextView) left.getChildAt(left.getChildCount() - 1);
        assertEquals("Close", button.getText().toString());
        button.performClick();
        assertEquals("https://m.shop.example/c.html", shadowOf(main.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void clearCacheReloadsOnlyWhenAsked() {
        MainActivity main = Pages.startMain();
        // Without reload=true the cache is cleared but the page is not reloaded; with it, reload
        // runs once.
        Pages.send(main, "xmsj://clear/cache");
        assertTrue(shadowOf(main.getWebView()).wasClearCacheCalled());
        assertEquals(0, shadowOf(main.getWebView()).getReloadInvocations());
        Pages.send(main, "xmsj://clear/cache?reload=true");
        assertEquals(1, shadowOf(main.getWebView()).getReloadInvocations());
    }

    @Test
    public void showImageOpensTheGalleryAtTheGivenImage() {
        MainActivity main = Pages.startMain();
        // current=1 is zero-based among the three urls, so the gallery title reads 2/3, position
        // plus one over count.
        Pages.send(main, "xmsj://show/image?current=1&urls=%5B%22https%3A%2F%2Fimg.example%2F1.png%22%2C"
                + "%22https%3A%2F%2Fimg.example%2F2.png%22%2C%22https%3A%2F%2Fimg.example%2F3.png%22%5D");
        GalleryActivity gallery = Pages.startNext(GalleryActivity.class);
        assertEquals("2/3", gallery.getTitle().toString());
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager)
                ((ViewGroup) gallery.findViewById(IdResources.content_view)).getChildAt(0);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((ViewGroup) pager.getChildAt(0)).getChildAt(1) instanceof uk.co.senab.photoview.PhotoView);
        // Moving to index 2 updates the title to 3/3.
        pager.setCurrentItem(2);
        assertEquals("3/3", gallery.getTitle().toString());
    }
}

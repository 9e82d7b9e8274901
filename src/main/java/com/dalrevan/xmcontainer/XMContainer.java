/*
 * Holds process-wide container settings in static fields: the URI scheme, the channel, the
 * activity class and the WebView provider. init must run first. It stores the activity class,
 * replaces the default scheme with the string resource, initialises BitmapManager, LocationHelper
 * and ContainerPageBinder, and registers the lifecycle listener that broadcasts foreground and
 * background events. applyUserAgent reads the scheme and channel, so both should be set before a
 * WebView is configured.
 */
package com.dalrevan.xmcontainer;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalrevan.xmcontainer.util.AppLifecycleMonitor;
import com.dalrevan.xmcontainer.util.BitmapManager;
import com.dalrevan.xmcontainer.util.ContainerPageBinder;
import com.dalrevan.xmcontainer.util.LocationHelper;
import com.dalrevan.xmcontainer.view.KitKatStatusBarPlaceholder;

public class XMContainer {
    private static WebViewProvider webViewProvider = new DefaultWebViewProvider();
    /**
     * Stays at this default until init overwrites it; package-private so AppStateListener can read
     * it directly.
     */
    static String scheme="xmcontainer";
    private static String channel =null;
    static Class<? extends Activity> activityClass;

    public static String getScheme() {
        return scheme;
    }
    public static void init(Context context, Class<? extends Activity> activityClass){
        XMContainer.activityClass = activityClass;
        setScheme(context.getResources().getString(StringResources.XMCONTAINER_SCHEME));//set default js scheme

        BitmapManager.initImageLoaderDefault(context);
        LocationHelper.init(context);
        ContainerPageBinder.init(context);
        AppLifecycleMonitor.registerCallbacks(context);
        AppLifecycleMonitor.addListener(new AppStateListener(context));
    }

    /**
     * The WebView's context must be an Activity, or the cast throws. The status bar height is
     * converted from pixels to dp, so 72 px at density 3.0 gives 24.0, and it stays 0.0 when the
     * placeholder view is absent. Each call appends again to the existing string, and a channel
     * that was never set appears as null.
     */
    static void applyUserAgent(WebView webView){
        WebSettings settings = webView.getSettings();
        Activity activity = (Activity) webView.getContext();
        float statusBarHeightDp = 0;
        KitKatStatusBarPlaceholder statusBarPlaceholder = (KitKatStatusBarPlaceholder) activity.findViewById(IdResources.statusBarPlaceholder);
        if(statusBarPlaceholder!=null) {
            int statusBarHeightPx = statusBarPlaceholder.getStatusBarHeight();
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            statusBarHeightDp = statusBarHeightPx / dm.density;
        }
        settings.setUserAgentString(settings.getUserAgentString()+
                " StateBarHeight/"+statusBarHeightDp+
                " XMChannel/"+getChannel() +
                " XMContainer/"+getScheme());
    }

    public static void setScheme(String scheme) {
        XMContainer.scheme = scheme;
    }

    public static WebViewProvider getWebViewProvider() {
        return webViewProvider;
    }

    public static void setChannel(String channel) {
        // Drops one leading underscore, so _store becomes store; null is stored unchanged.
        if(channel!=null && channel.startsWith("_")) channel = channel.substring(1);
        XMContainer.channel = channel;
    }

    public static Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public static String getChannel() {
        return channel;
    }
}

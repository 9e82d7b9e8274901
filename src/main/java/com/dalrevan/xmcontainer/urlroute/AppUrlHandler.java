/*
 * Carries out the container's own URI commands, chosen by host and path, for the page in a
 * WebFragment. These cover navigation, toasts, loading and failure views, option menus, the image
 * gallery, cache clearing, global events and the top bar's left button. handle ignores other
 * schemes and returns whether the command was consumed, and UrlRouter passes that result on.
 * Client calls are forwarded to ClientCallRouter. The client call code shares this Gson instance,
 * so every JSON reply to the page uses the same settings.
 */
package com.dalrevan.xmcontainer.urlroute;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalrevan.xmcontainer.WebFragment;
import com.dalrevan.xmcontainer.XMContainer;
import com.dalrevan.xmcontainer.XMContainerActivity;
import com.dalrevan.xmcontainer.callback.WebPageListener;
import com.dalrevan.xmcontainer.clientcall.ClientCallRouter;
import com.dalrevan.xmcontainer.model.WebPageMenuItem;
import com.dalrevan.xmcontainer.util.ContainerPageBinder;
import com.dalrevan.xmcontainer.view.GalleryActivity;

import java.net.URI;
import java.util.ArrayList;

public class AppUrlHandler implements UrlHandler {
    /**
     * serializeNulls keeps null fields in the output, so replies and error maps carry explicit
     * nulls instead of omitting the keys.
     */
    public static final Gson gson = new GsonBuilder().serializeNulls().create();
    private static final AppUrlHandler inst = new AppUrlHandler();
    private AppUrlHandler(){}

    public static AppUrlHandler getInstance(){
        return inst;
    }

    @Override
    public boolean handle(WebFragment fragment, Uri uri) {
        String scheme = uri.getScheme();
        if(!XMContainer.getScheme().equalsIgnoreCase(scheme)) return false;
        String host = uri.getHost();
        String path = uri.getPath();
        WebPageListener pageUi = fragment.getListener();
        WebView webView = fragment.getWebView();
        boolean handled = false;
        Activity activity = fragment.getActivity();

        if(activity == null) return false;
        String pageIdentifier = uri.getQueryParameter("pageidentifier");
        String pageTitle = uri.getQueryParameter("title");

        // A URI with no host opens the page bound to root. handled stays false here, so the call
        // is reported as unconsumed.
        if(TextUtils.isEmpty(host)){
            ContainerPageBinder.startBoundPage(activity, "root");
        }else if("goto".equalsIgnoreCase(host)){
            if("/web".equalsIgnoreCase(path)){//goto/web
                String targetUrl = uri.getQueryParameter("url");
                if(TextUtils.isEmpty(targetUrl)){
                    handled = true;
                }else{
                    try{
                        // A relative target is resolved against the WebView's current URL: b.html
                        // from a page at /docs/a.html becomes /docs/b.html. If parsing fails, the
                        // target is used as given.
                        URI uriTarget = new URI(targetUrl);
                        if(!uriTarget.isAbsolute()){
                            URI currentPageUri = new URI(webView.getUrl());
                            targetUrl = currentPageUri.resolve(uriTarget).toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ContainerPageBinder.startPageWithOptions(activity, targetUrl, pageTitle, pageIdentifier,
                            uri.getQueryParameter("backpageidentifier"),uri.getQueryParameter("backtopageidentifier"));
                    handled = true;
                }
            }else if("/back".equals(path)){
                // Without a page identifier the activity is finished. With one, the page bound to
                // that identifier is started instead.
                if(TextUtils.isEmpty(pageIdentifier)){
                    activity.finish();
                }else{
                    ContainerPageBinder.startBoundPage(activity, pageIdentifier);
                }
                handled = true;
            }
        }else if("show".equalsIgnoreCase(host)){
            if("/toast".equalsIgnoreCase(path)){//show/toast
                String msg = uri.getQueryParameter("msg");
                if(!TextUtils.isEmpty(msg)){
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
                handled = true;
            }else if("/loading".equalsIgnoreCase(path)){//show/loading
                if(pageUi!=null) pageUi.showLoading(webView);
                handled = true;
            }else if("/failed".equalsIgnoreCase(path)){//show/failed
                String msg = uri.getQueryParameter("msg");
                if(pageUi!=null) pageUi.showFailed(webView, msg);
                handled = true;
            }else if("/optionmenu".equalsIgnoreCase(path)){//show/optionmenu
                // Items come from the numbered parameters title0, iconpath0 and scheme0, then
                // title1 and so on. Reading stops at the first index where both title and iconpath
                // are empty, so title0 and iconpath1 with nothing at index 2 give two items.
                ArrayList<WebPageMenuItem> menuItems = new ArrayList<>();
                for(int i=0; ; i++){
                    String title = uri.getQueryParameter("title"+i);
                    String iconPath = uri.getQueryParameter("iconpath"+i);
                    if(TextUtils.isEmpty(title) && TextUtils.isEmpty(iconPath)) break;//no next item
                    String itemScheme = uri.getQueryParameter("scheme" + i);
                    WebPageMenuItem item = new WebPageMenuItem(title);
                    item.setIconpath(iconPath);
                    item.setScheme(itemScheme);
                    menuItems.add(item);
                }
                if(pageUi!=null) pageUi.showOptionMenu(webView, menuItems);
                handled = true;
            }else if("/loadingdialog".equalsIgnoreCase(path)){//show/loadingdialog
                fragment.showProgress();
                handled = true;
            }else if("/image".equalsIgnoreCase(path)) {//show/image
                ArrayList<String> imageUrls = new ArrayList<>();
                int currentImagePosition = 0;
                // urls is a JSON array of strings and current is the index to open. A parse
                // failure leaves the position at 0.
                try{
                    imageUrls = gson.fromJson(uri.getQueryParameter("urls"),
                                              new ImageListTypeToken().getType());
                    currentImagePosition = Integer.parseInt(uri.getQueryParameter("current"));
                }catch (Exception e){
                    e.printStackTrace();
                }
                // A null or empty list opens nothing and leaves the call unconsumed. SINGLE_TOP
                // prevents starting a second gallery when one is already on top.
                if(imageUrls!=null && imageUrls.size()!=0){
                    Intent intent = GalleryActivity.createIntent(activity, currentImagePosition, imageUrls);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    fragment.startActivity(intent);
                    handled = true;
                }
            }else if("/map".equalsIgnoreCase(path)) {//show/map
                try{
                    String location = uri.getQueryParameter("current");
                    Integer.parseInt(location);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if("/mapsearch".equalsIgnoreCase(path)) {//show/mapsearch
            }
        }else if("hide".equalsIgnoreCase(host)){
            if("/loading".equalsIgnoreCase(path)){//hide/loading
                if(pageUi!=null) pageUi.hideLoading(webView);
                handled = true;
            }else if("/failed".equalsIgnoreCase(path)){//hide/failed
                if(pageUi!=null) pageUi.hideFailed(webView);
                handled = true;
            }else if("/optionmenu".equalsIgnoreCase(path)){//hide/optionmenu
                if(pageUi!=null) pageUi.hideOptionMenu(webView);
                handled = true;
            }else if("/loadingdialog".equalsIgnoreCase(path)){//hide/loadingdialog
                fragment.hideProgress();
                handled = true;
            }
        }else if("clear/cache".equalsIgnoreCase(host + path)){//clear/cache
            webView.clearCache(true);
            // Any reload value other than false or 0 reloads the page after the cache is cleared.
            boolean reload = uri.getBooleanQueryParameter("reload", false);
            if(reload) webView.reload();
            handled = true;
        }else if("execute/clientcall".equalsIgnoreCase(host + path)){//execute/clientcall
            // The result is whatever the client call handlers return, so an unknown command stays
            // unconsumed.
            handled = ClientCallRouter.dispatch(uri, fragment);
        }else if("fire/globalevent".equalsIgnoreCase(host + path)){//fire/globalevent
            XMContainerActivity.broadcastUri(activity, uri);
            handled = true;
        }else if("set/topbarleftbutton".equalsIgnoreCase(host + path)){//set/topbarleftbutton
            // text becomes the button title and scheme the URI attached to the button.
            String title = uri.getQueryParameter("text");
            String buttonScheme = uri.getQueryParameter("scheme");
            pageUi.setTopBarLeftButton(webView, title, buttonScheme);
            handled = true;
        }

        return handled;
    }
}

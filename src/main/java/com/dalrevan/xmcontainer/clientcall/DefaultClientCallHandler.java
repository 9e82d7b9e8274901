/*
 * Implements the built-in client call commands that the router falls back to: pickers, alerts,
 * option pages, action sheets, page and top bar attributes, location lookup and a share sheet.
 * handle compares the command case-insensitively and returns whether it consumed the call. Most
 * interactive commands pass the responder to dialog listeners or callbacks, so the reply reaches
 * the page only after the user acts. The attribute and share commands send no reply at all.
 */
package com.dalrevan.xmcontainer.clientcall;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.dalrevan.xmcontainer.IdResources;
import com.dalrevan.xmcontainer.LayoutResources;
import com.dalrevan.xmcontainer.StyleResources;
import com.dalrevan.xmcontainer.WebFragment;
import com.dalrevan.xmcontainer.callback.WebPageListener;
import com.dalrevan.xmcontainer.model.ChooseInfo;
import com.dalrevan.xmcontainer.model.NameItemsPair;
import com.dalrevan.xmcontainer.model.SetTopBarOption;
import com.dalrevan.xmcontainer.model.ShareInfoResponse;
import com.dalrevan.xmcontainer.model.WrapSelfPair;
import com.dalrevan.xmcontainer.urlroute.AppUrlHandler;
import com.dalrevan.xmcontainer.util.ContainerPageBinder;
import com.dalrevan.xmcontainer.util.LocationHelper;
import com.dalrevan.xmcontainer.view.CascadePickerLayout;
import com.dalrevan.xmcontainer.view.ChooseOptionPageActivity;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

public class DefaultClientCallHandler implements ClientCallHandler {
    public static final Gson gson = AppUrlHandler.gson;
    /**
     * There is one shared instance, and the private constructor leaves getInstance as the only way
     * to reach it.
     */
    private static DefaultClientCallHandler inst = new DefaultClientCallHandler();

    private DefaultClientCallHandler(){}

    public static DefaultClientCallHandler getInstance(){
        return inst;
    }

    @Override
    public boolean handle(String cmd, JSONObject param, WebFragment fragment, final ClientCallResponder responder) {
        boolean handled = false;
        Activity activity = fragment.getActivity();
        WebPageListener pageUi = fragment.getListener();
        WebView webView = fragment.getWebView();

        // Without a WebView or a live activity nothing can be shown, so the call returns false and
        // stays unconsumed.
        if(webView == null || activity==null) return handled;

        if("showoptionpicker".equalsIgnoreCase(cmd)){//showoptionpicker
            // The options array is parsed into pairs, and a missing key gives an empty array. The
            // picker starts preselected on the pairs' selected chain.
            String paramString = param.optString("options", "[]");
            WrapSelfPair[] params = gson.fromJson(paramString, WrapSelfPair[].class);
            Map nameItemsMap = NameItemsPair.toMap(params);

            CascadePickerLayout picker = new CascadePickerLayout(activity, nameItemsMap);
            picker.setChooseObjects(NameItemsPair.getSelectedObjectChain(Arrays.asList(params)));
            // The cancel button and cancelling the dialog both report a cancel. OK passes the
            // picker and the original pairs to PickerOkListener, which builds the reply.
            new AlertDialog.Builder(activity)
                    .setTitle("选择")
                    .setView(picker)
                    .setNegativeButton(android.R.string.cancel, new CancelButtonListener(responder))
                    .setOnCancelListener(new CancelListener(responder))
                    .setPositiveButton(android.R.string.ok, new PickerOkListener(picker, params, responder))
                    .show();
            handled = true;
        }else if("setpageattr".equalsIgnoreCase(cmd)){//setpageattr
            // Each of title, pageId and pageBg is applied only if present. No reply is sent for
            // this command.
            String title = param.optString("title", null);
            if(title != null && pageUi!=null){
                pageUi.setTitle(webView, title);
            }

            try {
                String pageId = param.optString("pageId", null);
                if(pageId != null){
                    ContainerPageBinder.bindActivityPage(fragment.getActivity(), pageId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // pageBg goes through Color.parseColor, for example #FF0000. An unparsable colour
                // is logged and skipped without undoing the other attributes.
                String pageBg = param.optString("pageBg");
                if(!TextUtils.isEmpty(pageBg)) {
                    webView.setBackgroundColor(Color.parseColor(pageBg));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            handled = true;
        }else if("settopbarattr".equalsIgnoreCase(cmd)){//setTopBarAtt
            try {
                // The whole parameter is mapped onto SetTopBarOption. Any exception, whether from
                // Gson or the page listener, is swallowed, and the command still counts as
                // handled.
                SetTopBarOption option = gson.fromJson(param.toString(), SetTopBarOption.class);
                pageUi.setTopBarAttr(webView, option);
            } catch (Exception e) {
            }
            handled = true;
        }else if("showalert".equalsIgnoreCase(cmd)){//showalert
            String title = param.optString("title");
            String msg = param.optString("msg");
            String button1 = param.optString("button1", null);
            String button2 = param.optString("button2", null);
            // The alert is shown only when the message or the title is non-empty; otherwise
            // handled stays false. button1 labels the negative button and button2 the positive
            // one.
            if (!TextUtils.isEmpty(msg) || !TextUtils.isEmpty(title)) {
                new AlertDialog.Builder(activity).setTitle(title)
                        .setMessage(msg)
                        .setNegativeButton(button1,
                                new AlertNegativeListener(responder))
                        .setPositiveButton(button2,
                                new AlertPositiveListener(responder)).show();
                handled = true;
            }
        }else if("showoptionpage".equalsIgnoreCase(cmd)){//showoptionpage
            // ChooseInfo supplies the title and the options for the option page. The result comes
            // back through OptionPageResultCallback, which holds the responder.
            ChooseInfo info = gson.fromJson(param.toString(), ChooseInfo.class);
            Intent intent = ChooseOptionPageActivity.createIntent(activity, info.getTitle(), info.getOptions());
            fragment.startForResult(intent, new OptionPageResultCallback(responder));
            handled = true;
        }else if("showoptionactionsheet".equalsIgnoreCase(cmd)){//showoptionactionsheet
            String optionsJSON = param.optString("options", "[]");
            NameItemsPair[] options = gson.fromJson(optionsJSON, NameItemsPair[].class);
            handled = true;//all sub case consume this call.
            // More than one option opens a list dialog. Exactly one option is replied at once with
            // that pair serialized by Gson, with no dialog shown. An empty array sends no reply.
            if(options.length>1){
                String[] names = new String[options.length];
                for(int i=0 ; i<names.length; i++) names[i] = options[i].getName();
                Dialog dialog = new AlertDialog.Builder(activity)
                        .setItems(names, new ActionSheetItemListener(responder, param))
                        .setNegativeButton(android.R.string.cancel, new CancelButtonListener(responder))
                        .create();
                // The title is set after create, so an empty title leaves the dialog untitled.
                String title = param.optString("title");
                if(!TextUtils.isEmpty(title)){
                    dialog.setTitle(title);
                }
                dialog.setOnCancelListener(new CancelListener(responder));
                dialog.show();
            }else if(options.length==1){
                responder.respond(options[0]);
            }
        }else if("getlbsinfo".equalsIgnoreCase(cmd)){//getlbsinfo
            handled = true;
            // The reply is sent by LocationResultListener when LocationHelper delivers a location.
            LocationHelper.getInstance().requestLocation(new LocationResultListener(responder));
        }else if("showsharewithdata".equalsIgnoreCase(cmd)){//showsharewithdata
            handled = true;
            // The command is consumed even when the parameter does not map to a response object.
            if(param!=null){
                ShareInfoResponse response = gson.fromJson(param.toString(), ShareInfoResponse.class);
                if(response!=null){
                    showShareDialog(fragment.getActivity(), response);
                }
            }
        }
        return handled;
    }
    /**
     * Builds a cancelable dialog from the share layout. Each share button shares and then
     * dismisses, while the cancel view only dismisses. A null context or null info returns without
     * showing anything.
     */
    private void showShareDialog(Context activity, ShareInfoResponse info){
        if(activity==null || info==null) return;
        final Dialog dialog = new Dialog(activity, StyleResources.ShareDialogStyle);
        View view = View.inflate(activity, LayoutResources.share_view, null);
        view.setMinimumWidth(2000);
        //点击事件按钮
        view.findViewById(IdResources.share_btn_weixin).setOnClickListener(new WeixinShareListener(info, activity, dialog));
        view.findViewById(IdResources.share_btn_weixin_friends).setOnClickListener(new WeixinFriendsShareListener(info, activity, dialog));
        view.findViewById(IdResources.click_cancel).setOnClickListener(new DismissClickListener(dialog));

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -1000;
        // Gravity BOTTOM anchors the sheet to the lower edge of the screen, and the content below
        // is stretched to the full width.
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

}

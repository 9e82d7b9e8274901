/*
 * Sends the outcome of one client call back to the web page by building a JavaScript call and
 * running it in the WebView. Each instance carries the command name and call id, and every reply
 * echoes both so the page can match the reply to its request. The respond methods call
 * XMJSApi.onClientCallDone, the fail methods call onClientCallFailed and the cancel methods call
 * onClientCallCancelled. All of them go through evaluate.
 */
package com.dalrevan.xmcontainer.clientcall;

import android.os.Build;
import android.webkit.WebView;

import com.dalrevan.xmcontainer.urlroute.AppUrlHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientCallResponder {
    WebView webView;
    String cmd;
    String clientCallId;
    private boolean responded;

    public ClientCallResponder(WebView webView, String cmd, String clientCallId) {
        this.webView = webView;
        this.cmd = cmd;
        this.clientCallId = clientCallId;
    }

    /**
     * Removes every leading single quote, then leading double quotes, then trailing single quotes,
     * then trailing double quotes, and encodes the rest as an escaped JSON string. For example,
     * the text 'abc" loses both ends and is emitted as "abc".
     */
    private String quote(String value) {
        if(value == null) return null;
        while(value.startsWith("'")) value = value.substring(1);
        while(value.startsWith("\"")) value = value.substring(1);
        while(value.endsWith("'")) value = value.substring(0, value.length()-1);
        while(value.endsWith("\"")) value = value.substring(0, value.length()-1);
        return AppUrlHandler.gson.toJson(value);
    }

    /**
     * Always yields a quoted JSON string, so a null cmd or call id becomes the quoted text "null"
     * rather than a JSON null.
     */
    private String jsString(String value) {
        return AppUrlHandler.gson.toJson(String.valueOf(value));
    }

    /**
     * From KITKAT on, the script is posted to the WebView's thread as an EvaluateTask. Before
     * KITKAT it is loaded as a javascript: URL, and the prefix is added if it is missing. A null
     * script is ignored.
     */
    private void evaluate(String js){
        if(js == null) return;
        responded = true;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            webView.post(new EvaluateTask(this, js));
        }else{
            if(!js.startsWith("javascript:")){
                js = "javascript:" + js;
            }
            try {
                webView.loadUrl(js);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses the encoding: null becomes the literal null, text goes through quote as a JSON
     * string, JSONObject and JSONArray are inserted as their own JSON text, and anything else is
     * serialized by the shared Gson.
     */
    public void respond(Object data){
        if(data == null){
            respondWithData("null", true);
        }else if(data instanceof CharSequence){
            respondWithData(data.toString(), false);
        }else if(data instanceof JSONObject || data instanceof JSONArray){
            respondWithData(data.toString(), true);
        }else{
            respondWithData(AppUrlHandler.gson.toJson(data), true);
        }
    }
    public void fail(String msg){
        failWithCode(msg, -1);
    }
    /**
     * The message is stored under both errorInfo and errorinfo. Because the Gson keeps nulls, a
     * null message is written as null instead of being dropped.
     */
    public void failWithCode(String msg, int code){
        Map<String, Object> map = new HashMap<>();
        map.put("errorInfo", msg);
        map.put("errorinfo", msg);
        map.put("errorCode", code);
        // The envelope uses single-quoted keys, so it is a JavaScript object literal evaluated by
        // the page, not strict JSON.
        String data = String.format("{'cmd':%s, 'clientcallid':%s, 'error':%s}", jsString(cmd), jsString(clientCallId), AppUrlHandler.gson.toJson(map));
        // The window.XMJSApi guard makes the call do nothing when the page has not defined that
        // object.
        evaluate("javascript:window.XMJSApi && XMJSApi.onClientCallFailed(" + data + ");");
    }
    public void respondWithData(String data, boolean isJSON){
        // When isJSON is true, data must already be valid JavaScript value text, because it is
        // inserted unchanged. A null data string is formatted as the word null.
        if(!isJSON && data!= null) data = quote(data);
        String js = String.format("{'cmd':%s, 'clientcallid':%s, 'data':%s}", jsString(cmd), jsString(clientCallId), data);
        evaluate("javascript:window.XMJSApi && XMJSApi.onClientCallDone(" + js + ");");
    }
    public void cancel(String msg){
        cancelWithCode(msg, -1);
    }
    /**
     * Unlike failWithCode, only the errorInfo key is set.
     */
    public void cancelWithCode(String msg, int code){
        Map<String, Object> map = new HashMap<>();
        map.put("errorInfo", msg);
        map.put("errorCode", code);
        String data = String.format("{'cmd':%s, 'clientcallid':%s, 'error':%s}", jsString(cmd), jsString(clientCallId), AppUrlHandler.gson.toJson(map));
        evaluate("javascript:window.XMJSApi && XMJSApi.onClientCallCancelled(" + data + ");");
    }

}

package com.dalrevan.xmcontainer.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import com.dalrevan.xmcontainer.XMContainer;
import com.dalrevan.xmcontainer.base.actionbar.ActionBarBase;

/**
 * Registers an {@link IntentReceiver} which receives close broadcasts
 */
public abstract class CloseReceiverActivity extends ActionBarBase {

    public static final String ACTION = CloseReceiverActivity.class.getName();
    private BroadcastReceiver closeReceiver ;

    private void registerCloseReceiver() {
        closeReceiver = new IntentReceiver(this);
        try {
            registerReceiver(closeReceiver, buildFilter());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * send broadcast, let all activity which register this {@link CloseReceiverActivity} can receive Intent
     */
    public static void broadcastUri(Context context, Uri uri) {
        Intent intent = new Intent(ACTION, uri);
        context.sendBroadcast(intent);
    }

    /**
     * send a 'close' broadcast, let all activity which register this {@link CloseReceiverActivity} and will invoke {@link #onIntentReceived} method
     */
    public static void closeActivity(Context context, Class<? extends Activity>  cls) {
        Uri uri = Uri.parse(XMContainer.getScheme() +"://close");
        Intent intent = new Intent(ACTION, uri).putExtra("closeActivity", cls);
        context.sendBroadcast(intent);
    }

    void handleIntent(Intent intent, Context context){
        if(intent.getData() != null){
            if("close".equals( intent.getData().getHost() )){
                Class<? extends Activity> closeActivity = (Class<? extends Activity>) intent.getSerializableExtra("closeActivity");
                if(getClass().equals(closeActivity))
                    finish();
            }
        }
        onIntentReceived(context, intent);
    }

    private IntentFilter buildFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        filter.addDataScheme(XMContainer.getScheme());
        return filter;
    }

    /**
     * when receive a broadcast intent, can do some work in sub Activity, like dismiss Dialog/popWindow
     * @param intent The intent used to broadcast for the action to have been received
     */
    protected abstract void onIntentReceived(Context context, Intent intent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerCloseReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(closeReceiver!=null) unregisterReceiver(closeReceiver);
    }
}

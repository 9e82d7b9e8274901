/*
 * Splash screen. Unless the push helper takes over the start, it fades in the splash layout and
 * schedules LaunchMainTask three seconds later. onDestroy removes that task, so no launch fires
 * after the splash is gone.
 */
package com.draravel.dealer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.draravel.xgpush.PushHelper;
import com.zhaun007.m.R;

public class StartActivity extends Activity {

    private Handler handler;
    private Runnable launchRunnable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the push helper returns true, the activity finishes without a splash. handler is
        // then left null, which is why onDestroy checks it.
        if(PushHelper.notifyActivityStarted(this)){
            finish();
            return;
        }

        handler = new Handler();
        showSplash();
    }

    private void showSplash(){
        View splashLayout = View.inflate(this, R.layout.app_start, null);
        setContentView(splashLayout);

        Animation fade_in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        splashLayout.startAnimation(fade_in);

        postLaunch(3000);
    }

    private void postLaunch(int delayMillis){
        // Any earlier pending launch is removed first, so only one LaunchMainTask stays scheduled.
        if(launchRunnable != null){
            handler.removeCallbacks(launchRunnable);
        }
        launchRunnable = new LaunchMainTask(this);

        handler.postDelayed(launchRunnable, delayMillis);
    }

    @Override
    protected void onDestroy() {
        if(handler != null) handler.removeCallbacks(launchRunnable);
        super.onDestroy();
    }
}

/*
 * Provides a view whose height is the status bar height when the window uses a translucent status
 * bar, and 0 otherwise, so content placed below it clears the bar. It also sets the bottom padding
 * of the activity's content view to the bottom system inset. On API 19-20 this is done in
 * fitSystemWindows; on API 21 and later it is done through StatusBarInsetsListener. init wires up
 * the version-specific path from every constructor.
 */
package com.dalrevan.xmcontainer.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

/**
 * 在有透明状态栏的4.4 及延伸版本,在内容view顶端设置一个间隙
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class KitKatStatusBarPlaceholder extends View {
    public KitKatStatusBarPlaceholder(Context context) {
        super(context);
        init();
    }

    public KitKatStatusBarPlaceholder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KitKatStatusBarPlaceholder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setFitsSystemWindows(true);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, this listener takes over inset handling, and fitSystemWindows
            // skips its padding step.
            setOnApplyWindowInsetsListener(new StatusBarInsetsListener(this));
        }
    }

    final void setContentBottomPadding(int bottom) {
        // Only has an effect when the context is an Activity; padding on the left, top and right
        // is kept.
        if(getContext() instanceof Activity){
            Activity activity = (Activity) getContext();
            View content = activity.findViewById(android.R.id.content);
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), bottom);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        // Limited to API 19-20 so the padding is not applied twice alongside the listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setContentBottomPadding(insets.bottom);
        }
        return super.fitSystemWindows(insets);
    }

    public int getStatusBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The height is nonzero only when FLAG_TRANSLUCENT_STATUS is set on the window; the
            // context is cast to Activity here with no check.
            if (0 != (((Activity) getContext()).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)) {
                // Reads the platform's own status_bar_height dimension; a missing resource gives
                // 0.
                int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (identifier > 0) {
                    return getResources().getDimensionPixelSize(identifier);
                }
            }
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the height requested by the layout and forces an exact height equal to the
        // status bar height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(getStatusBarHeight(), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}

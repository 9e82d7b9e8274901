/*
 * Passes window insets from API 21 and later to KitKatStatusBarPlaceholder, setting the content
 * view's bottom padding.
 */
package com.dalrevan.xmcontainer.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

class StatusBarInsetsListener implements View.OnApplyWindowInsetsListener {
    final KitKatStatusBarPlaceholder placeholder;
    StatusBarInsetsListener(KitKatStatusBarPlaceholder placeholder) {
        this.placeholder = placeholder;
    }
    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        placeholder.setContentBottomPadding(insets.getSystemWindowInsetBottom());
        // Because a listener replaces the view's own inset handling, the insets are passed back to
        // the view's default onApplyWindowInsets.
        return placeholder.onApplyWindowInsets(insets);
    }
}

/*
 * Holds the resource id PushHelper sets as the notification icon.
 */
package com.draravel.xgpush;

public final class NotifyIcons {

    public static final int ic_notifi_smail_icon = 2130837513;
}

/*
 * Layout resource ids kept as literal integers; each must match the packaged layout's id to
 * inflate the intended view.
 */
package com.dalrevan.xmcontainer;

public final class LayoutResources {
	public LayoutResources() {}

	public static final int app_reload_layout          = 2130968577;
	public static final int share_view                 = 2130968579;
	public static final int topbar_menu_item           = 2130968580;
	public static final int view_action_bar_textview   = 2130968581;

	public static final int activity_action_bar = 2130968576;
}

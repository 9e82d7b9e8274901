/*
 * Drawable resource ids kept as integer constants. The values are literals, so they stay correct
 * only while the packaged resources keep the same ids. Any change to the set of drawables needs
 * the matching constant updated by hand.
 */
package com.dalrevan.xmcontainer;

public final class DrawableResources {
	public DrawableResources() {
	}

	public static final int app_progress_horizontal    = 2130837504;
	public static final int app_progress_primary       = 2130837505;
	public static final int btn_gray_corner_bg         = 2130837506;
	public static final int btn_gray_corner_normal     = 2130837507;
	public static final int btn_gray_pressed           = 2130837508;
	public static final int share_ic_weixin            = 2130837516;
	public static final int share_ic_weixin_friends    = 2130837517;
	public static final int topbar_ic_back             = 2130837518;

	public static final int icon_checked = 2130837514;
	public static final int common_btn_in_white = 2130837511;
	public static final int common_btn_in_black = 2130837510;
	public static final int btn_white = 2130837509;
	public static final int nav_ic_back = 2130837515;
	public static final int topbar_ic_more = 2130837519;
	public static final int topbar_menu_bg = 2130837520;

	public static final int common_img_wifi    = 2130837512;

}

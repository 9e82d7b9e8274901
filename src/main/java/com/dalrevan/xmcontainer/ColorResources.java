/*
 * Colour resource ids kept as literal integers; each one works only while the packaged resources
 * use the same id.
 */
package com.dalrevan.xmcontainer;

public final class ColorResources {
	public ColorResources() {}

	public static final int alpha_black = 2131230720;
	public static final int alpha_white = 2131230721;
	public static final int gray_div = 2131230723;
	public static final int topbar_bg = 2131230724;

	public static final int gallery_bg = 2131230722;
	public static final int window_bg = 2131230725;
}

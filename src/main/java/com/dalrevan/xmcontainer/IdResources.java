/*
 * View ids kept as literal integer constants, so each must match the id used by the packaged
 * layouts.
 */
package com.dalrevan.xmcontainer;

public final class IdResources {
	public IdResources() {}

	public static final int content_view               = 2131361793;
	public static final int progress_bar               = 2131361795;
	/**
	 * XMContainer.applyUserAgent looks up this id to read the status bar height.
	 */
	public static final int statusBarPlaceholder       = 2131361796;
	public static final int left_menus                 = 2131361798;
	public static final int title_txt                  = 2131361799;
	public static final int title_img                  = 2131361800;
	public static final int right_menus                = 2131361801;
	public static final int custom_title_bar           = 2131361802;
	public static final int btn_reload                 = 2131361803;
	public static final int share_btn_weixin           = 2131361804;
	public static final int share_btn_weixin_friends   = 2131361805;
	public static final int click_cancel               = 2131361806;
	public static final int red_point                  = 2131361807;

	public static final int action_title_bar = 2131361797;
	/**
	 * Set on the FrameLayout that XMContainerActivity creates, and used to find and replace its
	 * fragment.
	 */
	public static final int webViewContain = 2131361792;
	public static final int title_bar_switcher = 2131361794;

}

/*
 * Literal integer ids for the dialog animation style, the theme and the dialog style.
 */
package com.dalrevan.xmcontainer;

public final class StyleResources {
	public StyleResources() {}

	public static final int ShareDialogAnim            = 2131099650;
	public static final int XMContainerTheme = 2131099648;

	public static final int ShareDialogStyle = 2131099651;
}

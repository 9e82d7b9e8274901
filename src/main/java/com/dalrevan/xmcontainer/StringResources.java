/*
 * String resource ids kept as literal integer constants. Like the other resource holders, each
 * value works only while the packaged strings keep the same id.
 */
package com.dalrevan.xmcontainer;

public final class StringResources {
	public StringResources() {}

	public static final int Reload           = 2131165193;
	public static final int SomethingError   = 2131165194;
	public static final int Task_DoSuccess = 2131165195;
	public static final int Task_DownloadComplete = 2131165196;
	public static final int Task_DownloadFail = 2131165197;
	public static final int Task_Downloading = 2131165198;
	public static final int Task_LoadFail    = 2131165199;
	public static final int Task_PleaseWait  = 2131165200;
	public static final int Task_StopDownload = 2131165201;

	public static final int cannot_download          = 2131165206;
	public static final int download_no_sdcard_dlg_msg = 2131165207;
	public static final int download_no_sdcard_dlg_title = 2131165208;
	public static final int download_pending         = 2131165209;
	public static final int download_sdcard_busy_dlg_msg = 2131165210;
	public static final int download_sdcard_busy_dlg_title = 2131165211;

	public static final int ERROR_AUTHENTICATION     = 2131165184;
	public static final int ERROR_BAD_URL            = 2131165185;
	public static final int ERROR_CONNECT            = 2131165186;
	public static final int ERROR_FILE_NOT_FOUND     = 2131165187;
	public static final int ERROR_HOST_LOOKUP        = 2131165188;
	public static final int ERROR_IO                 = 2131165189;
	public static final int ERROR_PROXY_AUTHENTICATION = 2131165190;
	public static final int ERROR_TIMEOUT            = 2131165191;

	public static final int PleaseWait = 2131165192;
	/**
	 * XMContainer.init reads the string under this id to replace the default scheme. That string
	 * therefore decides the scheme used in global-event URIs and in the user agent.
	 */
	public static final int XMCONTAINER_SCHEME = 2131165204;

}

/*
 * Receives download progress in bytes against an expected total, or an error message.
 */
package com.dalrevan.http;

public interface DownloadListener {
	public void onProgress(long current, long total);
	public void onError(String msg);
}

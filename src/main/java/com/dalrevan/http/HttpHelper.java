/*
 * Performs HTTP requests over one shared Apache client and downloads over HttpURLConnection.
 * requestString goes through requestWithRetry to executeRequest, which sends the request with gzip
 * accepted, unwraps a gzip body and reads it into a string with readFully. getClient lazily builds
 * the one pooled client that every request reuses. downloadToFile opens the target file for append
 * or overwrite, adds a Range header when resuming, and hands off to downloadTo, which copies the
 * body while reporting progress. Both read paths stop early when the current thread is
 * interrupted.
 */
package com.dalrevan.http;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class HttpHelper {
	/**
	 * Built once by getClient and shared by every caller; in this class it is only read and
	 * written inside that synchronized method.
	 */
	private static DefaultHttpClient client;

	public static String requestString(HttpRequestBase request){
		HttpResult result = requestWithRetry(request);
		// Null only when every attempt threw; a response with an error status still yields its
		// body here.
		return result!=null? result.getContent() : null;
	}
	
	/**
	 * 执行请求，若发生异常，则重试
	 * @param request
	 * @return HttpResult
	 */
	public static HttpResult requestWithRetry(HttpRequestBase request){
		int count =0;
		HttpResult result=null;
		// At most two attempts, and RetryHandler inside the client may resend each one, so a
		// failing request can be sent up to six times (2 × 3).
		while(count < 2){
			try {
				result = executeRequest(request);
				break;//执行成功了
			}catch (Throwable t){
				try {
					// An interrupt during the pause ends the loop at once, so null is returned.
					Thread.sleep(1000);
				} catch (Exception e) { break; }
			}
			count++;
		}
		return result;
	}
	@SuppressLint("DefaultLocale")
	private static HttpResult executeRequest(HttpRequestBase request) throws IOException {
        // Overwrites any Accept-Encoding header already on the request.
        request.setHeader("Accept-Encoding", "gzip");// 说明支持gzip压缩
        HttpResponse res = getClient().execute(request);

        HttpEntity entity = res.getEntity();
        InputStream in = entity.getContent();

        try {
	        Header encodeHeader = res.getEntity()
	                .getContentEncoding();
	         // The header value is compared case-insensitively. Any exception here, including a
	         // failed gzip header read, is swallowed and the raw stream is read instead.
	         if (encodeHeader != null
	                && encodeHeader.getValue().toLowerCase()
	                        .equals("gzip")) {
	        	 in = new GZIPInputStream(in);
	         }
        } catch (Exception e) {}

        // Decodes with the platform default charset, not the charset the response declares.
        InputStreamReader reader = new InputStreamReader(in);
        String content = readFully(reader);
        int statusCode = res.getStatusLine().getStatusCode();

        // readFully has already closed the reader. consumeContent releases the connection back to
        // the pool, and the close below is only a best-effort repeat.
        entity.consumeContent();
        try { in.close();} catch (Exception e) { }
		return new HttpResult(content, statusCode);
	}

	/**
	 * Synchronized so that concurrent first calls build a single client; later calls return the
	 * same instance with its settings fixed.
	 */
	public synchronized static DefaultHttpClient getClient() {
    	if(client==null){
			HttpParams params = new BasicHttpParams();// 参数
			//connection
			ConnManagerParams.setTimeout(params, 8000);
			HttpConnectionParams.setConnectionTimeout(params, 8000);
			HttpConnectionParams.setSoTimeout(params, 8000);
			// Ten connections per route and ten in total, so a single host can take the whole
			// pool.
			ConnPerRouteBean connPerRoute = new ConnPerRouteBean(10);// 默认并发数
			ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);// 设置到某个路由的最大连接数
			ConnManagerParams.setMaxTotalConnections(params, 10);
			//protocol
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);// 协议版本
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			HttpConnectionParams.setTcpNoDelay(params, true);// 不延迟
			HttpConnectionParams.setSocketBufferSize(params, 8192);// 缓冲区大小
			
			// 支持HTTP和HTTPS两种模式
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
	
			client = new DefaultHttpClient(manager, params);
			// Resends failed executions inside execute, separately from the retry loop in
			// requestWithRetry.
			client.setHttpRequestRetryHandler(new RetryHandler(2, 1000));
    	}
        return client;
    }

	/**
	 * Reads to the end in 1024-char chunks. It stops early and returns only the text read so far
	 * when the thread is interrupted or a read fails; the failure is printed, not thrown. The
	 * reader is closed in every case.
	 */
	public static String readFully(InputStreamReader reader) {
		StringBuilder content = new StringBuilder();
		try {
			BufferedReader bufReader = new BufferedReader(reader);
			char[] buffer = new char[1024];
			int size;
			while((size=bufReader.read(buffer))!=-1 && !Thread.currentThread().isInterrupted()){
				content.append(buffer, 0, size);
			}
			bufReader.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			try { reader.close(); } catch (IOException e) {}
		}
        return content.toString();
	}


	/**
	 * Returns the file on success, or null when the download failed or the thread was interrupted.
	 * With continuing set, a non-empty existing file is resumed by asking only for the bytes after
	 * its current length and appending them; otherwise the file is rewritten from the start.
	 * Example: a 1000-byte file sends Range bytes=1000-.
	 */
	public static File downloadToFile(HttpRequestBase request, File targetFile, boolean continuing, DownloadListener listener){
		long alreadyDownloaded=0;
		try {
			FileOutputStream out = null;
			// Creates any missing parent directories; if that fails, the error surfaces as an
			// exception when the stream is opened below.
			targetFile.getParentFile().mkdirs();
			if(continuing) {
				if(targetFile.isFile() && targetFile.length()>0){
					alreadyDownloaded=targetFile.length();
					request.setHeader("Range", "bytes="+targetFile.length()+"-");// 断点续传，支持
				}
				out = new FileOutputStream(targetFile, true);// 如果支持断点续传，使用追加模式
			} else{
				out = new FileOutputStream(targetFile);
			}
			downloadTo(request, out, alreadyDownloaded, listener);
			// downloadTo returns normally on interrupt, so the flag is checked here to report the
			// partial download as null.
			if(Thread.currentThread().isInterrupted()) {
				targetFile = null; //缓存下载，下载强行中断了
			}
		} catch (Exception e) {
			Log.e("fax", "reqForDownload error:"+request.getURI());
			if(listener!=null) listener.onError(e.getMessage());
			// A fresh download's partial file is deleted, while a resumable one is kept for the
			// next attempt.
			if(! continuing) targetFile.delete();
			targetFile=null;
		}
		return targetFile;
	}
	
	public static void downloadTo(HttpRequestBase request, OutputStream outputStream, long alreadyDownloaded, DownloadListener listener) throws IOException {
		final int BUFFER_SIZE = 8192;
		// Only the request's URI and headers are used; its method and any body are ignored, so the
		// connection uses its default GET.
		URL url =  request.getURI().toURL();
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(8000);
		
		// Copies every request header onto the connection, including the Range header that
		// downloadToFile set.
		for(Header header: request.getAllHeaders()){
			conn.setRequestProperty(header.getName(), header.getValue());
		}
		
		InputStream in = null;
		try {
			in = conn.getInputStream();
			byte[] buf = new byte[BUFFER_SIZE];

			// A server that ignores the Range header answers 200 with the whole body, so the
			// file starts over instead of getting it appended.
			if (alreadyDownloaded > 0 && conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL
					&& outputStream instanceof FileOutputStream) {
				((FileOutputStream) outputStream).getChannel().truncate(0);
				alreadyDownloaded = 0;
			}

			// With a Range request the reported length counts only the remaining bytes, so total =
			// 1000 on disk + 500 remaining = 1500. When the length is unknown it is -1, which
			// gives alreadyDownloaded - 1.
			long contentLength =  conn.getContentLength() + alreadyDownloaded;
			int size;

			// Copies 8 KB at a time and reports the running byte count after each write.
			while ((size = in.read(buf)) != -1) {
				// On interrupt this returns without an error; the finally block still closes both
				// streams, so bytes already written stay in the output.
				if(Thread.currentThread().isInterrupted()){
					Log.w("fax", "down interrupted!"+request.getURI());
					return ; //缓存下载到一半，下载强行中断了，不缓存文件
				}
				outputStream.write(buf, 0, size);
				alreadyDownloaded += size;
				if(listener!=null){
					listener.onProgress(alreadyDownloaded, contentLength);
				}
			}
		} catch (Exception e) {
			// A failed connection or copy is printed here and passed on to the caller.
			e.printStackTrace();
			throw e;
		}finally {
			// The caller's output stream is always closed here, whether the copy succeeds, is
			// interrupted or fails.
			outputStream.flush();
			outputStream.close();
			if (in != null) in.close();
			conn.disconnect();
		}
	}
}

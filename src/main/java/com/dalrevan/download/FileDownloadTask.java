/*
 * Downloads an HTTP request's body into a file on the AsyncTask worker thread and shows percent
 * and byte counts in a horizontal progress dialog. doInBackground passes the request, target file
 * and resume flag to HttpHelper.downloadToFile with a DownloadProgressListener, whose updates go
 * through mainHandler to ProgressUpdateRunnable. The dialog's stop button, cancel and dismiss all
 * lead to requestCancel, which aborts the request before cancelling the task. The resulting File
 * passes through onFileReady into ProgressTask's result handling, where a null File counts as
 * failure.
 */
package com.dalrevan.download;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalrevan.http.DownloadListener;
import com.dalrevan.http.HttpHelper;

import java.io.File;
import java.net.URL;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

public abstract class FileDownloadTask extends ProgressTask<File> {
    HttpRequestBase request;
    /**
     * Optional extra listener; the posted runnables forward progress and errors to it on the main
     * thread.
     */
    DownloadListener progressListener;
    boolean resume;
    File targetFile;
    /**
     * Bound to the main looper so posted updates run on the UI thread, whichever thread built the
     * task.
     */
    Handler mainHandler;
    /**
     * Set true by start and doInBackground, cleared in onFileReady.
     */
    boolean isDownloading = false;
    boolean showSpeed = true;
    /**
     * Both texts are read from resources in the constructor and stay null when the context is
     * null.
     */
    String pleaseWaitText;
    String downloadingText;

    public FileDownloadTask(Context context, String url) {
        // Uses a plain GET with no resume, saving to a file named after the URL's last path
        // segment.
        this(context, new HttpGet(url), createTargetFile(context, url), false);
    }

    public FileDownloadTask(Context context, HttpRequestBase request, File targetFile, boolean resume) {
        super(context);
        this.request = request;
        this.targetFile = targetFile;
        this.resume = resume;
        mainHandler = new Handler(Looper.getMainLooper());
        // Has no effect with a null context, so the fallback messages from ProgressTask apply.
        setMessageIds(TaskResources.Task_DownloadComplete, TaskResources.Task_DownloadFail);
        if (context != null) {
            pleaseWaitText = context.getString(TaskResources.Task_PleaseWait);
            downloadingText = context.getString(TaskResources.Task_Downloading);
        }
    }

    public static File createTargetFile(Context context, String url) {
        File targetFile = null;
        try {
            // URL.getPath drops the query, so a path /files/app.apk gives app.apk.
            String fileName = new File(new URL(url).getPath()).getName();
            // With no context a temp file is made with the name as prefix; otherwise the file is
            // placed in the app's external cache dir without being created.
            if (context == null)
                targetFile = File.createTempFile(fileName, null);
            else
                targetFile = new File(
                        context.getExternalCacheDir(), fileName);
        } catch (Exception e) {
            // A malformed URL or a failed temp-file creation leaves the result null.
            e.printStackTrace();
        }
        return targetFile;
    }

    /*SizeFormat*/
    private static String[] sizeUnits = new String[]{"B", "KB", "MB", "GB", "TB"};

    /**
     * Divides by 1024 until the value is under 1024 and keeps one decimal in the default locale:
     * 500 gives 500.0B, 1536 gives 1.5KB and a negative size gives "?".
     */
    public static String formatSize(float size) {
        String text;
        if (size < 0)
            text = "?";
        else {
            int unitIndex = 0;
            for (; unitIndex < sizeUnits.length; unitIndex++) {
                if (size < 1024) break;
                size = size / 1024;
            }
            text = String.format("%.1f", size) + sizeUnits[unitIndex];
        }
        return text;
    }

    /**
     * Whatever dialog is passed in gets the horizontal style and the please-wait and downloading
     * texts, replacing any message set by withProgressDialog.
     */
    @Override public ProgressTask<File> setProgressDialog(ProgressDialog dialog) {
        dialog.setTitle(pleaseWaitText);
        dialog.setMessage(downloadingText);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setOnDismissListener(new DialogDismissListener(this));
        return super.setProgressDialog(dialog);
    }

    /**
     * The stop button is added only for cancelable dialogs; clicking it cancels the dialog, which
     * reaches requestCancel through CancelDialogListener.
     */
    @Override public ProgressTask<File> withProgressDialog(boolean cancelable, String message) {
        ProgressTask<File> task = super.withProgressDialog(cancelable, message);
        if (cancelable) {
            getProgressDialog().setButton(AlertDialog.BUTTON_NEGATIVE,
                    getProgressDialog().getContext().getString(TaskResources.Task_StopDownload)
                    , new CancelDialogClickListener(this));
        }
        return task;
    }


    /**
     * Runs on the worker thread; the returned File, possibly null, goes to onPostExecute.
     */
    @Override protected File doInBackground(Object... params) {
        isDownloading = true;
        return HttpHelper.downloadToFile(request, targetFile, resume, new DownloadProgressListener(this));
    }

    @Override protected void onPostExecute(File file) {
        onFileReady(file);
    }


    /**
     * Hook that subclasses can override; calling super resets isDownloading and runs the success
     * or failure dispatch.
     */
    protected void onFileReady(File file) {
        isDownloading = false;
        super.onPostExecute(file);
    }

    /**
     * Aborting first ends a blocking network read on the worker thread, then the AsyncTask is
     * cancelled; abort errors are printed and ignored.
     */
    @Override protected boolean requestCancel(boolean mayInterruptIfRunning) {
        try {
            if (request != null) request.abort();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.requestCancel(mayInterruptIfRunning);
    }

    @Override public ProgressTask<File> start() {
        isDownloading = true;
        return super.start();
    }

}

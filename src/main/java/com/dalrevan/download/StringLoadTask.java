/*
 * Fetches a URL with a GET as a string on the worker thread and hands it to the subclass's
 * parseResult. The parsed value becomes the task result, judged by ProgressTask.isSuccess. Any
 * exception during fetch or parse is printed and gives null, which counts as failure. Cancelling
 * aborts the request before cancelling the task.
 */
package com.dalrevan.download;

import android.content.Context;

import com.dalrevan.http.HttpHelper;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

public abstract class StringLoadTask<T> extends ProgressTask<T> {
    private HttpRequestBase request;
    /**
     * Set true by start and doInBackground, false again in onPostExecute.
     */
    boolean inBackground = false;


    protected abstract T parseResult(String content);

    public StringLoadTask(Context context, String url) {
        super(context);
        request = new HttpGet(url);
    }

    @Override protected boolean requestCancel(boolean mayInterruptIfRunning) {
        try {
            if (request != null) request.abort();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.requestCancel(mayInterruptIfRunning);
    }

    public StringLoadTask<T> setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
        return this;
    }

    @Override public ProgressTask<T> start() {
        inBackground = true;
        return super.start();
    }

    /**
     * Override point; parseResult gets null when there is no request.
     */
    protected T loadResult() {
        String content = fetchContent();
        return parseResult(content);
    }

    /**
     * Catching here turns a network or parse exception into a null result.
     */
    @Override protected T doInBackground(Object... params) {
        inBackground = true;
        T result = null;
        try {
            result = loadResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected String fetchContent() {
        return request == null ? null : HttpHelper.requestString(request);
    }

    @Override protected void onPostExecute(T t) {
        inBackground = false;
        super.onPostExecute(t);
    }
}

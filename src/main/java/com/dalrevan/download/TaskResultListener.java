/*
 * Callback pair that ProgressTask calls on the main thread after its own onSuccess or onFailure;
 * failure may get a null result.
 */
package com.dalrevan.download;

public interface TaskResultListener<T> {
    void onSuccess(ProgressTask<T> task, T result);

    void onFailure(ProgressTask<T> task, T result);
}

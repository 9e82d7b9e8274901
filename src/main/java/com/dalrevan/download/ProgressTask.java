/*
 * Adds result reporting and an optional progress dialog to LifecycleAsyncTask. start shows the
 * dialog and runs the task on an executor; onPostExecute dismisses the dialog, judges the result
 * with isSuccess, then notifies in a fixed order: toast, onSuccess or onFailure, resultListener,
 * callback, onFinish. Messages come from explicit strings or fall back to resources through the
 * context. Every use of the context is guarded, so a null context gives no dialog, toasts or
 * resource messages. Setters return this for chaining.
 */
package com.dalrevan.download;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.widget.Toast;

import java.util.concurrent.Executor;

public abstract class ProgressTask<T> extends LifecycleAsyncTask<T> {
    protected TaskResultListener<T> resultListener;
    protected String successMessage;
    protected String failureMessage;
    protected Runnable successCallback;
    protected Runnable failureCallback;
    protected ProgressDialog progressDialog;
    /**
     * By default only failures show a toast.
     */
    protected boolean showSuccessToast = false;
    protected boolean showFailureToast = true;
    protected boolean dismissDialogOnFinish = true;
    /**
     * When null, start falls back to AsyncTask.THREAD_POOL_EXECUTOR.
     */
    Executor executor;


    /**
     * Called on the main thread after the success toast and before resultListener and
     * successCallback.
     */
    protected abstract void onSuccess(T t);

    public ProgressTask(Context context) {
        super(context);
    }

    public ProgressTask<T> setMessageIds(int successMessageId, int failureMessageId) {
        // With a null context the messages are left unchanged.
        return context == null ? this : setMessages(context.getString(successMessageId)
                , context.getString(failureMessageId));
    }


    public ProgressTask<T> setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
        return this;
    }

    public ProgressTask<T> setMessages(String successMessage, String failMessage) {
        this.successMessage = successMessage;
        this.failureMessage = failMessage;
        return this;
    }

    /**
     * Builds a dialog that outside touches cannot cancel; a back-press cancel reaches
     * requestCancel through CancelDialogListener. It goes through the overridable
     * setProgressDialog, so subclasses can restyle it.
     */
    public ProgressTask<T> withProgressDialog(boolean canCancel, String message) {
        if (context == null) return this;
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(canCancel);
        progressDialog.setOnCancelListener(new CancelDialogListener(this));
        return setProgressDialog(progressDialog);
    }

    /** override to check is success */
    protected boolean isSuccess(T result) {
        // A null result fails, a Boolean must be true, and any other non-null value succeeds:
        // Boolean.FALSE fails and an empty string succeeds.
        return result != null && (!(result instanceof Boolean) || (Boolean) result);
    }

    public ProgressTask<T> showProgressDialog(boolean canCancel) {
        if (context == null) return this;
        return withProgressDialog(canCancel, context.getString(TaskResources.Task_PleaseWait));
    }

    protected void onFailure(@Nullable T result) {}

    /** Called once the result has been delivered, on success and on failure. */
    protected void onFinish(@Nullable T result) {}

    /**
     * The dialog is shown before execution so it is visible while the worker runs. Before
     * Honeycomb execute is used; otherwise the given executor or the parallel pool. Errors such as
     * IllegalStateException from starting twice are printed, and this is still returned.
     */
    @SuppressLint("NewApi")
    public ProgressTask<T> start() {
        try {
            if (progressDialog != null && !progressDialog.isShowing())
                progressDialog.show();
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                super.execute();
            } else {
                if(executor!=null) {
                    executeOnExecutor(executor);
                }else {
                    executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public ProgressTask<T> setToastEnabled(boolean enable) {
        showSuccessToast = enable;
        showFailureToast = enable;
        return this;
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }


    /**
     * Uses a cancelable dialog with the please-wait message.
     */
    public ProgressTask<T> showDefaultDialog() {
        return showProgressDialog(true);
    }

    /**
     * An explicit message wins; otherwise the resource default, or null without a context.
     */
    public String getSuccessMessage() {
        if (successMessage != null) return successMessage;
        if (context != null) return context.getString(TaskResources.Task_DoSuccess);
        return null;
    }

    public String getFailureMessage() {
        if (failureMessage != null) return failureMessage;
        if (context != null) return context.getString(TaskResources.Task_LoadFail);
        return null;
    }


    /**
     * AsyncTask calls this instead of onPostExecute, so a cancelled task gets no success or
     * failure callbacks; errors from dismiss are swallowed.
     */
    @Override protected void onCancelled() {
        try {
            if (progressDialog != null && dismissDialogOnFinish)
                progressDialog.dismiss();
        } catch (Exception ignored) {}
        super.onCancelled();
    }

    @Override protected void onPostExecute(T result) {
        // The dialog is dismissed before any callback, so callbacks see it closed.
        if (progressDialog != null && dismissDialogOnFinish) {
            progressDialog.dismiss();
        }
        if (isSuccess(result)) {
            if (showSuccessToast && context != null)
                Toast.makeText(context, getSuccessMessage(), Toast.LENGTH_SHORT)
                        .show();
            onSuccess(result);
            if (resultListener != null)
                resultListener.onSuccess(this, result);
            if (successCallback != null)
                successCallback.run();

        } else {
            if (showFailureToast && context != null)
                Toast.makeText(context, getFailureMessage(), Toast.LENGTH_SHORT)
                        .show();
            onFailure(result);
            if (resultListener != null)
                resultListener.onFailure(this, result);
            if (failureCallback != null)
                failureCallback.run();
        }
        // Runs after either branch with the same result.
        onFinish(result);
        // Unregisters the lifecycle callback.
        super.onPostExecute(result);
    }

}

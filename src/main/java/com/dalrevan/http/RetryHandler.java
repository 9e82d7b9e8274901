/*
 * Decides for the Apache client whether a failed execution is sent again. retryRequest refuses
 * once the execution count passes the limit given at construction. Below that limit, exceptions in
 * the retry set are retried, those in the no-retry set are not, and any other IOException is
 * retried. A retry is also refused when the context holds no request, and each accepted retry
 * first sleeps for the configured interval.
 */
package com.dalrevan.http;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * 替换默认的 DefaultHttpRequestRetryHandler
 */
class RetryHandler implements HttpRequestRetryHandler {

    /** 要重试的异常类型列表 */
    private final static HashSet<Class<?>> retryExceptions = new HashSet<Class<?>>();
    /** 不要重试的异常类型列表 */
    private final static HashSet<Class<?>> noRetryExceptions = new HashSet<Class<?>>();

    static {
        retryExceptions.add(org.apache.http.NoHttpResponseException.class);
        retryExceptions.add(UnknownHostException.class);
        retryExceptions.add(SocketException.class);

        // Socket and connect timeouts extend InterruptedIOException, so they fall in this set and
        // are not retried.
        noRetryExceptions.add(InterruptedIOException.class);
        noRetryExceptions.add(SSLException.class);
    }

    /** 最大重试次数 */
    private final int retryCount;
    /** 重试的间隔 */
    private final int retryInterval;

    /**
     * @param retryCount
     *            表示最大重试次数
     * @param retryInterval
     *            表示每次重试的时间间隔
     */
    public RetryHandler(final int retryCount, final int retryInterval) {
        this.retryCount = retryCount;
        this.retryInterval = retryInterval;
    }

    /**
     * 判断异常类型中是否有与期望的类型一致的
     * 
     * @param classes
     * @param ex
     * @return
     */
    protected boolean matchesAny(final HashSet<Class<?>> classes, final Throwable ex) {
        // isInstance also matches subclasses, so each entry covers its whole exception family.
        for (Class<?> clazz : classes) {
            if (clazz.isInstance(ex)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean retryRequest(final IOException exception, final int executionCount, final HttpContext context) {
        // With retryCount 2, executions 1 and 2 may be retried and execution 3 is final, which
        // gives at most three sends.
        boolean retry = true;
        // 超过预期的重试次数，不重试
        if (executionCount > retryCount) {
            // Do not retry if over max retry count
            retry = false;

        } else {
            // The retry set is checked first, so an exception that belongs to both families is
            // retried.
            if (!matchesAny(retryExceptions, exception)) {
                // 异常黑名单
                if (matchesAny(noRetryExceptions, exception)) {
                    retry = false;
                }
            }
        }

        if (retry) {
            // 上下文中没有请求时不重试
            final HttpUriRequest request = (HttpUriRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
            // Returns before the sleep and without printing the exception.
            if (request == null) {
                return false;
            }
        }

        if (retry) {
            // SystemClock.sleep blocks for the full interval and does not throw on interrupt.
            SystemClock.sleep(retryInterval);
        }else {
            exception.printStackTrace();
        }

        return retry;
    }

}

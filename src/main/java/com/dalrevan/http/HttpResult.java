package com.dalrevan.http;

/**
 * A response's body text and status code.
 */
public class HttpResult {
    private final String content;
    final int statusCode;

    public HttpResult(String content, int statusCode) {
        this.content = content;
        this.statusCode = statusCode;
    }

    public String getContent() {
        return content;
    }
}

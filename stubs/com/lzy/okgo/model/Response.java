/* Stand-in for OkGo 3's response: code -1 when no answer came (see com.lzy.okgo.OkGo). */
package com.lzy.okgo.model;

public class Response<T> {
    private final int code;
    private final T body;
    private final String message;

    public Response(int code, T body, String message) {
        this.code = code;
        this.body = body;
        this.message = message;
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }

    public String message() {
        return message;
    }
}

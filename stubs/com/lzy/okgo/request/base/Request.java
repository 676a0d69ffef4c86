/* Stand-in for OkGo 3's request builder (see com.lzy.okgo.OkGo). */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        // isReplace is ignored here, so a repeated key always replaces the earlier value; OkGo
        // instead keeps both values when isReplace is false.
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public String getUrl() {
        return url;
    }

    public String getBaseUrl() {
        HttpUrl parsed = HttpUrl.get(url);
        return parsed.scheme() + "://" + parsed.host() + ":" + parsed.port();
    }

    /** The URL sent: the named one, or its path and query on the "delivery.server" origin. */
    protected HttpUrl target() {
        HttpUrl named = HttpUrl.get(url);
        String server = System.getProperty("delivery.server");
        if (server == null || server.isEmpty()) {
            return named;
        }
        HttpUrl origin = HttpUrl.get(server);
        return named.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
    }

    protected abstract okhttp3.Request build();

    /**
     * onStart runs at once; onSuccess or onError, then onFinish, run later on the main thread,
     * unless the request is cancelled (OkGo.cancelTag) first.
     */
    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        OkGo.getInstance().enqueue(build().newBuilder().tag(tag).build(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, new Response<T>(-1, null, e.toString()), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) throws IOException {
                String body = raw.body() == null ? "" : raw.body().string();
                int code = raw.code();
                boolean ok = code != 404 && code < 500;
                deliver(call, callback, new Response<T>(code, callback.convertResponse(body), raw.message()), ok);
            }
        });
    }

    private void deliver(final Call call, final Callback<T> callback, final Response<T> response, final boolean ok) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                OkGo.getInstance().delivered(call);
                if (call.isCanceled()) {
                    return;
                }
                try {
                    if (ok) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}

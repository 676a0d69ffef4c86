/*
 * Stand-in for the OkGo 3 HTTP library (com.lzy.okgo), which no registry serves: the members this
 * app calls, doing real HTTP over OkHttp 3. The system property "delivery.server" (for example
 * http://127.0.0.1:8080) sends every request to that origin, keeping path and query.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {

    /** Cookies are kept for the life of the process, per host. */
    private static final CookieJar COOKIES = new CookieJar() {
        private final Map<String, List<Cookie>> store = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            List<Cookie> kept = store.computeIfAbsent(url.host(), h -> new ArrayList<>());
            for (Cookie cookie : cookies) {
                kept.removeIf(c -> c.name().equals(cookie.name()));
                kept.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> kept = store.get(url.host());
            return kept == null ? new ArrayList<>() : new ArrayList<>(kept);
        }
    };

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .cookieJar(COOKIES)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private static final OkGo INSTANCE = new OkGo();

    public static OkHttpClient client() {
        return CLIENT;
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Calls whose callbacks have not run yet. */
    private final List<Call> pending = new ArrayList<>();

    public synchronized void enqueue(okhttp3.Request request, okhttp3.Callback callback) {
        Call call = CLIENT.newCall(request);
        pending.add(call);
        call.enqueue(callback);
    }

    public synchronized void delivered(Call call) {
        pending.remove(call);
    }

    /** Cancels the requests made with this tag, answered or not; their callbacks don't run. */
    public synchronized void cancelTag(Object tag) {
        for (Call call : pending) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}

/*
 * Each request goes through one shared client tagged with the getDefault tag, then its status and
 * text are stored in the HttpInfo before onSuccess or onFailure is posted to the main looper; a
 * network failure gives code 0.
 */
package com.okhttplib;

import android.os.Handler;
import android.os.Looper;

import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the com.okhttplib HTTP wrapper (not served), over OkHttp 3: asynchronous GET (the
 * parameters as query) and POST (the parameters as a form), answered on the main thread. When the
 * system property paike.api.base is set (e.g. "http://127.0.0.1:8080"), it replaces the scheme,
 * host and port of every URL.
 */
public class OkHttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Object tag;

    private OkHttpUtil(Object tag) {
        this.tag = tag;
    }

    public static OkHttpUtil getDefault(Object requestTag) {
        return new OkHttpUtil(requestTag);
    }

    public void doGetAsync(HttpInfo info, Callback callback) {
        HttpUrl.Builder url = HttpUrl.parse(rewrite(info.url)).newBuilder();
        for (Map.Entry<String, String> param : info.params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(url.build()), info, callback);
    }

    public void doPostAsync(HttpInfo info, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : info.params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(rewrite(info.url)).post(form.build()), info, callback);
    }

    private static String rewrite(String url) {
        String base = System.getProperty("paike.api.base");
        if (base == null || base.isEmpty()) {
            return url;
        }
        HttpUrl to = HttpUrl.parse(base);
        return HttpUrl.parse(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    private void send(Request.Builder request, final HttpInfo info, final Callback callback) {
        CLIENT.newCall(request.tag(tag).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(info, callback, false, 0, "网络连接失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body.string();
                    // A non-2xx answer swaps the body for a fixed message naming the code.
                    if (response.isSuccessful()) {
                        deliver(info, callback, true, response.code(), text);
                    } else {
                        deliver(info, callback, false, response.code(), "服务器错误(" + response.code() + ")");
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private static void deliver(final HttpInfo info, final Callback callback, final boolean ok, int code, String detail) {
        info.netCode = code;
        info.retDetail = detail;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (ok) {
                    callback.onSuccess(info);
                } else {
                    callback.onFailure(info);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }
}

/*
 * Default network plugin built on one OkHttpClient. The four request methods differ only in where
 * params go: the form POST sends them as form fields, the JSON POST serialises them with fastjson,
 * and both GET variants put them in the query string. All of them then go through send, which adds
 * headers, enqueues the call and posts the outcome to the caller's Handler. The Message's what is
 * the HTTP status, or -1 for a bad url or a transport failure, and obj is the body text or the
 * error message.
 */
package com.gs.sdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.plugin.api.INetwrok;
import com.gs.sdk.utils.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 默认网络组件（okhttp）：表单 POST、GET 查询，以及 JSON 内容的 POST / GET。
 */
public class GSDefaultNetWork implements INetwrok {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client serves every request this plugin sends.
     */
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void checkRequest(String title) {
        ConnectivityManager manager = (ConnectivityManager) FENLETIX.getInstance().getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // A null capabilities object counts as not connected.
        boolean connected = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The check only logs; callers get no result from it.
        LogUtils.d("【" + title + "】网络" + (connected ? "可用" : "不可用"));
    }

    @Override
    public void postRequest(String url, Map<String, Object> params, Map<String, Object> headers, Handler callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Every value is turned into text with String.valueOf, so a null value is sent as
            // "null".
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // A form POST has no query; params travel only in the body.
        send(url, null, body.build(), headers, callBack);
    }

    @Override
    public void getRequest(String url, Map<String, Object> params, Map<String, Object> headers, Handler callBack) {
        // Same path as getContentRequest: with no body, send builds a GET.
        send(url, params, null, headers, callBack);
    }

    @Override
    public void postContentRequest(String url, Map<String, Object> params, Map<String, Object> headers, Handler callBack) {
        // params become a JSON object body; for example, {a=1} gives {"a":1}.
        send(url, null, RequestBody.create(JSON_TYPE, JSON.toJSONString(params)), headers, callBack);
    }

    @Override
    public void getContentRequest(String url, Map<String, Object> params, Map<String, Object> headers, Handler callBack) {
        send(url, params, null, headers, callBack);
    }

    private void send(String url, Map<String, Object> query, RequestBody body, Map<String, Object> headers, final Handler callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            // A url OkHttp cannot parse never reaches the network; the Handler gets what -1
            // together with the reason.
            Message.obtain(callBack, -1, "bad url: " + url).sendToTarget();
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (query != null) {
            for (Map.Entry<String, Object> entry : query.entrySet()) {
                // addQueryParameter percent-encodes both key and value.
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request.Builder request = new Request.Builder().url(urlBuilder.build());
        if (headers != null) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                // header replaces any earlier value set for the same name.
                request.header(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // The builder defaults to GET, so only a body turns the request into a POST.
        if (body != null) {
            request.post(body);
        }
        // enqueue runs the call off the calling thread, and the Handler delivers the outcome on
        // its own thread.
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message.obtain(callBack, -1, String.valueOf(e.getMessage())).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any status, including 404 or 500, is passed as what together with its body; only
                // transport failures use -1.
                Message.obtain(callBack, response.code(), response.body() == null ? "" : response.body().string()).sendToTarget();
            }
        });
    }
}

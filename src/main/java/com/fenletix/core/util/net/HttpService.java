/*
 * Sends a fastjson value as a UTF-8 JSON POST through one shared OkHttpClient and reports the
 * outcome through OKCallBack. A malformed URL fails at once on the caller's thread. I/O errors and
 * non-2xx statuses go to onFailure, 2xx responses go to onResponse, and the status code is always
 * passed as a string.
 */
package com.fenletix.core.util.net;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous JSON POSTs; the callback runs on OkHttp's thread.
 */
public class HttpService {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * A single client serves all requests, so OkHttp's connection pool and dispatcher threads are
     * reused.
     */
    private final OkHttpClient client = new OkHttpClient();

    private HttpService() {
    }

    private static class SingletonHolder {
        private static final HttpService INSTANCE = new HttpService();
    }

    public static HttpService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void postWithJson(String url, JSON body, final OKCallBack callBack) {
        Request request;
        try {
            // Building the request can throw IllegalArgumentException for a malformed URL. That
            // failure is reported synchronously, before any network work starts.
            request = new Request.Builder().url(url)
                    .post(RequestBody.create(JSON_TYPE, body.toJSONString())).build();
        } catch (IllegalArgumentException e) {
            // 链接不合法
            callBack.onFailure("-1", e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An I/O failure carries no HTTP status, so the code "-1" is passed with the
                // exception message.
                callBack.onFailure("-1", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully into a string exactly once; string() also closes it. A
                // missing body becomes "".
                String result = response.body() == null ? "" : response.body().string();
                // isSuccessful covers codes 200–299. For example, a 404 goes to onFailure with
                // "404" and the error body text.
                if (response.isSuccessful()) {
                    callBack.onResponse(String.valueOf(response.code()), result);
                } else {
                    callBack.onFailure(String.valueOf(response.code()), result);
                }
            }
        });
    }
}

/*
 * Receives a network request's outcome; success is allowed to throw JSONException while it reads
 * fields.
 */
package com.fenletix.supremesdk.listener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求结果：success 为 HTTP 200 的 JSON 对象，failed 为 901 网络错误或 902 解析错误
 */
public interface PackNetCallBack {

    void success(JSONObject jsonObject) throws JSONException;

    void failed(int code, String msg);
}

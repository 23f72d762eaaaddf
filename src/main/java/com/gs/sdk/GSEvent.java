/*
 * Lazily created singleton that posts one event as JSON to the GS server's /sdk/event path. The
 * callback only logs, so a failed report is neither retried nor returned to the caller. FENLETIX
 * must be set up first, because the device id and the server url come from it.
 */
package com.gs.sdk;

import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.net.HttpService;
import com.fenletix.core.util.net.OKCallBack;
import com.fenletix.core.util.pack.PackUtils;
import com.gs.sdk.utils.LogUtils;

/**
 * SDK 流程事件上报（GS_SERVER_URL + /sdk/event）
 */
public class GSEvent {
    private static GSEvent instance;

    public static GSEvent getInstance() {
        if (instance == null) {
            instance = new GSEvent();
        }
        return instance;
    }

    public void event(int eventId, String tag) {
        JSONObject params = new JSONObject();
        params.put("event_id", eventId);
        params.put("tag", tag);
        params.put("app_id", PackUtils.getInstance().getAppId());
        params.put("device_id", FENLETIX.getInstance().getDeviceId());
        // Epoch milliseconds at the moment the event is sent.
        params.put("time", System.currentTimeMillis());
        String url = FENLETIX.getInstance().getGSServerURL() + "/sdk/event";
        HttpService.getInstance().postWithJson(url, params, new OKCallBack() {
            @Override
            public void onResponse(String statusCode, String result) {
                LogUtils.d("事件上报成功：" + eventId);
            }

            @Override
            public void onFailure(String statusCode, String errorMessage) {
                LogUtils.d("事件上报失败：" + eventId + " " + errorMessage);
            }
        });
    }
}

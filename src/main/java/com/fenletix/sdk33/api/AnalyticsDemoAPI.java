/*
 * Parses a space-separated param string for each function number and forwards it to the matching
 * GSAnalytics method. It returns "Success" text that echoes the method and the input. Parsing
 * happens before each call, so malformed input throws before anything is sent.
 */
package com.fenletix.sdk33.api;

import com.alibaba.fastjson.JSON;
import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.plugin.GSAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * AnalyticsDemoAPI.java
 * 统计相关测试：事件经 GSAnalytics 分发给统计组件
 */
public class AnalyticsDemoAPI {

    public static String execute(int function, String param) {
        GSAnalytics analytics = GSAnalytics.getInstance();
        // Split once for every case; param must not be null even for cases that ignore it. The
        // limit of 5 keeps spaces inside the last field: "o1 p1 100 CNY a b c" gives values[4] =
        // "a b c". An empty param gives one empty element.
        String[] values = param.trim().split("\\s+", 5);
        switch (function) {
            case SDKDemoApiType.ANALYTICS_REQUEST:
                analytics.requestEvent();
                return result("requestEvent", "");
            case SDKDemoApiType.ANALYTICS_DEVICE_ID:
                return result("getDeviceId", FENLETIX.getInstance().getDeviceId());
            // 事件名称 事件内容(JSON)
            case SDKDemoApiType.ANALYTICS_EVENT: {
                // The limit of 2 lets the JSON contain spaces: 'lv {"a": 1}' gives the name lv and
                // the content {"a": 1}.
                String[] event = param.trim().split("\\s+", 2);
                // With no JSON part an empty map is sent. Invalid JSON throws from fastjson before
                // the event goes out.
                Map<String, String> content = event.length > 1 ? JSON.parseObject(event[1], Map.class) : new HashMap<>();
                analytics.event(event[0], content);
                return result("event", event[0] + " " + content);
            }
            case SDKDemoApiType.ANALYTICS_LOGIN:
                analytics.login(param);
                return result("login", param);
            case SDKDemoApiType.ANALYTICS_LOGOUT:
                analytics.logout(param);
                return result("logout", param);
            case SDKDemoApiType.ANALYTICS_CREATE:
                analytics.create(param);
                return result("create", param);
            // 等级 拓展参数
            case SDKDemoApiType.ANALYTICS_LEVEL:
                // The level is required; the extension is optional and defaults to "".
                analytics.levelUp(values[0], values.length > 1 ? values[1] : "");
                return result("levelUp", param);
            // orderID productID money currency 拓展参数
            case SDKDemoApiType.ANALYTICS_PAY_START:
                // Needs four fields, and fewer throws ArrayIndexOutOfBoundsException. For example,
                // "o1 p1 100 CNY" is sent with the extension "".
                analytics.payStart(values[0], values[1], values[2], values[3], values.length > 4 ? values[4] : "");
                return result("payStart", param);
            case SDKDemoApiType.ANALYTICS_PAY_FAILED:
                analytics.payFailed(values[0], values[1], values[2], values[3], values.length > 4 ? values[4] : "");
                return result("payFailed", param);
            case SDKDemoApiType.ANALYTICS_PAY_SUCCESS:
                analytics.payComplete(values[0], values[1], values[2], values[3], values.length > 4 ? values[4] : "");
                return result("payComplete", param);
            // VNGEvent 中的事件名
            case SDKDemoApiType.ANALYTICS_CUSTOMER:
                // The untrimmed param is used as the event name, with no attributes.
                analytics.event(param, new HashMap<>());
                return result("eventCustom", param);
            default:
                return null;
        }
    }

    private static String result(String method, String data) {
        return "Success\nMethod: " + method + "\nResult: " + data;
    }
}

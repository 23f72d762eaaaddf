/*
 * Opens the GS SDK customer-service screen through FENLETIX.call("help", "openService", …), either
 * with no parameters or with source page, title and custom info taken from the input. It always
 * returns null, and results reach the screen through GSResultListener. A new listener is added on
 * every call before the switch, even for unknown numbers.
 */
package com.fenletix.sdk33.api;

import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.gs.sdk.FENLETIX;

import java.util.HashMap;
import java.util.Map;

/**
 * CustomerAPI.java
 * 客服相关测试：GS SDK 的 help 模块，结果由 GSResultListener 展示
 */
public class CustomerAPI {

    public static String execute(int function, String param) {
        FENLETIX.getInstance().addGSListener(new GSResultListener());
        switch (function) {
            case SDKDemoApiType.CUSTOMER:
                FENLETIX.getInstance().call("help", "openService", null);
                break;
            // 来源页面 客服标题 自定义信息
            case SDKDemoApiType.CUSTOMER_EXTRADATA: {
                // The limit of 3 keeps spaces inside the custom info: "shop Help vip level 3"
                // gives sourcePage "shop", title "Help" and customInfo "vip level 3". A missing
                // title or info becomes "".
                String[] values = param.trim().split("\\s+", 3);
                Map<String, Object> params = new HashMap<>();
                params.put("sourcePage", values[0]);
                params.put("title", values.length > 1 ? values[1] : "");
                params.put("customInfo", values.length > 2 ? values[2] : "");
                FENLETIX.getInstance().call("help", "openService", params);
                break;
            }
            default:
                break;
        }
        return null;
    }
}

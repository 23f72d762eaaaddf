/*
 * Turns a function number into an action event name, attaches the user and device ids, and sends
 * it through GSAction.channelEvent under the "action" module. Unknown numbers return null before
 * anything is sent. The returned text echoes the event name and the exact params map that was
 * sent.
 */
package com.fenletix.sdk33.api;

import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.plugin.GSAction;
import com.velrirel.VelriRelData;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * ActionDemoAPI.java
 * 用户行为上传测试：GSAction 的 action 模块事件
 */
public class ActionDemoAPI {

    public static String execute(int function, String param) {
        String action;
        // Each case only picks the event name; building and sending the event is shared after the
        // switch.
        switch (function) {
            case SDKDemoApiType.ACTION_REGISTER:
                action = "register";
                break;
            case SDKDemoApiType.ACTION_LOGIN:
                action = "login";
                break;
            case SDKDemoApiType.ACTION_CREATEROLE:
                action = "createRole";
                break;
            case SDKDemoApiType.ACTION_ENTERGAME:
                action = "enterGame";
                break;
            case SDKDemoApiType.ACTION_LEVELUP:
                action = "levelUp";
                break;
            case SDKDemoApiType.ACTION_PURCHASE:
                action = "purchase";
                break;
            case SDKDemoApiType.ACTION_BUY:
                action = "buy";
                break;
            case SDKDemoApiType.ACTION_TASK:
                action = "task";
                break;
            case SDKDemoApiType.ACTION_EVENTCUSTOMER:
                action = "eventCustomer";
                break;
            default:
                return null;
        }
        Map<String, String> params = new HashMap<>();
        // 用户ID取自顶层SDK登录（登录模块）的结果
        params.put("userId", Objects.toString(VelriRelData.getInstance().getSdkUserID(), ""));
        params.put("deviceId", FENLETIX.getInstance().getDeviceId());
        GSAction.getInstance().channelEvent("action", action, params);
        // The map prints in HashMap form, such as {deviceId=…, userId=}; the order of entries is
        // not guaranteed.
        return "Success\nMethod: " + action + "\nResult: " + params;
    }
}

/*
 * Reads single configuration values from the FENLETIX singleton and returns each as "Success" text
 * naming its getter. The crash case throws on purpose. Unknown numbers return null. Getter results
 * are concatenated as they are, so a null value shows as "null".
 */
package com.fenletix.sdk33.api;

import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.gs.sdk.FENLETIX;

/**
 * OthersAPI.java
 * 其他功能测试：FENLETIX 的配置信息与崩溃测试
 */
public class OthersAPI {

    public static String execute(int function, String param) {
        FENLETIX gs = FENLETIX.getInstance();
        switch (function) {
            case SDKDemoApiType.OTHERS_GET_APPID:
                return result("getAppID", gs.getAppID());
            case SDKDemoApiType.OTHERS_GET_APPKEY:
                return result("getAppKey", gs.getAppKey());
            case SDKDemoApiType.OTHERS_GET_OAID:
                return result("getOaid", gs.getOaid());
            case SDKDemoApiType.OTHERS_GET_CURR_CHANNEL:
                return result("getCurrChannel", gs.getCurrChannel());
            case SDKDemoApiType.OTHERS_GET_AD_CHANNEL:
                return result("getAdChannel", gs.getAdChannel());
            case SDKDemoApiType.OTHERS_GET_HUMESDK:
                return result("getHumeChannel", gs.getHumeChannel());
            case SDKDemoApiType.OTHERS_GET_HUMESDK_VERSION:
                return result("getHumeVersion", gs.getHumeVersion());
            case SDKDemoApiType.OTHERS_GET_PLATFROM_ID:
                return result("getPlatformID", gs.getPlatformID());
            case SDKDemoApiType.OTHERS_GET_DEVICEID:
                return result("getDeviceId", gs.getDeviceId());
            case SDKDemoApiType.OTHERS_GET_ADCODE:
                return result("getAdCode", gs.getAdCode());
            case SDKDemoApiType.OTHERS_GET_GSSERVER:
                return result("getGSServerURL", gs.getGSServerURL());
            // 崩溃测试：ArithmeticException 不被 FuncBlockView 捕获
            case SDKDemoApiType.OTHERS_CRASH: {
                int zero = 0;
                // The ArithmeticException is thrown when the division runs, so nothing is ever
                // returned from this case.
                return String.valueOf(1 / zero);
            }
            default:
                return null;
        }
    }

    private static String result(String method, String data) {
        return "Success\nMethod: " + method + "\nResult: " + data;
    }
}

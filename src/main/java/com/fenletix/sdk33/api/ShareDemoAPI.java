package com.fenletix.sdk33.api;

import android.util.Log;

import com.velrirel.params.VelriRelShareParams;
import com.fenletix.sdk33.api.i.SDKDemoApiType;

/**
 * ShareDemoAPI.java
 * 分享相关测试
 */
public class ShareDemoAPI {
    /**
     * Only SHARE is routed. It and every other code return null, because share() only builds a
     * VelriRelShareParams and sends nothing.
     */
    public static String execute(int function, String param) {
        String ret = null;
        switch (function) {
            //分享
            case SDKDemoApiType.SHARE:
                ret = share();
                break;
            default:
                break;
        }
        return ret;
    }

    private static String share() {
        Log.d("FENLETIX_DEMO:", "share");

        VelriRelShareParams sdkShareParams = new VelriRelShareParams();

        return null;
    }
}

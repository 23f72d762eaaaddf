package com.fenletix.sdk33.api;

import com.fenletix.sdk33.api.i.SDKDemoApiType;

/**
 * TranslateAPI.java
 */
public class TranslateAPI {
    /**
     * Only TRANSLATE is routed, and translate() returns null, so every code yields null.
     */
    public static String execute(int function, String param) {
        String ret = null;
        switch (function) {
            case SDKDemoApiType.TRANSLATE:
                ret = translate(param);
                break;
        }
        return ret;
    }

    private static String translate(String param) {
        return null;
    }
}

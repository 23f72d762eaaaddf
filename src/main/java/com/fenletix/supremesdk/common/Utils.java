/*
 * Static helpers for building requests and reading device info: random ids, asset text, model,
 * IPv4 address, version name, URL encoding, key-sorted parameter strings and the sign source
 * string. The lookup helpers fall back to "" or to their input instead of throwing.
 */
package com.fenletix.supremesdk.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class Utils {

    public static String createDeviceId() {
        // Removing the dashes from a random UUID leaves 32 hex characters; each call makes a new
        // one and nothing is stored.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The asset's text, or null when it cannot be read.
     */
    public static String readAssetFile(Context context, String fileName) {
        return com.gs.sdk.utils.Utils.getAssetConfigs(context, fileName);
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    /**
     * The device's first non-loopback IPv4 address, or "".
     */
    public static String getIpAddress() {
        try {
            // Interfaces and addresses are scanned in the order the platform returns them, and the
            // first match wins. An exception anywhere ends the scan and is logged.
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    // A 4-byte raw address is IPv4; 16-byte IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger.showLogI("get ip address failed");
        }
        return "";
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String urlEncode(String text) {
        try {
            // If encoding throws, the text comes back unchanged; a null text throws inside encode
            // and is returned as null. Spaces become '+'.
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * 参数按 key 的 ASCII 顺序拼接为 k1=v1&k2=v2
     */
    public static String sortMap(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts the keys in String order, so {b=2, a=1} becomes "a=1&b=2".
        // Values are not encoded, and an empty map gives "".
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * 签名原文：排序后的参数拼接秘钥
     */
    public static String getSign(String sortedParams, String key) {
        // For example, sortedParams "a=1&b=2" and key "k" give "a=1&b=2&key=k"; this is the text
        // to be hashed, not a hash.
        return sortedParams + "&key=" + key;
    }

    public static void showSoftInput(Activity activity, View view) {
        // Focus comes first so the input method has a target view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}

/*
 * Receives one callback per result, naming the wrapper and the method that produced it.
 */
package com.gs.sdk.base;

/**
 * The game's listener: result is JSON {"code","message","data"} (platform login: the raw data).
 */
public interface OnGSListener {

    void callback(String wrapper, String method, String result);
}

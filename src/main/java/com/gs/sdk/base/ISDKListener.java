/*
 * Plugins report back through this interface: code and the call's tag come with either a result
 * object or a failure message.
 */
package com.gs.sdk.base;

/**
 * How a plugin reports a result: tag names the call (method_login, method_pay …).
 */
public interface ISDKListener {

    void onSuccess(int code, String tag, Object result);

    void onFaile(int code, String tag, String message);
}

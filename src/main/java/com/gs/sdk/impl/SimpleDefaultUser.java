/*
 * Fallback user plugin. login builds a guest account from FENLETIX's stored device id and reports
 * it through onSuccess as method_login, which also makes it the current user; logout reports
 * method_logout, which clears that user. Only login and logout are declared supported; the other
 * methods do nothing, and uploadRole only logs.
 */
package com.gs.sdk.impl;

import com.alibaba.fastjson.JSONObject;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.params.RoleParams;
import com.gs.sdk.plugin.api.IUser;
import com.gs.sdk.utils.LogUtils;

/**
 * 没有用户组件时的默认实现：以设备号作为游客账号登录；切换、绑定、退出等渠道功能不支持。
 */
public class SimpleDefaultUser implements IUser {

    @Override
    public void login() {
        // The device id is created and stored on first use, so the same device gets the same guest
        // account every time.
        String deviceId = FENLETIX.getInstance().getDeviceId();
        JSONObject data = new JSONObject();
        data.put("userId", deviceId);
        // The name uses the id's first 8 characters; for example, an id starting "3f2a9c1b" gives
        // "guest_3f2a9c1b".
        data.put("sdkUserName", "guest_" + deviceId.substring(0, 8));
        // Sent as JSON text, because FENLETIX.onSuccess parses String.valueOf of the result.
        FENLETIX.getInstance().onSuccess(0, "method_login", data.toJSONString());
    }

    @Override
    public void login(String loginRole) {
        // The role argument is ignored.
        login();
    }

    @Override
    public void logout() {
        FENLETIX.getInstance().onSuccess(0, "method_logout", "logout");
    }

    @Override
    public boolean isSupportMethod(String method) {
        return "login".equals(method) || "logout".equals(method);
    }

    @Override
    public void uploadRole(RoleParams params) {
        LogUtils.d("角色信息：" + params);
    }

    @Override
    public void authSuccess() {
    }

    @Override
    public void genCitationCode(String code) {
    }

    @Override
    public void switchUser() {
    }

    @Override
    public void bindUser() {
    }

    @Override
    public void openAccountCenter() {
    }

    @Override
    public void openAccountCenter(String type) {
    }

    @Override
    public void realNameRegister() {
    }

    @Override
    public void delayInitSDK() {
    }

    @Override
    public void exit() {
    }
}

package com.fenletix.supremesdk.listener;

/**
 * 账号密码登录页面
 */
public interface AccountView extends BaseLoginView {
}

/*
 * Extends BaseView with what every login page must offer: the real-name page and a privacy dialog.
 */
package com.fenletix.supremesdk.listener;

/**
 * 登录页面的抽象
 */
public interface BaseLoginView extends BaseView {

    /**
     * 跳转到实名认证页面
     */
    void showRealNamePage();

    void showDialogPrivacyContent(String content, String url);
}

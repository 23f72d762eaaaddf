/*
 * A login page that also shows a fetched phone number and then moves on.
 */
package com.fenletix.supremesdk.listener;

/**
 * 闪验一键登录页面
 */
public interface ShanYanView extends BaseLoginView {

    void getPhoneNumber(String number, String protocolName, String protocolUrl);

    void goToNextPage();
}

package com.chuanglan.shanyan_sdk.listener;

/**
 * Stand-in for the ShanYan one-key login SDK (a sign-in service, not served here).
 */
public interface LoginAuthListener {

    void getLoginTokenStatus(int code, String result);
}

package com.chuanglan.shanyan_sdk.listener;

/**
 * Stand-in for the ShanYan one-key login SDK (a sign-in service, not served here).
 */
public interface GetPhoneInfoListener {

    void getPhoneInfoStatus(int code, String result);
}

package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat open SDK (sign-in and pay service, not served here): a request to WeChat.
 */
public abstract class BaseReq {
}

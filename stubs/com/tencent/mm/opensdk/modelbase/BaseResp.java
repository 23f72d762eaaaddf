package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat open SDK (sign-in and pay service, not served here): WeChat's answer.
 */
public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public static class ErrCode {
        public static final int ERR_OK = 0;
        /**
         * The SDK also defines others, such as ERR_AUTH_DENIED.
         */
        public static final int ERR_COMM = -1;
        public static final int ERR_USER_CANCEL = -2;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{errCode=" + errCode + ", errStr=" + errStr + "}";
    }
}

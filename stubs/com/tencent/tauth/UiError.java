package com.tencent.tauth;

/**
 * Stand-in for the QQ connect SDK (sign-in service, not served here): a sign-in error.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;

    /**
     * Lacks the SDK's errorDetail.
     */
    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}

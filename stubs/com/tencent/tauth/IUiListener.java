package com.tencent.tauth;

/**
 * Stand-in for the QQ connect SDK (sign-in service, not served here): the sign-in's outcome.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}

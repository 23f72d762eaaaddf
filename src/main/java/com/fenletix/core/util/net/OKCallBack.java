/*
 * Receives an HTTP outcome as a status-code string plus either the body or an error text, with
 * success and failure split into two methods.
 */
package com.fenletix.core.util.net;

public interface OKCallBack {

    void onResponse(String statusCode, String result);

    void onFailure(String statusCode, String errorMessage);
}

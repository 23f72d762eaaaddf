package com.gs.sdk.params;

/**
 * 分享参数，由分享组件读取。
 */
public class ShareParams {
}

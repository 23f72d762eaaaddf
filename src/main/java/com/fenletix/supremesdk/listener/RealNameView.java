package com.fenletix.supremesdk.listener;

/**
 * 实名认证页面
 */
public interface RealNameView extends BaseView {
}

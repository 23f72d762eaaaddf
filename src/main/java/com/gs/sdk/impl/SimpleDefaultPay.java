/*
 * Fallback pay plugin: every pay call fails with code 2 under method_pay, with the order id in the
 * message. Only "pay" is declared supported, and delayed init does nothing.
 */
package com.gs.sdk.impl;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.params.PayParams;
import com.gs.sdk.plugin.api.IPay;

/**
 * 没有支付组件时的默认实现，也是计费服务的替身：订单建好后一律答复未支付（tag method_pay）。
 */
public class SimpleDefaultPay implements IPay {
    public static final int CODE_UNPAID = 2;

    @Override
    public void pay(PayParams params) {
        // For example, order "A1" reports code 2 with the message "未支付，订单号：A1".
        FENLETIX.getInstance().onFailListenerResult(CODE_UNPAID, "method_pay", "未支付，订单号：" + params.getOrderId());
    }

    @Override
    public boolean isSupportMethod(String method) {
        return "pay".equals(method);
    }

    @Override
    public void delayInitSDK() {
    }
}

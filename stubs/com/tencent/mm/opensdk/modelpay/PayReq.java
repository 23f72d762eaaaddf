package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat open SDK (pay service, not served here): a pay request for a prepaid order.
 */
public class PayReq extends BaseReq {
    /**
     * No extData or signType, unlike the SDK's.
     */
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}

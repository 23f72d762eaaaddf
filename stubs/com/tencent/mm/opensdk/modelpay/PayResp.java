package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat open SDK (pay service, not served here): the answer to a PayReq.
 */
public class PayResp extends BaseResp {
    /**
     * Lacks the SDK's extData.
     */
    public String prepayId;
}

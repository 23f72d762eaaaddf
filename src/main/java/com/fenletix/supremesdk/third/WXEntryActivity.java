/*
 * Receives WeChat SDK callbacks: both onCreate and onNewIntent pass the current intent to
 * SdkDelegate.handleWechatApi with this activity as handler, which leads to onResp. onResp closes
 * the page, sends pay answers to the pay callback, and maps login answers to the login callback's
 * own result codes.
 */
package com.fenletix.supremesdk.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fenletix.supremesdk.manager.SdkDelegate;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信三方回调页面
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkDelegate.getInstance().handleWechatApi(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest WeChat intent, so the handler reads
        // this one rather than the one that first started the page.
        setIntent(intent);
        SdkDelegate.getInstance().handleWechatApi(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("WXEntryActivity", "resp = " + baseResp.toString());
        // finish only schedules the close, so the callbacks below still run.
        finish();
        // A pay's answer goes to the pay callback with WeChat's own code (0 paid, -2 cancelled).
        if (baseResp instanceof PayResp) {
            SdkDelegate.getInstance().getWeChatPayCallBack().onResult(baseResp.errCode, baseResp.errStr);
            return;
        }
        // Login answers map as follows: cancel gives 1002 with WeChat's message, success gives
        // 1000 with the auth code, and any other code gives 1001.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                SdkDelegate.getInstance().getWechatLoginCallBack().onResult(1002, baseResp.errStr);
                break;
            case BaseResp.ErrCode.ERR_OK:
                //成功
                SendAuth.Resp args = (SendAuth.Resp) baseResp;
                if (args != null) {
                    SdkDelegate.getInstance().getWechatLoginCallBack().onResult(1000, args.code);
                } else {
                    SdkDelegate.getInstance().getWechatLoginCallBack().onResult(1001, "wechat login response is null");
                }
                break;
            default:
                SdkDelegate.getInstance().getWechatLoginCallBack().onResult(1001, baseResp.errStr);
                break;
        }
    }
}

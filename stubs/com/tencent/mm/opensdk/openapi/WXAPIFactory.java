package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

/**
 * Stand-in for the WeChat open SDK (sign-in and pay service, not served here) and the WeChat app
 * behind it. sendReq answers as WeChat does, by starting the app's WXEntryActivity with the answer
 * in the intent; handleIntent reads it back. A sign-in answers an auth code made from the device
 * and the app id; a pay answers unpaid (ERR_USER_CANCEL) unless a test's own call to setPaid(true)
 * made it answer paid (ERR_OK).
 */
public class WXAPIFactory {
    private static boolean paid;

    public static void setPaid(boolean paid) {
        WXAPIFactory.paid = paid;
    }

    /**
     * checkSignature is ignored here, whereas the SDK uses it to choose whether to check the app's
     * signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context.getApplicationContext(), appId);
    }

    private static class StandInApi implements IWXAPI {
        private final Context context;
        private final String appId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            // Only compares the two ids; the SDK's registerApp registers the id with the WeChat
            // app.
            return this.appId.equals(appId);
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true here, whereas the SDK checks whether WeChat is installed.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Pay answers also go to WXEntryActivity here; the SDK delivers them to the app's
            // WXPayEntryActivity.
            Intent answer = new Intent().setComponent(entryActivity());
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (req instanceof SendAuth.Req) {
                String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                answer.putExtra("_wxapi_errcode", BaseResp.ErrCode.ERR_OK);
                answer.putExtra("_wxapi_code", UUID.nameUUIDFromBytes((device + appId).getBytes()).toString().replace("-", ""));
                answer.putExtra("_wxapi_state", ((SendAuth.Req) req).state);
            } else if (req instanceof PayReq) {
                answer.putExtra("_wxapi_errcode", paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
                answer.putExtra("_wxapi_prepayid", ((PayReq) req).prepayId);
            } else {
                return false;
            }
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (!intent.hasExtra("_wxapi_errcode")) {
                return false;
            }
            BaseResp resp;
            if (intent.hasExtra("_wxapi_prepayid")) {
                PayResp payResp = new PayResp();
                payResp.prepayId = intent.getStringExtra("_wxapi_prepayid");
                resp = payResp;
            } else {
                SendAuth.Resp authResp = new SendAuth.Resp();
                authResp.code = intent.getStringExtra("_wxapi_code");
                authResp.state = intent.getStringExtra("_wxapi_state");
                resp = authResp;
            }
            resp.errCode = intent.getIntExtra("_wxapi_errcode", BaseResp.ErrCode.ERR_COMM);
            handler.onResp(resp);
            return true;
        }

        /**
         * The app's WXEntryActivity, found in its manifest.
         */
        private ComponentName entryActivity() {
            try {
                for (ActivityInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                    if (info.name.endsWith(".WXEntryActivity")) {
                        return new ComponentName(context.getPackageName(), info.name);
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            return new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
        }
    }
}

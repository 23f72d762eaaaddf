/*
 * Requests an SMS login code for the phone number the view sets in mPhoneNumber. init adds fixed
 * CAS parameters to the inherited mBaseMap; getPhoneCode copies them, adds the number and posts to
 * the send-code route. On success the returned checkCodeSessionKey is stored in SdkManager's login
 * cache and the view moves to the code page; failures go to loginCallBack as 1001.
 */
package com.fenletix.supremesdk.presenter;

import android.app.Activity;
import android.content.Intent;

import com.fenletix.supremesdk.common.HttpHelper;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.listener.PhoneOrCodeView;
import com.fenletix.supremesdk.manager.SdkManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneCodePresenter extends BaseLoginPresenter<PhoneOrCodeView> {
    private static final String SMS_CODE_ROUTER = "/authen/sendCode4login.json";
    /**
     * Set by the view before getPhoneCode and sent as given, without URL encoding.
     */
    public String mPhoneNumber;
    private String mCheckCodeSessionKey;

    public PhoneCodePresenter(PhoneOrCodeView view) {
        super(view);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);

        mBaseMap.put("productId", "");
        mBaseMap.put("productVersion", Utils.getVerName(mActivity));
        mBaseMap.put("version", "21");
        mBaseMap.put("locale", "zh_CN");
        mBaseMap.put("tag", "20");
        mBaseMap.put("frameType", "3");
        mBaseMap.put("authenSource", "1");
        // The "_" timestamp is taken once in init, so every request from this instance reuses it.
        mBaseMap.put("_", System.currentTimeMillis() + "");
        mBaseMap.put("Gversion", "23");

    }

    /**
     * 获取手机验证码
     */
    public void getPhoneCode() {
        // A second tap while a request is in flight only shows the fast-click notice.
        if (isLogin) {
            showFastClick();
            return;
        }
        isLogin = true;

        // The number is cached under two fields before the request, whether or not it succeeds.
        SdkManager.getInstance().mLoginCachesModel.mPhoneNumber = mPhoneNumber;
        SdkManager.getInstance().mLoginCachesModel.mPhoneCaches = mPhoneNumber;
        Map<String, String> params = new HashMap<>();
        params.putAll(mBaseMap);
        params.put("inputUserId", mPhoneNumber);
        params.put("type", "2");
        String url = "https://" + SdkManager.getInstance().getHostModel().casHost + SMS_CODE_ROUTER;
        HttpHelper.getInstance().post(url, params, new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {
                if (json.has("return_code")) {
                    int code = json.getInt("return_code");
                    // data is read before the code is checked, so every reply carrying return_code
                    // must also carry a data object.
                    JSONObject jsonObject = json.getJSONObject("data");
                    if (code == 0) {
                        //获取短信验证码成功
                        SdkManager.getInstance().mLoginCachesModel.mSmsCodeSession = jsonObject.getString("checkCodeSessionKey");
                        SdkManager.getInstance().sendAccountEvent("event_login_phone_code", "0", json.toString());
                        mView.goToSmsCodePage();
                    } else {
                        String message = json.getString("return_message");
                        loginCallBack(1001, "[" + code + "]" + message);
                        SdkManager.getInstance().sendAccountEvent("event_login_phone_code", "1", message);
                    }
                } else {
                    //验证码获取失败
                    loginCallBack(1001, json.toString());
                    SdkManager.getInstance().sendAccountEvent("event_login_phone_code", "1", json.toString());
                }
            }

            @Override
            public void failed(int code, String message) {
                // Network failures are reported as 1001, with the raw message.
                loginCallBack(1001, message);
                SdkManager.getInstance().sendAccountEvent("event_login_phone_code", "1", message);
            }
        });
    }

}

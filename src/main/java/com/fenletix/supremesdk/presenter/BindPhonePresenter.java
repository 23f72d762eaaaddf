/*
 * Binds a phone number to the logged-in account in two steps. getPhoneCode requests an SMS code
 * and keeps the returned session key. bindPhone then submits the phone, the code and that key with
 * the cached tgt and sndaId. Callers set mPhoneNumber before getPhoneCode and mSmsCode before
 * bindPhone. Both share the isLogin guard, and results use 3000 for a successful bind and 3001 for
 * failures through loginCallBack.
 */
package com.fenletix.supremesdk.presenter;

import android.os.Build;

import com.fenletix.supremesdk.common.HttpHelper;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.listener.BindPhoneView;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.manager.SdkManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号Presenter
 */
public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

    public BindPhonePresenter(BindPhoneView baseView) {
        super(baseView);
    }

    /**
     * Set by the view before getPhoneCode and reused by bindPhone.
     */
    public String mPhoneNumber;
    public String mSmsCode;
    /**
     * Set only by a successful getPhoneCode on this instance and sent back by bindPhone.
     */
    private String mSmsCodeSession;

    /**
     * getPhoneCode
     */
    public void getPhoneCode() {
        if (isLogin) {
            showFastClick();
            return;
        } else {
            isLogin = true;
        }
        // The phone number is cached before the request, so it stays cached even if the request
        // fails.
        SdkManager.getInstance().mLoginCachesModel.mPhoneNumber = mPhoneNumber;
        SdkManager.getInstance().mLoginCachesModel.mPhoneCaches = mPhoneNumber;
        Map<String, String> map = new HashMap<>();
        // Copying keeps mBaseMap unchanged between requests.
        map.putAll(mBaseMap);
        map.put("inputUserId", mPhoneNumber);
        map.put("type", "2");
        String url = "https://" + SdkManager.getInstance().getHostModel().casHost + SMS_CODE_ROUTER;
        HttpHelper.getInstance().post(url, map, new PackNetCallBack() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                // This host replies with return_code and return_message, not the code and message
                // used by the login route.
                if (jsonObject.has("return_code")) {
                    int returnCode = jsonObject.getInt("return_code");
                    // data is read before the code is checked, so a reply without it throws even
                    // on an error code.
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    if (returnCode == 0) {
                        SdkManager.getInstance().mLoginCachesModel.mSmsCodeSession = jsonData.getString("checkCodeSessionKey");
                        mSmsCodeSession = jsonData.getString("checkCodeSessionKey");
                        SdkManager.getInstance().sendAccountEvent("event_bind_phone_window_getcode", "0", jsonObject.toString());
                        // Success only clears the guard: no loginCallBack runs, so the activity
                        // stays open for code entry.
                        isLogin = false;
                    } else {
                        String returnMessage = jsonObject.getString("return_message");
                        // 3001 reaches loginCallBack's general branch, which reports it and shows
                        // a toast without finishing the activity.
                        loginCallBack(3001, "[" + returnCode + "]" + returnMessage);
                        SdkManager.getInstance().sendAccountEvent("event_bind_phone_window_getcode", "1", jsonObject.toString());
                    }
                } else {
                    loginCallBack(3001, jsonObject.toString());
                    SdkManager.getInstance().sendAccountEvent("event_bind_phone_window_getcode", "1", jsonObject.toString());
                }
            }

            @Override
            public void failed(int code, String msg) {
                // The guard is cleared here and again inside loginCallBack.
                isLogin = false;
                loginCallBack(3001, msg);
                SdkManager.getInstance().sendAccountEvent("event_bind_phone_window_getcode", "1", msg);
            }
        });
    }

    /**
     * bindPhone
     */
    public void bindPhone() {
        if (isLogin) {
            showFastClick();
            return;
        } else {
            isLogin = true;
        }
        Map<String, String> map = new HashMap<>();
        map.putAll(mBaseMap);
        map.put("mobile", mPhoneNumber);
        // MobileType is set from Build.MODEL here, not from Utils.getDeviceType as in the login
        // presenter.
        map.put("MobileType", Build.MODEL);
        map.put("tgt", SdkManager.getInstance().mLoginCachesModel.mTgt);
        map.put("sndaId", SdkManager.getInstance().mLoginCachesModel.mSndaId);
        map.put("checkCode", mSmsCode);
        map.put("checkCodeSessionKey", mSmsCodeSession);
        String url = "https://" + SdkManager.getInstance().getHostModel().casHost + BIND_PHONE_ROUTER;
        HttpHelper.getInstance().post(url, map, new PackNetCallBack() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                // Cleared at the start of success; loginCallBack clears it again.
                isLogin = false;
                if (jsonObject.has("return_code")) {
                    int returnCode = jsonObject.getInt("return_code");
                    // The result is discarded, but a reply with no data object throws
                    // JSONException out of success before the code is checked.
                    jsonObject.getJSONObject("data");
                    if (returnCode == 0) {
                        // 3000 makes loginCallBack finish the activity, toast this message and
                        // report to the global callback.
                        loginCallBack(3000, ResUtils.getString(mActivity, "bind_phone_success"));
                        SdkManager.getInstance().sendAccountEvent("event_bind_phone", "0", jsonObject.toString());
                    } else {
                        String returnMessage = jsonObject.getString("return_message");
                        // Unlike getPhoneCode, the server message is passed without the [code]
                        // prefix.
                        loginCallBack(3001, returnMessage);
                        SdkManager.getInstance().sendAccountEvent("event_bind_phone", "1", returnMessage);
                    }
                } else {
                    loginCallBack(3001, jsonObject.toString());
                    SdkManager.getInstance().sendAccountEvent("event_bind_phone", "1", jsonObject.toString());
                }
            }

            @Override
            public void failed(int code, String msg) {
                loginCallBack(3001, msg);
                SdkManager.getInstance().sendAccountEvent("event_bind_phone", "1", msg);
            }
        });
    }

    /**
     * Both routes are posted to casHost.
     */
    private static final String SMS_CODE_ROUTER = "/authen/sendCode4login.json";
    private static final String BIND_PHONE_ROUTER = "/authen/bindPhoneValidCode.json";
}

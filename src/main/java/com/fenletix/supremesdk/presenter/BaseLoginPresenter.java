/*
 * Runs third-party login through QQ and WeChat, then trades the platform credential for an account
 * session on the SDK's own server. init creates the Tencent client when a QQ app id is configured
 * and adds device fields to the shared base map. qqLogin and wechatLogin each take the isLogin
 * guard, show loading and start the platform's auth. Their callbacks post either an openid and
 * token or an auth code to the same third-party route. A successful reply goes through
 * showRealNamePage, which either opens the real-name page or ends in loginCallBack. QQ results
 * reach the listener only when the host forwards onActivityResult to this presenter.
 */
package com.fenletix.supremesdk.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.fenletix.supremesdk.common.EncryptUtils;
import com.fenletix.supremesdk.common.HttpHelper;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.BaseLoginView;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.listener.SupremeCallBack;
import com.fenletix.supremesdk.manager.SdkDelegate;
import com.fenletix.supremesdk.manager.SdkManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoginView Presenter
 */
public abstract class BaseLoginPresenter<V extends BaseLoginView> extends BasePresenter<V> {

    /**
     * Listener for the current QQ attempt, replaced on each qqLogin call; it is kept in a field so
     * onActivityResult can hand it to Tencent.onActivityResultData.
     */
    private IUiListener mQQIUiListener;
    /**
     * Stays null when no QQ app id is configured, which is why qqLogin and onActivityResult test
     * it before use.
     */
    protected Tencent mTencent;
    public String mThirdLoginType;
    private int wechatCallBackCount;

    public BaseLoginPresenter(V baseView) {
        super(baseView);
    }

    @Override
    public void init(Activity activity) {
        // super.init must run first: it sets mActivity, resets the guard flags and creates
        // mBaseMap, which the puts below extend beyond appId and channelId.
        super.init(activity);
        // An empty QQ app id leaves mTencent null, so QQ login is disabled rather than failing
        // later.
        if (!SdkManager.getInstance().getConfig().getQqAppId().isEmpty()) {
            mTencent = Tencent.createInstance(SdkManager.getInstance().getConfig().getQqAppId(), activity);
        } else {
            Logger.showLogI("check supreme qq login no appid");
        }
        mThirdLoginType = "300";
        mBaseMap.put("deviceID", SdkManager.getInstance().mDeviceId);
        mBaseMap.put("areaId", "");
        mBaseMap.put("OSType", "android");
        mBaseMap.put("OSVersion", Build.VERSION.RELEASE);
        mBaseMap.put("MobileType", Utils.getDeviceType());
        mBaseMap.put("sdkType", "supremesdk");
        mBaseMap.put("SdkVersion", "2.6.0");
    }

    /**
     * QQLogin
     */
    public void qqLogin() {
        // The click event is sent before any check, so clicks are counted even when QQ is
        // unavailable or a login is already running.
        SdkManager.getInstance().sendAccountEvent("event_login_QQ_click", "0", "");
        // Returns before taking the guard or showing loading, so there is nothing to undo.
        if (mTencent == null) {
            Logger.showLogI("check supreme qq login no init");
            return;
        }
        // isLogin is shared with wechatLogin and the other flows of this presenter; it is cleared
        // in loginCallBack, which every failure path below reaches.
        if (isLogin) {
            showFastClick();
            return;
        } else {
            isLogin = true;
        }
        mQQIUiListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                Logger.showLogI("qq login onComplete");
                // The response is cast to JSONObject; ret 0 means QQ authorised the user, and any
                // other value is reported as failure code 1001.
                JSONObject data = (JSONObject) response;
                try {
                    int ret = data.getInt("ret");
                    if (ret == 0) {
                        String openId = data.getString("openid");
                        String accessToken = data.getString("access_token");
                        String expiresIn = data.getString("expires_in");
                        // Stores the credentials on the Tencent client before the server exchange
                        // uses the same openid and token.
                        mTencent.setOpenId(openId);
                        mTencent.setAccessToken(accessToken, expiresIn);
                        SdkManager.getInstance().sendAccountEvent("event_login_QQ_callback", "0", data.toString());
                        qqLoginToSupreme(openId, accessToken);
                    } else {
                        loginCallBack(1001, ResUtils.getString(mActivity, "login_failed"));
                        Logger.showLogI("QQ response code is " + ret);
                        SdkManager.getInstance().sendAccountEvent("event_login_QQ_callback", "1", ResUtils.getString(mActivity, "login_failed"));
                    }
                } catch (JSONException e) {
                    loginCallBack(1001, ResUtils.getString(mActivity, "login_failed"));
                    e.printStackTrace();
                    Logger.showLogI("QQ response json parse error");
                    SdkManager.getInstance().sendAccountEvent("event_login_QQ_callback", "1", ResUtils.getString(mActivity, "login_failed"));
                }
            }

            @Override
            public void onError(UiError uiError) {
                Logger.showLogI("check supreme qq login on error");
                loginCallBack(1001, ResUtils.getString(mActivity, "login_failed"));
                SdkManager.getInstance().sendAccountEvent("event_login_QQ_callback", "1", ResUtils.getString(mActivity, "login_failed"));
            }

            @Override
            public void onCancel() {
                // Cancel uses code 1002, which loginCallBack reports and toasts without finishing
                // the activity.
                loginCallBack(1002, ResUtils.getString(mActivity, "login_cancel"));
                Logger.showLogI("check supreme qq login on cancel");
                SdkManager.getInstance().sendAccountEvent("event_login_QQ_callback", "1", ResUtils.getString(mActivity, "login_cancel"));
            }

            @Override
            public void onWarning(int i) {
                Logger.showLogI("check supreme qq login on waring");
            }
        };
        SdkManager.getInstance().sendAccountEvent("event_login_QQ_api_call", "0", "");
        // Loading starts just before the SDK call; it ends in loginCallBack or on server success.
        mView.startLoading();
        mTencent.login(mActivity, "all", mQQIUiListener);
    }

    /**
     * WechatLogin
     */
    public void wechatLogin() {
        SdkManager.getInstance().sendAccountEvent("event_login_weixin_click", "0", "");
        // With no WeChat app id, BasePresenter.init never created mWechatApi, so this return also
        // keeps the next line from using it.
        if (TextUtils.isEmpty(SdkManager.getInstance().getConfig().getWechatAppId())) {
            return;
        }
        // The install check comes before the guard, so the toast is shown without locking out
        // later attempts.
        if (!mWechatApi.isWXAppInstalled()) {
            SdkManager.getInstance().showToast(mActivity, ResUtils.getString(mActivity, "pay_wechat_uninstall_state_login"));
            return;
        }
        if (isLogin) {
            showFastClick();
            return;
        } else {
            isLogin = true;
        }
        // The delegate-held callback receives the WeChat auth result; on code 1000, msg carries
        // the auth code that wechatLoginToSupreme sends to the server.
        SdkDelegate.getInstance().setWechatLoginCallBack(new SupremeCallBack() {
            @Override
            public void onResult(int code, String msg) {
                Logger.showLogI("wechat callback------" + SdkDelegate.getInstance().mWeChatCallBackCount);
                // The counter lives on SdkDelegate, not on this presenter; the first delivery
                // raises it to 1 and is handled, while a repeated delivery raises it to 2 and is
                // ignored.
                SdkDelegate.getInstance().mWeChatCallBackCount++;
                // only the first callback of this login attempt is handled
                if (SdkDelegate.getInstance().mWeChatCallBackCount == 1) {
                    if (code == 1000) {
                        SdkManager.getInstance().sendAccountEvent("event_login_weixin_callback", "0", msg);
                        wechatLoginToSupreme(msg);
                    } else if (code == 1002) {
                        // Cancel reports 1002 but sends no analytics event, unlike the failure
                        // branch.
                        loginCallBack(1002, ResUtils.getString(mActivity, "login_cancel"));
                    } else {
                        loginCallBack(1001, ResUtils.getString(mActivity, "login_failed"));
                        SdkManager.getInstance().sendAccountEvent("event_login_weixin_callback", "1", ResUtils.getString(mActivity, "login_failed"));
                    }
                }
            }
        });
        // WeChat returns the state value in its auth response; snsapi_userinfo asks for user
        // information access.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "supreme_sdk_wechat_login";
        SdkManager.getInstance().sendAccountEvent("event_login_weixin_api_call", "0", "");
        mView.startLoading();
        mWechatApi.sendReq(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tencent hands the activity result to mQQIUiListener, which is set only after qqLogin has
        // run.
        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mQQIUiListener);
        }
    }

    /**
     * QQLoginToSupreme
     *
     * @param openId
     * @param accessToken
     */
    private void qqLoginToSupreme(String openId, String accessToken) {
        // The two server exchanges differ only in companyid (312 for QQ, 313 for WeChat) and in
        // sending openid and access_token instead of code.
        SdkManager.getInstance().sendAccountEvent("event_login_QQ_confirm", "0", "");
        Map<String, String> data = new HashMap<>();
        data.put("companyid", "312");
        data.put("app_id", SdkManager.getInstance().getConfig().getAppId());
        data.put("channelId", SdkManager.getInstance().getConfig().getChannelId());
        data.put("openid", openId);
        data.put("access_token", accessToken);
        data.put("client_ip", Utils.getIpAddress());
        data.put("supremesdk", "1");
        data.put("sdkType", "supremesdk");
        data.put("type", "0");
        // The parameters are sorted, combined with a key by Utils.getSign and MD5-hashed; hash is
        // added after signing, so it is not part of the signed string.
        String sortMap = Utils.sortMap(data);
        String hash = EncryptUtils.MD5(Utils.getSign(sortMap, "YOUR_SIGN_KEY"));
        data.put("hash", hash);
        String url = "https://" + SdkManager.getInstance().getHostModel().userHost +THIRD_LOGIN_ROUTE;
        HttpHelper.getInstance().post(url, data, new PackNetCallBack() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                // A reply without "code" counts as failure, and the whole JSON becomes the
                // message.
                if (jsonObject.has("code")) {
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Login type 3 marks QQ; loginCallBack uses types 3 and 4 to show the
                        // nickname as the display name.
                        SdkManager.getInstance().mLoginCachesModel.mLoginType = 3;
                        SdkManager.getInstance().sendAccountEvent("event_login_QQ", "0", data.toString());
                        // Loading ends here because showRealNamePage may open the real-name page
                        // instead of calling loginCallBack.
                        mView.endLoading();
                        showRealNamePage(data);
                    } else {
                        String msg = jsonObject.getString("message");
                        // The message takes the form [code]message, so code 12 with message "x"
                        // yields "[12]x".
                        loginCallBack(1001, "[" + code + "]" + msg);
                        SdkManager.getInstance().sendAccountEvent("event_login_QQ", "1", jsonObject.toString());
                    }
                } else {
                    loginCallBack(1001, jsonObject.toString());
                    SdkManager.getInstance().sendAccountEvent("event_login_QQ", "1", jsonObject.toString());
                }
            }

            @Override
            public void failed(int code, String msg) {
                // Transport failures pass the HTTP layer's message straight through as a 1001
                // failure.
                loginCallBack(1001, msg);
                SdkManager.getInstance().sendAccountEvent("event_login_QQ", "1", msg);
            }
        });
    }

    /**
     * WechatLoginToSupreme
     *
     * @param authCode
     */
    private void wechatLoginToSupreme(String authCode) {
        // Same exchange as qqLoginToSupreme, but it sends the WeChat auth code.
        SdkManager.getInstance().sendAccountEvent("event_login_weixin_confirm", "0", "");
        Map<String, String> data = new HashMap<>();
        data.put("companyid", "313");
        data.put("app_id", SdkManager.getInstance().getConfig().getAppId());
        data.put("channelId", SdkManager.getInstance().getConfig().getChannelId());
        data.put("code", authCode);
        data.put("client_ip", Utils.getIpAddress());
        data.put("supremesdk", "1");
        data.put("sdkType", "supremesdk");
        data.put("type", "0");
        String sortMap = Utils.sortMap(data);
        String hash = EncryptUtils.MD5(Utils.getSign(sortMap, "YOUR_SIGN_KEY"));
        data.put("hash", hash);
        String url = "https://" + SdkManager.getInstance().getHostModel().userHost +THIRD_LOGIN_ROUTE;
        HttpHelper.getInstance().post(url, data, new PackNetCallBack() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                if (jsonObject.has("code")) {
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Login type 4 marks WeChat.
                        SdkManager.getInstance().mLoginCachesModel.mLoginType = 4;
                        SdkManager.getInstance().sendAccountEvent("event_login_weixin", "0", data.toString());
                        mView.endLoading();
                        showRealNamePage(data);
                    } else {
                        String msg = jsonObject.getString("message");
                        loginCallBack(1001, "[" + code + "]" + msg);
                        SdkManager.getInstance().sendAccountEvent("event_login_weixin", "1", jsonObject.toString());
                    }
                } else {
                    loginCallBack(1001, jsonObject.toString());
                    SdkManager.getInstance().sendAccountEvent("event_login_weixin", "1", jsonObject.toString());
                }
            }

            @Override
            public void failed(int code, String msg) {
                loginCallBack(1001, msg);
                SdkManager.getInstance().sendAccountEvent("event_login_weixin", "1", msg);
            }
        });
    }

    /**
     * Both QQ and WeChat post to this path on the user host.
     */
    private static final String THIRD_LOGIN_ROUTE = "/socialite/appAuth";

    /**
     * showRealNamePage
     *
     * @param jsonObject
     */
    protected void showRealNamePage(JSONObject jsonObject) {
        // The raw login data and caches are updated before any branch, and loginCallBack later
        // reads display-name fields from the same cache.
        SdkManager.getInstance().mLoginCachesModel.mLoginSuccessData = jsonObject.toString();
        SdkManager.getInstance().refreshLoginCachesAfterLogin(jsonObject);
        // There are three outcomes. Forced validation with RealNameStatus 0 opens the real-name
        // page and leaves isLogin set. Forced validation with any other status saves the login
        // locally and then succeeds. A missing field or no forced validation succeeds without
        // saving.
        if (SdkManager.getInstance().mLoginCachesModel.isForceValidate) {
            if (jsonObject.has("RealNameStatus")) {
                // optInt gives 0 for a value that is not a number, so such a value also opens the
                // real-name page.
                int status = jsonObject.optInt("RealNameStatus");
                if (status == 0 && SdkManager.getInstance().mLoginCachesModel.isForceValidate) {
                    // Marks that the login is paused on the real-name page and not yet reported.
                    SdkManager.getInstance().mLoginCachesModel.isGoToRealNameStatus = true;
                    mView.showRealNamePage();
                } else {
                    saveLoginMessageToLocal();
                    loginCallBack(1000, jsonObject.toString());
                }
            } else {
                loginCallBack(1000, jsonObject.toString());
            }
        } else {
            loginCallBack(1000, jsonObject.toString());
        }
    }
}

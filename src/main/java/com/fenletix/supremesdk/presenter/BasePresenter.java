/*
 * Base for presenters that hold a view and an activity, set up the shared WeChat API and base
 * request parameters, and route login and pay outcomes to the global SDK callback. init must run
 * before the other methods, since it sets mActivity and mBaseMap and resets the guard flags.
 * loginCallBack and payCallBack end loading, clear their guard and report a result code. The
 * lifecycle hooks are empty so subclasses override only what they need.
 */
package com.fenletix.supremesdk.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.listener.ActivityCallBack;
import com.fenletix.supremesdk.listener.BaseView;
import com.fenletix.supremesdk.manager.SdkDelegate;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.view.activity.PayFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter基类
 */
public abstract class BasePresenter<T extends BaseView> implements ActivityCallBack {

    /**
     * Guards against repeated clicks: login and bind flows set isLogin and payment sets isPay, and
     * loginCallBack and payCallBack clear them; isClickPrivacy is only reset in init.
     */
    public boolean isLogin, isPay, isClickPrivacy;
    /**
     * Null when no WeChat app id is configured.
     */
    protected IWXAPI mWechatApi;
    protected T mView;
    protected Activity mActivity;
    /**
     * Common request parameters; subclasses copy them into each request map.
     */
    public Map<String, String> mBaseMap;

    public BasePresenter(T baseView) {
        this.mView = baseView;
    }

    public void init(Activity activity) {
        isLogin = false;
        this.mActivity = activity;
        isClickPrivacy = false;
        isPay = false;
        mBaseMap = new HashMap<>();
        if (!SdkManager.getInstance().getConfig().getWechatAppId().isEmpty()) {
            // The true argument enables WeChat's signature check, and registerApp registers the
            // app id before any request is sent.
            mWechatApi = WXAPIFactory.createWXAPI(activity, SdkManager.getInstance().getConfig().getWechatAppId(), true);
            mWechatApi.registerApp(SdkManager.getInstance().getConfig().getWechatAppId());
        } else {
            Logger.showLogI("check supreme wechat login no appid");
        }
        if (mWechatApi != null) {
            // Shared with SdkDelegate so the WeChat result path works with the same API instance.
            SdkDelegate.getInstance().setWechatApi(mWechatApi);
        } else {
            Logger.showLogI("check supreme wechat no init");
        }
        mBaseMap.put("appId", SdkManager.getInstance().getConfig().getAppId());
        mBaseMap.put("channelId", SdkManager.getInstance().getConfig().getChannelId());
    }

    protected void runOnUiThread(Runnable runnable) {
        SdkManager.getInstance().runOnUiThread(mActivity, runnable);
    }

    public void loginCallBack(int num, String msg) {
        // Loading and the guard are reset before the callback check, so the UI unlocks even when
        // no global callback is set.
        mView.endLoading();
        isLogin = false;
        if (SdkManager.getInstance().getGlobalCallBack() != null) {
            // Code 1000 finishes the activity and computes a display name, code 3000 finishes and
            // toasts, and any other code reports and toasts while the activity stays open for a
            // retry.
            if (num == 1000) {
                SdkManager.getInstance().setRouterManager(null);
                mActivity.finish();
                int loginType = SdkManager.getInstance().mLoginCachesModel.mLoginType;
                String disPlayName = SdkManager.getInstance().mLoginCachesModel.mDisPlayName;
                // Types 1 and 5 show a masked phone, type 2 the cached account, and types 3 and 4
                // the nickname; an empty result falls back to mDisPlayName.
                if (loginType == 1 || loginType == 5) {
                    // mask the middle digits of the phone number
                    String phone = SdkManager.getInstance().mLoginCachesModel.mPhoneNumber;
                    // Requires at least 11 characters; "13812345678" becomes "138****5678".
                    disPlayName = phone.substring(0, 3) + "****" + phone.substring(7, 11);
                }

                if (loginType == 2) {
                    disPlayName = SdkManager.getInstance().mLoginCachesModel.mAccountCaches;
                    if (TextUtils.isEmpty(disPlayName)) {
                        disPlayName = SdkManager.getInstance().mLoginCachesModel.mDisPlayName;
                    }
                }

                if (loginType == 3 || loginType == 4) {
                    disPlayName = SdkManager.getInstance().mLoginCachesModel.mNickName;
                }
                if (TextUtils.isEmpty(disPlayName)) {
                    disPlayName = SdkManager.getInstance().mLoginCachesModel.mDisPlayName;
                }
                // Stored before showLoginResult, which runs next and reads the login cache.
                SdkManager.getInstance().mLoginCachesModel.mLoginSuccessAccount = disPlayName;
                SdkManager.getInstance().showLoginResult();
                SdkManager.getInstance().callBackRunOnUiThread(SdkManager.getInstance().getGlobalCallBack(), num, msg);
            } else if (num == 3000) {
                mActivity.finish();
                SdkManager.getInstance().setRouterManager(null);
                SdkManager.getInstance().showToast(mActivity, msg);
                SdkManager.getInstance().callBackRunOnUiThread(SdkManager.getInstance().getGlobalCallBack(), num, msg);
            } else {
                SdkManager.getInstance().callBackRunOnUiThread(SdkManager.getInstance().getGlobalCallBack(), num, msg);
                SdkManager.getInstance().showToast(mActivity, msg);
            }
        } else {
            Logger.showLogI("not set login callback ");
        }
    }

    protected void payCallBack(int num, String msg) {
        mView.endLoading();
        isPay = false;
        if (SdkManager.getInstance().getGlobalCallBack() != null) {
            // The view update is posted, and the global callback below does not wait for it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a PayFragment view gets the success, cancel or failure UI: 2000 is
                    // success, 2002 is cancel, and anything else is failure.
                    if (mView instanceof PayFragment) {
                        PayFragment payFragment = (PayFragment) mView;
                        if (num == 2000) {
                            payFragment.Success();
                        } else if (num == 2002) {
                            SdkManager.getInstance().showToast(mActivity, msg);
                            payFragment.cancel();
                        } else {
                            SdkManager.getInstance().showToast(mActivity, msg);
                            payFragment.Failed();
                        }
                    }
                }
            });
            // PayFragment.cancel() reports 2002 itself
            if (num != 2002) {
                SdkManager.getInstance().callBackRunOnUiThread(SdkManager.getInstance().getGlobalCallBack(), num, msg);
            }
        } else {
            Logger.showLogE("not set pay callback ");
        }
    }

    protected void saveLoginMessageToLocal() {
        SdkManager.getInstance().saveLoginMessageToLocal("");
    }

    /**
     * num is an Android string resource id.
     */
    protected String getResourceString(int num) {
        return mActivity.getResources().getString(num);
    }

    protected void showFastClick() {
        SdkManager.getInstance().showToast(mActivity, ResUtils.getString(mActivity, "fast_click_tips"));
    }

    /**
     * The ActivityCallBack hooks are no-ops here; subclasses override the ones they need.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * BaseLoginPresenter overrides this hook to forward QQ results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}

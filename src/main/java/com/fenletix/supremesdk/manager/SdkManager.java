/*
 * Singleton that drives the SDK's account and payment flows. init stores a normalized config,
 * device id, host names and fresh caches, loads the login config from the server (with retries) or
 * from the platform_config.json asset, starts one-key phone prefetch, and reports code 800 after a
 * config reply or after 3 seconds, whichever comes first. Login, switch account, bind phone and
 * pay each set mDisPatchIndex and then open the "SupremeActivity" route, which can read the choice
 * through getDisPatchIndex. Auto-login refreshes mLoginCachesModel from the reply, rewrites the
 * JSON login history in shared preferences, shows a slide-away banner and reports through the
 * global callback. Events are dropped while no global callback is set, so setGlobalCallBack has to
 * come before init for init events to be sent.
 */
package com.fenletix.supremesdk.manager;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.alibaba.fastjson.JSON;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supremesdk.SupremeSdkConfig;
import com.fenletix.supremesdk.SupremeSdkPayConfig;
import com.fenletix.supremesdk.common.EncryptUtils;
import com.fenletix.supremesdk.common.HttpHelper;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.SpUtils;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.listener.SupremeCallBack;
import com.fenletix.supremesdk.model.HistoryAccountModel;
import com.fenletix.supremesdk.model.HistoryAccountSpModel;
import com.fenletix.supremesdk.model.HostModel;
import com.fenletix.supremesdk.model.SdkLoginConfigModel;
import com.fenletix.supremesdk.model.SdkPayConfigModel;
import com.fenletix.supremesdk.model.SupremeLoginCachesModel;
import com.fenletix.supremesdk.model.SupremePayCachesModel;
import com.fenletix.supremesdk.view.widget.ExitDialog;
import com.fenletix.supremesdk.view.widget.LoadingDialog;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk管理类
 */
public class SdkManager {

    /**
     * Volatile so that getInstance's unlocked first check never sees a reference to a partly built
     * object.
     */
    private volatile static SdkManager instance;

    /**
     * Private so getInstance is the only way to create the object.
     */
    private SdkManager() {
    }

    private HostModel mHostModel;

    /**
     * 是否初始化成功
     */
    private boolean isInited = false;

    /**
     * 支付定时器，防止支付卡在支付ui中
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Screen choice passed to the aggregated activity. This class sets 0 (free login), 1 (logged
     * out or recent accounts exist), 2 or 3 (from sortSmsAndPwd), 4 (bind phone), 5 (pay) and 6
     * (real-name step during auto-login).
     */
    private int mDisPatchIndex;

    /**
     * Raw login-config JSON, in memory and mirrored to the "login_config" preference by
     * setCacheLoginConfig. It stays null until a server reply, a preference, SDK params or the
     * asset supplies it.
     */
    private String mCacheLoginConfig;

    /**
     * Bound to the activity's main looper in initData, so it must exist before init posts the
     * 3-second fallback and before a config retry is scheduled.
     */
    private Handler mHandler;
    /**
     * Counts failed initialization requests; retries stop on the fourth failure, so at most four
     * requests are made per init.
     */
    private int mInitCount;

    /**
     * Created first in init so that the events sent during init have a manager to go through.
     */
    private ActionEventManager mActionEventManager;

    /**
     * Reset to false by initData and set to true when the login banner's change-account link is
     * tapped.
     */
    public boolean isSwitch;

    /**
     * 支付跳转的状态
     */
    private boolean mPayGo = false;

    /**
     * Chooses in init between the server request (false) and reading only the bundled
     * platform_config.json asset (true).
     */
    private boolean isOnlyAssetsConfig = false;

    /**
     * Takes effect only if called before init, which reads the flag once.
     */
    public void  onlyUserAssetsConfig(boolean isOnlyAssetsConfig){
        this.isOnlyAssetsConfig = isOnlyAssetsConfig;
    }

    /**
     * 获取单例
     * @return sdk manager 实例
     */
    public static SdkManager getInstance() {
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // keeps two racing threads from each creating one.
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * The order of steps matters: the event manager must exist before the first event, mActivity
     * before initBaseConfig reads preferences through it, and initData before the delayed post
     * because it creates mHandler and the hosts used by initLoginConfig.
     */
    public void init(Activity context, SupremeSdkConfig config) {

        //初始化埋点
        mActionEventManager = new ActionEventManager();
        // Like every event, this reaches the manager only if setGlobalCallBack was called earlier.
        sendBaseEvent("event_init_supremesdk_api_call", "", "");

        //业务
        this.mActivity = context;

        //配置初始化
        initBaseConfig(config);

        //固定的初始化操作
        initData(config.getHosts());

        //保证无论任何一个地方耗时，都能在3秒中后重新执行初始化回调成功
        mHandler.postDelayed(new Runnable() {
            // Fallback that reports success even when the config request is slow or failing.
            @Override
            public void run() {
                // Both this timer and the success path of initLoginConfig test and set isInited,
                // so code 800 goes out once. isInited is never cleared, so calling init a second
                // time reports nothing.
                if (!isInited) {
                    isInited = true;
                    callBackRunOnUiThread(mGlobalCallBack, 800, "init success");
                    sendBaseEvent("event_init_supremesdk", "0", "定时3秒回调初始化成功");
                }
            }
        }, 3000);

        // With the asset-only flag the server is never asked, and the asset is read on a
        // background thread.
        if (!isOnlyAssetsConfig){
            initLoginConfig();
        }else {
            getAssetsConfig(context);
        }

        //闪验初始化与预取号
        preProcess();
    }

    /**
     * Activity given to init. It is used for dialogs, toasts, preferences and the banner, and it
     * is the thread target of callBackRunOnUiThread.
     */
    public Activity mActivity;

    /**
     * Routes an event by its type string to the matching sender on mActionEventManager and passes
     * the global callback, through which the event is delivered. Without a callback the event is
     * only logged, and an unknown type is logged and dropped.
     */
    private void actionEventCall(String eventName, String type, String status, String message) {

        if (mGlobalCallBack == null) {
            Logger.showLogE("not set action callback");
            return;
        }

        if (type.equals("base")) {
            mActionEventManager.sendBaseEvent(eventName, message, status, mGlobalCallBack);
        } else if (type.equals("account")) {
            mActionEventManager.sendAccountEvent(eventName, message, status, mGlobalCallBack);
        } else if (type.equals("pay")) {
            mActionEventManager.sendPayEvent(eventName, message, status, mGlobalCallBack);
        } else {
            Logger.showLogE("not action type");
        }
    }

    /**
     * 发送基本事件
     * @param eventName
     * @param status
     */
    public void sendBaseEvent(String eventName, String status, String message) {
        // In this class a status of "0" marks success, "1" marks failure and "" marks a plain
        // call.
        actionEventCall(eventName, "base", status, message);
    }

    /**
     * 发送账号相关事件
     * @param eventName
     * @param status
     */
    public void sendAccountEvent(String eventName, String status, String message) {
        actionEventCall(eventName, "account", status, message);
    }

    /**
     * 发送支付相关事件
     * @param eventName
     * @param status
     */
    public void sendPayEvent(String eventName, String status, String message) {
        actionEventCall(eventName, "pay", status, message);
    }

    /**
     * 预处理（闪验初始化，预取号）
     */
    private void preProcess() {
        // Runs only when a non-empty one-key app id was configured. Without one, parseLoginConfig
        // marks mShanYanFailed instead.
        if (!TextUtils.isEmpty(mConfig.getShanYanAppId())) {
            // Code 1022 is the only result treated as success, both here and in
            // getShanYanPhoneNumber. Any other code is only logged here.
            OneKeyLoginManager.getInstance().init(mActivity, mConfig.getShanYanAppId(), new InitListener() {
                @Override
                public void getInitStatus(int code, String result) {
                    //闪验sdk初始化结果
                    if (code == 1022) {
                        Logger.showLogI("shantyan init success");
                        getShanYanPhoneNumber();
                    } else {
                        Logger.showLogI("shantyan init failed" + result);
                    }
                }
            });
        }

    }

    /**
     * 获取闪验手机号
     */
    public void getShanYanPhoneNumber() {
        // Fills the one-key fields of mLoginCachesModel, which initData creates before preProcess
        // runs. Keys missing from the result become "". A parse error or any code other than 1022
        // sets mShanYanFailed.
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                if (code == 1022) {
                    try {
                        final JSONObject object = new JSONObject(result);
                        String number = object.has("number") ? object.getString("number") : "";
                        String protocolName = object.has("protocolName") ? object.getString("protocolName") : "";
                        String protocolUrl = object.has("protocolUrl") ? object.getString("protocolUrl") : "";
                        mLoginCachesModel.mShanYanNumber = number;
                        mLoginCachesModel.mShanYanName = protocolName;
                        mLoginCachesModel.mShanYanUrl = protocolUrl;
                    } catch (JSONException exception) {
                        Logger.showLogI("shan yan parse phone number exception");
                        mLoginCachesModel.mShanYanFailed = true;
                    }
                } else {
                    mLoginCachesModel.mShanYanFailed = true;
                }
            }
        });
    }

    /**
     * 底层数据初始化
     * @param hosts host host
     */
    private void initData(List<String> hosts) {
        // Callbacks posted to this handler run on the UI thread of the activity given to init.
        mHandler = new Handler(mActivity.getMainLooper());
        isSwitch = false;

        // Hosts are read by position: 0 cas, 1 register, 2 user, 3 pay, 4 password URL. A null
        // list leaves the HostModel fields at their defaults, and a list with fewer than five
        // entries throws IndexOutOfBoundsException.
        mHostModel = new HostModel();
        if (hosts != null) {
            mHostModel.casHost = hosts.get(0);
            mHostModel.registerHost = hosts.get(1);
            mHostModel.userHost = hosts.get(2);
            mHostModel.payHost = hosts.get(3);
            mHostModel.pwdUrl = hosts.get(4);
        }

        // Each init replaces the login and pay caches and clears isLogin, so logoutAccount and
        // bindPhone only show a toast until showLoginResult runs again.
        mLoginCachesModel = new SupremeLoginCachesModel();
        mLoginCachesModel.isGoToRealNameStatus = false;
        mPayCachesModel = new SupremePayCachesModel();
        isLogin = false;

        sendBaseEvent("event_init_supremesdk_base_data", "", "");
    }

    /**
     * 基本配置初始化
     * @param config 配置
     */
    private void initBaseConfig(SupremeSdkConfig config) {
        // Copies each setting into a new config, turning null or empty strings into "" and a null
        // privacy map into an empty map, so the builder never receives null.
        String appId = config.getAppId();
        String shanYanAppId = config.getShanYanAppId();
        String qqAppId = config.getQqAppId();
        String wechatAppId = config.getWechatAppId();
        Map<String, String> map = config.getPravicyMap();
        String channelId = config.getChannelId();
        boolean isRelease = config.isRelease();
        mConfig = new SupremeSdkConfig.Builder().setAppId(TextUtils.isEmpty(appId) ? "" : appId)
                .setShanYanAppId(TextUtils.isEmpty(shanYanAppId) ? "" : shanYanAppId)
                .setQQAppId(TextUtils.isEmpty(qqAppId) ? "" : qqAppId)
                .setWechatAppId(TextUtils.isEmpty(wechatAppId) ? "" : wechatAppId)
                .setPrivacyMap(map == null ? new HashMap<>() : map)
                .setRelease(isRelease)
                .setChannelId(TextUtils.isEmpty(channelId) ? "" : channelId)
                .build();

        // 初始化设备id
        mDeviceId = SpUtils.getSpString(mActivity, "device_id", "");
        if (TextUtils.isEmpty(mDeviceId)) {
            if (!TextUtils.isEmpty(mOaid)) {
                mDeviceId = mOaid;
            } else {
                mDeviceId = Utils.createDeviceId();
            }
            SpUtils.setSpString(mActivity, "device_id", mDeviceId);
        }
    }

    /**
     * 初始化接口
     */
    private void initLoginConfig() {
       // Requests the login config from casHost with appId and channelId; the reply is handled
       // asynchronously by the callback below.
       Map<String,String> params = new HashMap<>();
       params.put("appId",mConfig.getAppId());
       params.put("channelId",mConfig.getChannelId());
        String url = "https://" + mHostModel.casHost + "/authen/initialization.json";
        HttpHelper.getInstance().get(url, params, new PackNetCallBack() {
            @Override
            public void success(JSONObject object) throws JSONException {

                // Any reply that reaches success counts as init success, even one with a failing
                // return_code.
                if (!isInited) {
                    isInited = true;
                    callBackRunOnUiThread(mGlobalCallBack, 800, "init success");
                    sendBaseEvent("event_init_supremesdk", "0", "网络获取配置回调初始化成功");
                }

                if (object.has("return_code")) {
                    int code = object.getInt("return_code");
                    if (code == 0) {
                        // getJSONObject throws JSONException when "data" is missing or not an
                        // object, so only replies that carry a data object get cached.
                        object.getJSONObject("data");
                        // Stores the whole reply, not just its data object; parseLoginConfig later
                        // reads the data member from it.
                        setCacheLoginConfig(mActivity,object.toString());
                        Logger.showLogI("sdk login init success");
                        sendBaseEvent("event_init_supremesdk_configure_get", "0", "sdk login get success");
                    } else {
                        Logger.showLogI("init failed,parse json error");
                        sendBaseEvent("event_init_supremesdk_configure_get", "1", "parse json error");
                    }
                } else {
                    Logger.showLogI("init failed,parse json error");
                    sendBaseEvent("event_init_supremesdk_configure_get", "1", "parse json error");
                }
            }

            @Override
            public void failed(int resultCode, String resultMsg) {
                Logger.showLogI("init failed," + resultMsg);
                sendBaseEvent("event_init_supremesdk_configure_get", "1", resultMsg);
                // Trace: failures 1, 2 and 3 each schedule a retry one second later; failure 4
                // makes the count 4, which is above 3, so it stops.
                mInitCount++;
                if (mInitCount > 3){
                    return;
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initLoginConfig();
                    }
                }, 1000);
            }
        });
    }

    /**
     * 用于在上下文中拿值
     */
    private SupremeSdkConfig mConfig;
    /**
     * 上次登陆的各种缓存
     */
    public SupremeLoginCachesModel mLoginCachesModel;

    /**
     * 用于支付的各种缓存
     */
    public SupremePayCachesModel mPayCachesModel;

    /**
     * 设备id
     */
    public String mDeviceId;

    /**
     * Fetches the pay types for a price and then opens the aggregated page. A loading dialog and a
     * 3-second timer run alongside the request, and mPayGo lets only the first of the timer or the
     * reply open the page. This class sets mPayGo only to true, so it must be set back to false
     * through setPayGo before another payment, or neither path opens the page.
     */
    public void initPayConfig(String price) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", mConfig.getAppId());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("totalAmount", price);
        // Sends mOaid, not mDeviceId, and "" when no OAID was set.
        params.put("deviceId", TextUtils.isEmpty(mOaid) ? "" : mOaid);
        params.put("uid", "");
        String sign = "";
        // The signature covers the params put so far, so it is computed before "signature" itself
        // is added. The timestamp makes each request differ, and a missing SHA-512 provider is
        // rethrown unchecked.
        try {
            sign = EncryptUtils.encryptSHA512(params, "YOUR_PAY_SIGN_KEY");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        params.put("signature", sign);

        String url = "https://" + mHostModel.payHost + "/get/paytype";

        final LoadingDialog loadingDialog = new LoadingDialog(mActivity);
        loadingDialog.show();

        //加一个3s定时器，防止接口无返回，造成界面卡死
        mCountDownTimer = new CountDownTimer(3000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mPayGo) {
                    Logger.showLogD("结束支付定时器");
                    mCountDownTimer.cancel();
                }
            }

            @Override
            public void onFinish() {
                // If there is no reply within 3 s, the page opens without fresh pay types. A later
                // reply still stores its model but does not open the page again.
                if (!mPayGo) {
                    loadingDialog.dismiss();
                    mPayGo = true;
                    goToSingleActivity();
                }
            }
        };
        mCountDownTimer.start();

        HttpHelper.getInstance().get(url, params, new PackNetCallBack() {
            @Override
            public void success(JSONObject object) throws JSONException {

                // Parsed with fastjson; the model is stored only for code 0, so a failing reply
                // leaves any model kept from an earlier payment in place.
                SdkPayConfigModel model = JSON.parseObject(object.toString(), SdkPayConfigModel.class);
                if (model.code == 0) {
                    mPayCachesModel.model = model;
                } else {
                    Logger.showLogI("init pay failed," + model.message);
                }
                // The dialog is dismissed on every reply, even if the timer already dismissed it.
                loadingDialog.dismiss();
                if (!mPayGo) {
                    mPayGo = true;
                    goToSingleActivity();
                }
            }

            @Override
            public void failed(int resultCode, String resultMsg) {
                Logger.showLogI("init pay failed," + resultMsg);
                loadingDialog.dismiss();
                if (!mPayGo) {
                    mPayGo = true;
                    goToSingleActivity();
                }
            }
        });
    }

    /**
     * 解析缓存的登陆配置
     */
    private SdkLoginConfigModel parseLoginConfig() {

        // Turns the cached JSON into flags on mLoginCachesModel, where a value of 1 means the
        // feature is off. The SMS, password, register and real-name flags are only ever turned off
        // here, so they stay off until the next init makes fresh caches. login and switchAccount
        // catch any exception, so a missing or malformed config only logs.
        SdkLoginConfigModel loginConfigModel = JSON.parseObject(mCacheLoginConfig, SdkLoginConfigModel.class);

        // A config without a data member changes no flags.
        if (loginConfigModel.data == null) {
            return null;
        }

        if (TextUtils.isEmpty(mConfig.getShanYanAppId())) {
            mLoginCachesModel.mShanYanFailed = true;
        }

        if (loginConfigModel.data.free != null) {
            // Free login stays open unless free.login is exactly 1.
            mLoginCachesModel.mFreeLoginOpen = loginConfigModel.data.free.login != 1;
        }

        if (loginConfigModel.data.realname == 1) {
            mLoginCachesModel.mRealNameOpen = false;
        }

        if (loginConfigModel.data.sms != null) {
            // Sort values are compared later by sortSmsAndPwd: the lower value goes first.
            mLoginCachesModel.mSmsLoginSort = loginConfigModel.data.sms.sort;
        }

        if (loginConfigModel.data.sms != null && loginConfigModel.data.sms.login == 1) {
            mLoginCachesModel.mSmsLoginOpen = false;
        }

        if (loginConfigModel.data.pwd != null) {
            mLoginCachesModel.mPwdLoginSort = loginConfigModel.data.pwd.sort;
        }

        if (loginConfigModel.data.pwd != null && loginConfigModel.data.pwd.login == 1) {
            mLoginCachesModel.mPwdLoginOpen = false;
        }

        if (loginConfigModel.data.pwd != null && loginConfigModel.data.pwd.reg == 1) {
            mLoginCachesModel.mIsShowRegister = false;
        }

        if (loginConfigModel.data.loginconfig != null) {
            for (int i = 0; i < loginConfigModel.data.loginconfig.size(); i++) {

                SdkLoginConfigModel.DataDTO.LoginconfigDTO loginConfig = loginConfigModel.data.loginconfig.get(i);

                // Compares the ids as strings: id 312 drives mQQLoginOpen and id 313 drives
                // mWechatLoginOpen, each on unless that entry's login is 1.
                if (String.valueOf(loginConfig.id).equals("312")) {
                    mLoginCachesModel.mQQLoginOpen = loginConfig.login != 1;
                }

                if (String.valueOf(loginConfig.id).equals("313")) {
                    mLoginCachesModel.mWechatLoginOpen = loginConfig.login != 1;
                }
            }
        }
        return loginConfigModel;
    }

    /**
     * The server reply and every local source go through this method, so the last one to finish
     * wins. It may run on the background thread that getAssetsConfig starts.
     */
    public void setCacheLoginConfig(Context context,String cacheLoginConfig) {
        Logger.showLogI("存入的config是:"+cacheLoginConfig);
        mCacheLoginConfig = cacheLoginConfig;
        SpUtils.setSpString(context,"login_config", mCacheLoginConfig);
    }

    /**
     * Chooses the config source in priority order: the saved "login_config" preference, then the
     * "gs_supreme_config" SDK parameter, then the platform_config.json asset, which is read in the
     * background.
     */
    public void initConfig(Context context) {
        String cachedConfig = SpUtils.getSpString(context,"login_config","");
        if (!TextUtils.isEmpty(cachedConfig)){
            SdkManager.getInstance().setCacheLoginConfig(context,cachedConfig);
            Logger.showLogI("本地缓存数据是:"+cachedConfig);
        } else {
          String bundleConfig = PackUtils.getInstance().getSDKParams().getString("gs_supreme_config","");
          if (!TextUtils.isEmpty(bundleConfig)){
              Logger.showLogD("获取assets properties配置"+bundleConfig);
              SdkManager.getInstance().setCacheLoginConfig(context,bundleConfig);
          }else {
              getAssetsConfig(context);
          }
        }
    }

    private void getAssetsConfig(Context context) {
        // A single-thread executor runs this one read. shutdown lets the submitted task finish and
        // then lets the thread end, so nothing waits for the result.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.showLogD("获取assets" + "  platform_config.json配置");
                String json = Utils.readAssetFile(context, "platform_config.json");
                SdkManager.getInstance().setCacheLoginConfig(context,json);
            }
        });
        executor.shutdown();
    }

    /**
     * sdk自动登录
     */
    public void login() {
        // Flags are applied before choosing a screen, because sortSmsAndPwd and the free-login
        // check below read them.
        try {
            parseLoginConfig();
        } catch (Exception e) {
            if (!TextUtils.isEmpty(mCacheLoginConfig)) {
                Logger.showLogI(mCacheLoginConfig);
            }
            Logger.showLogI("parse login config error");
        }

        sendAccountEvent("event_login_supremeapi_called", "", "");
        // This key comes from the older preference store and is cleared on every autoLogin reply
        // that reaches success. An empty value or "supreme_sdk_2.0" counts as no key.
        String sessionKey = SpUtils.getOldSpString(mActivity, "auto_login_session_key", "");

        if (!TextUtils.isEmpty(sessionKey) && !sessionKey.equals("supreme_sdk_2.0")) {
            // Only the session key is known here; refreshOldSdkHistoryModel fills in the name and
            // type after a successful login.
            HistoryAccountModel historyAccount = new HistoryAccountModel();
            historyAccount.mAutoSessionKey = sessionKey;

            autoLogin(historyAccount, mActivity,false);
        } else {
            //首页如果登出了，就直接去登陆界面，否则就自动登陆
            if (mLoginCachesModel.mIsLogoutAccount) {
                // After a logout the user goes straight to the account page (index 1) instead of
                // logging in automatically.
                getInstance().setDisPatchIndex(1);
                goToSingleActivity();
            } else {
                String oldHistory = SpUtils.getSpString(mActivity.getApplicationContext(), "supreme_login_history", "");
                if (!TextUtils.isEmpty(oldHistory)) {
                    HistoryAccountSpModel sp = JSON.parseObject(oldHistory, HistoryAccountSpModel.class);
                    //获取一次历史记录，如果没有，说明都是没登陆过，直接进入选择界面即可
                    if (sp.models.size() > 0) {
                        // The last entry is the most recent, because saveLoginMessageToLocal
                        // appends new logins at the end.
                        HistoryAccountModel historyAccount = sp.models.get(sp.models.size() - 1);
                        autoLogin(historyAccount, mActivity,false);
                    } else {
                        // Starts at 3. Then sortSmsAndPwd may change it to 2, or free login sets
                        // 0. Trace: free closed, SMS open, password closed gives 2; if both are
                        // closed the value stays at 3.
                        getInstance().setDisPatchIndex(3);
                        if (!mLoginCachesModel.mFreeLoginOpen) {
                            sortSmsAndPwd();
                        } else {
                            mDisPatchIndex = 0;
                        }
                        goToSingleActivity();
                    }
                } else {
                    getInstance().setDisPatchIndex(3);
                    if (!mLoginCachesModel.mFreeLoginOpen) {
                        sortSmsAndPwd();
                    } else {
                        mDisPatchIndex = 0;
                    }
                    goToSingleActivity();
                }
            }
        }
    }

    /**
     * 调起支付
     * @param config 支付配置
     */
    public void pay(SupremeSdkPayConfig config) {
        // The order details are stored before the guard, so a repeat call while the pay screen is
        // showing updates the data without reopening the page.
        getInstance().sendPayEvent("event_pay_api_called", "0", "");

        mPayCachesModel.mOrderId = config.getOrderId();
        mPayCachesModel.mPrice = config.getPrice();
        mPayCachesModel.mProductName = config.getProductName();
        mPayCachesModel.mExtension = config.getExtension();
        mPayCachesModel.mNotifyUrl = config.getNotifyUrl();
        mPayCachesModel.mRoleName = config.getRoleName();

        if (mRouterManager != null) {
            Fragment anchor = mRouterManager.getAnchorFragment();
            // Compares the simple class name of the router's anchor fragment; "PayFragment" means
            // a payment page is already open.
            if (anchor != null && anchor.getClass().getSimpleName().equals("PayFragment")) {
                return;
            }
        }

        // Set before initPayConfig, because the page it opens reads the index.
        mDisPatchIndex = 5;
        initPayConfig(config.getPrice());
    }

    /**
     * 前往聚合页
     */
    private void goToSingleActivity() {
        // Every flow reaches its screen through this route name; the screen shown depends on
        // mDisPatchIndex at that time.
        RouterManager.startActivity(mActivity, "SupremeActivity");
    }

    /**
     * 全局回调
     */
    private SupremeCallBack mGlobalCallBack;

    /**
     * 当前sdk的路由管理库
     */
    private RouterManager mRouterManager;

    /**
     * 是否已登录
     */
    private boolean isLogin;

    /**
     * 登出账号的操作
     */
    public void logoutAccount() {
        // Needs a prior showLoginResult. Confirming sets mIsLogoutAccount so the next login() goes
        // to index 1, clears the user type and sends code 1004 through the callback; the stored
        // history is not touched.
        if (!isLogin) {
            showToast(mActivity, ResUtils.getString(mActivity, "register_no_login_tips"));
        } else {
            final ExitDialog exitDialog = new ExitDialog(mActivity);
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.show();
            sendAccountEvent("event_login_account_switch_reconfirm_window_show", "0", "");
            exitDialog.getContentText().setText(ResUtils.getString(mActivity, "switch_account_dialog_text"));
            Button cancel = exitDialog.getCancelButton();
            cancel.setText(ResUtils.getString(mActivity, "switch_account_dialog_cancel_button_text"));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendAccountEvent("event_login_account_switch_reconfirm_window_cancel_click", "0", "");
                    exitDialog.dismiss();
                }
            });
            Button sure = exitDialog.getSureButton();
            sure.setText(ResUtils.getString(mActivity, "switch_account_dialog_sure_button_text"));
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendAccountEvent("event_login_account_switch_reconfirm_window_confirm_click", "0", "");
                    mLoginCachesModel.mIsLogoutAccount = true;
                    mLoginCachesModel.mUserType = "";
                    isLogin = false;
                    exitDialog.dismiss();
                    if (mGlobalCallBack != null) {
                        callBackRunOnUiThread(mGlobalCallBack, 1003, "logout");
                    }
                }
            });
        }
    }

    /**
     * 游戏退出的操作
     */
    public void logoutGame() {
        // The cancel button dismisses the dialog and reports code 1004; the sure button only
        // dismisses it.
        final ExitDialog exitDialog = new ExitDialog(mActivity);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();

        //cancel游戏退出
        exitDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                if (mGlobalCallBack != null) {
                    callBackRunOnUiThread(mGlobalCallBack, 1004, "exit game");
                }
            }
        });

        exitDialog.getSureButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
    }

    /**
     * 切换账号操作（根据历史记录选择登录界面）
     */
    public void switchAccount() {
        // Chooses the switch-account screen and opens it. Index 1 is used when the newest history
        // entries carry both a session key and a name; otherwise sortSmsAndPwd decides, and it may
        // leave the previous index when SMS and password are both off. Code 1005 is reported
        // before the page opens.
        sendAccountEvent("event_login_account_switch_click", "0", "");
        String history = SpUtils.getSpString(mActivity.getApplicationContext(), "supreme_login_history", "");
        sendAccountEvent("event_login_account_switch_click", "0", "本地账号历史是:" + history);
        List<HistoryAccountModel> recentAccounts = new ArrayList<>();

        try {
            parseLoginConfig();
        } catch (Exception e) {
            Logger.showLogI("parse login config error");
        }

        if (!TextUtils.isEmpty(history)) {
            HistoryAccountSpModel historySp = JSON.parseObject(history, HistoryAccountSpModel.class);
            if (historySp.models.size() > 0) {
                // Walks from the newest entry backwards and stops at the first incomplete one.
                // Trace: [A ok, B without key, C ok] adds C, reaches B and stops, leaving one
                // account. Only whether the list is empty is used.
                for (int i = historySp.models.size() - 1; i >= 0; i--) {
                    HistoryAccountModel account = historySp.models.get(i);
                    if (!TextUtils.isEmpty(account.mAutoSessionKey) && !TextUtils.isEmpty(account.mAccountName)) {
                        recentAccounts.add(account);
                    } else {
                        break;
                    }
                }
            }
            if (recentAccounts.isEmpty()) {
                sortSmsAndPwd();
            } else {
                mDisPatchIndex = 1;
            }
        } else {
            sortSmsAndPwd();
        }

        if (mGlobalCallBack != null) {
            callBackRunOnUiThread(mGlobalCallBack, 1005, "switch account");
        }
        goToSingleActivity();
        sendAccountEvent("event_login_account_switch", "0", "");
    }

    /**
     * 排序
     */
    private void sortSmsAndPwd() {
        //短信开启
        if (mLoginCachesModel.mSmsLoginOpen) {
            //同时开
            if (mLoginCachesModel.mPwdLoginOpen) {
                //密码放前面
                if (mLoginCachesModel.mPwdLoginSort < mLoginCachesModel.mSmsLoginSort) {
                    // Trace: password sort 1 and SMS sort 2 gives 3. Equal sort values give 2, so
                    // SMS wins ties.
                    mDisPatchIndex = 3;
                } else {
                    //短信放前面
                    mDisPatchIndex = 2;
                }
            } else {
                //密码没有开启，短信放前面
                mDisPatchIndex = 2;
            }
        } else {
            // With both closed, mDisPatchIndex keeps whatever value it had before.
            if (mLoginCachesModel.mPwdLoginOpen) {
                //密码放前面
                mDisPatchIndex = 3;
            }
        }
    }

    /**
     * Needs a logged-in user; otherwise it shows the same toast as logoutAccount.
     */
    public void bindPhone() {
        if (!isLogin) {
            showToast(mActivity, ResUtils.getString(mActivity, "register_no_login_tips"));
        } else {
            sendAccountEvent("event_bind_phone_api_call", "0", "");
            mDisPatchIndex = 4;
            goToSingleActivity();
        }
    }

    /**
     * A null activity or empty text shows nothing. The toast is posted to the UI thread, so it can
     * be called from any thread.
     */
    public void showToast(Activity activity, String content) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }

        runOnUiThread(activity, () -> Toast.makeText(activity, content, Toast.LENGTH_LONG).show());
    }

    /**
     * Runs immediately if already on the activity's UI thread, otherwise queues the action.
     */
    public void runOnUiThread(Activity activity, Runnable action) {
        activity.runOnUiThread(action);
    }

    /**
     * Calls onResult on mActivity's UI thread, whichever thread reports the result.
     */
    public void callBackRunOnUiThread(SupremeCallBack callBack, int code, String msg) {
        runOnUiThread(mActivity, new Runnable() {
            @Override
            public void run() {
                callBack.onResult(code, msg);
            }
        });
    }

    public SupremeSdkConfig getConfig() {
        return mConfig;
    }

    public SupremeCallBack getGlobalCallBack() {
        return mGlobalCallBack;
    }

    public void setGlobalCallBack(SupremeCallBack globalCallBack) {
        this.mGlobalCallBack = globalCallBack;
    }

    public HostModel getHostModel() {
        return mHostModel;
    }

    public RouterManager getRouterManager() {
        return mRouterManager;
    }

    public int getDisPatchIndex() {
        return mDisPatchIndex;
    }

    public void setDisPatchIndex(int index) {
        this.mDisPatchIndex = index;
    }

    public void setRouterManager(RouterManager routerManager) {
        mRouterManager = routerManager;
    }

    private String mOaid;

    /**
     * The OAID is used by initBaseConfig only when it is set before init, and is sent by
     * initPayConfig.
     */
    public String getOaid() {
        return mOaid;
    }

    public void setOaid(String oaid) {
        this.mOaid = oaid;
    }

    public boolean isPayGo() {
        return mPayGo;
    }

    /**
     * Clearing the flag through this setter is what lets the next initPayConfig open the page
     * again.
     */
    public void setPayGo(boolean payGo) {
        this.mPayGo = payGo;
    }

    /**
     * Marks the user as logged in and shows a banner over the activity's content view. Type and
     * name are read before the post, so later changes to the caches do not affect this banner. The
     * banner hides after an upward swipe of more than 25 px or after 3 seconds, and its
     * change-account link starts switchAccount.
     */
    public void showLoginResult() {
        final int type = mLoginCachesModel.mLoginType;
        final String name = mLoginCachesModel.mLoginSuccessAccount;

        isLogin = true;

        runOnUiThread(mActivity, new Runnable() {
            @Override
            public void run() {
                ResUtils.invokeResource(mActivity);
                ViewGroup viewGroup = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                final View parentView = inflater.inflate(ResUtils.getLayoutId(mActivity, "layout_login_success"), viewGroup, false);
                // DOWN records the start y, MOVE updates the current y, and UP compares them.
                // Trace: down at 80 and last move at 40 gives dy = -40, which is upward and beyond
                // 25, so the banner hides. Returning true consumes every touch on the banner.
                parentView.setOnTouchListener(new View.OnTouchListener() {

                    private float mCurPosY;
                    private float mPosY;

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                mPosY = event.getY();
                                break;
                            case MotionEvent.ACTION_UP:
                                float dy = mCurPosY - mPosY;
                                // 判断上滑
                                if (dy < 0 && Math.abs(dy) > 25) {
                                    hideLoginBanner(parentView);
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                mCurPosY = event.getY();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                viewGroup.addView(parentView);
                // Returning false leaves key events to the activity.
                parentView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        return false;
                    }
                });

                ImageView head = parentView.findViewById(ResUtils.getId(mActivity, "login_success_icon_image"));

                // Types 1 and 5 share the phone icon; any other unknown type keeps the layout's
                // default image.
                int resId = 0;
                Logger.showLogD("type=" + type);
                switch (type) {
                    case 2:
                        resId = ResUtils.getDrawableId(mActivity, "account_small");
                        break;
                    case 1:
                        resId = ResUtils.getDrawableId(mActivity, "phone_small");
                        break;
                    case 3:
                        resId = ResUtils.getDrawableId(mActivity, "qq_small");
                        break;
                    case 4:
                        resId = ResUtils.getDrawableId(mActivity, "wechat_small");
                        break;
                    case 5:
                        resId = ResUtils.getDrawableId(mActivity, "phone_small");
                        break;
                    default:
                        break;
                }

                if (resId != 0) {
                    head.setImageResource(resId);
                }

                TextView content = parentView.findViewById(ResUtils.getId(mActivity, "login_success_content_text"));
                if (type == 1) {
                    // Type 1 masks the number and needs at least 11 characters. Trace:
                    // "12345678901" gives "123" + "****" + "8901".
                    content.setText(name.substring(0, 3) + "****" + name.substring(7, 11));
                } else {
                    content.setText(name);
                }
                String shown = content.getText().toString();
                // Text longer than 16 characters is cut to its first 16, followed by three middle
                // dots.
                if (shown.length() > 16) {
                    content.setText(shown.substring(0, 16) + "\u00b7\u00b7\u00b7");
                } else {
                    content.setText(shown);
                }

                TextView changeAccount = parentView.findViewById(ResUtils.getId(mActivity, "login_success_change_account_text"));
                changeAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendAccountEvent("event_login_account_switch_click", "0", "");
                        // Hides the banner at once; the GONE state also stops the 3-second hide
                        // from animating it.
                        isSwitch = true;
                        parentView.setVisibility(View.GONE);
                        switchAccount();
                    }
                });

                // Auto-hide, skipped if the change-account link already set the banner to GONE.
                Handler hideHandler = new Handler(Looper.getMainLooper());
                hideHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (parentView.getVisibility() != View.GONE) {
                            hideLoginBanner(parentView);
                        }
                    }
                }, 3000);
            }
        });
    }

    private void hideLoginBanner(View banner) {
        // Moves the banner to y = -200 over 500 ms and then sets it GONE. The view stays in the
        // content view, so each login adds another hidden banner.
        banner.animate().y(-200f).setDuration(500).setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (banner.getVisibility() != View.GONE) {
                    banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * 自动登陆action
     * @param finish 是否是直接触发
     */
    public void autoLogin(HistoryAccountModel historyAccount, Activity activity,boolean finish) {

        // Sends a stored session key to the auto-login endpoint. With finish false (as login()
        // calls it) a failure falls back to switchAccount. With finish true, a success closes the
        // given activity, and a failure closes it only for code -10515005. The history-account
        // event is sent only when finish is true.
        sendAccountEvent("event_login_auto_called", "", "");
        // The type is preset from the history entry before refreshLoginCachesAfterLogin runs,
        // because that method keeps type 5 when a mobile number is present.
        mLoginCachesModel.mLoginType = historyAccount.mType;

        Map<String, String> params = new HashMap<>();
        params.put("appId", SdkManager.getInstance().getConfig().getAppId());
        params.put("areaId", "");
        params.put("productId", "");
        params.put("productVersion", "");
        params.put("version", "21");
        // 最后一次自动记住用户名登录的session key
        params.put("autoLoginSessionKey", historyAccount.mAutoSessionKey);
        params.put("locale", "zh_CN");
        params.put("tag", "20");
        params.put("frameType", "3");
        params.put("notgt", "1");
        params.put("authenSource", "1");
        params.put("supremesdk", "1");
        params.put("Gversion", "23");
        params.put("deviceID", SdkManager.getInstance().mDeviceId);
        params.put("OSType", "android");
        params.put("OSVersion", Build.VERSION.RELEASE);
        params.put("MobileType", Utils.getDeviceType());
        params.put("sdkType", "supremesdk");
        // The same version string is returned by getSdkVersion, so the two have to change
        // together.
        params.put("SdkVersion", "2.6.0");

        String url = "https://" + SdkManager.getInstance().getHostModel().casHost + "/authen/autoLogin.json";

        HttpHelper.getInstance().get(url, params, new PackNetCallBack() {
            @Override
            public void success(JSONObject object) throws JSONException {
                // The old-store key is cleared on every reply that reaches success, whatever its
                // code. A failed request keeps it for the next login().
                SpUtils.setOldSpString(mActivity, "auto_login_session_key", "");
                if (object.has("return_code")) {
                    int result = object.getInt("return_code");
                    String msg = object.getString("return_message");
                    //登录成功
                    if (result == 0) {
                        JSONObject loginData = object.getJSONObject("data");
                        String session = loginData.getString("autoLoginSessionKey");
                        refreshLoginCachesAfterLogin(loginData);
                        mLoginCachesModel.mLoginSuccessData = loginData.toString();
                        // getInt throws JSONException when RealNameStatus is missing, so nothing
                        // after this line runs in that case.
                        int realUser = loginData.getInt("RealNameStatus");
                        // Matches the history entry by the old key still held in historyAccount and swaps in
                        // the new one, so historyAccount.mAutoSessionKey must not be changed before this
                        // call.
                        refreshAutoSessionKey(historyAccount, session);

                        //防沉迷走到这里
                        if (realUser == 0) {

                            // Without finish, index 6 is opened and the history is not saved yet.
                            // With finish, the history is saved and the router shows the real-name
                            // page. The return skips the history-account event at the end.
                            if (!finish){
                                mDisPatchIndex = 6;
                                goToSingleActivity();
                            } else {
                                refreshOldSdkHistoryModel(historyAccount);
                                saveLoginMessageToLocal(historyAccount.mAccountName);
                                mRouterManager.showRealNamePage();
                            }
                            return;
                        } else {
                            // History is saved before the activity is closed and the banner is
                            // shown, so it already holds the new session key and name.
                            refreshOldSdkHistoryModel(historyAccount);
                            saveLoginMessageToLocal(historyAccount.mAccountName);
                            if (finish) {
                                //释放路由管理资源
                                SdkManager.getInstance().setRouterManager(null);
                                activity.finish();
                            }

                            sendAccountEvent("event_login_auto", "0", loginData.toString());
                            // Restores the type from the history entry, overriding any type
                            // refreshLoginCachesAfterLogin derived. For entries from the old key,
                            // refreshOldSdkHistoryModel has already copied the derived type into
                            // historyAccount.
                            mLoginCachesModel.mLoginType = historyAccount.mType;
                            mLoginCachesModel.mLoginSuccessAccount = historyAccount.mAccountName;
                            showLoginResult();
                            // Code 1000 carries the login data as a JSON string.
                            callBackRunOnUiThread(mGlobalCallBack, 1000, loginData.toString());
                        }
                    } else {
                        //自动登录失败=-10515005时关闭当前页面并切换账号
                        if (finish) {
                            //释放路由管理资源
                            if (result == -10515005) {
                                // Clearing the router releases it before the activity closes;
                                // switchAccount then opens the aggregated page again.
                                SdkManager.getInstance().setRouterManager(null);
                                activity.finish();
                                switchAccount();
                            }
                        } else {
                            switchAccount();
                        }
                        // The server message is shown for every non-zero code, including the cases
                        // that do not switch account.
                        showToast(mActivity, msg);
                    }
                } else {
                    //没有返回码，回退到切换账号流程
                    if (finish) {
                        //释放路由管理资源
                        SdkManager.getInstance().setRouterManager(null);
                        activity.finish();
                    }
                    // A reply without return_code always falls back to switching account, closing
                    // the activity first when finish is set.
                    switchAccount();
                }
                if (finish) {
                    SdkManager.getInstance().sendAccountEvent("event_login_history_account", "0", object.toString());
                }
            }

            @Override
            public void failed(int resultCode, String resultMsg) {
                // With finish, a failed request only sends an event and leaves the current screen
                // open.
                if (finish) {
                    SdkManager.getInstance().sendAccountEvent("event_login_history_account", "1", resultMsg);
                } else {
                    switchAccount();
                }
            }
        });
    }

    /**
     * Only entries without a name are filled in, which is the case for the old-store session key
     * path in login(). Name and type come from the caches that refreshLoginCachesAfterLogin has
     * just filled.
     */
    private void refreshOldSdkHistoryModel(HistoryAccountModel entry) {
        if (TextUtils.isEmpty(entry.mAccountName)) {
            int type = mLoginCachesModel.mLoginType;
            String name = mLoginCachesModel.mDisPlayName;
            // Type 1 masks the phone number, so it needs at least 11 characters, as in
            // showLoginResult.
            if (type == 1) {
                name = mLoginCachesModel.mPhoneNumber;
                name = name.substring(0, 3) + "****" + name.substring(7, 11);
            }

            if (type == 2) {
                name = mLoginCachesModel.mAccountCaches;
            }

            if (type == 3 || type == 4) {
                name = mLoginCachesModel.mNickName;
            }

            // An empty derived name falls back to the display name.
            entry.mAccountName = TextUtils.isEmpty(name) ? mLoginCachesModel.mDisPlayName : name;
            entry.mType = type;
        }
    }

    /**
     * Builds an entry for the current login and merges it into the stored history. Existing
     * entries with the same sndaId, and for type 2 also those with the same account name, are
     * removed, and the new entry is appended as the newest. The list is then capped at five
     * entries.
     */
    public void saveLoginMessageToLocal(String accountName) {

        HistoryAccountSpModel history = new HistoryAccountSpModel();
        history.models = new ArrayList<>();

        String historyJson = SpUtils.getSpString(mActivity.getApplicationContext(), "supreme_login_history", "");
        if (!TextUtils.isEmpty(historyJson)) {
            HistoryAccountSpModel stored = JSON.parseObject(historyJson, HistoryAccountSpModel.class);
            HistoryAccountModel entry = new HistoryAccountModel();
            entry.mType = mLoginCachesModel.mLoginType;
            if (entry.mType == 1 || entry.mType == 5) {
                String name = mLoginCachesModel.mPhoneNumber;
                // An empty phone number falls back to the display name instead of being masked.
                entry.mAccountName = TextUtils.isEmpty(name) ? mLoginCachesModel.mDisPlayName : name.substring(0, 3) + "****" + name.substring(7, 11);
            }

            if (entry.mType == 2) {
                entry.mAccountName = mLoginCachesModel.mAccountCaches;
                if (TextUtils.isEmpty(entry.mAccountName)) {
                    entry.mAccountName = mLoginCachesModel.mDisPlayName;
                }
            }

            if (entry.mType == 3 || entry.mType == 4) {
                entry.mAccountName = mLoginCachesModel.mNickName;
            }

            if (TextUtils.isEmpty(entry.mAccountName)) {
                entry.mAccountName = mLoginCachesModel.mDisPlayName;
            }

            // A name passed in by the caller overrides the derived one; autoLogin passes the
            // history entry's name.
            if (!TextUtils.isEmpty(accountName)) {
                entry.mAccountName = accountName;
            }
            entry.mPassword = "793163a3a7eb89ed";
            entry.mAutoSessionKey = mLoginCachesModel.mAutoLoginSessionKey;
            entry.mSndaId = mLoginCachesModel.mSndaId;

            List<Integer> matches= new ArrayList<>();

            for (int i = 0; i < stored.models.size(); i++) {
                // Assumes the caches hold an sndaId, because equals is called on entry.mSndaId.
                if (entry.mSndaId.equals(stored.models.get(i).mSndaId)) {
                    matches.add(i);
                } else {
                    if (entry.mType == 2) {
                        if (entry.mAccountName.equals(stored.models.get(i).mAccountName)){
                            matches.add(i);
                        }
                    }
                }
            }
            if (matches.isEmpty()) {
                stored.models.add(entry);
            } else {

                //先删旧的再加新的，从后往前删避免下标错位
                for (int j = matches.size() - 1; j >= 0; j--) {
                    stored.models.remove((int) matches.get(j));
                }

                stored.models.add(entry);
            }
            // One removal is enough, because at most one entry is added. Trace: five entries with
            // no match become six, and dropping index 0 removes the oldest.
            if (stored.models.size() > 5) {
                stored.models.remove(0);
            }
            history.models.addAll(stored.models);
        } else {
            // First login on this device: the history becomes a single entry.
            HistoryAccountModel entry = new HistoryAccountModel();
            entry.mType = mLoginCachesModel.mLoginType;
            if (entry.mType == 1 || entry.mType == 5) {
                String name = mLoginCachesModel.mPhoneNumber;
                // The masking needs at least 11 characters in the phone number.
                entry.mAccountName = name.substring(0, 3) + "****" + name.substring(7, 11);
            }

            if (entry.mType == 2) {
                entry.mAccountName = mLoginCachesModel.mAccountCaches;
                if (TextUtils.isEmpty(entry.mAccountName)) {
                    entry.mAccountName = mLoginCachesModel.mDisPlayName;
                }
            }

            if (entry.mType == 3 || entry.mType == 4) {
                entry.mAccountName = mLoginCachesModel.mNickName;
            }

            if (TextUtils.isEmpty(entry.mAccountName)) {
                entry.mAccountName = mLoginCachesModel.mDisPlayName;
            }

            entry.mPassword = "793163a3a7eb89ed";
            entry.mAutoSessionKey = mLoginCachesModel.mAutoLoginSessionKey;
            entry.mSndaId = mLoginCachesModel.mSndaId;
            history.models.add(entry);
        }
        String savedJson = JSON.toJSONString(history);
        Logger.showLogI("sp json saved, count=" + history.models.size());
        // The result is written back whole, as fastjson-serialized JSON under
        // "supreme_login_history".
        SpUtils.setSpString(mActivity.getApplicationContext(), "supreme_login_history", savedJson);
    }

    /**
     * Copies the fields that are present in a login reply into the caches and works out
     * mLoginType, starting from its current value. Rules that come later override earlier ones: a
     * mobile number gives 1 unless the type is already 5; an inputUserId starting with "1" gives
     * 1; third-party id 312 gives 3 and 313 gives 4; if the type is still 0 it becomes 2. Trace: a
     * preset type 2 with a mobile present becomes 1.
     */
    public void refreshLoginCachesAfterLogin(JSONObject loginData) {

        // Account and password caches are cleared on every login, so a type-2 history name falls
        // back to the display name unless another path sets them again.
        mLoginCachesModel.mAccountCaches = "";
        mLoginCachesModel.mPasswordCaches = "";

        if (loginData.has("displayName")) {
            mLoginCachesModel.mDisPlayName = loginData.optString("displayName");
        }

        if (loginData.has("autoLoginSessionKey")) {
            mLoginCachesModel.mAutoLoginSessionKey = loginData.optString("autoLoginSessionKey");
        }

        if (loginData.has("tgt")) {
            mLoginCachesModel.mTgt = loginData.optString("tgt");
        }

        if (loginData.has("sndaId")) {
            mLoginCachesModel.mSndaId = loginData.optString("sndaId");
        }

        if (loginData.has("nickname")) {
            mLoginCachesModel.mNickName = loginData.optString("nickname");
        }

        if (loginData.has("mobile")) {
            mLoginCachesModel.mPhoneNumber = loginData.optString("mobile");
            if (mLoginCachesModel.mLoginType != 5) {
                mLoginCachesModel.mLoginType = 1;
            }
        }

        if (loginData.has("inputUserId")) {
            String inputUserId = loginData.optString("inputUserId");
            if (inputUserId.substring(0, 1).equals("1")) {
                mLoginCachesModel.mLoginType = 1;
                mLoginCachesModel.mPhoneNumber = inputUserId;
            }
        }

        if (loginData.has("thirdPartyId")) {
            String type = String.valueOf(loginData.optInt("thirdPartyId"));
            if (type.equals("312")) {
                mLoginCachesModel.mLoginType = 3;
            } else if (type.equals("313")) {
                mLoginCachesModel.mLoginType = 4;
            }
        }

        if (mLoginCachesModel.mLoginType == 0) {
            mLoginCachesModel.mLoginType = 2;
        }
    }

    /**
     * Replaces the first history entry whose key equals the old key in historyAccount with the new
     * session.
     */
    private void refreshAutoSessionKey(HistoryAccountModel historyAccount,String session) {

        String historyJson = SpUtils.getSpString(mActivity.getApplicationContext(), "supreme_login_history", "");

        if (!TextUtils.isEmpty(historyJson)) {
            HistoryAccountSpModel history = JSON.parseObject(historyJson, HistoryAccountSpModel.class);
            if (history.models.size() >= 0) {
                for (int i = 0; i < history.models.size(); i++) {
                    if (historyAccount.mAutoSessionKey.equals(history.models.get(i).mAutoSessionKey)) {
                        history.models.get(i).mAutoSessionKey = session;
                        break;
                    }
                }
                // The history is rewritten even when no entry matched, which leaves its contents
                // unchanged.
                String savedJson = JSON.toJSONString(history);
                SpUtils.setSpString(mActivity.getApplicationContext(), "supreme_login_history", savedJson);
            }
        }
    }

    /**
     * Has to match the SdkVersion parameter sent by autoLogin.
     */
    public String getSdkVersion() {
        return "2.6.0";
    }
}

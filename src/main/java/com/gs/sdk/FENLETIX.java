/*
 * Lazily created singleton entry point of the SDK. init must run first: it keeps the activity,
 * makes sure GSUtils holds the Application, copies the packaged SDK params into developParams,
 * then passes config and listener to the inherited init before loading plugins and starting each
 * facade. After that, the device id, the CPS id and, later and asynchronously, the OAID values are
 * stored in EnvUtils and shared preferences. Plugin results pass through onSuccess and
 * onFailListenerResult, where login and logout also update utResult, the current user.
 */
package com.gs.sdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ReflectUtils;
import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.env.oaid.OaidHelper;
import com.fenletix.core.util.env.oneid.OneIdHelper;
import com.fenletix.core.util.env.utils.EnvUtils;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.core.util.sp.SpConstants;
import com.fenletix.core.util.sp.SpUtils;
import com.gs.sdk.base.OnGSListener;
import com.gs.sdk.plugin.GSAnalytics;
import com.gs.sdk.plugin.GSNetwork;
import com.gs.sdk.plugin.GSPay;
import com.gs.sdk.plugin.GSPush;
import com.gs.sdk.plugin.GSShare;
import com.gs.sdk.plugin.GSUser;
import com.gs.sdk.plugin.PluginFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * GS SDK 入口：init 加载组件，call 按模块名调用 Wrapper，结果回调给 OnGSListener。
 */
public class FENLETIX extends FENLETIXReflection {
    public static final String GS_VERSION = "2.6.2";

    private static FENLETIX instance;

    private Activity context;
    /**
     * Filled in init from the packaged SDK params, all as strings with "" for missing values;
     * callers get this same map, not a copy.
     */
    private final Map<String, String> developParams = new HashMap<>();
    private final UtResult utResult = new UtResult();

    public static FENLETIX getInstance() {
        if (instance == null) {
            instance = new FENLETIX();
        }
        return instance;
    }

    /**
     * The SDK's start: config, plugins from the asset lists, each facade, then the device ids and
     * the OneID reports.
     */
    public void init(Activity activity, Map<String, Object> configData, OnGSListener listener) {
        context = activity;
        // SupremeSdkApplication has done this at start; a game without it has not
        if (GSUtils.getInstance().getApplication() != activity.getApplication()) {
            // Initialising with the activity's Application means later getApp() calls return that
            // same Application.
            GSUtils.getInstance().initWithApplication(activity.getApplication());
        }
        // Running init again puts the same keys again and overwrites them, so values never pile
        // up.
        for (String key : PackUtils.getInstance().getSDKParams().keyset()) {
            developParams.put(key, PackUtils.getInstance().getSDKParams().getString(key, ""));
        }
        // The inherited init receives config and listener before plugins load; then plugin loading
        // and each facade's init follow in this fixed order.
        init(configData, listener);
        PluginFactory.getInstance().loadSdk(activity);
        GSUser.getInstance().init();
        GSPay.getInstance().init();
        GSPush.getInstance().init();
        GSShare.getInstance().init();
        GSAnalytics.getInstance().init();
        GSNetwork.getInstance().init();

        // getDeviceId creates and stores the id on first use, so this call also fixes it for later
        // runs.
        EnvUtils.getInstance().setEnvInfo("device_id", getDeviceId());
        EnvUtils.getInstance().setEnvInfo("cpsid", PackUtils.getInstance().getCpsId(activity));
        // The native library is loaded before loadOaid is asked for values.
        OaidHelper.getInstance().loadSo(activity.getApplication());
        // getOaid returns "" until this callback has stored the value.
        OaidHelper.getInstance().loadOaid(activity, (oaid, vaid, aaid) -> {
            EnvUtils.getInstance().setEnvInfo("oaid", oaid);
            SpUtils.getInstance().saveStringWithCommit(activity, SpConstants._GSENV_SPNAME, SpConstants._GSENV_OAID, oaid);
            SpUtils.getInstance().saveStringWithCommit(activity, SpConstants._GSENV_SPNAME, SpConstants._GSENV_VAID, vaid);
            SpUtils.getInstance().saveStringWithCommit(activity, SpConstants._GSENV_SPNAME, SpConstants._GSENV_AAID, aaid);
        });
        OneIdHelper.getInstance().reportConeID(activity);
        OneIdHelper.getInstance().initOneId();
    }

    public Activity getContext() {
        return context;
    }

    public Application getApp() {
        return GSUtils.getInstance().getApplication();
    }

    public Map<String, String> getDevelopParams() {
        return developParams;
    }

    /**
     * 设备号：首次生成后保存在 gs_analytics 中
     */
    public String getDeviceId() {
        // Read from the analytics preferences with "" as the default, so the first run generates
        // an id.
        String deviceId = SpUtils.getInstance().getString(getApp(), SpConstants._ANALYTIC_SP_NAME, SpConstants._ANALYTICS_SP_DEVICE_ID, "");
        if (TextUtils.isEmpty(deviceId)) {
            // The id is 32 hex characters and is saved at once, so later calls and later runs get
            // the same id.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            SpUtils.getInstance().saveStringWithCommit(getApp(), SpConstants._ANALYTIC_SP_NAME, SpConstants._ANALYTICS_SP_DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    public Map<String, String> getOneID() {
        return OneIdHelper.getInstance().getOneId();
    }

    public String getGSVersion() {
        return GS_VERSION;
    }

    public UtResult getUtResult() {
        return utResult;
    }

    public void onFailListenerResult(int code, String tag, String message) {
        // Passes straight to the inherited onFaile; plugins such as SimpleDefaultPay report
        // failures through this entry.
        onFaile(code, tag, message);
    }

    /**
     * A login result also becomes the current user (userId, sdkUserName).
     */
    @Override
    public void onSuccess(int code, String tag, Object object) {
        // A method_login result is parsed as JSON text. If parsing fails, printErrorInfo reports
        // it and utResult stays as it was, but the result is still forwarded.
        if ("method_login".equals(tag)) {
            try {
                JSONObject login = JSON.parseObject(String.valueOf(object));
                utResult.userId = login.getString("userId");
                utResult.sdkUserName = login.getString("sdkUserName");
            } catch (Exception e) {
                printErrorInfo(e);
            }
        } else if ("method_logout".equals(tag)) {
            // Logout resets both fields to "", the same state as before any login.
            utResult.userId = "";
            utResult.sdkUserName = "";
        }
        // Every tag, login or not, is forwarded after utResult has been updated, so listeners see
        // the new user.
        super.onSuccess(code, tag, object);
    }

    /*--------------- 配置信息 ---------------*/
    public String getAppID() {
        return PackUtils.getInstance().getAppId();
    }

    public String getAppKey() {
        return PackUtils.getInstance().getAppKey();
    }

    public String getOaid() {
        return EnvUtils.getInstance().getStringFromEnv("oaid", "");
    }

    public String getCurrChannel() {
        return PackUtils.getInstance().getChannelId();
    }

    /**
     * 分包渠道（CPS）
     */
    public String getAdChannel() {
        // Uses the activity kept by init, so this must be called after init.
        return PackUtils.getInstance().getCpsId(context);
    }

    public String getHumeChannel() {
        // getChannel receives the activity as its only argument, while getVersion takes none.
        return hume("getChannel", context);
    }

    public String getHumeVersion() {
        return hume("getVersion");
    }

    /**
     * 头条分包 SDK 的值；没有该 SDK 时为空
     */
    private String hume(String method, Object... args) {
        try {
            // The class is called by reflection, so it is needed only at run time; any failure,
            // including the class being absent, gives "".
            return ReflectUtils.reflect("com.bytedance.hume.readapk.HumeSDK").method(method, args).get();
        } catch (Exception e) {
            return "";
        }
    }

    public String getPlatformID() {
        // These three params read as "-1" when missing, not "".
        return PackUtils.getInstance().getSDKParams().getString("GS_PLATFORM_ID", "-1");
    }

    public String getAdCode() {
        return PackUtils.getInstance().getSDKParams().getString("GS_AD_CODE", "-1");
    }

    public String getGSServerURL() {
        return PackUtils.getInstance().getSDKParams().getString("GS_SERVER_URL", "-1");
    }

    /**
     * 当前登录用户
     */
    public static class UtResult {
        /**
         * Both fields stay empty until a login result arrives; only onSuccess writes them.
         */
        private String userId = "";
        private String sdkUserName = "";

        public String getUserId() {
            return userId;
        }

        public String getSdkUserName() {
            return sdkUserName;
        }
    }
}

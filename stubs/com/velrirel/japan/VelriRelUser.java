package com.velrirel.japan;

import android.app.Activity;
import android.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velrirel.VelriRel;
import com.velrirel.VelriRelConstants;
import com.velrirel.VelriRelData;
import com.velrirel.callback.VelriRelBindIDCardCallback;
import com.velrirel.callback.VelriRelCallbackManager;
import com.velrirel.params.VelriRelPayParams;
import com.velrirel.user.VelriRelUserBase;
import com.velrirel.utils.VelriRelUtil;
import com.velrirel.utils.ui.DialogLoadingUtils;
import com.velrirel.utils.util.IDUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the platform's sign-in plugin (a sign-in service, not served here). It signs the
 * device in as a guest whose ids come from IDUtil.getDeviceUUID, keeps no server session, shows
 * the account centre as a plain dialog, has no vouchers and answers every voucher pay unpaid.
 */
public class VelriRelUser extends VelriRelUserBase {

    public static final String PLATFORM_ID = "1";

    private boolean loggedIn;
    private Map<String, String> account = new HashMap<>();

    @Override
    public void login() {
        Activity activity = VelriRel.getInstance().getContext();
        DialogLoadingUtils.show(activity, false);
        String uuid = IDUtil.getDeviceUUID(activity);
        JSONObject data = new JSONObject();
        data.put("topUserID", Math.abs(uuid.hashCode() % 1000000));
        data.put("topUserName", "guest_" + uuid.substring(0, 8));
        data.put("sdkUserID", uuid);
        data.put("sdkUserName", "guest_" + uuid.substring(0, 8));
        data.put("platformID", Integer.parseInt(PLATFORM_ID));
        data.put("token", UUID.randomUUID().toString());
        loggedIn = true;
        DialogLoadingUtils.dismiss(activity);
        VelriRelCallbackManager.getInstance().callLoginCallback(VelriRelConstants.STATUS_SUCCESS, data.toJSONString());
    }

    @Override
    public void logout() {
        Activity activity = VelriRel.getInstance().getContext();
        if (!loggedIn) {
            VelriRelCallbackManager.getInstance().callLogoutCallback(VelriRelConstants.STATUS_FAILED, VelriRelUtil.getString(activity, "velrirel_logout_failed"));
            return;
        }
        loggedIn = false;
        VelriRelCallbackManager.getInstance().callLogoutCallback(VelriRelConstants.STATUS_SUCCESS, VelriRelUtil.getString(activity, "velrirel_logout_success"));
    }

    @Override
    public void openCenter() {
        String system = "";
        try {
            system = JSON.parseArray(pluginParams.get("param")).getJSONObject(0).getString("system");
        } catch (Exception ignored) {
        }
        switch (String.valueOf(system)) {
            case "switch":
                logout();
                login();
                break;
            case "bind":
                VelriRelCallbackManager.getInstance().callBindGuestCallback(loggedIn ? VelriRelConstants.STATUS_SUCCESS : VelriRelConstants.STATUS_FAILED,
                        VelriRelData.getInstance().getTopLoginData());
                break;
            case "accountCenter":
                openAccountCenter();
                break;
            default:
                VelriRelCallbackManager.getInstance().callLoginCallback(VelriRelConstants.STATUS_ERROR, "unknown system: " + system);
        }
    }

    @Override
    public void bindIDCard(boolean force, VelriRelBindIDCardCallback callback) {
        callback.onBindIDCardResult(loggedIn ? VelriRelConstants.STATUS_SUCCESS : VelriRelConstants.STATUS_FAILED, "force=" + force);
    }

    @Override
    public String getPlatformID() {
        return PLATFORM_ID;
    }

    @Override
    public void setAccount(Map<String, String> account) {
        this.account = account;
    }

    @Override
    public void openAccountCenter() {
        VelriRelData data = VelriRelData.getInstance();
        new AlertDialog.Builder(VelriRel.getInstance().getContext())
                .setTitle("会员中心")
                .setMessage("token: " + account.get("token") + "\nuser: " + data.getSdkUserName()
                        + "\nrole: " + data.getGameUserName() + " Lv." + data.getGameUserLevel()
                        + "\nserver: " + data.getServerName())
                .setPositiveButton("OK", null)
                .show();
    }

    @Override
    public int getVoucherCount() {
        return 0;
    }

    @Override
    public boolean payWithVoucher(VelriRelPayParams params) {
        return false;
    }
}

/*
 * Handles logins from saved account history. It moves legacy stored accounts into models, removes
 * entries from the stored history, and logs in with a chosen entry in one of two ways: handing it
 * to SdkManager's autoLogin, or posting the account and password to the CAS static login route.
 * Callers must set mModel, and for accountLogin also mPassword, before calling either login
 * method. The inherited isLogin flag blocks repeated taps; this class sets it before a request and
 * clears it only when input is empty. Login outcomes go to loginCallBack and to account events
 * named "event_login_history_account".
 */
package com.fenletix.supremesdk.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenletix.supremesdk.common.EncryptUtils;
import com.fenletix.supremesdk.common.HttpHelper;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.SpUtils;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.HistoryView;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.model.HistoryAccountModel;
import com.fenletix.supremesdk.model.HistoryAccountSpModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryPresenter extends BaseLoginPresenter<HistoryView> {
    private static final String ACCOUNT_LOGIN_ROUTE = "/authen/staticLogin.php";
    /**
     * Copied from mModel.mAccountName at the start of every accountLogin.
     */
    private String mAccount;

    public String mSessionKey;
    /**
     * Must be set by the caller before accountLogin and must not be null, since isEmpty is called
     * on it directly.
     */
    public String mPassword;

    /**
     * Set to true on every init; this class never reads it.
     */
    public boolean isUserAutoLogin;
    /**
     * The history entry the user picked; must be non-null before autoLogin or accountLogin.
     */
    public HistoryAccountModel mModel;

    public HistoryPresenter(HistoryView view) {
        super(view);
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);

        isUserAutoLogin = true;
    }

    /**
     * 获取旧版本的账户密码
     */
    public List<HistoryAccountModel> getOldHistoryModel() {
        // Returns an empty list when nothing is stored under the legacy key.
        List<HistoryAccountModel> list = new ArrayList<>();
        // The legacy value is a JSON object mapping account names to encrypted passwords.
        String mapJson = SpUtils.getOldSpString(mActivity, "account_map", "");
        if (!TextUtils.isEmpty(mapJson)) {
            try {
                JSONObject json = new JSONObject(mapJson);
                Iterator<String> it = json.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // Each password is decrypted with 3DES in ECB mode under a fixed key; an entry
                    // whose result is empty is left out of the list.
                    String value = EncryptUtils.des3DecodeECB("123456781234567812345678", json.getString(key));
                    if (!TextUtils.isEmpty(value)) {
                        HistoryAccountModel model = new HistoryAccountModel();
                        // Type 2 marks account-and-password entries, the same value autoLogin
                        // checks and accountLogin caches as the login type.
                        model.mType = 2;
                        model.mAccountName = key;
                        model.mPassword = value;
                        list.add(model);
                    }
                }
                // The legacy map is blanked only after every key parsed, so a later call finds
                // nothing to return. If parsing throws, this clear is skipped and the entries
                // collected so far are still returned.
                SpUtils.setOldSpString(mActivity, "account_map", "");
            } catch (JSONException e) {
            }
        }
        return list;
    }

    /**
     * 用户直接点击
     */
    public void autoLogin() {
        // For account-and-password entries the account name is cached before SdkManager's
        // autoLogin runs.
        if (mModel.mType == 2) {
            SdkManager.getInstance().mLoginCachesModel.mAccountCaches = mModel.mAccountName;
        }
        SdkManager.getInstance().autoLogin(mModel, mActivity, true);
    }

    /**
     * 删除本地历史记录里面当ID记录
     */
    public void deleteLocalAccountHistory(HistoryAccountModel model) {
        // The replacement history is always built fresh, so when nothing is stored an empty list
        // is written back.
        HistoryAccountSpModel newAccountSp = new HistoryAccountSpModel();
        newAccountSp.models = new ArrayList<>();
        String oldHistoryAccountSp = SpUtils.getSpString(mActivity.getApplicationContext(), "supreme_login_history", "");
        if (!TextUtils.isEmpty(oldHistoryAccountSp)) {
            HistoryAccountSpModel modelSp = JSON.parseObject(oldHistoryAccountSp, HistoryAccountSpModel.class);
            int index = -1;
            for (int i = 0; i < modelSp.models.size(); i++) {
                // Matching is by mSndaId, which must be non-null on the argument; only the first
                // match is removed, so duplicate ids leave later copies in place.
                if (model.mSndaId.equals(modelSp.models.get(i).mSndaId)) {
                    index = i;
                    break;
                }
            }
            // Example: stored ids [A, B, C] and a model with id B give index 1, and [A, C] is
            // written back; with no match, all entries are written back unchanged.
            if (modelSp.models.size() != 0) {
                if (index >= 0) {
                    modelSp.models.remove(index);
                }
                newAccountSp.models.addAll(modelSp.models);
            }
        }
        String json = JSON.toJSONString(newAccountSp);
        Logger.showLogD("sp json saved, count=" + newAccountSp.models.size());
        SpUtils.setSpString(mActivity.getApplicationContext(), "supreme_login_history", json);
    }

    /**
     * 账户登錄
     */
    public void accountLogin() {
        mAccount = mModel.mAccountName;

        // A second tap while a login is in flight only shows the fast-click notice.
        if (isLogin) {
            showFastClick();
            return;
        }
        isLogin = true;

        // An empty account or password ends the attempt silently and clears the flag so the user
        // can retry.
        if (mAccount.isEmpty()) {
            isLogin = false;
            return;
        }
        if (mPassword.isEmpty()) {
            isLogin = false;
            return;
        }

        // The credentials and login type are cached before the request, whether or not it later
        // succeeds.
        SdkManager.getInstance().mLoginCachesModel.mAccountCaches = mAccount;
        SdkManager.getInstance().mLoginCachesModel.mPasswordCaches = mPassword;
        SdkManager.getInstance().mLoginCachesModel.mLoginType = 2;

        Map<String, String> params = new HashMap<>();
        // Base parameters go in first, so any keys set below replace those of the same name.
        params.putAll(mBaseMap);

        params.put("productId", "");
        params.put("productVersion", Utils.getVerName(mActivity));
        // Account and password are URL-encoded before posting.
        params.put("inputUserId", Utils.urlEncode(mAccount));
        params.put("password", Utils.urlEncode(mPassword));
        params.put("version", "21");
        params.put("locale", "zh_CN");
        params.put("tag", "20");
        params.put("frameType", "3");
        params.put("autoLoginFlag", "1");
        params.put("authenSource", "1");
        params.put("supremesdk", "1");
        params.put("Gversion", "23");
        String url = "https://" + SdkManager.getInstance().getHostModel().casHost + ACCOUNT_LOGIN_ROUTE;
        HttpHelper.getInstance().post(url, params, new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {
                // return_code 0 passes the data object on to showRealNamePage. Any other code
                // reports 1001 with "[code]message"; for example, code 5 with message "x" gives
                // "[5]x". A reply without return_code reports a parse error.
                if (json.has("return_code")) {
                    int code = json.getInt("return_code");
                    if (code == 0) {
                        JSONObject jsonObject = json.getJSONObject("data");
                        SdkManager.getInstance().mLoginCachesModel.mLoginType = 2;
                        SdkManager.getInstance().sendAccountEvent("event_login_history_account", "0", jsonObject.toString());
                        showRealNamePage(jsonObject);
                    } else {
                        String message = json.getString("return_message");
                        loginCallBack(1001, "[" + code + "]" + message);
                        SdkManager.getInstance().sendAccountEvent("event_login_history_account", "1", message);
                    }
                } else {
                    loginCallBack(1001, "parse json error");
                    SdkManager.getInstance().sendAccountEvent("event_login_history_account", "1", "parse json error");
                }
            }

            @Override
            public void failed(int code, String message) {
                // Network failures are also reported as 1001, with the raw message.
                loginCallBack(1001, message);
                SdkManager.getInstance().sendAccountEvent("event_login_history_account", "1", message);
            }
        });
    }
}

/*
 * Dispatches the account demo codes to VelriRel and TopSDKAPI calls and returns null in every
 * case. Login and real-name pass callbacks that print the reported code and data to
 * SDKDemoAPI.sShowView. Switch, bind and account center each write a one-element JSON "system"
 * value into the plugin params for com.velrirel.japan.VelriRelUser and then call openCenter.
 * Account center first fills the VelriRelData singleton with fixed test identity values. Exit
 * shows a confirmation dialog on the current activity. Upload and addiction make no SDK call.
 */
package com.fenletix.sdk33.api;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.fenletix.sdk33.AppUtils;
import com.fenletix.sdk33.api.i.SDKDemoAPI;
import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.velrirel.VelriRel;
import com.velrirel.VelriRelData;
import com.velrirel.callback.VelriRelBindIDCardCallback;
import com.velrirel.callback.VelriRelLoginCallback;
import com.velrirel.gameapi.TopSDKAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * UserDemoAPI.java
 * 账户相关测试
 */
public class UserDemoAPI {
    /**
     * Each code is a single bit. Matching is exact, so a combined value falls to default and
     * returns null. USER_LOGIN logs an empty extra string and USER_LOGIN_EXTRADATA logs param.
     */
    public static String execute(int function, String param) {
        String ret = null;
        switch (function) {
            // 登录
            case SDKDemoApiType.USER_LOGIN:
                // login receives the extra string only for logging, so both login codes start the
                // same SDK login.
                ret = login("");
                break;
            case SDKDemoApiType.USER_LOGIN_EXTRADATA:
                ret = login(param);
                break;
            // 登出
            case SDKDemoApiType.USER_LOGIN_LOGOUT:
                ret = logout();
                break;
            // 角色信息上传
            case SDKDemoApiType.USER_LOGIN_UPLOAD:
                ret = uploadRoleInfo();
                break;
            // 实名
            case SDKDemoApiType.USER_LOGIN_REALNAME:
                ret = realName();
                break;
            // 防沉迷
            case SDKDemoApiType.USER_LOGIN_ADDICTION:
                ret = addiction();
                break;
            // 游戏退出
            case SDKDemoApiType.USER_LOGIN_EXIT:
                ret = exit();
                break;
            // 切换账号
            case SDKDemoApiType.USER_LOGIN_SWITCH:
                ret = switchAccount();
                break;
            // 绑定账号
            case SDKDemoApiType.USER_LOGIN_OPEN_CENTER:
                ret = bindAccount();
                break;
            // 游戏中心
            case SDKDemoApiType.USER_LOGIN_OPEN_CENTER_EXTRADATA:
                ret = openCenter();
                break;

            default:
                break;
        }
        return ret;
    }

    private static String login(String param) {
        // param appears only in this log line; the SDK login call does not receive it.
        Log.d("FENLETIX_DEMO:", "login extra data: " + param);
        VelriRel.getInstance().login(new VelriRelLoginCallback() {
            @Override
            public void onLoginResult(int code, String data) {
                // The text is always labelled Success. The code is shown as reported, whatever its
                // value.
                String result = "Success\nCode: " + code + "\nMethod: " + "onLoginResult" + "\nResult: " + data;
                SDKDemoAPI.sShowView.showResult(result, SDKDemoAPI.sLastFunction);
            }
        });
        return null;
    }

    /*--------------- UC start ---------------*/
    private static String switchAccount()  {
        Log.d("FENLETIX_DEMO:", "switch account");

        // A fresh map holding the single key "param" is built on each call.
        Map<String, String> params = new HashMap<String, String>();
        params.put("param", "[{\"system\":\"switch\"}]");
        // The three center flows differ only in the system value written here ("switch", "bind" or
        // "accountCenter"), and each writes it immediately before openCenter.
        TopSDKAPI.getInstance().setPluginParams("com.velrirel.japan.VelriRelUser", params);

        TopSDKAPI.getInstance().openCenter();
        return null;
    }

    private static String bindAccount()  {
        Log.d("FENLETIX_DEMO:", "bind account");
        Map<String, String> params = new HashMap<String, String>();
        params.put("param", "[{\"system\":\"bind\"}]");
        TopSDKAPI.getInstance().setPluginParams("com.velrirel.japan.VelriRelUser", params);

        TopSDKAPI.getInstance().openCenter();
        return null;
    }

    private static String openCenter() {
        Log.d("FENLETIX_DEMO:", "open account center");
        // Every identity field below is a literal, except the create time and the platform ID.
        VelriRelData.getInstance().setGameUserName("test_game_username");
        VelriRelData.getInstance().setGameUserID("2023071201");
        VelriRelData.getInstance().setGameUserLevel("10");
        // Concatenating with "" turns the current epoch milliseconds into a string, so the value
        // changes on every call.
        VelriRelData.getInstance().setGameUserCreateTime(System.currentTimeMillis() + "");
        VelriRelData.getInstance().setServerName("test_game_server_name");
        VelriRelData.getInstance().setServerId("2");

        // The save user ID and the SDK user ID are set to the same literal.
        VelriRelData.getInstance().setSaveUserId("2023071202");
        VelriRelData.getInstance().setSdkUserID("2023071202");
        VelriRelData.getInstance().setSdkUserName("test_sdk_username");
        // Only the platform ID comes from VelriRel. The other identity fields are literals.
        VelriRelData.getInstance().setTopPlatformID(VelriRel.getInstance().getPlatformID());
        // The top user ID is passed as an int, unlike the string setters above.
        VelriRelData.getInstance().setTopUserID(202307);
        VelriRelData.getInstance().setTopUserName("test_sdk_username");

        Map<String, String> params = new HashMap<String, String>();
        params.put("param", "[{\"system\":\"accountCenter\"}]");
        TopSDKAPI.getInstance().setPluginParams("com.velrirel.japan.VelriRelUser", params);

        TopSDKAPI.getInstance().openCenter();
        return null;
    }

    /*--------------- UC end ---------------*/


    private static String logout()  {
        Log.d("FENLETIX_DEMO:", "logout account");
        // No callback is passed here, so the logout result never reaches the result view.
        TopSDKAPI.getInstance().logout();
        return null;
    }


    private static String realName() {
        Log.d("FENLETIX_DEMO:", "real name ");
        // Called with true as the first argument, and the result is shown only when
        // onBindIDCardResult fires.
        TopSDKAPI.getInstance().bindIDCard(true, new VelriRelBindIDCardCallback() {
            @Override
            public void onBindIDCardResult(int code, String data) {
                String result = "Success\nCode: " + code + "\nMethod: " + "onBindIDCardResult" + "\nResult: " + data;
                SDKDemoAPI.sShowView.showResult(result, SDKDemoAPI.sLastFunction);
            }
        });
        return null;
    }

    /**
     * Only logs and returns null.
     */
    private static String addiction()  {
        Log.d("FENLETIX_DEMO:", "real addiction");
        return null;
    }

    private static String exit()  {

        // Built on the current activity. setCancelable(true) lets back or an outside tap close the
        // dialog without exiting.
        AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getCurActivity());
        builder.setTitle("退出确认");
        builder.setMessage("主公，现在还早，要不要再玩一会？");
        builder.setCancelable(true);

        // The empty listener means this button only closes the dialog, and the game keeps running.
        builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finish() is called first, then System.exit(0) ends the whole process, so nothing
                // after it runs.
                AppUtils.getCurActivity().finish();
                System.exit(0);
                return;
            }
        });

        // show() does not wait for a choice, so exit() returns null before any button is pressed.
        builder.show(); // 显示对话框

        return null;
    }

    /**
     * Makes no call and returns null.
     */
    private static String uploadRoleInfo() {

        return null;
    }

}

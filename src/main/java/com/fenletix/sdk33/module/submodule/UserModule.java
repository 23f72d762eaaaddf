/*
 * Builds the 登录模块 (login) block of ten TYPE_USER entries: init wraps the layout in a
 * FuncBlockView, fills one list and adds it under 登录相关. The call text ranges from one-word labels
 * to a full VelriRel login call and multi-line TopSDKAPI snippets, all passed the same way as
 * plain strings.
 */
package com.fenletix.sdk33.module.submodule;

import android.widget.LinearLayout;

import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.fenletix.sdk33.appearance.FuncBlockView;
import com.fenletix.sdk33.module.BaseModule;
import com.fenletix.sdk33.module.SDKDemoFunction;

import java.util.ArrayList;

/**
 * Login-related entries.
 */
public class UserModule extends BaseModule {

    /**
     * Sets the inherited name; the block heading passed in init is a different literal, 登录相关.
     */
    public UserModule() {
        this.name = "登录模块";
    }

    @Override
    public void init(LinearLayout layout) {
        FuncBlockView funcBlockView = new FuncBlockView(layout, this);

        ArrayList<SDKDemoFunction> functionList = new ArrayList<>();
        // Both login entries carry the same call text, login(loginCallback); only the id and the
        // description tell the plain login apart from the one with extra parameters.
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_USER, SDKDemoApiType.USER_LOGIN, "VelriRel.getInstance().login(loginCallback)","登录","普通登录" ));
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_USER, SDKDemoApiType.USER_LOGIN_EXTRADATA, "VelriRel.getInstance().login(loginCallback)","登录带参","带参数的登录接口，可以完成特殊需求的登录" ));

        // The call text is a multi-line snippet. After unescaping, the param value reads
        // [{"system":"switch"}]. The next two entries differ only in that value: "bind" and
        // "accountCenter".
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_USER, SDKDemoApiType.USER_LOGIN_SWITCH,
                "Map<String, String> params = new HashMap<String, String>();\n" +
                "params.put(\"param\",\"[{\\\"system\\\":\\\"switch\\\"}]\");\n" +
                "TopSDKAPI.getInstance().setPluginParams(\"com.velrirel.japan.VelriRelUser\", params);\n" +
                "TopSDKAPI.getInstance().openCenter();",
                "切换账号（海外SDK）","切换账号（海外SDK）" ));

        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_USER, SDKDemoApiType.USER_LOGIN_OPEN_CENTER,
                "Map<String, String> params = new HashMap<String, String>();\n" +
                "params.put(\"param\",\"[{\\\"system\\\":\\\"bind\\\"}]\");\n" +
                "TopSDKAPI.getInstance().setPluginParams(\"com.velrirel.japan.VelriRelUser\", params);\n" +
                "TopSDKAPI.getInstance().openCenter();",
                "绑定账号（海外SDK）","绑定账号（海外SDK）" ));

        // Unlike the two entries before it, this one has a description that differs from its title
        // and calls it a user-centre interface with parameters.
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_USER, SDKDemoApiType.USER_LOGIN_OPEN_CENTER_EXTRADATA,
                "Map<String, String> params = new HashMap<String, String>();\n" +
                "params.put(\"param\",\"[{\\\"system\\\":\\\"accountCenter\\\"}]\");\n" +
                "TopSDKAPI.getInstance().setPluginParams(\"com.velrirel.japan.VelriRelUser\", params);\n" +
                "TopSDKAPI.getInstance().openCenter();"
                ,"打开用户中心（海外SDK）","带参数的用户中心接口（海外SDK）" ));

        // The description says the role upload should send every parameter that is available.
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_USER, SDKDemoApiType.USER_LOGIN_UPLOAD, "upload","上传角色信息","接口上传角色信息，参数有传尽传" ));
        // Per its description, the real-name entry has the game call the interface and get the
        // real-name information back; the anti-addiction entry follows.
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_USER, SDKDemoApiType.USER_LOGIN_REALNAME, "realName","实名认证","调用实名认证接口，游戏调用接口返回实名信息" ));
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_USER, SDKDemoApiType.USER_LOGIN_ADDICTION, "addiction","反沉迷","用户反沉迷接口" ));

        // Per the description, logout returns the game to its login screen; exit is the last entry
        // in the list.
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_USER, SDKDemoApiType.USER_LOGIN_LOGOUT, "logout","注销","注销功能，游戏操作返回游戏登录界面" ));
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_USER, SDKDemoApiType.USER_LOGIN_EXIT, "exit","退出游戏", "退出游戏" ));

        funcBlockView.addView("登录相关", functionList);
    }
}

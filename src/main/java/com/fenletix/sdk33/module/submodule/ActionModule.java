/*
 * Builds the user-action reporting block: init fills a list with nine TYPE_ACTIONS entries, one
 * per action id from register to custom event, then passes the list to a FuncBlockView created on
 * the parent layout.
 */
package com.fenletix.sdk33.module.submodule;

import android.widget.LinearLayout;

import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.fenletix.sdk33.appearance.FuncBlockView;
import com.fenletix.sdk33.module.BaseModule;
import com.fenletix.sdk33.module.SDKDemoFunction;

import java.util.ArrayList;

public class ActionModule extends BaseModule {
  public ActionModule() {
    name = "用户行为检测模块";
  }

  @Override
  public void init(LinearLayout parentLayout) {
    FuncBlockView funcBlockView = new FuncBlockView(parentLayout,this);

    ArrayList<SDKDemoFunction> functions = new ArrayList<>();

    // Every entry here uses the five-argument form: category, action id, a method name, a short
    // label and a longer description, with no hint or sample input.
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ACTIONS,SDKDemoApiType.ACTION_REGISTER,
        "register","注册行为上传", "用户注册行为上传"));
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ACTIONS,SDKDemoApiType.ACTION_LOGIN,
        "login","登录行为上传", "用户登录行为上传"));
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ACTIONS,SDKDemoApiType.ACTION_CREATEROLE,
        "createRole","创建角色行为上传", "用户创建角色行为上传"));
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ACTIONS,SDKDemoApiType.ACTION_ENTERGAME,
        "enterGame","进入游戏行为上传", "用户进入游戏行为上传"));
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ACTIONS,SDKDemoApiType.ACTION_LEVELUP,
        "levelUp","升级行为上传", "用户升级行为上传"));
    // Purchase and buy are separate entries; their labels mark the first as real money and the
    // second as in-game currency.
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ACTIONS,SDKDemoApiType.ACTION_PURCHASE,
        "purchase","支付行为上传-真实货币", "用户支付行为上传"));
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ACTIONS,SDKDemoApiType.ACTION_BUY,
        "buy","购买行为上传-游戏货币", "用户购买行为上传"));
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ACTIONS,SDKDemoApiType.ACTION_TASK,
        "task","执行任务(闯关，活动)行为上传", "用户执行任务(闯关，活动)行为上传"));

    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ACTIONS,SDKDemoApiType.ACTION_EVENTCUSTOMER,
        "eventCustomer","自定义行为上传", "游戏自定义玩家行为上传"));

    // The heading repeats the module name set in the constructor.
    funcBlockView.addView("用户行为检测模块",functions);
  }

}

/*
 * Builds the statistics block from two sources: fixed TYPE_ANALYTICS entries written out in init,
 * then custom entries taken from the VNGEvent asset parsed as a JSON object. Entries that take
 * input get their parameters as one space-separated string, whose sample is the last argument. The
 * finished list goes to a FuncBlockView in a single addView call.
 */
package com.fenletix.sdk33.module.submodule;

import android.widget.LinearLayout;

import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.fenletix.sdk33.appearance.FuncBlockView;
import com.fenletix.sdk33.module.BaseModule;
import com.fenletix.sdk33.module.SDKDemoFunction;
import com.velrirel.utils.VelriRelUtil;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * Fixed event entries, followed by one entry per key read from the VNGEvent asset.
 */
public class AnalyticsModule extends BaseModule {

  public AnalyticsModule() {
    name = "统计模块";
  }

  @Override
  public void init(LinearLayout parentLayout) {
    FuncBlockView funcBlockView = new FuncBlockView(parentLayout, this);

    ArrayList<SDKDemoFunction> functions = new ArrayList<>();
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ANALYTICS,
        SDKDemoApiType.ANALYTICS_REQUEST,
        "requestEvent",
        "事件对照表",
        "加载事件对照表，通过统一事件名称根据不同的统计渠道分发事件"));
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ANALYTICS,
        SDKDemoApiType.ANALYTICS_DEVICE_ID,
        "getDeviceId",
        "获取魔方设备号",
        "获取魔方设备号"));

    // The JSON body in the sample has newlines but no spaces, so splitting the sample on spaces
    // gives exactly two parts: loadRes and the body.
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ANALYTICS, SDKDemoApiType.ANALYTICS_EVENT,
        "event",
        "自定义事件",
        "自定义事件",
        "事件名称 事件内容，参数用空格分割",
        "loadRes {\n" +
            "\"userId\":\"5125\",\n" +
            "\"userValue\":\"测试\"\n" +
            "}"
    ));
    // Login, logout and create take only the extra data, which the hint says may be empty; levelUp
    // puts the player level before it, as in "1 extraData".
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ANALYTICS, SDKDemoApiType.ANALYTICS_LOGIN,
        "login",
        "登录事件",
        "登录事件加载",
        "拓展参数(可设置为空)",
        "extraData"));
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ANALYTICS, SDKDemoApiType.ANALYTICS_LOGOUT,
        "logout",
        "注销事件",
        "注销事件加载",
        "拓展参数(可设置为空)",
        "extraData"));
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ANALYTICS, SDKDemoApiType.ANALYTICS_CREATE,
        "create",
        "创建事件",
        "创建事件加载",
        "拓展参数(可设置为空)",
        "extraData"));
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ANALYTICS, SDKDemoApiType.ANALYTICS_LEVEL,
        "levelUp",
        "升级事件",
        "升级事件加载",
        "玩家等级 拓展参数，参数用空格分割",
        "1 extraData"));
    // The sample maps in order to orderID 10001221122, productID com.fenletix.test1, money 100,
    // currency CNY, then the extra data.
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ANALYTICS, SDKDemoApiType.ANALYTICS_PAY_START,
        "payStart",
        "支付开始事件",
        "支付开始事件加载",
        "orderID productID money currency 拓展参数，参数用空格分割",
        "10001221122 com.fenletix.test1 100 CNY extraData"));
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ANALYTICS, SDKDemoApiType.ANALYTICS_PAY_FAILED,
        "payFailed",
        "支付失败事件",
        "支付失败事件加载",
        "orderID productID money currency 拓展参数，参数用空格分割",
        "10001221122 com.fenletix.test1 100 CNY extraData"));
    // The three payment entries share one hint and one sample, so the same order can be fed
    // through start, failure and completion in turn.
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ANALYTICS, SDKDemoApiType.ANALYTICS_PAY_SUCCESS,
        "payComplete",
        "支付完成事件",
        "支付完成事件加载",
        "orderID productID money currency 拓展参数，参数用空格分割",
        "10001221122 com.fenletix.test1 100 CNY extraData"));

    // One custom event entry per key of the VNGEvent asset
    String key;
    // The asset is read through the layout's context; the parse below needs a JSON object at its
    // top level, and only its top-level keys become entries.
    String res = VelriRelUtil.getAssetFileString(parentLayout.getContext(), "VNGEvent");
    Set<String> keys = JSON.parseObject(res).keySet();
    // Keys come out in the iteration order of the parsed object's key set, which sets the order of
    // the custom entries.
    Iterator<String> iterator = keys.iterator();
    while (iterator.hasNext()) {
      key = iterator.next();
      // Every custom entry passes the key both as its title and as its last
      // argument.
      functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ANALYTICS,
          SDKDemoApiType.ANALYTICS_CUSTOMER
          ,"eventCustom"
          ,"" + key
          ,"自定义事件："+key
          ,"自定义事件事件",key));
    }

    // Called only after the loop, so the asset entries follow the fixed ones in the block.
    funcBlockView.addView("统计模块", functions);
  }
}

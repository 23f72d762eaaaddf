/*
 * Builds the 其他功能 (other features) block of the demo screen. init wraps the supplied layout in a
 * FuncBlockView bound to this module. It fills one list with twelve SDKDemoFunction entries, all
 * typed TYPE_OTHERS, and passes the list to addView under a heading. The constructor does nothing
 * but set the inherited name, so the entries exist only once init has run.
 */
package com.fenletix.sdk33.module.submodule;

import android.widget.LinearLayout;

import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.fenletix.sdk33.appearance.FuncBlockView;
import com.fenletix.sdk33.module.BaseModule;
import com.fenletix.sdk33.module.SDKDemoFunction;

import java.util.ArrayList;

/**
 * Groups the read-only FENLETIX queries and the crash test under one heading.
 */
public class OthersModule extends BaseModule {
    /**
     * Sets the inherited name field; init passes the same text to addView as a separate literal
     * heading, so a rename needs both places edited.
     */
    public OthersModule() {
        this.name = "其他功能";
    }

    @Override
    public void init(LinearLayout layout) {
        FuncBlockView funcBlockView = new FuncBlockView(layout, this);

        // List order is the order handed to addView. Every entry here uses the five-argument form:
        // type, SDKDemoApiType id, call text, then a title and a description that are identical in
        // each entry of this file.
        ArrayList<SDKDemoFunction> functionList = new ArrayList<>();
        // The third argument is the call text shown for the entry, written as the FENLETIX getter it
        // stands for.
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_OTHERS, SDKDemoApiType.OTHERS_GET_APPID, "FENLETIX.getInstance().getAppID();","获取AppId" ,"获取AppId"));
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_OTHERS, SDKDemoApiType.OTHERS_GET_APPKEY, "FENLETIX.getInstance().getAppKey();","获取AppKey" ,"获取AppKey"));
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_OTHERS, SDKDemoApiType.OTHERS_GET_OAID, "FENLETIX.getInstance().getOaid();","获取oaid" ,"获取oaid"));
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_OTHERS, SDKDemoApiType.OTHERS_GET_CURR_CHANNEL, "FENLETIX.getInstance().getCurrChannel();","获取当前渠道" ,"获取当前渠道"));
        // This entry is titled as the sub-package channel (分包渠道), kept apart from the current
        // channel returned by getCurrChannel just above.
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_OTHERS, SDKDemoApiType.OTHERS_GET_AD_CHANNEL, "FENLETIX.getInstance().getAdChannel();","获取当前分包渠道" ,"获取当前分包渠道"));
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_OTHERS, SDKDemoApiType.OTHERS_GET_HUMESDK, "FENLETIX.getInstance().getHumeChannel();","获取头条渠道ID" ,"获取头条渠道ID"));
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_OTHERS, SDKDemoApiType.OTHERS_GET_HUMESDK_VERSION, "FENLETIX.getInstance().getHumeVersion();","获取头条渠道Version" ,"获取头条渠道Version"));
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_OTHERS, SDKDemoApiType.OTHERS_GET_PLATFROM_ID, "FENLETIX.getInstance().getPlatformID();","获取当前运营平台Id" ,"获取当前运营平台Id"));
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_OTHERS, SDKDemoApiType.OTHERS_GET_DEVICEID, "FENLETIX.getInstance().getDeviceId();","获取当前设备号" ,"获取当前设备号"));
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_OTHERS, SDKDemoApiType.OTHERS_GET_ADCODE, "FENLETIX.getInstance().getAdCode();","获取平台码" ,"获取平台码"));
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_OTHERS, SDKDemoApiType.OTHERS_GET_GSSERVER, "FENLETIX.getInstance().getGSServerURL();","获取GSServer跟地址" ,"获取GSServer跟地址"));
        // Unlike the entries above, the third argument here is the bare keyword "crash", not a
        // FENLETIX call.
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_OTHERS, SDKDemoApiType.OTHERS_CRASH, "crash","崩溃测试" ,"崩溃测试"));

        // This is the only addView call, so all twelve entries share one heading.
        funcBlockView.addView("其他功能", functionList);
    }
}

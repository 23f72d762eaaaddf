/*
 * Builds the privacy-agreement block: init adds four TYPE_AGREEMENT entries, which confirm, view,
 * reset and query the agreement state, and passes them to a FuncBlockView under one heading.
 */
package com.fenletix.sdk33.module.submodule;

import android.widget.LinearLayout;

import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.fenletix.sdk33.appearance.FuncBlockView;
import com.fenletix.sdk33.module.BaseModule;
import com.fenletix.sdk33.module.SDKDemoFunction;

import java.util.ArrayList;

public class AgreementModule extends BaseModule {
  public AgreementModule() {
    name = "隐私协议";
  }

  @Override
  public void init(LinearLayout parentLayout) {
    FuncBlockView funcBlockView = new FuncBlockView(parentLayout,this);

    ArrayList<SDKDemoFunction> functions = new ArrayList<>();

    // By its description, openAgreement shows no screen once the agreement is confirmed and only calls
    // back success.
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_AGREEMENT,SDKDemoApiType.AGREEMENT_OPEN,
        "openAgreement","确认隐私协议", "加载隐私协议界面，已经确认隐私协议不会弹出界面，只会有成功回调"));
    // Unlike openAgreement, this entry's description says the screen is view-only and cannot
    // confirm the agreement.
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_AGREEMENT,SDKDemoApiType.AGREEMENT_SHOW,
        "showAgreement","查看隐私协议", "加载隐私协议界面，不可确认隐私协议，此界面只会提供查看界面"));

    // Resetting moves the state from confirmed back to unconfirmed, so by the descriptions a later
    // openAgreement would show its screen again instead of only calling back success.
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_AGREEMENT,SDKDemoApiType.AGREEMENT_DEFAULT,
        "setAgreementToDefault","将隐私协议状态初始化", "将隐私协议状态初始化,由已确认状态转为未确认状态"));
    functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_AGREEMENT,SDKDemoApiType.AGREEMENT_GET,
        "getAgreementState","获取隐私协议状态", "获取隐私协议状态"));

    funcBlockView.addView("隐私协议模块",functions);
  }
}

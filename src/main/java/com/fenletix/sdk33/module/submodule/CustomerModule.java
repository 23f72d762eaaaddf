package com.fenletix.sdk33.module.submodule;

import android.widget.LinearLayout;

import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.fenletix.sdk33.appearance.FuncBlockView;
import com.fenletix.sdk33.module.BaseModule;
import com.fenletix.sdk33.module.SDKDemoFunction;

import java.util.ArrayList;

public class CustomerModule extends BaseModule {

  public CustomerModule() {
    name = "客服模块";
  }

  @Override
  public void init(LinearLayout parentLayout) {
      FuncBlockView funcBlockView = new FuncBlockView(parentLayout,this);

      ArrayList<SDKDemoFunction> functions = new ArrayList<>();
      // Both entries call openService. The first takes no input; the second takes the source page,
      // title and custom info as three space-separated words, and its sample gives one word for
      // each.
      functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_CUSTOMER, SDKDemoApiType.CUSTOMER
              ,"openService","打开客服","打开客服(不带参数)"));
      functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_CUSTOMER, SDKDemoApiType.CUSTOMER_EXTRADATA,
              "openService","打开客服(带参数)",
              "打开客服(带参数)",
              "客服接口携带参数（来源页面 客服标题 自定义信息），参数为空格分割",
              "登录界面 GSSDK客服 GSSDK欢迎你"));

      funcBlockView.addView("客服模块",functions);
  }
}

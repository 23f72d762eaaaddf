/*
 * Builds the member-center block: init first registers a static account map holding the token with
 * VelriRel, then collects three TYPE_ACCOUNT_CENTER entries into a list and hands the list to a
 * FuncBlockView built on the parent layout.
 */
package com.fenletix.sdk33.module.submodule;

import android.widget.LinearLayout;

import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.fenletix.sdk33.appearance.FuncBlockView;
import com.fenletix.sdk33.module.BaseModule;
import com.fenletix.sdk33.module.SDKDemoFunction;
import com.velrirel.VelriRel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AccountModule extends BaseModule {

    public AccountModule() {
        name = "新会员中心";
    }

    static String token = "YOUR_ACCOUNT_TOKEN";;
    /**
     * Static, so every AccountModule shares this one map; put on the key "token" replaces any
     * earlier value, so repeated init calls keep a single entry and pass the same map object to
     * setAccount each time.
     */
    static Map<String,String> account = new HashMap<String,String>();

    @Override
    public void init(LinearLayout parentLayout) {
        FuncBlockView funcBlockView = new FuncBlockView(parentLayout,this);

        ArrayList<SDKDemoFunction> functions = new ArrayList<>();

        // The account goes to VelriRel at the start of init, before any entry below is built.
        account.put("token",token);
        VelriRel.getInstance().setAccount(account);
        // The third argument is code text held by the entry and is not run in this file; the user
        // data set in it lives only inside the string.
        functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ACCOUNT_CENTER, SDKDemoApiType.ACCOUNT_OPEN_CENTER,
                "VelriRelData.getInstance().setGameUserID(\"1111\");\n" +
                        "VelriRelData.getInstance().setGameUserLevel(\"1\");\n" +
                        "VelriRelData.getInstance().setGameUserName(\"uuTest\");\n" +
                        "TopSdkData.getInstance().setServerId(\"20003\");\n" +
                        "VelriRelData.getInstance().setServerName(\"cecececece\");\n" +
                        "VelriRel.getInstance().openAccountCenter();",
                "打开会员中心", "打开会员中心"));

        functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ACCOUNT_CENTER, SDKDemoApiType.ACCOUNT_GET_VOUCHER,
                "VelriRel.getInstance().getVoucherCount() ;",
                "获取会员拥有代金券数量", "获取会员拥有代金券数量"));


        // The sample builds VelriRelPayParams field by field and ends with payWithVoucher; the
        // price 600 and coin count 6 appear only inside this string.
        functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ACCOUNT_CENTER, SDKDemoApiType.ACCOUNT_PAY_VOUCHER,
                "VelriRelPayParams params = new VelriRelPayParams();\n" +
                        "params.setProductId(\"com.sdkdemo.test1\");\n" +
                        "params.setProductName(\"1元礼包\");\n" +
                        "params.setProductDesc(\"测试文案 - 代金券\");\n" +
                        "params.setPrice(600);\n" +
                        "params.setServerId(\"1\");\n" +
                        "params.setRoleId(\"1\");\n" +
                        "params.setRoleLevel(\"1\");\n" +
                        "params.setExtension(\"xxx\");\n" +
                        "params.setBuyNum(1);\n" +
                        "params.setCoinName(\"代金券\");\n" +
                        "params.setCoinNum(6);\n" +
                        "params.setServerName(\"topsdk_demo\");\n"+
                        "VelriRel.getInstance().payWithVoucher(params);",
                "使用代金券支付商品", "使用代金券支付商品"));

        // Runs after all three entries are added, so the block gets them in the order they were
        // added.
        funcBlockView.addView("会员中心",functions);

    }
}

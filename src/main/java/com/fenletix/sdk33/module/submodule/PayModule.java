/*
 * Builds the payment screen as two blocks. init creates one FuncBlockView over the layout, then
 * fills and adds a 支付模块 (payment) list and a separate 特殊支付模块 (special payment) list. All eight
 * entries are typed TYPE_PAY.
 */
package com.fenletix.sdk33.module.submodule;

import android.widget.LinearLayout;

import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.fenletix.sdk33.appearance.FuncBlockView;
import com.fenletix.sdk33.module.BaseModule;
import com.fenletix.sdk33.module.SDKDemoFunction;

import java.util.ArrayList;

public class PayModule extends BaseModule {
    public PayModule() {
        this.name = "支付模块";
    }

    @Override
    public void init(LinearLayout layout) {
        FuncBlockView funcBlockView = new FuncBlockView(layout, this);

        ArrayList<SDKDemoFunction> functionList = new ArrayList<>();
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_PAY, SDKDemoApiType.PAY, "pay","支付接口" ,"支付接口"));
        // The seven-argument form adds an input label and a starting value: 支付接口 stays the
        // description, 设置商品ID (set product ID) labels the input, and the field is prefilled with a
        // product ID.
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_PAY, SDKDemoApiType.PAY_PRODUCTID, "pay","支付接口 + 设置商品ID","支付接口", "设置商品ID", "com.fenletix.demo01" ));
        // Product ID and price share one field, separated by a space: com.fenletix.demo01 then
        // 100.
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_PAY, SDKDemoApiType.PAY_PRODUCTD_PRICE, "pay","支付接口 + 设置商品ID 价格","支付接口", "设置商品ID", "com.fenletix.demo01 100" ));
        // The label gives the price unit as 分 (fen), so the prefilled 1 means one fen.
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_PAY, SDKDemoApiType.PAY_PRICE, "pay","支付接口 + 商品价格","支付接口", "设置商品价格（单位：分）", "1" ));
        funcBlockView.addView("支付模块",functionList);

        ArrayList<SDKDemoFunction> functionList1 = new ArrayList<>();
        // Several IDs are typed separated by spaces, and the description says the query must
        // exclude empty and duplicate entries.
        functionList1.add(new SDKDemoFunction(SDKDemoApiType.TYPE_PAY, SDKDemoApiType.PAY_QUERY_SKUS, "querySkuDetails","查询商品信息","查询商品信息,可以单独查询，也可以查询商品类别，需要在查询时排除空数据和重复数据","查询商品详情 多个商品通过空格分隔（针对有类似功能的渠道 eg：华为、谷歌）","com.fenletix.demo01 "));
        functionList1.add(new SDKDemoFunction(SDKDemoApiType.TYPE_PAY, SDKDemoApiType.PAY_RESERVER_SKUS, "setReserverSkuID","设置预注册奖励的商品ID","设置预注册奖励的商品ID,调用需要在初始化之后","设置预注册商品ID 多个商品通过空格分隔","com.fenletix.demo01 "));
        // Per their descriptions, the three reservation entries must be called after
        // initialisation; this one takes no input, unlike its neighbours.
        functionList1.add(new SDKDemoFunction(SDKDemoApiType.TYPE_PAY, SDKDemoApiType.PAY_ONLOAD_RESERVER_SKUS, "OnLoadReservePurchase","查询预注册奖励的商品订单","查询预注册奖励的商品订单,调用需要在初始化之后"));
        functionList1.add(new SDKDemoFunction(SDKDemoApiType.TYPE_PAY, SDKDemoApiType.PAY_ONPOST_RESERVER_SKUS, "OnPostReserverPurchase","确认预注册奖励订单","确认预注册奖励订单,调用需要在初始化之后","确认预注册商品,通知游戏发货 多个商品通过空格分隔","com.fenletix.demo01 "));
        funcBlockView.addView("特殊支付模块",functionList1);
    }
}

/*
 * Builds GS SDK payment orders from demo input and starts them with GSPay, or forwards lists of
 * SKU ids to GSSpecialPay for detail queries and reserve-purchase steps. Every case returns null;
 * outcomes reach the screen through the GSResultListener registered at the top of each call.
 * Product id and price fall back to fixed defaults when the input omits them.
 */
package com.fenletix.sdk33.api;

import android.text.TextUtils;
import android.util.Log;

import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.params.PayParams;
import com.gs.sdk.plugin.GSPay;
import com.gs.sdk.plugin.GSSpecialPay;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * PayDemoAPI.java
 * 支付相关测试：结果由 GSResultListener 展示
 */
public class PayDemoAPI {
    private static final String DEFAULT_PRODUCT_ID = "com.fenletix.demo01";
    /**
     * Passed to setPrice unchanged whenever the input supplies no price.
     */
    private static final int DEFAULT_PRICE = 100;

    public static String execute(int function, String param) {
        FENLETIX.getInstance().addGSListener(new GSResultListener());
        String ret = null;
        switch (function) {
            case SDKDemoApiType.PAY:
                ret = pay(DEFAULT_PRODUCT_ID, DEFAULT_PRICE);
                break;
            // 商品ID
            case SDKDemoApiType.PAY_PRODUCTID:
                // The whole trimmed param is taken as the product id, including any inner spaces.
                ret = pay(param.trim(), DEFAULT_PRICE);
                break;
            // 商品ID 价格
            case SDKDemoApiType.PAY_PRODUCTD_PRICE: {
                String[] values = param.trim().split("\\s+");
                // "sku1 250" calls pay("sku1", 250), while "sku1" alone uses price 100. A
                // non-numeric price throws NumberFormatException before any order starts.
                ret = pay(values[0], values.length > 1 ? Integer.parseInt(values[1]) : DEFAULT_PRICE);
                break;
            }
            // 价格（分）
            case SDKDemoApiType.PAY_PRICE:
                // For example, "199" orders the default product at 199.
                ret = pay(DEFAULT_PRODUCT_ID, Integer.parseInt(param.trim()));
                break;
            case SDKDemoApiType.PAY_QUERY_SKUS:
                GSSpecialPay.getInstance().querySkuDetails(skus(param));
                break;
            case SDKDemoApiType.PAY_RESERVER_SKUS:
                GSSpecialPay.getInstance().setReserverSkuID(skus(param));
                break;
            case SDKDemoApiType.PAY_ONLOAD_RESERVER_SKUS:
                GSSpecialPay.getInstance().onLoadReservePurchase();
                break;
            case SDKDemoApiType.PAY_ONPOST_RESERVER_SKUS:
                GSSpecialPay.getInstance().onPostReserverPurchase(skus(param));
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Space-separated ids, without empty entries and duplicates.
     */
    private static List<String> skus(String param) {
        // The LinkedHashSet keeps first-seen order and drops repeats. " a b a " splits into "", a,
        // b and a, and the result is [a, b]; the empty element from the leading space is dropped
        // by the isEmpty check.
        LinkedHashSet<String> skus = new LinkedHashSet<>();
        for (String sku : param.split("\\s+")) {
            if (!TextUtils.isEmpty(sku)) {
                skus.add(sku);
            }
        }
        return new ArrayList<>(skus);
    }

    private static String pay(String productId, int price) {
        Log.d("FENLETIX_DEMO:", "pay " + productId + " " + price);
        PayParams params = new PayParams();
        params.setProductId(productId);
        params.setProductName("测试商品");
        params.setProductDesc("测试商品 " + productId);
        params.setPrice(price);
        // The currency is always CNY, whatever the input.
        params.setCurrencyCode("CNY");
        params.setExtension("demo");
        GSPay.getInstance().pay(params);
        // Always returns null because the pay result arrives later through the registered
        // listener.
        return null;
    }
}

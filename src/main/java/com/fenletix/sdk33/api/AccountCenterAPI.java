/*
 * Maps a demo function number to one VelriRel member-centre call and returns text for the result
 * screen. It returns null when the action is UI only or the number is unknown. Opening the centre
 * first fills VelriRelData with fixed player and server values. Voucher count and voucher payment
 * return their results synchronously.
 */
package com.fenletix.sdk33.api;

import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.velrirel.VelriRel;
import com.velrirel.VelriRelData;
import com.velrirel.params.VelriRelPayParams;

/**
 * AccountCenterAPI.java
 * 会员中心相关测试
 */
public class AccountCenterAPI {

    public static String execute(int function, String param) {
        switch (function) {
            case SDKDemoApiType.ACCOUNT_OPEN_CENTER:
                // These player and server fields are set before openAccountCenter so that the
                // centre opens with a player already known; the values are fixed test data.
                VelriRelData.getInstance().setGameUserID("1111");
                VelriRelData.getInstance().setGameUserLevel("1");
                VelriRelData.getInstance().setGameUserName("uuTest");
                VelriRelData.getInstance().setServerId("20003");
                VelriRelData.getInstance().setServerName("cecececece");
                VelriRel.getInstance().openAccountCenter();
                // Opening the centre is UI only, so no result text is produced here.
                return null;
            case SDKDemoApiType.ACCOUNT_GET_VOUCHER:
                return "Success\nMethod: getVoucherCount\nResult: " + VelriRel.getInstance().getVoucherCount();
            case SDKDemoApiType.ACCOUNT_PAY_VOUCHER: {
                // A fresh params object holding a fixed single-item voucher order; none of the
                // fields come from the param input.
                VelriRelPayParams params = new VelriRelPayParams();
                params.setProductId("com.sdkdemo.test1");
                params.setProductName("1元礼包");
                params.setProductDesc("测试文案 - 代金券");
                params.setPrice(600);
                params.setServerId("1");
                params.setRoleId("1");
                params.setRoleLevel("1");
                params.setExtension("xxx");
                params.setBuyNum(1);
                params.setCoinName("代金券");
                params.setCoinNum(6);
                params.setServerName("topsdk_demo");
                // payWithVoucher returns synchronously: true is shown as paid and false as unpaid.
                boolean paid = VelriRel.getInstance().payWithVoucher(params);
                return "Success\nMethod: payWithVoucher\nResult: " + (paid ? "已支付" : "未支付");
            }
            default:
                return null;
        }
    }
}

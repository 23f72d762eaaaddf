/*
 * Simulates a privacy-agreement flow whose only state is a boolean stored under "agreement_state"
 * in SPUtils' default preferences. Opening shows a dialog until the agreement is confirmed, reset
 * writes false, and get reads the flag, which is false if it was never written. The static-dialog
 * case does not touch the flag. Results arrive either as returned text or, after confirmation,
 * through SDKDemoAPI.sShowView.
 */
package com.fenletix.sdk33.api;

import android.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.fenletix.sdk33.AppUtils;
import com.fenletix.sdk33.api.i.SDKDemoAPI;
import com.fenletix.sdk33.api.i.SDKDemoApiType;

/**
 * AgreementDemoAPI.java
 * 隐私协议相关测试：确认状态保存在本地
 */
public class AgreementDemoAPI {
    private static final String AGREEMENT_STATE = "agreement_state";

    public static String execute(int function, String param) {
        String ret = null;
        switch (function) {
            case SDKDemoApiType.AGREEMENT_OPEN:
                ret = openAgreement();
                break;
            case SDKDemoApiType.AGREEMENT_SHOW:
                // A plain dialog that closes without a listener; it leaves the flag unchanged and
                // returns null.
                new AlertDialog.Builder(AppUtils.getCurActivity()).setTitle("隐私协议").setMessage("这是隐私协议")
                        .setPositiveButton("关闭", null).show();
                break;
            case SDKDemoApiType.AGREEMENT_DEFAULT:
                // Writing false makes the next open show the dialog again, the same as on a fresh
                // install.
                SPUtils.getInstance().put(AGREEMENT_STATE, false);
                ret = "Success\nMethod: setAgreementToDefault\nResult: 未确认";
                break;
            case SDKDemoApiType.AGREEMENT_GET:
                ret = "Success\nMethod: getAgreementState\nResult: " + (agreed() ? "已确认" : "未确认");
                break;
            default:
                break;
        }
        return ret;
    }

    private static boolean agreed() {
        // A missing key reads as false, so a fresh install counts as not confirmed.
        return SPUtils.getInstance().getBoolean(AGREEMENT_STATE, false);
    }

    /**
     * Once confirmed, no dialog: success at once.
     */
    private static String openAgreement() {
        if (agreed()) {
            return "Success\nMethod: openAgreement\nResult: 已确认";
        }
        // The lambda saves true before pushing the success text, so a get made after that result
        // already reads confirmed. Meanwhile this method returns null.
        AppUtils.showPrivacyDialog(AppUtils.getCurActivity(), () -> {
            SPUtils.getInstance().put(AGREEMENT_STATE, true);
            SDKDemoAPI.sShowView.showResult("Success\nMethod: openAgreement\nResult: 已确认", SDKDemoAPI.sLastFunction);
        });
        return null;
    }
}

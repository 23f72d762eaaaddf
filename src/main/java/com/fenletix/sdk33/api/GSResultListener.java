/*
 * Writes each GS SDK callback to the shared result view as wrapper.method plus the result text,
 * tagged with the last function run.
 */
package com.fenletix.sdk33.api;

import com.fenletix.sdk33.api.i.SDKDemoAPI;
import com.gs.sdk.base.OnGSListener;

/**
 * Shows the GS SDK's results (FENLETIX.call, GSPay) on the result view.
 */
public class GSResultListener implements OnGSListener {

    @Override
    public void callback(String wrapper, String method, String result) {
        SDKDemoAPI.sShowView.showResult("Result\nMethod: " + wrapper + "." + method + "\nResult: " + result, SDKDemoAPI.sLastFunction);
    }
}

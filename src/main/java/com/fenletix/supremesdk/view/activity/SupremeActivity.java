/*
 * Hosts every SDK page as a fragment. onCreate gives SdkManager a new RouterManager bound to this
 * activity, then has it show the page chosen by getDisPatchIndex. Back presses and activity
 * results go to the router's current fragment, so the pages handle them rather than the activity.
 */
package com.fenletix.supremesdk.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.listener.BaseView;
import com.fenletix.supremesdk.manager.RouterManager;
import com.fenletix.supremesdk.manager.SdkManager;

/**
 * SDK 页面的宿主：按 SdkManager 的分发序号打开首个页面（0 闪验，1 登录历史，2 手机号，3 账号，
 * 4 绑定手机，5 支付，6 实名），并作为返回的锚点。
 */
public class SupremeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtils.getLayoutId(this, "activity_supreme_main"));
        // The router is set before the next line uses it; each new activity replaces the router
        // that SdkManager held before.
        SdkManager.getInstance().setRouterManager(new RouterManager(this));
        SdkManager.getInstance().getRouterManager().replaceLayout(createPage(SdkManager.getInstance().getDisPatchIndex()), true);
    }

    private Fragment createPage(int index) {
        switch (index) {
            case 0:
                return new ShanYanFragment();
            case 1:
                return new HistoryFragment();
            case 2:
                return new PhoneCodeFragment();
            case 4:
                return new BindPhoneFragment();
            case 5:
                return new PayFragment();
            case 6:
                return new RealNameFragment();
            default:
                // Index 3, and any index not listed above, opens AccountFragment.
                return new AccountFragment();
        }
    }

    @Override
    public void onBackPressed() {
        RouterManager routerManager = SdkManager.getInstance().getRouterManager();
        // Only a current fragment that is a BaseView gets the back press; in every other case
        // nothing happens.
        if (routerManager != null && routerManager.getCurrentFragment() instanceof BaseView) {
            ((BaseView) routerManager.getCurrentFragment()).backPress();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RouterManager routerManager = SdkManager.getInstance().getRouterManager();
        // The result is forwarded so the current page can handle it.
        if (routerManager != null && routerManager.getCurrentFragment() != null) {
            routerManager.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }
}

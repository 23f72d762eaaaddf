/*
 * Builds a single 权限相关 (permissions) block: init wraps the layout in a FuncBlockView, lists two
 * TYPE_PERMISSION entries and adds them with addView.
 */
package com.fenletix.sdk33.module.submodule;

import android.widget.LinearLayout;

import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.fenletix.sdk33.appearance.FuncBlockView;
import com.fenletix.sdk33.module.BaseModule;
import com.fenletix.sdk33.module.SDKDemoFunction;

import java.util.ArrayList;

/**
 * Permission entries.
 */
public class PermissionModule extends BaseModule {
    public PermissionModule() {
        this.name = "权限模块";
    }

    @Override
    public void init(LinearLayout layout) {
        FuncBlockView funcBlockView = new FuncBlockView(layout, this);

        ArrayList<SDKDemoFunction> functionList = new ArrayList<>();
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_PERMISSION, SDKDemoApiType.PERMISSION_REQUEST, "requestPermissions","申请权限","申请权限" ));
        // This entry is the fallback its description names: after repeated denials, the user has
        // to grant permissions by hand in the settings screen.
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_PERMISSION, SDKDemoApiType.PERMISSION_SETTING, "openSettingPermission","打开权限设置界面","在拒绝多次之后，需要手动打开设置界面，授予应用权限" ));
        funcBlockView.addView("权限相关", functionList);
    }


}

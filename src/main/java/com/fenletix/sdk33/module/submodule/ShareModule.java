/*
 * Builds the 分享模块 (share) block: init wraps the layout in a FuncBlockView and adds a one-entry
 * list whose TYPE_SHARE entry carries the call text share.
 */
package com.fenletix.sdk33.module.submodule;

import android.widget.LinearLayout;

import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.fenletix.sdk33.appearance.FuncBlockView;
import com.fenletix.sdk33.module.BaseModule;
import com.fenletix.sdk33.module.SDKDemoFunction;

import java.util.ArrayList;

/**
 * Holds a single share entry with no input prompt.
 */
public class ShareModule extends BaseModule {
    /**
     * The module name and the addView heading in init are the same literal.
     */
    public ShareModule() {
        this.name = "分享模块";
    }

    @Override
    public void init(LinearLayout layout) {
        FuncBlockView funcBlockView = new FuncBlockView(layout, this);

        ArrayList<SDKDemoFunction> functionList = new ArrayList<>();
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_SHARE, SDKDemoApiType.SHARE, "share","分享接口","分享" ));
        funcBlockView.addView("分享模块", functionList);
    }
}

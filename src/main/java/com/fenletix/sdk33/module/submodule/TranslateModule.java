/*
 * Builds the 翻译模块 (translation) block: init wraps the layout in a FuncBlockView and adds one
 * TYPE_TRANSLATE entry that has an input field.
 */
package com.fenletix.sdk33.module.submodule;

import android.widget.LinearLayout;

import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.fenletix.sdk33.appearance.FuncBlockView;
import com.fenletix.sdk33.module.BaseModule;
import com.fenletix.sdk33.module.SDKDemoFunction;

import java.util.ArrayList;

public class TranslateModule extends BaseModule {
    public TranslateModule() {
        this.name = "翻译模块";
    }

    @Override
    public void init(LinearLayout layout) {
        FuncBlockView funcBlockView = new FuncBlockView(layout, this);

        ArrayList<SDKDemoFunction> functionList = new ArrayList<>();
        // The prompt says the demo translates Chinese into English, so the prefilled text 你好、世界
        // (hello, world) is Chinese.
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_TRANSLATE, SDKDemoApiType.TRANSLATE, "translate","翻译","翻译内容","需要翻译的内容,测试demo从中文翻译为英文", "你好、世界" ));
        funcBlockView.addView("翻译模块", functionList);
    }
}

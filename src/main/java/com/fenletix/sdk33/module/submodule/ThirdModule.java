/*
 * Builds one 第三方功能 (third-party features) block of nine TYPE_THIRD_PLATFROM entries. init wraps
 * the layout in a FuncBlockView and fills the list in three groups: game update and sharing,
 * achievements, and account binding. It then adds the list once with addView.
 */
package com.fenletix.sdk33.module.submodule;

import android.widget.LinearLayout;

import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.fenletix.sdk33.appearance.FuncBlockView;
import com.fenletix.sdk33.module.BaseModule;
import com.fenletix.sdk33.module.SDKDemoFunction;

import java.util.ArrayList;

/**
 * Third-party features.
 */
public class ThirdModule extends BaseModule {
    public ThirdModule() {
        this.name = "三方功能模块";
    }

    @Override
    public void init(LinearLayout layout) {
        FuncBlockView funcBlockView = new FuncBlockView(layout, this);

        ArrayList<SDKDemoFunction> functionList = new ArrayList<>();
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_THIRD_PLATFROM, SDKDemoApiType.THIRD_PLATFROM_UPDATE_GAME, "updateGameService", "唤起更新" , "游戏和玩家提供唤起 第三方 客户端更新游戏的功能。"));
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_THIRD_PLATFROM, SDKDemoApiType.THIRD_PLATFROM_SHARE_THIRD, "shareThird", "分享内容", "分享内容，分享图片文档" ));

        // The description notes that calling the server data interface also refreshes the local
        // data.
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_THIRD_PLATFROM, SDKDemoApiType.THIRD_PLATFROM_ACHIEVEMENT_LST, "getAchievements","成就列表","主动调用服务端数据接口时也会更新本地数据。" ));
        // This entry and the next two use the seven-argument form. Each has an input labelled
        // 设置成就ID (set achievement ID) that starts empty and takes the ID defined in the developer
        // centre.
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_THIRD_PLATFROM, SDKDemoApiType.THIRD_PLATFROM_REACH_ACHIEVEMENT, "reachAchievement","完成成就","开发者中心中添加成就时自行设定的 成就 ID","设置成就ID","" ));
        // The descriptions give the default amounts: 1 for this incremental (增量) entry and 100 for
        // the full (全量) one that follows.
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_THIRD_PLATFROM, SDKDemoApiType.THIRD_PLATFROM_GROW_ACHIEVEMENT, "growStepsAchievement","成就增量","开发者中心中添加成就时自行设定的 成就ID 增量默认：1","设置成就ID","" ));
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_THIRD_PLATFROM, SDKDemoApiType.THIRD_PLATFROM_MAKE_ACHIEVEMENT, "makeStepsAchievement","成就全量","开发者中心中添加成就时自行设定的 成就ID 增量默认：100","设置成就ID","" ));
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_THIRD_PLATFROM, SDKDemoApiType.THIRD_PLATFROM_SHOW_ACHIEVEMENT, "showAchievementPage", "成就页面显示", "展示所有成就和已达成成就情况的页面"));

        // bindTDS and checkBind form a pair: the first binds a third-party account and the second
        // checks that binding.
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_THIRD_PLATFROM, SDKDemoApiType.THIRD_PLATFROM_BIND_THIRD, "bindTDS", "绑定三方账号", "绑定三方账号"));
        functionList.add(new SDKDemoFunction(SDKDemoApiType.TYPE_THIRD_PLATFROM, SDKDemoApiType.THIRD_PLATFROM_CHECK_THIRD, "checkBind", "检查账号绑定关系", "检查账号绑定关系"));

        funcBlockView.addView("第三方功能", functionList);
    }
}

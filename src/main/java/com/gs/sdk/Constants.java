/*
 * Maps plugin type numbers to Chinese display names for logging.
 */
package com.gs.sdk;

public class Constants {

    /**
     * 功能组件类型名称（sdk_plugins.xml 的 TYPE）
     */
    public static String getPluginName(int pluginType) {
        switch (pluginType) {
            case 1:
                return "用户组件";
            case 2:
                return "支付组件";
            case 3:
                return "推送组件";
            case 4:
                return "分享组件";
            case 5:
                return "游戏数据组件";
            case 10:
                return "网络组件";
            case 19:
                return "CPS组件";
            default:
                // An unknown type keeps its number in the name; for example, 7 gives "未知组件(7)".
                return "未知组件(" + pluginType + ")";
        }
    }
}

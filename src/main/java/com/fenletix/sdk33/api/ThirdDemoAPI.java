/*
 * Dispatches the third-party (TDS) demo codes to calls on the VelriRel singleton and returns null
 * for every code. checkBind reports its boolean result straight away. The bind, share and
 * achievement-list calls report later through Callbacks: onSuccess shows data serialised by
 * GsonUtils.toJson, and onFailed shows the code and message. Showing the achievement page, the
 * step and reach calls and updateGame report nothing back. For the three achievement calls, param
 * is passed through unchanged as the first argument, and the other codes ignore it.
 */
package com.fenletix.sdk33.api;

import com.fenletix.sdk33.api.i.SDKDemoAPI;
import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.fenletix.core.util.gson.GsonUtils;
import com.velrirel.VelriRel;
import com.velrirel.callback.Callback;
import com.velrirel.utils.util.LogUtil;

/**
 * ThirdDemoAPI.java
 * 第三方(TDS)相关测试
 */
public class ThirdDemoAPI {
    /**
     * Every helper returns null, so any matched code and the default branch both yield null.
     * Results reach the user only through SDKDemoAPI.sShowView.
     */
    public static String execute(int function, String param) {
        String ret = null;
        switch (function) {
            /*--------------- TDS start ---------------*/
            // 绑定TDS
            case SDKDemoApiType.THIRD_PLATFROM_BIND_THIRD:
                ret = bindTDS();
                break;
            // 显示TDS成就
            case SDKDemoApiType.THIRD_PLATFROM_SHOW_ACHIEVEMENT:
                ret = showAchievementPage();
                break;
            // 分段成就
            case SDKDemoApiType.THIRD_PLATFROM_MAKE_ACHIEVEMENT:
                ret = makeStepsAchievement(param);
                break;
            // 达成成就
            case SDKDemoApiType.THIRD_PLATFROM_REACH_ACHIEVEMENT:
                ret = reachAchievement(param);
                break;
            // 游戏锁定更新
            case SDKDemoApiType.THIRD_PLATFROM_UPDATE_GAME:
                ret = updateGame();
                break;
            // 累积成就
            case SDKDemoApiType.THIRD_PLATFROM_GROW_ACHIEVEMENT:
                    ret = growStepsAchievement(param);
                    break;
            // 获取成就列表
            case SDKDemoApiType.THIRD_PLATFROM_ACHIEVEMENT_LST:
                ret = achievementList();
                break;
            // 检查是否绑定
            case SDKDemoApiType.THIRD_PLATFROM_CHECK_THIRD:
                ret = checkBind();
                break;
            // 分享
            case SDKDemoApiType.THIRD_PLATFROM_SHARE_THIRD:
                ret = share();
                break;
            default:
                break;
        }
        return ret;
    }

    public static final int EX_FILE_PICKER_RESULT = 64001;

    private static String checkBind(){
        LogUtil.d("velrirel","call checkBind");
        String ret = null;
        // The only synchronous check here. Its boolean is formatted and shown at once, yet the
        // method still returns null instead of ret.
        boolean result = VelriRel.getInstance().checkBind();
        ret = "检查是否绑定过账号 ：" + result;
        SDKDemoAPI.sShowView.showResult(ret, SDKDemoAPI.sLastFunction);
        return null;
    }

    private static String bindTDS(){
        LogUtil.d("velrirel","call bindTDS");
        // The bind result is shown only when this Callback fires, tagged with whatever
        // sLastFunction holds at that moment.
        VelriRel.getInstance().bindTDS(new Callback() {
            @Override
            public void onSuccess(Object data) {
                String result = "绑定TDS，成功：" + GsonUtils.toJson(data);
                SDKDemoAPI.sShowView.showResult(result, SDKDemoAPI.sLastFunction);
            }

            @Override
            public void onFailed(int code, String msg) {
                String result = "绑定TDS，失败 code："+code+"，信息："+msg;
                SDKDemoAPI.sShowView.showResult(result, SDKDemoAPI.sLastFunction);
            }
        });

        return null;
    }

    private static String showAchievementPage() {
        LogUtil.d("velrirel","call showAchievementPage");
        VelriRel.getInstance().showAchievementPage();
        return null;
    }

    private static String makeStepsAchievement(String param) {
        LogUtil.d("velrirel","call makeStepsAchievement");
        // The second argument is always the literal 100, whatever param holds. For example, param
        // "a1" sends ("a1", 100).
        VelriRel.getInstance().makeStepsAchievement(param,100);
        return null;
    }

    private static String growStepsAchievement(String param) {
        LogUtil.d("velrirel","call growStepsAchievement");
        // The second argument is always 1, so every trigger sends the same pair for a given param.
        VelriRel.getInstance().growStepsAchievement(param,1);
        return null;
    }

    private static String reachAchievement(String param){
        LogUtil.d("velrirel","call reachAchievement");
        // No callback is passed, so success or failure of reaching the achievement never appears
        // in the result view.
        VelriRel.getInstance().reachAchievement(param);
        return null;
    }

    private static String updateGame() {
        LogUtil.d("velrirel","call updateGame");
        // Fire-and-forget: nothing is shown and the method returns at once.
        VelriRel.getInstance().updateGameService();
        return null;
    }

    private static String share() {
        LogUtil.d("velrirel","call share");
        // Every argument is a fixed literal, including an empty sixth string, so param has no
        // effect on what is shared.
        VelriRel.getInstance().shareThird("标题1", "内容 -- 1","1001","1","2011","",new Callback() {
            @Override
            public void onSuccess(Object data) {
                String result = "分享成功：" + GsonUtils.toJson(data);
                SDKDemoAPI.sShowView.showResult(result, SDKDemoAPI.sLastFunction);
            }

            @Override
            public void onFailed(int code, String msg) {
                String result = "分享失败： 失败 code："+code+"，信息："+msg;
                SDKDemoAPI.sShowView.showResult(result, SDKDemoAPI.sLastFunction);
            }
        });
        return null;
    }

    private static String achievementList() {
        LogUtil.d("velrirel","call achievmentLst");
        // The list reaches the view only through onSuccess, serialised to JSON. A failure shows
        // the code and message instead.
        VelriRel.getInstance().getAchievements(new Callback() {
            @Override
            public void onSuccess(Object data) {
                String ret = "Success 获取成就列表成功 : " + GsonUtils.toJson(data);
                SDKDemoAPI.sShowView.showResult(ret, SDKDemoAPI.sLastFunction);
                return;
            }

            @Override
            public void onFailed(int code, String msg) {
                String ret = "onFailed 获取成就列表失败 code: " + code + "，信息：" + msg;
                SDKDemoAPI.sShowView.showResult(ret, SDKDemoAPI.sLastFunction);
            }
        });
        return null;
    }

    /*--------------- TDS end ---------------*/

}

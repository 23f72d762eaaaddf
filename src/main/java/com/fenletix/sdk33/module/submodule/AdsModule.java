/*
 * Builds the advertising block: init adds ten TYPE_ADS entries to a list and passes it to a
 * FuncBlockView under one heading. Only the first entry, which sets ad ids, takes a hint and
 * sample input; the other nine give a method signature, a label and a description.
 */
package com.fenletix.sdk33.module.submodule;

import android.widget.LinearLayout;

import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.fenletix.sdk33.appearance.FuncBlockView;
import com.fenletix.sdk33.module.BaseModule;
import com.fenletix.sdk33.module.SDKDemoFunction;

import java.util.ArrayList;

/**
 * 广告功能
 */
public class AdsModule extends BaseModule {
    public AdsModule() {
        name = "广告模块";
    }


    @Override
    public void init(LinearLayout parentLayout) {
        FuncBlockView funcBlockView = new FuncBlockView(parentLayout,this);

        ArrayList<SDKDemoFunction> functions = new ArrayList<>();
        // The last two arguments are a hint and a sample input: "0 xxxxxxxxxx" is type 0 (splash, per the hint) followed
        // by the ad id.
        functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ADS, SDKDemoApiType.ADS_SET_DATA, "VelriRel.getInstance().setAdData(adData)", "設置廣告ID", "設置廣告ID",
                "設置廣告ID(type ad_id)：0 -> 閃屏，1 -> 彈窗廣告，2 -> 橫幅廣告，3 -> 激勵廣告，4 -> 視頻廣告，5 -> 原生廣告", "0 xxxxxxxxxx"));
        // The two banner entries differ in who places the view: the first leaves placement to the
        // SDK by position, the second takes a container the game creates.
        functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ADS, SDKDemoApiType.ADS_SHOW_BANNER, "showBannerAd(int pos, IAdListener listener)", "展示横屏广告", "展示横屏广告,SDK自动接入View"));
        functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ADS, SDKDemoApiType.ADS_SHOW_BANNER_CUSTOMER, "showBannerAd(ViewGroup containerView, IAdListener listener)", "展示横屏广告(带参数)", "展示横屏广告,游戏需要自己创建组件用来展示广告"));
        functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ADS, SDKDemoApiType.ADS_SHOW_SPLASH, "showSplashAd(IAdListener listener)", "开屏广告", "展示开屏广告"));
        functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ADS, SDKDemoApiType.ADS_SHOW_POPUP, "showPopupAd(IAdListener listener)", "插屏广告", "展示插屏广告"));
        functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ADS, SDKDemoApiType.ADS_SHOW_VIDEO, "showVideoAd(IAdListener listener)", "视频广告", "展示视频广告"));
        functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ADS, SDKDemoApiType.ADS_SHOW_REWARD_VIDEO, "showRewardVideoAd(String itemName, int itemNum, IRewardVideoAdListener listener", "激励视频广告", "展示激励视频广告"));
        // Rewarded video has separate load and show entries, and native ads follow a
        // load-then-bind order, since bindAdToView is described as called after the load succeeds
        // and the game has rendered its views.
        functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ADS, SDKDemoApiType.ADS_LOAD_REWARD_VIDEO, "loadRewardVideoAd(String itemName, int itemNum, IRewardedAdListener listener)", "加载激励视频广告", "加载激励视频广告"));
        functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ADS, SDKDemoApiType.ADS_LOAD_NATIVE, "loadNativeAd(Activity context, INativeAdListener listener)", "加载原生广告", "加载原生广告"));
        functions.add(new SDKDemoFunction(SDKDemoApiType.TYPE_ADS, SDKDemoApiType.ADS_BIND, "bindAdToView(Activity context, NativeAdData data, ViewGroup containerView, List<View> clickableViews, View dislikeView, IAdListener listener)", "原生广告绑定组件", "原生广告加载成功，游戏层完成组件渲染之后，调用该方法绑定原生广告展示组件"));

        // Called after every entry is added, so the block lists them in the order above.
        funcBlockView.addView("广告模块",functions);
    }

}

package com.velrirel.advertise;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.velrirel.base.VelriRelPluginBase;

import java.util.List;

/**
 * Contract for an ad plugin. VelriRelAdsManager forwards each call to the first registered plugin
 * only. bindAdToView returns whether binding worked; the manager turns any plugin exception into
 * false.
 */
public abstract class VelriRelAdsBase extends VelriRelPluginBase {

    /**
     * 设置信息
     */
    abstract public void setAdData(AdData adData);

    /**
     * 展示banner
     */
    abstract public void showBannerAd(int setWhere, IAdListener callFun);

    /**
     * 展示banner
     */
    abstract public void showBannerAd(ViewGroup view, IAdListener callFun);

    /**
     * 展示开屏广告
     */
    abstract public void showSplashAd(IAdListener callFun);

    /**
     * 展示弹窗广告
     */
    abstract public void showPopupAd(IAdListener callFun);

    /**
     * 展示视频插屏广告
     */
    abstract public void showVideoAd(IAdListener callFun);

    /**
     * 展示激励视频
     */
    abstract public void showRewardVideoAd(String sdkUserId, int key, IRewardVideoAdListener callFun);

    /**
     * 加载激励视频
     */
    abstract public void loadRewardVideoAd(String sdkUserId, int key, IRewardedAdListener callFun);

    /**
     *
     * 加载信息流
     */
    abstract public void loadNativeAd(Activity activity, INativeAdListener listener);

    /**
     * 绑定信息流数据到view容器
     */
    abstract public boolean bindAdToView(Activity activity, NativeAdData adData, ViewGroup adContainer, List<View> clickableViews, View closeBtn, IAdListener callFun);
}

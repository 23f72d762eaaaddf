/*
 * Drives VelriRelAdsManager from demo function numbers. ADS_SET_DATA registers an ad id for an ad
 * type, the show and load cases start an ad with a fresh AdListener, and ADS_BIND attaches an
 * earlier loaded native ad to a new view. Only ADS_SET_DATA and a refused bind return text. Every
 * other case returns null and reports later through its listener. The statics persist across
 * calls, so ids accumulate and binding depends on an earlier ADS_LOAD_NATIVE.
 */
package com.fenletix.sdk33.api;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fenletix.sdk33.AppUtils;
import com.fenletix.sdk33.api.i.SDKDemoAPI;
import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.velrirel.advertise.AdData;
import com.velrirel.advertise.BaseRewardedVideoAd;
import com.velrirel.advertise.INativeAdListener;
import com.velrirel.advertise.IRewardVideoAdListener;
import com.velrirel.advertise.IRewardedAdListener;
import com.velrirel.advertise.NativeAdData;
import com.velrirel.advertise.VelriRelAdsManager;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * AdsDemoAPI.java
 * 广告相关测试：每次调用的回调依次展示
 */
public class AdsDemoAPI {
    /**
     * The input's type number (0 splash, 1 popup, 2 banner, 3 reward, 4 video, 5 native) → AdType.
     */
    private static final AdData.AdType[] INPUT_TYPES = {AdData.AdType.SPLAH, AdData.AdType.POPUP, AdData.AdType.BANNER, AdData.AdType.REWARD_VIDEO,
            AdData.AdType.VIDEO, AdData.AdType.NATIVE};
    /**
     * Ids registered so far, keyed by ad type. Registering the same type again replaces its
     * earlier id.
     */
    private static final Map<AdData.AdType, String> adIds = new EnumMap<>(AdData.AdType.class);
    /**
     * Set by whichever listener receives onNativeAdLoaded. It is kept until the next native load
     * replaces it and is not cleared after binding.
     */
    private static NativeAdData nativeAdData;

    public static String execute(int function, String param) {
        VelriRelAdsManager ads = VelriRelAdsManager.getInstance();
        // The current activity is taken at call time; the new containers and the native load both
        // use it.
        Activity activity = AppUtils.getCurActivity();
        switch (function) {
            // type ad_id
            case SDKDemoApiType.ADS_SET_DATA: {
                // Example: "3 abc123" splits into "3" and "abc123", and INPUT_TYPES[3] is
                // REWARD_VIDEO, so the map gains REWARD_VIDEO=abc123. A number outside 0–5, a
                // non-number or a missing id throws before anything is set.
                String[] values = param.trim().split("\\s+");
                adIds.put(INPUT_TYPES[Integer.parseInt(values[0])], values[1]);
                AdData adData = new AdData();
                // Every call rebuilds AdData from all ids registered so far. It passes a copy, so
                // later edits to adIds do not touch the data already set.
                adData.setAdDataList(new EnumMap<>(adIds));
                ads.setAdData(adData);
                return "Success\nMethod: setAdData\nResult: " + adIds;
            }
            case SDKDemoApiType.ADS_SHOW_BANNER:
                ads.showBannerAd(0, new AdListener("showBannerAd"));
                break;
            case SDKDemoApiType.ADS_SHOW_BANNER_CUSTOMER:
                // The banner goes into a new container laid over the activity content; every call
                // adds one more container.
                ads.showBannerAd(container(activity), new AdListener("showBannerAd"));
                break;
            case SDKDemoApiType.ADS_SHOW_SPLASH:
                ads.showSplashAd(new AdListener("showSplashAd"));
                break;
            case SDKDemoApiType.ADS_SHOW_POPUP:
                ads.showPopupAd(new AdListener("showPopupAd"));
                break;
            case SDKDemoApiType.ADS_SHOW_VIDEO:
                ads.showVideoAd(new AdListener("showVideoAd"));
                break;
            case SDKDemoApiType.ADS_SHOW_REWARD_VIDEO:
                ads.showRewardVideoAd("coin", 1, new AdListener("showRewardVideoAd"));
                break;
            // 加载成功后立即展示
            case SDKDemoApiType.ADS_LOAD_REWARD_VIDEO:
                ads.loadRewardVideoAd("coin", 1, new AdListener("loadRewardVideoAd"));
                break;
            case SDKDemoApiType.ADS_LOAD_NATIVE:
                // The load result arrives in onNativeAdLoaded, which stores nativeAdData for a
                // later ADS_BIND.
                ads.loadNativeAd(activity, new AdListener("loadNativeAd"));
                break;
            case SDKDemoApiType.ADS_BIND: {
                // Without a prior successful native load there is nothing to bind, so failure text
                // is returned at once and no view is created.
                if (nativeAdData == null) {
                    return "Fail\nMethod: bindAdToView\nResult: 请先加载原生广告";
                }
                // The close button is placed inside the same container and handed to the SDK as
                // the close view. The container itself is the only entry in the view list.
                Button close = new Button(activity);
                close.setText("关闭");
                ViewGroup container = container(activity);
                container.addView(close);
                ads.bindAdToView(activity, nativeAdData, container, Collections.singletonList(container), close, new AdListener("bindAdToView"));
                break;
            }
            default:
                break;
        }
        return null;
    }

    private static ViewGroup container(Activity activity) {
        FrameLayout container = new FrameLayout(activity);
        // The container is as wide as the parent and as tall as its content. addContentView layers
        // it over the existing content instead of replacing it.
        activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }

    /**
     * Shows the callbacks of one call so far, one per line.
     */
    private static class AdListener implements INativeAdListener, IRewardVideoAdListener, IRewardedAdListener {
        /**
         * Each AdListener belongs to one call, so the events of different calls never mix in one
         * log.
         */
        private final StringBuilder events = new StringBuilder();
        private final String method;

        AdListener(String method) {
            this.method = method;
        }

        /**
         * Appends the event and redraws the whole log. For example, a splash that loads and shows
         * displays "onLoaded" and "onShow" on two lines under showSplashAd. sLastFunction is read
         * when the callback fires, not when the call was made.
         */
        private void show(String event) {
            events.append(event).append('\n');
            SDKDemoAPI.sShowView.showResult("Method: " + method + "\nResult:\n" + events, SDKDemoAPI.sLastFunction);
        }

        @Override
        public void onLoaded() {
            show("onLoaded");
        }

        @Override
        public void onLoaded(BaseRewardedVideoAd ad) {
            show("onLoaded");
            // The rewarded ad is shown as soon as it loads, on whatever activity is current when
            // the callback fires.
            ad.show(AppUtils.getCurActivity());
        }

        @Override
        public void onShow() {
            show("onShow");
        }

        @Override
        public void onSkip() {
            show("onSkip");
        }

        @Override
        public void onFailed(String code, String msg) {
            show("onFailed " + code + " " + msg);
        }

        @Override
        public void onClosed() {
            show("onClosed");
        }

        @Override
        public void onClicked() {
            show("onClicked");
        }

        @Override
        public void onReward(String sdkUserId, int randKey) {
            show("onReward " + sdkUserId + " " + randKey);
        }

        @Override
        public void onNativeAdLoaded(NativeAdData data) {
            // The ad data is stored before the log update, so a bind issued right after this
            // result already finds it.
            nativeAdData = data;
            show("onNativeAdLoaded");
        }
    }
}

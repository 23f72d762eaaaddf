package com.velrirel.advertise;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrirel.VelriRelConstants;

import java.util.List;

/**
 * Stand-in for the ad networks' plugin (ad services are not served here). An ad of a type with an
 * id set through setAdData loads and shows at once; a type without one fails with
 * ADCODE_LOAD_FAILED. A native ad binds as a plain text view naming its id.
 */
public class VelriRelAds extends VelriRelAdsBase {

    private AdData adData;

    private String adId(AdData.AdType type) {
        return adData == null ? null : adData.getAdId(type);
    }

    private boolean show(AdData.AdType type, IAdListener listener) {
        if (adId(type) == null) {
            listener.onFailed(String.valueOf(VelriRelConstants.ADCODE_LOAD_FAILED), "no ad id for " + type);
            return false;
        }
        listener.onLoaded();
        listener.onShow();
        return true;
    }

    @Override
    public void setAdData(AdData adData) {
        this.adData = adData;
    }

    @Override
    public void showBannerAd(int setWhere, IAdListener callFun) {
        show(AdData.AdType.BANNER, callFun);
    }

    @Override
    public void showBannerAd(ViewGroup view, IAdListener callFun) {
        if (show(AdData.AdType.BANNER, callFun)) {
            TextView banner = new TextView(view.getContext());
            banner.setText("AD " + adId(AdData.AdType.BANNER));
            view.addView(banner);
        }
    }

    @Override
    public void showSplashAd(IAdListener callFun) {
        if (show(AdData.AdType.SPLAH, callFun)) callFun.onClosed();
    }

    @Override
    public void showPopupAd(IAdListener callFun) {
        if (show(AdData.AdType.POPUP, callFun)) callFun.onClosed();
    }

    @Override
    public void showVideoAd(IAdListener callFun) {
        if (show(AdData.AdType.VIDEO, callFun)) callFun.onClosed();
    }

    @Override
    public void showRewardVideoAd(String sdkUserId, int key, IRewardVideoAdListener callFun) {
        if (show(AdData.AdType.REWARD_VIDEO, callFun)) {
            callFun.onReward(sdkUserId, key);
            callFun.onClosed();
        }
    }

    @Override
    public void loadRewardVideoAd(final String sdkUserId, final int key, final IRewardedAdListener callFun) {
        if (adId(AdData.AdType.REWARD_VIDEO) == null) {
            callFun.onFailed(String.valueOf(VelriRelConstants.ADCODE_LOAD_FAILED), "no ad id for " + AdData.AdType.REWARD_VIDEO);
            return;
        }
        callFun.onLoaded(new BaseRewardedVideoAd() {
            @Override
            public void show(Activity activity) {
                callFun.onShow();
                callFun.onReward(sdkUserId, key);
                callFun.onClosed();
            }
        });
    }

    @Override
    public void loadNativeAd(Activity activity, INativeAdListener listener) {
        final String id = adId(AdData.AdType.NATIVE);
        if (id == null) {
            listener.onFailed(String.valueOf(VelriRelConstants.ADCODE_LOAD_FAILED), "no ad id for " + AdData.AdType.NATIVE);
            return;
        }
        listener.onLoaded();
        listener.onNativeAdLoaded(new StubNativeAdData(id));
    }

    @Override
    public boolean bindAdToView(Activity activity, NativeAdData adData, ViewGroup adContainer, List<View> clickableViews, View closeBtn, final IAdListener callFun) {
        if (!(adData instanceof StubNativeAdData)) {
            callFun.onFailed(String.valueOf(VelriRelConstants.ADCODE_SHOW_ERROR), "not a loaded native ad");
            return false;
        }
        TextView ad = new TextView(activity);
        ad.setText("AD " + ((StubNativeAdData) adData).id);
        adContainer.addView(ad);
        if (clickableViews != null) {
            for (View view : clickableViews) {
                view.setOnClickListener(v -> callFun.onClicked());
            }
        }
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> {
                adContainer.removeView(ad);
                callFun.onClosed();
            });
        }
        callFun.onShow();
        return true;
    }

    private static class StubNativeAdData extends NativeAdData {
        final String id;

        StubNativeAdData(String id) {
            this.id = id;
        }
    }
}

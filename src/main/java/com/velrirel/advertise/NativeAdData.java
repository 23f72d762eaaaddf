package com.velrirel.advertise;

/**
 * A loaded native ad, handed from INativeAdListener.onNativeAdLoaded to bindAdToView; only the ad
 * plugin that made it reads it.
 */
public class NativeAdData {
}

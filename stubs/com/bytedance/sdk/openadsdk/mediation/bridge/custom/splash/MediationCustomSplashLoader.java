// Stand-in for the ad mediation SDK's custom-network API (an ad service, not served by any registry): a custom splash loader.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.view.ViewGroup;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBase;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public abstract class MediationCustomSplashLoader extends MediationCustomBase {
    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    public abstract void showAd(ViewGroup container);

    public void callSplashAdShow() {
        callEvent("callSplashAdShow");
    }

    public void callSplashAdClicked() {
        callEvent("callSplashAdClicked");
    }

    public void callSplashAdSkip() {
        callEvent("callSplashAdSkip");
    }

    public void callSplashAdDismiss() {
        callEvent("callSplashAdDismiss");
    }
}

// Stand-in for the ad mediation SDK's custom-network API (an ad service, not served by any registry): a custom interstitial loader.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBase;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public abstract class MediationCustomInterstitialLoader extends MediationCustomBase {
    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    public abstract void showAd(Activity activity);

    public void callInterstitialShow() {
        callEvent("callInterstitialShow");
    }

    public void callInterstitialAdClick() {
        callEvent("callInterstitialAdClick");
    }

    public void callInterstitialClosed() {
        callEvent("callInterstitialClosed");
    }
}

// Stand-in for the ad mediation SDK's custom-network API (an ad service, not served by any registry): a custom reward-video loader.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBase;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

public abstract class MediationCustomRewardVideoLoader extends MediationCustomBase {
    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    public abstract void showAd(Activity activity);

    public void callRewardVideoAdShow() {
        callEvent("callRewardVideoAdShow");
    }

    public void callRewardVideoAdClick() {
        callEvent("callRewardVideoAdClick");
    }

    public void callRewardVideoAdClosed() {
        callEvent("callRewardVideoAdClosed");
    }

    public void callRewardVideoRewardVerify(MediationRewardItem item) {
        callEvent("callRewardVideoRewardVerify", item);
    }

    public void callRewardVideoSkippedVideo() {
        callEvent("callRewardVideoSkippedVideo");
    }

    public void callRewardVideoComplete() {
        callEvent("callRewardVideoComplete");
    }

    public void callRewardVideoError() {
        callEvent("callRewardVideoError");
    }
}

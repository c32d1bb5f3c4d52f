// Stand-in for the ad mediation SDK's custom-network API (an ad service, not served by any registry): one custom feed ad (express);
// the host renders it, takes its view and receives its events.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBase;

public abstract class MediationCustomDrawAd extends MediationCustomBase {
    private boolean expressAd;
    private double biddingPrice;
    private int interactionType;

    public abstract void render();

    public abstract View getExpressView();

    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    public boolean isExpressAd() {
        return expressAd;
    }

    public void setExpressAd(boolean expressAd) {
        this.expressAd = expressAd;
    }

    public double getBiddingPrice() {
        return biddingPrice;
    }

    public void setBiddingPrice(double biddingPrice) {
        this.biddingPrice = biddingPrice;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void callAdShow() {
        callEvent("callAdShow");
    }

    public void callAdClick() {
        callEvent("callAdClick");
    }

    public void callDislikeSelected(int index, String reason) {
        callEvent("callDislikeSelected", index, reason);
    }

    public void callRenderSuccess(float width, float height) {
        callEvent("callRenderSuccess", width, height);
    }

    public void callRenderFail(View view, int code, String msg) {
        callEvent("callRenderFail", view, code, msg);
    }

    public void callVideoStart() {
        callEvent("callVideoStart");
    }

    public void callVideoPause() {
        callEvent("callVideoPause");
    }

    public void callVideoResume() {
        callEvent("callVideoResume");
    }

    public void callVideoCompleted() {
        callEvent("callVideoCompleted");
    }

    public void callVideoError(int code, String msg) {
        callEvent("callVideoError", code, msg);
    }
}

/*
 * Wraps one dcloud feed ad as an express draw ad for the mediation SDK. Rendering and view
 * creation are delegated to the wrapped ad. Its FeedAOLInteractionListener callbacks become the
 * SDK's click, dislike, render, show and error callbacks. The ad is also exposed under
 * "dc_feed_adn" in the media extra info, and bid results go both to the superclass and to
 * CDAdapterHelper.
 */
package io.dcloud.sdk.poly.adapter.csj.dadpter;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawAd;

import io.dcloud.sdk.core.interfaces.AOLLoader;
import io.dcloud.sdk.core.module.DCBaseAOL;

import java.util.HashMap;
import java.util.Map;

public class CDNativeAd extends MediationCustomDrawAd implements AOLLoader.FeedAOLInteractionListener {
    /**
     * The wrapped ad that receives every delegated call and bid report.
     */
    public DCBaseAOL ad;
    /**
     * Activity used only to build the express view in getExpressView.
     */
    public Activity context;

    public CDNativeAd(DCBaseAOL ad, Activity context) {
        this.ad = ad;
        this.context = context;
        Map<String, Object> map = new HashMap<>();
        map.put("dc_feed_adn", this.ad);
        this.setMediaExtraInfo(map);
        this.setExpressAd(true);
        // This registration routes the ad's events to the on methods below. CDDrawAd registers the
        // same object again after this constructor.
        ad.setFeedAdCallback(this);
    }

    @Override
    public void render() {
        ad.render();
    }

    @Override
    public View getExpressView() {
        return ad.getExpressAdView(context);
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness is always reported as ready, whatever the state of the wrapped ad.
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    @Override
    public void onPaidGet(long amount, String currency, int precision) {
    }

    @Override
    public void onClicked() {
        callAdClick();
    }

    @Override
    public void onClosed(String reason) {
        // A close is reported as a dislike with index -1, passing the reason text through
        // unchanged.
        callDislikeSelected(-1, reason);
    }

    @Override
    public void onRenderFail() {
        // A render failure is reported with no view and a fixed code of -1.
        callRenderFail(null, -1, "Render Fail");
    }

    @Override
    public void onRenderSuccess() {
        // Both arguments are fixed values, not sizes measured from the view.
        callRenderSuccess(-1, -2);
    }

    @Override
    public void onShow() {
        callAdShow();
    }

    @Override
    public void onShowError() {
        // A show error goes out through the video error callback with code -1.
        callVideoError(-1, "Show Error");
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> lossParams) {
        super.receiveBidResult(win, winnerPrice, loseReason, lossParams);
        // The superclass handling runs first, then the dcloud ad gets the same result.
        CDAdapterHelper.handleBidResult(ad, win, winnerPrice, loseReason);
    }
}

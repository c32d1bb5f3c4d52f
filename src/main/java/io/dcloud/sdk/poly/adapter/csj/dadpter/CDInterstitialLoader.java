/*
 * Interstitial loader for the mediation SDK backed by a dcloud video ad. load fetches the cached
 * ads through CDAdapterHelper. onLoadSuccess keeps only the first as videoAdLoader, publishes it
 * under "dc_video_adn" in the media extra info and reports success, with a price when bidding.
 * showAd plays that ad, and its VAOLInteractionListener callbacks become interstitial show, click
 * and close events. receiveBidResult forwards the auction result to the same ad.
 */
package io.dcloud.sdk.poly.adapter.csj.dadpter;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import io.dcloud.sdk.core.interfaces.AOLLoader;
import io.dcloud.sdk.core.interfaces.IToggle;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AOLErrorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CDInterstitialLoader extends MediationCustomInterstitialLoader implements IToggle.CADLoadListener, AOLLoader.VAOLInteractionListener {

    /**
     * Set only by a successful onLoadSuccess; showAd and receiveBidResult both read it.
     */
    public DCBaseAOLLoader videoAdLoader;

    public CDInterstitialLoader() {
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness is always reported as ready, without checking videoAdLoader.
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig adMediationWMConfig) {
        CDAdapterHelper.load(adSlot,this, new CDAdapterHelper.LoadCallback() {

            @Override
            public void onSuccess(List<DCBaseAOL> successData) {
                CDInterstitialLoader.this.onLoadSuccess(successData);
            }

            @Override
            public void onFail(int code, String msg) {
                CDInterstitialLoader.this.onLoadFail(code, msg);
            }
        });
    }

    @Override
    public void onLoadFail(int code, String msg) {
        this.callLoadFail(code, msg);
    }

    @Override
    public void onLoadSuccess(List<? extends DCBaseAOL> adList) {
        if (adList == null || adList.isEmpty()) {
            this.onLoadFail(-5005, AOLErrorUtil.getErrorMsg(-5005));
            return;
        }
        try {
            // Only the first ad is used. A cast failure, like any exception in this block, becomes
            // load failure -5005 in the catch.
            videoAdLoader = (DCBaseAOLLoader) adList.get(0);
            // Registering this loader here routes the ad's show, click, close and skip events to
            // the methods below.
            videoAdLoader.setVideoAdCallback(this);
            // The double-brace initializer creates an anonymous HashMap subclass that holds this
            // single entry.
            setMediaExtraInfo(new HashMap<String, Object>() {
                {
                    put("dc_video_adn", videoAdLoader);
                }
            });
            if (getBiddingType() == 1) {
                // When getBiddingType() returns 1, a negative ECPM is reported as 0.
                this.callLoadSuccess(videoAdLoader.getBiddingECPM() < 0 ? 0 : videoAdLoader.getBiddingECPM());
            } else {
                this.callLoadSuccess();
            }
        } catch (Exception e) {
            this.onLoadFail(-5005, AOLErrorUtil.getErrorMsg(-5005));
        }
    }

    @Override
    public void showAd(Activity activity) {
        // This needs a prior successful load, because videoAdLoader is assigned only there.
        videoAdLoader.show(activity);
    }

    @Override
    public void onPaidGet(long amount, String currency, int precision) {

    }

    @Override
    public void onClick() {
        this.callInterstitialAdClick();
    }

    @Override
    public void onClose() {
        this.callInterstitialClosed();
    }

    @Override
    public void onShowError(int code, String msg) {

    }

    @Override
    public void onShow() {
        this.callInterstitialShow();
    }

    @Override
    public void onSkip() {
        // A skip is reported as the interstitial closing.
        this.callInterstitialClosed();
    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> lossParams) {
        // Before a successful load videoAdLoader is null, and handleBidResult then does nothing.
        CDAdapterHelper.handleBidResult(videoAdLoader, win, winnerPrice, loseReason);
    }
}

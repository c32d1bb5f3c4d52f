/*
 * Splash loader for the mediation SDK built on a dcloud video ad. load fetches the cached ads
 * through CDAdapterHelper. onLoadSuccess keeps the first as videoAdLoader, registers this as its
 * listener, publishes it under "dc_video_adn" and reports success, with a clamped price when
 * getBiddingType() returns 1. showAd shows the ad in the given container on the main thread. The
 * ad's callbacks become splash show, click, skip and dismiss events, and both a show error and the
 * end of playback end in dismiss.
 */
package io.dcloud.sdk.poly.adapter.csj.dadpter;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import io.dcloud.sdk.core.interfaces.AOLLoader;
import io.dcloud.sdk.core.interfaces.IToggle;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AOLErrorUtil;
import io.dcloud.sdk.core.util.MainHandlerUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 穿山甲开屏加载器代理
 */
public class CDSplashLoader extends MediationCustomSplashLoader implements IToggle.CADLoadListener, AOLLoader.VAOLInteractionListener {
    /**
     * Assigned only by a successful onLoadSuccess and read when the posted show task runs.
     */
    public DCBaseAOLLoader videoAdLoader;

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness is always reported as ready, without checking videoAdLoader.
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig adMediationWMConfig) {
        CDAdapterHelper.load(adSlot, this, new CDAdapterHelper.LoadCallback() {
            @Override
            public void onSuccess(List<DCBaseAOL> successData) {
                CDSplashLoader.this.onLoadSuccess(successData);
            }

            @Override
            public void onFail(int code, String msg) {
                CDSplashLoader.this.onLoadFail(code, msg);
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
            // Only the first ad is kept, and a failed cast is turned into failure -5005 by the
            // catch.
            videoAdLoader = (DCBaseAOLLoader) adList.get(0);
            videoAdLoader.setVideoAdCallback(this);
            // The double-brace initializer builds an anonymous HashMap subclass holding the single
            // "dc_video_adn" entry.
            setMediaExtraInfo(new HashMap<String, Object>() {
                {
                    put("dc_video_adn", videoAdLoader);
                }
            });
            if (getBiddingType() == 1) {
                // When bidding, a negative ECPM is reported as 0.
                this.callLoadSuccess(videoAdLoader.getBiddingECPM() < 0 ? 0 : videoAdLoader.getBiddingECPM());
            } else {
                this.callLoadSuccess();
            }
        } catch (Exception e) {
            this.onLoadFail(-5005, AOLErrorUtil.getErrorMsg(-5005));
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        // Posting to the main handler runs showIn on the main thread whatever thread calls showAd.
        // videoAdLoader is read when the task runs, not when it is posted.
        MainHandlerUtil.getMainHandler().post(() -> {
            if (videoAdLoader != null) {
                videoAdLoader.showIn(container);
            } else {
                // With no ad to show, the splash is dismissed rather than left open.
                callSplashAdDismiss();
            }
        });
    }

    @Override
    public void onPaidGet(long amount, String currency, int precision) {
    }

    @Override
    public void onClick() {
        this.callSplashAdClicked();
    }

    @Override
    public void onClose() {
        this.callSplashAdDismiss();
    }

    @Override
    public void onShowError(int code, String msg) {
        // A show error ends the splash as a plain dismiss, and the code and message are dropped.
        this.callSplashAdDismiss();
    }

    @Override
    public void onShow() {
        this.callSplashAdShow();
    }

    @Override
    public void onSkip() {
        this.callSplashAdSkip();
    }

    @Override
    public void onVideoPlayEnd() {
        // The end of video playback also dismisses the splash.
        this.callSplashAdDismiss();
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> lossParams) {
        super.receiveBidResult(win, winnerPrice, loseReason, lossParams);
        // Before a successful load videoAdLoader is null, so the helper skips the report.
        CDAdapterHelper.handleBidResult(videoAdLoader, win, winnerPrice, loseReason);
    }

}

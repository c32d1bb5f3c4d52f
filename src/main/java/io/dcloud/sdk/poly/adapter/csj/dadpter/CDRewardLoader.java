/*
 * Rewarded-video loader for the mediation SDK built on a dcloud video ad. load fetches the cached
 * ads through CDAdapterHelper. onLoadSuccess keeps the first as videoAdLoader, registers this as
 * its RewVAOLInteractionListener, publishes it under "dc_video_adn" and reports success. When
 * getBiddingType() returns 1, that success carries the clamped ECPM. showAd plays the ad, and its
 * callbacks become the SDK's click, close, show, skip, complete, error and reward-verify events.
 * receiveBidResult forwards auction outcomes to the same ad.
 */
package io.dcloud.sdk.poly.adapter.csj.dadpter;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

import io.dcloud.sdk.core.interfaces.AOLLoader;
import io.dcloud.sdk.core.interfaces.IToggle;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AOLErrorUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲激励视频加载器代理
 */
public class CDRewardLoader extends MediationCustomRewardVideoLoader implements IToggle.CADLoadListener, AOLLoader.RewVAOLInteractionListener {
    /**
     * Null until onLoadSuccess succeeds; showAd and receiveBidResult depend on it.
     */
    public DCBaseAOLLoader videoAdLoader;

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness is always reported as ready, even before a load.
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig adMediationWMConfig) {
        // Passing this as the listener lets a load still running in the cache finish through
        // onLoadSuccess or onLoadFail.
        CDAdapterHelper.load(adSlot, this, new CDAdapterHelper.LoadCallback() {
            @Override
            public void onSuccess(List<DCBaseAOL> successData) {
                CDRewardLoader.this.onLoadSuccess(successData);
            }

            @Override
            public void onFail(int code, String msg) {
                CDRewardLoader.this.onLoadFail(code, msg);
            }
        });
    }

    @Override
    public void onLoadFail(int code, String msg) {
        callLoadFail(code, msg);
    }

    @Override
    public void onLoadSuccess(List<? extends DCBaseAOL> adList) {
        if (adList == null || adList.isEmpty()) {
            this.onLoadFail(-5005, AOLErrorUtil.getErrorMsg(-5005));
            return;
        }
        try {
            // Only the first ad is used, and a failed cast lands in the catch below.
            videoAdLoader = (DCBaseAOLLoader) adList.get(0);
            // This must happen before showAd, or the reward and lifecycle events would not reach
            // this loader.
            videoAdLoader.setVideoAdCallback(this);
            Map<String, Object> map = new HashMap<>();
            map.put("dc_video_adn", videoAdLoader);
            setMediaExtraInfo(map);
            if (getBiddingType() == 1) {
                // A negative ECPM such as -1 is reported as 0.
                this.callLoadSuccess(videoAdLoader.getBiddingECPM() < 0 ? 0 : videoAdLoader.getBiddingECPM());
            } else {
                this.callLoadSuccess();
            }
        } catch (Exception e) {
            // Any exception in the steps above, including the cast, is reported as load failure
            // -5005.
            this.onLoadFail(-5005, AOLErrorUtil.getErrorMsg(-5005));
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Without a loaded ad, showing reports a reward-video error instead of dereferencing null.
        if (videoAdLoader != null) {
            videoAdLoader.show(activity);
        } else {
            callRewardVideoError();
        }
    }

    @Override
    public void onPaidGet(long amount, String currency, int precision) {
    }

    @Override
    public void onClick() {
        this.callRewardVideoAdClick();
    }

    @Override
    public void onClose() {
        this.callRewardVideoAdClosed();
    }

    @Override
    public void onReward(JSONObject params) {
        // Declared final because the anonymous MediationRewardItem below captures it.
        final boolean valid;
        // A missing "isValid" key counts as valid. When the key is present, optBoolean also falls
        // back to true for a value it cannot read as a boolean.
        if (params.has("isValid")) {
            valid = params.optBoolean("isValid", true);
        } else {
            valid = true;
        }
        // The reward item carries only the validity flag: the name is empty, the amount is 0 and
        // there is no custom data.
        callRewardVideoRewardVerify(new MediationRewardItem() {
            @Override
            public boolean rewardVerify() {
                return valid;
            }

            @Override
            public String getRewardName() {
                return "";
            }

            @Override
            public float getAmount() {
                return 0;
            }

            @Override
            public Map<String, Object> getCustomData() {
                return Collections.emptyMap();
            }
        });
    }

    @Override
    public void onShow() {
        this.callRewardVideoAdShow();
    }

    @Override
    public void onShowError(int code, String msg) {
        // The error code and message are dropped, and only the generic error callback fires.
        this.callRewardVideoError();
    }

    @Override
    public void onSkip() {
        this.callRewardVideoSkippedVideo();
    }

    @Override
    public void onVideoPlayEnd() {
        // The end of playback is reported as video completion.
        this.callRewardVideoComplete();
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> lossParams) {
        super.receiveBidResult(win, winnerPrice, loseReason, lossParams);
        // Before a successful load videoAdLoader is null, so handleBidResult ignores the result.
        CDAdapterHelper.handleBidResult(videoAdLoader, win, winnerPrice, loseReason);
    }
}

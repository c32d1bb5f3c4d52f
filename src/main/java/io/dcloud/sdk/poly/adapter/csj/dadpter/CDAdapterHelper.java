/*
 * Connects the mediation SDK's custom-adapter loaders to ads that are already loaded on the dcloud
 * side. load looks up an IToggle cache in the ad slot's extra object under "dc_adn". It either
 * passes the finished ads to a LoadCallback or registers a listener to be told when a load still
 * in progress ends. handleBidResult reports the mediation auction outcome back to one ad, and
 * every loader in this package uses both.
 */
package io.dcloud.sdk.poly.adapter.csj.dadpter;

import com.bytedance.sdk.openadsdk.AdSlot;

import io.dcloud.sdk.core.interfaces.IToggle;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.util.AOLErrorUtil;

import java.util.List;

/**
 * 穿山甲适配帮助类
 */
public class CDAdapterHelper {

    /**
     * 处理竞价结果
     *
     * @param dcBaseAOL 竞价相关的广告
     * @param success   是否竞价成功
     * @param ecpm      竞价成功价格
     * @param reason    竞价失败原因
     */
    public static void handleBidResult(DCBaseAOL dcBaseAOL, boolean success, double ecpm, int reason) {
        // Nothing is reported for a null ad or for a slot that does not support bidding.
        if (dcBaseAOL != null && dcBaseAOL.isSlotSupportBidding()) {
            if (success) {  // 竞价成功
                // The winning price is truncated to int, so 12.9 is reported as 12; the second
                // argument is a fixed 0.
                dcBaseAOL.biddingSuccess((int) ecpm, 0);
            } else {  // 竞价失败
                // 失败原因 1 -> 2，2 -> 1，其他 -> 3
                int price = dcBaseAOL.getBiddingECPM();
                int code = 1;
                // A negative ECPM is replaced by 1 before doubling: ECPM -1 gives 1 and then 2,
                // while ECPM 50 gives 100.
                if (price < 0) {
                    price = 1;
                }
                switch (reason) {
                    case 1:
                        code = 2;
                        break;
                    case 2:
                        break;
                    default:
                        code = 3;
                }
                // The first argument is twice the adjusted price, and the second is the unadjusted
                // ECPM, which may still be negative.
                dcBaseAOL.biddingFail(price * 2, dcBaseAOL.getBiddingECPM(), code);
            }
        }
    }

    public static void load(AdSlot adSlot, IToggle.CADLoadListener listener, LoadCallback callback) {
        // If any link in the chain of mediation slot, extra object and "dc_adn" entry is missing
        // or of the wrong type, the call fails with -5005.
        if (adSlot.getMediationAdSlot() != null && adSlot.getMediationAdSlot().getExtraObject() != null) {
            Object adCache = adSlot.getMediationAdSlot().getExtraObject().get("dc_adn");
            if (adCache instanceof IToggle) {
                // While the cache is still loading, only the listener is stored and the callback
                // is not called now. The later result reaches the listener's own onLoadSuccess or
                // onLoadFail.
                if (((IToggle) adCache).isLoading()) {
                    ((IToggle) adCache).setCADLoadListener(listener);
                } else {
                    List<DCBaseAOL> list = ((IToggle) adCache).getSuccessAds();
                    // A null or empty list of successful ads counts as a failure with the same
                    // -5005 code.
                    if (list == null || list.isEmpty()) {
                        callback.onFail(-5005, AOLErrorUtil.getErrorMsg(-5005));
                    } else {
                        callback.onSuccess(list);
                    }
                }
            } else {
                callback.onFail(-5005, AOLErrorUtil.getErrorMsg(-5005));
            }
        } else {
            callback.onFail(-5005, AOLErrorUtil.getErrorMsg(-5005));
        }
    }

    /**
     * 加载回调
     */
    public interface LoadCallback {
        /**
         * 加载成功回调
         *
         * @param successData 数据
         */
        void onSuccess(List<DCBaseAOL> successData);

        /**
         * 加载失败回调
         *
         * @param code 错误码
         * @param msg  错误信息
         */
        void onFail(int code, String msg);
    }
}

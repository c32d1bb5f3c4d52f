/*
 * Native-ad loader for the mediation SDK. load asks CDAdapterHelper for the cached dcloud ads and
 * passes itself as the listener for loads still in progress. onLoadSuccess wraps each ad in a
 * CDNativeAd, attaches a bidding price when getBiddingType() returns 1, and returns the list
 * through callLoadSuccess. Failures from either path end in callLoadFail.
 */
package io.dcloud.sdk.poly.adapter.csj.dadpter;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import io.dcloud.sdk.core.interfaces.IToggle;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.util.AOLErrorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲信息流素材加载器代理
 */
public class CDNativeLoader extends MediationCustomNativeLoader implements IToggle.CADLoadListener {
    /**
     * Activity saved by load for each CDNativeAd's express view; it is assigned before
     * CDAdapterHelper.load, so deferred results also see it.
     */
    public Activity context;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig adMediationWMConfig) {
        // The cast throws ClassCastException when the SDK supplies a Context that is not an
        // Activity.
        this.context = (Activity) context;
        CDAdapterHelper.load(adSlot, this, new CDAdapterHelper.LoadCallback() {
            @Override
            public void onSuccess(List<DCBaseAOL> successData) {
                CDNativeLoader.this.onLoadSuccess(successData);
            }

            @Override
            public void onFail(int code, String msg) {
                CDNativeLoader.this.onLoadFail(code, msg);
            }
        });
    }

    @Override
    public void onLoadFail(int code, String msg) {
        this.callLoadFail(code, msg);
    }

    @Override
    public void onLoadSuccess(List<? extends DCBaseAOL> adList) {
        // A null or empty result, whether immediate or deferred, is reported as failure -5005.
        if (adList == null || adList.isEmpty()) {
            this.onLoadFail(-5005, AOLErrorUtil.getErrorMsg(-5005));
            return;
        }
        List<MediationCustomDrawAd> outList = new ArrayList<>();
        for (DCBaseAOL dcBaseAOL : adList) {
            CDNativeAd nativeAd = new CDNativeAd(dcBaseAOL, context);
            outList.add(nativeAd);
            // 设置竞价价格
            if (getBiddingType() == 1) {
                // A negative ECPM is clamped to 0, so -1 becomes 0 while 250 stays 250.
                nativeAd.setBiddingPrice(dcBaseAOL.getBiddingECPM() < 0 ? 0 : dcBaseAOL.getBiddingECPM());
            }
        }
        this.callLoadSuccess(outList);
    }
}

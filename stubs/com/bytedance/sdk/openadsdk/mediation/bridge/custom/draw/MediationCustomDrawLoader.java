// Stand-in for the ad mediation SDK's custom-network API (an ad service, not served by any registry): a custom draw ad loader; it
// hands on its ads as MediationCustomDrawAd.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBase;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public abstract class MediationCustomDrawLoader extends MediationCustomBase {
    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);
}

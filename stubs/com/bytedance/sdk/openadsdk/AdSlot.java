// Stand-in for the ad mediation SDK's custom-network API (an ad service, not served by any registry): the ad slot that a load asks
// for.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    private final MediationAdSlot mediationAdSlot;

    public AdSlot(MediationAdSlot mediationAdSlot) {
        this.mediationAdSlot = mediationAdSlot;
    }

    public MediationAdSlot getMediationAdSlot() {
        return mediationAdSlot;
    }
}

// Stand-in for the ad mediation SDK's custom-network API (an ad service, not served by any registry): the slot's mediation part, with
// the extra object that the host fills for the custom network.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.Map;

public class MediationAdSlot {
    private final Map<String, Object> extraObject;

    public MediationAdSlot(Map<String, Object> extraObject) {
        this.extraObject = extraObject;
    }

    public Map<String, Object> getExtraObject() {
        return extraObject;
    }
}

// Stand-in for the ad mediation SDK's custom-network API (an ad service, not served by any registry): constants.
package com.bytedance.sdk.openadsdk.mediation;

public class MediationConstant {
    public enum AdIsReadyStatus {
        AD_IS_READY
    }
}

// Stand-in for the ad mediation SDK's custom-network API (an ad service, not served by any registry): the configuration of one
// custom-network slot.
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomServiceConfig {
}

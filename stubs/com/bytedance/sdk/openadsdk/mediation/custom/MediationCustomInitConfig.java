// Stand-in for the ad mediation SDK's custom-network API (an ad service, not served by any registry): the custom network's init
// configuration.
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomInitConfig {
}

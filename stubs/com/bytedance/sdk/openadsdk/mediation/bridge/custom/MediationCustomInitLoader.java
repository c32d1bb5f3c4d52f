// Stand-in for the ad mediation SDK's custom-network API (an ad service, not served by any registry): the custom network's init.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

public abstract class MediationCustomInitLoader extends MediationCustomBase {
    public abstract String getNetworkSdkVersion();

    public abstract String getSdkInfo(Context context, Map<String, Object> networkExtObject);

    public abstract void initializeADN(Context context, MediationCustomInitConfig adapterConfig, Map<String, Object> networkExtObject);

    public void callInitSuccess() {
        callEvent("callInitSuccess");
    }
}

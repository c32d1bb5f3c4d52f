/*
 * Minimal initializer for the custom network: it returns fixed version strings and reports
 * initialization success right away without any setup. The loaders in this package take their ads
 * from the slot's extra object rather than from this class.
 */
package io.dcloud.sdk.poly.adapter.csj.dadpter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

public class CDInitConfig extends MediationCustomInitLoader {
    @Override
    public String getNetworkSdkVersion() {
        return "100";
    }

    @Override
    public String getSdkInfo(Context context, Map<String, Object> networkExtObject) {
        return "100";
    }

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig adapterConfig, Map<String, Object> networkExtObject) {
        // Success is signalled synchronously, so the SDK can move on to loading at once.
        this.callInitSuccess();
    }
}

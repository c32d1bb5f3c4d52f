// Stand-in for the uni-ad core (an ad service, not served by any registry): a loaded video ad (splash,
// interstitial, reward video); showing it reports the show through its video callback.
package io.dcloud.sdk.core.module;

import android.app.Activity;
import android.view.ViewGroup;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;

public abstract class DCBaseAOLLoader extends DCBaseAOL {
    private AOLLoader.VAOLInteractionListener videoAdCallback;

    public DCBaseAOLLoader(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    public AOLLoader.VAOLInteractionListener getVideoAdCallback() {
        return videoAdCallback;
    }

    public void setVideoAdCallback(AOLLoader.VAOLInteractionListener videoAdCallback) {
        this.videoAdCallback = videoAdCallback;
    }

    public void show(Activity activity) {
        if (videoAdCallback != null) {
            videoAdCallback.onShow();
        }
    }

    public void showIn(ViewGroup container) {
        if (videoAdCallback != null) {
            videoAdCallback.onShow();
        }
    }
}

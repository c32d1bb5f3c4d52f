/*
 * Draw-ad variant of CDNativeAd that also forwards the dcloud ad's video playback events (start,
 * pause, resume, end, error) to the mediation SDK's video callbacks.
 */
package io.dcloud.sdk.poly.adapter.csj.dadpter;

import android.app.Activity;

import io.dcloud.sdk.core.interfaces.AOLLoader;
import io.dcloud.sdk.core.module.DCBaseAOL;

public class CDDrawAd extends CDNativeAd implements AOLLoader.DrawAOLInteractionListener {

    public CDDrawAd(DCBaseAOL ad, Activity context) {
        super(ad, context);
        ad.setFeedAdCallback(this);
        setInteractionType(-1);
    }

    @Override
    public void onEnd() {
        callVideoCompleted();
    }

    @Override
    public void onError() {
        // onError carries no details, so a fixed code of -1 and a generic message are reported.
        callVideoError(-1, "Video Error");
    }

    @Override
    public void onPause() {
        callVideoPause();
    }

    @Override
    public void onResume() {
        callVideoResume();
    }

    @Override
    public void onStart() {
        callVideoStart();
    }
}

// Stand-in for the uni-ad core (an ad service, not served by any registry): events of the unlock ads that
// a drama page plays.
package io.dcloud.sdk.core.v3.drama;

import org.json.JSONObject;

public interface DCDramaPageAdListener {
    void onShow();

    void onReward(JSONObject data);

    void onSkip();

    void onClose();

    void onClick();

    void onShowError(int errorCode, String errorMessage);

    void onVideoPlayEnd();
}

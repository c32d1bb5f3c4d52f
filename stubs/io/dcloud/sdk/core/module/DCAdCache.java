// Stand-in for the uni-ad core (an ad service, not served by any registry): the cache that the core hands
// on under "dc_adn": loading until finish, then holding the ads that loaded.
package io.dcloud.sdk.core.module;

import io.dcloud.sdk.core.interfaces.IToggle;
import io.dcloud.sdk.core.util.AOLErrorUtil;

import java.util.List;

public class DCAdCache implements IToggle {
    private boolean loading = true;
    private List<DCBaseAOL> successAds;
    private CADLoadListener listener;

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public List<DCBaseAOL> getSuccessAds() {
        return successAds;
    }

    @Override
    public void setCADLoadListener(CADLoadListener listener) {
        this.listener = listener;
    }

    /** Loading ended with these ads (none when null or empty); a waiting listener is told. */
    public void finish(List<DCBaseAOL> ads) {
        loading = false;
        successAds = ads;
        if (listener == null) {
            return;
        }
        if (ads == null || ads.isEmpty()) {
            listener.onLoadFail(-5005, AOLErrorUtil.getErrorMsg(-5005));
        } else {
            listener.onLoadSuccess(ads);
        }
    }
}

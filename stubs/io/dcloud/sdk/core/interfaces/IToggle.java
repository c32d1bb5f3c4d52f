// Stand-in for the uni-ad core (an ad service, not served by any registry): the cache of one slot's ads,
// still loading or holding the ads that loaded (DCAdCache).
package io.dcloud.sdk.core.interfaces;

import io.dcloud.sdk.core.module.DCBaseAOL;

import java.util.List;

public interface IToggle {
    boolean isLoading();

    List<DCBaseAOL> getSuccessAds();

    /** Told once when a load that is still running ends. */
    void setCADLoadListener(CADLoadListener listener);

    interface CADLoadListener {
        void onLoadSuccess(List<? extends DCBaseAOL> adList);

        void onLoadFail(int code, String msg);
    }
}

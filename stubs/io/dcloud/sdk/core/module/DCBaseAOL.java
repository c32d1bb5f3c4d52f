// Stand-in for the uni-ad core (an ad service, not served by any registry): one loaded ad of a network,
// with its eCPM, its slot's bidding flag, its feed callback and the last bid result it received.
package io.dcloud.sdk.core.module;

import android.app.Activity;
import android.view.View;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;

public abstract class DCBaseAOL {
    protected final DCloudAOLSlot slot;
    protected final Activity activity;
    private AOLLoader.FeedAOLInteractionListener feedAdCallback;
    private int biddingECPM;
    private boolean slotSupportBidding;
    /** The last bid result received, as "biddingSuccess(..)" or "biddingFail(..)". */
    public String bidResult;

    public DCBaseAOL(DCloudAOLSlot slot, Activity activity) {
        this.slot = slot;
        this.activity = activity;
    }

    public abstract String getType();

    public int getBiddingECPM() {
        return biddingECPM;
    }

    public void setBiddingECPM(int biddingECPM) {
        this.biddingECPM = biddingECPM;
    }

    public boolean isSlotSupportBidding() {
        return slotSupportBidding;
    }

    public void setSlotSupportBidding(boolean slotSupportBidding) {
        this.slotSupportBidding = slotSupportBidding;
    }

    public AOLLoader.FeedAOLInteractionListener getFeedAdCallback() {
        return feedAdCallback;
    }

    public void setFeedAdCallback(AOLLoader.FeedAOLInteractionListener feedAdCallback) {
        this.feedAdCallback = feedAdCallback;
    }

    public void biddingSuccess(int expectCostPrice, int highestLossPrice) {
        bidResult = "biddingSuccess(" + expectCostPrice + ", " + highestLossPrice + ")";
    }

    public void biddingFail(int expectCostPrice, int highestLossPrice, int reason) {
        bidResult = "biddingFail(" + expectCostPrice + ", " + highestLossPrice + ", " + reason + ")";
    }

    /** Feed ads render themselves; other ads have nothing to render. */
    public void render() {
    }

    public View getExpressAdView(Activity activity) {
        return null;
    }
}

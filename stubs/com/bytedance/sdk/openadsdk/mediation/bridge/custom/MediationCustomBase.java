// Stand-in for the ad mediation SDK's custom-network API (an ad service, not served by any registry): what every custom loader and
// ad shares: the host's bidding type, the media extra info, and each call... handed to the host
// as an event with its arguments.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawAd;

import java.util.List;
import java.util.Map;

public abstract class MediationCustomBase {
    public interface Host {
        void onEvent(String name, Object... args);
    }

    private Host host;
    private int biddingType;
    private Map<String, Object> mediaExtraInfo;

    public void setHost(Host host) {
        this.host = host;
    }

    /** From the host's configuration of the slot: 1 is client bidding. */
    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public void setMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    /** The host passes the bid result of a client-bidding load. */
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> lossParams) {
    }

    protected void callEvent(String name, Object... args) {
        if (host != null) {
            host.onEvent(name, args);
        }
    }

    public void callLoadSuccess() {
        callEvent("callLoadSuccess");
    }

    public void callLoadSuccess(double price) {
        callEvent("callLoadSuccess", price);
    }

    public void callLoadSuccess(List<? extends MediationCustomDrawAd> ads) {
        callEvent("callLoadSuccess", ads);
    }

    public void callLoadFail(int code, String msg) {
        callEvent("callLoadFail", code, msg);
    }
}

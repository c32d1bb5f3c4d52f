// Stand-in for the GDT ad SDK (an ad service, not served by any registry): one loaded unified ad: its data
// as the network sent it, what it was bound to, its listeners and the bid notices it received.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.IBidding;

import java.util.List;
import java.util.Map;

public class NativeUnifiedADData implements IBidding {
    /** 1 large image, 2 video, 3 three images, 4 small image. */
    public int adPatternType;
    public String title;
    public String desc;
    public String buttonText;
    public String iconUrl;
    public String imgUrl;
    public List<String> imgList;
    public int pictureWidth;
    public int pictureHeight;
    /** Milliseconds. */
    public int videoDuration;
    public boolean appAd;
    public NativeUnifiedADAppMiitInfo appMiitInfo;
    public int appScore;
    public long downloadCount;
    /** 1 installed, 4 downloading, 8 downloaded, 16 download failed. */
    public int appStatus;
    public boolean valid = true;

    public int bidECPM;
    public Map<String, Object> winNotice;
    public Map<String, Object> lossNotice;
    public NativeADEventListener eventListener;
    public NativeAdContainer boundContainer;
    public List<View> clickableViews;
    public List<View> creativeViews;
    public MediaView boundMediaView;
    public VideoOption videoOption;
    public NativeADMediaListener mediaListener;
    public List<ImageView> boundImageViews;

    public int getAdPatternType() {
        return adPatternType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return appMiitInfo;
    }

    public int getAppScore() {
        return appScore;
    }

    public long getDownloadCount() {
        return downloadCount;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public boolean isValid() {
        return valid;
    }

    public void destroy() {
        valid = false;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    /**
     * Only records the container and the two view lists, and ignores context and adLogoParams,
     * unlike the GDT SDK, which places its ad logo by adLogoParams and registers clicks on the
     * clickable views.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams adLogoParams,
                             List<View> clickableViews, List<View> creativeViews) {
        boundContainer = container;
        this.clickableViews = clickableViews;
        this.creativeViews = creativeViews;
    }

    public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener) {
        boundMediaView = mediaView;
        this.videoOption = videoOption;
        mediaListener = listener;
    }

    /**
     * Ignores defaultImageRes and loads no image into the views, unlike the GDT SDK, which fills
     * them with the ad's images.
     */
    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        boundImageViews = imageViews;
    }

    @Override
    public void setBidECPM(int price) {
        bidECPM = price;
    }

    @Override
    public void sendWinNotification(Map<String, Object> map) {
        winNotice = map;
    }

    @Override
    public void sendLossNotification(Map<String, Object> map) {
        lossNotice = map;
    }
}

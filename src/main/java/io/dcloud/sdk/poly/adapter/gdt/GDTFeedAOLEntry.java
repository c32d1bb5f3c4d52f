/*
 * Wraps one GDT native feed ad, held in adEntry as either a NativeExpressADView or a
 * NativeUnifiedADData, behind the DCBaseAOL feed interface. The loaded ad is stored with
 * setAdEntry. Express ads are then shown through render and getExpressAdView. Unified ads expose
 * their fields through getNativeAdInfo, and the caller's own layout is wired up through
 * registerViewForInteraction, which also registers this object as the ad's event and media
 * listener. GDT callbacks come back into the feed, video and download callbacks held here. Bidding
 * results go to whichever ad object is held. Destroy releases that object and nulls adEntry, so
 * every later instanceof check fails and each method takes its no-ad path.
 */
package io.dcloud.sdk.poly.adapter.gdt;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;
import io.dcloud.sdk.core.module.DCBaseAOL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance wraps one ad and serves as its own NativeADEventListener and NativeADMediaListener,
 * so the GDT event callbacks below reach the feed callback of this same entry.
 */
class GDTFeedAOLEntry extends DCBaseAOL implements AOLLoader.NativeAOLListener, NativeADEventListener, NativeADMediaListener {
    /**
     * Typed as Object because it holds one of two unrelated GDT types. Every method branches on
     * instanceof, and a null or other value falls through to the fallback path.
     */
    public Object adEntry;
    /**
     * Created only by getVideoView, and only for a unified ad of pattern type 2. Whether it is
     * null decides if registerViewForInteraction binds media or images, and whether it binds at
     * all.
     */
    public MediaView videoView;
    /**
     * Stays null unless setVideoAdListener is called while a unified ad is already held. Each
     * video callback checks for null before forwarding.
     */
    public AOLLoader.VideoAdListener videoAdListener;
    /**
     * Same rule as videoAdListener. onADStatusChanged forwards app status changes here only when
     * it is set.
     */
    public AOLLoader.AppDownloadListener appDownloadListener;

    /**
     * Filled from expectCostPrice in biddingSuccess and handed to the express view in render. It
     * stays 0 if render runs before a win is reported.
     */
    public int bidEcpm = 0;

    public GDTFeedAOLEntry(DCloudAOLSlot aolSlot, Activity activity) {
        super(aolSlot, activity);
    }

    @Override
    public String getType() {
        return "gdt";
    }

    @Override
    public void setVideoAdListener(AOLLoader.VideoAdListener videoAdListener) {
        // The listener is kept only if a unified ad is already set, so a call made before
        // setAdEntry, or for an express ad, silently drops it.
        if (adEntry instanceof NativeUnifiedADData) {
            this.videoAdListener = videoAdListener;
        }
    }

    @Override
    public void setAppDownloadListener(AOLLoader.AppDownloadListener appDownloadListener) {
        // As with the video listener, setAdEntry must come first or the listener is discarded.
        if (adEntry instanceof NativeUnifiedADData) {
            this.appDownloadListener = appDownloadListener;
        }
    }

    @Override
    public void biddingSuccess(int expectCostPrice, int highestLossPrice) {
        super.biddingSuccess(expectCostPrice, highestLossPrice);
        // With no ad held, nothing is sent, though the super call above has already run. For
        // example, biddingSuccess(500, 300) stores bidEcpm 500 and sends a map of expectCostPrice
        // 500 and highestLossPrice 300 to whichever GDT type is held.
        if (null != adEntry) {
            bidEcpm = expectCostPrice;
            HashMap<String, Object> winParams = new HashMap<>();
            winParams.put("expectCostPrice", expectCostPrice);
            winParams.put("highestLossPrice", highestLossPrice);
            if (adEntry instanceof NativeExpressADView) {
                ((NativeExpressADView) adEntry).sendWinNotification(winParams);
            } else if (adEntry instanceof NativeUnifiedADData) {
                ((NativeUnifiedADData) adEntry).sendWinNotification(winParams);
            }
        }
    }

    @Override
    public void biddingFail(int expectCostPrice, int highestLossPrice, int reason) {
        super.biddingFail(expectCostPrice, highestLossPrice, reason);
        if (null != adEntry) {
            // Only reason 2 changes the default: reason 2 sends lossReason 1, while reasons 1, 3
            // or any other value send 10001. The winner's price is sent as winPrice, and adnId is
            // always 2.
            int lossReason = 10001;
            switch (reason) {
                case 2:
                    lossReason = 1;
                    break;
                case 1:
                case 3:
                    lossReason = 10001;
                    break;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("winPrice", expectCostPrice);
            map.put("lossReason", lossReason);
            map.put("adnId", 2);
            if (adEntry instanceof NativeExpressADView) {
                ((NativeExpressADView) adEntry).sendLossNotification(map);
            } else if (adEntry instanceof NativeUnifiedADData) {
                ((NativeUnifiedADData) adEntry).sendLossNotification(map);
            }
        }
    }

    @Override
    public View getVideoView(Activity activity) {
        // A MediaView is built once for a video ad and then reused on later calls. Other ads get
        // whatever videoView already holds, which stays null if it was never built.
        if (adEntry instanceof NativeUnifiedADData) {
            // pattern type 2: video ad
            if (((NativeUnifiedADData) adEntry).getAdPatternType() == 2 && videoView == null) {
                videoView = new MediaView(activity);
            }
        }
        return videoView;
    }

    @Override
    public View getExpressAdView(Activity activity) {
        // A view that already has a parent cannot be added to another one in Android. The feed
        // callback therefore gets render-fail and show-error, and null is returned instead of the
        // view.
        if (adEntry instanceof View) {
            if (((View) adEntry).getParent() != null) {
                if (getFeedAdCallback() != null) {
                    getFeedAdCallback().onRenderFail();
                    getFeedAdCallback().onShowError();
                }
                return null;
            }
        }

        if (adEntry instanceof NativeExpressADView) {
            return (NativeExpressADView) adEntry;
        }
        return null;
    }

    @Override
    public SparseArray<Object> getNativeAdInfo() {
        // Reads values from a unified ad into integer keys. For an express ad, or when no ad is
        // held, the array comes back empty.
        SparseArray<Object> adInfo = new SparseArray<>();
        if (adEntry instanceof NativeUnifiedADData) {
            adInfo.put(1004, ((NativeUnifiedADData) adEntry).getTitle());
            adInfo.put(1000, ((NativeUnifiedADData) adEntry).getButtonText());
            adInfo.put(1001, ((NativeUnifiedADData) adEntry).getDesc());
            adInfo.put(1002, ((NativeUnifiedADData) adEntry).getIconUrl());
            adInfo.put(1005, false);

            // App ads are flagged 1 and get an AppInfo. That AppInfo reads the compliance info
            // captured here, but it reads score and download count from adEntry each time those
            // getters are called.
            if (((NativeUnifiedADData) adEntry).isAppAd()) {
                final NativeUnifiedADAppMiitInfo appMiitInfo = ((NativeUnifiedADData) adEntry).getAppMiitInfo();
                adInfo.put(1007, 1);
                adInfo.put(1006, new AOLLoader.AppInfo() {
                    @Override
                    public String getAppPackageName() {
                        return "";
                    }

                    @Override
                    public String getPermissionInfoUrl() {
                        return appMiitInfo.getPermissionsUrl();
                    }

                    @Override
                    public String getFunctionDescUrl() {
                        return appMiitInfo.getDescriptionUrl();
                    }

                    @Override
                    public String getPrivacyUrl() {
                        return appMiitInfo.getPrivacyAgreement();
                    }

                    @Override
                    public String getApkSize() {
                        // The numeric byte size is turned into a string by concatenation, for
                        // example 2048 becomes "2048".
                        return appMiitInfo.getPackageSizeBytes() + "";
                    }

                    @Override
                    public String getAppVersion() {
                        return appMiitInfo.getVersionName();
                    }

                    @Override
                    public String getAppScore() {
                        return (((NativeUnifiedADData) adEntry).getAppScore()) + "";
                    }

                    @Override
                    public String getAppName() {
                        return appMiitInfo.getAppName();
                    }

                    @Override
                    public String getDeveloperName() {
                        return appMiitInfo.getAuthorName();
                    }

                    @Override
                    public String getAppDownloadCount() {
                        return (((NativeUnifiedADData) adEntry).getDownloadCount()) + "";
                    }
                });
            } else {
                adInfo.put(1007, 0);
            }


            // Pattern types 1 and 4 map to 2 with one image, type 3 maps to 3 with one image per
            // listed URL, type 2 maps to 1 with a duration, and any other type maps to 0 with no
            // images.
            int adPatternType = ((NativeUnifiedADData) adEntry).getAdPatternType();
            switch (adPatternType) {
                case 4:
                case 1:
                    adInfo.put(1008, 2);
                    ArrayList<AOLLoader.AdImage> singleImage = new ArrayList<>();
                    singleImage.add(new AOLLoader.AdImage() {
                        @Override
                        public int getWidth() {
                            // Each getter reads from adEntry when called, not at fill time, so the
                            // values follow the ad's current state.
                            return ((NativeUnifiedADData) adEntry).getPictureWidth();
                        }

                        @Override
                        public boolean isValid() {
                            return ((NativeUnifiedADData) adEntry).isValid();
                        }

                        @Override
                        public String getUrl() {
                            return ((NativeUnifiedADData) adEntry).getImgUrl();
                        }

                        @Override
                        public int getHeight() {
                            return ((NativeUnifiedADData) adEntry).getPictureHeight();
                        }
                    });
                    adInfo.put(1009, singleImage);
                    break;
                case 3:
                    adInfo.put(1008, 3);
                    List<String> imgList = ((NativeUnifiedADData) adEntry).getImgList();
                    ArrayList<AOLLoader.AdImage> adImages = new ArrayList<>();
                    // A null or empty list still stores an empty list under 1009. Every image
                    // reports the same ad-wide picture width and height, with only the URL
                    // differing.
                    if (imgList != null && imgList.size() > 0) {
                        for (String s : imgList) {
                            adImages.add(new AOLLoader.AdImage() {
                                @Override
                                public int getWidth() {
                                    return ((NativeUnifiedADData) adEntry).getPictureWidth();
                                }

                                @Override
                                public boolean isValid() {
                                    return ((NativeUnifiedADData) adEntry).isValid();
                                }

                                @Override
                                public String getUrl() {
                                    return s;
                                }

                                @Override
                                public int getHeight() {
                                    return ((NativeUnifiedADData) adEntry).getPictureHeight();
                                }

                            });
                        }
                    }
                    adInfo.put(1009, adImages);
                    break;
                case 2:
                    adInfo.put(1008, 1);
                    // The duration is divided by 1000 as a double, so 15500 becomes 15.5.
                    adInfo.put(1010, ((NativeUnifiedADData) adEntry).getVideoDuration() / 1000D);
                    break;
                default:
                    adInfo.put(1008, 0);
                    break;
            }
        }
        return adInfo;
    }


    @Override
    public void render() {
        // The same parent check as in getExpressAdView stops a view that is already attached from
        // being rendered a second time.
        if (adEntry instanceof View) {
            if (((View) adEntry).getParent() != null) {
                if (getFeedAdCallback() != null) {
                    getFeedAdCallback().onRenderFail();
                    getFeedAdCallback().onShowError();
                }
                return;
            }
        }

        // The winning price is set on the express view before it renders. Unified ads are laid out
        // by the caller, so render reports failure for them, and also when no ad is held.
        if (adEntry instanceof NativeExpressADView) {
            ((IBidding) adEntry).setBidECPM(bidEcpm);
            ((NativeExpressADView) adEntry).render();
        } else {
            // 普通广告自己渲染
            if (getFeedAdCallback() != null) {
                getFeedAdCallback().onRenderFail();
            }
        }
    }

    @Override
    public void dislike(Activity activity) {
        // Only unified ads signal a close, with an empty reason. Express ads and a missing ad
        // produce no callback.
        if (adEntry instanceof NativeUnifiedADData) {
            if (getFeedAdCallback() != null) {
                getFeedAdCallback().onClosed("");
            }
        }
    }

    @Override
    public boolean isValid() {
        // Returns false whenever no GDT ad is held, including after destroy.
        if (adEntry instanceof NativeExpressADView) {
            return ((NativeExpressADView) adEntry).isValid();
        } else if (adEntry instanceof NativeUnifiedADData) {
            return ((NativeUnifiedADData) adEntry).isValid();
        }
        return false;
    }

    @Override
    public void destroy() {
        // The ad object is released and the reference cleared. Listeners already registered on it
        // are not detached here, but the handlers below all check adEntry or their listener before
        // acting.
        if (adEntry instanceof NativeExpressADView) {
            ((NativeExpressADView) adEntry).destroy();
        } else if (adEntry instanceof NativeUnifiedADData) {
            ((NativeUnifiedADData) adEntry).destroy();
        }
        adEntry = null;
    }

    @Override
    public void registerViewForInteraction(Activity activity, FrameLayout rootView, List<View> clickableViews,
                                           List<View> creativeViews, List<ImageView> imageViews) {

        // A video ad is bound only after getVideoView has created its MediaView. Otherwise this
        // returns without touching rootView.
        if (adEntry instanceof NativeUnifiedADData) {
            if (videoView == null && ((NativeUnifiedADData) adEntry).getAdPatternType() == 2) {
                return;
            }

            NativeAdContainer adContainer;
            // A container as the first child means an earlier call already wrapped rootView, so it
            // is reused rather than nested again.
            if (rootView.getChildAt(0) instanceof NativeAdContainer) {
                adContainer = (NativeAdContainer) rootView.getChildAt(0);
                // drop every child that was not moved in by this adapter
                int i = 0;
                // i advances only when a child is kept, because removing a view shifts the next
                // one into slot i. For example, with children [tagged, plain, tagged], the plain
                // view is removed at i=1 and the second tagged view then sits at 1 and is kept.
                while (i < adContainer.getChildCount()) {
                    View view = adContainer.getChildAt(i);
                    if (view != null) {
                        Object tag = view.getTag();
                        if (!(tag instanceof String) || !tag.equals("gdt_view_tag")) {
                            adContainer.removeView(view);
                            continue;
                        }
                    }
                    i++;
                }
            } else {
                adContainer = new NativeAdContainer(activity);
                // Each pass takes the first remaining child, tags it so a later call recognises it
                // as content to keep, and appends it to the new container until rootView is empty,
                // so the children keep their order.
                while (rootView.getChildCount() > 0) {
                    // removeViewInLayout detaches the view without requesting a layout pass. The
                    // view is then re-added with its own layout params, which keeps its sizing
                    // inside the container.
                    View view = rootView.getChildAt(0);
                    view.setTag("gdt_view_tag");
                    int index = adContainer.getChildCount();
                    rootView.removeViewInLayout(view);
                    adContainer.addView(view, index, view.getLayoutParams());
                }
                // Anything still left is cleared, and the container is inserted to fill rootView,
                // so a later call finds it at index 0.
                rootView.removeAllViews();
                rootView.addView(adContainer, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
            ((NativeUnifiedADData) adEntry).setNativeAdEventListener(this);
            ((NativeUnifiedADData) adEntry).bindAdToView(activity, adContainer, null, clickableViews, creativeViews);
            // When a MediaView exists, media binding replaces image binding, and this object
            // receives the video callbacks that feed videoAdListener.
            if (videoView != null) {
                ((NativeUnifiedADData) adEntry).bindMediaView(videoView, new VideoOption.Builder()
                        .setAutoPlayMuted(false) // 配置视频自动播放时是否静音
                        .setEnableUserControl(false) // 配置视频播放器是否支持用户点击控制播放开始/暂停
                        .build(), this);

                return;
            }

            // Non-video ads load their images into the caller's views starting at index 0. A null
            // or empty list skips image binding, but the click binding above still stands.
            if (((NativeUnifiedADData) adEntry).getAdPatternType() != 2) {
                if (imageViews != null && !imageViews.isEmpty()) {
                    ((NativeUnifiedADData) adEntry).bindImageViews(imageViews, 0);
                }
            }
        }
    }

    @Override
    public void onADExposed() {
        // The exposure event reported by GDT is forwarded as the feed ad's show.
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onShow();
        }
    }

    @Override
    public void onADError(AdError adError) {
        // An ad error after binding is reported as a show error, and the AdError details are not
        // passed on.
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onShowError();
        }

    }

    @Override
    public void onADClicked() {
        if (getFeedAdCallback() != null) {
            // Clicks on the registered views reach the feed callback through this method.
            getFeedAdCallback().onClicked();
        }
    }

    @Override
    public void onADStatusChanged() {
        // App status 1 reports installed, 4 reports active, 8 reports finished and 16 reports
        // failed. The progress figures passed are fixed at 100 and 50 rather than read from the
        // ad, and any other status is ignored.
        if (adEntry instanceof NativeUnifiedADData) {
            if (((NativeUnifiedADData) adEntry).isAppAd()) {
                int appStatus = ((NativeUnifiedADData) adEntry).getAppStatus();
                switch (appStatus) {
                    case 1:
                        if (appDownloadListener != null) {
                            appDownloadListener.onInstalled(null, null);
                        }
                        break;
                    case 4:
                        if (appDownloadListener != null) {
                            appDownloadListener.onDownloadActive(100, 50, null, null);
                        }
                        break;
                    case 8:
                        if (appDownloadListener != null) {
                            appDownloadListener.onDownloadFinished(100, null, null);
                        }
                        break;
                    case 16:
                        if (appDownloadListener != null) {
                            appDownloadListener.onDownloadFailed(100, 50, null, null);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onVideoInit() {
        //视频初始化
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoLoaded(int i) {
        //视频加载
        if (videoAdListener != null) {
            // The int argument is not passed on; only the load event is forwarded.
            videoAdListener.onVideoLoad();
        }
    }

    @Override
    public void onVideoStart() {
        //视频开始
        if (videoAdListener != null) {
            videoAdListener.onVideoAdStartPlay();
        }
    }

    @Override
    public void onVideoPause() {
        //视频暂停
        if (videoAdListener != null) {
            videoAdListener.onVideoAdPaused();
        }
    }

    @Override
    public void onVideoResume() {
        //视频继续
        if (videoAdListener != null) {
            videoAdListener.onVideoAdResume();
        }
    }

    @Override
    public void onVideoCompleted() {
        //视频完成
        if (videoAdListener != null) {
            videoAdListener.onVideoAdComplete();
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        //视频错误
        if (videoAdListener != null) {
            // The GDT error code and message are passed straight to the video listener.
            videoAdListener.onVideoError(adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    @Override
    public void onVideoStop() {
        //视频停止
    }

    @Override
    public void onVideoClicked() {
        //视频点击
    }

    public void setAdEntry(Object adEntry) {
        // Must be called before setVideoAdListener and setAppDownloadListener, since both check
        // the held type before storing their listener.
        this.adEntry = adEntry;
    }
}

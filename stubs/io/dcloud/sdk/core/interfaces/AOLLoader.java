// Stand-in for the uni-ad core (an ad service, not served by any registry): the listener and data types
// that pass between the core and its network adapters.
package io.dcloud.sdk.core.interfaces;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.json.JSONObject;

import java.util.List;

public interface AOLLoader {
    interface VAOLInteractionListener {
        void onPaidGet(long amount, String currency, int precision);

        void onClick();

        void onClose();

        void onShowError(int code, String msg);

        void onShow();

        void onSkip();

        void onVideoPlayEnd();
    }

    interface RewVAOLInteractionListener extends VAOLInteractionListener {
        void onReward(JSONObject params);
    }

    interface FeedAOLInteractionListener {
        void onPaidGet(long amount, String currency, int precision);

        void onClicked();

        void onClosed(String reason);

        void onRenderFail();

        void onRenderSuccess();

        void onShow();

        void onShowError();
    }

    interface DrawAOLInteractionListener extends FeedAOLInteractionListener {
        void onEnd();

        void onError();

        void onPause();

        void onResume();

        void onStart();
    }

    /** A feed ad whose assets the page lays out itself. */
    interface NativeAOLListener {
        void setVideoAdListener(VideoAdListener videoAdListener);

        void setAppDownloadListener(AppDownloadListener appDownloadListener);

        View getVideoView(Activity activity);

        SparseArray<Object> getNativeAdInfo();

        void dislike(Activity activity);

        boolean isValid();

        void destroy();

        void registerViewForInteraction(Activity activity, FrameLayout rootView, List<View> clickableViews,
                                        List<View> creativeViews, List<ImageView> imageViews);
    }

    interface VideoAdListener {
        void onVideoLoad();

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdResume();

        void onVideoAdComplete();

        void onVideoError(int code, String msg);
    }

    interface AppDownloadListener {
        void onInstalled(String fileName, String appName);

        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFinished(long totalBytes, String fileName, String appName);

        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);
    }

    interface AppInfo {
        String getAppPackageName();

        String getPermissionInfoUrl();

        String getFunctionDescUrl();

        String getPrivacyUrl();

        String getApkSize();

        String getAppVersion();

        String getAppScore();

        String getAppName();

        String getDeveloperName();

        String getAppDownloadCount();
    }

    interface AdImage {
        int getWidth();

        boolean isValid();

        String getUrl();

        int getHeight();
    }
}

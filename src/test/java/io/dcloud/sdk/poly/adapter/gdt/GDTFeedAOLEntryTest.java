/*
 * Checks GDTFeedAOLEntry wrapping a GDT ad object, either a NativeUnifiedADData or a
 * NativeExpressADView, set through setAdEntry. Each entry gets recording proxies as its feed,
 * video and download listeners, all writing to one events log. Tests compare that log after the
 * ad's own callbacks, status changes and render results arrive. Other tests read the native info
 * map built from the ad's fields, the container the entry wraps around the caller's views, and the
 * win and loss notices sent back to the ad.
 */
package io.dcloud.sdk.poly.adapter.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class GDTFeedAOLEntryTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    /** A listener that logs each call as name[args]. */
    @SuppressWarnings("unchecked")
    static <T> T recorder(Class<T> type, List<String> log) {
        // The proxy returns null for every call, so it suits only interfaces whose invoked methods
        // return void or an object.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Calls without arguments arrive with args null and are logged as name[].
            log.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
            return null;
        });
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private GDTFeedAOLEntry entry(Object ad) {
        GDTFeedAOLEntry entry = new GDTFeedAOLEntry(new DCloudAOLSlot.Builder().adpid("1").build(), activity);
        entry.setAdEntry(ad);
        entry.setFeedAdCallback(recorder(AOLLoader.FeedAOLInteractionListener.class, events));
        entry.setVideoAdListener(recorder(AOLLoader.VideoAdListener.class, events));
        entry.setAppDownloadListener(recorder(AOLLoader.AppDownloadListener.class, events));
        return entry;
    }

    private static NativeUnifiedADData unified(int pattern) {
        NativeUnifiedADData data = new NativeUnifiedADData();
        // The pattern type decides the image and video entries of the native info map, as
        // nativeInfoFollowsThePatternAndAppFlag shows.
        data.adPatternType = pattern;
        data.title = "T";
        data.imgUrl = "i.jpg";
        data.pictureWidth = 640;
        data.pictureHeight = 320;
        return data;
    }

    private FrameLayout root(View... children) {
        FrameLayout root = new FrameLayout(activity);
        for (View child : children) {
            root.addView(child);
        }
        return root;
    }

    @Test
    public void unifiedAdIsDescribedBoundAndReportsItsEvents() {
        NativeUnifiedADData data = unified(1);
        GDTFeedAOLEntry entry = entry(data);
        SparseArray<Object> info = entry.getNativeAdInfo();
        // For pattern 1 the map holds the title under 1004, the value 2 under 1008 and, under
        // 1009, one image built from imgUrl and the picture size.
        assertEquals("T", info.get(1004));
        assertEquals(2, info.get(1008));
        AOLLoader.AdImage image = ((List<AOLLoader.AdImage>) info.get(1009)).get(0);
        assertEquals("i.jpg 640x320", image.getUrl() + " " + image.getWidth() + "x" + image.getHeight());

        View a = new View(activity), b = new View(activity), c = new View(activity);
        FrameLayout root = root(a, b, c);
        // Registration moves all three root children, not only the clickable one, into a
        // NativeAdContainer that becomes root's only child, keeping their order.
        entry.registerViewForInteraction(activity, root, Collections.singletonList(a), null, null);
        NativeAdContainer container = (NativeAdContainer) root.getChildAt(0);
        assertEquals(1, root.getChildCount());
        assertEquals(Arrays.asList(a, b, c), Arrays.asList(container.getChildAt(0), container.getChildAt(1), container.getChildAt(2)));
        assertSame(container, data.boundContainer);
        assertSame(entry, data.eventListener);

        entry.biddingSuccess(30, 20);
        // TreeMap sorts the notice keys so the string comparison does not depend on map order.
        assertEquals("{expectCostPrice=30, highestLossPrice=20}", new TreeMap<>(data.winNotice).toString());
        data.eventListener.onADExposed();
        data.eventListener.onADClicked();
        data.eventListener.onADError(new AdError(1, "x"));
        entry.dislike(activity);
        // Exposure, click, error and dislike map to onShow, onClicked, onShowError and onClosed.
        assertEquals("[onShow[], onClicked[], onShowError[], onClosed[]]", events.toString());
        assertTrue(entry.isValid());
        entry.destroy();
        // destroy invalidates both the entry and the wrapped ad.
        assertFalse(entry.isValid() || data.isValid());
    }

    @Test
    public void nativeInfoFollowsThePatternAndAppFlag() {
        NativeUnifiedADData three = unified(3);
        // Pattern 3 takes one image per imgList url; a null imgList gives an empty list.
        three.imgList = Arrays.asList("a", "b");
        List<AOLLoader.AdImage> images = (List<AOLLoader.AdImage>) entry(three).getNativeAdInfo().get(1009);
        assertEquals("a b", images.get(0).getUrl() + " " + images.get(1).getUrl());
        assertEquals(3, entry(three).getNativeAdInfo().get(1008));
        three.imgList = null;
        assertTrue(((List<?>) entry(three).getNativeAdInfo().get(1009)).isEmpty());

        // Pattern 4 has one image.
        assertEquals(1, ((List<?>) entry(unified(4)).getNativeAdInfo().get(1009)).size());
        NativeUnifiedADData video = unified(2);
        video.videoDuration = 15500;
        SparseArray<Object> info = entry(video).getNativeAdInfo();
        assertEquals(1, info.get(1008));
        // A 15500 ms video duration is reported as 15.5 under 1010, with 1 under 1008 and no image
        // list.
        assertEquals(15.5, info.get(1010));
        assertNull(info.get(1009));
        info = entry(unified(0)).getNativeAdInfo();
        assertEquals(0, info.get(1008));
        assertNull(info.get(1009));
        assertEquals(0, info.get(1007));
        assertNull(info.get(1006));
        // An express ad yields an empty info map.
        assertEquals(0, entry(new NativeExpressADView(activity)).getNativeAdInfo().size());

        NativeUnifiedADData app = unified(1);
        app.appAd = true;
        app.appMiitInfo = new NativeUnifiedADAppMiitInfo("App", "Dev", "1.2", 1048576, "p", "priv", "d");
        info = entry(app).getNativeAdInfo();
        // An app ad sets 1007 to 1 and puts its AppInfo under 1006.
        assertEquals(1, info.get(1007));
        AOLLoader.AppInfo appInfo = (AOLLoader.AppInfo) info.get(1006);
        // Score and download count are set after the AppInfo was built yet still show up, so
        // AppInfo reads them from the ad when asked.
        app.appScore = 4;
        app.downloadCount = 90;
        assertEquals("App Dev 1.2 1048576 4 90 p priv d", String.join(" ", appInfo.getAppName(), appInfo.getDeveloperName(),
                appInfo.getAppVersion(), appInfo.getApkSize(), appInfo.getAppScore(), appInfo.getAppDownloadCount(),
                appInfo.getPermissionInfoUrl(), appInfo.getPrivacyUrl(), appInfo.getFunctionDescUrl()));
    }

    @Test
    public void expressAdRendersWithTheWonEcpmAndIsRefusedOnceAttached() {
        NativeExpressADView express = new NativeExpressADView(activity);
        GDTFeedAOLEntry entry = entry(express);
        assertNull(entry.videoAdListener);
        // An express entry keeps no video or download listener even though entry set both.
        assertNull(entry.appDownloadListener);
        // The won ECPM of 40 is stored and applied to the view on render.
        entry.biddingSuccess(40, 5);
        entry.render();
        assertEquals(40, express.bidECPM);
        assertTrue(express.rendered);
        assertSame(express, entry.getExpressAdView(activity));

        NativeExpressADView attached = new NativeExpressADView(activity);
        // Adding the view to a parent attaches it, and the entry refuses an attached view.
        root(attached);
        GDTFeedAOLEntry refused = entry(attached);
        assertNull(refused.getExpressAdView(activity));
        refused.render();
        assertFalse(attached.rendered);
        entry(unified(1)).render();
        // The refused express calls and the render of a non-express ad log these failures; the
        // first entry's successful render logs nothing.
        assertEquals("[onRenderFail[], onShowError[], onRenderFail[], onShowError[], onRenderFail[]]", events.toString());
    }

    @Test
    public void lossReasonsAreMappedForGdt() {
        // Each pair maps a core loss reason to the GDT lossReason: 2 to 1, and 1, 3 and 9 to
        // 10001, with adnId 2 and the win price kept.
        int[][] cases = {{2, 1}, {1, 10001}, {3, 10001}, {9, 10001}};
        for (int[] c : cases) {
            NativeUnifiedADData data = unified(1);
            entry(data).biddingFail(100, 50, c[0]);
            assertEquals("{adnId=2, lossReason=" + c[1] + ", winPrice=100}", new TreeMap<>(data.lossNotice).toString());
        }
        NativeExpressADView express = new NativeExpressADView(activity);
        entry(express).biddingFail(100, 50, 2);
        // Express ads receive the same mapped loss notice.
        assertEquals(1, express.lossNotice.get("lossReason"));
    }

    @Test
    public void registerBindsMediaViewOrImagesAndKeepsOnlyTaggedChildren() {
        View child = new View(activity);
        FrameLayout root = root(child);
        NativeUnifiedADData video = unified(2);
        GDTFeedAOLEntry entry = entry(video);
        List<ImageView> imageViews = Collections.singletonList(new ImageView(activity));
        // A video ad whose media view was not yet made leaves the root untouched and binds
        // nothing.
        entry.registerViewForInteraction(activity, root, null, null, imageViews);
        assertSame(child, root.getChildAt(0));
        assertNull(video.boundContainer);

        View mediaView = entry.getVideoView(activity);
        // Once getVideoView has made the media view, registration binds it with the entry as media
        // listener and skips the image views.
        entry.registerViewForInteraction(activity, root, null, null, imageViews);
        assertSame(mediaView, video.boundMediaView);
        assertSame(entry, video.mediaListener);
        assertNull(video.boundImageViews);
        NativeAdContainer container = (NativeAdContainer) root.getChildAt(0);
        // A child added to the container outside registration is dropped on the next registration,
        // leaving only the original child.
        container.addView(new View(activity));
        entry.registerViewForInteraction(activity, root, null, null, imageViews);
        assertEquals(1, container.getChildCount());
        assertSame(child, container.getChildAt(0));

        NativeUnifiedADData image = unified(1);
        entry(image).registerViewForInteraction(activity, root(new View(activity)), null, null, imageViews);
        // An image ad binds the given ImageView list, while an empty list is not bound.
        assertSame(imageViews, image.boundImageViews);
        NativeUnifiedADData noImages = unified(1);
        entry(noImages).registerViewForInteraction(activity, root(new View(activity)), null, null, Collections.emptyList());
        assertNull(noImages.boundImageViews);
    }

    @Test
    public void appStatusAndVideoEventsReachTheirListeners() {
        NativeUnifiedADData app = unified(2);
        app.appAd = true;
        GDTFeedAOLEntry entry = entry(app);
        // Status changes of an app ad reach the download listener; these five statuses log the
        // four download events below.
        for (int status : new int[]{1, 4, 8, 16, 2}) {
            app.appStatus = status;
            entry.onADStatusChanged();
        }
        NativeUnifiedADData notApp = unified(1);
        notApp.appStatus = 1;
        // A non-app ad logs nothing on a status change.
        entry(notApp).onADStatusChanged();
        entry.onVideoLoaded(1);
        entry.onVideoStart();
        entry.onVideoPause();
        entry.onVideoResume();
        entry.onVideoCompleted();
        // The video error passes its code and message on.
        entry.onVideoError(new AdError(6, "bad"));
        assertEquals("[onInstalled[null, null], onDownloadActive[100, 50, null, null], onDownloadFinished[100, null, null], "
                + "onDownloadFailed[100, 50, null, null], onVideoLoad[], onVideoAdStartPlay[], onVideoAdPaused[], "
                + "onVideoAdResume[], onVideoAdComplete[], onVideoError[6, bad]]", events.toString());
    }
}

/*
 * Drives the CD* mediation adapters and GDTFeedAOLEntry under Robolectric. adapters creates each
 * adapter class by name, hands it a DCAdCache through the slot's dc_adn extra, replays the uni-ad
 * ad's callbacks and passes a bid result back; whatever an adapter reports to its host is printed.
 * gdtFeedEntry wraps GDT test ads given as JSON in entries, prints the native info they expose,
 * registers views, settles the bid and replays the GDT listener and media events. loadedAds is
 * state shared between the host callback, which fills it, and the feed loop, which reads it right
 * after each load.
 */
package io.dcloud.sdk.poly.adapter.gdt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBase;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;
import io.dcloud.sdk.core.module.DCAdCache;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * adapters: does the mediation SDK's and the uni-ad core's part for the CD* adapters, with
 * -DbiddingType, -Decpm (one eCPM a loaded ad), -Dcache=ready|loading|empty and
 * -Dbid=win:PRICE|loss:REASON. gdtFeedEntry: does the uni-ad core's part for GDTFeedAOLEntry, with
 * the GDT ads given as a JSON array in -Dads and the bid result in -Dbid=win:PRICE|loss:REASON.
 */
@RunWith(RobolectricTestRunner.class)
public class AdNetworkExample {
    /**
     * Integer.getInteger falls back to 1 when the property is missing or not a number.
     */
    private final int biddingType = Integer.getInteger("biddingType", 1);
    /**
     * load treats any value other than loading or empty as ready.
     */
    private final String cache = System.getProperty("cache", "ready");
    /**
     * Split on the colon, so the default gives win and 30.9. A value with no colon has no bid[1]
     * and fails once a bid result is passed.
     */
    private final String[] bid = System.getProperty("bid", "win:30.9").split(":");
    private Activity activity;
    /**
     * Set by the host callback on callLoadSuccess and cleared before each feed load, so a load
     * that never succeeds leaves it null.
     */
    private List<?> loadedAds;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void adapters() throws Exception {
        // Loaded by name from the csj.dadpter package through create, which also attaches a
        // printing host.
        MediationCustomInitLoader init = (MediationCustomInitLoader) create("CDInitConfig");
        init.initializeADN(activity, new MediationCustomInitConfig(), new HashMap<>());
        System.out.println("CDInitConfig versions: " + init.getNetworkSdkVersion() + ", " + init.getSdkInfo(activity, null));
        // The default 25,-3 gives two eCPMs. The video loaders use only the first, and the feed
        // loaders get one ad per value, so two ads here.
        int[] ecpms = Arrays.stream(System.getProperty("ecpm", "25,-3").split(",")).mapToInt(Integer::parseInt).toArray();

        for (String name : new String[]{"CDSplashLoader", "CDInterstitialLoader", "CDRewardLoader"}) {
            // A fresh uni-ad ad for each loader, reporting type video, with the first eCPM and
            // bidding enabled.
            DCBaseAOLLoader ad = new DCBaseAOLLoader(new DCloudAOLSlot.Builder().adpid("video").build(), activity) {
                @Override
                public String getType() {
                    return "video";
                }
            };
            ad.setBiddingECPM(ecpms[0]);
            ad.setSlotSupportBidding(true);
            MediationCustomBase loader = load(name, Collections.singletonList(ad));
            // If the ad still has no video callback after load, nothing can be shown or replayed,
            // so the show and bid steps are skipped for this loader.
            if (ad.getVideoAdCallback() == null) {
                continue;
            }
            // Splash loaders show into a container. The others are shown through a public
            // showAd(Activity) found by reflection, which throws NoSuchMethodException if a loader
            // lacks it.
            if (loader instanceof MediationCustomSplashLoader) {
                ((MediationCustomSplashLoader) loader).showAd(new FrameLayout(activity));
            } else {
                loader.getClass().getMethod("showAd", Activity.class).invoke(loader, activity);
            }
            // Runs whatever the show posted to the main looper before the callbacks below are
            // replayed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(name + ": the uni-ad ad plays click, reward, skip, play end, show error, close");
            AOLLoader.VAOLInteractionListener events = ad.getVideoAdCallback();
            events.onClick();
            // Only reward listeners get onReward, with a payload marked valid.
            if (events instanceof AOLLoader.RewVAOLInteractionListener) {
                ((AOLLoader.RewVAOLInteractionListener) events).onReward(new JSONObject("{\"isValid\":true}"));
            }
            events.onSkip();
            events.onVideoPlayEnd();
            events.onShowError(-1, "show error");
            events.onClose();
            passBidResult(name, loader, ad);
        }

        for (String name : new String[]{"CDNativeLoader", "CDDrawLoader"}) {
            List<DCBaseAOL> feedAds = new ArrayList<>();
            // Even indexes get an express view and odd ones an image ad of pattern 1. With the
            // default eCPMs, ad 0 is express at 25 and ad 1 is unified at -3.
            for (int i = 0; i < ecpms.length; i++) {
                GDTFeedAOLEntry entry = new GDTFeedAOLEntry(new DCloudAOLSlot.Builder().adpid("feed").build(), activity);
                NativeUnifiedADData unified = new NativeUnifiedADData();
                unified.adPatternType = 1;
                entry.setAdEntry(i % 2 == 0 ? new NativeExpressADView(activity) : unified);
                entry.setBiddingECPM(ecpms[i]);
                entry.setSlotSupportBidding(true);
                feedAds.add(entry);
            }
            // Cleared so that a loader reporting no success leaves it null, and the loop below
            // then does nothing.
            loadedAds = null;
            load(name, feedAds);
            // Reported ads are paired with the entries by index, which relies on the loader
            // keeping the given order.
            for (int i = 0; loadedAds != null && i < loadedAds.size(); i++) {
                MediationCustomDrawAd ad = (MediationCustomDrawAd) loadedAds.get(i);
                GDTFeedAOLEntry entry = (GDTFeedAOLEntry) feedAds.get(i);
                // Each reported ad gets its own printing host, labelled with its index.
                ad.setHost(host(name + " ad " + i));
                System.out.println(name + " ad " + i + " (" + entry.adEntry.getClass().getSimpleName() + "): price "
                        + ad.getBiddingPrice() + ", express " + ad.isExpressAd() + ", interaction type " + ad.getInteractionType());
                // getExpressView is read after render and may be null, which is printed as null.
                ad.render();
                View view = ad.getExpressView();
                System.out.println(name + " ad " + i + " express view: " + (view == null ? null : view.getClass().getSimpleName()));
                System.out.println(name + " ad " + i + ": the uni-ad ad plays render success, show, click, close"
                        + (name.equals("CDDrawLoader") ? ", video start, pause, resume, end, error" : ""));
                // Replayed on whatever feed callback the entry holds after loading.
                AOLLoader.FeedAOLInteractionListener events = entry.getFeedAdCallback();
                events.onRenderSuccess();
                events.onShow();
                events.onClicked();
                events.onClosed("not interested");
                // Only draw listeners get the video start, pause, resume, end and error events.
                if (events instanceof AOLLoader.DrawAOLInteractionListener) {
                    AOLLoader.DrawAOLInteractionListener draw = (AOLLoader.DrawAOLInteractionListener) events;
                    draw.onStart();
                    draw.onPause();
                    draw.onResume();
                    draw.onEnd();
                    draw.onError();
                }
                passBidResult(name + " ad " + i, ad, entry);
            }
        }
    }

    @Test
    public void gdtFeedEntry() {
        // The default has four ads: an express ad, then unified ads of patterns 1, 2 and 3, the
        // last being an app ad with three images.
        String ads = System.getProperty("ads", "[{\"express\":true},"
                + "{\"adPatternType\":1,\"title\":\"Tea\",\"desc\":\"Green tea\",\"buttonText\":\"Buy\",\"iconUrl\":\"icon.png\",\"imgUrl\":\"big.jpg\",\"pictureWidth\":1280,\"pictureHeight\":720},"
                + "{\"adPatternType\":2,\"title\":\"Trailer\",\"videoDuration\":15500},"
                + "{\"adPatternType\":3,\"title\":\"Shoes\",\"imgList\":[\"a.jpg\",\"b.jpg\",\"c.jpg\"],\"appAd\":true,\"appScore\":4,\"downloadCount\":9000,"
                + "\"appName\":\"Shoe Shop\",\"authorName\":\"Shoe Co\",\"versionName\":\"2.1\",\"packageSizeBytes\":1048576}]");
        for (Object item : JSON.parseArray(ads)) {
            com.alibaba.fastjson.JSONObject json = (com.alibaba.fastjson.JSONObject) item;
            GDTFeedAOLEntry entry = new GDTFeedAOLEntry(new DCloudAOLSlot.Builder().adpid("feed").build(), activity);
            // An express flag makes an express view; any other object is mapped by fastjson onto
            // NativeUnifiedADData by field name.
            NativeExpressADView express = json.getBooleanValue("express") ? new NativeExpressADView(activity) : null;
            NativeUnifiedADData data = express != null ? null : json.toJavaObject(NativeUnifiedADData.class);
            // App ads also get Miit app info, built from the JSON's name, author, version and
            // size, with fixed page names.
            if (data != null && data.appAd) {
                data.appMiitInfo = new NativeUnifiedADAppMiitInfo(json.getString("appName"), json.getString("authorName"),
                        json.getString("versionName"), json.getLongValue("packageSizeBytes"), "permissions.html", "privacy.html", "about.html");
            }
            entry.setAdEntry(express != null ? express : data);
            String kind = express != null ? "express" : "unified pattern " + data.adPatternType + (data.appAd ? " app" : "");
            // describe expands image lists and app info so the output shows their fields.
            System.out.println("== " + kind + "\n  native info: " + describe(entry.getNativeAdInfo()));
            // Each listener is a printing proxy, so every call the entry makes on it is shown.
            entry.setFeedAdCallback(printer(AOLLoader.FeedAOLInteractionListener.class, "feed callback"));
            entry.setVideoAdListener(printer(AOLLoader.VideoAdListener.class, "video listener"));
            entry.setAppDownloadListener(printer(AOLLoader.AppDownloadListener.class, "download listener"));
            // Read after the listeners are set; it may be null, which is printed as null.
            View videoView = entry.getVideoView(activity);
            System.out.println("  video view: " + (videoView == null ? null : videoView.getClass().getSimpleName()));

            FrameLayout root = new FrameLayout(activity);
            List<View> children = new ArrayList<>();
            for (String text : new String[]{"title", "image", "button"}) {
                TextView child = new TextView(activity);
                child.setText(text);
                root.addView(child);
                children.add(child);
            }
            // The same child list is passed twice, and no images are given.
            entry.registerViewForInteraction(activity, root, children, children, Collections.<ImageView>emptyList());
            // If registration wrapped the children in a NativeAdContainer at index 0 of root, its
            // children's texts show the bound order. Otherwise the empty FrameLayout yields
            // nothing bound.
            View first = root.getChildAt(0);
            ViewGroup container = first instanceof NativeAdContainer ? (NativeAdContainer) first : new FrameLayout(activity);
            StringBuilder order = new StringBuilder();
            for (int i = 0; i < container.getChildCount(); i++) {
                order.append(((TextView) container.getChildAt(i)).getText()).append(' ');
            }
            System.out.println("  registered: " + (order.length() == 0 ? "nothing bound" : "container children " + order));

            if (bid[0].equals("win")) {
                // The price is truncated to an int, so win:30.9 passes 30.
                entry.biddingSuccess((int) Double.parseDouble(bid[1]), 0);
                entry.render();
            } else {
                // The loss reason must parse as an int; loss:2 passes 2 as the third argument.
                entry.biddingFail(100, 50, Integer.parseInt(bid[1]));
            }
            // Read back from the GDT objects' fields, which show what the entry told GDT about the
            // bid and the render.
            System.out.println("  GDT got: " + (express != null
                    ? "bid eCPM " + express.bidECPM + ", rendered " + express.rendered + ", win " + express.winNotice + ", loss " + express.lossNotice
                    : "win " + data.winNotice + ", loss " + data.lossNotice));

            // The listeners exist only if the entry registered them on the GDT data.
            if (data != null && data.eventListener != null) {
                System.out.println("  GDT plays exposure, click, error, app status 1/4/8/16, video events");
                data.eventListener.onADExposed();
                data.eventListener.onADClicked();
                data.eventListener.onADError(new AdError(5004, "no fill"));
                // Each status is set before onADStatusChanged, so the listener reads a new status
                // on every call.
                for (int status : new int[]{1, 4, 8, 16}) {
                    data.appStatus = status;
                    data.eventListener.onADStatusChanged();
                }
            }
            // Replayed only when the entry set a media listener.
            if (data != null && data.mediaListener != null) {
                data.mediaListener.onVideoLoaded(15500);
                data.mediaListener.onVideoStart();
                data.mediaListener.onVideoPause();
                data.mediaListener.onVideoResume();
                data.mediaListener.onVideoCompleted();
                data.mediaListener.onVideoError(new AdError(6001, "decode failed"));
            }
            // isValid is read before and after destroy to show the change.
            entry.dislike(activity);
            System.out.println("  valid: " + entry.isValid());
            entry.destroy();
            System.out.println("  after destroy, valid: " + entry.isValid());
        }
    }

    /**
     * Adapter classes are found by simple name in the csj.dadpter package and need an accessible
     * no-argument constructor. Each one gets a printing host named after it.
     */
    private MediationCustomBase create(String name) throws Exception {
        MediationCustomBase loader = (MediationCustomBase) Class.forName("io.dcloud.sdk.poly.adapter.csj.dadpter." + name)
                .getDeclaredConstructor().newInstance();
        loader.setHost(host(name));
        return loader;
    }

    /** Loads through the adapter with a "dc_adn" cache that is ready, still loading or empty. */
    private MediationCustomBase load(String name, List<DCBaseAOL> ads) throws Exception {
        MediationCustomBase loader = create(name);
        loader.setBiddingType(biddingType);
        DCAdCache adCache = new DCAdCache();
        // With cache=empty the cache finishes with no ads; otherwise it holds the given ads.
        List<DCBaseAOL> held = cache.equals("empty") ? Collections.<DCBaseAOL>emptyList() : ads;
        // For loading, finish is held back until load returns, so the adapter meets an unfinished
        // cache and the ads arrive afterward.
        if (!cache.equals("loading")) {
            adCache.finish(held);
        }
        Map<String, Object> extra = new HashMap<>();
        extra.put("dc_adn", adCache);
        System.out.println(name + ": load (bidding type " + biddingType + ", cache " + cache + ")");
        // load is found by reflection with this exact signature, and the cache reaches the adapter
        // only through the slot's dc_adn extra.
        loader.getClass().getMethod("load", Context.class, AdSlot.class, MediationCustomServiceConfig.class)
                .invoke(loader, activity, new AdSlot(new MediationAdSlot(extra)), new MediationCustomServiceConfig());
        if (cache.equals("loading")) {
            System.out.println(name + ": the cache finishes loading");
            adCache.finish(held);
        }
        return loader;
    }

    private void passBidResult(String name, MediationCustomBase loader, DCBaseAOL ad) {
        boolean win = bid[0].equals("win");
        // A win passes the price and reason 0; a loss passes price 0 and the reason. For example,
        // loss:2 becomes receiveBidResult(false, 0, 2, null).
        loader.receiveBidResult(win, win ? Double.parseDouble(bid[1]) : 0, win ? 0 : Integer.parseInt(bid[1]), null);
        // ad.bidResult shows what the adapter passed on to the uni-ad ad.
        System.out.println(name + ": bid " + String.join(":", bid) + " -> uni-ad ad received " + ad.bidResult);
    }

    private MediationCustomBase.Host host(String name) {
        return (event, args) -> {
            // A single List argument on callLoadSuccess is kept as the loaded ads for the feed
            // loop.
            if (event.equals("callLoadSuccess") && args.length == 1 && args[0] instanceof List) {
                loadedAds = (List<?>) args[0];
                System.out.println(name + " -> host: callLoadSuccess(" + loadedAds.size() + " ads)");
            } else if (args.length == 1 && args[0] instanceof MediationRewardItem) {
                System.out.println(name + " -> host: " + event + "(rewardVerify " + ((MediationRewardItem) args[0]).rewardVerify() + ")");
            } else {
                System.out.println(name + " -> host: " + event + Arrays.toString(args));
            }
        };
    }

    /** A listener that prints every call it gets. */
    @SuppressWarnings("unchecked")
    private static <T> T printer(Class<T> type, String name) {
        // Object methods are answered here because a null result for hashCode or equals would fail
        // when unboxed; toString gives the listener's name.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : name;
            }
            // Every other call prints its method name and arguments and returns null.
            System.out.println("  " + name + " <- " + method.getName() + (args == null ? "[]" : Arrays.toString(args)));
            return null;
        });
    }

    /**
     * Walks the SparseArray in key order and prints key=value pairs, turning image lists into url
     * WxH entries and app info into one summary line.
     */
    private static String describe(SparseArray<Object> info) {
        StringBuilder out = new StringBuilder("{");
        for (int i = 0; i < info.size(); i++) {
            Object value = info.valueAt(i);
            if (value instanceof List) {
                List<String> images = new ArrayList<>();
                for (Object image : (List<?>) value) {
                    AOLLoader.AdImage adImage = (AOLLoader.AdImage) image;
                    images.add(adImage.getUrl() + " " + adImage.getWidth() + "x" + adImage.getHeight());
                }
                value = images;
            } else if (value instanceof AOLLoader.AppInfo) {
                AOLLoader.AppInfo app = (AOLLoader.AppInfo) value;
                value = "app " + app.getAppName() + " by " + app.getDeveloperName() + " v" + app.getAppVersion() + " "
                        + app.getApkSize() + " bytes, score " + app.getAppScore() + ", downloads " + app.getAppDownloadCount();
            }
            out.append(i == 0 ? "" : ", ").append(info.keyAt(i)).append('=').append(value);
        }
        return out.append('}').toString();
    }
}

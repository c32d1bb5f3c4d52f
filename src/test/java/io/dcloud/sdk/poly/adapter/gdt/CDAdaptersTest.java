/*
 * Exercises the CD splash, interstitial, reward, native, draw and init adapters: each gets a
 * bidding type and a host whose calls are logged, loads from a DCAdCache placed in the slot's
 * extras, then relays ad events and bid results. A load takes the ad from the cache, reports
 * success to the host, with a price for bidding type 1, and hooks the core ad's listener so core
 * events become host calls. A bid result received by an adapter or wrapped ad is passed back to
 * the core ad through CDAdapterHelper. A missing, unfinished, empty or wrong-typed cache either
 * defers the result or ends in the same no-ad failure.
 */
package io.dcloud.sdk.poly.adapter.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBase;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawAd;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;
import io.dcloud.sdk.core.module.DCAdCache;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.poly.adapter.csj.dadpter.CDAdapterHelper;
import io.dcloud.sdk.poly.adapter.csj.dadpter.CDDrawLoader;
import io.dcloud.sdk.poly.adapter.csj.dadpter.CDInitConfig;
import io.dcloud.sdk.poly.adapter.csj.dadpter.CDInterstitialLoader;
import io.dcloud.sdk.poly.adapter.csj.dadpter.CDNativeLoader;
import io.dcloud.sdk.poly.adapter.csj.dadpter.CDRewardLoader;
import io.dcloud.sdk.poly.adapter.csj.dadpter.CDSplashLoader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The CD* adapters as the mediation SDK drives them, fed from the uni-ad core's "dc_adn" cache. */
@RunWith(RobolectricTestRunner.class)
public class CDAdaptersTest {
    /**
     * The exact host call that every failed load is expected to log.
     */
    private static final String NO_AD = "callLoadFail[-5005, 无广告返回]";
    private final List<String> host = new ArrayList<>();
    /**
     * Set by the host when a native or draw load reports success with its list of wrapped ads.
     */
    private List<MediationCustomDrawAd> loaded;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private <T extends MediationCustomBase> T adapter(Class<T> type, int biddingType) throws Exception {
        // Adapters are built through their no-argument constructor, then given a bidding type and
        // a logging host before any call.
        T adapter = type.getDeclaredConstructor().newInstance();
        adapter.setBiddingType(biddingType);
        adapter.setHost((name, args) -> {
            if (args.length == 1 && args[0] instanceof List) {
                loaded = (List<MediationCustomDrawAd>) args[0];
            }
            // Reward items are logged by their rewardVerify value and all other calls by their
            // argument array, for example callLoadSuccess[25.0].
            host.add(name + (args.length == 1 && args[0] instanceof MediationRewardItem
                    ? "[" + ((MediationRewardItem) args[0]).rewardVerify() + "]" : Arrays.toString(args)));
        });
        return adapter;
    }

    private static AdSlot slot(Object adCache) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("dc_adn", adCache);
        // Adapters look for the cache under the dc_adn key of the mediation extras.
        return new AdSlot(new MediationAdSlot(extra));
    }

    private static DCAdCache ready(DCBaseAOL... ads) {
        DCAdCache adCache = new DCAdCache();
        // finish marks the cache done with these ads; an unfinished cache makes a load wait, as
        // loadWaitsForTheCacheOrFailsWithNoAd shows.
        adCache.finish(Arrays.asList(ads));
        return adCache;
    }

    /**
     * The anonymous subclass reports type video, which splash, interstitial and reward loads
     * accept; a feed entry in its place counts as no ad.
     */
    private DCBaseAOLLoader video(int ecpm) {
        DCBaseAOLLoader ad = new DCBaseAOLLoader(new DCloudAOLSlot.Builder().adpid("v").build(), activity) {
            @Override
            public String getType() {
                return "video";
            }
        };
        ad.setBiddingECPM(ecpm);
        ad.setSlotSupportBidding(true);
        return ad;
    }

    private GDTFeedAOLEntry feed(Object gdtAd, int ecpm) {
        GDTFeedAOLEntry entry = new GDTFeedAOLEntry(new DCloudAOLSlot.Builder().adpid("f").build(), activity);
        entry.setAdEntry(gdtAd);
        entry.setBiddingECPM(ecpm);
        entry.setSlotSupportBidding(true);
        return entry;
    }

    @Test
    public void initReportsSuccessAndVersions() throws Exception {
        CDInitConfig init = adapter(CDInitConfig.class, 0);
        init.initializeADN(activity, null, null);
        assertEquals("[callInitSuccess[]]", host.toString());
        // Both the network SDK version and the SDK info are reported as 100.
        assertEquals("100 100", init.getNetworkSdkVersion() + " " + init.getSdkInfo(activity, null));
    }

    @Test
    public void splashLoadsShowsMapsEventsAndPassesTheBidResult() throws Exception {
        CDSplashLoader splash = adapter(CDSplashLoader.class, 1);
        DCBaseAOLLoader ad = video(25);
        splash.load(activity, slot(ready(ad)), null);
        // The loaded core ad is exposed to the mediation SDK under dc_video_adn.
        assertSame(ad, splash.getMediaExtraInfo().get("dc_video_adn"));
        splash.showAd(new FrameLayout(activity));
        // showAd posts to the main looper, so idling makes the show call log before the events.
        shadowOf(Looper.getMainLooper()).idle();
        AOLLoader.VAOLInteractionListener events = ad.getVideoAdCallback();
        events.onClick();
        events.onSkip();
        events.onShowError(3, "x");
        events.onVideoPlayEnd();
        events.onClose();
        // The 12.9 win price reaches the core ad as 12; with bidding type 1 the load reported the
        // price 25.0.
        splash.receiveBidResult(true, 12.9, 0, null);
        // Click and skip map to their own calls, and show error, play end and close each dismiss,
        // giving three dismiss calls.
        assertEquals("[callLoadSuccess[25.0], callSplashAdShow[], callSplashAdClicked[], callSplashAdSkip[], "
                + "callSplashAdDismiss[], callSplashAdDismiss[], callSplashAdDismiss[]]", host.toString());
        assertEquals("biddingSuccess(12, 0)", ad.bidResult);
    }

    @Test
    public void interstitialLoadsShowsMapsEventsAndPassesTheBidResult() throws Exception {
        CDInterstitialLoader interstitial = adapter(CDInterstitialLoader.class, 1);
        DCBaseAOLLoader ad = video(25);
        interstitial.load(activity, slot(ready(ad)), null);
        interstitial.showAd(activity);
        AOLLoader.VAOLInteractionListener events = ad.getVideoAdCallback();
        events.onClick();
        events.onShowError(3, "x");
        events.onVideoPlayEnd();
        events.onSkip();
        events.onClose();
        // Loss reason 1 reaches the core as biddingFail with reason 2 and win price 50, twice the
        // ad's ECPM of 25.
        interstitial.receiveBidResult(false, 0, 1, null);
        // The five interstitial events log one click and two closes.
        assertEquals("[callLoadSuccess[25.0], callInterstitialShow[], callInterstitialAdClick[], "
                + "callInterstitialClosed[], callInterstitialClosed[]]", host.toString());
        assertEquals("biddingFail(50, 25, 2)", ad.bidResult);
    }

    @Test
    public void rewardVideoLoadsShowsMapsEventsAndPassesTheBidResult() throws Exception {
        CDRewardLoader reward = adapter(CDRewardLoader.class, 2);
        // Showing before any load logs a reward video error instead of a show.
        reward.showAd(activity);
        DCBaseAOLLoader ad = video(25);
        reward.load(activity, slot(ready(ad)), null);
        reward.showAd(activity);
        AOLLoader.RewVAOLInteractionListener events = (AOLLoader.RewVAOLInteractionListener) ad.getVideoAdCallback();
        events.onClick();
        // A reward is verified unless isValid is false or the string 'false': {} and 'yes' verify,
        // while the other two do not.
        for (String params : new String[]{"{}", "{isValid:false}", "{isValid:'false'}", "{isValid:'yes'}"}) {
            events.onReward(new JSONObject(params));
        }
        events.onShowError(3, "x");
        events.onSkip();
        events.onVideoPlayEnd();
        events.onClose();
        reward.receiveBidResult(false, 0, 2, null);
        // With bidding type 2 the load success carries no price.
        assertEquals("[callRewardVideoError[], callLoadSuccess[], callRewardVideoAdShow[], callRewardVideoAdClick[], "
                + "callRewardVideoRewardVerify[true], callRewardVideoRewardVerify[false], callRewardVideoRewardVerify[false], "
                + "callRewardVideoRewardVerify[true], callRewardVideoError[], callRewardVideoSkippedVideo[], "
                + "callRewardVideoComplete[], callRewardVideoAdClosed[]]", host.toString());
        // Loss reason 2 maps to 1 for the core, with win price 50 from ECPM 25.
        assertEquals("biddingFail(50, 25, 1)", ad.bidResult);
    }

    @Test
    public void nativeFeedWrapsEachAdWithItsPriceAndPassesEventsBothWays() throws Exception {
        NativeExpressADView express = new NativeExpressADView(activity);
        GDTFeedAOLEntry expressEntry = feed(express, 25);
        // The ECPM of -3 is priced 0.0 in the wrapped ad.
        GDTFeedAOLEntry unifiedEntry = feed(new NativeUnifiedADData(), -3);
        CDNativeLoader loader = adapter(CDNativeLoader.class, 1);
        loader.load(activity, slot(ready(expressEntry, unifiedEntry)), null);
        assertEquals(2, loaded.size());
        MediationCustomDrawAd expressAd = loaded.get(0);
        // Each wrapped ad gets its own host, separate from the loader's.
        expressAd.setHost((name, args) -> host.add(name + Arrays.toString(args)));
        assertEquals(25.0, expressAd.getBiddingPrice(), 0);
        assertEquals(0.0, loaded.get(1).getBiddingPrice(), 0);
        assertTrue(expressAd.isExpressAd());
        assertSame(expressEntry, expressAd.getMediaExtraInfo().get("dc_feed_adn"));

        // The 40.5 win price is passed on as 40 and applied to the express view when it renders.
        expressAd.receiveBidResult(true, 40.5, 0, null);
        expressAd.render();
        assertTrue(express.rendered);
        assertEquals(40, express.bidECPM);
        assertSame(express, expressAd.getExpressView());
        AOLLoader.FeedAOLInteractionListener events = expressEntry.getFeedAdCallback();
        events.onRenderSuccess();
        events.onShow();
        events.onClicked();
        events.onShowError();
        events.onClosed("boring");
        events.onRenderFail();
        // The second wrapped ad holds a unified, non-express entry, so its render fails.
        loaded.get(1).setHost((name, args) -> host.add(name + Arrays.toString(args)));
        loaded.get(1).render();
        // callLoadSuccess carries the wrapped list itself; show error and close arrive with code
        // -1, the close with its reason.
        assertEquals("[callLoadSuccess[" + loaded + "], callRenderSuccess[-1.0, -2.0], callAdShow[], callAdClick[], "
                + "callVideoError[-1, Show Error], callDislikeSelected[-1, boring], callRenderFail[null, -1, Render Fail], "
                + "callRenderFail[null, -1, Render Fail]]", host.toString());
    }

    @Test
    public void drawFeedMapsVideoEventsAndPassesTheBidResult() throws Exception {
        NativeUnifiedADData data = new NativeUnifiedADData();
        GDTFeedAOLEntry entry = feed(data, 30);
        CDDrawLoader loader = adapter(CDDrawLoader.class, 2);
        loader.load(activity, slot(ready(entry)), null);
        MediationCustomDrawAd ad = loaded.get(0);
        // With bidding type 2 the draw ad reports price 0.0 even though its ECPM is 30.
        assertEquals(-1, ad.getInteractionType());
        assertEquals(0.0, ad.getBiddingPrice(), 0);
        // Clearing drops the load success so only the video events are compared.
        host.clear();
        ad.setHost((name, args) -> host.add(name + Arrays.toString(args)));
        AOLLoader.DrawAOLInteractionListener events = (AOLLoader.DrawAOLInteractionListener) entry.getFeedAdCallback();
        events.onStart();
        events.onPause();
        events.onResume();
        events.onEnd();
        events.onError();
        ad.receiveBidResult(false, 0, 2, null);
        assertEquals("[callVideoStart[], callVideoPause[], callVideoResume[], callVideoCompleted[], callVideoError[-1, Video Error]]",
                host.toString());
        assertEquals("biddingFail(60, 30, 1)", entry.bidResult);
        // Loss reason 2 becomes 1 for the core, which the GDT entry sends as lossReason 10001,
        // with win price 60 from ECPM 30.
        assertEquals(10001, data.lossNotice.get("lossReason"));
    }

    @Test
    public void loadWaitsForTheCacheOrFailsWithNoAd() throws Exception {
        DCAdCache loading = new DCAdCache();
        CDSplashLoader later = adapter(CDSplashLoader.class, 1);
        later.load(activity, slot(loading), null);
        // A cache still loading defers the result, so nothing is logged until finish delivers the
        // ad.
        assertTrue(host.isEmpty());
        loading.finish(Collections.singletonList(video(-1)));
        // ECPM -1 is priced 0.0.
        assertEquals("[callLoadSuccess[0.0]]", host.toString());

        host.clear();
        // A null cache, a non-cache object and a finished but empty cache each fail with no ad;
        // with the null slot, the null extras and a feed entry given to splash, that makes six
        // failures.
        Object[] caches = {null, "not a cache", ready()};
        for (Object adCache : caches) {
            adapter(CDRewardLoader.class, 1).load(activity, slot(adCache), null);
        }
        adapter(CDInterstitialLoader.class, 1).load(activity, new AdSlot(null), null);
        adapter(CDNativeLoader.class, 1).load(activity, new AdSlot(new MediationAdSlot(null)), null);
        adapter(CDSplashLoader.class, 1).load(activity, slot(ready(feed(new NativeUnifiedADData(), 5))), null);
        assertEquals(Collections.nCopies(6, NO_AD), host);

        host.clear();
        CDSplashLoader empty = adapter(CDSplashLoader.class, 1);
        // showAd with nothing loaded only dismisses, and the later bid result logs nothing.
        empty.showAd(new FrameLayout(activity));
        shadowOf(Looper.getMainLooper()).idle();
        empty.receiveBidResult(true, 10, 0, null);
        assertEquals("[callSplashAdDismiss[]]", host.toString());
    }

    @Test
    public void bidResultsReachOnlyBiddingSlotsWithMappedReasons() {
        DCBaseAOLLoader notBidding = video(50);
        notBidding.setSlotSupportBidding(false);
        // A slot without bidding support gets no bid result, and a null ad is ignored without
        // throwing.
        CDAdapterHelper.handleBidResult(notBidding, true, 10, 0);
        assertNull(notBidding.bidResult);
        CDAdapterHelper.handleBidResult(null, false, 0, 1);

        String[] expected = {"biddingFail(100, 50, 2)", "biddingFail(100, 50, 1)", "biddingFail(100, 50, 3)"};
        // Reasons 1, 2 and 7 map to 2, 1 and 3, each with win price 100 from ECPM 50.
        int[] reasons = {1, 2, 7};
        for (int i = 0; i < reasons.length; i++) {
            DCBaseAOLLoader ad = video(50);
            CDAdapterHelper.handleBidResult(ad, false, 0, reasons[i]);
            assertEquals(expected[i], ad.bidResult);
        }
        DCBaseAOLLoader negative = video(-4);
        CDAdapterHelper.handleBidResult(negative, false, 0, 2);
        // The negative ECPM of -4 still gives a win price of 2.
        assertEquals("biddingFail(2, -4, 1)", negative.bidResult);
    }
}

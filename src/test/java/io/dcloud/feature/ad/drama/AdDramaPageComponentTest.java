/*
 * Mounts an AdDramaPageComponent under a Weex container inside a FragmentActivity, then checks the
 * events it fires through the instance's event listener and the drama Fragment it adds. Setting
 * the ad pid starts a load that runs as main-looper tasks, so tests idle the looper before reading
 * the fragment manager or the events. destroy is expected to stop both a finished load and one
 * still running, and to silence later callbacks.
 */
package io.dcloud.feature.ad.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXAttr;
import com.taobao.weex.layout.ContentBoxMeasurement;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdDramaPageComponentTest {
    private final List<String> events = new ArrayList<>();
    private FragmentActivity page;
    private WXAttr attrs;
    private AdDramaPageComponent component;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WXSDKInstance instance = new WXSDKInstance(page);
        // Each fired event is logged as its type, followed by its params when there are any.
        instance.setOnEventListener((ref, type, params) -> events.add(type + (params == null ? "" : " " + params)));
        // The parent's view is attached under the content view so the drama Fragment has a host
        // view to go into.
        WXVContainer parent = new WXVContainer(instance, null, new BasicComponentData("0", new WXAttr()));
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(parent.createView());
        attrs = new WXAttr();
        component = new AdDramaPageComponent(instance, parent, new BasicComponentData("1", attrs));
        parent.getHostView().addView(component.createView());
    }

    private String loadPage(String adpid) {
        component.setAdPid(adpid);
        // Idling runs every posted step of the load; the fragment's view is a TextView describing
        // the options it received, and null is returned when no Fragment was added.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = page.getSupportFragmentManager().getFragments();
        return fragments.isEmpty() ? null : ((TextView) fragments.get(0).getView()).getText().toString();
    }

    @Test
    public void loadAddsTheDramaFragmentInsideTheHostViewAndFiresLoad() {
        attrs.put("lock", "4");
        attrs.put("free", "abc");
        attrs.put("url-callback", "{\"userId\":\"u7\"}");
        // lock '4' parses to 4, 'abc' is not a number so free stays 0, and userId comes from the
        // url-callback JSON while the absent extra stays null.
        assertEquals("drama adpid=123 lock=4 free=0 userId=u7 extra=null", loadPage("123"));
        Fragment drama = page.getSupportFragmentManager().getFragments().get(0);
        assertEquals(component.getHostView(), drama.getView().getParent());
        assertEquals("[load]", events.toString());
    }

    @Test
    public void destroyRemovesTheAddedDramaPage() {
        loadPage("123");
        component.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void destroyWhileTheLoadRunsAddsNothing() {
        shadowOf(Looper.getMainLooper()).idle();
        component.setAdPid("123");
        // Only the first posted step of the load runs before destroy, so the later steps must
        // neither add the Fragment nor fire load.
        shadowOf(Looper.getMainLooper()).runOneTask();
        component.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(events.isEmpty());
    }

    @Test
    public void attributesApplyOnlyWhenValid() {
        attrs.put("lock", "-2");
        attrs.put("free", 5);
        attrs.put("url-callback", "{\"extra\":\"e\"");
        // A negative lock falls back to 0, a numeric free is taken as 5, and the unclosed
        // url-callback JSON leaves userId and extra null.
        assertEquals("drama adpid=9 lock=0 free=5 userId=null extra=null", loadPage("9"));
    }

    @Test
    public void errorsFireWithCodeAndMessage() {
        // An empty ad pid fails at once with code -5001.
        loadPage("");
        component.onShowError(4001, "play failed");
        shadowOf(Looper.getMainLooper()).idle();
        // After the Activity finishes, a load adds no Fragment and fires the no-ad error, code
        // -5005.
        page.finish();
        assertEquals(null, loadPage("123"));
        assertEquals("[error {detail={code=-5001, message=广告位为空}}, error {detail={code=4001, message=play failed}}, "
                + "error {detail={code=-5005, message=无广告返回}}]", events.toString());
    }

    @Test
    public void closeIsEndedOnlyAfterARewardSinceTheLastShow() throws Exception {
        component.onShow();
        component.onReward(new JSONObject());
        component.onClick();
        // The first close reports isEnded true because onReward came after the latest onShow; the
        // second close follows a new show with no reward and reports false.
        component.onClose();
        component.onShow();
        component.onClose();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[show, click, close {detail={isEnded=true}}, show, close {detail={isEnded=false}}]", events.toString());

        events.clear();
        // After destroy, ad callbacks and setAdPid fire no events at all.
        component.destroy();
        component.onShow();
        component.onClick();
        component.onClose();
        component.onShowError(1, "x");
        component.setAdPid("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
    }

    @Test
    public void measuresFullScreenOnlyForAnUndefinedSide() {
        ContentBoxMeasurement measurement = component.getContentBoxMeasurement();
        // A NaN side is undefined and takes the screen size in pixels, while a defined side, 100
        // wide or 50 high, is kept.
        measurement.measure(100, Float.NaN, 0, 0);
        assertEquals(100, measurement.mMeasureWidth, 0);
        assertEquals(page.getResources().getDisplayMetrics().heightPixels, measurement.mMeasureHeight, 0);
        measurement.measure(Float.NaN, 50, 0, 0);
        assertEquals(page.getResources().getDisplayMetrics().widthPixels, measurement.mMeasureWidth, 0);
        assertEquals(50, measurement.mMeasureHeight, 0);
    }
}

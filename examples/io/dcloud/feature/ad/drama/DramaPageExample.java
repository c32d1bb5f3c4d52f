/*
 * Plays the uni-app page around AdDramaPageComponent under Robolectric. The component is created
 * under a plain container in a FragmentActivity, measured with no size given, handed its adpid,
 * and then driven through one unlock ad and destroy. Events the component sends to the page are
 * printed by the instance listener. The main looper is idled after each step so fragment work
 * posted to it runs before the fragments are inspected.
 */
package io.dcloud.feature.ad.drama;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the uni-app page's part: hosts AdDramaPageComponent with the attributes given as -Dadpid,
 * -Dlock, -Dfree and -Durl-callback, lays it out unsized, sets adpid, prints what comes back and
 * destroys it.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaPageExample {

    @Test
    public void run() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WXSDKInstance instance = new WXSDKInstance(page);
        // params is null for events sent without data, and then only the type is printed.
        instance.setOnEventListener((ref, type, params) ->
                System.out.println("event " + type + (params == null ? "" : " " + params)));
        WXAttr attrs = new WXAttr();
        attrs.put("adpid", System.getProperty("adpid", "1507000689"));
        attrs.put("lock", System.getProperty("lock", "3"));
        attrs.put("free", System.getProperty("free", "2"));
        attrs.put("url-callback", System.getProperty("url-callback", "{\"userId\":\"u-100\",\"extra\":\"from-page\"}"));

        WXVContainer parent = new WXVContainer(instance, null, new BasicComponentData("0", new WXAttr()));
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(parent.createView());
        AdDramaPageComponent component = new AdDramaPageComponent(instance, parent, new BasicComponentData("1", attrs));
        parent.getHostView().addView(component.createView());
        ContentBoxMeasurement measurement = component.getContentBoxMeasurement();
        // NaN for both sides leaves the size open, so the printed size is what the component
        // measures for itself.
        measurement.measure(Float.NaN, Float.NaN, 0, 0);
        System.out.println("measured " + measurement.mMeasureWidth + " x " + measurement.mMeasureHeight);

        component.setAdPid((String) attrs.get("adpid"));
        // Without idling, fragment transactions posted to the main looper would not have run yet
        // and the list below could miss them.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            // A fragment counts as inside only if its view is a direct child of the component's
            // host view.
            boolean inside = fragment.getView() != null && fragment.getView().getParent() == component.getHostView();
            System.out.println("fragment " + fragment.getClass().getSimpleName() + " attached in component view: " + inside
                    + (inside ? " showing \"" + ((TextView) fragment.getView()).getText() + "\"" : ""));
        }

        // One unlock ad, played as the drama SDK plays it through the component's listener.
        component.onShow();
        component.onClick();
        component.onReward(new JSONObject());
        component.onClose();
        shadowOf(Looper.getMainLooper()).idle();

        // The page closes: the host destroys the component.
        component.destroy();
        // Idled again so that any removal posted by destroy has run before the fragments are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("fragments left after destroy: " + page.getSupportFragmentManager().getFragments().size());
    }
}

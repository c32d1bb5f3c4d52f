/*
 * Hosts a short-drama ad page from the ad SDK inside a Weex layout node and turns SDK callbacks
 * into Weex events. Setting the adpid attribute builds a slot from the lock, free and url-callback
 * attributes, loads the drama page and adds its fragment into the host RelativeLayout. Show,
 * click, close and error callbacks are posted to the main thread through a shared handler.
 * destroy() removes the fragment and clears the loader and handler, so later callbacks and pending
 * loads produce nothing.
 */
package io.dcloud.feature.ad.drama;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.CSSConstants;
import com.taobao.weex.dom.WXAttr;
import com.taobao.weex.layout.ContentBoxMeasurement;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXViewUtils;

import io.dcloud.common.util.PdrUtil;
import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.v3.drama.DCDramaPage;
import io.dcloud.sdk.core.v3.drama.DCDramaPageAdListener;
import io.dcloud.sdk.core.v3.drama.DCDramaPageLoadListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own DCDramaPageAdListener, so the reward flag and handler are shared between the SDK
 * callbacks and the event code.
 */
public class AdDramaPageComponent extends WXComponent<RelativeLayout> implements DCDramaPageAdListener {

    /**
     * Reset on each show and set on reward; it is reported as isEnded when the page closes.
     */
    private boolean isRewardArrived = false;
    /**
     * Every event post reads this handler, and destroy() sets it to null, so events raised after
     * destroy are dropped.
     */
    private Handler mainHandler;

    private DCDramaPage dramaPageLoader;
    private Fragment dramaFragment;

    public AdDramaPageComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        // Bound to the main looper so Weex events fire on the UI thread whatever thread the SDK
        // calls back on.
        mainHandler = new Handler(parent.getContext().getMainLooper());
        setContentBoxMeasurement(new ContentBoxMeasurement() {
            @Override
            public void measureInternal(float width, float height, int widthMeasureMode, int heightMeasureMode) {
                // Only an undefined width is filled, using the screen width; a width from style is
                // left as measured.
                if (CSSConstants.isUndefined(width)) {
                    mMeasureWidth = (int) WXViewUtils.getScreenWidth(AdDramaPageComponent.this.getInstance().getContext());
                }

                if (CSSConstants.isUndefined(height)) {
                    // An undefined height takes the full screen height, so the page fills the
                    // screen without explicit sizing.
                    mMeasureHeight = (int) WXViewUtils.getFullScreenHeight(AdDramaPageComponent.this.getInstance().getContext());
                }
            }

            @Override
            public void layoutBefore() {

            }

            @Override
            public void layoutAfter(float width, float height) {

            }

        });
    }

    @Override
    protected RelativeLayout initComponentHostView(Context context) {
        RelativeLayout rl = new RelativeLayout(context);
        // A generated id is needed because the fragment transaction adds the drama fragment by
        // container id.
        rl.setId(View.generateViewId());
        return rl;
    }

    @WXComponentProp(name = "adpid")
    public void setAdPid(String adpid) {
        // With an empty adpid nothing is loaded and only an error event with code -5001 is fired.
        if (PdrUtil.isEmpty(adpid)) {
            fireEvent(-5001, "广告位为空");
            return;
        }

        WXAttr wxAttrs = getAttrs();

        DCloudAOLSlot.Builder builder = new DCloudAOLSlot.Builder().adpid(adpid);
        DCloudAOLSlot.DramaConfig dramaConfig = new DCloudAOLSlot.DramaConfig();

        // A lock or free value that is not a number, or is zero or negative, is ignored; for
        // example lock="0" or lock="abc" leaves the config default.
        if (wxAttrs.containsKey("lock")) {
            try {
                int lockCount = Integer.parseInt(wxAttrs.get("lock").toString());
                if (lockCount > 0) {
                    dramaConfig.setLockCount(lockCount);
                }
            } catch (Exception e) {
            }
        }

        if (wxAttrs.containsKey("free")) {
            try {
                int freeCount = Integer.parseInt(wxAttrs.get("free").toString());
                if (freeCount > 0) {
                    dramaConfig.setFreeCount(freeCount);
                }
            } catch (Exception e) {
            }
        }

        // url-callback must be a JSON object string; only its userId and extra keys are copied,
        // and malformed JSON is silently skipped.
        if (wxAttrs.containsKey("url-callback")) {
            try {

                String urlCallback = wxAttrs.get("url-callback").toString();
                JSONObject jsonObject = new JSONObject(urlCallback);
                if (jsonObject.has("userId")) {
                    builder.userId(jsonObject.optString("userId"));
                }
                if (jsonObject.has("extra")) {
                    builder.extra(jsonObject.optString("extra"));
                }
            } catch (Exception e) {
            }
        }

        builder.setDramaConfig(dramaConfig);

        if (getHostView() != null) {
            // The load is deferred to the UI thread, and the host view is checked again because
            // the component may lose it before the post runs.
            getHostView().post(() -> {
                if (getHostView() != null) {
                    // Clears earlier content so that setting adpid again starts from an empty
                    // container.
                    getHostView().removeAllViews();
                    // The component's context must be an Activity here and a FragmentActivity when
                    // the fragment is added.
                    dramaPageLoader = new DCDramaPage((Activity) getContext());
                    dramaPageLoader.load(builder.build(), new DCDramaPageLoadListener() {
                        @Override
                        public void onDramaPageLoad() {
                            // destroy() clears the loader; a load that ends after it adds nothing.
                            if (dramaPageLoader == null) {
                                return;
                            }
                            // The ad listener is attached only after the page has loaded, so show,
                            // click and close events come from the loaded page.
                            dramaPageLoader.setDramaPageAdListener(AdDramaPageComponent.this);
                            Fragment drama = dramaPageLoader.getDramaPage();
                            if (drama != null) {
                                // Posting again keeps the fragment transaction on the UI thread
                                // after the load callback.
                                getHostView().post(() -> {
                                    // Nothing is added once the component is destroyed or its
                                    // host view is gone.
                                    if (dramaPageLoader == null || getHostView() == null) {
                                        return;
                                    }
                                    ((FragmentActivity) getContext()).getSupportFragmentManager()
                                            .beginTransaction()
                                            .add(getHostView().getId(), drama)
                                            .commitAllowingStateLoss();
                                    // Kept so destroy() can remove the same fragment.
                                    dramaFragment = drama;
                                    fireEvent("load");
                                });
                            } else {
                                // A load that succeeds but yields no fragment is reported as error
                                // -5051.
                                fireEvent(-5051, "广告加载异常，请稍后重试");
                            }
                        }

                        @Override
                        public void onError(int code, String message, JSONArray jsonArray) {
                            // Load failures pass the SDK code and message straight to the error
                            // event.
                            fireEvent(code, message);
                        }
                    });

                }

            });
        }

    }


    /**
     * Wraps code and message in a detail map and fires an error event on the main handler; nothing
     * fires once the handler is cleared.
     */
    private void fireEvent(int code, String msg) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> detailData = new HashMap<>();
        detailData.put("code", code);
        detailData.put("message", msg);
        params.put("detail", detailData);
        Handler handler = mainHandler;
        if (handler != null) {
            handler.post(() -> fireEvent("error", params));
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The drama page added in setAdPid leaves with the component.
        if (dramaFragment != null) {
            ((FragmentActivity) getContext()).getSupportFragmentManager()
                    .beginTransaction()
                    .remove(dramaFragment)
                    .commitAllowingStateLoss();
            dramaFragment = null;
        }
        // Clearing the loader makes a load still in flight return without adding its page.
        dramaPageLoader = null;
        mainHandler = null;
    }

    @Override
    public void onShow() {
        // Each new show starts a new reward cycle, so an earlier reward does not count toward the
        // next close.
        isRewardArrived = false;
        Handler handler = mainHandler;
        if (handler != null) {
            handler.post(() -> fireEvent("show"));
        }
    }

    @Override
    public void onReward(JSONObject jsonObject) {
        isRewardArrived = true;
    }

    @Override
    public void onSkip() {
    }

    @Override
    public void onClose() {
        // The close event carries whether a reward arrived since the last show as detail.isEnded.
        if (mainHandler != null) {
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> detailData = new HashMap<>();
            detailData.put("isEnded", isRewardArrived);
            params.put("detail", detailData);
            mainHandler.post(() -> fireEvent("close", params));
        }
    }

    @Override
    public void onClick() {
        Handler handler = mainHandler;
        if (handler != null) {
            handler.post(() -> fireEvent("click"));
        }
    }

    @Override
    public void onShowError(int errorCode, String errorMessage) {
        // Show failures use the same error event path as load failures.
        fireEvent(errorCode, errorMessage);
    }

    @Override
    public void onVideoPlayEnd() {

    }
}

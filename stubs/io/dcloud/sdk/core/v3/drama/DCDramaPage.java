// Stand-in for the uni-ad core (an ad service, not served by any registry): loads a short-drama page for
// a slot; the page is a plain placeholder Fragment that shows what it was asked for.
package io.dcloud.sdk.core.v3.drama;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.util.AOLErrorUtil;
import io.dcloud.sdk.core.util.MainHandlerUtil;

import org.json.JSONArray;

public class DCDramaPage {
    private final Activity activity;
    private DCloudAOLSlot slot;
    private DCDramaPageAdListener adListener;

    public DCDramaPage(Activity activity) {
        this.activity = activity;
    }

    /**
     * A page can be served only into a FragmentActivity that is not finishing. The answer comes
     * later on the main thread, as after a network load.
     */
    public void load(DCloudAOLSlot slot, DCDramaPageLoadListener listener) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            listener.onError(-5005, AOLErrorUtil.getErrorMsg(-5005), new JSONArray());
            return;
        }
        this.slot = slot;
        MainHandlerUtil.getMainHandler().post(listener::onDramaPageLoad);
    }

    public Fragment getDramaPage() {
        if (slot == null) {
            return null;
        }
        DCloudAOLSlot.DramaConfig config = slot.getDramaConfig();
        Bundle args = new Bundle();
        args.putString("page", "drama adpid=" + slot.getAdpid()
                + " lock=" + (config == null ? 0 : config.getLockCount())
                + " free=" + (config == null ? 0 : config.getFreeCount())
                + " userId=" + slot.getUserId() + " extra=" + slot.getExtra());
        PageFragment page = new PageFragment();
        page.setArguments(args);
        return page;
    }

    public void setDramaPageAdListener(DCDramaPageAdListener adListener) {
        this.adListener = adListener;
    }

    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText(requireArguments().getString("page"));
            return text;
        }
    }
}

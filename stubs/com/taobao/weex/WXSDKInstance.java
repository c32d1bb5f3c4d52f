// Stand-in for the Weex component API (not served by any registry): one page's instance; it hands each
// event that its components fire on to whoever hosts the page.
package com.taobao.weex;

import android.content.Context;

import java.util.Map;

public class WXSDKInstance {
    public interface OnEventListener {
        void onEvent(String ref, String type, Map<String, Object> params);
    }

    private final Context context;
    private OnEventListener eventListener;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Real Weex sends this event to the page's JavaScript.
     */
    public void fireEvent(String ref, String type, Map<String, Object> params) {
        if (eventListener != null) {
            eventListener.onEvent(ref, type, params);
        }
    }
}

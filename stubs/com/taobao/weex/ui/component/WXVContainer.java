// Stand-in for the Weex component API (not served by any registry): a component that holds
// others.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.widget.FrameLayout;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

/**
 * Unlike Weex's container, this stub holds no child components.
 */
public class WXVContainer extends WXComponent<FrameLayout> {
    public WXVContainer(WXSDKInstance instance, WXVContainer parent, BasicComponentData componentData) {
        super(instance, parent, componentData);
    }

    @Override
    protected FrameLayout initComponentHostView(Context context) {
        return new FrameLayout(context);
    }
}

// Stand-in for the Weex component API (not served by any registry): a component of a page,
// built with its instance, parent and data; the host creates its view and measures it.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXAttr;
import com.taobao.weex.layout.ContentBoxMeasurement;
import com.taobao.weex.ui.action.BasicComponentData;

import java.util.Map;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance instance;
    private final BasicComponentData componentData;
    private ContentBoxMeasurement contentBoxMeasurement;
    private T hostView;

    /**
     * The parent is dropped in this stub; real Weex keeps it and getParent returns it.
     */
    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData componentData) {
        this.instance = instance;
        this.componentData = componentData;
    }

    protected abstract T initComponentHostView(Context context);

    /** Called by the host when the component enters the page. */
    public T createView() {
        hostView = initComponentHostView(getContext());
        return hostView;
    }

    public T getHostView() {
        return hostView;
    }

    public Context getContext() {
        return instance.getContext();
    }

    public WXSDKInstance getInstance() {
        return instance;
    }

    public WXAttr getAttrs() {
        return componentData.getAttrs();
    }

    protected void setContentBoxMeasurement(ContentBoxMeasurement contentBoxMeasurement) {
        this.contentBoxMeasurement = contentBoxMeasurement;
    }

    public ContentBoxMeasurement getContentBoxMeasurement() {
        return contentBoxMeasurement;
    }

    public void fireEvent(String type) {
        fireEvent(type, null);
    }

    public void fireEvent(String type, Map<String, Object> params) {
        instance.fireEvent(componentData.getRef(), type, params);
    }

    /** Called by the host when the component leaves the page. */
    public void destroy() {
    }
}

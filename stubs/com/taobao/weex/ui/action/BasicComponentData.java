// Stand-in for the Weex component API (not served by any registry): what the page gives a
// component when it is created: its ref and its attributes.
package com.taobao.weex.ui.action;

import com.taobao.weex.dom.WXAttr;

public class BasicComponentData {
    private final String ref;
    private final WXAttr attrs;

    public BasicComponentData(String ref, WXAttr attrs) {
        this.ref = ref;
        this.attrs = attrs;
    }

    public String getRef() {
        return ref;
    }

    public WXAttr getAttrs() {
        return attrs;
    }
}

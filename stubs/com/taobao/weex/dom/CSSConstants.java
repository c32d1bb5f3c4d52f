// Stand-in for the Weex component API (not served by any registry): a side that the layout
// leaves unsized is NaN.
package com.taobao.weex.dom;

public class CSSConstants {
    public static boolean isUndefined(float value) {
        return Float.isNaN(value);
    }
}

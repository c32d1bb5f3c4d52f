// Stand-in for the Weex component API (not served by any registry): screen sizes from the
// context's display metrics.
package com.taobao.weex.utils;

import android.content.Context;

public class WXViewUtils {
    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getFullScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

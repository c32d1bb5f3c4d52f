// Stand-in for the uni-app runtime's module API (not served by any registry): one page's SDK
// instance, bound to the page's Activity.
package io.dcloud.feature.uniapp;

import android.content.Context;

public class UniSDKInstance {
    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}

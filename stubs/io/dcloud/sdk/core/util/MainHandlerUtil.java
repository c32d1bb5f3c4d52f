// Stand-in for the uni-ad core (an ad service, not served by any registry): the main thread's handler.
package io.dcloud.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerUtil {
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}

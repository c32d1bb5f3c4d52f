// Stand-in for the uni-ad core (an ad service, not served by any registry): drama page load results.
package io.dcloud.sdk.core.v3.drama;

import org.json.JSONArray;

public interface DCDramaPageLoadListener {
    void onDramaPageLoad();

    void onError(int code, String message, JSONArray details);
}

// Stand-in for the uni-app runtime's module API (not served by any registry): the page's callback
// for one module call; the runtime hands the result object to the page.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}

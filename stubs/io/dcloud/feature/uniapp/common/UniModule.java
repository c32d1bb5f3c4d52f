// Stand-in for the uni-app runtime's module API (not served by any registry): the base of a native
// module, which the runtime binds to the SDK instance of the page that uses it.
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;
}

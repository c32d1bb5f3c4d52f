// Stand-in for the uni-ad core (an ad service, not served by any registry): text helpers.
package io.dcloud.common.util;

public class PdrUtil {
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().isEmpty();
    }
}

// Stand-in for the uni-ad core (an ad service, not served by any registry): error messages by code.
package io.dcloud.sdk.core.util;

public class AOLErrorUtil {
    public static String getErrorMsg(int code) {
        switch (code) {
            case -5005:
                return "无广告返回";
            default:
                return "未知错误";
        }
    }
}

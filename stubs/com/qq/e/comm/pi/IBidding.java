// Stand-in for the GDT ad SDK (an ad service, not served by any registry): bid notices that an ad receives.
package com.qq.e.comm.pi;

import java.util.Map;

public interface IBidding {
    void setBidECPM(int price);

    void sendWinNotification(Map<String, Object> map);

    void sendLossNotification(Map<String, Object> map);
}

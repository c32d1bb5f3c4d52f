// Stand-in for the GDT ad SDK (an ad service, not served by any registry): a loaded express ad's view; it
// keeps the bid eCPM and the win and loss notices it received where a host can read them.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.IBidding;

import java.util.Map;

public class NativeExpressADView extends FrameLayout implements IBidding {
    public int bidECPM;
    public Map<String, Object> winNotice;
    public Map<String, Object> lossNotice;
    public boolean rendered;
    private boolean valid = true;

    public NativeExpressADView(Context context) {
        super(context);
    }

    /**
     * Only sets a flag; the real one renders the view.
     */
    public void render() {
        rendered = true;
    }

    public boolean isValid() {
        return valid;
    }

    public void destroy() {
        valid = false;
    }

    @Override
    public void setBidECPM(int price) {
        bidECPM = price;
    }

    @Override
    public void sendWinNotification(Map<String, Object> map) {
        winNotice = map;
    }

    @Override
    public void sendLossNotification(Map<String, Object> map) {
        lossNotice = map;
    }
}

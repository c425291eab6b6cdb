// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): a loaded express ad; the view itself is the placeholder
// (exposure on attach, click on click, closed by its close view).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.PlaceholderViews;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        PlaceholderViews.dress(this, () -> listener.onADExposure(this), () -> listener.onADClicked(this), () -> listener.onADClosed(this));
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return GDTAdSdk.ecpm;
            }

            @Override
            public String getECPMLevel() {
                return String.valueOf(GDTAdSdk.ecpm);
            }
        };
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void render() {
        listener.onRenderSuccess(this);
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }

    public void destroy() {
        PlaceholderViews.remove(this);
    }
}

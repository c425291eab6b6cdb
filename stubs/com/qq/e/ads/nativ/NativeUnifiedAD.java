// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): native load request, answered from GDTAdSdk's local setting.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Collections;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this(context, posId, listener);
    }

    public void loadData(int count) {
        GDTAdSdk.answer(() -> listener.onADLoaded(Collections.singletonList(new NativeUnifiedADData())), listener::onNoAD);
    }
}

/*
 * Listens for connectivity broadcasts and republishes the result on the default EventBus as a
 * NetworkStateEvent, so subscribers need not query the system themselves.
 */
package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.NetworkStateEvent;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast is reported to the analytics SDK first, before any of the checks below can
        // throw.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService( StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null result means there is no active network, and it is treated the same as an
        // unavailable one.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // 0: network available, 1: no network
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            EventBus.getDefault().post(new NetworkStateEvent(0));
        } else {
            EventBus.getDefault().post(new NetworkStateEvent(1));
        }
    }
}

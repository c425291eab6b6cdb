package com.syvetor.vipgift;

/** Answer of the device activation the launch waits for. */
public interface ActivateCallback {

    void onSuccess();

    void onFail();
}

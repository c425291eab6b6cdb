package com.syvetor.business.scenead;

/** The answer of a nature-channel check. */
public interface Callback {
    void onResult(boolean isNatureChannel);
}

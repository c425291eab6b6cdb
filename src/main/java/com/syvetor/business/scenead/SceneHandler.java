package com.syvetor.business.scenead;

import android.content.Context;

/** Carries out one scene action (SceneAdDispatcher picks the handler by the action). */
public interface SceneHandler {
    void handle(Context context, SceneRequest request);
}

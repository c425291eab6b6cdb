// Stand-in for the maker's ad SDK (com.polestar.core, not served): the events of an ad, as AdWorker and the
// loaders report them to the app.
package com.polestar.core.adcore.core;

public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onRewardFinish();

    void onSkippedVideo();

    void onVideoFinish();

    void onStimulateSuccess();
}

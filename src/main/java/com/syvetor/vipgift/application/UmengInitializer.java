/*
 * Does the first-stage Umeng setup that MainInitializer.init runs before its stored flag check. It
 * turns the debug switch off, pre-initializes Umeng with the meta-data key and channel, and sets
 * automatic page collection. It then registers a page listener built from a fixed, disabled
 * PageConfig.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.ChannelProvider;
import unnamed.FeatureSwitch;
import unnamed.PageConfig;
import unnamed.PageListener;
import unnamed.PageTracker;

public class UmengInitializer extends BaseInitializer {
    private final boolean enabled = false;

    public UmengInitializer(Application app) {
        super(app);
    }

    @Override
    public void init() {
        // Written first, so UMConfigure logging here and the later FeatureSwitch.isDebug() reads
        // in MainInitializer.init come after this write.
        FeatureSwitch.setDebug(false);
        UMConfigure.setLogEnabled(FeatureSwitch.isDebug());

        String umengKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelProvider.getChannel(application));
        UMConfigure.preInit(application, umengKey, channel);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        PageConfig config = PageConfig.builder()
                .setEnabled(this.enabled)
                .setMode(0)
                .setLevel(0x7)
                .setKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        PageTracker.register(new PageListener(config) {
            @Override
            public boolean onEvent(int eventId, String eventPage) {
                // Ignores both arguments and returns false for every event.
                return false;
            }
        });
    }

}

// Stand-in for the maker's ad SDK (com.polestar.core, not served): the template of an app download ad, which
// also shows the app's version, publisher, privacy and permission links.
package com.polestar.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

public class AppAdViewBinder extends PlainAdRender {
    private String appVersion;
    private String appPublisher;
    private String appPrivacyLink;
    private String appPermissionLink;

    public AppAdViewBinder(Context context, ViewGroup container) {
        super(context, container);
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        tag.setText(appVersion);
    }

    public void setAppPublisher(String appPublisher) {
        this.appPublisher = appPublisher;
    }

    public void setAppPrivacyLink(String appPrivacyLink) {
        this.appPrivacyLink = appPrivacyLink;
    }

    public void setAppPermissionLink(String appPermissionLink) {
        this.appPermissionLink = appPermissionLink;
    }
}

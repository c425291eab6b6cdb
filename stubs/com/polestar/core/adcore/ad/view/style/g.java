// Stand-in for the maker's ad SDK (com.polestar.core, not served): a native ad template (obfuscated name `g`):
// the views a native ad is bound into (a(ad) binds it; i() is the template's root).
package com.polestar.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseAdView;

public interface g {
    /** Shows or hides the close button. */
    void a(boolean show);

    /** Binds the ad into the template. */
    void a(BaseAdView<?> ad);

    TextView b();

    /** Shows or hides the ad tag. */
    void b(boolean show);

    ImageView c();

    /** Shows or hides the app info line. */
    void c(boolean show);

    TextView d();

    TextView e();

    View f();

    ImageView g();

    int h();

    <T extends ViewGroup> T i();

    ImageView j();

    Context k();

    ViewGroup l();

    View m();
}

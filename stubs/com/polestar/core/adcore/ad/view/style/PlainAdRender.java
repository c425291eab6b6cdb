// Stand-in for the maker's ad SDK (com.polestar.core, not served): the plain native ad template the stand-in
// renders a native ad with: title, description, button, icon and image in a frame, plus the ad's own view.
package com.polestar.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BaseAdView;

public class PlainAdRender implements AdViewBinder, AdRender, NativeAdRender, IAdRender {
    protected final Context context;
    protected final ViewGroup container;
    protected final FrameLayout root;
    protected final LinearLayout body;
    protected final FrameLayout media;
    protected final TextView title;
    protected final TextView description;
    protected final TextView button;
    protected final TextView tag;
    protected final ImageView icon;
    protected final ImageView image;
    protected final ImageView close;

    public PlainAdRender(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        root = new FrameLayout(context);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        icon = new ImageView(context);
        title = new TextView(context);
        description = new TextView(context);
        media = new FrameLayout(context);
        image = new ImageView(context);
        button = new TextView(context);
        tag = new TextView(context);
        close = new ImageView(context);
        body.addView(icon);
        body.addView(title);
        body.addView(description);
        media.addView(image);
        body.addView(media);
        body.addView(button);
        body.addView(tag);
        root.addView(body);
        root.addView(close);
    }

    @Override
    public void a(boolean show) {
        close.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void a(BaseAdView<?> ad) {
        if (ad == null) {
            return;
        }
        title.setText(ad.getTitle());
        description.setText(ad.getDescription());
        button.setText(ad.getButtonText());
        View adView = ad.getAdView();
        if (adView != null && adView.getParent() == null) {
            media.addView(adView);
        }
    }

    @Override
    public TextView b() {
        return title;
    }

    @Override
    public void b(boolean show) {
        tag.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public ImageView c() {
        return icon;
    }

    @Override
    public void c(boolean show) {
        description.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public TextView d() {
        return description;
    }

    @Override
    public TextView e() {
        return button;
    }

    @Override
    public View f() {
        return root;
    }

    @Override
    public ImageView g() {
        return image;
    }

    @Override
    public int h() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T i() {
        return (T) root;
    }

    @Override
    public ImageView j() {
        return close;
    }

    @Override
    public Context k() {
        return context;
    }

    @Override
    public ViewGroup l() {
        return media;
    }

    @Override
    public View m() {
        return close;
    }
}

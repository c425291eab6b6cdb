/*
 * Dialog base that inflates its layout in the constructor, so subclasses can find and set views
 * before the dialog is created; onCreate only attaches that view. show and dismiss never throw: a
 * failed show is logged when FeatureSwitch.isEnabled() is true, and a failed dismiss is ignored.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugLogger;
import unnamed.FeatureSwitch;

public class BaseDialog extends Dialog {

    private int layoutResId;
    private boolean stopped;

    protected View contentView;

    public BaseDialog(Activity ctx, int layoutResID) {
        // The customDialog theme is used unless a theme is given.
        this(ctx, R.style.customDialog, layoutResID);
    }

    public BaseDialog(Activity ctx, int themes, int layoutResID) {
        super(ctx, themes);
        this.layoutResId = layoutResID;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated with no parent, so layout_ size attributes on its root are not
        // applied.
        contentView = inflater.inflate(layoutResId, null);
    }
    protected boolean isStopped() {
        return stopped;
    }
    @Override
    protected void onStop() {
        // Once set, the flag stays true for the rest of this dialog's life, and isStopped reads
        // it.
        stopped = true;
        super.onStop();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);

    }
    public View getContentView() {
        return contentView;
    }
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ie) {

        }
    }
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            if (FeatureSwitch.isEnabled()) {
                DebugLogger.log(StringDecoder.decode(new byte[] {}, new byte[] {}), e.getMessage());
            }
        }
    }

}

/*
 * Loading dialog whose content setImageUrl chooses: a spinner when no address is given, otherwise
 * an image that Glide loads from the address.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;

/**
 * 加载中弹窗：默认转圈，页面给了图片地址时显示该图片（可为动图）。
 */
public class LoadingV2Dialog extends BaseDialog {

    public LoadingV2Dialog(Activity activity) {
        super(activity, R.layout.business_dialog_loading_v2);
        // Taps outside are ignored, but the back key can still cancel, since cancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);
    }

    public void setImageUrl(String imageUrl) {
        ImageView imageView = contentView.findViewById(R.id.loading_image);
        View progress = contentView.findViewById(R.id.loading_progress);
        // Null and empty addresses both count as none and bring back the spinner.
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            return;
        }
        progress.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(imageUrl).into(imageView);
    }
}

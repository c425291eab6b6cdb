/*
 * Popup window that lists menu items as text rows, and tapping a row navigates through the router
 * to that item's action. Its width comes from a dimension resource and its height wraps the rows.
 * The content container is inflated once and refilled by setMenuItems. Show and dismiss are
 * wrapped so their exceptions are printed instead of thrown.
 */
package com.syvetor.business.web.actionbarmenu.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import unnamed.ActionBarMenuItem;

public class ActionBarMenuWindow extends PopupWindow {
    private final Context context;
    private ViewGroup contentLayout;
    private ViewGroup.LayoutParams itemLayoutParams;

    public ActionBarMenuWindow(Context context) {
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        // Focusable so the popup receives key events such as back while shown.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        initView();
    }

    private void initView() {
        Resources resources = context.getResources();
        // Every row shares these params: the full popup width and a fixed row height from
        // resources, so the popup grows by one row height per item.
        itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.business_pop_setting_item_height));
        contentLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.web_view_action_bar_setting_layout, null);
        setContentView(contentLayout);
    }

    public void setMenuItems(ArrayList<ActionBarMenuItem> items) {
        // Old rows are removed first, so null items leave an empty popup rather than the previous
        // list.
        contentLayout.removeAllViews();
        if (items == null) {
            return;
        }

        if (itemLayoutParams == null) {
            return;
        }
        Resources resources = context.getResources();
        for (final ActionBarMenuItem item : items) {
            TextView textView = new TextView(context);
            // The size is given in raw pixels because getDimension has already converted the
            // resource to pixels.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.business_pop_setting_title_text_size));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(resources.getColor(R.color.common_action_title_text_color));
            contentLayout.addView(textView, itemLayoutParams);
            textView.setText(item.getTitle());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Navigation errors from a malformed action are swallowed so the tap does
                        // nothing instead of crashing.
                        ARouter.getInstance().build(Uri.parse(item.getAction())).navigation();
                    } catch (Exception ignore) {
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        // An exception from showing, such as one raised when the anchor's window token is no
        // longer valid, is printed and the popup stays hidden.
        try {
            super.showAsDropDown(anchor, xOff, yOff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // A failure while dismissing is printed rather than thrown to the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

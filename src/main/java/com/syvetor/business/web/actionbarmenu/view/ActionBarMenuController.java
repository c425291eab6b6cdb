/*
 * Parses a JSON menu config and fills a horizontal layout with one icon per item, and a tap on an
 * icon opens its action as a router route. When the config has further items, a trailing "more"
 * icon drops down a popup list of them. Every icon shares one layout params object with a 10 dp
 * right margin and vertical centering. The popup is created once and refilled on each render.
 */
package com.syvetor.business.web.actionbarmenu.view;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import unnamed.ActionBarMenuConfig;
import unnamed.ActionBarMenuItem;
import unnamed.ActionBarMenuMore;

public class ActionBarMenuController {
    private final Context context;
    private ActionBarMenuWindow menuWindow;
    private final LinearLayout.LayoutParams layoutParams;

    public ActionBarMenuController(Context context) {
        this.context = context;
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DisplayUtils.dpToPx(10.0F);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
    }

    public void renderMenu(LinearLayout menuView, String data) {
        if (menuView == null) {
            return;
        }
        // Views are cleared before the data check, so passing null data empties the menu.
        menuView.removeAllViews();

        if (data == null) {
            return;
        }

        if (layoutParams == null) {
            return;
        }

        ActionBarMenuConfig menuItem = JSON.parseObject(data, ActionBarMenuConfig.class);

        // Icons are added in item order, so the more icon added after the loop always sits last.
        for (final ActionBarMenuItem item : menuItem.getItems()) {
            ImageView imageView = new ImageView(context);
            menuView.addView(imageView, layoutParams);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // A malformed or unroutable action is swallowed so the tap does nothing
                        // instead of crashing; the tap is still reported to analytics.
                        ARouter.getInstance().build(Uri.parse(item.getAction())).navigation();
                    } catch (Exception ignore) {
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            Glide.with(context).load(item.getIcon()).into(imageView);
        }

        ActionBarMenuMore more = menuItem.getMore();
        // The more icon is added only when more exists and holds at least one item; otherwise the
        // menu ends with the plain item icons.
        if (more == null) {
            return;
        }

        if (more.getItems() == null) {
            return;
        }

        final ArrayList<ActionBarMenuItem> data1 = more.getItems();
        if (data1.isEmpty()) {
            return;
        }

        ImageView imageView = new ImageView(context);
        menuView.addView(imageView, layoutParams);
        // Reused across renders; setMenuItems rebuilds its rows each time.
        if (menuWindow == null) {
            menuWindow = new ActionBarMenuWindow(context);
        }
        menuWindow.setMenuItems(data1);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offset puts the popup's right edge 80% of the way across the icon: a 200 px
                // popup under a 50 px icon gets x offset -160.
                menuWindow.showAsDropDown(imageView, -menuWindow.getWidth() + (int) (imageView.getWidth() * 0.8f), 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Glide.with(context).load(more.getIcon()).into(imageView);
    }
}

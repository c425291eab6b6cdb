/*
 * Popup with a vertical list of title-bar buttons. setButtons rebuilds one row per button, loading
 * icons with Glide and showing labels and red dots. Clicking a row clears that button's badge,
 * dismisses the popup and passes the row index to the listener. release dismisses the popup and
 * drops the rows.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/**
 * “更多”按钮弹出的按钮列表，点击一项交给 controller 处理。
 */
public class ActionBarButtonWindow extends PopupWindow {
    private final Context context;
    private final LinearLayout contentLayout;

    public ActionBarButtonWindow(Context context) {
        // The width comes from a dimension resource, and the height wraps the rows.
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundResource(R.drawable.business_pop_window_bg);
        setContentView(contentLayout);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background set together with focusable and outside-touchable lets a touch
        // outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setButtons(List<ActionBarButtonBean> buttons, final OnActionBarButtonClickListener controller) {
        // Old rows are dropped first, so a null list leaves the popup empty.
        contentLayout.removeAllViews();
        if (buttons == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        int height = context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_item_height);
        for (int i = 0; i < buttons.size(); i++) {
            final ActionBarButtonBean bean = buttons.get(i);
            final View item = inflater.inflate(R.layout.webview_action_bar_button, contentLayout, false);
            // Every type except 1 gets an icon loaded from src; type 1 is text only.
            if (bean.getType() != 1) {
                ImageView icon = item.findViewById(R.id.icon);
                Glide.with(context).load(bean.getSrc()).into(icon);
                icon.setVisibility(View.VISIBLE);
            }
            TextView text = item.findViewById(R.id.text2);
            // Type 1 takes its label from src and other types from text. For example, type 2 shows
            // the icon from src and the label from text.
            text.setText(bean.getType() == 1 ? bean.getSrc() : bean.getText());
            text.setVisibility(View.VISIBLE);
            if (bean.hasRedPoint()) {
                item.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            // Copied into a final local for the listener, which reports the index in the given
            // list.
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The badge is cleared in the bean as well as in the row, so a later
                    // setButtons with the same beans keeps it cleared.
                    bean.clearRedPoint();
                    item.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                    dismiss();
                    controller.onButtonClick(position);
                }
            });
            // Every row gets the same fixed height from a dimension resource.
            contentLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    public void release() {
        // The window stays usable afterwards; setButtons can fill it again.
        dismiss();
        contentLayout.removeAllViews();
    }
}

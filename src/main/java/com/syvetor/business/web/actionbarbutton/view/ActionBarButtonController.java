/*
 * Builds the web page's action bar buttons from a button list. It shows either one inline view per
 * button or a single "more" view that opens a popup holding every button. A click on an inline
 * button, or on a popup row through the listener callback, runs that button's script in the stored
 * web view, with a decoded string in front of it. render sets the fields that onButtonClick reads,
 * so render must run before any click. release drops the web view, the container and the popup.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ActionBarButtonController implements OnActionBarButtonClickListener {
    public ActionBarButtonList buttonList;
    public Context context;
    private BaseWebView webView;
    private LinearLayout container;
    /**
     * Created on the first render in more mode and reused by later renders; release lets it
     * release itself and then nulls it.
     */
    private ActionBarButtonWindow moreWindow;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void render(ActionBarButtonList buttonList, LinearLayout container, BaseWebView webView) {
        this.buttonList = buttonList;
        this.webView = webView;
        this.container = container;
        // Clearing first means a repeated render replaces the buttons instead of adding to them.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!buttonList.isMoreType()) {
            // Running index stored as each layout's tag so the click handler can find its bean;
            // three buttons get tags 0, 1 and 2 in list order.
            int i = 0;
            for (ActionBarButtonBean bean : buttonList.getButtons()) {
                final RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button, null);
                container.addView(layout);

                // Type 0 shows only an icon loaded from src, type 1 shows src as text, and any
                // other type shows the src icon with the bean's text beside it.
                if (bean.getType() == 0) {
                    Glide.with(layout.getContext()).load(bean.getSrc()).into((ImageView) layout.findViewById(R.id.icon));
                    layout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if (bean.getType() == 1) {
                    ((TextView) layout.findViewById(R.id.text)).setText(bean.getSrc());
                    layout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    Glide.with(layout.getContext()).load(bean.getSrc()).into((ImageView) layout.findViewById(R.id.icon));
                    layout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView) layout.findViewById(R.id.text2)).setText(bean.getText());
                    layout.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }
                if (bean.hasRedPoint()) {
                    layout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                layout.setTag(i);

                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list is read from the controller field at click time, so after a new
                        // render the same index is looked up in the newer list.
                        int pos = (int) view.getTag();
                        onButtonClick(pos);
                        ActionBarButtonBean bean = ActionBarButtonController.this.buttonList.getButtons().get(pos);
                        // The red point is cleared on the bean as well as hidden, so a later
                        // render with the same bean does not show it again.
                        if (bean.hasRedPoint()) {
                            bean.clearRedPoint();
                            view.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                i++;
            }
        } else {
            final RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more, null);
            container.addView(layout);

            if (buttonList.hasRedpoint()) {
                layout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            if (moreWindow == null) {
                moreWindow = new ActionBarButtonWindow(context);
            }
            // The window gets this controller as its listener, so a popup item click arrives at
            // onButtonClick with that item's position.
            moreWindow.setButtons(buttonList.getButtons(), this);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shifts the popup left by its own width minus 30% of the anchor width, so its
                    // right edge sits 30% into the anchor; a 300 px popup on a 100 px anchor gets
                    // x offset -270.
                    moreWindow.showAsDropDown(layout, - moreWindow.getWidth() + (int)(layout.getWidth() * 0.3f), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public void onButtonClick(int position) {
        // Returns without acting once release has nulled the web view, or when the list holds null
        // at this position.
        if (webView == null || buttonList.getButtons().get(position) == null) {
            return;
        }

        ActionBarButtonBean bean = buttonList.getButtons().get(position);
        WebViewHelper.evaluateScript(
                webView,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getJavascript());

        // In more mode the container's only child is the more view; its red point is hidden once
        // the list reports that no red point is left.
        if (buttonList.isMoreType() && !buttonList.hasRedpoint()) {
            container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * After this call, clicks reach onButtonClick with a null web view and return early; render
     * must run again to bind a new one.
     */
    public void release() {
        webView = null;
        container = null;
        if (moreWindow != null) {
            moreWindow.release();
            moreWindow = null;
        }
    }
}

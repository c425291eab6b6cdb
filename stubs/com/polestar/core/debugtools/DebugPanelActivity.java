// Stand-in for the maker's ad SDK (com.polestar.core, not served): the debug panel screen. It lists the groups handed
// to b.c(): each group's title (tapping it runs the group's action, if it has one) and its rows (copy, edit, switch,
// button, change), each row running its own action.
package com.polestar.core.debugtools;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

public class DebugPanelActivity extends Activity {

    static volatile List<DebugModel> pending = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (DebugModel model : pending) {
            TextView title = new TextView(this);
            title.setText(model.getTitle());
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextSize(18);
            title.setPadding(pad, pad, pad, pad / 2);
            Runnable action = model.getOnClick();
            if (action != null) {
                title.setOnClickListener(v -> action.run());
            }
            list.addView(title);
            for (DebugModelItem item : model.getItems()) {
                list.addView(item.createView(this));
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}

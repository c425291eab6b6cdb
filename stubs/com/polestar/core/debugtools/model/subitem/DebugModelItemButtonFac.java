// Stand-in for the maker's ad SDK (com.polestar.core, not served): debug row that is a button.
package com.polestar.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class DebugModelItemButtonFac {

    public DebugModelItem a(MISettingButton setting) {
        return new DebugModelItem() {
            @Override
            public View createView(Context context) {
                Button button = new Button(context);
                button.setText(setting.title);
                button.setOnClickListener(v -> setting.onClick(context));
                LinearLayout row = row(context, "", null);
                row.addView(button);
                return row;
            }
        };
    }

    public abstract static class MISettingButton {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public abstract void onClick(Context context);
    }
}

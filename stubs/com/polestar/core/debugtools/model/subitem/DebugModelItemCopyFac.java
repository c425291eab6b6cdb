// Stand-in for the maker's ad SDK (com.polestar.core, not served): debug row showing a value; a tap copies it.
package com.polestar.core.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class DebugModelItemCopyFac {

    public DebugModelItem b(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {
        private final ISettingCopy setting;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            TextView value = new TextView(context);
            value.setText(setting.defaultValue());
            View row = row(context, setting.showTitle(), value);
            row.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), value.getText()));
                Toast.makeText(context, value.getText(), Toast.LENGTH_SHORT).show();
            });
            return row;
        }

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }
    }
}

// Stand-in for the maker's ad SDK (com.polestar.core, not served): debug row whose value is picked from a list of
// choices in a dialog.
package com.polestar.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class DebugModelItemChangeFac {

    public <T> DebugModelItem b(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem {
        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            TextView value = new TextView(context);
            value.setText(setting.defaultChange());
            View row = row(context, setting.showTitle(), value);
            row.setOnClickListener(v -> {
                List<ExpandItem<T>> choices = setting.defaultValue();
                String[] titles = new String[choices.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = choices.get(i).showTitle();
                }
                new AlertDialog.Builder(context)
                        .setTitle(setting.changePageTitle())
                        .setItems(titles, (dialog, which) -> {
                            value.setText(titles[which]);
                            setting.onChangeValue(context, choices.get(which));
                        })
                        .show();
            });
            return row;
        }

        public interface ISettingChange<T> {
            String showTitle();

            String changePageTitle();

            String defaultChange();

            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> data);
        }
    }
}

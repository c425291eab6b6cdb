// Stand-in for the maker's ad SDK (com.polestar.core, not served): debug row with a value that a tap (or its button)
// edits in a dialog; onChangeValue decides whether the new value stands.
package com.polestar.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DebugModelItemEditFac {

    public static DebugModelItem a(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public DebugModelItem b(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {
        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            TextView value = new TextView(context);
            value.setText(setting.defaultValue());
            LinearLayout row = row(context, setting.showTitle(), value);
            Button button = new Button(context);
            button.setText(setting.rightButtonShow());
            row.addView(button);
            View.OnClickListener edit = v -> {
                EditText input = new EditText(context);
                input.setText(value.getText());
                new AlertDialog.Builder(context)
                        .setTitle(setting.editDialogTitleShow())
                        .setView(input)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            String text = input.getText().toString();
                            if (setting.onChangeValue(context, text)) {
                                value.setText(text);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            };
            row.setOnClickListener(edit);
            button.setOnClickListener(edit);
            return row;
        }

        public interface ISettingEdit {
            String showTitle();

            String defaultValue();

            String editDialogTitleShow();

            String rightButtonShow();

            boolean onChangeValue(Context context, String value);
        }

        /** An edit row from fixed texts: the start value, the title, the dialog title and the button text. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String showTitle;
            private final String editDialogTitle;
            private final String rightButton;

            public JumpTestISettingEdit(String defaultValue, String showTitle, String editDialogTitle, String rightButton) {
                this.defaultValue = defaultValue;
                this.showTitle = showTitle;
                this.editDialogTitle = editDialogTitle;
                this.rightButton = rightButton;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }

            @Override
            public String editDialogTitleShow() {
                return editDialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return rightButton;
            }
        }
    }
}

// Stand-in for the maker's ad SDK (com.polestar.core, not served): obfuscated debug panel builder: a(context), then
// a(model) for each group, then c() opens the panel (DebugPanelActivity).
package com.polestar.core.debugtools;

import android.content.Context;
import android.content.Intent;

import com.polestar.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class b {
    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    private b(Context context) {
        this.context = context;
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(DebugModel model) {
        models.add(model);
        return this;
    }

    public void c() {
        DebugPanelActivity.pending = new ArrayList<>(models);
        Intent intent = new Intent(context, DebugPanelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

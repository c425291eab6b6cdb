// Stand-in for the maker's ad SDK (com.polestar.core, not served): the support pages (withdraw, general dialog)
// the host app provides.
package com.polestar.core.base.services;

import android.content.Context;

import com.polestar.core.base.common.ad.SceneAdPath;

public interface ISupportService {

    void launchWithdrawActivity(Context context);

    void LaunchGeneralDialog(Context context, int type, String extraData, SceneAdPath path);
}

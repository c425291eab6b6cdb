// Stand-in for the maker's ad SDK (com.polestar.core, not served): the host module's settings service.
package com.polestar.core.base.services;

import android.app.Application;

import java.util.List;

public interface IModuleSceneAdService {

    Application getApplication();

    String getPrdId();

    boolean isDebug();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    List<String> getFilterUploadEventList();
}

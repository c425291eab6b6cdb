// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.core.response.model, not served): the template holding an ad's infos.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}

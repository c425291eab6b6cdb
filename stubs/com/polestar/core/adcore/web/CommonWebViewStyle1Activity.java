// Stand-in for the maker's ad SDK (com.polestar.core, not served): the SDK's web page activity (only the class is
// used, as an intent target; the maker's page is not rebuilt).
package com.polestar.core.adcore.web;

import android.app.Activity;

public class CommonWebViewStyle1Activity extends Activity {
}

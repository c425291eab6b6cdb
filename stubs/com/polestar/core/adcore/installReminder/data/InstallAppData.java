// Stand-in for the maker's ad SDK (com.polestar.core, not served): an app downloaded through an ad and waiting to be
// installed (only the type is used).
package com.polestar.core.adcore.installReminder.data;

public class InstallAppData {
}

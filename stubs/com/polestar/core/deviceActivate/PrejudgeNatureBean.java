// Stand-in for the maker's ad SDK (com.polestar.core, not served): the SDK's own guess whether the install is a
// nature channel, handed to the app's NatureChannelListener.
package com.polestar.core.deviceActivate;

public class PrejudgeNatureBean {
    public boolean isNatureChannel;
}

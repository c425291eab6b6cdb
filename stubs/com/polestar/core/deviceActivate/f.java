// Stand-in for the maker's ad SDK (com.polestar.core, not served): obfuscated device-id policy; c() is true while the
// privacy agreement has not been accepted, so no device id may be sent yet.
package com.polestar.core.deviceActivate;

import com.polestar.core.base.AppContext;
import com.polestar.core.privacyAgreement.PrivacyAgreementDialog;

public class f {

    private static final f INSTANCE = new f();

    public static f a() {
        return INSTANCE;
    }

    public boolean c() {
        return !PrivacyAgreementDialog.isAgreed(AppContext.getContext());
    }
}

// Stand-in for the maker's ad SDK (com.polestar.core, not served): what the SDK's privacy agreement tells the app
// (agreed, or an action of the user on the dialog). Minimal: what LaunchActivity overrides.
package com.polestar.core.privacyAgreement;

public abstract class PrivacyAgreementCallback {
    public abstract void onAgreed();

    public void onAction(int what) {
    }
}

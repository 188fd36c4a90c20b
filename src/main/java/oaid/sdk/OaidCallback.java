/*
 * Identifier listener that also supplies the privacy-consent time and reports certificate setup
 * failure.
 */
package oaid.sdk;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public interface OaidCallback extends IIdentifierListener {

    public long getPrivacyAgreeTime();

    public void onCertInitFail();
}

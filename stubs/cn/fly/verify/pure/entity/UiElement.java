package cn.fly.verify.pure.entity;

/** Stand-in for the FlyVerify SDK's carrier privacy terms (see cn.fly.verify.FlyVerify). */
public class UiElement {
    private final String privacyName;
    private final String privacyUrl;

    public UiElement(String privacyName, String privacyUrl) {
        this.privacyName = privacyName;
        this.privacyUrl = privacyUrl;
    }

    public String getPrivacyName() {
        return privacyName;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}

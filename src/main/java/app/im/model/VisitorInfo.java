/*
 * A plain mutable holder for visitor profile fields plus a TimingInfo.
 */
package app.im.model;

public final class VisitorInfo {

    public long id;

    public String name;

    public String avatar;

    public String phone;

    public String email;

    public TimingInfo tokenInfo;
}

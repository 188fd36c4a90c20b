package live.pk.entity;

/**
 * A notice with content, type and expiry.
 */
public class CommonPkNotice {
    public String content;
    public long expireTime;
    public long timestamp;
    public int type;
}

/*
 * Public-field notice record with a type, text and content, template and room ids, an expiry time
 * and a timestamp.
 */
package live.pk.entity;

public class CommonPkNotice {
    /** The panel animation notice (PkProtoMapper.toPanelAnimate). */
    public int animateType;
    public long templateId;
    public String text;
    public long roomId;

    public String content;
    public long expireTime;
    public long timestamp;
    public int type;
}

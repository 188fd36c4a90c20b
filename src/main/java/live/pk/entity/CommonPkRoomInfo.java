/*
 * Public-field room record: anchor and room ids, mode, status, title and level, plus rank, grade,
 * template id and text.
 */
package live.pk.entity;

public class CommonPkRoomInfo {
    /** The rank change notice (PkProtoMapper). */
    public int rank;
    public int grade;
    public int templateId;
    public String text;

    public long anchorId;
    public int level;
    public int mode;
    public long roomId;
    public int status;
    public String title;
}

/*
 * Pairs a CommonPkAnchorInfo with a PK id through plain getters and setters.
 */
package live.pk.entity;

public class CommonPkAnchorWrapper {
    private CommonPkAnchorInfo anchorInfo;
    private long pkId;

    public CommonPkAnchorInfo getAnchorInfo() {
        return this.anchorInfo;
    }

    public long getPkId() {
        return this.pkId;
    }

    public void setAnchorInfo(CommonPkAnchorInfo commonPkAnchorInfo) {
        this.anchorInfo = commonPkAnchorInfo;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }
}

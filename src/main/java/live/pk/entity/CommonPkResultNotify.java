/*
 * Public-field PK result: PK id, timestamp, home anchor, kill status, a result template id and the
 * bonus breakdown in additionalResult. toString leaves out the template id and the timestamp.
 */
package live.pk.entity;

public class CommonPkResultNotify {
    /** The result animation template (PkProtoMapper). */
    public long resultTemplateId;

    public CommonAdditionalResult additionalResult;
    public CommonPkAnchorInfo homeAnchorInfo;
    public int killStatus;

    public long pkId;
    public long timestamp;

    @Override
    public String toString() {
        return "CommonPkResultNotify{mPkId=" + this.pkId + ", mHomeAnchorInfo=" + this.homeAnchorInfo + ", killStatus=" + this.killStatus + ", mAdditionalResult=" + this.additionalResult + '}';
    }
}

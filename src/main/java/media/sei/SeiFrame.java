/*
 * Holds one parsed SeiInfo together with a caller-supplied long timestamp, both in public mutable
 * fields.
 */
package media.sei;

public class SeiFrame {
    public SeiParser.SeiInfo info;
    public long timestamp;

    public SeiFrame(SeiParser.SeiInfo info, long timestamp) {
        this.info = info;
        this.timestamp = timestamp;
    }
}

/*
 * Records a server sequence number; timestamp and messageType are assigned directly.
 */
package message.model;

public class SequenceInfo {
    public long serverSeq;
    public long timestamp;
    public String messageType;

    public SequenceInfo(long serverSeq) {
        this.serverSeq = serverSeq;
    }
}

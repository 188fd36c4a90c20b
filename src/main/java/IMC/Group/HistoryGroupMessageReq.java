/*
 * Defines an immutable Wire protobuf message with six required fields: a group id, a group type,
 * start and end ids, a message count and a unique id. Callers fill a Builder, and build() refuses
 * to create the message unless every field is set. ADAPTER writes the fields in tag order 1 to 6.
 * It reads them back by feeding each decoded tag into a fresh Builder and then calling build(), so
 * input that lacks a required field fails to decode. Unrecognised tags are kept as raw bytes,
 * written again on encode, and taken into account by equals and hashCode.
 */
package IMC.Group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class HistoryGroupMessageReq extends Message<HistoryGroupMessageReq, HistoryGroupMessageReq.Builder> {
    /**
     * The single codec for this type. The tag numbers used in decode, encode and encodedSize must
     * match the tags in the WireField annotations below.
     */
    public static final ProtoAdapter<HistoryGroupMessageReq> ADAPTER = new ProtoAdapter_HistoryGroupMessageReq();
    /**
     * All the defaults are zero and are set in the static block. build() does not fall back to
     * them, so a field left null still makes build() throw.
     */
    public static final Long DEFAULT_ENDID;
    public static final Long DEFAULT_GROUPID;
    public static final Integer DEFAULT_GROUPTYPE;
    public static final Long DEFAULT_MSGCNT;
    public static final Long DEFAULT_STARTID;
    public static final Long DEFAULT_UNIQUEID;
    private static final long serialVersionUID = 0;
    /**
     * UINT64 values are held in a signed Long, so a wire value above Long.MAX_VALUE shows up as a
     * negative number in Java.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 4)
    public final Long endId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long groupId;
    /**
     * The only INT32 field; every other field is UINT64.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 2)
    public final Integer groupType;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 5)
    public final Long msgCnt;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 3)
    public final Long startId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 6)
    public final Long uniqueId;

    /**
     * A mutable accumulator. Each setter only stores its value and returns this for chaining;
     * nothing is checked until build().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<HistoryGroupMessageReq, Builder> {
        public Long endId;
        public Long groupId;
        public Integer groupType;
        public Long msgCnt;
        public Long startId;
        public Long uniqueId;

        public Builder endId(Long endId) {
            this.endId = endId;
            return this;
        }

        public Builder groupId(Long groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder groupType(Integer groupType) {
            this.groupType = groupType;
            return this;
        }

        public Builder msgCnt(Long msgCnt) {
            this.msgCnt = msgCnt;
            return this;
        }

        public Builder startId(Long startId) {
            this.startId = startId;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public HistoryGroupMessageReq build() {
            Long groupId = this.groupId;
            // All six fields are required. For example, if only groupId was set, the exception
            // produced by missingRequiredFields names the other five fields.
            if (groupId == null || this.groupType == null || this.startId == null || this.endId == null || this.msgCnt == null || this.uniqueId == null) {
                throw Internal.missingRequiredFields(this.groupId, "groupId", this.groupType, "groupType", this.startId, "startId", this.endId, "endId", this.msgCnt, "msgCnt", this.uniqueId, "uniqueId");
            }
            // buildUnknownFields carries over any bytes collected through addUnknownField while
            // decoding, so they survive the round trip.
            return new HistoryGroupMessageReq(this.groupId, this.groupType, this.startId, this.endId, this.msgCnt, this.uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HistoryGroupMessageReq extends ProtoAdapter<HistoryGroupMessageReq> {
        ProtoAdapter_HistoryGroupMessageReq() {
            // LENGTH_DELIMITED is used because a nested message is written with a length prefix
            // followed by its fields.
            super(FieldEncoding.LENGTH_DELIMITED, HistoryGroupMessageReq.class);
        }

        @Override
        public HistoryGroupMessageReq decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage so the reader stops at this
            // message's length boundary.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag returns -1 once every field inside this message's bounds has been read.
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    // If a tag appears twice, the setter overwrites the earlier value, so the last
                    // occurrence wins.
                    case 1:
                        builder.groupId(ProtoAdapter.UINT64.decode(protoReader));
                        break;
                    case 2:
                        builder.groupType(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 3:
                        builder.startId(ProtoAdapter.UINT64.decode(protoReader));
                        break;
                    case 4:
                        builder.endId(ProtoAdapter.UINT64.decode(protoReader));
                        break;
                    case 5:
                        builder.msgCnt(ProtoAdapter.UINT64.decode(protoReader));
                        break;
                    case 6:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(protoReader));
                        break;
                    default:
                        // For an unrecognised tag, the wire encoding is peeked so the right raw
                        // adapter can consume the value; the value is then stored rather than
                        // discarded.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
            protoReader.endMessage(beginMessage);
            // build() runs the required-field check, so a message on the wire that lacks any of
            // tags 1 to 6 throws here.
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter protoWriter, HistoryGroupMessageReq historyGroupMessageReq) throws IOException {
            // Fields are written in ascending tag order, which matches the order the annotations
            // declare.
            ProtoAdapter.UINT64.encodeWithTag(protoWriter, 1, historyGroupMessageReq.groupId);
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, historyGroupMessageReq.groupType);
            // The local variable is just ProtoAdapter.UINT64, reused for the four remaining uint64
            // fields.
            ProtoAdapter<Long> protoAdapter = ProtoAdapter.UINT64;
            protoAdapter.encodeWithTag(protoWriter, 3, historyGroupMessageReq.startId);
            protoAdapter.encodeWithTag(protoWriter, 4, historyGroupMessageReq.endId);
            protoAdapter.encodeWithTag(protoWriter, 5, historyGroupMessageReq.msgCnt);
            protoAdapter.encodeWithTag(protoWriter, 6, historyGroupMessageReq.uniqueId);
            // Preserved unknown fields are appended after the known ones.
            protoWriter.writeBytes(historyGroupMessageReq.unknownFields());
        }

        @Override
        public int encodedSize(HistoryGroupMessageReq historyGroupMessageReq) {
            // This must equal the number of bytes encode writes, because the total is used as the
            // length prefix when the message is nested. For example, groupId=5 costs 2 bytes: a
            // 1-byte key and a 1-byte varint. A negative groupType costs 11 bytes, because a
            // negative int32 varint is sign-extended to 10 bytes.
            return (((((ProtoAdapter.UINT64.encodedSizeWithTag(1, historyGroupMessageReq.groupId) + ProtoAdapter.INT32.encodedSizeWithTag(2, historyGroupMessageReq.groupType)) + ProtoAdapter.UINT64.encodedSizeWithTag(3, historyGroupMessageReq.startId)) + ProtoAdapter.UINT64.encodedSizeWithTag(4, historyGroupMessageReq.endId)) + ProtoAdapter.UINT64.encodedSizeWithTag(5, historyGroupMessageReq.msgCnt)) + ProtoAdapter.UINT64.encodedSizeWithTag(6, historyGroupMessageReq.uniqueId)) + historyGroupMessageReq.unknownFields().size();
        }

        @Override
        public HistoryGroupMessageReq redact(HistoryGroupMessageReq historyGroupMessageReq) {
            // No field is marked as redacted, so redaction only drops the unknown fields.
            Builder newBuilder = historyGroupMessageReq.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    static {
        // One boxed zero is shared by all five Long defaults.
        Long zero = Long.valueOf(0);
        DEFAULT_GROUPID = zero;
        Integer zeroInt = Integer.valueOf(0);
        DEFAULT_GROUPTYPE = zeroInt;
        DEFAULT_STARTID = zero;
        DEFAULT_ENDID = zero;
        DEFAULT_MSGCNT = zero;
        DEFAULT_UNIQUEID = zero;
    }

    /**
     * The public constructors store values as given; only Builder.build() enforces the required
     * fields.
     */
    public HistoryGroupMessageReq(Long groupId, Integer groupType, Long startId, Long endId, Long msgCnt, Long uniqueId) {
        this(groupId, groupType, startId, endId, msgCnt, uniqueId, ByteString.EMPTY);
    }

    public HistoryGroupMessageReq(Long groupId, Integer groupType, Long startId, Long endId, Long msgCnt, Long uniqueId, ByteString byteString) {
        super(ADAPTER, byteString);
        this.groupId = groupId;
        this.groupType = groupType;
        this.startId = startId;
        this.endId = endId;
        this.msgCnt = msgCnt;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        // The builder receives every field and the unknown fields, so build() on it reproduces an
        // equal message.
        Builder builder = new Builder();
        builder.groupId = this.groupId;
        builder.groupType = this.groupType;
        builder.startId = this.startId;
        builder.endId = this.endId;
        builder.msgCnt = this.msgCnt;
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HistoryGroupMessageReq)) {
            return false;
        }
        HistoryGroupMessageReq historyGroupMessageReq = (HistoryGroupMessageReq) obj;
        // Unknown fields take part in equality, so two messages with the same six values but
        // different unknown bytes are not equal. Fields are compared with equals directly, which
        // expects the non-null values that build() guarantees.
        if (unknownFields().equals(historyGroupMessageReq.unknownFields()) && this.groupId.equals(historyGroupMessageReq.groupId) && this.groupType.equals(historyGroupMessageReq.groupType) && this.startId.equals(historyGroupMessageReq.startId) && this.endId.equals(historyGroupMessageReq.endId) && this.msgCnt.equals(historyGroupMessageReq.msgCnt) && this.uniqueId.equals(historyGroupMessageReq.uniqueId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // hashCode is a cache inherited from Message, where 0 means not yet computed. A hash that
        // really works out to 0 is therefore recomputed on every call.
        int hash = this.hashCode;
        if (hash != 0) {
            return hash;
        }
        // Folds the unknown fields and each field in tag order, multiplying the running value by
        // 37 before each addition.
        hash = (((((((((((unknownFields().hashCode() * 37) + this.groupId.hashCode()) * 37) + this.groupType.hashCode()) * 37) + this.startId.hashCode()) * 37) + this.endId.hashCode()) * 37) + this.msgCnt.hashCode()) * 37) + this.uniqueId.hashCode();
        this.hashCode = hash;
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(", groupId=");
        stringBuilder.append(this.groupId);
        stringBuilder.append(", groupType=");
        stringBuilder.append(this.groupType);
        stringBuilder.append(", startId=");
        stringBuilder.append(this.startId);
        stringBuilder.append(", endId=");
        stringBuilder.append(this.endId);
        stringBuilder.append(", msgCnt=");
        stringBuilder.append(this.msgCnt);
        stringBuilder.append(", uniqueId=");
        stringBuilder.append(this.uniqueId);
        // Every part starts with ", ", so the first two characters are replaced by the type name.
        // For example, ", groupId=1, ..." becomes "HistoryGroupMessageReq{groupId=1, ...}".
        StringBuilder replace = stringBuilder.replace(0, 2, "HistoryGroupMessageReq{");
        replace.append('}');
        return replace.toString();
    }
}

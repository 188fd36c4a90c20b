/*
 * Defines a Wire protobuf request message carrying five unsigned 64-bit ids and counts. Four of
 * them are required and peerId is optional. Instances are immutable: the Builder collects fields,
 * build() enforces the required ones, and the nested adapter converts between instances and wire
 * bytes. Decoding feeds each tag into a Builder and keeps unrecognised tags as unknownFields,
 * which encode appends after the known fields so they survive a decode and re-encode. equals,
 * hashCode and toString all treat peerId as nullable and the other four as present.
 */
package IMC.Chat;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SingleMessageHistoryReq extends Message<SingleMessageHistoryReq, SingleMessageHistoryReq.Builder> {
    /**
     * Shared codec instance; the constructor hands it to Message so the inherited serialization
     * methods go through this adapter.
     */
    public static final ProtoAdapter<SingleMessageHistoryReq> ADAPTER = new ProtoAdapter_SingleMessageHistoryReq();
    public static final Long DEFAULT_USERID = 0L;
    public static final Long DEFAULT_PEERID = 0L;
    public static final Long DEFAULT_STARTID = 0L;
    public static final Long DEFAULT_MSGCNT = 0L;
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0;
    /**
     * Tag 1, required: build() refuses to create a message while this is null, as it does for
     * startId, msgCnt and uniqueId.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long userId;
    /**
     * Tag 2 is the only optional field, so it may be null and every method here null-checks it
     * before use.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 2)
    public final Long peerId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 3)
    public final Long startId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 4)
    public final Long msgCnt;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 5)
    public final Long uniqueId;

    public SingleMessageHistoryReq(Long userId, Long peerId, Long startId, Long msgCnt, Long uniqueId) {
        // Convenience constructor with no unknown fields; unlike Builder.build(), it performs no
        // required-field check.
        this(userId, peerId, startId, msgCnt, uniqueId, ByteString.EMPTY);
    }

    public SingleMessageHistoryReq(Long userId, Long peerId, Long startId, Long msgCnt, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userId = userId;
        this.peerId = peerId;
        this.startId = startId;
        this.msgCnt = msgCnt;
        this.uniqueId = uniqueId;
    }

    /**
     * Copies every field and the unknown fields, so calling build() on an unchanged builder yields
     * an equal message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userId = userId;
        builder.peerId = peerId;
        builder.startId = startId;
        builder.msgCnt = msgCnt;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SingleMessageHistoryReq)) return false;
        SingleMessageHistoryReq other = (SingleMessageHistoryReq) o;
        // Unknown fields take part in equality, so two messages with the same known values but
        // different extra tags are not equal. Required fields are compared with equals directly,
        // while peerId goes through Internal.equals because it may be null.
        return unknownFields().equals(other.unknownFields())
                && userId.equals(other.userId)
                && Internal.equals(peerId, other.peerId)
                && startId.equals(other.startId)
                && msgCnt.equals(other.msgCnt)
                && uniqueId.equals(other.uniqueId);
    }

    @Override
    public int hashCode() {
        // hashCode is an inherited cache field where 0 means not yet computed, so a hash that
        // really works out to 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + userId.hashCode();
            result = result * 37 + (peerId != null ? peerId.hashCode() : 0);
            result = result * 37 + startId.hashCode();
            result = result * 37 + msgCnt.hashCode();
            result = result * 37 + uniqueId.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", userId=").append(userId);
        if (peerId != null) builder.append(", peerId=").append(peerId);
        builder.append(", startId=").append(startId);
        builder.append(", msgCnt=").append(msgCnt);
        builder.append(", uniqueId=").append(uniqueId);
        // Each field is written with a leading ", ", and userId always comes first, so replacing
        // the first two characters gives for example SingleMessageHistoryReq{userId=7, startId=0,
        // msgCnt=20, uniqueId=3} when peerId is null.
        return builder.replace(0, 2, "SingleMessageHistoryReq{").append('}').toString();
    }

    private static final class ProtoAdapter_SingleMessageHistoryReq extends ProtoAdapter<SingleMessageHistoryReq> {
        ProtoAdapter_SingleMessageHistoryReq() {
            // LENGTH_DELIMITED means the message is written as a length-prefixed byte block when
            // it is nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, SingleMessageHistoryReq.class);
        }

        @Override
        public int encodedSize(SingleMessageHistoryReq value) {
            // Each term is key size plus varint size: tag 1 with userId 0 takes 1+1 = 2 bytes, and
            // userId 300 takes 1+2 = 3 bytes. This total must agree with what encode writes,
            // including skipping an absent peerId.
            int size = ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId)
                    + (value.peerId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.peerId) : 0)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.startId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.msgCnt)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, SingleMessageHistoryReq value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
            if (value.peerId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.peerId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.startId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.msgCnt);
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
            // Unknown fields go last, as raw bytes that already carry their own tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SingleMessageHistoryReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. A repeated tag simply
            // overwrites the earlier value through its setter, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.userId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.peerId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 3:
                        builder.startId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 4:
                        builder.msgCnt(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 5:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default: {
                        // Tags this class does not know are decoded by their wire type and kept,
                        // so re-encoding the message preserves them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must be given the token from beginMessage to close this message's length
            // scope.
            reader.endMessage(token);
            // build() throws if any required field was absent from the input, so an incomplete
            // request fails to decode.
            return builder.build();
        }

        @Override
        public SingleMessageHistoryReq redact(SingleMessageHistoryReq value) {
            // No field here is marked for redaction, so redacting only drops the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<SingleMessageHistoryReq, Builder> {
        public Long userId;
        public Long peerId;
        public Long startId;
        public Long msgCnt;
        public Long uniqueId;

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder peerId(Long peerId) {
            this.peerId = peerId;
            return this;
        }

        public Builder startId(Long startId) {
            this.startId = startId;
            return this;
        }

        public Builder msgCnt(Long msgCnt) {
            this.msgCnt = msgCnt;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public SingleMessageHistoryReq build() {
            // peerId is left out of the check because it is optional; the thrown exception names
            // every missing required field at once.
            if (userId == null
                    || startId == null
                    || msgCnt == null
                    || uniqueId == null) {
                throw Internal.missingRequiredFields(userId, "userId",
                        startId, "startId",
                        msgCnt, "msgCnt",
                        uniqueId, "uniqueId");
            }
            return new SingleMessageHistoryReq(userId, peerId, startId, msgCnt, uniqueId, super.buildUnknownFields());
        }
    }
}

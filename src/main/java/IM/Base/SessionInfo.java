/*
 * Holds one session summary (a target user number, two message numbers and an unread count) as an
 * immutable Wire protobuf message with four required fields. Values go into a Builder, whose build
 * throws unless all four are set; newBuilder copies a message back for changes. The nested adapter
 * writes tags 1 to 4 and then any unknown bytes, and decode runs the bytes back through a Builder,
 * so input missing a tag fails. No relation among maxMsgId, readMsgId and unReadNum is checked
 * anywhere in this code.
 */
package IM.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SessionInfo extends Message<SessionInfo, SessionInfo.Builder> {
    /**
     * Codec shared by all instances and handed to the superclass in the constructor.
     */
    public static final ProtoAdapter<SessionInfo> ADAPTER = new ProtoAdapter_SessionInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Zero defaults for each field; build never substitutes them for a null.
     */
    public static final Long DEFAULT_TOUSERID = 0L;

    public static final Long DEFAULT_MAXMSGID = 0L;

    public static final Long DEFAULT_READMSGID = 0L;

    public static final Integer DEFAULT_UNREADNUM = 0;

    /**
     * A uint64 in a signed Long, as are maxMsgId and readMsgId, so wire values of 2^63 or more
     * appear negative.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long toUserId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long maxMsgId;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long readMsgId;

    /**
     * A uint32 in a signed Integer, so wire values above 2147483647 appear negative.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer unReadNum;

    public SessionInfo(Long toUserId, Long maxMsgId, Long readMsgId, Integer unReadNum) {
        this(toUserId, maxMsgId, readMsgId, unReadNum, ByteString.EMPTY);
    }

    /**
     * Assigns without null checks; only Builder.build enforces that all four fields are present.
     */
    public SessionInfo(Long toUserId, Long maxMsgId, Long readMsgId, Integer unReadNum,
                       ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.toUserId = toUserId;
        this.maxMsgId = maxMsgId;
        this.readMsgId = readMsgId;
        this.unReadNum = unReadNum;
    }

    @Override
    public Builder newBuilder() {
        // Copies all four fields and the unknown bytes, so an unchanged builder rebuilds an equal
        // message.
        Builder builder = new Builder();
        builder.toUserId = toUserId;
        builder.maxMsgId = maxMsgId;
        builder.readMsgId = readMsgId;
        builder.unReadNum = unReadNum;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SessionInfo)) return false;
        SessionInfo o = (SessionInfo) other;
        // Unknown bytes count toward equality, just as the four fields do.
        return unknownFields().equals(o.unknownFields())
                && toUserId.equals(o.toUserId)
                && maxMsgId.equals(o.maxMsgId)
                && readMsgId.equals(o.readMsgId)
                && unReadNum.equals(o.unReadNum);
    }

    @Override
    public int hashCode() {
        // A cached 0 means not yet computed, so the hash is computed on first use and reused
        // afterward; this is valid because every field is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + toUserId.hashCode();
            result = result * 37 + maxMsgId.hashCode();
            result = result * 37 + readMsgId.hashCode();
            result = result * 37 + unReadNum.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The first ", " is later replaced by "SessionInfo{". For example, 8, 20, 18 and 2 print
        // as SessionInfo{toUserId=8, maxMsgId=20, readMsgId=18, unReadNum=2}.
        builder.append(", toUserId=").append(toUserId);
        builder.append(", maxMsgId=").append(maxMsgId);
        builder.append(", readMsgId=").append(readMsgId);
        builder.append(", unReadNum=").append(unReadNum);
        return builder.replace(0, 2, "SessionInfo{").append('}').toString();
    }

    /**
     * Fields are public and the setters only assign; nothing is validated before build.
     */
    public static final class Builder extends Message.Builder<SessionInfo, Builder> {
        public Long toUserId;

        public Long maxMsgId;

        public Long readMsgId;

        public Integer unReadNum;

        public Builder() {
        }

        public Builder toUserId(Long toUserId) {
            this.toUserId = toUserId;
            return this;
        }

        public Builder maxMsgId(Long maxMsgId) {
            this.maxMsgId = maxMsgId;
            return this;
        }

        public Builder readMsgId(Long readMsgId) {
            this.readMsgId = readMsgId;
            return this;
        }

        public Builder unReadNum(Integer unReadNum) {
            this.unReadNum = unReadNum;
            return this;
        }

        @Override
        public SessionInfo build() {
            // If any field is null, the thrown exception names every missing one, for example both
            // readMsgId and unReadNum when both are unset.
            if (toUserId == null
                    || maxMsgId == null
                    || readMsgId == null
                    || unReadNum == null) {
                throw Internal.missingRequiredFields(toUserId, "toUserId",
                        maxMsgId, "maxMsgId",
                        readMsgId, "readMsgId",
                        unReadNum, "unReadNum");
            }
            // Attaches any unknown fields collected by the builder, such as those kept during
            // decode.
            return new SessionInfo(toUserId, maxMsgId, readMsgId, unReadNum, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SessionInfo extends ProtoAdapter<SessionInfo> {
        ProtoAdapter_SessionInfo() {
            // As a nested field, the message is written as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, SessionInfo.class);
        }

        @Override
        public int encodedSize(SessionInfo value) {
            // Must equal what encode writes, because this size becomes the length prefix. For
            // example, toUserId 300 costs one tag byte plus two varint bytes, 3 in all.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.toUserId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.maxMsgId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.readMsgId)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.unReadNum)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SessionInfo value) throws IOException {
            // Writes tags 1 to 4 in order, then the unknown bytes exactly as stored.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.toUserId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.maxMsgId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.readMsgId);
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.unReadNum);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SessionInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message's bytes; the endMessage call needs the
            // token from beginMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    case 1: builder.toUserId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.maxMsgId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.readMsgId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.unReadNum(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        // Stores an unrecognized tag with its wire encoding so that it is written
                        // back on encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if any of the four tags never appeared.
            return builder.build();
        }

        @Override
        public SessionInfo redact(SessionInfo value) {
            // Drops only the unknown fields; all four known fields are kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

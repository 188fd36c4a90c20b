/*
 * Carries a room user's number and a connection count as an immutable Wire protobuf message with
 * two required uint32 fields. A Builder collects the values and build rejects any null. The nested
 * adapter writes tags 1 and 2 followed by any unknown bytes, and reads them back through a
 * Builder, so missing tags make decoding throw.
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

public final class RoomUserInfo extends Message<RoomUserInfo, RoomUserInfo.Builder> {
    /**
     * Codec used for serialization by every instance, passed to the superclass in the constructor.
     */
    public static final ProtoAdapter<RoomUserInfo> ADAPTER = new ProtoAdapter_RoomUserInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Zero defaults are exposed, but build does not apply them; a null field still fails.
     */
    public static final Integer DEFAULT_USERID = 0;

    public static final Integer DEFAULT_CONNCNT = 0;

    /**
     * Unlike the 64-bit user numbers in the other records, this user number is a uint32 in a
     * signed Integer, so wire values above 2147483647 appear negative.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer userId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer connCnt;

    public RoomUserInfo(Integer userId, Integer connCnt) {
        this(userId, connCnt, ByteString.EMPTY);
    }

    /**
     * Stores the values without null checks; only Builder.build enforces the required fields.
     */
    public RoomUserInfo(Integer userId, Integer connCnt, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userId = userId;
        this.connCnt = connCnt;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userId = userId;
        builder.connCnt = connCnt;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RoomUserInfo)) return false;
        RoomUserInfo o = (RoomUserInfo) other;
        // Unknown bytes are part of equality and of the cached hash, so the same two values with
        // different unknown tags compare unequal.
        return unknownFields().equals(o.unknownFields())
                && userId.equals(o.userId)
                && connCnt.equals(o.connCnt);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed; the fields are final, so computing once is
        // enough.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + userId.hashCode();
            result = result * 37 + connCnt.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The leading ", " of the first part is replaced by "RoomUserInfo{", so 3 and 2 print as
        // RoomUserInfo{userId=3, connCnt=2}.
        builder.append(", userId=").append(userId);
        builder.append(", connCnt=").append(connCnt);
        return builder.replace(0, 2, "RoomUserInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RoomUserInfo, Builder> {
        public Integer userId;

        public Integer connCnt;

        public Builder() {
        }

        public Builder userId(Integer userId) {
            this.userId = userId;
            return this;
        }

        public Builder connCnt(Integer connCnt) {
            this.connCnt = connCnt;
            return this;
        }

        @Override
        public RoomUserInfo build() {
            // Both fields must be set; if connCnt alone is null, the thrown exception names only
            // connCnt.
            if (userId == null
                    || connCnt == null) {
                throw Internal.missingRequiredFields(userId, "userId",
                        connCnt, "connCnt");
            }
            return new RoomUserInfo(userId, connCnt, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RoomUserInfo extends ProtoAdapter<RoomUserInfo> {
        ProtoAdapter_RoomUserInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RoomUserInfo.class);
        }

        @Override
        public int encodedSize(RoomUserInfo value) {
            // Must equal the bytes encode writes. For example, userId 300 costs one tag byte plus
            // two varint bytes, because 300 needs nine bits.
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.userId)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.connCnt)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RoomUserInfo value) throws IOException {
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.userId);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.connCnt);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RoomUserInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; a repeated tag overwrites the earlier
            // value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.userId(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.connCnt(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        // Keeps an unrecognized tag's raw value so that encode writes it back
                        // unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RoomUserInfo redact(RoomUserInfo value) {
            // Removes only unknown fields; both known fields pass through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

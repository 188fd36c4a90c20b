/*
 * Holds an immutable message carrying one optional uint64 uniqueId (tag 1), and converts it to and
 * from protobuf bytes with Wire. ProtoAdapter_UserStatusSyncReq decodes tags into a Builder and
 * calls build(). On encode it writes the field when set, followed by any unknown fields kept from
 * decoding. No field is required, so build() cannot fail, and empty input decodes to a message
 * whose uniqueId is null.
 */
package RM.Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserStatusSyncReq extends Message<UserStatusSyncReq, UserStatusSyncReq.Builder> {
    public static final ProtoAdapter<UserStatusSyncReq> ADAPTER = new ProtoAdapter_UserStatusSyncReq();

    private static final long serialVersionUID = 0L;

    /**
     * This is the proto default only; an absent uniqueId stays null rather than becoming 0.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * The value is read as a uint64 into a signed Long. Values above Long.MAX_VALUE therefore show
     * up negative in Java while keeping the same bits on the wire.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public UserStatusSyncReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    public UserStatusSyncReq(Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserStatusSyncReq)) return false;
        UserStatusSyncReq o = (UserStatusSyncReq) other;
        // Unknown fields take part in equality, so two messages with the same uniqueId but
        // different unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is cached after the first computation; a hash that comes out as 0 is
            // recomputed on each call.
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // With uniqueId null the builder is empty, and replace(0, 2, ...) still works because
        // StringBuilder clamps the end index, giving UserStatusSyncReq{}. With uniqueId=5 the
        // result is UserStatusSyncReq{uniqueId=5}.
        return builder.replace(0, 2, "UserStatusSyncReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserStatusSyncReq, Builder> {
        public Long uniqueId;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public UserStatusSyncReq build() {
            return new UserStatusSyncReq(uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserStatusSyncReq extends ProtoAdapter<UserStatusSyncReq> {
        ProtoAdapter_UserStatusSyncReq() {
            super(FieldEncoding.LENGTH_DELIMITED, UserStatusSyncReq.class);
        }

        @Override
        public int encodedSize(UserStatusSyncReq value) {
            // A null uniqueId adds nothing, so a message with no field set and no unknown fields
            // encodes to zero bytes.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserStatusSyncReq value) throws IOException {
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserStatusSyncReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag 1 overwrites the earlier value. Every other tag falls to the
                    // default branch and is kept as an unknown field.
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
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
        public UserStatusSyncReq redact(UserStatusSyncReq value) {
            Builder builder = value.newBuilder();
            // Redaction only strips the unknown fields; uniqueId is kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

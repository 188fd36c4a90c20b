/*
 * Carries a request for a group's online users, identified by an optional unsigned 64-bit value,
 * and keeps any unrecognised protobuf fields alongside it. The nested adapter decodes tags into a
 * Builder and encodes the identifier followed by the preserved unknown bytes. Because no field is
 * required, an empty message decodes to an instance whose uniqueId is null.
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

/**
 * 请求获取群组在线用户
 */
public final class GroupOnlineUserReq extends Message<GroupOnlineUserReq, GroupOnlineUserReq.Builder> {
    public static final ProtoAdapter<GroupOnlineUserReq> ADAPTER = new ProtoAdapter_GroupOnlineUserReq();

    private static final long serialVersionUID = 0L;

    /**
     * Never read by the constructors, builder or decoder, so an absent uniqueId stays null rather
     * than becoming 0.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * 唯一标识
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public GroupOnlineUserReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    /**
     * Stores the identifier as given, null included; unknownFields holds raw bytes that encode
     * writes back after it.
     */
    public GroupOnlineUserReq(Long uniqueId, ByteString unknownFields) {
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
        if (!(other instanceof GroupOnlineUserReq)) return false;
        GroupOnlineUserReq o = (GroupOnlineUserReq) other;
        // Unknown bytes count toward equality, and the null-tolerant comparison treats two absent
        // identifiers as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, zero meaning not yet computed.
        int result = hashCode;
        if (result == 0) {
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
        // With uniqueId null the buffer is empty, and replacing characters 0 to 2 of an empty
        // buffer just inserts the prefix, giving GroupOnlineUserReq{}; with uniqueId 5 it gives
        // GroupOnlineUserReq{uniqueId=5}.
        return builder.replace(0, 2, "GroupOnlineUserReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GroupOnlineUserReq, Builder> {
        public Long uniqueId;

        public Builder() {
        }

        /**
         * 唯一标识
         */
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public GroupOnlineUserReq build() {
            // With no required field, this builds even from an empty Builder.
            return new GroupOnlineUserReq(uniqueId, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GroupOnlineUserReq extends ProtoAdapter<GroupOnlineUserReq> {
        ProtoAdapter_GroupOnlineUserReq() {
            super(FieldEncoding.LENGTH_DELIMITED, GroupOnlineUserReq.class);
        }

        @Override
        public int encodedSize(GroupOnlineUserReq value) {
            // Must agree with encode: an absent identifier adds nothing, and uniqueId 1 costs one
            // tag byte plus one varint byte, 2 in total.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GroupOnlineUserReq value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GroupOnlineUserReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // UINT64 reads an unsigned varint into a signed Long, so identifiers of 2^63
                    // or more appear negative; a repeated tag 1 overwrites the earlier value.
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
        public GroupOnlineUserReq redact(GroupOnlineUserReq value) {
            // Redaction only removes unknown fields and leaves uniqueId unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

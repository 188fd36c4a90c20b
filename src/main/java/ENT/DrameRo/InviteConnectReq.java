/*
 * Defines a protobuf message with a single optional unsigned 64-bit uniqueId, plus its builder and
 * Wire adapter. Because no field is required, build has no check to fail, and an empty builder
 * yields a message that encodes to nothing beyond its unknown fields. Decode fills a Builder from
 * tag 1 and keeps every other tag as an unknown field, so a round trip through decode and encode
 * preserves them.
 */
package ENT.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class InviteConnectReq extends Message<InviteConnectReq, InviteConnectReq.Builder> {
    public static final ProtoAdapter<InviteConnectReq> ADAPTER = new ProtoAdapter_InviteConnectReq();
    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_UNIQUEID = 0L;

    public InviteConnectReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    /**
     * The argument container becomes uniqueId; null is allowed and means the field is absent.
     */
    public InviteConnectReq(Long container, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = container;
    }
    
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long uniqueId;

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
        if (!(other instanceof InviteConnectReq)) return false;
        InviteConnectReq o = (InviteConnectReq) other;
        // Internal.equals treats two null uniqueIds as equal, so two empty messages with the same
        // unknown fields compare equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, where 0 means not yet computed; a null
        // uniqueId adds 0.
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
        // With uniqueId null, nothing is appended and the result is InviteConnectReq{}; with 42 it
        // is InviteConnectReq{uniqueId=42}.
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "InviteConnectReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InviteConnectReq, Builder> {
        public Long uniqueId;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public InviteConnectReq build() {
            return new InviteConnectReq(uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InviteConnectReq extends ProtoAdapter<InviteConnectReq> {
        ProtoAdapter_InviteConnectReq() {
            super(FieldEncoding.LENGTH_DELIMITED, InviteConnectReq.class);
        }

        @Override
        public int encodedSize(InviteConnectReq value) {
            // uniqueId is a UINT64 varint under tag 1; for example, 300 costs one tag byte plus
            // two varint bytes, 3 in all, while null costs nothing.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviteConnectReq value) throws IOException {
            // A null uniqueId is skipped instead of written as 0, which keeps the output
            // consistent with encodedSize.
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviteConnectReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop stops when nextTag returns -1; if tag 1 appears twice, the later value
            // overwrites the earlier one.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public InviteConnectReq redact(InviteConnectReq value) {
            // Redaction keeps uniqueId and only strips unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

/*
 * Packs a required int32 result code with an optional reason string and an optional unsigned
 * 64-bit id into an immutable protobuf message. Builder collects values through chained setters,
 * and its build() is the single point that throws when resultCode is null; the adapter's decode
 * also ends there. Encoding writes tag 1 unconditionally, tags 2 and 3 only when set, then the raw
 * unknown fields that decode collected, so equals, hashCode and toString all see the same field
 * set.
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

public final class InviteCancelRsp extends Message<InviteCancelRsp, InviteCancelRsp.Builder> {
    public static final ProtoAdapter<InviteCancelRsp> ADAPTER = new ProtoAdapter_InviteCancelRsp();

    private static final long serialVersionUID = 0L;

    /**
     * build() and the constructors keep null for absent optional fields; these constants are not
     * applied automatically.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * 结果
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    /**
     * 错误说明
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    /**
     * 唯一标识请求
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public InviteCancelRsp(Integer resultCode, String reason, Long uniqueId) {
        // Delegates with ByteString.EMPTY, so a message built this way carries no unknown fields
        // and will not equal a decoded one that did.
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    public InviteCancelRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof InviteCancelRsp)) {
            return false;
        }
        InviteCancelRsp o = (InviteCancelRsp) other;
        // Unknown bytes are compared first; resultCode uses equals directly because build()
        // guarantees it is set, while reason and uniqueId tolerate null on either side.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The result is cached in the inherited field; with unknown hash u, resultCode 2, reason
        // null and uniqueId 9 it is ((u*37+2)*37+0)*37+9, since Long 9 hashes to 9.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // Stripping the leading separator via replace gives, for resultCode 1 and uniqueId 4,
        // InviteCancelRsp{resultCode=1, uniqueId=4}; a null reason is left out.
        return builder.replace(0, 2, "InviteCancelRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InviteCancelRsp, Builder> {
        public Integer resultCode;

        public String reason;

        public Long uniqueId;

        /**
         * 结果
         */
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        /**
         * 错误说明
         */
        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        /**
         * 唯一标识请求
         */
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public InviteCancelRsp build() {
            if (resultCode == null) {
                // A builder lacking resultCode throws here; reason and uniqueId may stay null.
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new InviteCancelRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InviteCancelRsp extends ProtoAdapter<InviteCancelRsp> {
        ProtoAdapter_InviteCancelRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, InviteCancelRsp.class);
        }

        @Override
        public int encodedSize(InviteCancelRsp value) {
            // Each present field adds its key byte plus value; resultCode 0, reason ok and no id
            // give 2 + (1 + 1 + 2) = 6 bytes, plus the unknown-field size.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviteCancelRsp value) throws IOException {
            // Tag 1 is written even when resultCode is 0, since this line has no null or default
            // check, unlike tags 2 and 3.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviteCancelRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage after the loop so the
            // reader leaves this message's bounds correctly.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    // Any tag other than 1 to 3 is read with the raw adapter for its wire type and
                    // saved, so it appears again in encode output.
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
        public InviteCancelRsp redact(InviteCancelRsp value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields is the whole redaction; the three declared fields are kept
            // unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

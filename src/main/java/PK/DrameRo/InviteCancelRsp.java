/*
 * Defines an immutable protobuf message holding a required int32 result code with an optional
 * reason and uint64 id, together with its Builder and Wire ProtoAdapter. The adapter decodes tags
 * into a Builder, whose build() fails when tag 1 is missing. Encoding writes the present fields in
 * tag order, then any unknown fields preserved from the input. Equality compares all fields and
 * the unknown bytes, and the hash is computed lazily and cached.
 */
package PK.DrameRo;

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
    /**
     * This shared adapter is handed to each instance through super(ADAPTER, ...), so serializing
     * any InviteCancelRsp runs ProtoAdapter_InviteCancelRsp.
     */
    public static final ProtoAdapter<InviteCancelRsp> ADAPTER = new ProtoAdapter_InviteCancelRsp();

    private static final long serialVersionUID = 0L;

    /**
     * These constants are not used by the decode path shown: missing optional tags leave reason
     * and uniqueId null.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * Because this field is REQUIRED, Builder.build() refuses null, and equals and hashCode
     * dereference it directly.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Integer resultCode;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String reason;

    /**
     * This unsigned 64-bit value is held in a signed Long, so ids above Long.MAX_VALUE read as
     * negative.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 3
    )
    public final Long uniqueId;

    public InviteCancelRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    /**
     * unknownFields carries the raw bytes of any tags besides 1 to 3 so that re-encoding
     * reproduces them.
     */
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
        if (other == this) return true;
        if (!(other instanceof InviteCancelRsp)) return false;
        InviteCancelRsp o = (InviteCancelRsp) other;
        // Equality also requires identical unknown-field bytes, so the same three values with
        // different extra tags compare unequal.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A stored 0 means the hash has not been computed yet. Example: resultCode 2, reason null,
        // uniqueId 4 and unknown-field hash h give ((h*37+2)*37+0)*37+4.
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
        // Every part begins with ", ", and replace(0, 2, ...) swaps the first separator for the
        // class name. For example, resultCode 1 and reason "x" give InviteCancelRsp{resultCode=1,
        // reason=x}.
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "InviteCancelRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InviteCancelRsp, Builder> {
        public Integer resultCode;

        public String reason;

        public Long uniqueId;

        public Builder() {
        }

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public InviteCancelRsp build() {
            // Only the required field is validated; the optional ones may be null.
            if (resultCode == null) {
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
            // Optional fields contribute only when non-null. Example: resultCode 0 adds 2 bytes,
            // and a negative resultCode adds 11 (a tag byte plus a 10-byte sign-extended varint).
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviteCancelRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            // Preserved unknown fields always follow the known ones, whatever their order in the
            // original input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviteCancelRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop stops when nextTag reports -1; a repeated tag replaces the earlier value
            // through the assigning setters.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    // Unexpected tags are read by wire type and stored as unknown fields instead
                    // of being discarded.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws when the input never contained tag 1.
            return builder.build();
        }

        @Override
        public InviteCancelRsp redact(InviteCancelRsp value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are cleared; resultCode, reason and uniqueId pass through, and
            // build() still checks resultCode.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

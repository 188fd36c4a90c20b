/*
 * Carries a request holding a required mic type and an optional unique id, and converts it to and
 * from protobuf bytes with the Wire library. Instances are immutable and made through Builder,
 * which the nested adapter also fills while decoding. Encoding writes tag 1, then tag 2 if
 * present, then any unknown fields kept from a decode.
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

public final class MicSwitchReq extends Message<MicSwitchReq, MicSwitchReq.Builder> {
    public static final ProtoAdapter<MicSwitchReq> ADAPTER = new ProtoAdapter_MicSwitchReq();

    private static final long serialVersionUID = 0L;

    /**
     * Neither default is applied by the builder or decoder: an absent uniqueId stays null, and an
     * absent micType makes build throw.
     */
    public static final Integer DEFAULT_MICTYPE = 0;

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * Required: build rejects null, and equals and hashCode rely on that by dereferencing it
     * directly.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer micType;

    /**
     * uint64 on the wire mapped to a signed Long, so values past Long.MAX_VALUE come back
     * negative.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public MicSwitchReq(Integer micType, Long uniqueId) {
        this(micType, uniqueId, ByteString.EMPTY);
    }

    /**
     * unknownFields holds raw protobuf bytes from fields this class does not read; encode appends
     * them after the known fields.
     */
    public MicSwitchReq(Integer micType, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.micType = micType;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.micType = micType;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MicSwitchReq)) return false;
        MicSwitchReq o = (MicSwitchReq) other;
        // Unknown bytes are part of equality, so a decoded message with extra fields differs from
        // one built with only micType and uniqueId.
        return unknownFields().equals(o.unknownFields())
                && micType.equals(o.micType)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // A result of 0 is treated as not yet computed, so it is recalculated on each call but
        // gives the same value.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + micType.hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", micType=").append(micType);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // micType is always appended first, so replacing the leading comma and space with the
        // class name gives, for micType 1 and uniqueId 5, MicSwitchReq{micType=1, uniqueId=5}.
        return builder.replace(0, 2, "MicSwitchReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MicSwitchReq, Builder> {
        public Integer micType;

        public Long uniqueId;

        public Builder() {
        }

        public Builder micType(Integer micType) {
            this.micType = micType;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public MicSwitchReq build() {
            // Decode goes through this check too, so input without tag 1 fails instead of yielding
            // a message with a null micType.
            if (micType == null) {
                throw Internal.missingRequiredFields(micType, "micType");
            }
            return new MicSwitchReq(micType, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MicSwitchReq extends ProtoAdapter<MicSwitchReq> {
        ProtoAdapter_MicSwitchReq() {
            super(FieldEncoding.LENGTH_DELIMITED, MicSwitchReq.class);
        }

        @Override
        public int encodedSize(MicSwitchReq value) {
            // Has to match encode byte for byte; micType 1 with uniqueId 5 gives 2 + 2 = 4 bytes,
            // a one-byte key and a one-byte varint for each field.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.micType)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MicSwitchReq value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.micType);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MicSwitchReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (; ; ) {
                // -1 marks the end of this message; a tag that appears twice keeps its last value
                // because each setter overwrites.
                int tag = reader.nextTag();
                if (tag == -1) break;
                switch (tag) {
                    case 1:
                        builder.micType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Fields this class does not know are read by wire type and kept as
                        // unknown fields rather than dropped, so re-encoding preserves them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MicSwitchReq redact(MicSwitchReq value) {
            // Only the unknown fields are removed; micType and uniqueId pass through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

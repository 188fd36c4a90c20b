/*
 * Defines the Wire protobuf reply with a required integer resultCode, an optional reason string
 * and an optional uniqueId, plus its builder and adapter. Decoding reads tags into a Builder and
 * finishes with build(), which throws if resultCode never arrived. Encoding writes resultCode,
 * then each optional field only when it is non-null, then the preserved unknown bytes, and
 * encodedSize mirrors that same sequence. Instances are immutable, and newBuilder gives a mutable
 * copy.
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

public final class MuteRsp extends Message<MuteRsp, MuteRsp.Builder> {
    /**
     * A shared adapter instance, passed to the Message base through every constructor.
     */
    public static final ProtoAdapter<MuteRsp> ADAPTER = new ProtoAdapter_MuteRsp();

    private static final long serialVersionUID = 0L;

    /**
     * Never applied by build() or decode: an absent field remains null rather than taking one of
     * these values, including an empty reason.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * 结果码
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    /**
     * 原因
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    /**
     * Optional: null means the field is absent and is skipped by encode, encodedSize and toString.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public MuteRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    /**
     * Performs no required-field check, and equals and hashCode assume resultCode is non-null, as
     * build() ensures.
     */
    public MuteRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
        // Carries over the unknown fields so that a rebuilt message re-encodes them unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MuteRsp)) return false;
        MuteRsp o = (MuteRsp) other;
        // resultCode is compared directly because it is required, while the optional fields go
        // through Internal.equals, which also handles null on either side.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // Computes the hash lazily and caches it in the inherited field, with 0 as the "unset"
        // marker. Each optional field adds 0 when null.
        int result = hashCode;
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
        // Drops the leading ", " of the first part, turning ", resultCode=0, reason=x" into
        // "MuteRsp{resultCode=0, reason=x}"; a null reason prints nothing.
        return builder.replace(0, 2, "MuteRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MuteRsp, Builder> {
        public Integer resultCode;

        public String reason;

        public Long uniqueId;

        public Builder() {
        }

        /**
         * 结果码
         */
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        /**
         * 原因
         */
        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public MuteRsp build() {
            // resultCode is the only required field, so reason and uniqueId may both be missing
            // and the message still builds.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new MuteRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MuteRsp extends ProtoAdapter<MuteRsp> {
        ProtoAdapter_MuteRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, MuteRsp.class);
        }

        @Override
        public int encodedSize(MuteRsp value) {
            // The sum has to equal the bytes encode writes, so each optional term is 0 exactly
            // when encode skips that field.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MuteRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            // Preserved unknown bytes are appended after the known fields, unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MuteRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag signals the end with -1. A repeated tag keeps only its
            // last value, because each setter overwrites.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    // An unknown tag is read using its peeked wire encoding and kept as an unknown
                    // field instead of being discarded.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must be called with the token from beginMessage once every tag is read, before the
            // message is built.
            reader.endMessage(token);
            // Throws if tag 1 was never present in the input.
            return builder.build();
        }

        @Override
        public MuteRsp redact(MuteRsp value) {
            // Returns a copy with unknown fields cleared, and the known fields are kept as they
            // are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

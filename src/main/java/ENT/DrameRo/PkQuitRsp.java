/*
 * Holds an immutable protobuf message with a required int32 resultCode, an optional string reason
 * and an optional unsigned 64-bit uniqueId, and converts it to and from wire bytes. Callers build
 * it through Builder, whose build() rejects a missing resultCode, and newBuilder() copies a
 * message back into a Builder for edits. The shared ADAPTER encodes field 1, then fields 2 and 3
 * when non-null, then any kept unknown bytes; decode fills a Builder tag by tag and ends in
 * build().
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

public final class PkQuitRsp extends Message<PkQuitRsp, PkQuitRsp.Builder> {
    public static final ProtoAdapter<PkQuitRsp> ADAPTER = new ProtoAdapter_PkQuitRsp();

    /**
     * The constructors, the Builder and decode never apply these DEFAULT_ constants, so a field
     * missing from the input stays null instead of taking them.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final String DEFAULT_REASON = "";
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0;
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public PkQuitRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    public PkQuitRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
        if (!(other instanceof PkQuitRsp)) return false;
        PkQuitRsp o = (PkQuitRsp) other;
        // Equality also compares the raw unknown-field bytes, so equal known values with different
        // kept unknown tags compare unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that works out to exactly 0 is recomputed on each call.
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
        // Each part begins with ", " and the final replace swaps the first two characters for the
        // prefix, e.g. resultCode 1 and reason "x" give "PkQuitRsp{resultCode=1, reason=x}".
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "PkQuitRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PkQuitRsp, Builder> {
        public Integer resultCode;
        public String reason;
        public Long uniqueId;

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
        public PkQuitRsp build() {
            // decode also finishes through build(), so input that lacks tag 1 throws here instead
            // of yielding a message.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new PkQuitRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PkQuitRsp extends ProtoAdapter<PkQuitRsp> {
        ProtoAdapter_PkQuitRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, PkQuitRsp.class);
        }

        @Override
        public int encodedSize(PkQuitRsp value) {
            // Sizes follow protobuf varint rules: resultCode 0 is 1 tag byte plus 1 value byte,
            // reason "ok" is 1 + 1 length byte + 2, uniqueId 300 is 1 + 2, giving 9 bytes plus
            // unknown bytes; a negative resultCode takes 10 value bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PkQuitRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            }
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PkQuitRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the bounds opened by beginMessage; if a tag
            // repeats, the later value overwrites the earlier one in the builder.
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
        public PkQuitRsp redact(PkQuitRsp value) {
            // This clears only the unknown fields, and no field here is marked redacted, so all
            // three values stay and build() still checks resultCode.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

/*
 * Defines the MicPkRsp message: a required int32 resultCode, an optional string reason and an
 * optional uint64 uniqueId, plus unknown fields as raw bytes. Values are built through Builder,
 * whose build() requires resultCode. ADAPTER reads them from and writes them to the wire, and its
 * decode collects tags into a Builder and finishes with build(), so a response lacking tag 1
 * cannot be decoded.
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

public final class MicPkRsp extends Message<MicPkRsp, MicPkRsp.Builder> {
    public static final ProtoAdapter<MicPkRsp> ADAPTER = new ProtoAdapter_MicPkRsp();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_RESULTCODE = 0;

    /**
     * Proto default for reason; an absent reason stays null after decode rather than becoming this
     * value.
     */
    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * The only required field, so it is the one compared, hashed and encoded without a null check.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    /**
     * Encoded as UTF-8 with a length prefix; null means absent and is skipped in encoding,
     * toString and hashing.
     */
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

    public MicPkRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    public MicPkRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
        if (!(other instanceof MicPkRsp)) return false;
        MicPkRsp o = (MicPkRsp) other;
        // Optional fields go through Internal.equals so two nulls count as equal, while resultCode
        // uses equals directly.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + resultCode.hashCode();
            // An absent optional field adds 0, keeping the 37-multiplier chain in a fixed field
            // order.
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
        // resultCode is always appended first, so the leading ", " always exists; e.g. code 0 with
        // reason "x" gives "MicPkRsp{resultCode=0, reason=x}".
        return builder.replace(0, 2, "MicPkRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MicPkRsp, Builder> {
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
        public MicPkRsp build() {
            // A zero resultCode is accepted; only null is rejected, and the exception names
            // resultCode.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new MicPkRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MicPkRsp extends ProtoAdapter<MicPkRsp> {
        ProtoAdapter_MicPkRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, MicPkRsp.class);
        }

        @Override
        public int encodedSize(MicPkRsp value) {
            // Example: resultCode 0, reason "ok" and no uniqueId give 2 + 4 = 6 bytes: key and one
            // varint byte, then key, length byte and two UTF-8 bytes; a negative resultCode alone
            // takes 11 bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MicPkRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MicPkRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1 at the end of this message's bytes; unknown tags fall
            // to the default branch and are kept.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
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
        public MicPkRsp redact(MicPkRsp value) {
            // Copies the fields unchanged, including reason, and strips only unknown fields before
            // rebuilding.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

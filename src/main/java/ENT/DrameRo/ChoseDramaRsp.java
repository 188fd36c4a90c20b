/*
 * Defines an immutable protobuf response with a required signed result code, an optional text
 * reason and an optional unsigned id, at tags 1 to 3. The nested adapter decodes tags into a
 * Builder and finishes with build(), which throws when the result code is missing. Encoding writes
 * the present fields in tag order, then the unknown fields kept from decoding. newBuilder copies
 * the fields and unknown bytes, so a response can be changed and rebuilt without touching the
 * original.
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

public final class ChoseDramaRsp extends Message<ChoseDramaRsp, ChoseDramaRsp.Builder> {
    public static final ProtoAdapter<ChoseDramaRsp> ADAPTER = new ProtoAdapter_ChoseDramaRsp();
    private static final long serialVersionUID = 0;
    /**
     * Neither decode nor build() fills in these constants, so an absent reason or uniqueId remains
     * null and callers must supply the default themselves.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final String DEFAULT_REASON = "";
    public static final Long DEFAULT_UNIQUEID = 0L;
    /**
     * Required int32: build() throws if it is null. equals, hashCode, toString and the adapter use
     * it without a null check, so the constructors need a non-null value. Negative codes use the
     * full ten-byte varint of standard int32 encoding.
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
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 3
    )
    public final Long uniqueId;

    public ChoseDramaRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    public ChoseDramaRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = this.resultCode;
        builder.reason = this.reason;
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ChoseDramaRsp)) {
            return false;
        } else {
            ChoseDramaRsp o = (ChoseDramaRsp)other;
            // resultCode is compared directly. The two optional fields go through Internal.equals,
            // so nulls match, and preserved unknown fields must match as well.
            return this.unknownFields().equals(o.unknownFields()) && this.resultCode.equals(o.resultCode) && Internal.equals(this.reason, o.reason) && Internal.equals(this.uniqueId, o.uniqueId);
        }
    }

    public int hashCode() {
        // Cached in the inherited field. Null optional fields add 0 at their step, and a total
        // that comes out as 0 is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.resultCode.hashCode();
            result = result * 37 + (this.reason != null ? this.reason.hashCode() : 0);
            result = result * 37 + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", resultCode=").append(this.resultCode);
        if (this.reason != null) {
            builder.append(", reason=").append(this.reason);
        }

        if (this.uniqueId != null) {
            builder.append(", uniqueId=").append(this.uniqueId);
        }

        // resultCode is always appended first, so the leading ", " is always there to replace.
        // Code 0, reason "ok" and uniqueId 1 give "ChoseDramaRsp{resultCode=0, reason=ok,
        // uniqueId=1}".
        return builder.replace(0, 2, "ChoseDramaRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ChoseDramaRsp, Builder> {
        public Integer resultCode;
        public String reason;
        public Long uniqueId;

        public Builder() {
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public ChoseDramaRsp build() {
            // Decoding uses this builder too, so a response without tag 1 throws here instead of
            // carrying a null code.
            if (this.resultCode == null) {
                throw Internal.missingRequiredFields(this.resultCode, "resultCode");
            } else {
                return new ChoseDramaRsp(this.resultCode, this.reason, this.uniqueId, super.buildUnknownFields());
            }
        }
    }

    private static final class ProtoAdapter_ChoseDramaRsp extends ProtoAdapter<ChoseDramaRsp> {
        ProtoAdapter_ChoseDramaRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, ChoseDramaRsp.class);
        }

        public int encodedSize(ChoseDramaRsp value) {
            // Code 0, reason "ok" and uniqueId 1 give 2 + 4 + 2 = 8 bytes. The string costs key +
            // length + UTF-8 bytes. A code of -1 alone costs 11 bytes because it is sign-extended
            // to ten varint bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode) + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0) + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ChoseDramaRsp value) throws IOException {
            // The result code is written every time. The optional fields are written only when
            // non-null, so an absent field leaves no bytes rather than a default.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            }

            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            }

            writer.writeBytes(value.unknownFields());
        }

        public ChoseDramaRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag;
                // nextTag returns -1 at the end of the message. Fields may arrive in any order,
                // and a repeated tag keeps its last value.
                while((tag = reader.nextTag()) != -1) {
                    switch(tag) {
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
                            // Any tag other than 1 to 3 is decoded with the raw adapter for its
                            // wire type and kept, so it is re-emitted after the known fields on
                            // encode.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                // The outer loop always returns here on its first pass, after the required-field
                // check in build().
                return builder.build();
            }
        }

        public ChoseDramaRsp redact(ChoseDramaRsp value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are removed; the code, reason and id are kept as they are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

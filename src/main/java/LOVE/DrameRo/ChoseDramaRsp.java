/*
 * Carries a reply as an immutable Wire protobuf message: a required signed 32-bit resultCode, an
 * optional reason string and an optional unsigned 64-bit uniqueId. Instances come either from the
 * nested Builder, whose build() rejects a missing resultCode, or from the private adapter. The
 * adapter fills a Builder tag by tag and finishes with the same build(). Encode writes tags 1 to 3
 * in order, then any unknown bytes kept from decoding, and encodedSize must count exactly those
 * bytes.
 */
package LOVE.DrameRo;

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
    public static final String DEFAULT_REASON = "";
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0;
    /**
     * Tag 2, length-delimited UTF-8 text. Null means absent, which differs from an empty string
     * because only non-null values are encoded.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String reason;
    /**
     * Required tag 1. build() throws if it is null, so equals, hashCode, toString and the adapter
     * use it without a null check.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1,
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;
    /**
     * Tag 3 is unsigned on the wire, so values above Long.MAX_VALUE appear negative here.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 3
    )
    public final Long uniqueId;

    public ChoseDramaRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    /**
     * Stores values unchecked; callers must pass a non-null resultCode because equals and hashCode
     * dereference it.
     */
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
            ChoseDramaRsp o = (ChoseDramaRsp) other;
            return this.unknownFields().equals(o.unknownFields()) && this.resultCode.equals(o.resultCode) && Internal.equals(this.reason, o.reason) && Internal.equals(this.uniqueId, o.uniqueId);
        }
    }

    public int hashCode() {
        // A cached 0 means not yet computed. Once a non-zero hash is stored, the early return
        // skips recomputation, which is valid because every field is final.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        } else {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.resultCode.hashCode();
            result = result * 37 + (this.reason != null ? this.reason.hashCode() : 0);
            result = result * 37 + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
            this.hashCode = result;
            return result;
        }
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // resultCode is always present, so there is always a first ", " for replace to strip. For
        // example, resultCode 0 with reason "ok" gives "ChoseDramaRsp{resultCode=0, reason=ok}".
        builder.append(", resultCode=");
        builder.append(this.resultCode);
        if (this.reason != null) {
            builder.append(", reason=");
            builder.append(this.reason);
        }

        if (this.uniqueId != null) {
            builder.append(", uniqueId=");
            builder.append(this.uniqueId);
        }

        return builder.replace(0, 2, "ChoseDramaRsp{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ChoseDramaRsp, Builder> {
        public String reason;
        public Integer resultCode;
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

        /**
         * Only resultCode is checked; reason and uniqueId may stay null.
         */
        public ChoseDramaRsp build() {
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
            // INT32 sign-extends negatives, so a negative resultCode costs 10 varint bytes plus
            // its tag byte. For example, -1 gives 11 bytes while 0 gives 2.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode) + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0) + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ChoseDramaRsp value) throws IOException {
            // resultCode is written unconditionally and first, as tag 1, before the optional
            // fields.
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

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    // Throws if tag 1 never arrived, so a reply without resultCode fails to
                    // decode.
                    return builder.build();
                }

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
                        // Tags other than 1 to 3 are read raw by wire type and kept for
                        // re-encoding.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * Drops only the unknown bytes. resultCode is kept, so build() succeeds whenever value
         * itself was built validly.
         */
        public ChoseDramaRsp redact(ChoseDramaRsp value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

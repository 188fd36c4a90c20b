/*
 * Reports the outcome of a request as a protobuf message: a required signed result code, an
 * optional reason text and an optional unsigned 64-bit identifier. The shared ADAPTER turns wire
 * bytes into a Builder and then into an immutable message, and turns the message back into bytes.
 * Builder.build() is the one place that enforces the required code, so decoding bytes with no tag
 * 1 fails there. newBuilder() copies a message into a Builder for editing, and encodedSize must
 * match encode byte for byte.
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

public final class UnPresideRsp extends Message<UnPresideRsp, UnPresideRsp.Builder> {
    public static final ProtoAdapter<UnPresideRsp> ADAPTER = new ProtoAdapter_UnPresideRsp();
    /**
     * Defaults for absent fields; the code here never fills them in, so unset optional fields stay
     * null.
     */
    public static final String DEFAULT_REASON = "";
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String reason;
    /**
     * build() rejects a null resultCode; equals, hashCode, toString and encode use it without a
     * null check and rely on that.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer resultCode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long uniqueId;

    public UnPresideRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    public UnPresideRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UnPresideRsp)) {
            return false;
        }
        UnPresideRsp o = (UnPresideRsp) other;
        // Unknown bytes take part, so messages with equal fields but different unrecognised data
        // compare unequal.
        return unknownFields().equals(o.unknownFields()) && this.resultCode.equals(o.resultCode) && Internal.equals(this.reason, o.reason) && Internal.equals(this.uniqueId, o.uniqueId);
    }

    public int hashCode() {
        int i;
        int i2 = this.hashCode;
        if (i2 != 0) {
            return i2;
        }
        // Each step multiplies by 37 and adds the next field's hash, with null counting as 0:
        // ((unknown*37 + resultCode)*37 + reason)*37 + uniqueId. The result is cached in the
        // inherited field unless it comes out 0.
        int result = ((unknownFields().hashCode() * 37) + this.resultCode.hashCode()) * 37;
        int i3 = 0;
        String str = this.reason;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        int result2 = (result + i) * 37;
        Long l = this.uniqueId;
        if (l != null) {
            i3 = l.hashCode();
        }
        int result3 = result2 + i3;
        this.hashCode = result3;
        return result3;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // resultCode is printed every time and begins with ", ", so replace(0, 2, ...) always
        // removes a separator; resultCode 0 with reason ok gives UnPresideRsp{resultCode=0,
        // reason=ok}.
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
        return builder.replace(0, 2, "UnPresideRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UnPresideRsp, Builder> {
        public String reason;
        public Integer resultCode;
        public Long uniqueId;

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

        public UnPresideRsp build() {
            // A missing resultCode makes Internal.missingRequiredFields produce an
            // IllegalStateException, which is thrown instead of returning; reason and uniqueId may
            // stay null.
            if (this.resultCode != null) {
                return new UnPresideRsp(this.resultCode, this.reason, this.uniqueId, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.resultCode, "resultCode");
        }
    }

    private static final class ProtoAdapter_UnPresideRsp extends ProtoAdapter<UnPresideRsp> {
        ProtoAdapter_UnPresideRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, UnPresideRsp.class);
        }

        public int encodedSize(UnPresideRsp value) {
            int i;
            int i2 = 0;
            // Worked example: resultCode 0 is 1 tag byte plus 1 varint byte. Reason ok is a tag
            // byte, a length byte and 2 bytes, so 6 bytes in all. A negative resultCode is
            // sign-extended to a 10-byte varint, 11 bytes with its tag.
            int encodedSizeWithTag = ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode);
            if (value.reason != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason);
            } else {
                i = 0;
            }
            int encodedSizeWithTag2 = encodedSizeWithTag + i;
            if (value.uniqueId != null) {
                i2 = ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId);
            }
            return encodedSizeWithTag2 + i2 + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, UnPresideRsp value) throws IOException {
            // Fields go out in tag order 1, 2, 3, with unknown bytes appended last; null optional
            // fields are skipped, matching encodedSize.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            }
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            }
            writer.writeBytes(value.unknownFields());
        }

        public UnPresideRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // Tags may arrive in any order and may repeat; each case overwrites its Builder
                // field, so the last value read wins.
                if (nextTag != -1) {
                    switch (nextTag) {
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
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            // Unknown tags are kept raw under their wire type, so re-encoding
                            // reproduces them.
                            builder.addUnknownField(nextTag, encoding, encoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    // build() throws here if no tag 1 was read, so a decoded message always has a
                    // resultCode.
                    return builder.build();
                }
            }
        }

        /**
         * Only unknown fields are cleared; no field carries a redaction mark, so resultCode,
         * reason and uniqueId pass through unchanged.
         */
        public UnPresideRsp redact(UnPresideRsp value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

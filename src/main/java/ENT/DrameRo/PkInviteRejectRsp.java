/*
 * Immutable protobuf message with a required result code, an optional reason string and an
 * optional unsigned 64-bit uniqueId, serialized with the Wire runtime. Callers build it through
 * the constructors or Builder, and Builder.build() throws if resultCode is unset, which also makes
 * decoding fail when tag 1 is absent. The nested adapter handles sizing, encoding and decoding,
 * and keeps unrecognised tags as raw unknownFields so they are written back out and affect equals
 * and hashCode.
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

public final class PkInviteRejectRsp extends Message<PkInviteRejectRsp, PkInviteRejectRsp.Builder> {
    public static final ProtoAdapter<PkInviteRejectRsp> ADAPTER = new ProtoAdapter_PkInviteRejectRsp();
    /**
     * These constants state protobuf defaults only; a decoded message leaves missing optional
     * fields null instead of filling them in.
     */
    public static final String DEFAULT_REASON = "";
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0;

    /**
     * Tag 1 is REQUIRED: it is always sized and written, and build() refuses a null value.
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

    public PkInviteRejectRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    /**
     * Takes raw bytes of unrecognised tags as unknownFields; the three-argument form supplies
     * ByteString.EMPTY.
     */
    public PkInviteRejectRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    /**
     * Returns a mutable copy of all fields and unknown fields, leaving this message unchanged.
     */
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
        if (!(other instanceof PkInviteRejectRsp)) {
            return false;
        }
        PkInviteRejectRsp o = (PkInviteRejectRsp) other;
        // resultCode is compared directly since it is required, while reason and uniqueId go
        // through Internal.equals so that nulls compare equal.
        if (unknownFields().equals(o.unknownFields()) && this.resultCode.equals(o.resultCode) && Internal.equals(this.reason, o.reason) && Internal.equals(this.uniqueId, o.uniqueId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The inherited hashCode field caches the result, 0 meaning not yet computed.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // Builds ((unknownHash*37 + resultCode)*37 + reasonHash)*37 + uniqueIdHash, counting a
        // null optional field as 0.
        int baseHash = ((unknownFields().hashCode() * 37) + this.resultCode.hashCode()) * 37;
        String reasonValue = this.reason;
        int uniqueIdHash = 0;
        int reasonHash = (baseHash + (reasonValue != null ? reasonValue.hashCode() : 0)) * 37;
        Long uniqueIdValue = this.uniqueId;
        if (uniqueIdValue != null) {
            uniqueIdHash = uniqueIdValue.hashCode();
        }
        int result = reasonHash + uniqueIdHash;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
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
        // resultCode always supplies the first ", " that is replaced by the header, so resultCode
        // 5 and uniqueId 7 print "PkInviteRejectRsp{resultCode=5, uniqueId=7}".
        StringBuilder replace = builder.replace(0, 2, "PkInviteRejectRsp{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<PkInviteRejectRsp, Builder> {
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

        /**
         * Throws the exception from Internal.missingRequiredFields, naming resultCode, when it was
         * never set.
         */
        public PkInviteRejectRsp build() {
            if (this.resultCode != null) {
                return new PkInviteRejectRsp(this.resultCode, this.reason, this.uniqueId, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.resultCode, "resultCode");
        }
    }

    private static final class ProtoAdapter_PkInviteRejectRsp extends ProtoAdapter<PkInviteRejectRsp> {
        ProtoAdapter_PkInviteRejectRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, PkInviteRejectRsp.class);
        }

        /**
         * resultCode is always counted while null optionals add 0; resultCode 1 and reason "no"
         * give 2 + 4 = 6 bytes plus unknown-field bytes.
         */
        public int encodedSize(PkInviteRejectRsp value) {
            int reasonSize;
            int uniqueIdSize;
            int resultCodeSize = ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode);
            if (value.reason != null) {
                reasonSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason);
            } else {
                reasonSize = 0;
            }
            int encodedSize = reasonSize + resultCodeSize;
            if (value.uniqueId != null) {
                uniqueIdSize = ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId);
            } else {
                uniqueIdSize = 0;
            }
            return encodedSize + uniqueIdSize + value.unknownFields().size();
        }

        /**
         * Field order follows tag numbers, with unknown fields written raw at the end.
         */
        public void encode(ProtoWriter writer, PkInviteRejectRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            }
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            }
            writer.writeBytes(value.unknownFields());
        }

        public PkInviteRejectRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // A -1 tag ends the loop and builds; repeated tags overwrite the earlier value in
                // the builder.
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag != -1) {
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
                            // Unknown tags are decoded by the raw adapter of their wire type and
                            // stored so they can be re-encoded.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Clears only the unknown fields; resultCode, reason and uniqueId pass through unchanged.
         */
        public PkInviteRejectRsp redact(PkInviteRejectRsp value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

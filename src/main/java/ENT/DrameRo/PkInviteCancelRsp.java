/*
 * Immutable protobuf message holding a required result code, an optional reason text and an
 * optional unsigned 64-bit uniqueId, serialized through the Wire runtime. Instances come from the
 * constructors or from Builder, whose build() rejects a missing resultCode. ADAPTER writes
 * instances as protobuf bytes and reads them back by filling a Builder field by field. Tags this
 * class does not know are kept as raw bytes in unknownFields, so they survive a decode and
 * re-encode and count in equals and hashCode.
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

public final class PkInviteCancelRsp extends Message<PkInviteCancelRsp, PkInviteCancelRsp.Builder> {
    public static final ProtoAdapter<PkInviteCancelRsp> ADAPTER = new ProtoAdapter_PkInviteCancelRsp();
    /**
     * Defaults describe the protobuf default values only; decoding never applies them, so an
     * absent optional field stays null.
     */
    public static final String DEFAULT_REASON = "";
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0;

    /**
     * Tag 1, marked REQUIRED: encode and encodedSize write it unconditionally and Builder.build()
     * throws when it is null.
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

    public PkInviteCancelRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of unrecognised tags; the three-argument constructor
     * passes ByteString.EMPTY.
     */
    public PkInviteCancelRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    /**
     * Produces a mutable copy, including unknown fields, so a changed message can be built without
     * touching this immutable one.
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
        if (!(other instanceof PkInviteCancelRsp)) {
            return false;
        }
        PkInviteCancelRsp o = (PkInviteCancelRsp) other;
        // resultCode is compared with equals directly because it is the required field; the
        // optional fields use Internal.equals, which treats two nulls as equal.
        if (unknownFields().equals(o.unknownFields()) && this.resultCode.equals(o.resultCode) && Internal.equals(this.reason, o.reason) && Internal.equals(this.uniqueId, o.uniqueId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The base Message keeps the hash in this field, and 0 marks it as not yet computed, so
        // the value is worked out once and then reused.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // The result is ((unknownHash*37 + resultCode)*37 + reasonHash)*37 + uniqueIdHash, with 0
        // standing in for a null optional field.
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
        // Every part begins with ", ", so the first two characters are swapped for the class
        // header: resultCode 0 and reason "ok" give "PkInviteCancelRsp{resultCode=0, reason=ok}".
        StringBuilder replace = builder.replace(0, 2, "PkInviteCancelRsp{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<PkInviteCancelRsp, Builder> {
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
         * Fails when resultCode was never set, which is how decoding of a message lacking tag 1
         * surfaces as an exception.
         */
        public PkInviteCancelRsp build() {
            if (this.resultCode != null) {
                return new PkInviteCancelRsp(this.resultCode, this.reason, this.uniqueId, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.resultCode, "resultCode");
        }
    }

    private static final class ProtoAdapter_PkInviteCancelRsp extends ProtoAdapter<PkInviteCancelRsp> {
        ProtoAdapter_PkInviteCancelRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, PkInviteCancelRsp.class);
        }

        /**
         * Sums tag-plus-value sizes, skipping null optional fields; resultCode 0, reason "ok" and
         * uniqueId 300 give 2 + 4 + 3 = 9 bytes plus the unknown-field bytes.
         */
        public int encodedSize(PkInviteCancelRsp value) {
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
         * Writes fields in tag order and appends unknown fields last in their raw form, matching
         * the size encodedSize reports.
         */
        public void encode(ProtoWriter writer, PkInviteCancelRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            }
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            }
            writer.writeBytes(value.unknownFields());
        }

        public PkInviteCancelRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 at the end of this message; a tag seen twice keeps the later
                // value because each case overwrites the builder field.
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
                            // Unrecognised tags are read with the raw adapter for their wire type
                            // and kept rather than dropped.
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
         * Only unknown fields are removed; every declared field is copied unchanged.
         */
        public PkInviteCancelRsp redact(PkInviteCancelRsp value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

/*
 * A protobuf response message that carries a required integer result code, an optional reason text
 * and an optional uniqueId, encoded and decoded with the Wire runtime. Builder.build rejects a
 * missing resultCode, and the nested adapter's decode also ends in that call, so received data is
 * checked the same way. The adapter writes tag 1, then tags 2 and 3 only when they are non-null,
 * then the preserved unknown-field bytes. encodedSize applies the same conditions, so the size it
 * reports matches the bytes written.
 */
package RM.Mic;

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
    public static final ProtoAdapter<MuteRsp> ADAPTER = new ProtoAdapter_MuteRsp();
    public static final String DEFAULT_REASON = "";
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0;
    /**
     * Optional: a null reason is left out of encoding, size and toString.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String reason;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer resultCode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long uniqueId;

    public MuteRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    public MuteRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
        if (!(other instanceof MuteRsp)) {
            return false;
        }
        MuteRsp o = (MuteRsp) other;
        boolean z = true;
        // resultCode is compared with equals directly, while reason and uniqueId go through
        // Internal.equals, so two absent values count as equal.
        if (!(unknownFields().equals(o.unknownFields()) && this.resultCode.equals(o.resultCode) && Internal.equals(this.reason, o.reason) && Internal.equals(this.uniqueId, o.uniqueId))) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        int result = this.hashCode;
        // A cached value of 0 means "not yet computed", so a hash that really is 0 is recomputed
        // on every call.
        if (result != 0) {
            return result;
        }
        // Folds unknownFields, resultCode, reason and uniqueId in that order, multiplying by 37
        // between steps and counting a null optional as 0.
        int hashCode = (((this.reason != null ? this.reason.hashCode() : 0) + (((unknownFields().hashCode() * 37) + this.resultCode.hashCode()) * 37)) * 37) + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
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
        // resultCode always comes first and supplies the leading ", " that replace turns into the
        // prefix; resultCode=0 with reason "busy" and no uniqueId gives MuteRsp{resultCode=0,
        // reason=busy}.
        StringBuilder replace = builder.replace(0, 2, "MuteRsp{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_MuteRsp extends ProtoAdapter<MuteRsp> {
        ProtoAdapter_MuteRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, MuteRsp.class);
        }

        public int encodedSize(MuteRsp value) {
            int i = 0;
            // Counts reason only when it is non-null, matching the condition in encode; the two
            // must agree because Wire writes this size as the length prefix when the message is
            // nested.
            int hashCode = ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode) + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0);
            if (value.uniqueId != null) {
                i = ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId);
            }
            return hashCode + i + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, MuteRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            }
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            }
            // Unknown-field bytes go last, exactly as decoded, so fields this class does not model
            // are passed through unchanged.
            writer.writeBytes(value.unknownFields());
        }

        public MuteRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message; build then throws if tag 1 was never seen.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // Each setter overwrites the builder field, so if a tag repeats, the last value
                // read is the one kept.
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
                        // The raw adapter for the peeked wire encoding reads the unrecognised
                        // value so that it can be stored as an unknown field instead of being
                        // lost.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Only unknown fields are cleared; resultCode, reason and uniqueId all pass through
         * unchanged.
         */
        public MuteRsp redact(MuteRsp value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<MuteRsp, Builder> {
        public String reason;
        public Integer resultCode;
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

        public MuteRsp build() {
            // Only resultCode is required; reason and uniqueId may stay null, and the DEFAULT_
            // constants are not substituted for them here.
            if (this.resultCode != null) {
                return new MuteRsp(this.resultCode, this.reason, this.uniqueId, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.resultCode, "resultCode");
        }
    }
}

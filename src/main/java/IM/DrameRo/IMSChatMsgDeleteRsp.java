/*
 * Holds the reply to a chat-message delete request: a protocol version, a result code, the unique
 * id the reply refers to, and two optional unsigned 64-bit attachment values. Callers set fields
 * on the nested Builder and call build(), which rejects the message if any of the three required
 * fields is null. The shared ADAPTER turns instances into protobuf bytes and back: encode writes
 * tags 1 through 5 in order and then any unknown fields, and decode refills a Builder tag by tag.
 * newBuilder() copies an instance back into a Builder for edits, and redact() uses it to drop
 * unknown fields.
 */
package IM.DrameRo;

import IM.Base.ResultCode;
import IM.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class IMSChatMsgDeleteRsp extends Message<IMSChatMsgDeleteRsp, IMSChatMsgDeleteRsp.Builder> {
    /**
     * Single shared codec. The Message superclass uses it for serialization, and callers reach it
     * directly through IMSChatMsgDeleteRsp.ADAPTER.encode and decode.
     */
    public static final ProtoAdapter<IMSChatMsgDeleteRsp> ADAPTER = new ProtoAdapter_IMSChatMsgDeleteRsp();
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;
    public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;
    public static final Long DEFAULT_UNIQUEID = 0L;
    /**
     * The three Long defaults form a chain, so all of them are 0. Decode leaves a field absent on
     * the wire as null in the Builder rather than filling in these values.
     */
    public static final Long DEFAULT_ATTACHMENT = IMSChatMsgDeleteRsp.DEFAULT_UNIQUEID;
    public static final Long DEFAULT_SATTACHMENT = IMSChatMsgDeleteRsp.DEFAULT_ATTACHMENT;
    private static final long serialVersionUID = 0L;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long attachment;
    /**
     * Required tags 1 to 3 are checked only in Builder.build(). The public constructors accept
     * nulls, and equals and hashCode then call methods on them directly.
     */
    @WireField(label = WireField.Label.REQUIRED, tag = 2, adapter = "IM.Base.ResultCode#ADAPTER")
    public final ResultCode resultCode;
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long sattachment;
    @WireField(label = WireField.Label.REQUIRED, tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long uniqueId;
    @WireField(label = WireField.Label.REQUIRED, tag = 1, adapter = "IM.Base.VersionInfo#ADAPTER")
    public final VersionInfo versionInfo;

    /**
     * Convenience form with no unknown fields. It delegates to the full constructor with an empty
     * byte string.
     */
    public IMSChatMsgDeleteRsp(VersionInfo versionInfo2, ResultCode resultCode2, Long uniqueId2, Long attachment2, Long sattachment2) {
        this(versionInfo2, resultCode2, uniqueId2, attachment2, sattachment2, ByteString.EMPTY);
    }

    /**
     * unknownFields holds raw bytes for tags this class does not model. They are kept so that a
     * decode-then-encode round trip does not lose data.
     */
    public IMSChatMsgDeleteRsp(VersionInfo versionInfo2, ResultCode resultCode2, Long uniqueId2, Long attachment2, Long sattachment2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo2;
        this.resultCode = resultCode2;
        this.uniqueId = uniqueId2;
        this.attachment = attachment2;
        this.sattachment = sattachment2;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.versionInfo = this.versionInfo;
        builder.resultCode = this.resultCode;
        builder.uniqueId = this.uniqueId;
        builder.attachment = this.attachment;
        builder.sattachment = this.sattachment;
        // Copying unknownFields keeps the unmodeled tags when a message is rebuilt from this
        // Builder.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IMSChatMsgDeleteRsp)) {
            return false;
        }
        IMSChatMsgDeleteRsp o = (IMSChatMsgDeleteRsp) other;
        // Required fields are compared with plain equals and optional ones with Internal.equals,
        // which tolerates null. Unknown fields take part too, so two messages with the same
        // modeled values but different extra bytes are not equal.
        if (unknownFields().equals(o.unknownFields()) && this.versionInfo.equals(o.versionInfo) && this.resultCode.equals(o.resultCode) && this.uniqueId.equals(o.uniqueId) && Internal.equals(this.attachment, o.attachment) && Internal.equals(this.sattachment, o.sattachment)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The Message superclass caches the hash in this field, and 0 means it has not been
        // computed yet. A message whose real hash is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // A polynomial hash with base 37 over unknownFields, versionInfo, resultCode, uniqueId,
        // attachment and sattachment, in that order. Each null optional counts as 0. For example,
        // with the first four hashes all 1 and both optionals null:
        // ((((1·37+1)·37+1)·37+1)·37+0)·37+0 = 2,000,332.
        int hashCode = ((((((((unknownFields().hashCode() * 37) + this.versionInfo.hashCode()) * 37) + this.resultCode.hashCode()) * 37) + this.uniqueId.hashCode()) * 37) + (this.attachment != null ? this.attachment.hashCode() : 0)) * 37;
        int i = 0;
        if (this.sattachment != null) {
            i = this.sattachment.hashCode();
        }
        int result2 = hashCode + i;
        this.hashCode = result2;
        return result2;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every entry starts with ", ", and absent optionals are left out entirely.
        builder.append(", versionInfo=");
        builder.append(this.versionInfo);
        builder.append(", resultCode=");
        builder.append(this.resultCode);
        builder.append(", uniqueId=");
        builder.append(this.uniqueId);
        if (this.attachment != null) {
            builder.append(", attachment=");
            builder.append(this.attachment);
        }
        if (this.sattachment != null) {
            builder.append(", sattachment=");
            builder.append(this.sattachment);
        }
        // Replaces the leading ", " of the first entry with the class prefix. For example, ",
        // versionInfo=VERSION_01, …" becomes "IMSChatMsgDeleteRsp{versionInfo=VERSION_01, …". This
        // is safe because versionInfo is always appended first.
        StringBuilder replace = builder.replace(0, 2, "IMSChatMsgDeleteRsp{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * A mutable, chainable holder. The decoder also fills it, and a repeated tag simply overwrites
     * the earlier value, so the last one wins.
     */
    public static final class Builder extends Message.Builder<IMSChatMsgDeleteRsp, Builder> {
        public Long attachment;
        public ResultCode resultCode;
        public Long sattachment;
        public Long uniqueId;
        public VersionInfo versionInfo;

        public Builder versionInfo(VersionInfo versionInfo2) {
            this.versionInfo = versionInfo2;
            return this;
        }

        public Builder resultCode(ResultCode resultCode2) {
            this.resultCode = resultCode2;
            return this;
        }

        public Builder uniqueId(Long uniqueId2) {
            this.uniqueId = uniqueId2;
            return this;
        }

        public Builder attachment(Long attachment2) {
            this.attachment = attachment2;
            return this;
        }

        public Builder sattachment(Long sattachment2) {
            this.sattachment = sattachment2;
            return this;
        }

        public IMSChatMsgDeleteRsp build() {
            if (this.versionInfo == null || this.resultCode == null || this.uniqueId == null) {
                // Internal.missingRequiredFields builds an exception that names each null field
                // among the pairs given.
                throw Internal.missingRequiredFields(this.versionInfo, "versionInfo", this.resultCode, "resultCode", this.uniqueId, "uniqueId");
            }
            // The result keeps any unknown fields gathered through addUnknownField during decode.
            return new IMSChatMsgDeleteRsp(this.versionInfo, this.resultCode, this.uniqueId, this.attachment, this.sattachment, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_IMSChatMsgDeleteRsp extends ProtoAdapter<IMSChatMsgDeleteRsp> {
        ProtoAdapter_IMSChatMsgDeleteRsp() {
            // LENGTH_DELIMITED because a nested message of this type goes on the wire as a
            // length-prefixed blob.
            super(FieldEncoding.LENGTH_DELIMITED, IMSChatMsgDeleteRsp.class);
        }

        public int encodedSize(IMSChatMsgDeleteRsp value) {
            // Must match exactly what encode writes: required tags always count, optionals only
            // when non-null, plus the raw unknown-field bytes.
            return VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode) + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.attachment) : 0) + (value.sattachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.sattachment) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, IMSChatMsgDeleteRsp value) throws IOException {
            VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            if (value.attachment != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.attachment);
            }
            if (value.sattachment != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.sattachment);
            }
            // Unknown fields are re-emitted after the known ones, so unmodeled tags survive a
            // round trip.
            writer.writeBytes(value.unknownFields());
        }

        public IMSChatMsgDeleteRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks the message boundary and must be passed back to endMessage once
            // nextTag reports the end with -1.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            try {
                                builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // An enum number this build does not recognise is kept as a raw
                                // varint in the unknown fields. versionInfo then stays null, so
                                // build() throws for a message that is otherwise complete.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 2:
                            try {
                                builder.resultCode(ResultCode.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e2) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e2.value);
                                break;
                            }
                        case 3:
                            // UINT64 is read into a signed Long, so values above Long.MAX_VALUE
                            // show up as negative numbers.
                            builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 4:
                            builder.attachment(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 5:
                            builder.sattachment(ProtoAdapter.UINT64.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Tags outside 1 to 5 are read with their own wire encoding and stored
                            // as unknown fields instead of being skipped.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    // build() enforces the required fields, so a payload missing tag 1, 2 or 3
                    // fails here.
                    return builder.build();
                }
            }
        }

        public IMSChatMsgDeleteRsp redact(IMSChatMsgDeleteRsp value) {
            Builder builder = value.newBuilder();
            // No field of this message is marked for redaction, so redaction only removes the
            // unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

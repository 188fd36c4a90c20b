/*
 * Holds a response to an update: an optional unsigned 64-bit id, a required int result code and an
 * optional reason text, with conversion to and from protobuf wire bytes. Builder gathers the
 * values, and build throws when the result code is missing. The nested adapter decodes tag by tag
 * into a Builder, keeping unknown tags. It writes the set fields in tag order, then the kept
 * unknown bytes. newBuilder copies a message back into a Builder, which redact reuses.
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

public final class ProUpdateRsp extends Message<ProUpdateRsp, ProUpdateRsp.Builder> {
    public static final ProtoAdapter<ProUpdateRsp> ADAPTER = new ProtoAdapter_ProUpdateRsp();

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_RESULTCODE = 0;
    
    public static final String DEFAULT_REASON = "";

    private static final long serialVersionUID = 0L;

    /**
     * Here the id is tag 1 and the result code tag 2, the reverse of PresideTtlRsp. Bytes written
     * by one type therefore place values in different fields when read by the other.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    final public Long  uniqueId;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 2)
    final public Integer     resultCode;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    final public String     reason;

    public ProUpdateRsp(Long uniqueId, Integer resultCode, String reason) {
        this(uniqueId, resultCode, reason, ByteString.EMPTY);
    }

    /**
     * unknownFields keeps unrecognised tags from decoding so encode can write them back unchanged.
     */
    public ProUpdateRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ProUpdateRsp)) return false;
        ProUpdateRsp o = (ProUpdateRsp)other;
        // Unknown bytes take part in equality. resultCode is called directly because build never
        // leaves it null, while the optional id and reason use a null-tolerant comparison.
        return unknownFields().equals(o.unknownFields())
        		&& Internal.equals(uniqueId, o.uniqueId)
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited field with 0 meaning not yet computed, and each
        // field folds in as result * 37 + hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // resultCode is always appended with a leading comma and space, so the replace below
        // always strips a real prefix, as in "ProUpdateRsp{uniqueId=5, resultCode=0}".
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        return builder.replace(0, 2, "ProUpdateRsp{").append('}').toString();
    }

    @Override public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<ProUpdateRsp, Builder> {
        public Long uniqueId;
        public Integer resultCode;
        public String reason;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
        	this.uniqueId = uniqueId;
            return this;
        }
        
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }
        
        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        @Override
        public ProUpdateRsp build() {
            // Decoding also ends in build, so bytes without tag 2 raise the missing-field
            // exception.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new ProUpdateRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ProUpdateRsp extends ProtoAdapter<ProUpdateRsp> {
        ProtoAdapter_ProUpdateRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, ProUpdateRsp.class);
        }

        @Override
        public ProUpdateRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag yields -1 at the end of this message; if a tag appears twice, the later
            // value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                default: {
	                // Unrecognised tags are decoded raw and stored on the builder, so they
	                // reappear in unknownFields.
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
        public void encode(ProtoWriter writer, ProUpdateRsp value) throws IOException {
            // Optional fields are skipped when null, and tags are written in ascending order
            // before the unknown bytes.
            if (value.uniqueId != null) UINT64.encodeWithTag(writer, 1, value.uniqueId);
            INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.reason != null) STRING.encodeWithTag(writer, 3, value.reason);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(ProUpdateRsp value) {
            // Must match the bytes encode writes. Example: uniqueId 1, resultCode -1 and no reason
            // give 2 bytes for tag 1, and 11 for tag 2 because a negative INT32 is sign-extended
            // to a ten-byte varint, so 13 in total.
            return  (value.uniqueId != null ? UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + INT32.encodedSizeWithTag(2, value.resultCode)
                    + (value.reason != null ? STRING.encodedSizeWithTag(3, value.reason) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public ProUpdateRsp redact(ProUpdateRsp value) {
            // Only the unknown bytes are removed; id, result code and reason are kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

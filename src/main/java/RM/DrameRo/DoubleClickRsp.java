/*
 * Holds a protobuf response with a required int32 result code, an optional string reason and an
 * optional uint64 id, and converts it to and from wire bytes. Instances are immutable, so changes
 * go through newBuilder(), which copies the fields into a Builder whose build() rejects a missing
 * result code. ADAPTER is the one codec. Decode fills a Builder tag by tag and ends in build().
 * Encode writes tags 1 to 3 and then any unknown fields kept from an earlier decode, so fields
 * this class does not declare survive a round trip.
 */
package RM.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DoubleClickRsp extends Message<DoubleClickRsp, DoubleClickRsp.Builder> {
    public static final ProtoAdapter<DoubleClickRsp> ADAPTER = new ProtoAdapter_DoubleClickRsp();
    
    private static final long serialVersionUID = 0L;
    
    /**
     * Neither Builder nor decode applies these defaults, so an absent optional field stays null
     * and is left out of the encoding.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;
    
    public static final String DEFAULT_REASON = "";
    
    public static final Long DEFAULT_UNIQUEID = 0L;
    
    /**
     * 请求结果
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;
    
    /**
     * 处理结果描述
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;
    
    /**
     * Encoded as an unsigned varint, so a negative Long keeps its 64-bit pattern but reads as a
     * large unsigned number to any peer decoding uint64.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;
    
    public DoubleClickRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }
    
    public DoubleClickRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
        if (!(other instanceof DoubleClickRsp)) return false;
        DoubleClickRsp o = (DoubleClickRsp) other;
        // Unknown fields take part in equality, so two messages with equal values but different
        // preserved unknown bytes differ; resultCode is compared directly because build()
        // guarantees it is non-null.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }
    
    @Override
    public int hashCode() {
        // Reuses the hash cached in the inherited hashCode field, where 0 means not yet computed,
        // so a hash that really is 0 is recomputed on each call.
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
        builder.append(", resultCode=");
        builder.append(resultCode);
        if (reason != null) {
            builder.append(", reason=");
            builder.append(reason);
        }
        if (uniqueId != null) {
            builder.append(", uniqueId=");
            builder.append(uniqueId);
        }
        // Each fragment starts with ", ", so replacing the first two characters gives, for
        // resultCode 0 and reason "ok", DoubleClickRsp{resultCode=0, reason=ok}.
        return builder.replace(0, 2, "DoubleClickRsp{").append('}').toString();
    }
    
    public static final class Builder extends Message.Builder<DoubleClickRsp, Builder> {
        public Integer resultCode;
        
        public String reason;
        
        public Long uniqueId;
        
        /**
         * 请求结果
         */
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }
        
        /**
         * 处理结果描述
         */
        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }
        
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }
        
        @Override
        public DoubleClickRsp build() {
            // Decoding bytes that lack tag 1 also ends here and throws, because decode finishes
            // through build().
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new DoubleClickRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }
    
    private static final class ProtoAdapter_DoubleClickRsp extends ProtoAdapter<DoubleClickRsp> {
        ProtoAdapter_DoubleClickRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, DoubleClickRsp.class);
        }
        
        @Override
        public int encodedSize(DoubleClickRsp value) {
            // Must match what encode writes. For resultCode 0 and reason "ok" this is 2 bytes for
            // tag 1 (key byte plus one varint byte) and 4 for tag 2 (key, length, two characters),
            // so 6 in total before unknown fields. A negative resultCode costs 11 bytes, since
            // int32 is sign-extended to a ten-byte varint.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }
        
        @Override
        public void encode(ProtoWriter writer, DoubleClickRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            // Appends the preserved unknown fields unchanged after the known ones.
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public DoubleClickRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message; if a tag appears twice, the last
            // value wins because each setter overwrites.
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
                        // Unknown tags are read with a raw adapter for their wire type and kept on
                        // the builder, not discarded.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
        
        @Override
        public DoubleClickRsp redact(DoubleClickRsp value) {
            // Only unknown fields are dropped; no declared field is marked redacted, so all three
            // values pass through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

/*
 * Holds an immutable protobuf message with a required int32 resultCode, an optional reason string
 * and an optional uint64 uniqueId, and converts it to and from the wire format. Instances come
 * from the constructors or from Builder, whose build() rejects a missing resultCode; newBuilder()
 * copies an instance back into a Builder for edits. The nested adapter writes field 1 first, then
 * fields 2 and 3 only when non-null, then any unknown fields kept from an earlier read. Its decode
 * fills a Builder tag by tag, so tags it does not recognise survive a decode-then-encode round
 * trip.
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

public final class InvitedLimitRsp extends Message<InvitedLimitRsp, InvitedLimitRsp.Builder> {
    
    private static final long serialVersionUID = 0L;
    
    /**
     * This is the only codec for this type, and the order in which it writes fields sets the byte
     * layout.
     */
    public static final ProtoAdapter<InvitedLimitRsp> ADAPTER = new ProtoAdapter_InvitedLimitRsp();
    
    /**
     * These defaults are never applied automatically. An absent optional field stays null, and a
     * missing resultCode makes build() throw, so callers reading a field must fall back to these
     * constants themselves.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;
    
    public static final String DEFAULT_REASON = "";
    
    public static final Long DEFAULT_UNIQUEID = 0L;
    
    /**
     * 回调结果
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;
    
    /**
     * 回调原因描述
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;
    
    /**
     * 用户唯一标识
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;
    
    
    /**
     * Precondition: resultCode must be non-null, because equals and hashCode call methods on it
     * directly. Only Builder.build() checks this.
     */
    public InvitedLimitRsp(
            Integer resultCode,
            String reason,
            Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }
    
    public InvitedLimitRsp(
            Integer resultCode,
            String reason,
            Long uniqueId,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }
    
    /**
     * Copies all three values and the kept unknown bytes, so calling build() on the returned
     * Builder without edits gives a message equal to this one.
     */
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
        if (!(other instanceof InvitedLimitRsp)) return false;
        InvitedLimitRsp o = (InvitedLimitRsp) other;
        // Unknown fields take part in equality. Two messages with the same known values but
        // different extra tags are therefore not equal.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }
    
    @Override
    public int hashCode() {
        // The hash is cached in a field inherited from Message, where 0 means not yet computed. A
        // message whose hash really works out to 0 is simply recomputed on each call, and this is
        // harmless because every input is final.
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
        // Each part starts with ", ", and replace(0, 2, ...) swaps the first separator for the
        // class prefix. For example, resultCode=0 with reason "ok" gives
        // InvitedLimitRsp{resultCode=0, reason=ok}.
        StringBuilder builder = new StringBuilder();
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "InvitedLimitRsp{").append('}').toString();
    }
    
    public static final class Builder extends Message.Builder<InvitedLimitRsp, Builder> {
        public Integer resultCode;
        
        public String reason;
        
        public Long uniqueId;
        
        public Builder() {
        }
        
        /**
         * 回调结果
         */
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }
        
        /**
         * 回调原因描述
         */
        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }
        
        /**
         * 用户唯一标识
         */
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }
        
        @Override
        public InvitedLimitRsp build() {
            // This guards the only required field. Decoding also ends here, so bytes lacking tag 1
            // fail to parse instead of yielding a null resultCode.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new InvitedLimitRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }
    
    private static final class ProtoAdapter_InvitedLimitRsp extends ProtoAdapter<InvitedLimitRsp> {
        ProtoAdapter_InvitedLimitRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, InvitedLimitRsp.class);
        }
        
        @Override
        public int encodedSize(InvitedLimitRsp value) {
            // Must mirror encode field for field. resultCode is always counted: a value of 0 costs
            // one key byte plus one value byte, while a negative int32 takes ten value bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }
        
        @Override
        public void encode(ProtoWriter writer, InvitedLimitRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            // Writes back tags this class did not recognise, so forwarded messages keep them.
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public InvitedLimitRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message's bounds. A repeated tag overwrites
            // the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // An unknown tag is read raw according to its wire type and stored on the
                        // builder instead of being skipped.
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
        public InvitedLimitRsp redact(InvitedLimitRsp value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

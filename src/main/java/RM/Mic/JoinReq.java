/*
 * Represents an immutable protobuf request with three optional fields, micNo (int32), uniqueId
 * (uint64) and userMicType (int32), and converts it to and from the wire format. No field is
 * required, so Builder.build() never throws, and a message with every field null is valid and
 * encodes to zero bytes. Values flow from the Builder, or from the nested adapter's decode loop,
 * into final fields. The adapter then writes each non-null field in tag order, followed by any
 * unknown bytes kept from an earlier decode.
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

public final class JoinReq extends Message<JoinReq, JoinReq.Builder> {
    
    private static final long serialVersionUID = 0L;
    
    public static final ProtoAdapter<JoinReq> ADAPTER = new ProtoAdapter_JoinReq();
    
    /**
     * These defaults are never applied automatically. An absent field stays null, and code reading
     * it must fall back to these constants itself.
     */
    public static final Integer DEFAULT_MICNO = 0;
    
    public static final Long DEFAULT_UNIQUEID = 0L;
    
    public static final Integer DEFAULT_USERMICTYPE = 0;
    
    /**
     * 申请麦位号
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer micNo;
    
    /**
     * uniqueId
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;
    
    /**
     * 主动上麦的类型
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer userMicType;
    
    
    /**
     * This form stores no unknown fields. Any argument may be null, which means that field is left
     * off the wire.
     */
    public JoinReq(
            Integer micNo,
            Long uniqueId,
            Integer userMicType) {
        this(micNo, uniqueId, userMicType, ByteString.EMPTY);
    }
    
    public JoinReq(
            Integer micNo,
            Long uniqueId,
            Integer userMicType,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.micNo = micNo;
        this.uniqueId = uniqueId;
        this.userMicType = userMicType;
    }
    
    /**
     * Copies values and unknown bytes into a fresh Builder. Edits made through it leave this
     * instance unchanged, and an unedited copy builds a message equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.micNo = micNo;
        builder.uniqueId = uniqueId;
        builder.userMicType = userMicType;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof JoinReq)) return false;
        JoinReq o = (JoinReq) other;
        // All three fields are compared null-safely, since any of them may be absent. The unknown
        // bytes must also match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(micNo, o.micNo)
                && Internal.equals(uniqueId, o.uniqueId)
                && Internal.equals(userMicType, o.userMicType);
    }
    
    @Override
    public int hashCode() {
        // The hash is cached in a field inherited from Message, where 0 means not yet computed.
        // Each null field contributes 0 before the next multiply by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + (userMicType != null ? userMicType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    @Override
    public String toString() {
        // When all fields are null nothing is appended, and replace(0, 2, ...) on the empty buffer
        // still gives JoinReq{}. With only micNo=3 set, ", micNo=3" becomes JoinReq{micNo=3}.
        StringBuilder builder = new StringBuilder();
        if (micNo != null) builder.append(", micNo=").append(micNo);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        if (userMicType != null) builder.append(", userMicType=").append(userMicType);
        return builder.replace(0, 2, "JoinReq{").append('}').toString();
    }
    
    public static final class Builder extends Message.Builder<JoinReq, Builder> {
        public Integer micNo;
        
        public Long uniqueId;
        
        public Integer userMicType;
        
        public Builder() {
        }
        
        /**
         * 申请麦位号
         */
        public Builder micNo(Integer micNo) {
            this.micNo = micNo;
            return this;
        }
        
        /**
         * uniqueId
         */
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }
        
        /**
         * 主动上麦的类型
         */
        public Builder userMicType(Integer userMicType) {
            this.userMicType = userMicType;
            return this;
        }
        
        @Override
        public JoinReq build() {
            // There is no required-field check, so any combination of values, including all nulls,
            // builds.
            return new JoinReq(micNo, uniqueId, userMicType, super.buildUnknownFields());
        }
    }
    
    private static final class ProtoAdapter_JoinReq extends ProtoAdapter<JoinReq> {
        ProtoAdapter_JoinReq() {
            super(FieldEncoding.LENGTH_DELIMITED, JoinReq.class);
        }
        
        @Override
        public int encodedSize(JoinReq value) {
            // Each null field costs zero bytes, so an empty message with no unknown fields has
            // size 0. Setting micNo=1 adds one key byte and one value byte, for a size of 2.
            return (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.micNo) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uniqueId) : 0)
                    + (value.userMicType != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.userMicType) : 0)
                    + value.unknownFields().size();
        }
        
        @Override
        public void encode(ProtoWriter writer, JoinReq value) throws IOException {
            if (value.micNo != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.micNo);
            // uniqueId travels as uint64 but is held in a signed Long. Ids above 2^63-1 therefore
            // appear negative here, yet encode back to the same bits.
            if (value.uniqueId != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uniqueId);
            if (value.userMicType != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.userMicType);
            // Unknown bytes go last, after the known fields, in the same order encodedSize counts
            // them.
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public JoinReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop stops when nextTag() returns -1 at the end of this message. If a tag
            // repeats, the later value replaces the earlier one.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.userMicType(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Tags other than 1 to 3 are read raw by their wire type and kept on the
                        // builder, so re-encoding preserves them.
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
        public JoinReq redact(JoinReq value) {
            // Only the unknown fields are dropped; micNo, uniqueId and userMicType are kept as
            // they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

/*
 * Represents an immutable protobuf response with a required int32 resultCode and optional reason,
 * status, muteType, micNo and uniqueId fields, and converts it to and from the wire format. The
 * field tags are 1, 2 and 4 through 7. Tag 3 has no field here, so a value sent under tag 3 lands
 * among the unknown fields and is written back out unchanged. Builder collects values from callers
 * or from the adapter's decode loop and refuses to build without resultCode, while newBuilder()
 * copies an instance back for edits. The adapter's encodedSize and encode walk the fields in the
 * same tag order and must stay in step.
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

public final class JoinRsp extends Message<JoinRsp, JoinRsp.Builder> {
    
    private static final long serialVersionUID = 0L;
    
    public static final ProtoAdapter<JoinRsp> ADAPTER = new ProtoAdapter_JoinRsp();
    
    /**
     * These defaults are never applied automatically. An absent optional field decodes as null,
     * and code reading it must fall back to these constants itself.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;
    
    public static final String DEFAULT_REASON = "";
    
    public static final Integer DEFAULT_STATUS = 0;
    
    public static final Integer DEFAULT_MUTETYPE = 0;
    
    public static final Integer DEFAULT_MICNO = 0;
    
    public static final Long DEFAULT_UNIQUEID = 0L;
    
    /**
     * 返回值
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;
    
    /**
     * 返回原因描述
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;
    
    /**
     * 状态
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer status;
    
    /**
     * 麦位静音类型
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer muteType;
    
    /**
     * 上麦序号
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer micNo;
    
    /**
     * 用户唯一标识
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;
    
    
    /**
     * Precondition: resultCode must be non-null, since equals and hashCode call methods on it
     * directly. Only Builder.build() checks this.
     */
    public JoinRsp(
            Integer resultCode,
            String reason,
            Integer status,
            Integer muteType,
            Integer micNo,
            Long uniqueId) {
        this(resultCode, reason, status, muteType, micNo, uniqueId, ByteString.EMPTY);
    }
    
    /**
     * unknownFields holds raw bytes for tags outside 1, 2 and 4 to 7, including tag 3. Decode
     * supplies them through the builder, and encode writes them after the known fields.
     */
    public JoinRsp(
            Integer resultCode,
            String reason,
            Integer status,
            Integer muteType,
            Integer micNo,
            Long uniqueId,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.status = status;
        this.muteType = muteType;
        this.micNo = micNo;
        this.uniqueId = uniqueId;
    }
    
    /**
     * Copies all six values plus the kept unknown bytes, so building the copy without edits gives
     * an equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.status = status;
        builder.muteType = muteType;
        builder.micNo = micNo;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof JoinRsp)) return false;
        JoinRsp o = (JoinRsp) other;
        // resultCode is compared with a direct equals call because build() guarantees it is
        // non-null. The five optional fields are compared null-safely, and unknown bytes must
        // match too.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(status, o.status)
                && Internal.equals(muteType, o.muteType)
                && Internal.equals(micNo, o.micNo)
                && Internal.equals(uniqueId, o.uniqueId);
    }
    
    @Override
    public int hashCode() {
        // The hash is cached in a field inherited from Message, where 0 means not yet computed.
        // Each step multiplies by 37 and adds the next field's hash, or 0 when null. With
        // unknown-field hash h0 and only resultCode=5 set, the result is (h0*37+5)*37^5, wrapping
        // on int overflow.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (muteType != null ? muteType.hashCode() : 0);
            result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    @Override
    public String toString() {
        // Every part begins with ", ", and replace(0, 2, ...) turns the first one into the class
        // prefix. For example, resultCode=0 with micNo=2 gives JoinRsp{resultCode=0, micNo=2}.
        StringBuilder builder = new StringBuilder();
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (status != null) builder.append(", status=").append(status);
        if (muteType != null) builder.append(", muteType=").append(muteType);
        if (micNo != null) builder.append(", micNo=").append(micNo);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "JoinRsp{").append('}').toString();
    }
    
    public static final class Builder extends Message.Builder<JoinRsp, Builder> {
        public Integer resultCode;
        
        public String reason;
        
        public Integer status;
        
        public Integer muteType;
        
        public Integer micNo;
        
        public Long uniqueId;
        
        public Builder() {
        }
        
        /**
         * 返回值
         */
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }
        
        /**
         * 返回原因描述
         */
        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }
        
        /**
         * 状态
         */
        public Builder status(Integer status) {
            this.status = status;
            return this;
        }
        
        /**
         * 麦位静音类型
         */
        public Builder muteType(Integer muteType) {
            this.muteType = muteType;
            return this;
        }
        
        /**
         * 上麦序号
         */
        public Builder micNo(Integer micNo) {
            this.micNo = micNo;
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
        public JoinRsp build() {
            // This is the only required field. decode also ends in this build(), so a response
            // stream lacking tag 1 fails to parse instead of yielding a null resultCode.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new JoinRsp(resultCode, reason, status, muteType, micNo, uniqueId, super.buildUnknownFields());
        }
    }
    
    private static final class ProtoAdapter_JoinRsp extends ProtoAdapter<JoinRsp> {
        ProtoAdapter_JoinRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, JoinRsp.class);
        }
        
        @Override
        public int encodedSize(JoinRsp value) {
            // resultCode is counted unconditionally, and each null optional field adds nothing.
            // Tags up to 15 fit in a one-byte key, so resultCode=0 plus status=2 sizes to 2+2=4
            // bytes before unknown fields.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.status != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.status) : 0)
                    + (value.muteType != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.muteType) : 0)
                    + (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.micNo) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }
        
        @Override
        public void encode(ProtoWriter writer, JoinRsp value) throws IOException {
            // resultCode is written first and without a null check, matching encodedSize. The
            // optional fields follow in tag order.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.status != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.status);
            if (value.muteType != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.muteType);
            if (value.micNo != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.micNo);
            if (value.uniqueId != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.uniqueId);
            // Writes back tags this class does not model, including any tag 3 value, so relayed
            // responses keep them.
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public JoinRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message. A repeated tag overwrites the
            // earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.status(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.muteType(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Tag 3, and any other tag not listed above, is read raw according to its
                        // wire type and kept on the builder.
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
        public JoinRsp redact(JoinRsp value) {
            // Only the unknown fields are cleared, so a tag 3 value is dropped here. All six known
            // fields are kept, and build() still requires resultCode.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

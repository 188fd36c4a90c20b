/*
 * Defines a Wire protocol-buffer message with ten required fields: four strings, five UINT64
 * longs, an INT32 duration and a nested UserInfo. Instances are immutable and are created through
 * the nested Builder, whose build() refuses to produce a message while any field is still null.
 * The private adapter carries the wire format. decode() reads tags into a Builder and finishes
 * with build(). encode() writes tags 1 to 10 in ascending order and then any unknown-field bytes
 * kept from decoding. encodedSize() reports the byte count that encode() will produce.
 */
package RM.DrameRo;

import RM.Base.UserInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Value object whose equals and hashCode cover all ten fields plus the unknown-field bytes, so two
 * decoded messages are equal only if they also carried the same unrecognised data.
 */
public final class GiftMsgSp extends Message<GiftMsgSp, GiftMsgSp.Builder> {
    /**
     * Assigned in the static block below rather than inline; both constructors pass it to the
     * superclass, so every instance shares this one adapter.
     */
    public static final ProtoAdapter<GiftMsgSp> ADAPTER;
    /**
     * Zero or empty defaults for the scalar fields; the Builder never applies them, so a field
     * left unset still makes build() fail instead of taking these values.
     */
    public static final Long DEFAULT_CHATID = 0L;
    public static final String DEFAULT_CONSEUNIFIEDNO = "";
    public static final String DEFAULT_CONTENT = "";
    public static final Integer DEFAULT_DURATION = 0;
    public static final Long DEFAULT_GIFTID = 0L;
    public static final String DEFAULT_GIFTNAME = "";
    public static final Long DEFAULT_HITS = 0L;
    public static final Long DEFAULT_QUANTITY = 0L;
    public static final Long DEFAULT_SENDTIME = 0L;
    private static final long serialVersionUID = 0;
    
    /**
     * UINT64 values travel as unsigned varints but are held in a signed Long, so a wire value
     * above Long.MAX_VALUE appears here as a negative number.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long chatId;
    
    /**
     * Fields are declared in alphabetical order, but the tag numbers, not this order, decide the
     * position on the wire and in the constructor.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 3)
    public final String conseUnifiedNo;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 9)
    public final String content;
    
    /**
     * INT32 encoding means a negative duration occupies ten bytes on the wire, while small
     * positive values take one or two.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 7)
    public final Integer duration;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 4)
    public final Long giftId;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 10)
    public final String giftName;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 6)
    public final Long hits;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 5)
    public final Long quantity;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 8)
    public final Long sendTime;
    
    /**
     * Nested message written as a length-delimited field, with its bytes produced by UserInfo's
     * own adapter.
     */
    @WireField(adapter = "RM.Base.UserInfo#ADAPTER", label = WireField.Label.REQUIRED, tag = 2)
    public final UserInfo userInfo;
    
    static {
        ADAPTER = new GiftMsgSpAdapter();
    }
    
    /**
     * Convenience form for building in code: it starts with no unknown fields.
     */
    public GiftMsgSp(Long chatId, UserInfo userInfo, String conseUnifiedNo, Long giftId, Long quantity, Long hits, Integer duration, Long sendTime, String content, String giftName) {
        this(chatId, userInfo, conseUnifiedNo, giftId, quantity, hits, duration, sendTime, content, giftName, ByteString.EMPTY);
    }
    
    /**
     * Stores every argument without checks; equals, hashCode and the adapter all dereference each
     * field, so callers bypassing the Builder must supply ten non-null values themselves.
     */
    public GiftMsgSp(Long chatId, UserInfo userInfo, String conseUnifiedNo, Long giftId, Long quantity, Long hits, Integer duration, Long sendTime, String content, String giftName, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.chatId = chatId;
        this.userInfo = userInfo;
        this.conseUnifiedNo = conseUnifiedNo;
        this.giftId = giftId;
        this.quantity = quantity;
        this.hits = hits;
        this.duration = duration;
        this.sendTime = sendTime;
        this.content = content;
        this.giftName = giftName;
    }
    
    /**
     * Compares the unknown fields first, then each field in constructor order, and returns false
     * at the first mismatch.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GiftMsgSp)) {
            return false;
        }
        GiftMsgSp o = (GiftMsgSp)other;
        // Unknown fields take part in equality, so a message decoded from bytes with extra tags
        // differs from one built with the same ten values.
        if (this.unknownFields().equals(o.unknownFields())) {
            if (this.chatId.equals(o.chatId)) {
                if (this.userInfo.equals(o.userInfo)) {
                    if (this.conseUnifiedNo.equals(o.conseUnifiedNo)) {
                        if (this.giftId.equals(o.giftId)) {
                            if (this.quantity.equals(o.quantity)) {
                                if (this.hits.equals(o.hits)) {
                                    if (this.duration.equals(o.duration)) {
                                        if (this.sendTime.equals(o.sendTime)) {
                                            if (this.content.equals(o.content)) {
                                                if (this.giftName.equals(o.giftName)) {
                                                    return true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Caches the result in the inherited hashCode field, where 0 means "not yet computed"; a
     * message whose real hash is 0 is therefore recomputed on every call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int _hashCode;
            // Each step computes result = result * 37 + field hash, seeded with the unknown-field
            // hash; with an unknown hash of 0 and chatId 5, the first step gives 0 * 37 + 5 = 5.
            result = this.unknownFields().hashCode();
            _hashCode = ((result * 37) + this.chatId.hashCode());
            result = (_hashCode * 37);
            _hashCode = this.userInfo.hashCode();
            _hashCode = (result + _hashCode);
            result = (_hashCode * 37);
            _hashCode = this.conseUnifiedNo.hashCode();
            _hashCode = (result + _hashCode);
            result = (_hashCode * 37);
            _hashCode = this.giftId.hashCode();
            _hashCode = (result + _hashCode);
            result = (_hashCode * 37);
            _hashCode = this.quantity.hashCode();
            _hashCode = (result + _hashCode);
            result = (_hashCode * 37);
            _hashCode = this.hits.hashCode();
            _hashCode = (result + _hashCode);
            result = (_hashCode * 37);
            _hashCode = this.duration.hashCode();
            _hashCode = (result + _hashCode);
            result = (_hashCode * 37);
            _hashCode = this.sendTime.hashCode();
            _hashCode = (result + _hashCode);
            result = (_hashCode * 37);
            _hashCode = this.content.hashCode();
            _hashCode = (result + _hashCode);
            result = (_hashCode * 37);
            _hashCode = this.giftName.hashCode();
            // The last field is added without a further multiply by 37, which ends the fold.
            _hashCode += result;
            this.hashCode = _hashCode;
            result = _hashCode;
        }
        return result;
    }
    
    /**
     * Appends every field with a leading ", " and then swaps the first two characters for the
     * class prefix, so ", chatId=1, ..." becomes "GiftMsgSp{chatId=1, ...}"; unknown fields are
     * not printed.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", chatId=");
        builder.append(this.chatId);
        builder.append(", userInfo=");
        builder.append(this.userInfo);
        builder.append(", conseUnifiedNo=");
        builder.append(this.conseUnifiedNo);
        builder.append(", giftId=");
        builder.append(this.giftId);
        builder.append(", quantity=");
        builder.append(this.quantity);
        builder.append(", hits=");
        builder.append(this.hits);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", sendTime=");
        builder.append(this.sendTime);
        builder.append(", content=");
        builder.append(this.content);
        builder.append(", giftName=");
        builder.append(this.giftName);
        // Replaces exactly the first ", "; with no field appended, this would overwrite real text,
        // but ten appends always precede it.
        builder.replace(0, 2, "GiftMsgSp{");
        builder.append('}');
        return builder.toString();
    }
    
    /**
     * Copies field references and unknown fields into a fresh Builder, so changes to the Builder
     * leave this message untouched.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.chatId = this.chatId;
        builder.userInfo = this.userInfo;
        builder.conseUnifiedNo = this.conseUnifiedNo;
        builder.giftId = this.giftId;
        builder.quantity = this.quantity;
        builder.hits = this.hits;
        builder.duration = this.duration;
        builder.sendTime = this.sendTime;
        builder.content = this.content;
        builder.giftName = this.giftName;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }
    
    /**
     * LENGTH_DELIMITED because this message, when embedded in another, is written as a length
     * prefix followed by its bytes.
     */
    private static final class GiftMsgSpAdapter extends ProtoAdapter<GiftMsgSp> {
        GiftMsgSpAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GiftMsgSp.class);
        }
        
        /**
         * Sums each field's tagged size plus the raw unknown-field length, and must match encode()
         * byte for byte because enclosing messages use it as their length prefix; chatId 1 at tag
         * 1 costs one tag byte plus one varint byte, or 2.
         */
        public int encodedSize(GiftMsgSp value) {
            return ((((((((((ProtoAdapter.UINT64.encodedSizeWithTag(1, value.chatId) + UserInfo.ADAPTER.encodedSizeWithTag(2, value.userInfo)) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.conseUnifiedNo)) + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.giftId)) + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.quantity)) + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.hits)) + ProtoAdapter.INT32.encodedSizeWithTag(7, value.duration)) + ProtoAdapter.UINT64.encodedSizeWithTag(8, value.sendTime)) + ProtoAdapter.STRING.encodedSizeWithTag(9, value.content)) + ProtoAdapter.STRING.encodedSizeWithTag(10, value.giftName)) + value.unknownFields().size());
        }
        
        /**
         * Gathers fields into a Builder until nextTag() returns -1 at the end of this message; a
         * tag seen twice keeps its later value.
         */
        public GiftMsgSp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.chatId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 2:
                            builder.userInfo(UserInfo.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.conseUnifiedNo(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.giftId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 5:
                            builder.quantity(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 6:
                            builder.hits(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 7:
                            builder.duration(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 8:
                            builder.sendTime(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 9:
                            builder.content(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 10:
                            builder.giftName(ProtoAdapter.STRING.decode(reader));
                            break;
                        // Tags outside 1 to 10 are read with a raw adapter for their wire encoding
                        // and kept, so encode() can write them back out.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // endMessage must receive the token from beginMessage before build(); build()
                    // then throws if any of the ten required tags never arrived.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }
        
        /**
         * Writes tags 1 to 10 in ascending order and appends the preserved unknown bytes at the
         * end, so unknown tags may come out in a different position than they were read in.
         */
        public void encode(ProtoWriter writer, GiftMsgSp value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.chatId);
            UserInfo.ADAPTER.encodeWithTag(writer, 2, value.userInfo);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.conseUnifiedNo);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.giftId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.quantity);
            ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.hits);
            ProtoAdapter.INT32.encodeWithTag(writer, 7, value.duration);
            ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.sendTime);
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.content);
            ProtoAdapter.STRING.encodeWithTag(writer, 10, value.giftName);
            writer.writeBytes(value.unknownFields());
        }
        
        /**
         * Passes only the nested userInfo through UserInfo's redact, keeps the other nine fields
         * unchanged, and drops all unknown fields before rebuilding.
         */
        public GiftMsgSp redact(GiftMsgSp value) {
            Builder builder = value.newBuilder();
            builder.userInfo = UserInfo.ADAPTER.redact(builder.userInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder with public fields and chaining setters; nothing is validated until build().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<GiftMsgSp, Builder> {
        public Long chatId;
        public String conseUnifiedNo;
        public String content;
        public Integer duration;
        public Long giftId;
        public String giftName;
        public Long hits;
        public Long quantity;
        public Long sendTime;
        public UserInfo userInfo;
        
        public Builder chatId(Long chatId) {
          this.chatId = chatId;
          return this;
        }
        
        public Builder conseUnifiedNo(String conseUnifiedNo) {
          this.conseUnifiedNo = conseUnifiedNo;
          return this;
        }
        
        public Builder content(String content) {
          this.content = content;
          return this;
        }
        
        public Builder duration(Integer duration) {
          this.duration = duration;
          return this;
        }
        
        public Builder giftId(Long giftId) {
          this.giftId = giftId;
          return this;
        }
        
        public Builder giftName(String giftName) {
          this.giftName = giftName;
          return this;
        }
        
        public Builder hits(Long hits) {
          this.hits = hits;
          return this;
        }
        
        public Builder quantity(Long quantity) {
          this.quantity = quantity;
          return this;
        }
        
        public Builder sendTime(Long sendTime) {
          this.sendTime = sendTime;
          return this;
        }
        
        public Builder userInfo(UserInfo userInfo) {
          this.userInfo = userInfo;
          return this;
        }
        
        @Override
        public GiftMsgSp build() {
          // Succeeds only when all ten fields are non-null, and carries over any unknown fields
          // gathered during decoding.
          if (chatId != null && userInfo != null && conseUnifiedNo != null && giftId != null && quantity != null && hits != null && duration != null && sendTime != null && content != null && giftName != null) return new GiftMsgSp(chatId, userInfo, conseUnifiedNo, giftId, quantity, hits, duration, sendTime, content, giftName, super.buildUnknownFields());
          // Builds an exception that names each field still null, given as alternating value and
          // name pairs.
          throw Internal.missingRequiredFields(chatId, "chatId", userInfo, "userInfo", conseUnifiedNo, "conseUnifiedNo", giftId, "giftId", quantity, "quantity", hits, "hits", duration, "duration", sendTime, "sendTime", content, "content", giftName, "giftName");
        }
      }
}

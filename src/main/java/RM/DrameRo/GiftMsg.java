/*
 * Defines an immutable protobuf message, built on the Wire library, that carries one gift event.
 * It holds a chat id, the sending user, a string identifier, the gift id, quantity, hit count,
 * duration and send time as required fields, plus two optional numbers, an optional order string,
 * a string-to-string map and a repeated AnimateReplace list. Values are assembled through the
 * nested Builder, whose build() rejects any required field left null, and newBuilder() turns a
 * message back into a Builder for edits. The shared ADAPTER converts between the message and wire
 * bytes. Its decode fills a Builder tag by tag and then calls build(), while encode and
 * encodedSize walk tags 1 to 13 in ascending order and finish with the preserved unknown bytes.
 */
package RM.DrameRo;

import RM.Base.AnimateReplace;
import RM.Base.UserInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Every field is final, so a message does not change after construction. equals, hashCode and
 * toString call methods on the eight required fields without null checks, so those fields must be
 * non-null. Builder.build() enforces this, but the public constructors do not check.
 */
public final class GiftMsg extends Message<GiftMsg, GiftMsg.Builder> {
    /**
     * This single adapter instance is handed to the Message superclass in the constructor, so
     * serialization through the base class goes through ProtoAdapter_GiftMsg.
     */
    public static final ProtoAdapter<GiftMsg> ADAPTER = new ProtoAdapter_GiftMsg();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_CHATID = 0L;

    public static final Long DEFAULT_GIFTID = 0L;

    public static final Long DEFAULT_QUANTITY = 0L;

    public static final Long DEFAULT_HITS = 0L;

    public static final Integer DEFAULT_DURATION = 0;

    public static final Long DEFAULT_SENDTIME = 0L;

    public static final Long DEFAULT_INNERVALUE = 0L;

    public static final Integer DEFAULT_NOBLETEMPLATEID = 0;

    public static final String DEFAULT_CONSEUNIFIEDNO = "";

    public static final String DEFAULT_ORDERNO = "";

    /**
     * UINT64 maps to a Java Long. A wire value of 2^63 or more reads back as a negative Long, for
     * example 2^64 - 1 decodes as -1, so callers comparing ids must treat the value as unsigned.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long chatId;

    /**
     * A nested message written as a length-delimited record under tag 2. redact() replaces it with
     * UserInfo.ADAPTER's redacted form.
     */
    @WireField(
            tag = 2,
            adapter = "RM.Base.UserInfo#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final UserInfo userInfo;

    /**
     * The required check only tests for null, so an empty string passes build() and is still
     * written to the wire.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String conseUnifiedNo;

    /**
     * 礼物id
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long giftId;

    /**
     * 数量
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long quantity;

    /**
     * 连击数
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long hits;

    /**
     * 礼物展示时长
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer duration;

    /**
     * 发送时间
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long sendTime;

    /**
     * Optional, so null means absent. encode and encodedSize skip it, toString omits it, and
     * hashCode counts it as 0.
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long innerValue;

    /**
     * Optional INT32. In standard protobuf varint encoding a negative value is sign-extended, so
     * -1 costs ten bytes on the wire instead of one.
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer nobleTemplateId;

    /**
     * 扩展数据
     */
    @WireField(
            tag = 11,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> extData;

    /**
     * 订单号
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String orderNo;

    /**
     * Each element is written as its own tag-13 record. decode appends elements as they arrive, so
     * the list order follows the order on the wire.
     */
    @WireField(
            tag = 13,
            adapter = "RM.Base.AnimateReplace#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<AnimateReplace> msgReplace;

    /**
     * Convenience form for messages created in code, with no unknown fields to carry.
     */
    public GiftMsg(Long chatId, UserInfo userInfo, String conseUnifiedNo, Long giftId, Long quantity,
            Long hits, Integer duration, Long sendTime, Long innerValue, Integer nobleTemplateId,
            Map<String, String> extData, String orderNo, List<AnimateReplace> msgReplace) {
        this(chatId, userInfo, conseUnifiedNo, giftId, quantity, hits, duration, sendTime,
                innerValue, nobleTemplateId, extData, orderNo, msgReplace, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build() and therefore by decode. unknownFields holds the
     * raw bytes of tags this class does not recognise.
     */
    public GiftMsg(Long chatId, UserInfo userInfo, String conseUnifiedNo, Long giftId, Long quantity,
            Long hits, Integer duration, Long sendTime, Long innerValue, Integer nobleTemplateId,
            Map<String, String> extData, String orderNo, List<AnimateReplace> msgReplace,
            ByteString unknownFields) {
        // The superclass keeps the adapter and unknown bytes, which unknownFields() later returns
        // for equals, hashCode, encoding and newBuilder.
        super(ADAPTER, unknownFields);
        this.chatId = chatId;
        this.userInfo = userInfo;
        this.conseUnifiedNo = conseUnifiedNo;
        this.giftId = giftId;
        this.quantity = quantity;
        this.hits = hits;
        this.duration = duration;
        this.sendTime = sendTime;
        this.innerValue = innerValue;
        this.nobleTemplateId = nobleTemplateId;
        // The map goes through Internal.immutableCopyOf rather than being stored directly, so the
        // message's collection is decoupled from the caller's reference; the list gets the same
        // treatment two lines below.
        this.extData = Internal.immutableCopyOf("extData", extData);
        this.orderNo = orderNo;
        this.msgReplace = Internal.immutableCopyOf("msgReplace", msgReplace);
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder. Calling build() on the result
     * without changes therefore yields a message equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.chatId = chatId;
        builder.userInfo = userInfo;
        builder.conseUnifiedNo = conseUnifiedNo;
        builder.giftId = giftId;
        builder.quantity = quantity;
        builder.hits = hits;
        builder.duration = duration;
        builder.sendTime = sendTime;
        builder.innerValue = innerValue;
        builder.nobleTemplateId = nobleTemplateId;
        // The collections go through Internal.copyOf because Builder code mutates them in place:
        // decode calls putAll and add, and redact edits the elements of msgReplace.
        builder.extData = Internal.copyOf("extData", extData);
        builder.orderNo = orderNo;
        builder.msgReplace = Internal.copyOf("msgReplace", msgReplace);
        // Carrying unknown fields over lets a decoded, edited and re-encoded message keep tags
        // this class does not know about.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Required fields are compared with their own equals, while the optional ones, which may be
     * null, go through Internal.equals. The unknown bytes take part, so two messages with
     * identical known fields but different unknown tags are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GiftMsg)) return false;
        GiftMsg o = (GiftMsg) other;
        return unknownFields().equals(o.unknownFields())
                && chatId.equals(o.chatId)
                && userInfo.equals(o.userInfo)
                && conseUnifiedNo.equals(o.conseUnifiedNo)
                && giftId.equals(o.giftId)
                && quantity.equals(o.quantity)
                && hits.equals(o.hits)
                && duration.equals(o.duration)
                && sendTime.equals(o.sendTime)
                && Internal.equals(innerValue, o.innerValue)
                && Internal.equals(nobleTemplateId, o.nobleTemplateId)
                && extData.equals(o.extData)
                && Internal.equals(orderNo, o.orderNo)
                && msgReplace.equals(o.msgReplace);
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
     * message whose hash really is 0 is recomputed on every call, which is harmless since the
     * fields never change.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash. A
            // null optional field adds 0 and empty collections add their own hash, so field order
            // matters to the result.
            result = result * 37 + chatId.hashCode();
            result = result * 37 + userInfo.hashCode();
            result = result * 37 + conseUnifiedNo.hashCode();
            result = result * 37 + giftId.hashCode();
            result = result * 37 + quantity.hashCode();
            result = result * 37 + hits.hashCode();
            result = result * 37 + duration.hashCode();
            result = result * 37 + sendTime.hashCode();
            result = result * 37 + (innerValue != null ? innerValue.hashCode() : 0);
            result = result * 37 + (nobleTemplateId != null ? nobleTemplateId.hashCode() : 0);
            result = result * 37 + extData.hashCode();
            result = result * 37 + (orderNo != null ? orderNo.hashCode() : 0);
            result = result * 37 + msgReplace.hashCode();
            hashCode = result;
        }
        return result;
    }

    /**
     * Every entry starts with ", ". Replacing the first two characters with the prefix gives
     * output like "GiftMsg{chatId=5, userInfo=..., sendTime=9}". Null optional fields and empty
     * collections are left out.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", chatId=").append(chatId);
        builder.append(", userInfo=").append(userInfo);
        builder.append(", conseUnifiedNo=").append(conseUnifiedNo);
        builder.append(", giftId=").append(giftId);
        builder.append(", quantity=").append(quantity);
        builder.append(", hits=").append(hits);
        builder.append(", duration=").append(duration);
        builder.append(", sendTime=").append(sendTime);
        if (innerValue != null) builder.append(", innerValue=").append(innerValue);
        if (nobleTemplateId != null) builder.append(", nobleTemplateId=").append(nobleTemplateId);
        if (!extData.isEmpty()) builder.append(", extData=").append(extData);
        if (orderNo != null) builder.append(", orderNo=").append(orderNo);
        if (!msgReplace.isEmpty()) builder.append(", msgReplace=").append(msgReplace);
        return builder.replace(0, 2, "GiftMsg{").append('}').toString();
    }

    /**
     * Mutable builder whose fields are public. redact() and decode assign or mutate them directly,
     * bypassing the setter methods.
     */
    public static final class Builder extends Message.Builder<GiftMsg, Builder> {
        public Long chatId;

        public UserInfo userInfo;

        public String conseUnifiedNo;

        public Long giftId;

        public Long quantity;

        public Long hits;

        public Integer duration;

        public Long sendTime;

        public Long innerValue;

        public Integer nobleTemplateId;

        public Map<String, String> extData;

        public String orderNo;

        public List<AnimateReplace> msgReplace;

        /**
         * Starting with empty collections lets decode call putAll and add without null checks, and
         * lets build() pass non-null collections to the constructor.
         */
        public Builder() {
            extData = Internal.newMutableMap();
            msgReplace = Internal.newMutableList();
        }

        public Builder chatId(Long chatId) {
            this.chatId = chatId;
            return this;
        }

        public Builder userInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder conseUnifiedNo(String conseUnifiedNo) {
            this.conseUnifiedNo = conseUnifiedNo;
            return this;
        }

        /**
         * 礼物id
         */
        public Builder giftId(Long giftId) {
            this.giftId = giftId;
            return this;
        }

        /**
         * 数量
         */
        public Builder quantity(Long quantity) {
            this.quantity = quantity;
            return this;
        }

        /**
         * 连击数
         */
        public Builder hits(Long hits) {
            this.hits = hits;
            return this;
        }

        /**
         * 礼物展示时长
         */
        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        /**
         * 发送时间
         */
        public Builder sendTime(Long sendTime) {
            this.sendTime = sendTime;
            return this;
        }

        public Builder innerValue(Long innerValue) {
            this.innerValue = innerValue;
            return this;
        }

        public Builder nobleTemplateId(Integer nobleTemplateId) {
            this.nobleTemplateId = nobleTemplateId;
            return this;
        }

        /**
         * 扩展数据
         */
        public Builder extData(Map<String, String> extData) {
            // The whole map is replaced rather than merged, and the builder keeps the caller's map
            // object itself, so changes the caller makes before build() are seen by build().
            Internal.checkElementsNotNull(extData);
            this.extData = extData;
            return this;
        }

        /**
         * 订单号
         */
        public Builder orderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public Builder msgReplace(List<AnimateReplace> msgReplace) {
            // The list is replaced, not appended to, and the caller's list object is kept until
            // build(). Elements decoded earlier into the old list are dropped.
            Internal.checkElementsNotNull(msgReplace);
            this.msgReplace = msgReplace;
            return this;
        }

        /**
         * The check covers only the eight required fields. innerValue, nobleTemplateId and orderNo
         * may stay null, and the collections are never null here because the constructor starts
         * them empty.
         */
        @Override
        public GiftMsg build() {
            if (chatId == null
                    || userInfo == null
                    || conseUnifiedNo == null
                    || giftId == null
                    || quantity == null
                    || hits == null
                    || duration == null
                    || sendTime == null) {
                // Builds the exception from name/value pairs so the message can list which of the
                // required fields were null.
                throw Internal.missingRequiredFields(chatId, "chatId",
                        userInfo, "userInfo",
                        conseUnifiedNo, "conseUnifiedNo",
                        giftId, "giftId",
                        quantity, "quantity",
                        hits, "hits",
                        duration, "duration",
                        sendTime, "sendTime");
            }
            // buildUnknownFields() gathers the bytes recorded by addUnknownFields or
            // addUnknownField, so unknown tags survive both newBuilder() and decode.
            return new GiftMsg(chatId, userInfo, conseUnifiedNo, giftId, quantity, hits, duration, sendTime, innerValue, nobleTemplateId, extData, orderNo, msgReplace, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED is the wire type used whenever a GiftMsg is embedded in another message as
     * a field.
     */
    private static final class ProtoAdapter_GiftMsg extends ProtoAdapter<GiftMsg> {
        /**
         * The map adapter is created once per adapter instance. It writes each map entry as a
         * separate tag-11 record holding a key and a value.
         */
        private final ProtoAdapter<Map<String, String>> extData = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_GiftMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, GiftMsg.class);
        }

        /**
         * Must return exactly the byte count that encode writes. Null optional fields contribute
         * 0, and the unknown bytes are counted at their raw length because encode copies them
         * verbatim.
         */
        @Override
        public int encodedSize(GiftMsg value) {
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.chatId)
                    + UserInfo.ADAPTER.encodedSizeWithTag(2, value.userInfo)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.conseUnifiedNo)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.giftId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.quantity)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.hits)
                    + ProtoAdapter.INT32.encodedSizeWithTag(7, value.duration)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(8, value.sendTime)
                    + (value.innerValue != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.innerValue) : 0)
                    + (value.nobleTemplateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.nobleTemplateId) : 0)
                    + extData.encodedSizeWithTag(11, value.extData)
                    + (value.orderNo != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.orderNo) : 0)
                    + AnimateReplace.ADAPTER.asRepeated().encodedSizeWithTag(13, value.msgReplace)
                    + value.unknownFields().size();
        }

        /**
         * Required fields are written unconditionally, which relies on build() having rejected
         * nulls. An empty map or list writes no records at all.
         */
        @Override
        public void encode(ProtoWriter writer, GiftMsg value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.chatId);
            UserInfo.ADAPTER.encodeWithTag(writer, 2, value.userInfo);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.conseUnifiedNo);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.giftId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.quantity);
            ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.hits);
            ProtoAdapter.INT32.encodeWithTag(writer, 7, value.duration);
            ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.sendTime);
            if (value.innerValue != null) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.innerValue);
            if (value.nobleTemplateId != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.nobleTemplateId);
            extData.encodeWithTag(writer, 11, value.extData);
            if (value.orderNo != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.orderNo);
            AnimateReplace.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.msgReplace);
            // The preserved unknown bytes go after all known fields, so tags this class does not
            // recognise are written back unchanged.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * If a scalar tag appears more than once, the later value wins because its setter
         * overwrites. Map entries merge with later duplicate keys winning, and list elements
         * accumulate. A missing required tag makes the final build() throw.
         */
        @Override
        public GiftMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.chatId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.userInfo(UserInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.conseUnifiedNo(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.giftId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.quantity(ProtoAdapter.UINT64.decode(reader)); break;
                    case 6: builder.hits(ProtoAdapter.UINT64.decode(reader)); break;
                    case 7: builder.duration(ProtoAdapter.INT32.decode(reader)); break;
                    case 8: builder.sendTime(ProtoAdapter.UINT64.decode(reader)); break;
                    case 9: builder.innerValue(ProtoAdapter.UINT64.decode(reader)); break;
                    case 10: builder.nobleTemplateId(ProtoAdapter.INT32.decode(reader)); break;
                    // Each tag-11 record decodes to a map, normally holding one entry, which is
                    // merged into the builder's map rather than replacing it.
                    case 11: builder.extData.putAll(extData.decode(reader)); break;
                    case 12: builder.orderNo(ProtoAdapter.STRING.decode(reader)); break;
                    case 13: builder.msgReplace.add(AnimateReplace.ADAPTER.decode(reader)); break;
                    default: {
                        // For an unknown tag, the wire type is read first so that the matching raw
                        // adapter consumes exactly that field's bytes and keeps the reader aligned
                        // on the next tag.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage, using the token so nested message
            // boundaries stay consistent.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Starts from a full copy, redacts the nested user and every AnimateReplace element, and
         * drops unknown bytes. The scalar fields, map and order string are kept as they are.
         */
        @Override
        public GiftMsg redact(GiftMsg value) {
            Builder builder = value.newBuilder();
            builder.userInfo = UserInfo.ADAPTER.redact(builder.userInfo);
            // Applies AnimateReplace.ADAPTER's redaction to each element of the builder's list in
            // place, which is possible because newBuilder gave the builder its own list through
            // Internal.copyOf.
            Internal.redactElements(builder.msgReplace, AnimateReplace.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

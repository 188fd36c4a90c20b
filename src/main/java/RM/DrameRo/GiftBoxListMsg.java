/*
 * Defines an immutable protobuf message, built on the Wire library, that carries a gift box event:
 * a box id, a chat id, an optional sender and timing and template values, and a repeated list of
 * box entries. Callers assemble an instance through the nested Builder, whose build() enforces the
 * two required fields. The private adapter turns instances into wire bytes and back. Decoding
 * fills a fresh Builder tag by tag and then calls build(), so decoding bytes without tags 1 or 2
 * fails the same way a hand-built message would. Tags the adapter does not know are kept as
 * unknown fields and written back on encode.
 */
package RM.DrameRo;

import RM.Base.GiftBoxListModel;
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

import okio.ByteString;

public final class GiftBoxListMsg extends Message<GiftBoxListMsg, GiftBoxListMsg.Builder> {
    /**
     * This single adapter instance is handed to the superclass constructor, so Message-level
     * serialization of any instance goes through the adapter defined below.
     */
    public static final ProtoAdapter<GiftBoxListMsg> ADAPTER = new ProtoAdapter_GiftBoxListMsg();

    private static final long serialVersionUID = 0L;

    /**
     * None of the DEFAULT_ constants is applied anywhere in this class: an optional field absent
     * from the input stays null rather than taking these values.
     */
    public static final Integer DEFAULT_GIFTBOXID = 0;

    public static final Long DEFAULT_CHATID = 0L;

    public static final Long DEFAULT_SENDTIME = 0L;

    public static final Integer DEFAULT_NOBLETEMPLATEID = 0;

    public static final Integer DEFAULT_QUANTITY = 0;

    public static final Integer DEFAULT_TEMPLATEID = 0;

    public static final String DEFAULT_BOXRECEIVERKEY = "";

    public static final Integer DEFAULT_MICCNT = 0;

    public static final Integer DEFAULT_OPENGIFTSPLITTYPE = 0;

    /**
     * Field 1 is required, so build() rejects a null value; equals and hashCode call methods on it
     * directly.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer giftBoxId;

    /**
     * Field 2 is required and uses unsigned 64-bit varint encoding, so a negative Java long is
     * written as a very large unsigned value.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long chatId;

    @WireField(
            tag = 3,
            adapter = "RM.Base.UserInfo#ADAPTER"
    )
    public final UserInfo sender;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long sendTime;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer nobleTemplateId;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer quantity;

    /**
     * Field 7 never holds null. The constructor stores an unmodifiable copy, and the absence of
     * entries is represented by an empty list.
     */
    @WireField(
            tag = 7,
            adapter = "RM.Base.GiftBoxListModel#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<GiftBoxListModel> boxList;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer templateId;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String boxReceiverKey;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer micCnt;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer openGiftSplitType;

    public GiftBoxListMsg(Integer giftBoxId, Long chatId, UserInfo sender, Long sendTime, Integer nobleTemplateId, Integer quantity, List<GiftBoxListModel> boxList, Integer templateId, String boxReceiverKey, Integer micCnt, Integer openGiftSplitType) {
        // Fills unknownFields with ByteString.EMPTY, so an instance built through this constructor
        // carries no unknown tags.
        this(giftBoxId, chatId, sender, sendTime, nobleTemplateId, quantity, boxList, templateId, boxReceiverKey, micCnt, openGiftSplitType, ByteString.EMPTY);
    }

    public GiftBoxListMsg(Integer giftBoxId, Long chatId, UserInfo sender, Long sendTime, Integer nobleTemplateId, Integer quantity, List<GiftBoxListModel> boxList, Integer templateId, String boxReceiverKey, Integer micCnt, Integer openGiftSplitType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.giftBoxId = giftBoxId;
        this.chatId = chatId;
        this.sender = sender;
        this.sendTime = sendTime;
        this.nobleTemplateId = nobleTemplateId;
        this.quantity = quantity;
        // Copying here means later changes to the caller's list, for example a Builder's list,
        // cannot change this instance.
        this.boxList = Internal.immutableCopyOf("boxList", boxList);
        this.templateId = templateId;
        this.boxReceiverKey = boxReceiverKey;
        this.micCnt = micCnt;
        this.openGiftSplitType = openGiftSplitType;
    }

    @Override
    public Builder newBuilder() {
        // Every field is copied back into a new Builder, so toBuilder-style edits start from this
        // message's exact state, including its unknown fields.
        Builder builder = new Builder();
        builder.giftBoxId = giftBoxId;
        builder.chatId = chatId;
        builder.sender = sender;
        builder.sendTime = sendTime;
        builder.nobleTemplateId = nobleTemplateId;
        builder.quantity = quantity;
        // Gives the builder its own mutable copy so that adding to builder.boxList leaves this
        // immutable instance unchanged.
        builder.boxList = Internal.copyOf("boxList", boxList);
        builder.templateId = templateId;
        builder.boxReceiverKey = boxReceiverKey;
        builder.micCnt = micCnt;
        builder.openGiftSplitType = openGiftSplitType;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GiftBoxListMsg)) return false;
        GiftBoxListMsg o = (GiftBoxListMsg) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different preserved unknown tags are not equal. Optional fields are compared with the
        // null-safe Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && giftBoxId.equals(o.giftBoxId)
                && chatId.equals(o.chatId)
                && Internal.equals(sender, o.sender)
                && Internal.equals(sendTime, o.sendTime)
                && Internal.equals(nobleTemplateId, o.nobleTemplateId)
                && Internal.equals(quantity, o.quantity)
                && boxList.equals(o.boxList)
                && Internal.equals(templateId, o.templateId)
                && Internal.equals(boxReceiverKey, o.boxReceiverKey)
                && Internal.equals(micCnt, o.micCnt)
                && Internal.equals(openGiftSplitType, o.openGiftSplitType);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. If
        // the combined value happens to be 0, it is recomputed on every call, which is harmless.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 before adding the next field's hash, so field order
            // matters. For example, unknown hash 0, giftBoxId 1 and chatId 2 give 0*37+1=1, then
            // 1*37+Long.hashCode(2)=39.
            result = result * 37 + giftBoxId.hashCode();
            result = result * 37 + chatId.hashCode();
            // Null optional fields contribute 0, which keeps the hash consistent with the
            // null-safe equality above.
            result = result * 37 + (sender != null ? sender.hashCode() : 0);
            result = result * 37 + (sendTime != null ? sendTime.hashCode() : 0);
            result = result * 37 + (nobleTemplateId != null ? nobleTemplateId.hashCode() : 0);
            result = result * 37 + (quantity != null ? quantity.hashCode() : 0);
            result = result * 37 + boxList.hashCode();
            result = result * 37 + (templateId != null ? templateId.hashCode() : 0);
            result = result * 37 + (boxReceiverKey != null ? boxReceiverKey.hashCode() : 0);
            result = result * 37 + (micCnt != null ? micCnt.hashCode() : 0);
            result = result * 37 + (openGiftSplitType != null ? openGiftSplitType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every field is appended with a leading comma and space. giftBoxId is always present, so
        // the buffer is never shorter than the two characters replaced below.
        builder.append(", giftBoxId=").append(giftBoxId);
        builder.append(", chatId=").append(chatId);
        if (sender != null) builder.append(", sender=").append(sender);
        if (sendTime != null) builder.append(", sendTime=").append(sendTime);
        if (nobleTemplateId != null) builder.append(", nobleTemplateId=").append(nobleTemplateId);
        if (quantity != null) builder.append(", quantity=").append(quantity);
        // An empty list is omitted, just as null optional fields are omitted.
        if (!boxList.isEmpty()) builder.append(", boxList=").append(boxList);
        if (templateId != null) builder.append(", templateId=").append(templateId);
        if (boxReceiverKey != null) builder.append(", boxReceiverKey=").append(boxReceiverKey);
        if (micCnt != null) builder.append(", micCnt=").append(micCnt);
        if (openGiftSplitType != null) builder.append(", openGiftSplitType=").append(openGiftSplitType);
        // Swaps the first ", " for the class prefix. For example, ", giftBoxId=5, chatId=9"
        // becomes "GiftBoxListMsg{giftBoxId=5, chatId=9}".
        return builder.replace(0, 2, "GiftBoxListMsg{").append('}').toString();
    }

    /**
     * A mutable, fluent collector of field values. Setters accept null and do no validation except
     * boxList(). The required-field check happens only in build().
     */
    public static final class Builder extends Message.Builder<GiftBoxListMsg, Builder> {
        public Integer giftBoxId;

        public Long chatId;

        public UserInfo sender;

        public Long sendTime;

        public Integer nobleTemplateId;

        public Integer quantity;

        public List<GiftBoxListModel> boxList;

        public Integer templateId;

        public String boxReceiverKey;

        public Integer micCnt;

        public Integer openGiftSplitType;

        public Builder() {
            // Starts with an empty mutable list so decode can call boxList.add directly for each
            // occurrence of tag 7 without a setter.
            boxList = Internal.newMutableList();
        }

        public Builder giftBoxId(Integer giftBoxId) {
            this.giftBoxId = giftBoxId;
            return this;
        }

        public Builder chatId(Long chatId) {
            this.chatId = chatId;
            return this;
        }

        public Builder sender(UserInfo sender) {
            this.sender = sender;
            return this;
        }

        public Builder sendTime(Long sendTime) {
            this.sendTime = sendTime;
            return this;
        }

        public Builder nobleTemplateId(Integer nobleTemplateId) {
            this.nobleTemplateId = nobleTemplateId;
            return this;
        }

        public Builder quantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        /**
         * Rejects null elements up front. The list object itself is stored without copying; the
         * copy is made when build() constructs the message.
         */
        public Builder boxList(List<GiftBoxListModel> boxList) {
            Internal.checkElementsNotNull(boxList);
            this.boxList = boxList;
            return this;
        }

        public Builder templateId(Integer templateId) {
            this.templateId = templateId;
            return this;
        }

        public Builder boxReceiverKey(String boxReceiverKey) {
            this.boxReceiverKey = boxReceiverKey;
            return this;
        }

        public Builder micCnt(Integer micCnt) {
            this.micCnt = micCnt;
            return this;
        }

        public Builder openGiftSplitType(Integer openGiftSplitType) {
            this.openGiftSplitType = openGiftSplitType;
            return this;
        }

        @Override
        public GiftBoxListMsg build() {
            // Only the two required fields are checked. Both missing fields are reported together
            // in a single exception rather than stopping at the first.
            if (giftBoxId == null
                    || chatId == null) {
                throw Internal.missingRequiredFields(giftBoxId, "giftBoxId",
                        chatId, "chatId");
            }
            // Pulls in any unknown fields collected through addUnknownField, which is how decode
            // keeps unrecognised tags.
            return new GiftBoxListMsg(giftBoxId, chatId, sender, sendTime, nobleTemplateId, quantity, boxList, templateId, boxReceiverKey, micCnt, openGiftSplitType, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GiftBoxListMsg extends ProtoAdapter<GiftBoxListMsg> {
        ProtoAdapter_GiftBoxListMsg() {
            // LENGTH_DELIMITED tells Wire that, when this message is nested inside another, it is
            // written as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, GiftBoxListMsg.class);
        }

        @Override
        public int encodedSize(GiftBoxListMsg value) {
            // This must mirror encode field for field, because nested callers write this size as
            // the length prefix. For example, giftBoxId 5 costs 2 bytes: a one-byte key for tag 1
            // and a one-byte varint. A negative int32 costs 11 bytes, because protobuf
            // sign-extends it to a ten-byte varint.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.giftBoxId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.chatId)
                    + (value.sender != null ? UserInfo.ADAPTER.encodedSizeWithTag(3, value.sender) : 0)
                    + (value.sendTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.sendTime) : 0)
                    + (value.nobleTemplateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.nobleTemplateId) : 0)
                    + (value.quantity != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.quantity) : 0)
                    + GiftBoxListModel.ADAPTER.asRepeated().encodedSizeWithTag(7, value.boxList)
                    + (value.templateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.templateId) : 0)
                    + (value.boxReceiverKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.boxReceiverKey) : 0)
                    + (value.micCnt != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.micCnt) : 0)
                    + (value.openGiftSplitType != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.openGiftSplitType) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GiftBoxListMsg value) throws IOException {
            // Required fields are written without a null guard; the build() check is what keeps
            // them present. Fields are written in tag order.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.giftBoxId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.chatId);
            if (value.sender != null) UserInfo.ADAPTER.encodeWithTag(writer, 3, value.sender);
            if (value.sendTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.sendTime);
            if (value.nobleTemplateId != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.nobleTemplateId);
            if (value.quantity != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.quantity);
            // Writes one tag-7 record per list element. An empty list writes nothing.
            GiftBoxListModel.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.boxList);
            if (value.templateId != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.templateId);
            if (value.boxReceiverKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.boxReceiverKey);
            if (value.micCnt != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.micCnt);
            if (value.openGiftSplitType != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.openGiftSplitType);
            // Unknown fields are appended raw after the known ones, so unrecognised tags from the
            // input survive a decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GiftBoxListMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1 at the end of this message's bounds. A scalar tag
            // seen more than once keeps its last value, while tag 7 accumulates in order.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.giftBoxId(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.chatId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.sender(UserInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.sendTime(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.nobleTemplateId(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.quantity(ProtoAdapter.INT32.decode(reader)); break;
                    // Appends to the builder's own list instead of calling the boxList setter,
                    // because each tag-7 record carries a single element.
                    case 7: builder.boxList.add(GiftBoxListModel.ADAPTER.decode(reader)); break;
                    case 8: builder.templateId(ProtoAdapter.INT32.decode(reader)); break;
                    case 9: builder.boxReceiverKey(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.micCnt(ProtoAdapter.INT32.decode(reader)); break;
                    case 11: builder.openGiftSplitType(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // For an unrecognised tag, the value is read by its wire type alone so
                        // that the stream stays aligned. It is then stored as an unknown field
                        // instead of being discarded.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must pair with the token from beginMessage so that reading of a nested
            // message resumes at the right offset in the enclosing stream.
            reader.endMessage(token);
            // Throws if the input lacked tag 1 or tag 2.
            return builder.build();
        }

        @Override
        public GiftBoxListMsg redact(GiftBoxListMsg value) {
            // Redaction works on a builder copy, so the original value is left untouched.
            Builder builder = value.newBuilder();
            // The nested sender and each box entry are passed to their own adapters' redact
            // methods. This adapter leaves its own scalar fields as they are.
            if (builder.sender != null) builder.sender = UserInfo.ADAPTER.redact(builder.sender);
            Internal.redactElements(builder.boxList, GiftBoxListModel.ADAPTER);
            // Unknown fields are dropped in the redacted copy, because their contents cannot be
            // inspected.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

/*
 * Defines an immutable protobuf message with six required fields: a chat id, a red packet id, a
 * start time, a total time, a timestamp and a show-content flag. It also has optional text, sender
 * info, a template id, a second text, a flag and an amount. Instances come from the nested
 * Builder, which checks the six required fields in build, or from the private adapter, which reads
 * wire tags into a Builder and then calls build, so decoded and hand-built messages pass the same
 * check. The adapter's encodedSize and encode walk the same twelve tags in the same order. Unknown
 * tags read during decoding are kept and written back out after the known ones.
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

public final class TimedRedPacket extends Message<TimedRedPacket, TimedRedPacket.Builder> {
    /**
     * Shared codec for this type; every constructor hands it to the Message base class, and
     * decode, encode and redact below are reached through it.
     */
    public static final ProtoAdapter<TimedRedPacket> ADAPTER = new ProtoAdapter_TimedRedPacket();

    private static final long serialVersionUID = 0L;

    /**
     * Proto default values for the fields below; the shown build and decode never apply them, so
     * an unset optional field stays null rather than becoming 0, false or empty text.
     */
    public static final Long DEFAULT_CHATID = 0L;

    public static final Long DEFAULT_REDPACKETID = 0L;

    public static final Long DEFAULT_STARTTIME = 0L;

    public static final Long DEFAULT_TOTALTIME = 0L;

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final Boolean DEFAULT_ISSHOWCONTENT = false;

    public static final String DEFAULT_CONTENT = "";

    public static final Integer DEFAULT_TEMPLATEID = 0;

    public static final String DEFAULT_NEWCONTENT = "";

    public static final Boolean DEFAULT_SUPERPACKET = false;

    public static final Integer DEFAULT_AMOUNT = 0;

    /**
     * Tags 1 to 5 are uint64 on the wire but held in a signed Long, so a wire value above
     * Long.MAX_VALUE reads back as a negative number; REQUIRED means build rejects a null value.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Long chatId;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Long redPacketId;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 3
    )
    public final Long startTime;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 4
    )
    public final Long totalTime;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 5
    )
    public final Long timestamp;

    /**
     * Last of the six required fields; every field from tag 7 on is optional and may be null in
     * any instance.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED,
            tag = 6
    )
    public final Boolean isShowContent;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String content;

    /**
     * Nested message encoded with its own adapter; it is the only field that redact changes.
     */
    @WireField(
            adapter = "RM.Base.UserInfo#ADAPTER",
            tag = 8
    )
    public final UserInfo userInfo;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 9
    )
    public final Integer templateId;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 10
    )
    public final String newContent;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 11
    )
    public final Boolean superPacket;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 12
    )
    public final Integer amount;

    /**
     * Convenience form for messages with no unknown fields, delegating with an empty byte string.
     */
    public TimedRedPacket(Long chatId, Long redPacketId, Long startTime, Long totalTime, Long timestamp, Boolean isShowContent, String content, UserInfo userInfo, Integer templateId, String newContent, Boolean superPacket, Integer amount) {
        this(chatId, redPacketId, startTime, totalTime, timestamp, isShowContent, content, userInfo, templateId, newContent, superPacket, amount, ByteString.EMPTY);
    }

    /**
     * Stores values as given without checking required fields; only Builder.build performs that
     * check, so direct callers must pass non-null values for the first six parameters, since
     * equals, hashCode and encode call methods on them.
     */
    public TimedRedPacket(Long chatId, Long redPacketId, Long startTime, Long totalTime, Long timestamp, Boolean isShowContent, String content, UserInfo userInfo, Integer templateId, String newContent, Boolean superPacket, Integer amount, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.chatId = chatId;
        this.redPacketId = redPacketId;
        this.startTime = startTime;
        this.totalTime = totalTime;
        this.timestamp = timestamp;
        this.isShowContent = isShowContent;
        this.content = content;
        this.userInfo = userInfo;
        this.templateId = templateId;
        this.newContent = newContent;
        this.superPacket = superPacket;
        this.amount = amount;
    }

    /**
     * Copies every field plus the unknown-field bytes, so building the result unchanged gives an
     * equal message; redact starts from this copy.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.chatId = chatId;
        builder.redPacketId = redPacketId;
        builder.startTime = startTime;
        builder.totalTime = totalTime;
        builder.timestamp = timestamp;
        builder.isShowContent = isShowContent;
        builder.content = content;
        builder.userInfo = userInfo;
        builder.templateId = templateId;
        builder.newContent = newContent;
        builder.superPacket = superPacket;
        builder.amount = amount;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Required fields are compared with equals directly because build makes them non-null, while
     * optional ones go through Internal.equals, which accepts null; unknown fields count too, so
     * two messages differing only in an unrecognised tag are not equal.
     */
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TimedRedPacket)) return false;
        TimedRedPacket o = (TimedRedPacket) other;
        return unknownFields().equals(o.unknownFields())
                && chatId.equals(o.chatId)
                && redPacketId.equals(o.redPacketId)
                && startTime.equals(o.startTime)
                && totalTime.equals(o.totalTime)
                && timestamp.equals(o.timestamp)
                && isShowContent.equals(o.isShowContent)
                && Internal.equals(content, o.content)
                && Internal.equals(userInfo, o.userInfo)
                && Internal.equals(templateId, o.templateId)
                && Internal.equals(newContent, o.newContent)
                && Internal.equals(superPacket, o.superPacket)
                && Internal.equals(amount, o.amount);
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
     * message whose hash comes out as 0 is recomputed on each call. Each step multiplies by 37 and
     * adds the next field's hash, with null optionals adding 0; for example a running value of 2
     * followed by a chatId of 5 gives 2 * 37 + 5 = 79.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + chatId.hashCode();
            result = result * 37 + redPacketId.hashCode();
            result = result * 37 + startTime.hashCode();
            result = result * 37 + totalTime.hashCode();
            result = result * 37 + timestamp.hashCode();
            result = result * 37 + isShowContent.hashCode();
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (userInfo != null ? userInfo.hashCode() : 0);
            result = result * 37 + (templateId != null ? templateId.hashCode() : 0);
            result = result * 37 + (newContent != null ? newContent.hashCode() : 0);
            result = result * 37 + (superPacket != null ? superPacket.hashCode() : 0);
            result = result * 37 + (amount != null ? amount.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Every part starts with a comma and a space, and the final replace swaps the first two
     * characters for the type name; with chatId 5 the text begins ", chatId=5" and becomes
     * "TimedRedPacket{chatId=5". Null optional fields are left out entirely.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", chatId=").append(chatId);
        builder.append(", redPacketId=").append(redPacketId);
        builder.append(", startTime=").append(startTime);
        builder.append(", totalTime=").append(totalTime);
        builder.append(", timestamp=").append(timestamp);
        builder.append(", isShowContent=").append(isShowContent);
        if (content != null) builder.append(", content=").append(content);
        if (userInfo != null) builder.append(", userInfo=").append(userInfo);
        if (templateId != null) builder.append(", templateId=").append(templateId);
        if (newContent != null) builder.append(", newContent=").append(newContent);
        if (superPacket != null) builder.append(", superPacket=").append(superPacket);
        if (amount != null) builder.append(", amount=").append(amount);
        return builder.replace(0, 2, "TimedRedPacket{").append('}').toString();
    }

    /**
     * Mutable holder used both by callers and by decode; values can be set in any order and
     * overwritten, and nothing is checked until build.
     */
    public static final class Builder extends Message.Builder<TimedRedPacket, Builder> {
        public Long chatId;

        public Long redPacketId;

        public Long startTime;

        public Long totalTime;

        public Long timestamp;

        public Boolean isShowContent;

        public String content;

        public UserInfo userInfo;

        public Integer templateId;

        public String newContent;

        public Boolean superPacket;

        public Integer amount;

        public Builder() {
        }

        /**
         * Each setter only assigns and returns this for chaining, so setting the same field twice
         * keeps the last value.
         */
        public Builder chatId(Long chatId) {
            this.chatId = chatId;
            return this;
        }

        public Builder redPacketId(Long redPacketId) {
            this.redPacketId = redPacketId;
            return this;
        }

        public Builder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder totalTime(Long totalTime) {
            this.totalTime = totalTime;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder isShowContent(Boolean isShowContent) {
            this.isShowContent = isShowContent;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder userInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder templateId(Integer templateId) {
            this.templateId = templateId;
            return this;
        }

        public Builder newContent(String newContent) {
            this.newContent = newContent;
            return this;
        }

        public Builder superPacket(Boolean superPacket) {
            this.superPacket = superPacket;
            return this;
        }

        public Builder amount(Integer amount) {
            this.amount = amount;
            return this;
        }

        /**
         * Throws if any of the six required fields is null, naming the missing ones in the
         * exception; optional fields pass through as they are, and any unknown fields collected so
         * far are attached.
         */
        @Override
        public TimedRedPacket build() {
            if (chatId == null
                    || redPacketId == null
                    || startTime == null
                    || totalTime == null
                    || timestamp == null
                    || isShowContent == null) {
                throw Internal.missingRequiredFields(chatId, "chatId",
                        redPacketId, "redPacketId",
                        startTime, "startTime",
                        totalTime, "totalTime",
                        timestamp, "timestamp",
                        isShowContent, "isShowContent");
            }
            return new TimedRedPacket(chatId, redPacketId, startTime, totalTime, timestamp, isShowContent, content, userInfo, templateId, newContent, superPacket, amount, super.buildUnknownFields());
        }
    }

    /**
     * Declared length-delimited so the message can be embedded as a field of another message.
     */
    private static final class ProtoAdapter_TimedRedPacket extends ProtoAdapter<TimedRedPacket> {
        ProtoAdapter_TimedRedPacket() {
            super(FieldEncoding.LENGTH_DELIMITED, TimedRedPacket.class);
        }

        /**
         * Sums each field's tag-plus-value size, counting optional fields only when non-null, plus
         * the raw unknown-field bytes; it must list the same fields and null checks as encode, or
         * the length written ahead of an embedded copy will not match the bytes that follow.
         */
        @Override
        public int encodedSize(TimedRedPacket value) {
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.chatId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.redPacketId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.startTime)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.totalTime)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.timestamp)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.isShowContent)
                    + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.content) : 0)
                    + (value.userInfo != null ? UserInfo.ADAPTER.encodedSizeWithTag(8, value.userInfo) : 0)
                    + (value.templateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.templateId) : 0)
                    + (value.newContent != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.newContent) : 0)
                    + (value.superPacket != null ? ProtoAdapter.BOOL.encodedSizeWithTag(11, value.superPacket) : 0)
                    + (value.amount != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.amount) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes the known fields in tag order, then appends the stored unknown-field bytes
         * unchanged, so fields this code does not recognise survive a decode and encode round
         * trip.
         */
        @Override
        public void encode(ProtoWriter writer, TimedRedPacket value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.chatId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.redPacketId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.startTime);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.totalTime);
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.timestamp);
            ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.isShowContent);
            if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.content);
            if (value.userInfo != null) UserInfo.ADAPTER.encodeWithTag(writer, 8, value.userInfo);
            if (value.templateId != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.templateId);
            if (value.newContent != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.newContent);
            if (value.superPacket != null) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.superPacket);
            if (value.amount != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.amount);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of the message and feeds each known tag
         * into a Builder; a repeated tag overwrites the earlier value. Any other tag is read with
         * the raw adapter for its wire encoding and kept as an unknown field. Because decoding
         * ends with build, input that lacks any of tags 1 to 6 makes it throw.
         */
        @Override
        public TimedRedPacket decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.chatId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.redPacketId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.startTime(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.totalTime(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
                    case 6: builder.isShowContent(ProtoAdapter.BOOL.decode(reader)); break;
                    case 7: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.userInfo(UserInfo.ADAPTER.decode(reader)); break;
                    case 9: builder.templateId(ProtoAdapter.INT32.decode(reader)); break;
                    case 10: builder.newContent(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.superPacket(ProtoAdapter.BOOL.decode(reader)); break;
                    case 12: builder.amount(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the nested scope opened by beginMessage, using the token that call returned.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Returns a copy with userInfo redacted by its own adapter and the unknown fields dropped;
         * no field here is marked redacted, so every other value is kept.
         */
        @Override
        public TimedRedPacket redact(TimedRedPacket value) {
            Builder builder = value.newBuilder();
            if (builder.userInfo != null) builder.userInfo = UserInfo.ADAPTER.redact(builder.userInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

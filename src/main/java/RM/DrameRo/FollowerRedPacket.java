/*
 * Holds one immutable protobuf message with twelve fields, six of them required (tags 1 to 6) and
 * six optional (tags 7 to 12), and converts it to and from the wire format. ADAPTER does the
 * sizing, encoding, decoding and redaction. Decoding fills a Builder, and Builder.build() rejects
 * any message that lacks a required field. Bytes under tags this class does not know are carried
 * from decode through the builder and the message and back out on encode. The hash is computed
 * lazily and cached on the instance.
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

public final class FollowerRedPacket extends Message<FollowerRedPacket, FollowerRedPacket.Builder> {
    public static final ProtoAdapter<FollowerRedPacket> ADAPTER = new ProtoAdapter_FollowerRedPacket();
    /**
     * Default values for each field, one per field. Neither build() nor decode applies them, so an
     * optional field that is never set stays null rather than taking its default.
     */
    public static final Long DEFAULT_CHATID = 0L;
    public static final Long DEFAULT_REDPACKETID = 0L;
    public static final Long DEFAULT_STARTTIME = 0L;
    public static final Long DEFAULT_TOTALTIME = 0L;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Boolean DEFAULT_ISSHOWCONTENT = Boolean.FALSE;
    public static final String DEFAULT_CONTENT = "";
    public static final Integer DEFAULT_TEMPLATEID = 0;
    public static final String DEFAULT_NEWCONTENT = "";
    public static final Boolean DEFAULT_SUPERPACKET = Boolean.FALSE;
    public static final Integer DEFAULT_AMOUNT = 0;
    private static final long serialVersionUID = 0;
    /**
     * Declaration order here differs from tag order. The tag in each annotation, not the position
     * of the field, fixes the field number on the wire, and encode writes fields in ascending tag
     * order regardless.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long chatId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String content;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 12)
    public final Integer amount;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String newContent;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 2)
    public final Long redPacketId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 6)
    public final Boolean isShowContent;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 3)
    public final Long startTime;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 11)
    public final Boolean superPacket;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 9)
    public final Integer templateId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 5)
    public final Long timestamp;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 4)
    public final Long totalTime;
    @WireField(adapter = "RM.Base.UserInfo#ADAPTER", tag = 8)
    public final UserInfo userInfo;

    private static final class ProtoAdapter_FollowerRedPacket extends ProtoAdapter<FollowerRedPacket> {
        ProtoAdapter_FollowerRedPacket() {
            // LENGTH_DELIMITED makes this message travel as a length-prefixed byte block when it
            // is embedded in another message.
            super(FieldEncoding.LENGTH_DELIMITED, FollowerRedPacket.class);
        }

        /**
         * The result must equal the byte count encode writes, since callers can use it to size
         * buffers or length prefixes. Required fields are always counted; each optional field adds
         * bytes only when non-null.
         */
        public int encodedSize(FollowerRedPacket value) {
            int requiredSize = ProtoAdapter.UINT64.encodedSizeWithTag(1, value.chatId) + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.redPacketId) + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.startTime) + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.totalTime) + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.timestamp) + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.isShowContent);
            String content = value.content;
            // Starts at 0 so that a null amount adds nothing. With only the required fields set
            // and no unknown fields, the result is just requiredSize.
            int i = 0;
            int size = requiredSize + (content != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, content) : 0);
            UserInfo userInfo = value.userInfo;
            int size2 = size + (userInfo != null ? UserInfo.ADAPTER.encodedSizeWithTag(8, userInfo) : 0);
            Integer templateId = value.templateId;
            int size3 = size2 + (templateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, templateId) : 0);
            String newContent = value.newContent;
            int size4 = size3 + (newContent != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, newContent) : 0);
            Boolean superPacket = value.superPacket;
            int size5 = size4 + (superPacket != null ? ProtoAdapter.BOOL.encodedSizeWithTag(11, superPacket) : 0);
            Integer amount = value.amount;
            if (amount != null) {
                i = ProtoAdapter.INT32.encodedSizeWithTag(12, amount);
            }
            // Unknown fields are counted by their raw byte length because encode copies them
            // through verbatim.
            return size5 + i + value.unknownFields().size();
        }

        /**
         * Writes the six required fields without null checks, so it expects a message that came
         * from build() or decode. The optional tags 7 to 12 follow in ascending order, each
         * skipped when null.
         */
        public void encode(ProtoWriter writer, FollowerRedPacket value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.chatId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.redPacketId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.startTime);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.totalTime);
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.timestamp);
            ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.isShowContent);
            String content = value.content;
            if (content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, content);
            }
            UserInfo userInfo = value.userInfo;
            if (userInfo != null) {
                UserInfo.ADAPTER.encodeWithTag(writer, 8, userInfo);
            }
            Integer templateId = value.templateId;
            if (templateId != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 9, templateId);
            }
            String newContent = value.newContent;
            if (newContent != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, newContent);
            }
            Boolean superPacket = value.superPacket;
            if (superPacket != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 11, superPacket);
            }
            Integer amount = value.amount;
            if (amount != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 12, amount);
            }
            // Unknown fields go last, as raw bytes, so tags this class does not model survive a
            // decode and re-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until the end of the message and routes each known tag to its builder setter.
         * A tag that appears twice keeps its last value, because each setter overwrites the
         * previous one.
         */
        public FollowerRedPacket decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage so the reader can
            // confirm it stopped exactly at this message's end.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // A tag of -1 marks the end of this message's bytes; the loop has no other exit
                // short of an exception.
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 1:
                        builder.chatId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.redPacketId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 3:
                        builder.startTime(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 4:
                        builder.totalTime(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 5:
                        builder.timestamp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 6:
                        builder.isShowContent(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 7:
                        builder.content(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.userInfo(UserInfo.ADAPTER.decode(reader));
                        break;
                    case 9:
                        builder.templateId(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 10:
                        builder.newContent(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 11:
                        builder.superPacket(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 12:
                        builder.amount(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // stored in the builder, so it is kept rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            // Throws if any of tags 1 to 6 never appeared in the input, because build() enforces
            // the required fields.
            return builder.build();
        }

        /**
         * Produces a copy in which only the nested userInfo is redacted, through its own adapter,
         * and every unknown field is removed. The other eleven fields are copied unchanged.
         */
        public FollowerRedPacket redact(FollowerRedPacket value) {
            Builder builder = value.newBuilder();
            UserInfo userInfo = builder.userInfo;
            if (userInfo != null) {
                builder.userInfo = UserInfo.ADAPTER.redact(userInfo);
            }
            // Unknown fields are dropped because their contents cannot be inspected for data that
            // needs redacting.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Convenience form with no unknown fields; it delegates with ByteString.EMPTY.
     */
    public FollowerRedPacket(Long chatId, Long redPacketId, Long startTime, Long totalTime, Long timestamp, Boolean isShowContent, String content, UserInfo userInfo, Integer templateId, String newContent, Boolean superPacket, Integer amount) {
        this(chatId, redPacketId, startTime, totalTime, timestamp, isShowContent, content, userInfo, templateId, newContent, superPacket, amount, ByteString.EMPTY);
    }

    /**
     * Does not check for nulls. Only Builder.build() enforces the required fields, yet encode,
     * equals and hashCode call methods on those fields directly, so they expect them to be
     * non-null.
     */
    public FollowerRedPacket(Long chatId, Long redPacketId, Long startTime, Long totalTime, Long timestamp, Boolean isShowContent, String content, UserInfo userInfo, Integer templateId, String newContent, Boolean superPacket, Integer amount, ByteString unknownFields) {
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
     * Returns a builder holding the same field references plus this message's unknown fields, so
     * calling build() on it without changes yields an equal message.
     */
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.chatId = this.chatId;
        builder.redPacketId = this.redPacketId;
        builder.startTime = this.startTime;
        builder.totalTime = this.totalTime;
        builder.timestamp = this.timestamp;
        builder.isShowContent = this.isShowContent;
        builder.content = this.content;
        builder.userInfo = this.userInfo;
        builder.templateId = this.templateId;
        builder.newContent = this.newContent;
        builder.superPacket = this.superPacket;
        builder.amount = this.amount;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields take part in equality, so two messages with the same known fields but
     * different extra tags are unequal. The required fields are compared with equals() directly,
     * and the optional ones through Internal.equals, which accepts nulls on either side.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FollowerRedPacket)) {
            return false;
        }
        FollowerRedPacket o = (FollowerRedPacket) other;
        if (!unknownFields().equals(o.unknownFields()) || !this.chatId.equals(o.chatId) || !this.redPacketId.equals(o.redPacketId) || !this.startTime.equals(o.startTime) || !this.totalTime.equals(o.totalTime) || !this.timestamp.equals(o.timestamp) || !this.isShowContent.equals(o.isShowContent) || !Internal.equals(this.content, o.content) || !Internal.equals(this.userInfo, o.userInfo) || !Internal.equals(this.templateId, o.templateId) || !Internal.equals(this.newContent, o.newContent) || !Internal.equals(this.superPacket, o.superPacket) || !Internal.equals(this.amount, o.amount)) {
            return false;
        }
        return true;
    }

    /**
     * The hashCode field inherited from Message caches the result, and 0 means not yet computed. A
     * message whose real hash happens to be 0 is therefore recomputed on every call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds the fields in tag order with multiplier 37, starting from the unknown-field hash,
        // and counts a null optional field as 0. With unknown hash U and chatId hash C, the first
        // two steps give U*37 + C, then (U*37 + C)*37 plus the redPacketId hash, and so on for
        // each later field.
        int result2 = (((((((((((((((((((((((unknownFields().hashCode() * 37) + this.chatId.hashCode()) * 37) + this.redPacketId.hashCode()) * 37) + this.startTime.hashCode()) * 37) + this.totalTime.hashCode()) * 37) + this.timestamp.hashCode()) * 37) + this.isShowContent.hashCode()) * 37) + (this.content != null ? this.content.hashCode() : 0)) * 37) + (this.userInfo != null ? this.userInfo.hashCode() : 0)) * 37) + (this.templateId != null ? this.templateId.hashCode() : 0)) * 37) + (this.newContent != null ? this.newContent.hashCode() : 0)) * 37) + (this.superPacket != null ? this.superPacket.hashCode() : 0)) * 37) + (this.amount != null ? this.amount.hashCode() : 0);
        this.hashCode = result2;
        return result2;
    }

    /**
     * Lists the required fields always and an optional field only when it is non-null.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every piece begins with ", ", so the leading separator is removed afterwards instead of
        // tracking which field comes first.
        builder.append(", chatId=");
        builder.append(this.chatId);
        builder.append(", redPacketId=");
        builder.append(this.redPacketId);
        builder.append(", startTime=");
        builder.append(this.startTime);
        builder.append(", totalTime=");
        builder.append(this.totalTime);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", isShowContent=");
        builder.append(this.isShowContent);
        if (this.content != null) {
            builder.append(", content=");
            builder.append(this.content);
        }
        if (this.userInfo != null) {
            builder.append(", userInfo=");
            builder.append(this.userInfo);
        }
        if (this.templateId != null) {
            builder.append(", templateId=");
            builder.append(this.templateId);
        }
        if (this.newContent != null) {
            builder.append(", newContent=");
            builder.append(this.newContent);
        }
        if (this.superPacket != null) {
            builder.append(", superPacket=");
            builder.append(this.superPacket);
        }
        if (this.amount != null) {
            builder.append(", amount=");
            builder.append(this.amount);
        }
        // Overwrites the first two characters, the stray ", ", with the class name and brace. For
        // example ", chatId=5, ..." becomes "FollowerRedPacket{chatId=5, ...", and a closing brace
        // is appended next.
        StringBuilder replace = builder.replace(0, 2, "FollowerRedPacket{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable collector used both by decode and by callers. A null field means unset, and nothing
     * is checked until build().
     */
    public static final class Builder extends Message.Builder<FollowerRedPacket, Builder> {
        /**
         * Public fields allow direct assignment, as redact does with userInfo; the chained setters
         * below write the same fields.
         */
        public Integer amount;
        public Long chatId;
        public String content;
        public Boolean isShowContent;
        public String newContent;
        public Long redPacketId;
        public Long startTime;
        public Boolean superPacket;
        public Integer templateId;
        public Long timestamp;
        public Long totalTime;
        public UserInfo userInfo;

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

        @Override // com.squareup.wire.Message.Builder
        public FollowerRedPacket build() {
            Long chatId;
            Long redPacketId;
            Long startTime;
            Long totalTime;
            Long timestamp;
            Boolean isShowContent = this.isShowContent;
            if (isShowContent != null && (chatId = this.chatId) != null && (redPacketId = this.redPacketId) != null && (startTime = this.startTime) != null && (totalTime = this.totalTime) != null && (timestamp = this.timestamp) != null) {
                // Optional fields pass through as they are, nulls included, with the unknown
                // fields gathered by the base builder.
                return new FollowerRedPacket(chatId, redPacketId, startTime, totalTime, timestamp, isShowContent, this.content, this.userInfo, this.templateId, this.newContent, this.superPacket, this.amount, super.buildUnknownFields());
            }
            // Reached when any required field is null; the exception it builds names each required
            // field that is still null.
            throw Internal.missingRequiredFields(this.chatId, "chatId", this.redPacketId, "redPacketId", this.startTime, "startTime", this.totalTime, "totalTime", this.timestamp, "timestamp", this.isShowContent, "isShowContent");
        }
    }
}

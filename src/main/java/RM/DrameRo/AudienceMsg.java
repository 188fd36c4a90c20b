/*
 * Holds one chat entry as an immutable protobuf message built on the Wire runtime: a numeric chat
 * id, the sending user and the text are required, and two type codes, a second user and a second
 * text are optional. Instances come from the nested Builder, whose build() rejects any required
 * field left null, or from ADAPTER, which reads and writes the wire form. Decoding fills a Builder
 * tag by tag and finishes with build(), so bytes that lack a required field fail at that step.
 * Tags the adapter does not know are kept as unknown fields and written back after the known ones,
 * so a decode followed by an encode keeps them.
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

public final class AudienceMsg extends Message<AudienceMsg, AudienceMsg.Builder> {
    /**
     * One codec is shared by every instance; the constructor hands it to the base class, so the
     * inherited encode methods go through it.
     */
    public static final ProtoAdapter<AudienceMsg> ADAPTER = new ProtoAdapter_AudienceMsg();

    private static final long serialVersionUID = 0L;

    /**
     * These proto defaults are only offered to callers, and nothing in this class substitutes
     * them, so an optional field that is not set stays null rather than becoming 0 or an empty
     * string.
     */
    public static final Long DEFAULT_CHATID = 0L;

    public static final Integer DEFAULT_TYPE = 0;

    public static final Integer DEFAULT_NEWTYPE = 0;

    public static final String DEFAULT_CONTENT = "";

    public static final String DEFAULT_NEWCONTENT = "";

    /**
     * Tag 1 is written as an unsigned 64-bit varint, so a negative Long is read as a value above
     * 2^63 and takes 10 bytes, while 300 takes 2 bytes plus one key byte.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long chatId;

    @WireField(
            tag = 2,
            adapter = "RM.Base.UserInfo#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final UserInfo userInfo;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String content;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer type;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer newType;

    @WireField(
            tag = 6,
            adapter = "RM.Base.UserInfo#ADAPTER"
    )
    public final UserInfo atUserInfo;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String newContent;

    /**
     * This form carries no unknown fields and, unlike Builder.build(), does not check the required
     * fields.
     */
    public AudienceMsg(Long chatId, UserInfo userInfo, String content, Integer type, Integer newType, UserInfo atUserInfo, String newContent) {
        this(chatId, userInfo, content, type, newType, atUserInfo, newContent, ByteString.EMPTY);
    }

    public AudienceMsg(Long chatId, UserInfo userInfo, String content, Integer type, Integer newType, UserInfo atUserInfo, String newContent, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.chatId = chatId;
        this.userInfo = userInfo;
        this.content = content;
        this.type = type;
        this.newType = newType;
        this.atUserInfo = atUserInfo;
        this.newContent = newContent;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so the builder rebuilds an equal message;
        // redact below starts from this copy and so leaves the original untouched.
        Builder builder = new Builder();
        builder.chatId = chatId;
        builder.userInfo = userInfo;
        builder.content = content;
        builder.type = type;
        builder.newType = newType;
        builder.atUserInfo = atUserInfo;
        builder.newContent = newContent;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AudienceMsg)) return false;
        AudienceMsg o = (AudienceMsg) other;
        // Required fields are compared with their own equals and optional ones with
        // Internal.equals, which treats two nulls as equal; unknown bytes count as well, so
        // messages with the same fields but different unknown fields are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && chatId.equals(o.chatId)
                && userInfo.equals(o.userInfo)
                && content.equals(o.content)
                && Internal.equals(type, o.type)
                && Internal.equals(newType, o.newType)
                && Internal.equals(atUserInfo, o.atUserInfo)
                && Internal.equals(newContent, o.newContent);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // hash that really comes out as 0 is recomputed on every call, which is still correct
        // because all inputs are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + chatId.hashCode();
            result = result * 37 + userInfo.hashCode();
            result = result * 37 + content.hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (newType != null ? newType.hashCode() : 0);
            result = result * 37 + (atUserInfo != null ? atUserInfo.hashCode() : 0);
            result = result * 37 + (newContent != null ? newContent.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", chatId=").append(chatId);
        builder.append(", userInfo=").append(userInfo);
        builder.append(", content=").append(content);
        if (type != null) builder.append(", type=").append(type);
        if (newType != null) builder.append(", newType=").append(newType);
        if (atUserInfo != null) builder.append(", atUserInfo=").append(atUserInfo);
        if (newContent != null) builder.append(", newContent=").append(newContent);
        // Each part begins with ", ", so replacing the first two characters turns ", chatId=5,
        // userInfo=..." into "AudienceMsg{chatId=5, userInfo=...}"; optional fields that are null
        // are left out.
        return builder.replace(0, 2, "AudienceMsg{").append('}').toString();
    }

    /**
     * A mutable holder whose fields can be set directly or through the chaining setters; nothing
     * is validated until build().
     */
    public static final class Builder extends Message.Builder<AudienceMsg, Builder> {
        public Long chatId;

        public UserInfo userInfo;

        public String content;

        public Integer type;

        public Integer newType;

        public UserInfo atUserInfo;

        public String newContent;

        public Builder() {
        }

        public Builder chatId(Long chatId) {
            this.chatId = chatId;
            return this;
        }

        public Builder userInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder newType(Integer newType) {
            this.newType = newType;
            return this;
        }

        public Builder atUserInfo(UserInfo atUserInfo) {
            this.atUserInfo = atUserInfo;
            return this;
        }

        public Builder newContent(String newContent) {
            this.newContent = newContent;
            return this;
        }

        @Override
        public AudienceMsg build() {
            // Only the three REQUIRED fields are checked, and the exception names each one that is
            // null, for example both chatId and content if neither was set.
            if (chatId == null
                    || userInfo == null
                    || content == null) {
                throw Internal.missingRequiredFields(chatId, "chatId",
                        userInfo, "userInfo",
                        content, "content");
            }
            return new AudienceMsg(chatId, userInfo, content, type, newType, atUserInfo, newContent, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AudienceMsg extends ProtoAdapter<AudienceMsg> {
        ProtoAdapter_AudienceMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, AudienceMsg.class);
        }

        @Override
        public int encodedSize(AudienceMsg value) {
            // This must agree with encode: required fields are always sized, optional ones only
            // when non-null, and the raw unknown bytes are added last. For example, chatId 1 and
            // content "hi" with no optional fields give 2 + 4 bytes plus the UserInfo term, which
            // includes that field's key and length prefix.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.chatId)
                    + UserInfo.ADAPTER.encodedSizeWithTag(2, value.userInfo)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.content)
                    + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.type) : 0)
                    + (value.newType != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.newType) : 0)
                    + (value.atUserInfo != null ? UserInfo.ADAPTER.encodedSizeWithTag(6, value.atUserInfo) : 0)
                    + (value.newContent != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.newContent) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AudienceMsg value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.chatId);
            UserInfo.ADAPTER.encodeWithTag(writer, 2, value.userInfo);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
            if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.type);
            if (value.newType != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.newType);
            if (value.atUserInfo != null) UserInfo.ADAPTER.encodeWithTag(writer, 6, value.atUserInfo);
            if (value.newContent != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.newContent);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AudienceMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage after the loop; it
            // bounds reading to this message's own length.
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 at the end of this message. A tag that appears twice overwrites
            // the earlier value, so the last one wins; this holds for the UserInfo fields too,
            // which are replaced, not merged.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.chatId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.userInfo(UserInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.type(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.newType(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.atUserInfo(UserInfo.ADAPTER.decode(reader)); break;
                    case 7: builder.newContent(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unknown tag is read with the generic adapter for its wire type and
                        // stored, so encode can write it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() enforces the required fields here, so input that lacks tag 1, 2 or 3 throws
            // instead of returning a partial message.
            return builder.build();
        }

        @Override
        public AudienceMsg redact(AudienceMsg value) {
            // Both users pass through the UserInfo redactor, but atUserInfo only when it is
            // present because it may be null. All unknown fields are dropped, since the adapter
            // cannot tell what they hold.
            Builder builder = value.newBuilder();
            builder.userInfo = UserInfo.ADAPTER.redact(builder.userInfo);
            if (builder.atUserInfo != null) builder.atUserInfo = UserInfo.ADAPTER.redact(builder.atUserInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

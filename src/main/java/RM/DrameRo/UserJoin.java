/*
 * Defines an immutable protobuf message on the Wire runtime that carries a chat id, a UserInfo and
 * a text content, plus thirteen optional or repeated fields: style numbers, flags, names and a
 * list of NormalStyle entries. The nested Builder collects values, and build() checks the three
 * required fields before calling the full constructor, which freezes the styles list. ADAPTER
 * converts between messages and bytes. decode feeds each tag into a fresh Builder, while encode
 * and encodedSize walk the same fields in tag order and skip null optionals. Tags the adapter does
 * not recognise are kept as unknown fields and written back out after the known ones.
 */
package RM.DrameRo;

import RM.Base.NormalStyle;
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

/**
 * Instances are never changed after construction. To modify one, call newBuilder(), change the
 * copy and build a new message, which keeps the cached hashCode valid.
 */
public final class UserJoin extends Message<UserJoin, UserJoin.Builder> {
    public static final String DEFAULT_ANIMATEDCONTENT = "";

    public static final String DEFAULT_CONTENT = "";

    public static final String DEFAULT_NAME = "";

    private static final long serialVersionUID = 0L;

    /**
     * 房间号
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long chatId;

    /**
     * 入场的用户信息
     */
    @WireField(
            tag = 2,
            adapter = "RM.Base.UserInfo#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final UserInfo userInfo;

    /**
     * 入场的消息文案
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String content;

    /**
     * 文案的样式
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer styleType;

    /**
     * 是否是贵族
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean isNoble;

    /**
     * 动效样式
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer animatedStyleType;

    /**
     * 是否是新人
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean freshFlag;

    /**
     * Optional int32 on tag 8. A null value means the field is absent, so it is neither counted by
     * encodedSize nor written by encode.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer priority;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer type;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer grade;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    /**
     * Unsigned 64-bit value held in a signed Long, so a wire value above Long.MAX_VALUE reads back
     * as a negative number.
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long templateId;

    /**
     * 动画播放文案
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String animatedContent;

    /**
     * 进场欢迎文案是否是新人
     */
    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean welcomeFreshFlag;

    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer smallStyleType;

    /**
     * Repeated field on tag 16. Each NormalStyle is written as its own tagged entry, and an empty
     * list writes nothing.
     */
    @WireField(
            tag = 16,
            adapter = "RM.Base.NormalStyle#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<NormalStyle> styles;

    /**
     * Convenience constructor for messages created in code, passing ByteString.EMPTY so the
     * message starts with no unknown fields.
     */
    public UserJoin(Long chatId, UserInfo userInfo, String content, Integer styleType,
                    Boolean isNoble, Integer animatedStyleType, Boolean freshFlag,
                    Integer priority, Integer type, Integer grade, String name, Long templateId,
                    String animatedContent, Boolean welcomeFreshFlag, Integer smallStyleType,
                    List<NormalStyle> styles) {
        this(chatId, userInfo, content, styleType, isNoble, animatedStyleType, freshFlag, priority, type, grade, name, templateId, animatedContent, welcomeFreshFlag, smallStyleType, styles, ByteString.EMPTY);
    }

    /**
     * Neither constructor checks the required fields, so only build() guarantees that chatId,
     * userInfo and content are non-null.
     */
    public UserJoin(Long chatId, UserInfo userInfo, String content, Integer styleType,
                    Boolean isNoble, Integer animatedStyleType, Boolean freshFlag,
                    Integer priority, Integer type, Integer grade, String name, Long templateId,
                    String animatedContent, Boolean welcomeFreshFlag, Integer smallStyleType,
                    List<NormalStyle> styles, ByteString unknownFields) {
        // Registers ADAPTER as this message's codec and keeps the raw bytes of unrecognised tags
        // so they survive a decode and re-encode round trip.
        super(ADAPTER, unknownFields);
        this.chatId = chatId;
        this.userInfo = userInfo;
        this.content = content;
        this.styleType = styleType;
        this.isNoble = isNoble;
        this.animatedStyleType = animatedStyleType;
        this.freshFlag = freshFlag;
        this.priority = priority;
        this.type = type;
        this.grade = grade;
        this.name = name;
        this.templateId = templateId;
        this.animatedContent = animatedContent;
        this.welcomeFreshFlag = welcomeFreshFlag;
        this.smallStyleType = smallStyleType;
        // Stores an unmodifiable copy, so later changes to the caller's or builder's list cannot
        // alter this message.
        this.styles = Internal.immutableCopyOf("styles", styles);
    }

    /**
     * Copies every field back into a new Builder, including the unknown field bytes, so that
     * build() on an unchanged builder gives an equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.chatId = chatId;
        builder.userInfo = userInfo;
        builder.content = content;
        builder.styleType = styleType;
        builder.isNoble = isNoble;
        builder.animatedStyleType = animatedStyleType;
        builder.freshFlag = freshFlag;
        builder.priority = priority;
        builder.type = type;
        builder.grade = grade;
        builder.name = name;
        builder.templateId = templateId;
        builder.animatedContent = animatedContent;
        builder.welcomeFreshFlag = welcomeFreshFlag;
        builder.smallStyleType = smallStyleType;
        // Gives the builder a mutable copy, because the message's own list is immutable and the
        // builder must be able to add to it.
        builder.styles = Internal.copyOf("styles", styles);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof UserJoin)) {
            return false;
        }
        UserJoin o = (UserJoin) other;
        // The three required fields are compared with plain equals, which relies on them being
        // non-null as build() enforces. The optional fields go through Internal.equals, so two
        // nulls count as equal. Unknown fields also take part, so two messages that differ only in
        // unrecognised tags are unequal.
        return unknownFields().equals(o.unknownFields())
                && chatId.equals(o.chatId)
                && userInfo.equals(o.userInfo)
                && content.equals(o.content)
                && Internal.equals(styleType, o.styleType)
                && Internal.equals(isNoble, o.isNoble)
                && Internal.equals(animatedStyleType, o.animatedStyleType)
                && Internal.equals(freshFlag, o.freshFlag)
                && Internal.equals(priority, o.priority)
                && Internal.equals(type, o.type)
                && Internal.equals(grade, o.grade)
                && Internal.equals(name, o.name)
                && Internal.equals(templateId, o.templateId)
                && Internal.equals(animatedContent, o.animatedContent)
                && Internal.equals(welcomeFreshFlag, o.welcomeFreshFlag)
                && Internal.equals(smallStyleType, o.smallStyleType)
                && styles.equals(o.styles);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and zero means not yet computed. A
        // message whose real hash is zero is therefore recomputed on every call, which costs time
        // but stays correct.
        int result = hashCode;
        if (result == 0) {
            result = super.unknownFields().hashCode();
            result = result * 37 + this.chatId.hashCode();
            result = result * 37 + this.userInfo.hashCode();
            result = result * 37 + this.content.hashCode();
            // Each step multiplies by 37 and adds the next field, using 0 for a null optional, so
            // the order of fields affects the result in the same order that equals checks them.
            result = result * 37 + (this.styleType != null ? this.styleType.hashCode() : 0);
            result = result * 37 + (this.isNoble != null ? this.isNoble.hashCode() : 0);
            result = result * 37 + (this.animatedStyleType != null ? this.animatedStyleType.hashCode() : 0);
            result = result * 37 + (this.freshFlag != null ? this.freshFlag.hashCode() : 0);
            result = result * 37 + (this.priority != null ? this.priority.hashCode() : 0);
            result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
            result = result * 37 + (this.grade != null ? this.grade.hashCode() : 0);
            result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
            result = result * 37 + (this.templateId != null ? this.templateId.hashCode() : 0);
            result = result * 37 + (this.animatedContent != null ? this.animatedContent.hashCode() : 0);
            result = result * 37 + (this.welcomeFreshFlag != null ? this.welcomeFreshFlag.hashCode() : 0);
            result = result * 37 + (this.smallStyleType != null ? this.smallStyleType.hashCode() : 0);
            result = result * 37 + this.styles.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every field is appended with a leading ", ", and only non-null optionals and a non-empty
        // styles list are included.
        builder.append(", chatId=").append(chatId);
        builder.append(", userInfo=").append(userInfo);
        builder.append(", content=").append(content);
        if (styleType != null) builder.append(", styleType=").append(styleType);
        if (isNoble != null) builder.append(", isNoble=").append(isNoble);
        if (animatedStyleType != null) builder.append(", animatedStyleType=").append(animatedStyleType);
        if (freshFlag != null) builder.append(", freshFlag=").append(freshFlag);
        if (priority != null) builder.append(", priority=").append(priority);
        if (type != null) builder.append(", type=").append(type);
        if (grade != null) builder.append(", grade=").append(grade);
        if (name != null) builder.append(", name=").append(name);
        if (templateId != null) builder.append(", templateId=").append(templateId);
        if (animatedContent != null) builder.append(", animatedContent=").append(animatedContent);
        if (welcomeFreshFlag != null) builder.append(", welcomeFreshFlag=").append(welcomeFreshFlag);
        if (smallStyleType != null) builder.append(", smallStyleType=").append(smallStyleType);
        if (!styles.isEmpty()) builder.append(", styles=").append(styles);
        // Replaces the first ", " with the class name. For example ", chatId=5, userInfo=…"
        // becomes "UserJoin{chatId=5, userInfo=…}". chatId is always appended first, so the
        // builder always holds at least those two characters.
        return builder.replace(0, 2, "UserJoin{").append('}').toString();
    }

    /**
     * Encodes the message as a length-delimited field, the wire type used when a UserJoin is
     * nested inside another message.
     */
    public static final ProtoAdapter<UserJoin> ADAPTER = new ProtoAdapter<UserJoin>(FieldEncoding.LENGTH_DELIMITED, UserJoin.class) {
        @Override
        public int encodedSize(UserJoin value) {
            // Must add up exactly the bytes that encode writes, with the same null checks and
            // tags, or enclosing messages will get a wrong length prefix. For example, chatId = 1
            // on tag 1 costs two bytes: key (1 << 3) | 0 = 8 in one byte, then the varint 1.
            // content "hi" costs four bytes: a key, a length byte of 2, and two data bytes.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.chatId)
                    + UserInfo.ADAPTER.encodedSizeWithTag(2, value.userInfo)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.content)
                    + (value.styleType != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.styleType) : 0)
                    + (value.isNoble != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isNoble) : 0)
                    + (value.animatedStyleType != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.animatedStyleType) : 0)
                    + (value.freshFlag != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.freshFlag) : 0)
                    + (value.priority != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.priority) : 0)
                    + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.type) : 0)
                    + (value.grade != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.grade) : 0)
                    + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.name) : 0)
                    + (value.templateId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(12, value.templateId) : 0)
                    + (value.animatedContent != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.animatedContent) : 0)
                    + (value.welcomeFreshFlag != null ? ProtoAdapter.BOOL.encodedSizeWithTag(14, value.welcomeFreshFlag) : 0)
                    + (value.smallStyleType != null ? ProtoAdapter.INT32.encodedSizeWithTag(15, value.smallStyleType) : 0)
                    + NormalStyle.ADAPTER.asRepeated().encodedSizeWithTag(16, value.styles)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserJoin value) throws IOException {
            // Fields are written in ascending tag order, and the required ones are written without
            // a null check because build() has already rejected nulls.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.chatId);
            UserInfo.ADAPTER.encodeWithTag(writer, 2, value.userInfo);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
            if (value.styleType != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.styleType);
            if (value.isNoble != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isNoble);
            if (value.animatedStyleType != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.animatedStyleType);
            if (value.freshFlag != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.freshFlag);
            if (value.priority != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.priority);
            if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.type);
            if (value.grade != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.grade);
            if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.name);
            if (value.templateId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 12, value.templateId);
            if (value.animatedContent != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.animatedContent);
            if (value.welcomeFreshFlag != null) ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.welcomeFreshFlag);
            if (value.smallStyleType != null) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.smallStyleType);
            NormalStyle.ADAPTER.asRepeated().encodeWithTag(writer, 16, value.styles);
            // Raw bytes of unknown tags go last, after all known fields, just as they were
            // collected when decoding.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserJoin decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage must receive, marking where this nested
            // message ends, so the loop stops at -1 instead of reading into the enclosing data.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A tag that appears twice calls the setter again, so the later value
                        // replaces the earlier one.
                        builder.chatId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.userInfo(UserInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.content(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.styleType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.isNoble(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 6:
                        builder.animatedStyleType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 7:
                        builder.freshFlag(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 8:
                        builder.priority(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 9:
                        builder.type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 10:
                        builder.grade(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 11:
                        builder.name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 12:
                        builder.templateId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 13:
                        builder.animatedContent(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 14:
                        builder.welcomeFreshFlag(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 15:
                        builder.smallStyleType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 16:
                        // Appends rather than replaces, so every occurrence of tag 16 adds one
                        // element. This works because the Builder constructor starts styles as an
                        // empty mutable list.
                        builder.styles.add(NormalStyle.ADAPTER.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read using the wire type found in the stream and
                        // kept as an unknown field, so newer senders' extra fields are preserved
                        // instead of rejected.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
            reader.endMessage(token);
            // If tag 1, 2 or 3 never appeared, build() throws here, so decode fails on input that
            // lacks a required field.
            return builder.build();
        }

        @Override
        public UserJoin redact(UserJoin value) {
            // Starts from a full copy, then redacts the nested userInfo and each styles element
            // through their own adapters. No field of this class is changed directly, so the
            // scalars and strings stay as they were.
            Builder builder = value.newBuilder();
            builder.userInfo = UserInfo.ADAPTER.redact(builder.userInfo);
            Internal.redactElements(builder.styles, NormalStyle.ADAPTER);
            // Unknown fields are dropped, because their contents cannot be inspected for
            // redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    /**
     * Zero, false and empty defaults for each field. build() does not fill them in, so an absent
     * optional field stays null on the message.
     */
    public static final Long DEFAULT_CHATID = 0L;

    public static final Integer DEFAULT_STYLETYPE = 0;

    public static final Boolean DEFAULT_ISNOBLE = false;

    public static final Integer DEFAULT_ANIMATEDSTYLETYPE = 0;

    public static final Boolean DEFAULT_FRESHFLAG = false;

    public static final Integer DEFAULT_PRIORITY = 0;

    public static final Integer DEFAULT_TYPE = 0;

    public static final Integer DEFAULT_GRADE = 0;

    public static final Long DEFAULT_TEMPLATEID = 0L;

    public static final Boolean DEFAULT_WELCOMEFRESHFLAG = false;

    public static final Integer DEFAULT_SMALLSTYLETYPE = 0;

    /**
     * Mutable, chainable holder for field values. Its public fields may also be set directly, as
     * newBuilder() and decode do.
     */
    public static final class Builder extends Message.Builder<UserJoin, Builder> {
        public Long chatId;

        public UserInfo userInfo;

        public String content;

        public Integer styleType;

        /**
         * 是否是贵族
         */
        public Boolean isNoble;

        public Integer animatedStyleType;

        public Boolean freshFlag;

        public Integer priority;

        public Integer type;

        public Integer grade;

        public String name;

        public Long templateId;

        /**
         * 动画播放文案
         */
        public String animatedContent;

        /**
         * 进场欢迎文案是否是新人
         */
        public Boolean welcomeFreshFlag;

        public Integer smallStyleType;

        /**
         * Must stay non-null while the builder is in use, because decode adds to it and build()
         * copies it.
         */
        public List<NormalStyle> styles;

        public Builder() {
            // Starts empty and mutable, so repeated tag 16 entries can be added one at a time
            // during decoding.
            this.styles = Internal.newMutableList();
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

        public Builder styleType(Integer styleType) {
            this.styleType = styleType;
            return this;
        }

        public Builder isNoble(Boolean isNoble) {
            this.isNoble = isNoble;
            return this;
        }

        public Builder animatedStyleType(Integer animatedStyleType) {
            this.animatedStyleType = animatedStyleType;
            return this;
        }

        public Builder freshFlag(Boolean freshFlag) {
            this.freshFlag = freshFlag;
            return this;
        }

        public Builder priority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder grade(Integer grade) {
            this.grade = grade;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder templateId(Long templateId) {
            this.templateId = templateId;
            return this;
        }

        public Builder animatedContent(String animatedContent) {
            this.animatedContent = animatedContent;
            return this;
        }

        public Builder welcomeFreshFlag(Boolean welcomeFreshFlag) {
            this.welcomeFreshFlag = welcomeFreshFlag;
            return this;
        }

        public Builder smallStyleType(Integer smallStyleType) {
            this.smallStyleType = smallStyleType;
            return this;
        }

        /**
         * Rejects lists containing null elements. The given list object itself is stored, and it
         * is copied only when build() creates the message.
         */
        public Builder styles(List<NormalStyle> styles) {
            Internal.checkElementsNotNull(styles);
            this.styles = styles;
            return this;
        }

        @Override
        public UserJoin build() {
            // The three fields labelled REQUIRED must be set. Optional fields and an empty styles
            // list are allowed.
            if (chatId == null
                    || userInfo == null
                    || content == null) {
                // Builds the exception from each required value paired with its name, so the error
                // message lists only the fields that are missing.
                throw Internal.missingRequiredFields(chatId, "chatId",
                        userInfo, "userInfo",
                        content, "content");
            }
            // Passes the unknown fields collected by addUnknownField or addUnknownFields, so data
            // from unrecognised tags carries into the new message.
            return new UserJoin(chatId, userInfo, content, styleType, isNoble, animatedStyleType, freshFlag, priority, type, grade, name, templateId, animatedContent, welcomeFreshFlag, smallStyleType, styles, super.buildUnknownFields());
        }
    }
}

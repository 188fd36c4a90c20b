/*
 * Defines an immutable protocol-buffer message holding a user's id, nickname, two integer tag
 * lists, several integer display settings and optional nested fan and guard cards, along with any
 * fields it does not recognise. Instances come from the Builder or from the private adapter's
 * decode, which reads each field into a Builder and then calls build. newBuilder copies an
 * instance back into a Builder so it can be changed. The adapter writes only non-null scalars,
 * every element of the two lists, and then the preserved unknown bytes, so decoding and
 * re-encoding keeps fields this class does not name.
 */
package RM.Base;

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

public final class UserInfo extends Message<UserInfo, UserInfo.Builder> {
    /**
     * Passed to the superclass by the constructor, which lets the message encode itself through
     * this adapter.
     */
    public static final ProtoAdapter<UserInfo> ADAPTER = new ProtoAdapter_UserInfo();
    /**
     * Defaults for the optional fields; no shown method applies them, so an unset field stays null
     * rather than taking these values.
     */
    public static final Long DEFAULT_USERID = 0L;
    public static final String DEFAULT_NICKNAME = "";
    public static final Integer DEFAULT_LEVEL = 0;
    public static final Integer DEFAULT_BUBBLETYPE = 0;
    public static final Integer DEFAULT_HANGERTYPE = 0;
    public static final Integer DEFAULT_NAMECOLOR = 0;
    public static final Integer DEFAULT_SHOWTYPE = 0;
    private static final long serialVersionUID = 0L;
    /**
     * Tag numbers in these annotations must match the cases in decode and the tags used in encode
     * and encodedSize; the field order here is not tag order.
     */
    @WireField(
            tag = 5,
            adapter = "RM.Base.FansCard#ADAPTER"
    )
    public final FansCard fansCard;
    @WireField(
            tag = 9,
            adapter = "RM.Base.GuardCard#ADAPTER"
    )
    public final GuardCard guardCard;
    /**
     * Scalar fields are boxed so that null can mean "not set": encode skips a null field, and
     * decode leaves it null when its tag never appears.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer bubbleType;
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer hangerType;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer level;
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer nameColor;
    /**
     * Read and written as an unsigned 64-bit varint but held in a signed Long, so a value above
     * Long.MAX_VALUE shows up here as negative.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long userId;
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer showType;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickName;
    /**
     * Wire's immutableCopyOf throws on a null list, so after construction this list is never null,
     * and callers cannot modify it.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REPEATED
    )
    public final List<Integer> tags;
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REPEATED
    )
    public final List<Integer> onlyAdminShowTags;

    /**
     * Records no unknown fields by passing ByteString.EMPTY to the full constructor.
     */
    public UserInfo(Long userId, String nickName, List<Integer> tags, Integer level, FansCard fansCard, Integer bubbleType, Integer hangerType, Integer nameColor, GuardCard guardCard, Integer showType, List<Integer> onlyAdminShowTags) {
        this(userId, nickName, tags, level, fansCard, bubbleType, hangerType, nameColor, guardCard, showType, onlyAdminShowTags, ByteString.EMPTY);
    }

    /**
     * Both lists are copied, so later changes to the caller's lists do not reach this message;
     * nested cards and scalars are stored as given.
     */
    public UserInfo(Long userId, String nickName, List<Integer> tags, Integer level, FansCard fansCard, Integer bubbleType, Integer hangerType, Integer nameColor, GuardCard guardCard, Integer showType, List<Integer> onlyAdminShowTags, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userId = userId;
        this.nickName = nickName;
        this.tags = Internal.immutableCopyOf("tags", tags);
        this.level = level;
        this.fansCard = fansCard;
        this.bubbleType = bubbleType;
        this.hangerType = hangerType;
        this.nameColor = nameColor;
        this.guardCard = guardCard;
        this.showType = showType;
        this.onlyAdminShowTags = Internal.immutableCopyOf("onlyAdminShowTags", onlyAdminShowTags);
    }

    /**
     * Copies each field into a new Builder. The lists become mutable copies, so the builder can
     * add to them without touching this instance. Unknown fields are carried over, so build()
     * gives back an equal message.
     */
    public UserInfo.Builder newBuilder() {
        UserInfo.Builder builder = new UserInfo.Builder();
        builder.userId = this.userId;
        builder.nickName = this.nickName;
        builder.tags = Internal.copyOf("tags", this.tags);
        builder.level = this.level;
        builder.fansCard = this.fansCard;
        builder.bubbleType = this.bubbleType;
        builder.hangerType = this.hangerType;
        builder.nameColor = this.nameColor;
        builder.guardCard = this.guardCard;
        builder.showType = this.showType;
        builder.onlyAdminShowTags = Internal.copyOf("onlyAdminShowTags", this.onlyAdminShowTags);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof UserInfo)) {
            return false;
        } else {
            UserInfo o = (UserInfo) other;
            // Unknown fields are compared first and then every named field, with Internal.equals
            // treating two nulls as equal; two messages that differ only in unrecognised bytes are
            // therefore not equal.
            return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.userId, o.userId) && Internal.equals(this.nickName, o.nickName) && Internal.equals(this.tags, o.tags) && Internal.equals(this.level, o.level) && Internal.equals(this.fansCard, o.fansCard) && Internal.equals(this.bubbleType, o.bubbleType) && Internal.equals(this.hangerType, o.hangerType) && Internal.equals(this.nameColor, o.nameColor) && Internal.equals(this.guardCard, o.guardCard) && Internal.equals(this.showType, o.showType) && Internal.equals(this.onlyAdminShowTags, o.onlyAdminShowTags);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means "not yet computed"; a
        // message whose real hash is 0 is recomputed on every call but still returns the same
        // value.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, and a null field adds 0;
            // with a running value h, a userId of 5 makes it h*37+5.
            result = result * 37 + (this.userId != null ? this.userId.hashCode() : 0);
            result = result * 37 + (this.nickName != null ? this.nickName.hashCode() : 0);
            // The lists are never null, so their hashCode is called directly; an empty list
            // contributes the List hash of 1.
            result = result * 37 + this.tags.hashCode();
            result = result * 37 + (this.level != null ? this.level.hashCode() : 0);
            result = result * 37 + (this.fansCard != null ? this.fansCard.hashCode() : 0);
            result = result * 37 + (this.bubbleType != null ? this.bubbleType.hashCode() : 0);
            result = result * 37 + (this.hangerType != null ? this.hangerType.hashCode() : 0);
            result = result * 37 + (this.nameColor != null ? this.nameColor.hashCode() : 0);
            result = result * 37 + (this.guardCard != null ? this.guardCard.hashCode() : 0);
            result = result * 37 + (this.showType != null ? this.showType.hashCode() : 0);
            result = result * 37 + this.onlyAdminShowTags.hashCode();
            // Stored only after the whole computation, so another thread reads either 0 or the
            // final value and at worst computes it again.
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        // Each present field is appended with a leading ", " separator; null scalars and empty
        // lists are left out.
        StringBuilder builder = new StringBuilder();
        if (this.userId != null) {
            builder.append(", userId=").append(this.userId);
        }

        if (this.nickName != null) {
            builder.append(", nickName=").append(this.nickName);
        }

        if (!this.tags.isEmpty()) {
            builder.append(", tags=").append(this.tags);
        }

        if (this.level != null) {
            builder.append(", level=").append(this.level);
        }

        if (this.fansCard != null) {
            builder.append(", fansCard=").append(this.fansCard);
        }

        if (this.bubbleType != null) {
            builder.append(", bubbleType=").append(this.bubbleType);
        }

        if (this.hangerType != null) {
            builder.append(", hangerType=").append(this.hangerType);
        }

        if (this.nameColor != null) {
            builder.append(", nameColor=").append(this.nameColor);
        }

        if (this.guardCard != null) {
            builder.append(", guardCard=").append(this.guardCard);
        }

        if (this.showType != null) {
            builder.append(", showType=").append(this.showType);
        }

        if (!this.onlyAdminShowTags.isEmpty()) {
            builder.append(", onlyAdminShowTags=").append(this.onlyAdminShowTags);
        }

        // Replaces the first separator with the class name. For userId 7 alone, ", userId=7"
        // becomes "UserInfo{userId=7}". With nothing set, the buffer is empty, replace clamps its
        // end index, and the result is "UserInfo{}".
        return builder.replace(0, 2, "UserInfo{").append('}').toString();
    }

    /**
     * A mutable counterpart whose public fields can be set directly or through the chained
     * setters. build() hands them to the full constructor, which copies the lists, so the builder
     * stays usable afterwards.
     */
    public static final class Builder extends Message.Builder<UserInfo, UserInfo.Builder> {
        public FansCard fansCard;
        public GuardCard guardCard;
        public Integer bubbleType;
        public Integer hangerType;
        public Integer level;
        public Integer nameColor;
        public Long userId;
        public Integer showType;
        public String nickName;
        /**
         * Lists start empty and mutable so that decode can append elements one at a time.
         */
        public List<Integer> tags = Internal.newMutableList();
        public List<Integer> onlyAdminShowTags = Internal.newMutableList();

        public Builder() {
        }

        public UserInfo.Builder fansCard(FansCard fansCard) {
            this.fansCard = fansCard;
            return this;
        }

        public UserInfo.Builder guardCard(GuardCard guardCard) {
            this.guardCard = guardCard;
            return this;
        }

        public UserInfo.Builder bubbleType(Integer bubbleType) {
            this.bubbleType = bubbleType;
            return this;
        }

        public UserInfo.Builder hangerType(Integer hangerType) {
            this.hangerType = hangerType;
            return this;
        }

        public UserInfo.Builder level(Integer level) {
            this.level = level;
            return this;
        }

        public UserInfo.Builder nameColor(Integer nameColor) {
            this.nameColor = nameColor;
            return this;
        }

        public UserInfo.Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public UserInfo.Builder showType(Integer showType) {
            this.showType = showType;
            return this;
        }

        public UserInfo.Builder nickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        public UserInfo.Builder tags(List<Integer> tags) {
            // Rejects a null list or a null element; the list is then kept by reference, and
            // build() copies it.
            Internal.checkElementsNotNull(tags);
            this.tags = tags;
            return this;
        }

        public UserInfo.Builder onlyAdminShowTags(List<Integer> onlyAdminShowTags) {
            Internal.checkElementsNotNull(onlyAdminShowTags);
            this.onlyAdminShowTags = onlyAdminShowTags;
            return this;
        }

        public UserInfo build() {
            // Passes buildUnknownFields() so that bytes gathered by addUnknownField, or copied in
            // by newBuilder, reach the new message.
            return new UserInfo(this.userId, this.nickName, this.tags, this.level, this.fansCard, this.bubbleType, this.hangerType, this.nameColor, this.guardCard, this.showType, this.onlyAdminShowTags, this.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED is the wire encoding this message uses when it is nested inside another
     * message.
     */
    private static final class ProtoAdapter_UserInfo extends ProtoAdapter<UserInfo> {
        ProtoAdapter_UserInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, UserInfo.class);
        }

        public int encodedSize(UserInfo value) {
            // Adds up each field's tagged size and counts nothing for a null scalar. A repeated
            // adapter gives 0 for an empty list, and unknown fields add their raw byte count. The
            // sum must match what encode writes.
            return (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId) : 0) + (value.nickName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickName) : 0) + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(3, value.tags) + (value.level != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.level) : 0) + (value.fansCard != null ? FansCard.ADAPTER.encodedSizeWithTag(5, value.fansCard) : 0) + (value.bubbleType != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.bubbleType) : 0) + (value.hangerType != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.hangerType) : 0) + (value.nameColor != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.nameColor) : 0) + (value.guardCard != null ? GuardCard.ADAPTER.encodedSizeWithTag(9, value.guardCard) : 0) + (value.showType != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.showType) : 0) + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(11, value.onlyAdminShowTags) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, UserInfo value) throws IOException {
            // Writes the fields in tag order 1 to 11 and then the raw unknown bytes; an unset
            // field is left off the wire rather than written as a default.
            if (value.userId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
            }

            if (value.nickName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickName);
            }

            // Each element of tags goes out as its own tag-3 entry; an empty list writes nothing.
            ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 3, value.tags);
            if (value.level != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.level);
            }

            if (value.fansCard != null) {
                FansCard.ADAPTER.encodeWithTag(writer, 5, value.fansCard);
            }

            if (value.bubbleType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.bubbleType);
            }

            if (value.hangerType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.hangerType);
            }

            if (value.nameColor != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.nameColor);
            }

            if (value.guardCard != null) {
                GuardCard.ADAPTER.encodeWithTag(writer, 9, value.guardCard);
            }

            if (value.showType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.showType);
            }

            ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 11, value.onlyAdminShowTags);
            // Appends the bytes kept from decode, so unrecognised fields survive re-encoding.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Returns a copy in which both nested cards have gone through their own redact and unknown
         * fields are dropped; scalars and lists are kept unchanged.
         */
        public UserInfo redact(UserInfo value) {
            UserInfo.Builder builder = value.newBuilder();
            if (builder.fansCard != null) {
                builder.fansCard = FansCard.ADAPTER.redact(builder.fansCard);
            }

            if (builder.guardCard != null) {
                builder.guardCard = GuardCard.ADAPTER.redact(builder.guardCard);
            }

            builder.clearUnknownFields();
            return builder.build();
        }

        public UserInfo decode(ProtoReader reader) throws IOException {
            UserInfo.Builder builder = new UserInfo.Builder();
            // The token marks this message's bounds; endMessage(token) closes that scope once
            // nextTag returns -1.
            long token = reader.beginMessage();

            // The outer loop runs only once: the inner loop reads every field and the return
            // leaves the method.
            while (true) {
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            // A later value for a scalar tag overwrites an earlier one, so the
                            // last occurrence wins.
                            builder.userId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 2:
                            builder.nickName(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            // Appends to the builder's own list instead of calling tags(), so each
                            // tag-3 entry adds one element.
                            builder.tags.add(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 4:
                            builder.level(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 5:
                            // A repeated tag 5 replaces the earlier card instead of merging the
                            // two.
                            builder.fansCard(FansCard.ADAPTER.decode(reader));
                            break;
                        case 6:
                            builder.bubbleType(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 7:
                            builder.hangerType(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 8:
                            builder.nameColor(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 9:
                            builder.guardCard(GuardCard.ADAPTER.decode(reader));
                            break;
                        case 10:
                            builder.showType(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 11:
                            builder.onlyAdminShowTags.add(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // An unrecognised tag is read with the raw adapter for its wire
                            // encoding and kept as an unknown field, which encode later writes
                            // back.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }

                reader.endMessage(token);
                // build copies the collected lists into immutable ones for the finished message.
                return builder.build();
            }
        }
    }
}

/*
 * Defines an immutable Wire protobuf message with a user id, nickname, mic number, mic type, a
 * repeated list of integer tags and a level, every field optional. Builder collects values and
 * build never rejects missing ones, so any field may be null except tags, which is always a list.
 * The nested adapter in ADAPTER writes each non-null field under its tag, writes each list element
 * under tag 5, and then appends unknown-field bytes. Decoding fills a fresh Builder, adding one
 * element to tags per tag-5 entry read. Redaction only strips unknown fields.
 */
package RM.Mic.Model;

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

final public class WaitUser extends Message<WaitUser, WaitUser.Builder> {
    public static final ProtoAdapter<WaitUser> ADAPTER = new ProtoAdapter_WaitUser();
    public static final Long DEFAULT_USERID = 0L;
    public static final String DEFAULT_NICKNAME = "";
    public static final Integer DEFAULT_MICNO = 0;
    /**
     * These three constants are the same Integer value and object as DEFAULT_MICNO.
     */
    public static final Integer DEFAULT_USERMICTYPE = DEFAULT_MICNO;
    public static final Integer DEFAULT_LEVEL = DEFAULT_USERMICTYPE;
    private static final long serialVersionUID = 0L;
    /**
     * None of the tags carry a REQUIRED label, so every scalar field may be null and is then left
     * out of the encoding, equals, hashCode and toString.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long userId;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer micNo;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer userMicType;
    /**
     * REPEATED field: on the wire each element appears as its own tag-5 entry, and in memory it is
     * never null, so equals, hashCode and toString use it without a null check.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REPEATED
    )
    public final List<Integer> tags;
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer level;

    public WaitUser(Long userId, String nickname, Integer micNo, Integer userMicType, List<Integer> tags, Integer level) {
        this(userId, nickname, micNo, userMicType, tags, level, ByteString.EMPTY);
    }

    public WaitUser(Long userId, String nickname, Integer micNo, Integer userMicType, List<Integer> tags, Integer level, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userId = userId;
        this.nickname = nickname;
        this.micNo = micNo;
        this.userMicType = userMicType;
        // Stored through Internal.immutableCopyOf rather than assigned, so the message holds its
        // own list apart from the one passed in.
        this.tags = Internal.immutableCopyOf("tags", tags);
        this.level = level;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userId = this.userId;
        builder.nickname = this.nickname;
        builder.micNo = this.micNo;
        builder.userMicType = this.userMicType;
        // The builder gets a fresh list from Internal.copyOf, so adding to builder.tags does not
        // touch this message's tags.
        builder.tags = Internal.copyOf("tags", this.tags);
        builder.level = this.level;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof WaitUser)) {
            return false;
        } else {
            WaitUser o = (WaitUser) other;
            // Scalars go through Internal.equals, which treats two nulls as equal, while tags uses
            // List.equals, so order and duplicates matter: tags [1, 2] and [2, 1] are not equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.userId, o.userId) && Internal.equals(this.nickname, o.nickname) && Internal.equals(this.micNo, o.micNo) && Internal.equals(this.userMicType, o.userMicType) && this.tags.equals(o.tags) && Internal.equals(this.level, o.level);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.userId != null ? this.userId.hashCode() : 0);
            result = result * 37 + (this.nickname != null ? this.nickname.hashCode() : 0);
            result = result * 37 + (this.micNo != null ? this.micNo.hashCode() : 0);
            result = result * 37 + (this.userMicType != null ? this.userMicType.hashCode() : 0);
            // List.hashCode is order-sensitive and an empty list hashes to 1, so an empty tags
            // list still changes the result, unlike a null scalar, which adds 0.
            result = result * 37 + this.tags.hashCode();
            result = result * 37 + (this.level != null ? this.level.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.userId != null) {
            builder.append(", userId=").append(this.userId);
        }

        if (this.nickname != null) {
            builder.append(", nickname=").append(this.nickname);
        }

        if (this.micNo != null) {
            builder.append(", micNo=").append(this.micNo);
        }

        if (this.userMicType != null) {
            builder.append(", userMicType=").append(this.userMicType);
        }

        // An empty tags list is left out like a null scalar; if every field is absent the builder
        // is empty, and replacing its first two characters yields "WaitUser{}".
        if (!this.tags.isEmpty()) {
            builder.append(", tags=").append(this.tags);
        }

        if (this.level != null) {
            builder.append(", level=").append(this.level);
        }

        return builder.replace(0, 2, "WaitUser{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<WaitUser, Builder> {
        public Long userId;
        public String nickname;
        public Integer micNo;
        public Integer userMicType;
        /**
         * Starts as an empty mutable list so decode can add elements one at a time without calling
         * the setter.
         */
        public List<Integer> tags = Internal.newMutableList();
        public Integer level;

        public Builder() {
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder micNo(Integer micNo) {
            this.micNo = micNo;
            return this;
        }

        public Builder userMicType(Integer userMicType) {
            this.userMicType = userMicType;
            return this;
        }

        /**
         * Elements are checked for null before the list is stored; the list object itself is kept
         * as passed in.
         */
        public Builder tags(List<Integer> tags) {
            Internal.checkElementsNotNull(tags);
            this.tags = tags;
            return this;
        }

        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        /**
         * No field is required, so this never throws for missing values, and absent scalars remain
         * null in the message.
         */
        public WaitUser build() {
            return new WaitUser(this.userId, this.nickname, this.micNo, this.userMicType, this.tags, this.level, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WaitUser extends ProtoAdapter<WaitUser> {
        ProtoAdapter_WaitUser() {
            super(FieldEncoding.LENGTH_DELIMITED, WaitUser.class);
        }

        public int encodedSize(WaitUser value) {
            // Mirrors encode term by term: each null scalar contributes 0, and the repeated
            // adapter sizes every tags element with its own tag, so an empty list contributes
            // nothing.
            return (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId) : 0) + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0) + (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.micNo) : 0) + (value.userMicType != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.userMicType) : 0) + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(5, value.tags) + (value.level != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.level) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, WaitUser value) throws IOException {
            if (value.userId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
            }

            if (value.nickname != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
            }

            if (value.micNo != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.micNo);
            }

            if (value.userMicType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.userMicType);
            }

            // Writes one tag-5 entry per element in list order; a negative element is
            // sign-extended to a ten-byte varint as with any INT32 field.
            ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 5, value.tags);
            if (value.level != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.level);
            }

            writer.writeBytes(value.unknownFields());
        }

        public WaitUser decode(ProtoReader reader) throws IOException {
            WaitUser.Builder builder = new WaitUser.Builder();
            long token = reader.beginMessage();

            while (true) {
                // A return of -1 marks the end of this message's bytes, after which endMessage
                // closes the token and build returns the result.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        builder.userId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.nickname(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.micNo(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.userMicType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        // Each tag-5 entry appends to the list instead of replacing it, so three
                        // entries of 4, 4 and 7 decode as [4, 4, 7]; scalar tags that repeat keep
                        // only the last value.
                        builder.tags.add(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        builder.level(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are preserved as raw bytes under their peeked wire type so
                        // a re-encode writes them back after the known fields.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * No field of this message is marked for redaction, so the result differs from the input
         * only by having no unknown fields.
         */
        public WaitUser redact(WaitUser value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

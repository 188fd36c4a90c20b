/*
 * Defines an immutable Wire protobuf message that carries a chat id, a sender UserInfo, a text
 * content, an optional integer type and an optional second UserInfo. Values are made through
 * Builder, which refuses to build while chatId, userInfo or content is null. The nested adapter
 * held in ADAPTER turns values into bytes and back. Decoding fills a fresh Builder and ends with
 * build, so parsed input passes the same required-field check. Tags the adapter does not know are
 * kept as raw unknown fields and written back after the known ones.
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

public final class AnchorMsg extends Message<AnchorMsg, AnchorMsg.Builder> {
    /**
     * Single shared adapter; the constructors hand it to Message so encoding, decoding and
     * redaction of every instance go through the nested class below.
     */
    public static final ProtoAdapter<AnchorMsg> ADAPTER = new ProtoAdapter_AnchorMsg();
    public static final Long DEFAULT_CHATID = 0L;
    public static final Integer DEFAULT_TYPE = 0;
    public static final String DEFAULT_CONTENT = "";
    private static final long serialVersionUID = 0L;
    /**
     * Tags 1 to 3 are REQUIRED, so the adapter writes them unconditionally and the builder throws
     * if any is missing; chatId is written as an unsigned varint, so a negative Long takes the
     * full ten bytes.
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
    /**
     * Tags 4 and 5 are optional: a null here is left out of the encoding, equals, hashCode and
     * toString rather than replaced by a default.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer type;
    @WireField(
            tag = 5,
            adapter = "RM.Base.UserInfo#ADAPTER"
    )
    public final UserInfo atUserInfo;

    public AnchorMsg(Long chatId, UserInfo userInfo, String content, Integer type, UserInfo atUserInfo) {
        this(chatId, userInfo, content, type, atUserInfo, ByteString.EMPTY);
    }

    /**
     * Keeps unknownFields so bytes from unrecognised tags survive a decode and re-encode round
     * trip; the shorter constructor passes an empty ByteString.
     */
    public AnchorMsg(Long chatId, UserInfo userInfo, String content, Integer type, UserInfo atUserInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.chatId = chatId;
        this.userInfo = userInfo;
        this.content = content;
        this.type = type;
        this.atUserInfo = atUserInfo;
    }

    /**
     * Copies every field and the unknown-field bytes into a new Builder, so build on an unchanged
     * builder yields a message equal to this one.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.chatId = this.chatId;
        builder.userInfo = this.userInfo;
        builder.content = this.content;
        builder.type = this.type;
        builder.atUserInfo = this.atUserInfo;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AnchorMsg)) {
            return false;
        } else {
            AnchorMsg o = (AnchorMsg) other;
            // Required fields are compared with plain equals and optional ones with
            // Internal.equals, which treats two nulls as equal; unknown fields take part, so two
            // messages that differ only in unrecognised tags are not equal.
            return this.unknownFields().equals(o.unknownFields()) && this.chatId.equals(o.chatId) && this.userInfo.equals(o.userInfo) && this.content.equals(o.content) && Internal.equals(this.type, o.type) && Internal.equals(this.atUserInfo, o.atUserInfo);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with zero meaning not yet computed;
        // a message whose real hash is zero is simply recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.chatId.hashCode();
            result = result * 37 + this.userInfo.hashCode();
            result = result * 37 + this.content.hashCode();
            // A null type adds 0, the same as Integer 0, so type null and type 0 hash alike while
            // equals still tells them apart.
            result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
            result = result * 37 + (this.atUserInfo != null ? this.atUserInfo.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", chatId=").append(this.chatId);
        builder.append(", userInfo=").append(this.userInfo);
        builder.append(", content=").append(this.content);

        if (this.type != null) {
            builder.append(", type=").append(this.type);
        }

        if (this.atUserInfo != null) {
            builder.append(", atUserInfo=").append(this.atUserInfo);
        }

        // Every part was appended with a leading ", ", and replacing the first two characters
        // turns ", chatId=5, userInfo=…" into "AnchorMsg{chatId=5, userInfo=…}".
        return builder.replace(0, 2, "AnchorMsg{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AnchorMsg, Builder> {
        public Long chatId;
        public UserInfo userInfo;
        public String content;
        public Integer type;
        public UserInfo atUserInfo;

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

        public Builder atUserInfo(UserInfo atUserInfo) {
            this.atUserInfo = atUserInfo;
            return this;
        }

        public AnchorMsg build() {
            // Only the three required fields are checked; type and atUserInfo may stay null.
            if (this.chatId != null && this.userInfo != null && this.content != null) {
                return new AnchorMsg(this.chatId, this.userInfo, this.content, this.type, this.atUserInfo, super.buildUnknownFields());
            } else {
                throw Internal.missingRequiredFields(this.chatId, "chatId", this.userInfo, "userInfo", this.content, "content");
            }
        }
    }

    private static final class ProtoAdapter_AnchorMsg extends ProtoAdapter<AnchorMsg> {
        ProtoAdapter_AnchorMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, AnchorMsg.class);
        }

        public int encodedSize(AnchorMsg value) {
            // Must add up the same terms that encode writes. For example, chatId 5 costs two bytes
            // (tag plus one varint byte) and content "hi" costs four (tag, length, two
            // characters).
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.chatId) + UserInfo.ADAPTER.encodedSizeWithTag(2, value.userInfo) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.content) + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.type) : 0) + (value.atUserInfo != null ? UserInfo.ADAPTER.encodedSizeWithTag(5, value.atUserInfo) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AnchorMsg value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.chatId);
            UserInfo.ADAPTER.encodeWithTag(writer, 2, value.userInfo);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
            if (value.type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.type);
            }

            if (value.atUserInfo != null) {
                UserInfo.ADAPTER.encodeWithTag(writer, 5, value.atUserInfo);
            }

            // Unknown fields are appended after all known tags, so their original position among
            // the known fields is not kept.
            writer.writeBytes(value.unknownFields());
        }

        public AnchorMsg decode(ProtoReader reader) throws IOException {
            AnchorMsg.Builder builder = new AnchorMsg.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the message's bytes are used up; endMessage must be
                // called with the token from beginMessage before building.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        builder.chatId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.userInfo(UserInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.content(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.atUserInfo(UserInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with a raw adapter for their wire type and
                        // stored on the builder, which is where the unknown fields passed to the
                        // constructor come from.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * Passes both nested UserInfo values through their own redaction; atUserInfo is checked
         * for null first because it is optional.
         */
        public AnchorMsg redact(AnchorMsg value) {
            AnchorMsg.Builder builder = value.newBuilder();
            builder.userInfo = UserInfo.ADAPTER.redact(builder.userInfo);
            if (builder.atUserInfo != null) {
                builder.atUserInfo = UserInfo.ADAPTER.redact(builder.atUserInfo);
            }

            // Unknown fields are dropped as well, since their contents cannot be inspected for
            // redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

/*
 * Defines an immutable protobuf message made of a required nested `UserInfo` at tag 1, an unsigned
 * 64-bit id at tag 2, three strings at tags 3 to 5 and a boolean at tag 6. `UserInfo.ADAPTER` does
 * all encoding, sizing, decoding and redaction of the nested message, so this adapter and that one
 * work in tandem on the same reader or writer. Decoding fills a Builder and calls `build()`, which
 * throws if tag 1 never appeared. Unknown tags are kept as raw bytes and written back after the
 * known fields. `equals` and `hashCode` compare and hash every field plus those bytes.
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
 * 欢迎语消息
 */
public final class WelcomeMsg extends Message<WelcomeMsg, WelcomeMsg.Builder> {
    /**
     * Shared adapter given to every instance in the constructor; inherited serialization calls go
     * through it.
     */
    public static final ProtoAdapter<WelcomeMsg> ADAPTER = new ProtoAdapter_WelcomeMsg();

    private static final long serialVersionUID = 0L;

    /**
     * The default constants are not applied by any code here; absent optional fields stay null
     * after decode.
     */
    public static final Long DEFAULT_USERID = 0L;

    public static final String DEFAULT_NICKNAME = "";

    public static final String DEFAULT_BEFORECONTENT = "";

    public static final String DEFAULT_AFTERCONTENT = "";

    public static final Boolean DEFAULT_AUTOMATIC = false;

    /**
     * 主播信息
     */
    @WireField(tag = 1, adapter = "RM.Base.UserInfo#ADAPTER", label = WireField.Label.REQUIRED)
    public final UserInfo anchorUser;

    /**
     * 用户id
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long userId;

    /**
     * 用户昵称
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String nickname;

    /**
     * 欢迎语欢迎词前内容
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String beforeContent;

    /**
     * 欢迎语欢迎词后内容
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String afterContent;

    /**
     * 系统欢迎语
     */
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean automatic;

    public WelcomeMsg(UserInfo anchorUser, Long userId, String nickname, String beforeContent, String afterContent, Boolean automatic) {
        this(anchorUser, userId, nickname, beforeContent, afterContent, automatic, ByteString.EMPTY);
    }

    /**
     * Only `Builder.build` enforces the required field, so direct callers must pass a non-null
     * `anchorUser`, since `equals`, `hashCode`, `encodedSize` and `encode` use it without a null
     * check.
     */
    public WelcomeMsg(UserInfo anchorUser, Long userId, String nickname, String beforeContent, String afterContent, Boolean automatic, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.anchorUser = anchorUser;
        this.userId = userId;
        this.nickname = nickname;
        this.beforeContent = beforeContent;
        this.afterContent = afterContent;
        this.automatic = automatic;
    }

    @Override
    public Builder newBuilder() {
        // Copies all six fields and the unknown bytes, so rebuilding without changes produces an
        // equal message; `redact` relies on this.
        Builder builder = new Builder();
        builder.anchorUser = anchorUser;
        builder.userId = userId;
        builder.nickname = nickname;
        builder.beforeContent = beforeContent;
        builder.afterContent = afterContent;
        builder.automatic = automatic;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WelcomeMsg)) return false;
        WelcomeMsg o = (WelcomeMsg) other;
        // `anchorUser` is compared with a plain `equals` call because it is required, while the
        // optional fields go through `Internal.equals`, which treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && anchorUser.equals(o.anchorUser)
                && Internal.equals(userId, o.userId)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(beforeContent, o.beforeContent)
                && Internal.equals(afterContent, o.afterContent)
                && Internal.equals(automatic, o.automatic);
    }

    @Override
    public int hashCode() {
        // Uses the inherited cache, where 0 means not computed. Fields fold in declaration order,
        // each as result*37 plus its hash, with a null optional field contributing 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + anchorUser.hashCode();
            result = result * 37 + (userId != null ? userId.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (beforeContent != null ? beforeContent.hashCode() : 0);
            result = result * 37 + (afterContent != null ? afterContent.hashCode() : 0);
            result = result * 37 + (automatic != null ? automatic.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Always appended, even if it were null, so the buffer always begins with ", ", which the
        // final `replace` turns into "WelcomeMsg{". The nested text comes from
        // `UserInfo.toString`.
        builder.append(", anchorUser=").append(anchorUser);
        if (userId != null) builder.append(", userId=").append(userId);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (beforeContent != null) builder.append(", beforeContent=").append(beforeContent);
        if (afterContent != null) builder.append(", afterContent=").append(afterContent);
        if (automatic != null) builder.append(", automatic=").append(automatic);
        return builder.replace(0, 2, "WelcomeMsg{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WelcomeMsg, Builder> {
        public UserInfo anchorUser;

        public Long userId;

        public String nickname;

        public String beforeContent;

        public String afterContent;

        public Boolean automatic;

        public Builder() {
        }

        /**
         * 主播信息
         */
        public Builder anchorUser(UserInfo anchorUser) {
            this.anchorUser = anchorUser;
            return this;
        }

        /**
         * 用户id
         */
        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        /**
         * 用户昵称
         */
        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * 欢迎语欢迎词前内容
         */
        public Builder beforeContent(String beforeContent) {
            this.beforeContent = beforeContent;
            return this;
        }

        /**
         * 欢迎语欢迎词后内容
         */
        public Builder afterContent(String afterContent) {
            this.afterContent = afterContent;
            return this;
        }

        /**
         * 系统欢迎语
         */
        public Builder automatic(Boolean automatic) {
            this.automatic = automatic;
            return this;
        }

        @Override
        public WelcomeMsg build() {
            // Throws via `Internal.missingRequiredFields`. This is also how decoding reports a
            // message lacking tag 1.
            if (anchorUser == null) {
                throw Internal.missingRequiredFields(anchorUser, "anchorUser");
            }
            // Collects any unknown fields added through `addUnknownField(s)` into the bytes the
            // message keeps.
            return new WelcomeMsg(anchorUser, userId, nickname, beforeContent, afterContent, automatic, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WelcomeMsg extends ProtoAdapter<WelcomeMsg> {
        ProtoAdapter_WelcomeMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, WelcomeMsg.class);
        }

        @Override
        public int encodedSize(WelcomeMsg value) {
            // Sum must match what `encode` writes exactly: each optional field adds its tagged
            // size only when non-null, while tag 1 and the unknown bytes are always counted.
            return UserInfo.ADAPTER.encodedSizeWithTag(1, value.anchorUser)
                    + (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId) : 0)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
                    + (value.beforeContent != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.beforeContent) : 0)
                    + (value.afterContent != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.afterContent) : 0)
                    + (value.automatic != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.automatic) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WelcomeMsg value) throws IOException {
            // The nested message is written with its own adapter, which supplies the length prefix
            // for tag 1.
            UserInfo.ADAPTER.encodeWithTag(writer, 1, value.anchorUser);
            // UINT64 maps the unsigned wire value onto Java's signed `Long`, so ids at or above
            // 2^63 read back as negative numbers.
            if (value.userId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
            if (value.beforeContent != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.beforeContent);
            if (value.afterContent != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.afterContent);
            if (value.automatic != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.automatic);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WelcomeMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from `beginMessage` must be passed to `endMessage` so the reader leaves
            // this message's bounded region correctly.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Decodes the nested `UserInfo` from the same reader. If tag 1 appears twice,
                    // the setter keeps only the last value.
                    case 1: builder.anchorUser(UserInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.beforeContent(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.afterContent(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.automatic(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // Any other tag is read raw by its peeked wire type and stored, so fields
                        // this class does not declare survive re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if no tag 1 was seen, so input without `anchorUser` never produces a message.
            return builder.build();
        }

        @Override
        public WelcomeMsg redact(WelcomeMsg value) {
            Builder builder = value.newBuilder();
            // Redaction of the nested user is delegated to its own adapter. The scalar and string
            // fields here are kept unchanged, and only the unknown bytes are cleared.
            builder.anchorUser = UserInfo.ADAPTER.redact(builder.anchorUser);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

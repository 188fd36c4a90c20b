/*
 * Holds one PK participant's user id, nickname and MVP flag as an immutable Wire protobuf message.
 * userId is required: Builder.build rejects its absence, and decode builds through the Builder, so
 * bytes lacking tag 1 fail as well. The nested adapter writes and reads the three tags and keeps
 * unrecognised ones as unknown-field bytes that re-encode unchanged and that redact removes.
 */
package LOVE.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PkFightUser extends Message<PkFightUser, PkFightUser.Builder> {
    /**
     * Passed to the superclass by the constructor, so every encode of this type goes through
     * ProtoAdapter_PkFightUser.
     */
    public static final ProtoAdapter < PkFightUser > ADAPTER = new ProtoAdapter_PkFightUser();
    public static final Long DEFAULT_USERID = 0L;
    public static final String DEFAULT_NICKNAME = "";
    public static final Boolean DEFAULT_ISMVP = false;
    private static final long serialVersionUID = 0L;
    /**
     * @brief 用户ID
     * required
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED)
    public final Long userId;
    /**
     * @brief 昵称
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String nickname;
    /**
     * @brief 是否为PK MVP
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean isMvp;

    public PkFightUser(Long userId, String nickname, Boolean isMvp) {
        this(userId, nickname, isMvp, ByteString.EMPTY);
    }

    /**
     * No checks run here; equals, hashCode, toString and the adapter read userId directly and rely
     * on it being non-null, as build ensures.
     */
    public PkFightUser(Long userId, String nickname, Boolean isMvp, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userId = userId;
        this.nickname = nickname;
        this.isMvp = isMvp;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userId = userId;
        builder.nickname = nickname;
        builder.isMvp = isMvp;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PkFightUser)) return false;
        PkFightUser o = (PkFightUser) other;
        // Unknown-field bytes count toward equality; only userId uses plain equals since it is the
        // required field.
        return Internal.equals(unknownFields(), o.unknownFields())
                && userId.equals(o.userId)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(isMvp, o.isMvp);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field with 0 meaning uncomputed; each field folds in as
        // result*37 plus its hash, 0 for a null optional.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + userId.hashCode();
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (isMvp != null ? isMvp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", userId=").append(userId);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (isMvp != null) builder.append(", isMvp=").append(isMvp);
        // Each part starts with ", " and the first two characters are replaced, so ", userId=9,
        // isMvp=true" becomes "PkFightUser{userId=9, isMvp=true}".
        return builder.replace(0, 2, "PkFightUser{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PkFightUser, Builder> {
        public Long userId;
        public String nickname;
        public Boolean isMvp;

        public Builder() {
        }

        /**
         * Required field for this Builder.
         */
        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        /**
         * 昵称
         */
        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * 是否为PK MVP
         */
        public Builder isMvp(Boolean isMvp) {
            this.isMvp = isMvp;
            return this;
        }

        @Override
        public PkFightUser build() {
            // Throws via Internal.missingRequiredFields when userId was never set, whether by a
            // caller or by decode.
            if (userId == null) {
                throw Internal.missingRequiredFields(userId, "userId");
            }
            return new PkFightUser(userId, nickname, isMvp, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PkFightUser extends ProtoAdapter < PkFightUser > {
        ProtoAdapter_PkFightUser() {
            super(FieldEncoding.LENGTH_DELIMITED, PkFightUser.class);
        }

        @Override
        public int encodedSize(PkFightUser value) {
            // Must equal the byte count encode writes; userId is always counted and the optional
            // fields only when non-null. UINT64 treats the Long as unsigned, so a negative id
            // takes a ten-byte varint.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
                    + (value.isMvp != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.isMvp) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PkFightUser value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
            if (value.isMvp != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.isMvp);
            // Unknown fields go last so tags not handled here are preserved through a decode and
            // re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PkFightUser decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the span opened by beginMessage; a repeated tag
            // overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.userId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.nickname(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.isMvp(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default: {
                        // Unrecognised tags are read raw by their announced wire type and stored
                        // as unknown fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PkFightUser redact(PkFightUser value) {
            // Only unknown fields are cleared; userId, nickname and isMvp are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

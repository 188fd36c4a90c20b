/*
 * Holds one mic-slot entry as an immutable Wire protobuf message: slot number, user id, nickname,
 * mute state, charm total, and selecting and locked flags. Instances come from the constructors or
 * from Builder.build, which rejects a missing micNo. The nested adapter turns instances into
 * protobuf bytes and back, and its decode builds through the Builder, so the same required check
 * applies to parsed input. Tags the adapter does not recognise are kept as unknown-field bytes,
 * which newBuilder copies, encode writes back out and redact strips.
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

public final class OnlineUser extends Message<OnlineUser, OnlineUser.Builder> {
    /**
     * Single shared adapter instance; the constructor hands it to the Message superclass, so
     * encoding any OnlineUser goes through ProtoAdapter_OnlineUser below.
     */
    public static final ProtoAdapter<OnlineUser> ADAPTER = new ProtoAdapter_OnlineUser();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults mirror protobuf zero values, but nothing in this class substitutes them for
     * null fields, so an unset field stays null rather than taking these values.
     */
    public static final Integer DEFAULT_MICNO = 0;

    public static final Long DEFAULT_USERID = 0L;

    public static final String DEFAULT_NICKNAME = "";

    public static final MuteType DEFAULT_MUTETYPE = MuteType.MUTE_TYPE_UNMUTE;

    public static final Long DEFAULT_TOTALCHARMVALUE = 0L;

    public static final Boolean DEFAULT_SELECTING = false;

    public static final Boolean DEFAULT_LOCKED = false;

    /**
     * @brief 麦位号
     * required
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer micNo;

    /**
     * @brief 用户ID
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long userId;

    /**
     * @brief 昵称
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    /**
     * @brief 禁言状态
     */
    @WireField(
            tag = 4,
            adapter = "LOVE.Base.MuteType#ADAPTER"
    )
    public final MuteType muteType;

    /**
     * @brief 魅力值
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#SINT64"
    )
    public final Long totalCharmValue;

    /**
     * @brief 是否正在选人
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean selecting;

    /**
     * @brief 是否上锁
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean locked;

    public OnlineUser(Integer micNo, Long userId, String nickname, MuteType muteType, Long totalCharmValue, Boolean selecting, Boolean locked) {
        this(micNo, userId, nickname, muteType, totalCharmValue, selecting, locked, ByteString.EMPTY);
    }

    /**
     * No checks run here; equals, hashCode, toString and the adapter read micNo directly and
     * assume it is non-null, which Builder.build guarantees.
     */
    public OnlineUser(Integer micNo, Long userId, String nickname, MuteType muteType, Long totalCharmValue, Boolean selecting, Boolean locked, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.micNo = micNo;
        this.userId = userId;
        this.nickname = nickname;
        this.muteType = muteType;
        this.totalCharmValue = totalCharmValue;
        this.selecting = selecting;
        this.locked = locked;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field plus the unknown-field bytes, so newBuilder().build() yields an equal
        // message and redact can start from a full copy.
        Builder builder = new Builder();
        builder.micNo = micNo;
        builder.userId = userId;
        builder.nickname = nickname;
        builder.muteType = muteType;
        builder.totalCharmValue = totalCharmValue;
        builder.selecting = selecting;
        builder.locked = locked;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OnlineUser)) return false;
        OnlineUser o = (OnlineUser) other;
        // Unknown fields take part in equality, so two messages with the same declared fields but
        // different unrecognised bytes differ; micNo uses plain equals because it is required,
        // while optional fields use the null-tolerant Internal.equals.
        return Internal.equals(unknownFields(), o.unknownFields())
                && micNo.equals(o.micNo)
                && Internal.equals(userId, o.userId)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(muteType, o.muteType)
                && Internal.equals(totalCharmValue, o.totalCharmValue)
                && Internal.equals(selecting, o.selecting)
                && Internal.equals(locked, o.locked);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field with 0 meaning not yet computed;
        // each field folds in as result*37 plus its hash, or 0 for a null optional.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + micNo.hashCode();
            result = result * 37 + (userId != null ? userId.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (muteType != null ? muteType.hashCode() : 0);
            result = result * 37 + (totalCharmValue != null ? totalCharmValue.hashCode() : 0);
            result = result * 37 + (selecting != null ? selecting.hashCode() : 0);
            result = result * 37 + (locked != null ? locked.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", " and the final replace swaps those first two characters for
        // the prefix, so ", micNo=3, userId=7" becomes "OnlineUser{micNo=3, userId=7}"; null
        // optional fields are left out.
        builder.append(", micNo=").append(micNo);
        if (userId != null) builder.append(", userId=").append(userId);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (muteType != null) builder.append(", muteType=").append(muteType);
        if (totalCharmValue != null) builder.append(", totalCharmValue=").append(totalCharmValue);
        if (selecting != null) builder.append(", selecting=").append(selecting);
        if (locked != null) builder.append(", locked=").append(locked);
        return builder.replace(0, 2, "OnlineUser{").append('}').toString();
    }

    /**
     * Mutable, unvalidated holder used by callers and by decode; setters return this for chaining,
     * and only build checks anything.
     */
    public static final class Builder extends Message.Builder<OnlineUser, Builder> {
        public Integer micNo;

        public Long userId;

        public String nickname;

        public MuteType muteType;

        public Long totalCharmValue;

        public Boolean selecting;

        public Boolean locked;

        public Builder() {
        }

        /**
         * Required field for this Builder.
         */
        public Builder micNo(Integer micNo) {
            this.micNo = micNo;
            return this;
        }

        /**
         * 用户ID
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
         * 禁言状态
         */
        public Builder muteType(MuteType muteType) {
            this.muteType = muteType;
            return this;
        }

        /**
         * 魅力值
         */
        public Builder totalCharmValue(Long totalCharmValue) {
            this.totalCharmValue = totalCharmValue;
            return this;
        }

        /**
         * 是否正在选人
         */
        public Builder selecting(Boolean selecting) {
            this.selecting = selecting;
            return this;
        }

        /**
         * 是否上锁
         */
        public Builder locked(Boolean locked) {
            this.locked = locked;
            return this;
        }

        @Override
        public OnlineUser build() {
            // micNo is the only required field; without it build throws via
            // Internal.missingRequiredFields, which is also what decoding bytes that lack tag 1
            // ends in.
            if (micNo == null) {
                throw Internal.missingRequiredFields(micNo, "micNo");
            }
            return new OnlineUser(micNo, userId, nickname, muteType, totalCharmValue, selecting, locked, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_OnlineUser extends ProtoAdapter<OnlineUser> {
        ProtoAdapter_OnlineUser() {
            super(FieldEncoding.LENGTH_DELIMITED, OnlineUser.class);
        }

        @Override
        public int encodedSize(OnlineUser value) {
            // Must count exactly the bytes encode writes. Tag 1 is always counted, each optional
            // field only when non-null. Example: totalCharmValue -3 zigzag-encodes as SINT64 to 5,
            // so field 5 costs one tag byte plus one value byte, 2 in all.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.micNo)
                    + (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId) : 0)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
                    + (value.muteType != null ? MuteType.ADAPTER.encodedSizeWithTag(4, value.muteType) : 0)
                    + (value.totalCharmValue != null ? ProtoAdapter.SINT64.encodedSizeWithTag(5, value.totalCharmValue) : 0)
                    + (value.selecting != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.selecting) : 0)
                    + (value.locked != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.locked) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OnlineUser value) throws IOException {
            // Fields go out in tag order with null optionals skipped and micNo written
            // unconditionally; by standard protobuf encoding INT32 writes a negative slot number
            // as a ten-byte varint.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.micNo);
            if (value.userId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
            if (value.muteType != null) MuteType.ADAPTER.encodeWithTag(writer, 4, value.muteType);
            if (value.totalCharmValue != null) ProtoAdapter.SINT64.encodeWithTag(writer, 5, value.totalCharmValue);
            if (value.selecting != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.selecting);
            if (value.locked != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.locked);
            // Unknown-field bytes are appended after the known fields, so tags this adapter does
            // not handle survive a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OnlineUser decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bound the loop to this message's bytes when it is
            // nested; nextTag returns -1 at the end of that span.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears more than once, the later value wins, since each setter
                    // simply replaces the field.
                    case 1: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: {
                        try {
                            builder.muteType(MuteType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 5: builder.totalCharmValue(ProtoAdapter.SINT64.decode(reader)); break;
                    case 6: builder.selecting(ProtoAdapter.BOOL.decode(reader)); break;
                    case 7: builder.locked(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // Any other tag is read raw with the encoding its wire type announces and
                        // kept as an unknown field rather than skipped.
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
        public OnlineUser redact(OnlineUser value) {
            // Only unknown fields are removed; no declared field is marked as redacted, so all
            // seven values are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

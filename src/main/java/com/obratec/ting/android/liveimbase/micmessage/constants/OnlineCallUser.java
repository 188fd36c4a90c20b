/*
 * Immutable Wire protobuf message describing one user in a call: a required uid and optional
 * nickname, muteType, userStatus, micType and extend. Instances come from Builder.build, which
 * rejects a missing uid, or from ADAPTER.decode, which fills a Builder tag by tag and then calls
 * build. Encoding writes the same tags 1 to 6 in order and then appends any unknown fields kept
 * from decoding, so a message with fields this class does not know still round-trips. newBuilder
 * copies every field, including the unknown bytes, so a message can be changed and rebuilt.
 */
package com.obratec.ting.android.liveimbase.micmessage.constants;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class OnlineCallUser extends Message<OnlineCallUser, OnlineCallUser.Builder> {
    /**
     * The single codec used for encoding and decoding. It is also handed to the Message superclass
     * in the constructor.
     */
    public static final ProtoAdapter<OnlineCallUser> ADAPTER
            = new ProtoAdapter_OnlineCallUser();

    private static final long serialVersionUID = 0L;

    /**
     * Default values that callers can use when an optional field is null. The fields themselves
     * never fall back to these values on their own.
     */
    public static final Long DEFAULT_UID = 0L;

    /**
     * 视频通话中的用户uid
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Long uid;

    public static final String DEFAULT_NICKNAME = "";

    /**
     * 视频通话中的用户昵称
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String nickname;

    public static final Integer DEFAULT_MUTETYPE = 0;

    /**
     * 视频通话中的用户是否占麦的标志，做单向禁言
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer muteType;

    /**
     * The defaults chain: DEFAULT_USERSTATUS equals DEFAULT_MUTETYPE, so it is 0, and
     * DEFAULT_MICTYPE below is 0 as well.
     */
    public static final Integer DEFAULT_USERSTATUS = DEFAULT_MUTETYPE;

    /**
     * 主播观众连麦状态
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 4
    )
    public final Integer userStatus;

    public static final Integer DEFAULT_MICTYPE = DEFAULT_USERSTATUS;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 5
    )
    public final Integer micType;

    public static final String DEFAULT_EXTEND = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String extend;

    /**
     * Convenience constructor with no unknown fields. It uses ByteString.EMPTY, so encoding adds
     * no extra bytes.
     */
    public OnlineCallUser(Long uid, String nickname, Integer muteType, Integer userStatus, Integer micType, String extend) {
        this(uid, nickname, muteType, userStatus, micType, extend, ByteString.EMPTY);
    }

    public OnlineCallUser(Long uid, String nickname, Integer muteType, Integer userStatus, Integer micType, String extend, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.nickname = nickname;
        this.muteType = muteType;
        this.userStatus = userStatus;
        this.micType = micType;
        this.extend = extend;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown-field bytes, so build() on the result gives a message
        // equal to this one.
        Builder builder = new Builder();
        builder.uid = uid;
        builder.nickname = nickname;
        builder.muteType = muteType;
        builder.userStatus = userStatus;
        builder.micType = micType;
        builder.extend = extend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OnlineCallUser)) return false;
        OnlineCallUser o = (OnlineCallUser) other;
        // The unknown-field bytes are part of equality, so two users with the same fields can
        // still differ. Optional fields go through Internal.equals so that two nulls match, while
        // uid, the required field, is compared directly.
        return unknownFields().equals(o.unknownFields())
                && uid.equals(o.uid)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(muteType, o.muteType)
                && Internal.equals(userStatus, o.userStatus)
                && Internal.equals(micType, o.micType)
                && Internal.equals(extend, o.extend);
    }

    @Override
    public int hashCode() {
        // The hashCode field caches the result, and 0 means not yet computed. Each field is folded
        // in as result*37 plus its hash, with 0 for null. A hash that really works out to 0 is
        // recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + uid.hashCode();
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (muteType != null ? muteType.hashCode() : 0);
            result = result * 37 + (userStatus != null ? userStatus.hashCode() : 0);
            result = result * 37 + (micType != null ? micType.hashCode() : 0);
            result = result * 37 + (extend != null ? extend.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", uid=").append(uid);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (muteType != null) builder.append(", muteType=").append(muteType);
        if (userStatus != null) builder.append(", userStatus=").append(userStatus);
        if (micType != null) builder.append(", micType=").append(micType);
        if (extend != null) builder.append(", extend=").append(extend);
        // Each present field adds ", name=value", and the leading ", " is then swapped for the
        // class name. For uid=5 and nickname "a", the result is "OnlineCallUser{uid=5,
        // nickname=a}".
        return builder.replace(0, 2, "OnlineCallUser{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<OnlineCallUser, Builder> {
        /**
         * Builder fields are public and mutable, and build() reads them directly, so they can be
         * set without the setters.
         */
        public Long uid;

        public String nickname;

        public Integer muteType;

        public Integer userStatus;

        public Integer micType;

        public String extend;

        public Builder() {
        }

        /**
         * 视频通话中的用户uid
         */
        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        /**
         * 视频通话中的用户昵称
         */
        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * 视频通话中的用户是否占麦的标志，做单向禁言
         */
        public Builder muteType(Integer muteType) {
            this.muteType = muteType;
            return this;
        }

        /**
         * 主播观众连麦状态
         */
        public Builder userStatus(Integer userStatus) {
            this.userStatus = userStatus;
            return this;
        }

        public Builder micType(Integer micType) {
            this.micType = micType;
            return this;
        }

        public Builder extend(String extend) {
            this.extend = extend;
            return this;
        }

        @Override
        public OnlineCallUser build() {
            // uid is the only required field. A Builder without it fails here, and so does
            // decoding a message that lacks tag 1.
            if (uid == null) {
                throw Internal.missingRequiredFields(uid, "uid");
            }
            return new OnlineCallUser(uid, nickname, muteType, userStatus, micType, extend, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_OnlineCallUser extends ProtoAdapter<OnlineCallUser> {
        ProtoAdapter_OnlineCallUser() {
            // Registers the message as length-delimited, the encoding protobuf uses for nested
            // messages.
            super(FieldEncoding.LENGTH_DELIMITED, OnlineCallUser.class);
        }

        @Override
        public int encodedSize(OnlineCallUser value) {
            // uid is always counted, and each optional field only when it is not null. For
            // example, uid 5 costs 1 key byte plus 1 varint byte, and nickname "ab" costs 1 key, 1
            // length and 2 data bytes, for 6 bytes in total before any unknown fields.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
                    + (value.muteType != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.muteType) : 0)
                    + (value.userStatus != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.userStatus) : 0)
                    + (value.micType != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.micType) : 0)
                    + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.extend) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OnlineCallUser value) throws IOException {
            // Fields are written in tag order. uid is written without a null check because build
            // guarantees it is present.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
            if (value.muteType != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.muteType);
            if (value.userStatus != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.userStatus);
            if (value.micType != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.micType);
            if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.extend);
            // Unknown fields are re-emitted so that data from a newer sender survives a decode and
            // encode cycle.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OnlineCallUser decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage, which ends reading at this
            // message's length-delimited boundary.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A tag that appears again replaces the
            // earlier value in the Builder.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.uid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.nickname(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.muteType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.userStatus(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.micType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        builder.extend(ProtoAdapter.STRING.decode(reader));
                        break;
                    // Tags not in 1 to 6 are decoded raw by their wire encoding and stored on the
                    // Builder rather than dropped.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build throws here if no uid tag was read.
            return builder.build();
        }

        @Override
        public OnlineCallUser redact(OnlineCallUser value) {
            // Only the unknown fields are removed. No field is marked for redaction, so every
            // known value, including the nickname, stays.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

/*
 * Represents an online user record as an immutable Wire protobuf message with nine fields, and
 * only uid (tag 2, unsigned 64-bit) is required. Instances come from the Builder, whose build()
 * rejects a missing uid, or from ProtoAdapter_OnlineUser.decode, which reads tags into a Builder
 * and then calls build(). encodedSize, encode and decode all use the tag numbers 1 to 9 and must
 * stay in step with the WireField annotations. Tags outside that range pass through as
 * unknown-field bytes and are written back after the known fields.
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

public final class OnlineUser extends Message<OnlineUser, OnlineUser.Builder> {
    /**
     * One shared adapter is passed to every instance through the constructor, and it handles
     * encoding, decoding and size calculation.
     */
    public static final ProtoAdapter<OnlineUser> ADAPTER = new ProtoAdapter_OnlineUser();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_MICNO = 0;

    public static final Long DEFAULT_UID = 0L;

    public static final String DEFAULT_NICKNAME = "";

    public static final Integer DEFAULT_MUTETYPE = 0;

    public static final Integer DEFAULT_USERSTATUS = 0;

    public static final Integer DEFAULT_USERTYPE = 0;

    public static final Integer DEFAULT_MICTYPE = 0;

    public static final Boolean DEFAULT_LOCKED = false;

    public static final String DEFAULT_EXTEND = "";

    /**
     * The optional fields are null when absent from the wire, because decode does not fill in the
     * DEFAULT_ values.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer micNo;

    /**
     * This is the only required field: build() throws when it is null, and encode, encodedSize,
     * equals, hashCode and toString use it without a null check. UINT64 writes the long as an
     * unsigned varint, so a negative long becomes a 10-byte value.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long uid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer muteType;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer userStatus;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer userType;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer micType;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean locked;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String extend;

    /**
     * This convenience constructor is for values built in code, starts with no unknown-field
     * bytes, and does not check uid the way Builder.build() does.
     */
    public OnlineUser(Integer micNo, Long uid, String nickname, Integer muteType, Integer userStatus,
                      Integer userType, Integer micType, Boolean locked, String extend) {
        this(micNo, uid, nickname, muteType, userStatus, userType, micType, locked, extend, ByteString.EMPTY);
    }

    /**
     * Builder.build() uses this full constructor, and unknownFields carries the bytes of
     * unrecognised tags so they survive a decode-encode round trip.
     */
    public OnlineUser(Integer micNo, Long uid, String nickname, Integer muteType, Integer userStatus,
                      Integer userType, Integer micType, Boolean locked, String extend, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.micNo = micNo;
        this.uid = uid;
        this.nickname = nickname;
        this.muteType = muteType;
        this.userStatus = userStatus;
        this.userType = userType;
        this.micType = micType;
        this.locked = locked;
        this.extend = extend;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder, so a changed copy can be
     * built while this instance stays unchanged; redact relies on this copy.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.micNo = micNo;
        builder.uid = uid;
        builder.nickname = nickname;
        builder.muteType = muteType;
        builder.userStatus = userStatus;
        builder.userType = userType;
        builder.micType = micType;
        builder.locked = locked;
        builder.extend = extend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Equality needs all nine fields and the unknown-field bytes to match. Optional fields go
     * through Internal.equals, which treats two nulls as equal, while uid is compared directly.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OnlineUser)) return false;
        OnlineUser o = (OnlineUser) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(micNo, o.micNo)
                && uid.equals(o.uid)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(muteType, o.muteType)
                && Internal.equals(userStatus, o.userStatus)
                && Internal.equals(userType, o.userType)
                && Internal.equals(micType, o.micType)
                && Internal.equals(locked, o.locked)
                && Internal.equals(extend, o.extend);
    }

    @Override
    public int hashCode() {
        // The hashCode field inherited from Message acts as a cache, and 0 means not yet computed,
        // so a message whose hash works out to exactly 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 + its hash, with null adding 0. The fields are
            // taken in tag order and are the same ones equals compares, which keeps equal messages
            // at equal hashes.
            result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
            result = result * 37 + uid.hashCode();
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (muteType != null ? muteType.hashCode() : 0);
            result = result * 37 + (userStatus != null ? userStatus.hashCode() : 0);
            result = result * 37 + (userType != null ? userType.hashCode() : 0);
            result = result * 37 + (micType != null ? micType.hashCode() : 0);
            result = result * 37 + (locked != null ? locked.hashCode() : 0);
            result = result * 37 + (extend != null ? extend.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and then the first two characters
        // are replaced by the class prefix. With only uid 7 set, ", uid=7" becomes
        // "OnlineUser{uid=7}".
        StringBuilder builder = new StringBuilder();
        if (micNo != null) builder.append(", micNo=").append(micNo);
        builder.append(", uid=").append(uid);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (muteType != null) builder.append(", muteType=").append(muteType);
        if (userStatus != null) builder.append(", userStatus=").append(userStatus);
        if (userType != null) builder.append(", userType=").append(userType);
        if (micType != null) builder.append(", micType=").append(micType);
        if (locked != null) builder.append(", locked=").append(locked);
        if (extend != null) builder.append(", extend=").append(extend);
        return builder.replace(0, 2, "OnlineUser{").append('}').toString();
    }

    /**
     * This mutable holder is filled by the setters or by decode, and each setter returns this for
     * chaining. A later call for the same field overwrites the earlier value, which is also how a
     * repeated tag on the wire resolves.
     */
    public static final class Builder extends Message.Builder<OnlineUser, Builder> {
        public Integer micNo;

        public Long uid;

        public String nickname;

        public Integer muteType;

        public Integer userStatus;

        public Integer userType;

        public Integer micType;

        public Boolean locked;

        public String extend;

        public Builder micNo(Integer micNo) {
            this.micNo = micNo;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder muteType(Integer muteType) {
            this.muteType = muteType;
            return this;
        }

        public Builder userStatus(Integer userStatus) {
            this.userStatus = userStatus;
            return this;
        }

        public Builder userType(Integer userType) {
            this.userType = userType;
            return this;
        }

        public Builder micType(Integer micType) {
            this.micType = micType;
            return this;
        }

        public Builder locked(Boolean locked) {
            this.locked = locked;
            return this;
        }

        public Builder extend(String extend) {
            this.extend = extend;
            return this;
        }

        @Override
        public OnlineUser build() {
            // uid is the one required field, so decoding bytes that never carry tag 2 also fails
            // here.
            if (uid == null) {
                throw Internal.missingRequiredFields(uid, "uid");
            }
            return new OnlineUser(micNo, uid, nickname, muteType, userStatus, userType, micType, locked, extend, super.buildUnknownFields());
        }
    }

    /**
     * With LENGTH_DELIMITED, the message is written as a length-prefixed field when it is nested
     * inside another message.
     */
    private static final class ProtoAdapter_OnlineUser extends ProtoAdapter<OnlineUser> {
        ProtoAdapter_OnlineUser() {
            super(FieldEncoding.LENGTH_DELIMITED, OnlineUser.class);
        }

        /**
         * This must count exactly the bytes encode writes: absent optional fields add 0 and uid
         * always counts. For example, uid 300 costs 3 bytes (one key byte for tag 2 plus a
         * two-byte varint), and micNo -1 costs 11 because a negative INT32 is sign-extended to a
         * 10-byte varint.
         */
        @Override
        public int encodedSize(OnlineUser value) {
            return (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.micNo) : 0)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uid)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
                    + (value.muteType != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.muteType) : 0)
                    + (value.userStatus != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.userStatus) : 0)
                    + (value.userType != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.userType) : 0)
                    + (value.micType != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.micType) : 0)
                    + (value.locked != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.locked) : 0)
                    + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.extend) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OnlineUser value) throws IOException {
            // Known fields are written in tag order, and null optional fields are skipped entirely
            // rather than written as defaults.
            if (value.micNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.micNo);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uid);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
            if (value.muteType != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.muteType);
            if (value.userStatus != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.userStatus);
            if (value.userType != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.userType);
            if (value.micType != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.micType);
            if (value.locked != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.locked);
            if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.extend);
            // The retained unknown bytes are appended unchanged, so data this class does not
            // understand is passed on as received.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OnlineUser decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop, and nextTag returns -1 once this
            // message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.muteType(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.userStatus(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.userType(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.micType(ProtoAdapter.INT32.decode(reader)); break;
                    case 8: builder.locked(ProtoAdapter.BOOL.decode(reader)); break;
                    case 9: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unknown tag is read with the raw adapter for its wire type and stored
                        // on the builder, so encode can write it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // This throws when tag 2 never appeared in the input.
            return builder.build();
        }

        /**
         * Every known field is kept, since none is marked for redaction, and only the
         * unknown-field bytes are dropped.
         */
        @Override
        public OnlineUser redact(OnlineUser value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

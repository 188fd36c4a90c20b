/*
 * Defines an immutable protobuf message built on the Wire runtime, with ten optional-or-required
 * fields keyed by tags 1 to 10, a mutable Builder and a codec adapter. Decoding reads tags from a
 * ProtoReader into a Builder, and build() then rejects input lacking uid, the one required field.
 * Encoding writes each non-null field in tag order, followed by any unknown fields kept from
 * decoding, so that unrecognised data survives a round trip. Instances share the single ADAPTER,
 * and the hash code is cached in the inherited hashCode field after its first computation.
 */
package Mic.Model;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class OnlineGroupUser extends Message<OnlineGroupUser, OnlineGroupUser.Builder> {
    /**
     * The single codec shared by every instance; it is handed to the superclass in the constructor
     * and used for all encoding, decoding and redaction.
     */
    public static final ProtoAdapter<OnlineGroupUser> ADAPTER = new ProtoAdapter_OnlineGroupUser();

    /**
     * These constants hold the protobuf default values, but decode does not apply them: a field
     * absent from the input stays null rather than taking its default.
     */
    public static final Integer DEFAULT_MICNO = 0;

    public static final Long DEFAULT_UID = 0L;

    public static final String DEFAULT_NICKNAME = "";

    public static final Integer DEFAULT_MUTETYPE = 0;

    public static final Integer DEFAULT_USERSTATUS = 0;

    public static final Integer DEFAULT_USERTYPE = 0;

    public static final Integer DEFAULT_MICTYPE = 0;

    public static final Boolean DEFAULT_LOCKED = false;

    public static final String DEFAULT_STREAMID = "";

    public static final String DEFAULT_EXTEND = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer micNo;

    /**
     * Uid is the only required field. build() throws when it is null, and encode, equals and
     * hashCode all dereference it without a null check. As UINT64 is carried in a signed long,
     * values above Long.MAX_VALUE appear as negative numbers.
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
    public final String streamId;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String extend;

    /**
     * Convenience constructor for messages with no unknown fields; it passes ByteString.EMPTY.
     */
    public OnlineGroupUser(Integer micNo, Long uid, String nickname, Integer muteType, Integer userStatus, Integer userType, Integer micType, Boolean locked, String streamId, String extend) {
        this(micNo, uid, nickname, muteType, userStatus, userType, micType, locked, streamId, extend, ByteString.EMPTY);
    }

    /**
     * Callers using this constructor directly must supply a non-null uid, because only
     * Builder.build() checks it, while equals, hashCode and encode rely on it.
     */
    public OnlineGroupUser(Integer micNo, Long uid, String nickname, Integer muteType, Integer userStatus, Integer userType, Integer micType, Boolean locked, String streamId, String extend, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.micNo = micNo;
        this.uid = uid;
        this.nickname = nickname;
        this.muteType = muteType;
        this.userStatus = userStatus;
        this.userType = userType;
        this.micType = micType;
        this.locked = locked;
        this.streamId = streamId;
        this.extend = extend;
    }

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
        builder.streamId = streamId;
        builder.extend = extend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OnlineGroupUser)) return false;
        OnlineGroupUser o = (OnlineGroupUser) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different unrecognised bytes compare unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(micNo, o.micNo)
                && uid.equals(o.uid)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(muteType, o.muteType)
                && Internal.equals(userStatus, o.userStatus)
                && Internal.equals(userType, o.userType)
                && Internal.equals(micType, o.micType)
                && Internal.equals(locked, o.locked)
                && Internal.equals(streamId, o.streamId)
                && Internal.equals(extend, o.extend);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed. A message
        // whose real hash is 0 is therefore recomputed on every call, which gives the same value
        // each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 + fieldHash, with null counting as 0; for
            // example, unknown-field hash h and micNo 2 give h * 37 + 2 at this step.
            result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
            result = result * 37 + uid.hashCode();
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (muteType != null ? muteType.hashCode() : 0);
            result = result * 37 + (userStatus != null ? userStatus.hashCode() : 0);
            result = result * 37 + (userType != null ? userType.hashCode() : 0);
            result = result * 37 + (micType != null ? micType.hashCode() : 0);
            result = result * 37 + (locked != null ? locked.hashCode() : 0);
            result = result * 37 + (streamId != null ? streamId.hashCode() : 0);
            result = result * 37 + (extend != null ? extend.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part is prefixed with ", " and the first two characters are replaced afterwards.
        // Because uid is always appended, the buffer is never empty when replace runs.
        if (micNo != null) builder.append(", micNo=").append(micNo);
        builder.append(", uid=").append(uid);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (muteType != null) builder.append(", muteType=").append(muteType);
        if (userStatus != null) builder.append(", userStatus=").append(userStatus);
        if (userType != null) builder.append(", userType=").append(userType);
        if (micType != null) builder.append(", micType=").append(micType);
        if (locked != null) builder.append(", locked=").append(locked);
        if (streamId != null) builder.append(", streamId=").append(streamId);
        if (extend != null) builder.append(", extend=").append(extend);
        // For example, micNo 3 and uid 7 build ", micNo=3, uid=7", which becomes
        // "OnlineGroupUser{micNo=3, uid=7}". String fields are printed raw, without quotes or
        // escaping.
        return builder.replace(0, 2, "OnlineGroupUser{").append('}').toString();
    }

    /**
     * Mutable accumulator for a message: fields may be assigned directly or through the chaining
     * setters, and nothing is validated until build().
     */
    public static final class Builder extends Message.Builder<OnlineGroupUser, Builder> {
        public Integer micNo;

        public Long uid;

        public String nickname;

        public Integer muteType;

        public Integer userStatus;

        public Integer userType;

        public Integer micType;

        public Boolean locked;

        public String streamId;

        public String extend;

        public Builder() {
        }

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

        public Builder streamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        public Builder extend(String extend) {
            this.extend = extend;
            return this;
        }

        @Override
        public OnlineGroupUser build() {
            // A missing uid makes build() throw the exception returned by
            // Internal.missingRequiredFields, naming "uid"; no other field is checked.
            if (uid == null) {
                throw Internal.missingRequiredFields(uid, "uid");
            }
            // Unknown fields gathered through addUnknownField, or copied in by newBuilder, are
            // attached to the new message here.
            return new OnlineGroupUser(micNo, uid, nickname, muteType, userStatus, userType, micType, locked, streamId, extend, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_OnlineGroupUser extends ProtoAdapter<OnlineGroupUser> {
        ProtoAdapter_OnlineGroupUser() {
            // LENGTH_DELIMITED tells Wire to write this message as a length-prefixed block when it
            // is nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, OnlineGroupUser.class);
        }

        @Override
        public int encodedSize(OnlineGroupUser value) {
            // The total must equal the exact number of bytes encode writes, because Wire uses it
            // to size length prefixes. Each present field adds its tag plus its value; for
            // example, micNo 1 on tag 1 costs one tag byte and one varint byte, 2 in all, while a
            // negative INT32 takes a ten-byte varint.
            return (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.micNo) : 0)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uid)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
                    + (value.muteType != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.muteType) : 0)
                    + (value.userStatus != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.userStatus) : 0)
                    + (value.userType != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.userType) : 0)
                    + (value.micType != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.micType) : 0)
                    + (value.locked != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.locked) : 0)
                    + (value.streamId != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.streamId) : 0)
                    + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.extend) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OnlineGroupUser value) throws IOException {
            // Fields are written in ascending tag order and null fields are omitted. Uid is
            // written unconditionally, so encoding a message with a null uid fails.
            if (value.micNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.micNo);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uid);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
            if (value.muteType != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.muteType);
            if (value.userStatus != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.userStatus);
            if (value.userType != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.userType);
            if (value.micType != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.micType);
            if (value.locked != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.locked);
            if (value.streamId != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.streamId);
            if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.extend);
            // Unknown fields are already stored as complete tagged bytes, so they are appended
            // verbatim after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OnlineGroupUser decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage, which restores the
            // reader's position bounds for the enclosing message.
            long token = reader.beginMessage();
            // nextTag returns -1 once the current message's bytes are used up, which ends the
            // loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears more than once, each case overwrites the builder field, so
                    // the last value read wins.
                    case 1: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.muteType(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.userStatus(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.userType(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.micType(ProtoAdapter.INT32.decode(reader)); break;
                    case 8: builder.locked(ProtoAdapter.BOOL.decode(reader)); break;
                    case 9: builder.streamId(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
                    // Tags this class does not know are decoded with the raw adapter for their
                    // wire encoding and kept with that encoding, so a later encode writes them
                    // back unchanged.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Input with no tag 2 makes build() throw here, so decode never returns a message
            // without a uid.
            return builder.build();
        }

        @Override
        public OnlineGroupUser redact(OnlineGroupUser value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

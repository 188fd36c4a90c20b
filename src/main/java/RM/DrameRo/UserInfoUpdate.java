/*
 * Defines an immutable protobuf message holding one required uint64 user id. It is built through
 * the nested Builder or decoded by the private adapter, and both paths end in the same null check
 * in build. Unknown tags met while decoding are kept and written back after the id when encoding.
 */
package RM.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserInfoUpdate extends Message<UserInfoUpdate, UserInfoUpdate.Builder> {
    public static final ProtoAdapter<UserInfoUpdate> ADAPTER = new ProtoAdapter_UserInfoUpdate();

    private static final long serialVersionUID = 0L;

    /**
     * Proto default for the id; build never substitutes it, so a missing id is an error rather
     * than 0.
     */
    public static final Long DEFAULT_USERID = 0L;

    /**
     * Held in a signed Long, so a wire value above Long.MAX_VALUE reads back as a negative number.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Long userId;

    public UserInfoUpdate(Long userId) {
        this(userId, ByteString.EMPTY);
    }

    /**
     * No check happens here; an id passed in directly must be non-null, because equals, hashCode
     * and encode call methods on it, and build ensures this.
     */
    public UserInfoUpdate(Long userId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userId = userId;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userId = userId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserInfoUpdate)) return false;
        UserInfoUpdate o = (UserInfoUpdate) other;
        return unknownFields().equals(o.unknownFields())
                && userId.equals(o.userId);
    }

    /**
     * Cached in the inherited hashCode field, with 0 meaning not yet computed; the result is 37
     * times the unknown fields' hash plus the id's hash.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + userId.hashCode();
            hashCode = result;
        }
        return result;
    }

    /**
     * Replaces the leading comma and space of the only part, so an id of 7 prints as
     * UserInfoUpdate{userId=7}.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", userId=").append(userId);
        return builder.replace(0, 2, "UserInfoUpdate{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserInfoUpdate, Builder> {
        public Long userId;

        public Builder() {
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Throws naming userId when it was never set, which is also how decode rejects input
         * lacking tag 1.
         */
        @Override
        public UserInfoUpdate build() {
            if (userId == null) {
                throw Internal.missingRequiredFields(userId, "userId");
            }
            return new UserInfoUpdate(userId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserInfoUpdate extends ProtoAdapter<UserInfoUpdate> {
        ProtoAdapter_UserInfoUpdate() {
            super(FieldEncoding.LENGTH_DELIMITED, UserInfoUpdate.class);
        }

        /**
         * Must match encode: the size of the tagged id plus the raw unknown-field bytes.
         */
        @Override
        public int encodedSize(UserInfoUpdate value) {
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserInfoUpdate value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Loops until nextTag returns -1; a repeated tag 1 keeps the last value, and other tags
         * are stored as unknown fields by their wire encoding.
         */
        @Override
        public UserInfoUpdate decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Only drops the unknown fields, since no field here is marked redacted.
         */
        @Override
        public UserInfoUpdate redact(UserInfoUpdate value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

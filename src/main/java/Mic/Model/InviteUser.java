/*
 * Immutable protobuf message for one invited user: a required unsigned 64-bit uid plus an optional
 * nickname, a signed 32-bit micType and an extend string. The nested Builder collects the values,
 * and build() refuses to produce a message without a uid. equals, hashCode, toString and the codec
 * all read uid without a null check. The private adapter encodes fields by tag; on decode it keeps
 * unrecognised tags as unknown bytes, which travel back out on the next encode.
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

public final class InviteUser extends Message<InviteUser, InviteUser.Builder> {
    /**
     * Defaults that the builder and decoder never substitute; an absent optional field stays null.
     */
    public static final Long DEFAULT_UID = 0L;

    public static final String DEFAULT_NICKNAME = "";

    public static final Integer DEFAULT_MICTYPE = 0;

    public static final String DEFAULT_EXTEND = "";

    public static final ProtoAdapter<InviteUser> ADAPTER = new ProtoAdapter_InviteUser();

    private static final long serialVersionUID = 0L;

    /**
     * Unsigned on the wire but stored in a signed Long, so ids above Long.MAX_VALUE come back
     * negative.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long uid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    /**
     * INT32 encodes a negative micType as a ten-byte varint, so negative values cost far more on
     * the wire than small positive ones.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer micType;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String extend;

    public InviteUser(Long uid, String nickname, Integer micType, String extend) {
        this(uid, nickname, micType, extend, ByteString.EMPTY);
    }

    /**
     * Stores the values as given; only Builder.build() checks that uid is present.
     */
    public InviteUser(Long uid, String nickname, Integer micType, String extend, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.nickname = nickname;
        this.micType = micType;
        this.extend = extend;
    }

    @Override
    public InviteUser.Builder newBuilder() {
        InviteUser.Builder builder = new InviteUser.Builder();
        builder.uid = uid;
        builder.nickname = nickname;
        builder.micType = micType;
        builder.extend = extend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InviteUser)) return false;
        InviteUser o = (InviteUser) other;
        // uid is compared directly with equals, while the optional fields allow null on both
        // sides. A difference in unknown bytes alone makes two messages unequal.
        return unknownFields().equals(o.unknownFields())
                && uid.equals(o.uid)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(micType, o.micType)
                && Internal.equals(extend, o.extend);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Cached in the inherited hashCode field, with 0 meaning not yet computed. Each field is
        // folded in with factor 37: with u the unknown-bytes hash, uid 5 and every other field
        // null give (u*37 + 5)*50653.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + uid.hashCode();
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (micType != null ? micType.hashCode() : 0);
            result = result * 37 + (extend != null ? extend.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // uid is always printed, so the leading ", " always exists for the replace to swap, e.g.
        // uid 7 and micType 1 give "InviteUser{uid=7, micType=1}".
        builder.append(", uid=").append(uid);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (micType != null) builder.append(", micType=").append(micType);
        if (extend != null) builder.append(", extend=").append(extend);
        return builder.replace(0, 2, "InviteUser{").append('}').toString();
    }

    /**
     * Mutable holder whose setters chain and accept null; only build() enforces the required uid.
     */
    public static final class Builder extends Message.Builder<InviteUser, InviteUser.Builder> {
        public Long uid;

        public String nickname;

        public Integer micType;

        public String extend;

        public Builder() {
        }

        public InviteUser.Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public InviteUser.Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public InviteUser.Builder micType(Integer micType) {
            this.micType = micType;
            return this;
        }

        public InviteUser.Builder extend(String extend) {
            this.extend = extend;
            return this;
        }

        @Override
        public InviteUser build() {
            // A missing uid fails here instead of producing a message, so decoding bytes that
            // never carried tag 1 fails as well.
            if (uid == null) {
                throw Internal.missingRequiredFields(uid, "uid");
            }
            return new InviteUser(uid, nickname, micType, extend, super.buildUnknownFields());
        }
    }

    /**
     * encodedSize, encode and decode must list the same tags with the same adapters. If
     * encodedSize and encode disagree, the length prefix of an enclosing message is wrong.
     */
    private static final class ProtoAdapter_InviteUser extends ProtoAdapter<InviteUser> {
        ProtoAdapter_InviteUser() {
            super(FieldEncoding.LENGTH_DELIMITED, InviteUser.class);
        }

        @Override
        public int encodedSize(InviteUser value) {
            // uid is always counted, matching encode, which always writes tag 1.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
                    + (value.micType != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.micType) : 0)
                    + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.extend) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviteUser value) throws IOException {
            // Tag 1 is written first without a null check; the remaining tags are skipped when
            // null, and the unknown bytes follow last.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
            if (value.nickname != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
            }
            if (value.micType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.micType);
            }
            if (value.extend != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.extend);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviteUser decode(ProtoReader reader) throws IOException {
            InviteUser.Builder builder = new InviteUser.Builder();
            // The token from beginMessage goes back to endMessage after the loop; nextTag yields
            // -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    // Repeated tags overwrite earlier values, so the last occurrence wins.
                    case 1: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.micType(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unknown tags are decoded raw by their wire type and stored on the
                        // builder, and encode writes them out again.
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
        public InviteUser redact(InviteUser value) {
            InviteUser.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

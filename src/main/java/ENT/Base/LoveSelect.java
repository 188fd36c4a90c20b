/*
 * Defines an immutable protobuf message, built on the Wire library, with seven optional fields:
 * two int32 values, two unsigned 64-bit ids, two strings and one boolean. New values come from the
 * nested Builder, or from ADAPTER.decode, which fills a Builder tag by tag and then calls build.
 * Encoding writes the non-null fields in tag order followed by any unrecognised bytes kept from
 * input. equals, hashCode, toString, encodedSize, encode and decode each list the same fields, and
 * any field change has to be made in all of them.
 */
package ENT.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class LoveSelect extends Message<LoveSelect, LoveSelect.Builder> {
    /**
     * Shared codec passed to the superclass by both constructors, and used for every serialisation
     * of this type.
     */
    public static final ProtoAdapter<LoveSelect> ADAPTER = new ProtoAdapter_LoveSelect();

    private static final long serialVersionUID = 0L;

    /**
     * Zero defaults for each field. A decoded message with a field absent holds null, not these
     * values.
     */
    public static final Integer DEFAULT_MICNO = 0;

    public static final Long DEFAULT_USERID = 0L;

    public static final String DEFAULT_NICKNAME = "";

    public static final Boolean DEFAULT_PAIR = false;

    public static final Integer DEFAULT_PEERMICNO = 0;

    public static final Long DEFAULT_PEERUSERID = 0L;

    public static final String DEFAULT_PEERNICKNAME = "";

    /**
     * Plain int32 varint: a negative value costs ten bytes on the wire, while a small non-negative
     * value with its tag fits in two.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer micNo;

    /**
     * Unsigned 64-bit varint kept in a signed Long, so values past Long.MAX_VALUE appear negative
     * in Java.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long userId;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    /**
     * A three-state flag, since it can be true, false or null. Null means the field is absent and
     * is not written; true encodes as 0x20 0x01, two bytes including the tag.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean pair;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer peerMicNo;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long peerUserId;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String peerNickname;

    /**
     * Shortcut for building a new message that carries no unknown fields.
     */
    public LoveSelect(Integer micNo, Long userId, String nickname, Boolean pair, Integer peerMicNo, Long peerUserId, String peerNickname) {
        this(micNo, userId, nickname, pair, peerMicNo, peerUserId, peerNickname, ByteString.EMPTY);
    }

    /**
     * Stores each argument unchanged. Every field is optional and may be null.
     */
    public LoveSelect(Integer micNo, Long userId, String nickname, Boolean pair, Integer peerMicNo, Long peerUserId, String peerNickname, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.micNo = micNo;
        this.userId = userId;
        this.nickname = nickname;
        this.pair = pair;
        this.peerMicNo = peerMicNo;
        this.peerUserId = peerUserId;
        this.peerNickname = peerNickname;
    }

    /**
     * Copies all seven values and the unknown fields into a fresh Builder, so callers can derive a
     * changed message without touching this one.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.micNo = micNo;
        builder.userId = userId;
        builder.nickname = nickname;
        builder.pair = pair;
        builder.peerMicNo = peerMicNo;
        builder.peerUserId = peerUserId;
        builder.peerNickname = peerNickname;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LoveSelect)) return false;
        LoveSelect o = (LoveSelect) other;
        // The unknown bytes take part in the comparison, so otherwise equal messages differ if one
        // carries unrecognised tags.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(micNo, o.micNo)
                && Internal.equals(userId, o.userId)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(pair, o.pair)
                && Internal.equals(peerMicNo, o.peerMicNo)
                && Internal.equals(peerUserId, o.peerUserId)
                && Internal.equals(peerNickname, o.peerNickname);
    }

    @Override
    public int hashCode() {
        // Memoises the hash in the inherited hashCode field, using zero as "not computed". A hash
        // that comes out as zero is rebuilt each time. The field order and the multiplier 37 keep
        // the result consistent with equals.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
            result = result * 37 + (userId != null ? userId.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (pair != null ? pair.hashCode() : 0);
            result = result * 37 + (peerMicNo != null ? peerMicNo.hashCode() : 0);
            result = result * 37 + (peerUserId != null ? peerUserId.hashCode() : 0);
            result = result * 37 + (peerNickname != null ? peerNickname.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each non-null field is prefixed with ", ". The first of these separators is overwritten
        // by the class name below.
        if (micNo != null) builder.append(", micNo=").append(micNo);
        if (userId != null) builder.append(", userId=").append(userId);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (pair != null) builder.append(", pair=").append(pair);
        if (peerMicNo != null) builder.append(", peerMicNo=").append(peerMicNo);
        if (peerUserId != null) builder.append(", peerUserId=").append(peerUserId);
        if (peerNickname != null) builder.append(", peerNickname=").append(peerNickname);
        // With no field set the buffer is empty and replace clamps to it, producing
        // "LoveSelect{}".
        return builder.replace(0, 2, "LoveSelect{").append('}').toString();
    }

    /**
     * Mutable builder with public fields, filled by decode and newBuilder. The setters chain, and
     * build applies no validation.
     */
    public static final class Builder extends Message.Builder<LoveSelect, Builder> {
        public Integer micNo;

        public Long userId;

        public String nickname;

        public Boolean pair;

        public Integer peerMicNo;

        public Long peerUserId;

        public String peerNickname;

        public Builder() {
        }

        public Builder micNo(Integer micNo) {
            this.micNo = micNo;
            return this;
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder pair(Boolean pair) {
            this.pair = pair;
            return this;
        }

        public Builder peerMicNo(Integer peerMicNo) {
            this.peerMicNo = peerMicNo;
            return this;
        }

        public Builder peerUserId(Long peerUserId) {
            this.peerUserId = peerUserId;
            return this;
        }

        public Builder peerNickname(String peerNickname) {
            this.peerNickname = peerNickname;
            return this;
        }

        @Override
        public LoveSelect build() {
            // Passes on the unknown fields accumulated by decode or copied from an existing
            // message.
            return new LoveSelect(micNo, userId, nickname, pair, peerMicNo, peerUserId, peerNickname, super.buildUnknownFields());
        }
    }

    /**
     * Handles the wire format for this type. Because the message is length-delimited, the size
     * reported by encodedSize must equal the bytes encode emits.
     */
    private static final class ProtoAdapter_LoveSelect extends ProtoAdapter<LoveSelect> {
        ProtoAdapter_LoveSelect() {
            super(FieldEncoding.LENGTH_DELIMITED, LoveSelect.class);
        }

        @Override
        public int encodedSize(LoveSelect value) {
            // Counts each non-null field with its tag, plus the raw unknown bytes. For example,
            // pair true (2 bytes) plus userId 300 (tag 0x10 and two varint bytes = 3) gives 5.
            return (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.micNo) : 0)
                    + (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId) : 0)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
                    + (value.pair != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.pair) : 0)
                    + (value.peerMicNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.peerMicNo) : 0)
                    + (value.peerUserId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.peerUserId) : 0)
                    + (value.peerNickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.peerNickname) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LoveSelect value) throws IOException {
            // Writes fields by ascending tag and leaves out nulls, so the byte count matches
            // encodedSize exactly.
            if (value.micNo != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.micNo);
            }
            if (value.userId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
            }
            if (value.nickname != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
            }
            if (value.pair != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.pair);
            }
            if (value.peerMicNo != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.peerMicNo);
            }
            if (value.peerUserId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.peerUserId);
            }
            if (value.peerNickname != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.peerNickname);
            }
            // Writes the retained unknown fields last, unchanged, so fields unknown to this class
            // survive a decode-and-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LoveSelect redact(LoveSelect value) {
            // Removes only the unknown bytes. All seven known fields are kept because none is
            // marked as redacted.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public LoveSelect decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage opens a length-bounded scope, and the same token has to be passed to
            // endMessage to close it.
            long token = reader.beginMessage();
            // The loop stops when nextTag returns -1. A repeated tag overwrites the earlier value,
            // so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.pair(ProtoAdapter.BOOL.decode(reader)); break;
                    case 5: builder.peerMicNo(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.peerUserId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 7: builder.peerNickname(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Reads any tag other than 1 to 7 according to its wire type and keeps it
                        // as an unknown field instead of failing.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }
}

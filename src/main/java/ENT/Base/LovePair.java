/*
 * Defines an immutable protobuf message, built on the Wire library, with eight optional fields:
 * two int32 values, three unsigned 64-bit ids, two strings and one zigzag-encoded signed 64-bit
 * value. Values reach an instance in one of two ways: through the nested Builder, or through
 * ADAPTER.decode, which reads tags into a Builder and then calls build. Encoding goes the other
 * way: ADAPTER writes each non-null field in tag order and then appends any unrecognised bytes
 * kept from decoding. equals, hashCode and toString cover the same eight fields plus those unknown
 * bytes, so a field added here must be added to every one of these methods.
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

public final class LovePair extends Message<LovePair, LovePair.Builder> {
    /**
     * One shared codec instance. Every constructor passes it to the superclass, and all encode,
     * decode and redact work for this type runs through it.
     */
    public static final ProtoAdapter<LovePair> ADAPTER = new ProtoAdapter_LovePair();

    private static final long serialVersionUID = 0L;

    /**
     * Zero defaults for the fields below. Decoding leaves an absent field null rather than filling
     * in these values, so code that wants the zero has to apply it itself.
     */
    public static final Integer DEFAULT_MICNO = 0;

    public static final Long DEFAULT_USERID = 0L;

    public static final String DEFAULT_NICKNAME = "";

    public static final Integer DEFAULT_PEERMICNO = 0;

    public static final Long DEFAULT_PEERUSERID = 0L;

    public static final String DEFAULT_PEERNICKNAME = "";

    public static final Long DEFAULT_TOTALCHARMVALUE = 0L;

    public static final Long DEFAULT_TEMPLATEID = 0L;

    /**
     * Uses a plain int32 varint. Small non-negative numbers are the compact case: 5 with its tag
     * is the two bytes 0x08 0x05, while any negative value is sign-extended to ten bytes.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer micNo;

    /**
     * An unsigned varint held in a signed Long, so a wire value above Long.MAX_VALUE reads back as
     * a negative number.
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

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer peerMicNo;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long peerUserId;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String peerNickname;

    /**
     * Uses zigzag encoding so small negative totals stay short. For example, -3 maps to 5 and,
     * with tag byte 0x38, takes two bytes; plain int64 would need eleven.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#SINT64"
    )
    public final Long totalCharmValue;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long templateId;

    /**
     * Use this constructor for a fresh message: it starts with no unknown fields.
     */
    public LovePair(Integer micNo, Long userId, String nickname, Integer peerMicNo, Long peerUserId, String peerNickname, Long totalCharmValue, Long templateId) {
        this(micNo, userId, nickname, peerMicNo, peerUserId, peerNickname, totalCharmValue, templateId, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given. No field is required, so any of them may be null, and a null
     * field is then left out of the encoding entirely.
     */
    public LovePair(Integer micNo, Long userId, String nickname, Integer peerMicNo, Long peerUserId, String peerNickname, Long totalCharmValue, Long templateId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.micNo = micNo;
        this.userId = userId;
        this.nickname = nickname;
        this.peerMicNo = peerMicNo;
        this.peerUserId = peerUserId;
        this.peerNickname = peerNickname;
        this.totalCharmValue = totalCharmValue;
        this.templateId = templateId;
    }

    /**
     * Copies the current values and unknown fields into a mutable Builder. A modified copy can
     * then be built while this instance stays unchanged.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.micNo = micNo;
        builder.userId = userId;
        builder.nickname = nickname;
        builder.peerMicNo = peerMicNo;
        builder.peerUserId = peerUserId;
        builder.peerNickname = peerNickname;
        builder.totalCharmValue = totalCharmValue;
        builder.templateId = templateId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LovePair)) return false;
        LovePair o = (LovePair) other;
        // Compares unknown bytes as well, so two messages with equal known fields but different
        // unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(micNo, o.micNo)
                && Internal.equals(userId, o.userId)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(peerMicNo, o.peerMicNo)
                && Internal.equals(peerUserId, o.peerUserId)
                && Internal.equals(peerNickname, o.peerNickname)
                && Internal.equals(totalCharmValue, o.totalCharmValue)
                && Internal.equals(templateId, o.templateId);
    }

    @Override
    public int hashCode() {
        // Caches the result in the inherited hashCode field, where zero means "not computed yet".
        // A hash that really works out to zero is therefore recomputed on every call. The fields
        // mixed in here must match the set compared in equals.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
            result = result * 37 + (userId != null ? userId.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (peerMicNo != null ? peerMicNo.hashCode() : 0);
            result = result * 37 + (peerUserId != null ? peerUserId.hashCode() : 0);
            result = result * 37 + (peerNickname != null ? peerNickname.hashCode() : 0);
            result = result * 37 + (totalCharmValue != null ? totalCharmValue.hashCode() : 0);
            result = result * 37 + (templateId != null ? templateId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field begins with ", " so that the first two characters can be swapped for
        // the class prefix at the end.
        if (micNo != null) builder.append(", micNo=").append(micNo);
        if (userId != null) builder.append(", userId=").append(userId);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (peerMicNo != null) builder.append(", peerMicNo=").append(peerMicNo);
        if (peerUserId != null) builder.append(", peerUserId=").append(peerUserId);
        if (peerNickname != null) builder.append(", peerNickname=").append(peerNickname);
        if (totalCharmValue != null) builder.append(", totalCharmValue=").append(totalCharmValue);
        if (templateId != null) builder.append(", templateId=").append(templateId);
        // If every field is null the buffer is empty; replace clamps its end to length 0, and the
        // result is "LovePair{}".
        return builder.replace(0, 2, "LovePair{").append('}').toString();
    }

    /**
     * Mutable accumulator with public fields, used by decode and newBuilder. The setters return
     * this so calls can be chained, and nothing checks the values before build.
     */
    public static final class Builder extends Message.Builder<LovePair, Builder> {
        public Integer micNo;

        public Long userId;

        public String nickname;

        public Integer peerMicNo;

        public Long peerUserId;

        public String peerNickname;

        public Long totalCharmValue;

        public Long templateId;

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

        public Builder totalCharmValue(Long totalCharmValue) {
            this.totalCharmValue = totalCharmValue;
            return this;
        }

        public Builder templateId(Long templateId) {
            this.templateId = templateId;
            return this;
        }

        @Override
        public LovePair build() {
            // Attaches whatever unknown fields decode or newBuilder collected, so they carry over
            // into the new instance.
            return new LovePair(micNo, userId, nickname, peerMicNo, peerUserId, peerNickname, totalCharmValue, templateId, super.buildUnknownFields());
        }
    }

    /**
     * Converts this message to and from protobuf bytes. The message is length-delimited, so
     * encodedSize must count exactly the bytes encode writes; a mismatch would corrupt the length
     * prefix whenever this message is nested.
     */
    private static final class ProtoAdapter_LovePair extends ProtoAdapter<LovePair> {
        ProtoAdapter_LovePair() {
            super(FieldEncoding.LENGTH_DELIMITED, LovePair.class);
        }

        @Override
        public int encodedSize(LovePair value) {
            // Adds up each non-null field together with its tag, then the raw unknown bytes. For
            // example, micNo 5 (2 bytes) plus nickname "ab" (tag 0x1A, length byte, 2 UTF-8 bytes
            // = 4) gives 6.
            return (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.micNo) : 0)
                    + (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId) : 0)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
                    + (value.peerMicNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.peerMicNo) : 0)
                    + (value.peerUserId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.peerUserId) : 0)
                    + (value.peerNickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.peerNickname) : 0)
                    + (value.totalCharmValue != null ? ProtoAdapter.SINT64.encodedSizeWithTag(7, value.totalCharmValue) : 0)
                    + (value.templateId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.templateId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LovePair value) throws IOException {
            // Writes fields in ascending tag order and skips nulls, matching term for term what
            // encodedSize counts.
            if (value.micNo != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.micNo);
            }
            if (value.userId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
            }
            if (value.nickname != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
            }
            if (value.peerMicNo != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.peerMicNo);
            }
            if (value.peerUserId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.peerUserId);
            }
            if (value.peerNickname != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.peerNickname);
            }
            if (value.totalCharmValue != null) {
                ProtoAdapter.SINT64.encodeWithTag(writer, 7, value.totalCharmValue);
            }
            if (value.templateId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.templateId);
            }
            // Appends the kept unknown bytes unchanged, so a message that is decoded and
            // re-encoded still carries tags this class does not know.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LovePair redact(LovePair value) {
            // Keeps every known field, since none is marked for redaction, and strips only the
            // preserved unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public LovePair decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage has to go back to endMessage so the reader closes this
            // message's length scope and can check it.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message is used up. If a tag appears twice, the setter
            // simply overwrites the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.peerMicNo(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.peerUserId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 6: builder.peerNickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.totalCharmValue(ProtoAdapter.SINT64.decode(reader)); break;
                    case 8: builder.templateId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Reads a tag outside 1 to 8 by its wire type and records it on the
                        // builder, so it reaches encode again instead of being dropped.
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

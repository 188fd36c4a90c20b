/*
 * Defines an immutable protobuf message describing a user, with a required uint64 userId (tag 1),
 * a required string nickname (tag 2) and five optional fields at tags 3 to 7. Builder collects
 * values, and build() rejects a missing userId or nickname. The nested adapter writes the two
 * required fields unconditionally, the others only when non-null, then the retained unknown bytes;
 * it decodes by filling a Builder tag by tag. newBuilder() copies a message back into a Builder,
 * which redact() uses to drop unknown fields.
 */
package PK.Draberex;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ManualUserInfo extends Message<ManualUserInfo, ManualUserInfo.Builder> {
    public static final ProtoAdapter<ManualUserInfo> ADAPTER = new ProtoAdapter_ManualUserInfo();
    /**
     * Default constants. No code in this class puts them into unset fields, which stay null.
     */
    public static final String DEFAULT_COVERURL = "";
    public static final String DEFAULT_FMNO = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final Long DEFAULT_USERID = 0L;
    public static final Long DEFAULT_ONLINECNT = 0L;
    public static final Integer DEFAULT_APPID = 0;
    public static final Long DEFAULT_ROOMID = 0L;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer appId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String coverUrl;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String fmNo;
    /**
     * REQUIRED label: build() enforces its presence, and encode() writes it without a null check.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 2)
    public final String nickname;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 4)
    public final Long onlineCnt;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 6)
    public final Long roomId;
    /**
     * Encoded as an unsigned varint, so a negative Long is written as its 64-bit two's-complement
     * pattern in ten bytes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long userId;

    /**
     * Mutable collector filled by decode() and newBuilder(). Setters return the builder so calls
     * can chain, and a repeated setter call keeps the last value.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ManualUserInfo, Builder> {
        public Integer appId;
        public String coverUrl;
        public String fmNo;
        public String nickname;
        public Long onlineCnt;
        public Long roomId;
        public Long userId;

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder fmNo(String fmNo) {
            this.fmNo = fmNo;
            return this;
        }

        public Builder onlineCnt(Long onlineCnt) {
            this.onlineCnt = onlineCnt;
            return this;
        }

        public Builder appId(Integer appId) {
            this.appId = appId;
            return this;
        }

        public Builder roomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder coverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
            return this;
        }

        public ManualUserInfo build() {
            // Both required fields must be set before construction. If either is null, the
            // exception built by Internal.missingRequiredFields is thrown, naming what is missing.
            // A decoded message lacking tag 1 or 2 fails here too.
            if (this.userId == null || this.nickname == null) {
                throw Internal.missingRequiredFields(this.userId, "userId", this.nickname, "nickname");
            }
            return new ManualUserInfo(this.userId, this.nickname, this.fmNo, this.onlineCnt, this.appId, this.roomId, this.coverUrl, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ManualUserInfo extends ProtoAdapter<ManualUserInfo> {
        ProtoAdapter_ManualUserInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ManualUserInfo.class);
        }

        public int encodedSize(ManualUserInfo value) {
            int hasCoverUrl = 0;
            // Must equal what encode() writes. The required fields are always counted: userId=300
            // costs a one-byte tag plus a two-byte varint (3 bytes), and nickname "ab" costs tag,
            // length and two bytes (4 bytes). Each optional field adds its size only when
            // non-null.
            int encodedSizeWithTag = (ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname)) + (value.fmNo != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.fmNo) : 0);
            int i = value.onlineCnt != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.onlineCnt) : 0;
            int encodedSizeWithTag2 = (i + (value.appId != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.appId) : 0)) + (value.roomId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.roomId) : 0);
            if (value.coverUrl != null) {
                hasCoverUrl = ProtoAdapter.STRING.encodedSizeWithTag(7, value.coverUrl);
            }
            // Sum of the required part, the optional parts and the raw unknown bytes.
            return ((encodedSizeWithTag + (encodedSizeWithTag2 + hasCoverUrl)) + value.unknownFields().size());
        }

        public void encode(ProtoWriter writer, ManualUserInfo value) throws IOException {
            // No null check here: the two required fields are expected non-null, as build()
            // guarantees.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
            if (value.fmNo != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fmNo);
            }
            if (value.onlineCnt != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.onlineCnt);
            }
            if (value.appId != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.appId);
            }
            if (value.roomId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.roomId);
            }
            if (value.coverUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.coverUrl);
            }
            // Unknown fields retained from decoding are appended unchanged, so they survive a
            // decode-then-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        public ManualUserInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the length-delimited body. nextTag() returns -1
            // at its end, where the builder is built.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            builder.userId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 2:
                            builder.nickname(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.fmNo(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.onlineCnt(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 5:
                            builder.appId(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 6:
                            builder.roomId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 7:
                            builder.coverUrl(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Unrecognised tags are read in their own wire encoding and kept as
                            // unknown fields rather than dropped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    // Throws through build() if tag 1 or 2 never appeared in the input.
                    return builder.build();
                }
            }
        }

        public ManualUserInfo redact(ManualUserInfo value) {
            // Copies all seven fields and clears only the unknown fields. build() passes because
            // the source already holds both required fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public ManualUserInfo(Long userId, String nickname, String fmNo, Long onlineCnt, Integer appId, Long roomId, String coverUrl) {
        // Convenience constructor for a message with no unknown fields. Neither constructor checks
        // the required fields, so callers must pass a non-null userId and nickname for equals,
        // hashCode, toString and encode to work.
        this(userId, nickname, fmNo, onlineCnt, appId, roomId, coverUrl, ByteString.EMPTY);
    }

    public ManualUserInfo(Long userId, String nickname, String fmNo, Long onlineCnt, Integer appId, Long roomId, String coverUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userId = userId;
        this.nickname = nickname;
        this.fmNo = fmNo;
        this.onlineCnt = onlineCnt;
        this.appId = appId;
        this.roomId = roomId;
        this.coverUrl = coverUrl;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userId = this.userId;
        builder.nickname = this.nickname;
        builder.fmNo = this.fmNo;
        builder.onlineCnt = this.onlineCnt;
        builder.appId = this.appId;
        builder.roomId = this.roomId;
        builder.coverUrl = this.coverUrl;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ManualUserInfo)) {
            return false;
        }
        ManualUserInfo o = (ManualUserInfo) other;
        // userId and nickname are compared with equals() directly and so must be non-null. The
        // optional fields use the null-safe Internal.equals, and the unknown bytes take part in
        // the comparison too.
        if (Internal.equals(unknownFields(), o.unknownFields()) && this.userId.equals(o.userId) && this.nickname.equals(o.nickname) && Internal.equals(this.fmNo, o.fmNo) && Internal.equals(this.onlineCnt, o.onlineCnt) && Internal.equals(this.appId, o.appId) && Internal.equals(this.roomId, o.roomId) && Internal.equals(this.coverUrl, o.coverUrl)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed. The value is
        // folded in field order, multiplying by 37 before adding each of userId, nickname, fmNo,
        // onlineCnt, appId, roomId and coverUrl, with a null optional field contributing 0.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode = unknownFields().hashCode() * 37;
        int i = 0;
        int hashCode2 = (((((hashCode + this.userId.hashCode()) * 37) + this.nickname.hashCode()) * 37) + (this.fmNo != null ? this.fmNo.hashCode() : 0)) * 37;
        int hashCode3 = (((hashCode2 + (this.onlineCnt != null ? this.onlineCnt.hashCode() : 0)) * 37) + (this.appId != null ? this.appId.hashCode() : 0)) * 37;
        int hashCode4 = (hashCode3 + (this.roomId != null ? this.roomId.hashCode() : 0)) * 37;
        if (this.coverUrl != null) {
            i = this.coverUrl.hashCode();
        }
        result = hashCode4 + i;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", userId=");
        builder.append(this.userId);
        builder.append(", nickname=");
        builder.append(this.nickname);
        if (this.fmNo != null) {
            builder.append(", fmNo=");
            builder.append(this.fmNo);
        }
        if (this.onlineCnt != null) {
            builder.append(", onlineCnt=");
            builder.append(this.onlineCnt);
        }
        if (this.appId != null) {
            builder.append(", appId=");
            builder.append(this.appId);
        }
        if (this.roomId != null) {
            builder.append(", roomId=");
            builder.append(this.roomId);
        }
        if (this.coverUrl != null) {
            builder.append(", coverUrl=");
            builder.append(this.coverUrl);
        }
        // Each part begins with ", " and userId always comes first, so the leading two characters
        // are replaced by the prefix. For example, this gives "ManualUserInfo{userId=7,
        // nickname=ab}".
        return builder.replace(0, 2, "ManualUserInfo{").append('}').toString();
    }
}

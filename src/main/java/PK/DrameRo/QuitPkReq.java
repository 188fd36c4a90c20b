/*
 * Holds a version plus pk, room, user and unique ids as an immutable protobuf message on the Wire
 * runtime, with pkId, roomId and userId required and versionInfo and uniqueId optional. Callers
 * assemble it with the nested Builder, whose build() rejects any missing required id, and
 * newBuilder() turns an instance back into an editable Builder. The private adapter behind ADAPTER
 * sizes and writes fields in tag order 1 to 5, then the preserved unknown bytes; decode fills a
 * Builder tag by tag and finishes with build(), so decoded messages obey the same required-field
 * rule.
 */
package PK.DrameRo;

import PK.Draberex.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class QuitPkReq extends Message<QuitPkReq, QuitPkReq.Builder> {
    public static final ProtoAdapter<QuitPkReq> ADAPTER = new ProtoAdapter_QuitPkReq();

    private static final long serialVersionUID = 0L;

    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

    public static final Long DEFAULT_PKID = 0L;

    /**
     * DEFAULT_ROOMID, DEFAULT_USERID and DEFAULT_UNIQUEID chain back to DEFAULT_PKID, so all four
     * are 0L.
     */
    public static final Long DEFAULT_ROOMID = DEFAULT_PKID;

    public static final Long DEFAULT_USERID = DEFAULT_ROOMID;

    public static final Long DEFAULT_UNIQUEID = DEFAULT_USERID;

    /**
     * 版本
     */
    @WireField(
            tag = 1,
            adapter = "PK.Draberex.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;

    /**
     * Required unsigned 64-bit id held in a signed Long; values above Long.MAX_VALUE read as
     * negative in Java.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long pkId;

    /**
     * Required like pkId; equals and hashCode call roomId and userId directly, relying on build()
     * having rejected null.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long roomId;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long userId;

    /**
     * pk唯一Id
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    /**
     * Neither constructor checks required fields; a null pkId, roomId or userId passed here makes
     * equals and hashCode throw NullPointerException.
     */
    public QuitPkReq(VersionInfo versionInfo, Long pkId, Long roomId, Long userId, Long uniqueId) {
        this(versionInfo, pkId, roomId, userId, uniqueId, ByteString.EMPTY);
    }

    public QuitPkReq(VersionInfo versionInfo, Long pkId, Long roomId, Long userId, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.pkId = pkId;
        this.roomId = roomId;
        this.userId = userId;
        this.uniqueId = uniqueId;
    }

    /**
     * Copies all fields and the unknown bytes, so building straight from the result gives an equal
     * message unless the builder is changed.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.pkId = pkId;
        builder.roomId = roomId;
        builder.userId = userId;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown bytes are part of equality: two requests with the same fields but different
     * preserved unknown tags are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QuitPkReq)) return false;
        QuitPkReq o = (QuitPkReq) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && pkId.equals(o.pkId)
                && roomId.equals(o.roomId)
                && userId.equals(o.userId)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    /**
     * The hash is cached in the inherited field with 0 meaning not computed; it folds each field
     * as result * 37 + hash, counting a null optional field as 0.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + pkId.hashCode();
            result = result * 37 + roomId.hashCode();
            result = result * 37 + userId.hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Builds ", name=value" parts and swaps the leading ", " for "QuitPkReq{": pkId 1, roomId 2
     * and userId 3 give "QuitPkReq{pkId=1, roomId=2, userId=3}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", pkId=").append(pkId);
        builder.append(", roomId=").append(roomId);
        builder.append(", userId=").append(userId);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "QuitPkReq{").append('}').toString();
    }

    /**
     * Setters return this for chaining; the public fields stay null until set.
     */
    public static final class Builder extends Message.Builder<QuitPkReq, Builder> {
        public VersionInfo versionInfo;

        public Long pkId;

        public Long roomId;

        public Long userId;

        public Long uniqueId;

        public Builder() {
        }

        /**
         * 版本
         */
        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public Builder pkId(Long pkId) {
            this.pkId = pkId;
            return this;
        }

        public Builder roomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        /**
         * pk唯一Id
         */
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * All three required ids must be non-null; otherwise missingRequiredFields throws an
         * exception naming each missing one.
         */
        @Override
        public QuitPkReq build() {
            if (pkId == null
                    || roomId == null
                    || userId == null) {
                throw Internal.missingRequiredFields(pkId, "pkId",
                        roomId, "roomId",
                        userId, "userId");
            }
            return new QuitPkReq(versionInfo, pkId, roomId, userId, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_QuitPkReq extends ProtoAdapter<QuitPkReq> {
        ProtoAdapter_QuitPkReq() {
            super(FieldEncoding.LENGTH_DELIMITED, QuitPkReq.class);
        }

        /**
         * Must agree with encode: null optional fields add 0 and unknown bytes count at their raw
         * size.
         */
        @Override
        public int encodedSize(QuitPkReq value) {
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.pkId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.roomId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.userId)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes in ascending tag order and appends unknown bytes unchanged so they survive a
         * decode/encode round trip.
         */
        @Override
        public void encode(ProtoWriter writer, QuitPkReq value) throws IOException {
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.pkId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.roomId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.userId);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * No field here is a nested message, so redaction only drops the unknown bytes and
         * rebuilds.
         */
        @Override
        public QuitPkReq redact(QuitPkReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        /**
         * Loops until nextTag returns -1; a repeated tag overwrites the earlier value, and the
         * final build() throws if tag 2, 3 or 4 was absent.
         */
        @Override
        public QuitPkReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // An unrecognized VersionInfo number is kept as a VARINT unknown field
                        // instead of aborting the decode.
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.pkId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 3:
                        builder.roomId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 4:
                        builder.userId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 5:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Any other tag is decoded with the raw adapter for its wire encoding and
                        // kept for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            // Closes the scope opened by beginMessage, pairing the two calls through token.
            reader.endMessage(token);
            return builder.build();
        }
    }
}

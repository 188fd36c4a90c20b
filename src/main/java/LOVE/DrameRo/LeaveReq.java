/*
 * Defines an immutable Wire protobuf message holding a required room id and user id, an optional
 * version and an optional unique id, plus any unrecognised wire fields kept as raw bytes. The
 * nested Builder collects values, and build() refuses to produce a message without roomId and
 * userId. The private adapter sizes, writes, reads and redacts instances. Reading fills a fresh
 * Builder tag by tag and finishes with build(), so a payload lacking tag 2 or 3 fails instead of
 * yielding a partial message.
 */
package LOVE.DrameRo;

import LOVE.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class LeaveReq extends Message<LeaveReq, LeaveReq.Builder> {
    /**
     * Shared adapter handed to the Message superclass by every constructor and used for all
     * encoding and decoding of this type.
     */
    public static final ProtoAdapter<LeaveReq> ADAPTER = new ProtoAdapter_LeaveReq();
    /**
     * These defaults are only declared for callers; neither build() nor decode() substitutes them,
     * so an absent optional field stays null.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;
    public static final Long DEFAULT_ROOMID = 0L;
    public static final Long DEFAULT_USERID = 0L;
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0;
    @WireField(
            tag = 1,
            adapter = "LOVE.Base.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;

    /**
     * Required both on the wire and in build(); equals and hashCode call methods on it without a
     * null check, so anyone using the public constructors directly must also pass a non-null
     * value.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long roomId;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long userId;

    /**
     * Optional: every null check in this class and its adapter treats null as absent, and the
     * field is then left out of the encoding.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public LeaveReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId) {
        this(versionInfo, roomId, userId, uniqueId, ByteString.EMPTY);
    }

    /**
     * Keeps unknownFields so that fields from a newer schema survive a decode and re-encode; the
     * four-argument constructor passes ByteString.EMPTY instead.
     */
    public LeaveReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.roomId = roomId;
        this.userId = userId;
        this.uniqueId = uniqueId;
    }

    /**
     * Copies every field and the unknown bytes into a mutable Builder, so a changed copy can be
     * built while this instance stays untouched.
     */
    public LeaveReq.Builder newBuilder() {
        LeaveReq.Builder builder = new LeaveReq.Builder();
        builder.versionInfo = this.versionInfo;
        builder.roomId = this.roomId;
        builder.userId = this.userId;
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof LeaveReq)) {
            return false;
        } else {
            LeaveReq o = (LeaveReq) other;
            // Unknown bytes take part in equality, so two messages with the same four fields but
            // different unrecognised data are not equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.versionInfo, o.versionInfo) && this.roomId.equals(o.roomId) && this.userId.equals(o.userId) && Internal.equals(this.uniqueId, o.uniqueId);
        }
    }

    public int hashCode() {
        // this.hashCode is the cache inherited from Message; 0 means not yet computed, so a
        // message whose hash really is 0 is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each field is folded in with multiplier 37, and a null optional adds 0; starting
            // from r, a null versionInfo leaves r*37.
            result = result * 37 + (this.versionInfo != null ? this.versionInfo.hashCode() : 0);
            result = result * 37 + this.roomId.hashCode();
            result = result * 37 + this.userId.hashCode();
            result = result * 37 + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.versionInfo != null) {
            builder.append(", versionInfo=").append(this.versionInfo);
        }
        builder.append(", roomId=").append(this.roomId);
        builder.append(", userId=").append(this.userId);
        if (this.uniqueId != null) {
            builder.append(", uniqueId=").append(this.uniqueId);
        }
        // Every part starts with ", " and roomId is always appended, so swapping the first two
        // characters gives, for roomId=5 and userId=7, LeaveReq{roomId=5, userId=7}.
        return builder.replace(0, 2, "LeaveReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LeaveReq, LeaveReq.Builder> {
        public VersionInfo versionInfo;
        public Long roomId;
        public Long userId;
        public Long uniqueId;

        public Builder() {
        }

        public LeaveReq.Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public LeaveReq.Builder roomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        public LeaveReq.Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public LeaveReq.Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public LeaveReq build() {
            // Both ids are checked together so that the exception from
            // Internal.missingRequiredFields can name each one that is null.
            if (this.roomId == null || this.userId == null) {
                throw Internal.missingRequiredFields(this.roomId, "roomId", this.userId, "userId");
            }
            // buildUnknownFields() turns the bytes gathered through addUnknownField(s) into the
            // new message's unknown fields.
            return new LeaveReq(this.versionInfo, this.roomId, this.userId, this.uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LeaveReq extends ProtoAdapter<LeaveReq> {
        ProtoAdapter_LeaveReq() {
            // LENGTH_DELIMITED because an embedded message is written as a length prefix followed
            // by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, LeaveReq.class);
        }

        public int encodedSize(LeaveReq value) {
            // Must match encode() byte for byte, skipping the same fields under the same null
            // checks; for roomId=5 the tag-2 key (2<<3|0 = 16) and the varint 5 take one byte
            // each, adding 2.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0) + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId) + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId) + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, LeaveReq value) throws IOException {
            if (value.versionInfo != null) {
                VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            }

            // Required ids are written with no null check, relying on build() having enforced
            // them.
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
            }

            // Unknown bytes are appended exactly as captured, after the known fields, so
            // unrecognised tags pass through unchanged.
            writer.writeBytes(value.unknownFields());
        }

        public LeaveReq decode(ProtoReader reader) throws IOException {
            LeaveReq.Builder builder = new LeaveReq.Builder();
            // The token marks this message's bounds; endMessage(token) is called with it once
            // nextTag() returns -1 for the end of those bounds.
            long token = reader.beginMessage();

            while (true) {
                int tag;
                do {
                    tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        // build() runs the required-field check here, so a payload missing roomId
                        // or userId ends in an exception.
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            try {
                                builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                            } catch (EnumConstantNotFoundException e) {
                                // An enum number that VersionInfo does not define is stored as a
                                // VARINT unknown field under tag 1 rather than dropped, so
                                // re-encoding still emits it.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        case 2:
                            builder.roomId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 3:
                            builder.userId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 4:
                            builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        default:
                            // Any other tag is read raw using the wire type peeked from its key
                            // and kept as an unknown field in that original encoding.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                } while (tag != 1);

            }
        }

        /**
         * Redaction here only drops unknown fields; all declared fields are copied as they are,
         * and build() still demands roomId and userId.
         */
        public LeaveReq redact(LeaveReq value) {
            LeaveReq.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

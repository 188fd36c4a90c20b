/*
 * Defines an immutable protobuf response message with five tagged fields, built through its nested
 * Builder and read and written by a private ProtoAdapter exposed as ADAPTER. Decoding feeds each
 * recognized tag into a Builder and then calls build, which insists that resultCode is present.
 * Encoding writes the set fields in tag order, followed by any preserved unknown bytes. Unset
 * fields stay null rather than taking the DEFAULT_ constants, and unknown tags survive a
 * decode-encode round trip through the unknownFields bytes.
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

public final class QuitPkRsp extends Message<QuitPkRsp, QuitPkRsp.Builder> {
    public static final ProtoAdapter<QuitPkRsp> ADAPTER = new ProtoAdapter_QuitPkRsp();
    private static final long serialVersionUID = 0;
    /**
     * The builder and decoder never apply these defaults: an absent optional field stays null, so
     * readers must fall back to these values themselves.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final String DEFAULT_REASON = "";
    public static final Long DEFAULT_UNIQUEID = 0L;
    public static final Long DEFAULT_ROOMID = 0L;
    /**
     * 版本信息
     */
    @WireField(
            tag = 1,
            adapter = "PK.Draberex.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;
    /**
     * Required: build rejects a null value, and equals, hashCode, toString and the encoder all use
     * this field without a null check, relying on that rule.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;
    /**
     * 错误原因，非必填
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;
    /**
     * UINT64 is carried in a signed Long, so unsigned values above Long.MAX_VALUE appear here as
     * negative numbers.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long roomId;

    public QuitPkRsp(VersionInfo versionInfo, Integer resultCode, String reason, Long uniqueId, Long roomId) {
        this(versionInfo, resultCode, reason, uniqueId, roomId, ByteString.EMPTY);
    }

    /**
     * Unlike Builder.build, this constructor does not check resultCode, so direct callers must
     * pass a non-null value or equals, hashCode and encoding will throw.
     */
    public QuitPkRsp(VersionInfo versionInfo, Integer resultCode, String reason, Long uniqueId, Long roomId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
        this.roomId = roomId;
    }

    /**
     * Copies every field plus the unknown-field bytes, so building the result unchanged yields a
     * message equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.uniqueId = uniqueId;
        builder.roomId = roomId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QuitPkRsp)) return false;
        QuitPkRsp o = (QuitPkRsp) other;
        // Unknown fields take part in equality, so two messages with the same known values but
        // different preserved unknown tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId)
                && Internal.equals(roomId, o.roomId);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // message whose hash really comes out as 0 is recomputed on each call, which gives the
        // same answer because every field is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + (roomId != null ? roomId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        if (roomId != null) builder.append(", roomId=").append(roomId);
        // Each appended part starts with ", ", and resultCode is always appended, so the first two
        // characters always exist to be replaced. For example, resultCode 3 with nothing else set
        // gives QuitPkRsp{resultCode=3}.
        return builder.replace(0, 2, "QuitPkRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QuitPkRsp, Builder> {
        public VersionInfo versionInfo;

        public Integer resultCode;

        public String reason;

        public Long uniqueId;

        public Long roomId;

        /**
         * 版本信息
         */
        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        /**
         * 错误原因，非必填
         */
        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder roomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        @Override
        public QuitPkRsp build() {
            // This check also makes decode throw for any input that lacks tag 2.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new QuitPkRsp(versionInfo, resultCode, reason, uniqueId, roomId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_QuitPkRsp extends ProtoAdapter<QuitPkRsp> {
        ProtoAdapter_QuitPkRsp() {
            // LENGTH_DELIMITED is the wire form used when this message is nested inside another.
            super(FieldEncoding.LENGTH_DELIMITED, QuitPkRsp.class);
        }

        @Override
        public int encodedSize(QuitPkRsp value) {
            // Must mirror encode field for field under the same null rules, since a nested
            // message's length prefix is taken from this size. A mismatch would corrupt the
            // surrounding output.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
                    + (value.roomId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.roomId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, QuitPkRsp value) throws IOException {
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            // Written even when it equals 0, because the field is required.
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
            if (value.roomId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.roomId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public QuitPkRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage so the reader returns
            // to the enclosing message's limit.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            // If tag 1 holds a number with no VersionInfo constant, the raw value
                            // is kept as a varint unknown field and versionInfo stays null, so
                            // re-encoding still emits it.
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and kept as
                        // an unknown field, not dropped.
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
        public QuitPkRsp redact(QuitPkRsp value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

/*
 * Defines an immutable protobuf message that carries a required result code, with an optional
 * VersionInfo enum, reason text, unique id and room id, and a Wire ProtoAdapter to encode and
 * decode it. Builder collects the values and build() rejects a null resultCode; the adapter's
 * decode fills a Builder tag by tag and finishes through that same build(). Bytes under tags the
 * class does not declare travel in unknownFields and are appended after the known fields when
 * encoding. equals, hashCode and toString treat resultCode as always present and the other four
 * fields as possibly null.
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

public final class CancelMatchRsp extends Message<CancelMatchRsp, CancelMatchRsp.Builder> {
    /**
     * Shared adapter instance, also named by the annotation strings Wire uses to find each field's
     * encoder.
     */
    public static final ProtoAdapter<CancelMatchRsp> ADAPTER = new ProtoAdapter_CancelMatchRsp();

    private static final long serialVersionUID = 0L;

    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

    /**
     * Exposed defaults only; decode never substitutes them, so an absent reason, uniqueId or
     * roomId stays null.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Long DEFAULT_ROOMID = 0L;

    @WireField(
            tag = 1,
            adapter = "PK.Draberex.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;

    /**
     * Only required field: always encoded, and relied on to be non-null by equals, hashCode and
     * the adapter.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    /**
     * Encoded as length-prefixed UTF-8 when set; null means the tag is left out entirely.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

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

    public CancelMatchRsp(VersionInfo versionInfo, Integer resultCode, String reason,
            Long uniqueId, Long roomId) {
        // Supplies empty unknown fields; these constructors accept a null resultCode, which only
        // Builder.build() rejects.
        this(versionInfo, resultCode, reason, uniqueId, roomId, ByteString.EMPTY);
    }

    public CancelMatchRsp(VersionInfo versionInfo, Integer resultCode, String reason,
            Long uniqueId, Long roomId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
        this.roomId = roomId;
    }

    @Override
    public Builder newBuilder() {
        // Carries all five fields and the unknown bytes across, so building straight away gives an
        // equal copy.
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
        if (!(other instanceof CancelMatchRsp)) return false;
        CancelMatchRsp o = (CancelMatchRsp) other;
        // Unknown bytes are compared first, then resultCode with plain equals, which needs it
        // non-null, and the optional fields null-safely.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId)
                && Internal.equals(roomId, o.roomId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero means "not cached yet"; the hash starts from the unknown bytes and folds in each
        // field times 37, with 0 for any null optional field.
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
        // resultCode is always appended, so there is always a leading ", " for replace to cut;
        // resultCode 3 with reason "busy" gives "CancelMatchRsp{resultCode=3, reason=busy}".
        return builder.replace(0, 2, "CancelMatchRsp{").append('}').toString();
    }

    /**
     * Mutable, chainable holder; every field may be set or left null before build().
     */
    public static final class Builder extends Message.Builder<CancelMatchRsp, Builder> {
        public VersionInfo versionInfo;

        public Integer resultCode;

        public String reason;

        public Long uniqueId;

        public Long roomId;

        public Builder() {
        }

        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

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
        public CancelMatchRsp build() {
            // Only resultCode is checked here; the optional fields may stay null.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new CancelMatchRsp(versionInfo, resultCode, reason, uniqueId, roomId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CancelMatchRsp extends ProtoAdapter<CancelMatchRsp> {
        ProtoAdapter_CancelMatchRsp() {
            // Length-delimited, as for any embedded message, so a parent writes this message's
            // size before its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, CancelMatchRsp.class);
        }

        @Override
        public int encodedSize(CancelMatchRsp value) {
            // Has to match encode byte for byte. Example: resultCode 0 still costs 2 bytes (tag
            // and a zero varint), and reason "ok" costs 4: a tag byte, a length byte and two UTF-8
            // bytes.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
                    + (value.roomId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.roomId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CancelMatchRsp value) throws IOException {
            if (value.versionInfo != null) {
                VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            }
            // Written even when zero, unlike the optional fields around it.
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
            }
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
            }
            if (value.roomId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.roomId);
            }
            // Preserved unknown fields are appended unchanged after every known field.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CancelMatchRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must be paired with the same token so the reader checks
            // it stopped at this message's end.
            long token = reader.beginMessage();
            // A repeated tag overwrites the earlier value through the setter, so the last one read
            // is kept.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A VersionInfo number with no matching constant becomes a raw varint
                            // unknown field under tag 1 rather than failing the decode.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // For tags not handled above, the wire type picks a raw adapter, and the
                        // value is stored so encode can write it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Fails when tag 2 was never read, because build() needs resultCode.
            return builder.build();
        }

        @Override
        public CancelMatchRsp redact(CancelMatchRsp value) {
            // Nothing here is marked redacted, so only the unknown fields are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

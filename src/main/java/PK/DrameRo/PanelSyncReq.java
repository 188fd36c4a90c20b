/*
 * Defines an immutable protobuf message, serialized through Wire, with four fields: an optional
 * version enum at tag 1, required unsigned 64-bit room and user ids at tags 2 and 3, and an
 * optional unsigned 64-bit unique id at tag 4. The nested adapter handles both directions. decode
 * fills a Builder one tag at a time and ends with build(), which rejects a message missing either
 * required id. encode writes the same tags in order and then appends any unknown fields kept from
 * decoding. newBuilder copies an instance back into a Builder, so a change is made by copying,
 * setting and building anew.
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

public final class PanelSyncReq extends Message<PanelSyncReq, PanelSyncReq.Builder> {
    /**
     * This codec instance is passed to every constructor through super, and Wire's Message uses it
     * for its own encoding.
     */
    public static final ProtoAdapter<PanelSyncReq> ADAPTER = new ProtoAdapter_PanelSyncReq();
    private static final long serialVersionUID = 0;
    /**
     * Nothing in this class applies these defaults. build() leaves an absent versionInfo or
     * uniqueId null, and encode then omits it.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;
    public static final Long DEFAULT_ROOMID = 0L;
    public static final Long DEFAULT_USERID = 0L;
    public static final Long DEFAULT_UNIQUEID = 0L;
    @WireField(adapter = "PK.Draberex.VersionInfo#ADAPTER", tag = 1)
    public final VersionInfo versionInfo;
    /**
     * Required field. build() refuses null here, and equals, hashCode and toString read it without
     * a null check. It is written as an unsigned varint, so a negative Long takes ten bytes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 2)
    public final Long roomId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 3)
    public final Long userId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 4)
    public final Long uniqueId;

    public PanelSyncReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId) {
        this(versionInfo, roomId, userId, uniqueId, ByteString.EMPTY);
    }

    /**
     * unknownFields holds already-encoded bytes of fields this class doesn't declare, and encode
     * writes them back verbatim. This constructor does not check the required ids.
     */
    public PanelSyncReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.roomId = roomId;
        this.userId = userId;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.versionInfo = this.versionInfo;
        builder.roomId = this.roomId;
        builder.userId = this.userId;
        builder.uniqueId = this.uniqueId;
        // Carrying the unknown bytes over lets a rebuilt message re-encode them unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PanelSyncReq)) {
            return false;
        }
        PanelSyncReq o = (PanelSyncReq) other;
        // Retained unknown bytes count toward equality, so equal known values with different
        // unknown bytes still compare unequal. roomId and userId use plain equals because build()
        // guarantees them non-null.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.versionInfo, o.versionInfo) || !this.roomId.equals(o.roomId) || !this.userId.equals(o.userId) || !Internal.equals(this.uniqueId, o.uniqueId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // this.hashCode is the cache inherited from Message, and 0 means not yet computed. A
        // message whose hash works out to exactly 0 is therefore recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = unknownFields().hashCode() * 37;
        VersionInfo versionInfo = this.versionInfo;
        // The fields are folded in the same order as equals compares them, each step multiplying
        // by 37. A null optional field contributes 0.
        int result = ((((((hashCode + (versionInfo != null ? versionInfo.hashCode() : 0)) * 37) + this.roomId.hashCode()) * 37) + this.userId.hashCode()) * 37) + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each part is prefixed with ", " and the first two characters are then replaced. For
        // example, roomId 7 and userId 9 give "PanelSyncReq{roomId=7, userId=9}".
        StringBuilder builder = new StringBuilder();
        if (this.versionInfo != null) {
            builder.append(", versionInfo=");
            builder.append(this.versionInfo);
        }
        builder.append(", roomId=");
        builder.append(this.roomId);
        builder.append(", userId=");
        builder.append(this.userId);
        if (this.uniqueId != null) {
            builder.append(", uniqueId=");
            builder.append(this.uniqueId);
        }
        StringBuilder replace = builder.replace(0, 2, "PanelSyncReq{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_PanelSyncReq extends ProtoAdapter<PanelSyncReq> {
        ProtoAdapter_PanelSyncReq() {
            super(FieldEncoding.LENGTH_DELIMITED, PanelSyncReq.class);
        }

        @Override
        public int encodedSize(PanelSyncReq value) {
            int i;
            // This sum must match byte for byte what encode writes, since Wire uses it for the
            // length prefix when this message is embedded. For example, roomId 300 costs a
            // one-byte key plus a two-byte varint, 3 bytes.
            int encodedSizeWithTag = value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0;
            ProtoAdapter<Long> protoAdapter = ProtoAdapter.UINT64;
            int encodedSizeWithTag2 = encodedSizeWithTag + protoAdapter.encodedSizeWithTag(2, value.roomId) + protoAdapter.encodedSizeWithTag(3, value.userId);
            if (value.uniqueId != null) {
                i = protoAdapter.encodedSizeWithTag(4, value.uniqueId);
            } else {
                i = 0;
            }
            return encodedSizeWithTag2 + i + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PanelSyncReq value) throws IOException {
            if (value.versionInfo != null) {
                VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            }
            ProtoAdapter<Long> protoAdapter = ProtoAdapter.UINT64;
            protoAdapter.encodeWithTag(writer, 2, value.roomId);
            protoAdapter.encodeWithTag(writer, 3, value.userId);
            if (value.uniqueId != null) {
                protoAdapter.encodeWithTag(writer, 4, value.uniqueId);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PanelSyncReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token bounds reading to this message, and nextTag returns -1 once that bound is
            // reached.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int i = nextTag;
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (i == 1) {
                    // An enum number that VersionInfo doesn't define is kept as an unknown varint
                    // field under tag 1 rather than failing, so it survives re-encoding.
                    try {
                        builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                    } catch (EnumConstantNotFoundException e) {
                        builder.addUnknownField(i, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (i == 2) {
                    // If a tag repeats, its later value overwrites the earlier one.
                    builder.roomId(ProtoAdapter.UINT64.decode(reader));
                } else if (i == 3) {
                    builder.userId(ProtoAdapter.UINT64.decode(reader));
                } else if (i != 4) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(i, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                }
            }
        }

        @Override
        public PanelSyncReq redact(PanelSyncReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PanelSyncReq, Builder> {
        public Long roomId;
        public Long uniqueId;
        public Long userId;
        public VersionInfo versionInfo;

        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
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

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public PanelSyncReq build() {
            Long roomId = this.roomId;
            // A decoded input lacking tag 2 or 3 fails here, and the thrown exception names each
            // required id that is null.
            if (roomId == null || this.userId == null) {
                throw Internal.missingRequiredFields(roomId, "roomId", this.userId, "userId");
            }
            return new PanelSyncReq(this.versionInfo, this.roomId, this.userId, this.uniqueId, super.buildUnknownFields());
        }
    }
}

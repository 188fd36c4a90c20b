/*
 * Defines a Wire protobuf message with an optional version enum at tag 1 and six required fields.
 * Tags 2 and 3 hold unsigned 64-bit ids, tags 4 to 6 hold signed 32-bit integers and tag 7 holds a
 * string. The nested adapter writes the fields in tag order, followed by any unknown fields kept
 * from decoding. It decodes by filling a Builder, keeping unrecognised tags and unknown enum
 * numbers as raw unknown fields. Builder.build() rejects any absent required field, which is why
 * equals, hashCode and toString read those six without null checks.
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

public final class PkRankChange extends Message<PkRankChange, PkRankChange.Builder> {
    public static final ProtoAdapter<PkRankChange> ADAPTER = new ProtoAdapter_PkRankChange();
    /**
     * Nothing in this class applies these defaults. Only versionInfo may be absent, and when it is
     * absent it stays null and is not encoded.
     */
    public static final Integer DEFAULT_GRADE = Integer.valueOf(0);
    public static final Long DEFAULT_ANCHORID = Long.valueOf(0);
    public static final Integer DEFAULT_RANK = Integer.valueOf(0);
    public static final Integer DEFAULT_TEMPLATEID = Integer.valueOf(0);
    public static final String DEFAULT_TXT = "";
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;
    private static final long serialVersionUID = 0;
    public static final Long DEFAULT_ROOMID = Long.valueOf(0);
    @WireField(adapter = "PK.Draberex.VersionInfo#ADAPTER", tag = 1)
    public final VersionInfo versionInfo;
    /**
     * Encoded as an unsigned varint, so a negative Long takes ten bytes plus the key.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 2)
    public final Long roomId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 3)
    public final Long anchorId;
    /**
     * INT32 sign-extends negative values to 64 bits on the wire. A rank of -1 therefore costs a
     * one-byte key plus ten varint bytes, while 3 costs 2 bytes in total.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 4)
    public final Integer rank;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 5)
    public final Integer grade;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 6)
    public final Integer templateId;
    /**
     * build() rejects a null txt but accepts an empty one. "" encodes as a key byte and a zero
     * length, 2 bytes, and "ab" takes 4.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 7)
    public final String txt;

    public PkRankChange(VersionInfo versionInfo, Long roomId, Long anchorId, Integer rank, Integer grade, Integer templateId, String txt) {
        this(versionInfo, roomId, anchorId, rank, grade, templateId, txt, ByteString.EMPTY);
    }

    /**
     * No required-field check happens here; only Builder.build() enforces it. The unknown bytes
     * passed in are written back verbatim by encode.
     */
    public PkRankChange(VersionInfo versionInfo, Long roomId, Long anchorId, Integer rank, Integer grade, Integer templateId, String txt, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.rank = rank;
        this.grade = grade;
        this.templateId = templateId;
        this.txt = txt;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.versionInfo = this.versionInfo;
        builder.roomId = this.roomId;
        builder.anchorId = this.anchorId;
        builder.rank = this.rank;
        builder.grade = this.grade;
        builder.templateId = this.templateId;
        builder.txt = this.txt;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PkRankChange)) {
            return false;
        }
        PkRankChange o = (PkRankChange) other;
        // Retained unknown bytes count toward equality. versionInfo goes through Internal.equals
        // because it alone may be null, and the six required fields use plain equals.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.versionInfo, o.versionInfo) || !this.roomId.equals(o.roomId) || !this.anchorId.equals(o.anchorId) || !this.rank.equals(o.rank) || !this.grade.equals(o.grade) || !this.templateId.equals(o.templateId) || !this.txt.equals(o.txt)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This is the cache from Message, where 0 means not computed. A hash that works out to
        // exactly 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = unknownFields().hashCode() * 37;
        VersionInfo versionInfo = this.versionInfo;
        // Each field is folded in tag order with a multiplier of 37. A null versionInfo adds 0,
        // and the other fields are assumed non-null as build() guarantees.
        int result = ((((((((((((hashCode + (versionInfo != null ? versionInfo.hashCode() : 0)) * 37) + this.roomId.hashCode()) * 37) + this.anchorId.hashCode()) * 37) + this.rank.hashCode()) * 37) + this.grade.hashCode()) * 37) + this.templateId.hashCode()) * 37) + this.txt.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each part gets a leading ", ", and the first two characters are later replaced with
        // "PkRankChange{". roomId is always appended, so the text is never empty at that point.
        StringBuilder builder = new StringBuilder();
        if (this.versionInfo != null) {
            builder.append(", versionInfo=");
            builder.append(this.versionInfo);
        }
        builder.append(", roomId=");
        builder.append(this.roomId);
        builder.append(", anchorId=");
        builder.append(this.anchorId);
        builder.append(", rank=");
        builder.append(this.rank);
        builder.append(", grade=");
        builder.append(this.grade);
        builder.append(", templateId=");
        builder.append(this.templateId);
        builder.append(", txt=");
        builder.append(this.txt);
        StringBuilder replace = builder.replace(0, 2, "PkRankChange{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_PkRankChange extends ProtoAdapter<PkRankChange> {
        ProtoAdapter_PkRankChange() {
            super(FieldEncoding.LENGTH_DELIMITED, PkRankChange.class);
        }

        @Override
        public int encodedSize(PkRankChange value) {
            // The total must match encode exactly. With versionInfo null, roomId 1, anchorId 2,
            // rank 3, and grade, templateId and txt at 0, 0 and "", every field still costs 2
            // bytes, 12 in all before unknown bytes. Required fields are written even when zero.
            int encodedSizeWithTag = value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0;
            ProtoAdapter<Long> protoAdapter = ProtoAdapter.UINT64;
            int encodedSizeWithTag2 = encodedSizeWithTag + protoAdapter.encodedSizeWithTag(2, value.roomId) + protoAdapter.encodedSizeWithTag(3, value.anchorId);
            ProtoAdapter<Integer> protoAdapter2 = ProtoAdapter.INT32;
            return encodedSizeWithTag2 + protoAdapter2.encodedSizeWithTag(4, value.rank) + protoAdapter2.encodedSizeWithTag(5, value.grade) + protoAdapter2.encodedSizeWithTag(6, value.templateId) + ProtoAdapter.STRING.encodedSizeWithTag(7, value.txt) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PkRankChange value) throws IOException {
            // Fields go out in ascending tag order, and the unknown bytes always come last.
            if (value.versionInfo != null) {
                VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            }
            ProtoAdapter<Long> protoAdapter = ProtoAdapter.UINT64;
            protoAdapter.encodeWithTag(writer, 2, value.roomId);
            protoAdapter.encodeWithTag(writer, 3, value.anchorId);
            ProtoAdapter<Integer> protoAdapter2 = ProtoAdapter.INT32;
            protoAdapter2.encodeWithTag(writer, 4, value.rank);
            protoAdapter2.encodeWithTag(writer, 5, value.grade);
            protoAdapter2.encodeWithTag(writer, 6, value.templateId);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.txt);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PkRankChange decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token ties this read to the message's bounds, and nextTag returns -1 at the end.
            // The closing build() throws if any required tag never appeared.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int i = nextTag;
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (i == 1) {
                    try {
                        builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                    } catch (EnumConstantNotFoundException e) {
                        builder.addUnknownField(i, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (i == 2) {
                    builder.roomId(ProtoAdapter.UINT64.decode(reader));
                } else if (i == 3) {
                    builder.anchorId(ProtoAdapter.UINT64.decode(reader));
                } else if (i == 4) {
                    // If a tag repeats, its last value wins because each setter simply overwrites.
                    builder.rank(ProtoAdapter.INT32.decode(reader));
                } else if (i == 5) {
                    builder.grade(ProtoAdapter.INT32.decode(reader));
                } else if (i == 6) {
                    builder.templateId(ProtoAdapter.INT32.decode(reader));
                } else if (i != 7) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(i, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.txt(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public PkRankChange redact(PkRankChange value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PkRankChange, Builder> {
        public Long anchorId;
        public Integer grade;
        public Integer rank;
        public Long roomId;
        public Integer templateId;
        public String txt;
        public VersionInfo versionInfo;

        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public Builder roomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder anchorId(Long anchorId) {
            this.anchorId = anchorId;
            return this;
        }

        public Builder rank(Integer rank) {
            this.rank = rank;
            return this;
        }

        public Builder grade(Integer grade) {
            this.grade = grade;
            return this;
        }

        public Builder templateId(Integer templateId) {
            this.templateId = templateId;
            return this;
        }

        public Builder txt(String txt) {
            this.txt = txt;
            return this;
        }

        @Override
        public PkRankChange build() {
            Long roomId = this.roomId;
            // The exception names every required field that is null, so decoding bytes that lack,
            // for example, tags 5 and 7 reports both grade and txt.
            if (roomId == null || this.anchorId == null || this.rank == null || this.grade == null || this.templateId == null || this.txt == null) {
                throw Internal.missingRequiredFields(roomId, "roomId", this.anchorId, "anchorId", this.rank, "rank", this.grade, "grade", this.templateId, "templateId", this.txt, "txt");
            }
            return new PkRankChange(this.versionInfo, this.roomId, this.anchorId, this.rank, this.grade, this.templateId, this.txt, super.buildUnknownFields());
        }
    }
}

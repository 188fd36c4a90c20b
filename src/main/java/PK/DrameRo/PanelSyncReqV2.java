/*
 * Defines a Wire protobuf message whose only declared field is an optional unsigned 64-bit unique
 * id at tag 1. The nested adapter encodes that field when it is set, followed by any retained
 * unknown fields. It decodes by collecting tag 1 into a Builder and keeping every other tag as raw
 * unknown data. No field is required, so build() never throws, and an empty input decodes to a
 * message whose uniqueId is null.
 */
package PK.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PanelSyncReqV2 extends Message<PanelSyncReqV2, PanelSyncReqV2.Builder> {
    public static final ProtoAdapter<PanelSyncReqV2> ADAPTER = new ProtoAdapter_PanelSyncReqV2();
    private static final long serialVersionUID = 0;
    /**
     * build() does not apply this default. An absent uniqueId stays null rather than 0, and a null
     * value is not written at all.
     */
    public static final Long DEFAULT_UNIQUEID = Long.valueOf(0);
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long uniqueId;

    public PanelSyncReqV2(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    /**
     * The unknown bytes passed here are written back verbatim by encode, so a decode followed by
     * an encode keeps tags this class doesn't declare.
     */
    public PanelSyncReqV2(Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PanelSyncReqV2)) {
            return false;
        }
        PanelSyncReqV2 o = (PanelSyncReqV2) other;
        // Equality includes the retained unknown bytes, and Internal.equals compares uniqueId so
        // that two nulls count as equal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.uniqueId, o.uniqueId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The Message cache uses 0 to mean not yet computed. With a null uniqueId the result is
        // just the unknown-field hash times 37.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int result = (unknownFields().hashCode() * 37) + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // With a null uniqueId the builder is empty, and replace clamps its end to the length,
        // giving "PanelSyncReqV2{}". With uniqueId 5 the output is "PanelSyncReqV2{uniqueId=5}".
        StringBuilder builder = new StringBuilder();
        if (this.uniqueId != null) {
            builder.append(", uniqueId=");
            builder.append(this.uniqueId);
        }
        StringBuilder replace = builder.replace(0, 2, "PanelSyncReqV2{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_PanelSyncReqV2 extends ProtoAdapter<PanelSyncReqV2> {
        ProtoAdapter_PanelSyncReqV2() {
            super(FieldEncoding.LENGTH_DELIMITED, PanelSyncReqV2.class);
        }

        @Override
        public int encodedSize(PanelSyncReqV2 value) {
            int i;
            // This must agree with encode. A null id costs 0 bytes, while 5 costs a one-byte key
            // plus a one-byte varint, 2 bytes.
            if (value.uniqueId != null) {
                i = ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId);
            } else {
                i = 0;
            }
            return i + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PanelSyncReqV2 value) throws IOException {
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PanelSyncReqV2 decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag reports the message's end with -1. A repeated tag 1
            // keeps its last value.
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                }
            }
        }

        @Override
        public PanelSyncReqV2 redact(PanelSyncReqV2 value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PanelSyncReqV2, Builder> {
        public Long uniqueId;

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public PanelSyncReqV2 build() {
            return new PanelSyncReqV2(this.uniqueId, super.buildUnknownFields());
        }
    }
}

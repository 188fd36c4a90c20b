/*
 * Defines the MicPkResult message: a required uint64 pkId and a required nested AnchorInfo
 * message, with unknown fields kept as raw bytes. Builder.build() rejects a missing pkId or
 * anchorInfo. The ADAPTER decodes tag by tag into a Builder before calling build(), so both fields
 * are non-null in any instance made through either path.
 */
package PK.DrameRo;

import PK.Draberex.AnchorInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MicPkResult extends Message<MicPkResult, MicPkResult.Builder> {
    public static final ProtoAdapter<MicPkResult> ADAPTER = new ProtoAdapter_MicPkResult();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_PKID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long pkId;

    /**
     * Nested message, encoded and decoded through AnchorInfo.ADAPTER and written as a
     * length-prefixed block under tag 2.
     */
    @WireField(
            tag = 2,
            adapter = "PK.Draberex.AnchorInfo#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final AnchorInfo anchorInfo;

    public MicPkResult(Long pkId, AnchorInfo anchorInfo) {
        this(pkId, anchorInfo, ByteString.EMPTY);
    }

    public MicPkResult(Long pkId, AnchorInfo anchorInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pkId = pkId;
        this.anchorInfo = anchorInfo;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pkId = pkId;
        builder.anchorInfo = anchorInfo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MicPkResult)) return false;
        MicPkResult o = (MicPkResult) other;
        // Both fields are compared directly, relying on the non-null guarantee from build();
        // anchorInfo equality is delegated to AnchorInfo.
        return unknownFields().equals(o.unknownFields())
                && pkId.equals(o.pkId)
                && anchorInfo.equals(o.anchorInfo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Fields are combined with multiplier 37 in declaration order, and the result is
            // cached in the inherited hashCode field unless it comes out 0.
            result = result * 37 + pkId.hashCode();
            result = result * 37 + anchorInfo.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", pkId=").append(pkId);
        builder.append(", anchorInfo=").append(anchorInfo);
        return builder.replace(0, 2, "MicPkResult{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MicPkResult, Builder> {
        public Long pkId;

        public AnchorInfo anchorInfo;

        public Builder() {
        }

        public Builder pkId(Long pkId) {
            this.pkId = pkId;
            return this;
        }

        public Builder anchorInfo(AnchorInfo anchorInfo) {
            this.anchorInfo = anchorInfo;
            return this;
        }

        @Override
        public MicPkResult build() {
            // Either missing field fails the build, and the exception lists every missing one, so
            // a decode with neither tag reports both names.
            if (pkId == null
                    || anchorInfo == null) {
                throw Internal.missingRequiredFields(pkId, "pkId",
                        anchorInfo, "anchorInfo");
            }
            return new MicPkResult(pkId, anchorInfo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MicPkResult extends ProtoAdapter<MicPkResult> {
        ProtoAdapter_MicPkResult() {
            super(FieldEncoding.LENGTH_DELIMITED, MicPkResult.class);
        }

        @Override
        public int encodedSize(MicPkResult value) {
            // The nested size already covers AnchorInfo's key and length prefix, since
            // encodedSizeWithTag adds them for a length-delimited field.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.pkId)
                    + AnchorInfo.ADAPTER.encodedSizeWithTag(2, value.anchorInfo)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MicPkResult value) throws IOException {
            // Required fields are written unconditionally, tag 1 then tag 2, before any unknown
            // bytes.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.pkId);
            AnchorInfo.ADAPTER.encodeWithTag(writer, 2, value.anchorInfo);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MicPkResult decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.pkId(ProtoAdapter.UINT64.decode(reader)); break;
                    // Decodes the nested bytes fully; if tag 2 repeats, the later AnchorInfo
                    // replaces the earlier one rather than being merged.
                    case 2: builder.anchorInfo(AnchorInfo.ADAPTER.decode(reader)); break;
                    default: {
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
        public MicPkResult redact(MicPkResult value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into the nested message so its own redaction rules apply, then
            // strips unknown fields at this level.
            builder.anchorInfo = AnchorInfo.ADAPTER.redact(builder.anchorInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

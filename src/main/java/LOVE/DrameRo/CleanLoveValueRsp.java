/*
 * Carries an immutable reply with a required int32 result code and an optional version, unique id,
 * reason and tips. It moves this reply to and from protobuf bytes through the Wire library.
 * Builder.build rejects a missing resultCode, while the public constructors store whatever they
 * are given. The nested adapter behind ADAPTER sizes and writes fields in tag order. When reading,
 * it feeds each tag into a fresh Builder and builds at the end. Tags outside 1 to 5 are stored as
 * unknown fields and written back out unchanged.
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

public final class CleanLoveValueRsp extends Message<CleanLoveValueRsp, CleanLoveValueRsp.Builder> {
    public static final ProtoAdapter<CleanLoveValueRsp> ADAPTER = new ProtoAdapter_CleanLoveValueRsp();
    private static final long serialVersionUID = 0;
    /**
     * These defaults mirror the schema, but no shown code applies them. A reason or tips left
     * unset stays null rather than becoming an empty string.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final Long DEFAULT_UNIQUEID = 0L;
    public static final String DEFAULT_REASON = "";
    public static final String DEFAULT_TIPS = "";

    @WireField(
            tag = 1,
            adapter = "LOVE.Base.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;
    /**
     * The only field that build insists on.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;
    /**
     * Optional uint64 held in a signed Long, so values above Long.MAX_VALUE appear negative.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String tips;

    /**
     * Uses ByteString.EMPTY, so a reply made here has no unknown fields.
     */
    public CleanLoveValueRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, String reason, String tips) {
        this(versionInfo, resultCode, uniqueId, reason, tips, ByteString.EMPTY);
    }

    public CleanLoveValueRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, String reason, String tips,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.resultCode = resultCode;
        this.uniqueId = uniqueId;
        this.reason = reason;
        this.tips = tips;
    }

    /**
     * Copies all five fields and the unknown bytes, so a rebuilt reply keeps any tags this class
     * did not recognize.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.versionInfo = this.versionInfo;
        builder.resultCode = this.resultCode;
        builder.uniqueId = this.uniqueId;
        builder.reason = this.reason;
        builder.tips = this.tips;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CleanLoveValueRsp)) return false;
        CleanLoveValueRsp o = (CleanLoveValueRsp) other;
        // Unknown fields are compared first and count toward equality. Only resultCode is compared
        // directly; the optional fields go through Internal.equals, which treats two nulls as
        // equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && resultCode.equals(o.resultCode)
                && Internal.equals(uniqueId, o.uniqueId)
                && Internal.equals(reason, o.reason)
                && Internal.equals(tips, o.tips);
    }

    @Override
    public int hashCode() {
        // Starts from the unknown fields' hash and folds in each field in declaration order with
        // multiplier 37, using 0 for a null optional. The result is cached in the inherited field
        // unless it comes out as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (tips != null ? tips.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // resultCode is always printed, so the leading ", " that replace cuts off is always
        // present. With resultCode=0 and tips "ok", this gives CleanLoveValueRsp{resultCode=0,
        // tips=ok}. Strings are printed without quotes.
        StringBuilder builder = new StringBuilder();
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", resultCode=").append(resultCode);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        if (reason != null) builder.append(", reason=").append(reason);
        if (tips != null) builder.append(", tips=").append(tips);
        return builder.replace(0, 2, "CleanLoveValueRsp{").append('}').toString();
    }

    /**
     * Mutable holder filled by setters, by newBuilder or by the decoder. Calling a setter again
     * replaces the earlier value.
     */
    public static final class Builder extends Message.Builder<CleanLoveValueRsp, Builder> {
        public VersionInfo versionInfo;

        public Integer resultCode;

        public Long uniqueId;

        public String reason;

        public String tips;

        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder tips(String tips) {
            this.tips = tips;
            return this;
        }

        @Override
        public CleanLoveValueRsp build() {
            // The exception names resultCode, so decoding bytes without tag 2 fails here rather
            // than yielding a reply with a null code.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new CleanLoveValueRsp(versionInfo, resultCode, uniqueId, reason, tips, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CleanLoveValueRsp extends ProtoAdapter<CleanLoveValueRsp> {
        ProtoAdapter_CleanLoveValueRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, CleanLoveValueRsp.class);
        }

        @Override
        public int encodedSize(CleanLoveValueRsp value) {
            // Must equal what encode writes, since enclosing messages use it as a length prefix. A
            // negative int32 is sign-extended to ten varint bytes, so resultCode=-1 costs 1+10=11
            // bytes. tips "ok" costs key 1 + length 1 + 2 UTF-8 bytes = 4.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.reason) : 0)
                    + (value.tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.tips) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CleanLoveValueRsp value) throws IOException {
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            // Written even when it is 0, because the field is required; the other fields are
            // written only when non-null.
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.reason);
            if (value.tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tips);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CleanLoveValueRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must be paired with the same token. nextTag returns -1
            // once the message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        // If tag 2 appears more than once, the last value read wins.
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.tips(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and kept,
                        // so the reply can be re-encoded without losing it.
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
        public CleanLoveValueRsp redact(CleanLoveValueRsp value) {
            // No field here is marked for redaction, so only the unknown fields are dropped. build
            // still requires resultCode, which a built reply already has.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

/*
 * Carries a reply holding a required result code, an optional reason and an optional unique id,
 * and converts it to and from protobuf bytes with the Wire library. Instances are immutable;
 * Builder collects field values and build checks the required one, and the nested adapter decodes
 * by filling a Builder tag by tag. Encoding writes tags 1 to 3 in order, skipping null optionals,
 * and then any unknown fields kept from a decode.
 */
package ENT.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MicSwitchRsp extends Message<MicSwitchRsp, MicSwitchRsp.Builder> {
    public static final ProtoAdapter<MicSwitchRsp> ADAPTER = new ProtoAdapter_MicSwitchRsp();

    private static final long serialVersionUID = 0L;

    /**
     * These constants are not applied when building or decoding: absent reason and uniqueId stay
     * null, and an absent resultCode makes build throw.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final String DEFAULT_REASON = "";

    /**
     * Required: build rejects null, and equals, hashCode, encode and encodedSize all use it
     * without a null check.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    /**
     * Wire uint64 stored in a signed Long; a wire value of 2^64 - 1 reads back as -1.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public MicSwitchRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    /**
     * The constructor does not check resultCode, so only messages made through Builder or decode
     * are sure to have one.
     */
    public MicSwitchRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MicSwitchRsp)) return false;
        MicSwitchRsp o = (MicSwitchRsp) other;
        // Unknown fields count toward equality, so messages decoded from bytes with different
        // extra fields compare unequal even with identical known fields.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in the inherited field; 0 doubles as the
        // not-computed mark, so a true hash of 0 is recomputed each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // Every part starts with a comma and a space, and the first two characters become the
        // class name, so resultCode 0 with reason ok gives MicSwitchRsp{resultCode=0, reason=ok}.
        return builder.replace(0, 2, "MicSwitchRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MicSwitchRsp, Builder> {
        public Integer resultCode;

        public String reason;

        public Long uniqueId;

        public Builder() {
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

        @Override
        public MicSwitchRsp build() {
            // The check runs for decoded input as well, so bytes without tag 1 fail to decode.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new MicSwitchRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MicSwitchRsp extends ProtoAdapter<MicSwitchRsp> {
        ProtoAdapter_MicSwitchRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, MicSwitchRsp.class);
        }

        @Override
        public int encodedSize(MicSwitchRsp value) {
            // Must agree with encode: optional fields count only when non-null, and resultCode 0
            // alone takes two bytes, a one-byte key for tag 1 and one zero byte.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MicSwitchRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MicSwitchRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (; ; ) {
                int tag = reader.nextTag();
                if (tag == -1) break;
                switch (tag) {
                    case 1:
                    {
                        // If a tag repeats, each setter overwrites the earlier value, so the last
                        // occurrence wins.
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 2:
                    {
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 3:
                    {
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    default:
                    {
                        // Unknown tags are decoded by their wire type and kept on the builder, so
                        // a later encode writes them back after the known fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage closes the scope opened by beginMessage; build then runs the
            // required-field check.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MicSwitchRsp redact(MicSwitchRsp value) {
            // Removes only the unknown fields; resultCode, reason and uniqueId stay as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

/*
 * Carries a status code with optional extra text as a Wire protobuf message: a required INT32
 * statusType under tag 1 and a string extend under tag 2. Instances are made through the Builder,
 * whose build() throws when statusType is null, or decoded by ADAPTER, which also finishes with
 * build(). Unknown tags read during decoding are kept and written again after the known fields.
 */
package RM.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CdnStatusMsg extends Message<CdnStatusMsg, CdnStatusMsg.Builder> {
    public static final ProtoAdapter<CdnStatusMsg> ADAPTER = new ProtoAdapter_CdnStatusMsg();

    private static final long serialVersionUID = 0L;

    /**
     * These proto defaults are only offered to callers and the class never applies them, so an
     * absent extend stays null.
     */
    public static final Integer DEFAULT_STATUSTYPE = 0;

    public static final String DEFAULT_EXTEND = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer statusType;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String extend;

    /**
     * This form skips the required-field check that Builder.build() performs.
     */
    public CdnStatusMsg(Integer statusType, String extend) {
        this(statusType, extend, ByteString.EMPTY);
    }

    public CdnStatusMsg(Integer statusType, String extend, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.statusType = statusType;
        this.extend = extend;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.statusType = statusType;
        builder.extend = extend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CdnStatusMsg)) return false;
        CdnStatusMsg o = (CdnStatusMsg) other;
        // extend goes through Internal.equals, which accepts null, while statusType is compared
        // directly.
        return Internal.equals(unknownFields(), o.unknownFields())
                && statusType.equals(o.statusType)
                && Internal.equals(extend, o.extend);
    }

    @Override
    public int hashCode() {
        // The hash starts from the unknown bytes' hash, then statusType and extend are folded in
        // with factor 37, and a null extend adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + statusType.hashCode();
            result = result * 37 + (extend != null ? extend.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", statusType=").append(statusType);
        if (extend != null) builder.append(", extend=").append(extend);
        // With statusType 2 and a null extend, the buffer is ", statusType=2", and replacing its
        // first two characters gives "CdnStatusMsg{statusType=2}".
        return builder.replace(0, 2, "CdnStatusMsg{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CdnStatusMsg, Builder> {
        public Integer statusType;

        public String extend;

        public Builder() {
        }

        public Builder statusType(Integer statusType) {
            this.statusType = statusType;
            return this;
        }

        public Builder extend(String extend) {
            this.extend = extend;
            return this;
        }

        @Override
        public CdnStatusMsg build() {
            // Only statusType is checked; an empty extend string passes and is kept distinct from
            // null.
            if (statusType == null) {
                throw Internal.missingRequiredFields(statusType, "statusType");
            }
            return new CdnStatusMsg(statusType, extend, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CdnStatusMsg extends ProtoAdapter<CdnStatusMsg> {
        ProtoAdapter_CdnStatusMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, CdnStatusMsg.class);
        }

        @Override
        public int encodedSize(CdnStatusMsg value) {
            // For statusType 1 and extend "ab" the size is 2 + 4 = 6 bytes (key and varint, then
            // key, length and two bytes); a negative statusType alone takes 11 bytes because int32
            // is sign-extended to 10.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.statusType)
                    + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.extend) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CdnStatusMsg value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.statusType);
            if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.extend);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CdnStatusMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so the last one wins.
                    case 1: builder.statusType(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // A stream without tag 1 fails here in build().
            return builder.build();
        }

        @Override
        public CdnStatusMsg redact(CdnStatusMsg value) {
            // No field of this type is redacted; only unknown fields are dropped, so the result
            // equals the input whenever the input had none.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

/*
 * Holds a two-field protobuf message of a click type and a count, both required 32-bit integers,
 * and moves it to and from the wire format through the Wire runtime. Instances are immutable, and
 * changes go through newBuilder, whose build() rejects a missing field. The nested adapter
 * encodes, decodes and redacts. Decoding feeds each recognised tag into a Builder and keeps any
 * other tag as an unknown field, which encode writes back after the known ones.
 */
package RM.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DoubleClickModel extends Message<DoubleClickModel, DoubleClickModel.Builder> {
    public static final ProtoAdapter<DoubleClickModel> ADAPTER = new ProtoAdapter_DoubleClickModel();
    private static final long serialVersionUID = 0;
    public static final Integer DEFAULT_CLICKTYPE = 0;
    /**
     * Shares the same boxed zero as DEFAULT_CLICKTYPE. Neither default is filled in by decode or
     * build, so an absent field makes build() fail rather than taking this value.
     */
    public static final Integer DEFAULT_CNT = DEFAULT_CLICKTYPE;
    /**
     * 点击类型
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer clickType;
    /**
     * 点击个数
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer cnt;

    public DoubleClickModel(Integer clickType, Integer cnt) {
        this(clickType, cnt, ByteString.EMPTY);
    }

    /**
     * Nothing is checked here, so only build() ensures the non-null fields that equals, hashCode
     * and encode dereference.
     */
    public DoubleClickModel(Integer clickType, Integer cnt, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.clickType = clickType;
        this.cnt = cnt;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.clickType = clickType;
        builder.cnt = cnt;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DoubleClickModel)) return false;
        DoubleClickModel o = (DoubleClickModel) other;
        return unknownFields().equals(o.unknownFields())
                && clickType.equals(o.clickType)
                && cnt.equals(o.cnt);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field, where 0 means not yet computed. An Integer
        // hashes to its own value, so with unknown-field hash h, clickType 2 and cnt 3 the result
        // is (h*37+2)*37+3 = 1369h+77. A result of exactly 0 is recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + clickType.hashCode();
            result = result * 37 + cnt.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", clickType=").append(clickType);
        builder.append(", cnt=").append(cnt);
        // Each field is written with a leading ", " and the first two characters are then swapped
        // for the class prefix, so clickType 1 and cnt 2 give DoubleClickModel{clickType=1,
        // cnt=2}.
        return builder.replace(0, 2, "DoubleClickModel{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DoubleClickModel, Builder> {
        public Integer clickType;

        public Integer cnt;

        public Builder() {
        }

        /**
         * 点击类型
         */
        public Builder clickType(Integer clickType) {
            this.clickType = clickType;
            return this;
        }

        /**
         * 点击个数
         */
        public Builder cnt(Integer cnt) {
            this.cnt = cnt;
            return this;
        }

        @Override
        public DoubleClickModel build() {
            // Both fields are required, so a builder lacking either one throws here and names each
            // missing field. decode ends in this call too, so input without tag 1 or tag 2 fails
            // to parse.
            if (clickType == null
                    || cnt == null) {
                throw Internal.missingRequiredFields(clickType, "clickType",
                        cnt, "cnt");
            }
            return new DoubleClickModel(clickType, cnt, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DoubleClickModel extends ProtoAdapter<DoubleClickModel> {
        ProtoAdapter_DoubleClickModel() {
            super(FieldEncoding.LENGTH_DELIMITED, DoubleClickModel.class);
        }

        @Override
        public int encodedSize(DoubleClickModel value) {
            // Each INT32 costs one key byte plus a varint, so clickType 1 and cnt 5 take 2+2 = 4
            // bytes. Under protobuf varint rules a negative int32 takes 10 value bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.clickType)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.cnt)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DoubleClickModel value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.clickType);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.cnt);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DoubleClickModel decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bounds. If a tag repeats, the later
            // value overwrites the earlier one in the builder.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.clickType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.cnt(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is decoded with the raw adapter for its wire type
                        // and kept, so re-encoding preserves it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DoubleClickModel redact(DoubleClickModel value) {
            // Neither field is marked redacted, so redaction only drops unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

/*
 * Wraps a repeated list of gift-box messages in a protobuf message and serialises it with the Wire
 * runtime. The list has no required check, so an empty list is a valid message. Decoding appends
 * one element per tag-1 record into the builder's mutable list, in arrival order. Encoding writes
 * each element as its own tag-1 record, followed by any unknown fields.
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
import java.util.List;

import okio.ByteString;

public final class GiftBoxListModel extends Message<GiftBoxListModel, GiftBoxListModel.Builder> {
    public static final ProtoAdapter<GiftBoxListModel> ADAPTER = new ProtoAdapter_GiftBoxListModel();
    private static final long serialVersionUID = 0;
    /**
     * 礼物盒子列表
     */
    @WireField(
            tag = 1,
            adapter = "RM.Base.GiftBoxModel#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<GiftBoxModel> giftBoxList;

    public GiftBoxListModel(List<GiftBoxModel> giftBoxList) {
        this(giftBoxList, ByteString.EMPTY);
    }

    public GiftBoxListModel(List<GiftBoxModel> giftBoxList, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.giftBoxList = Internal.immutableCopyOf("giftBoxList", giftBoxList);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.giftBoxList = Internal.copyOf("giftBoxList", giftBoxList);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GiftBoxListModel)) return false;
        GiftBoxListModel o = (GiftBoxListModel) other;
        return unknownFields().equals(o.unknownFields())
                && giftBoxList.equals(o.giftBoxList);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // List hashing follows the List contract, so order and each GiftBoxModel's hash affect
            // the result. equals likewise needs the same elements in the same order.
            result = result * 37 + giftBoxList.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list writes nothing and leaves the StringBuilder empty. replace then clamps its
        // end to length 0, so the result is GiftBoxListModel{}.
        if (!giftBoxList.isEmpty()) builder.append(", giftBoxList=").append(giftBoxList);
        return builder.replace(0, 2, "GiftBoxListModel{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GiftBoxListModel, Builder> {
        public List<GiftBoxModel> giftBoxList;

        public Builder() {
            // Starts with an empty mutable list so decode can append elements directly without
            // going through the setter.
            giftBoxList = Internal.newMutableList();
        }

        /**
         * 礼物盒子列表
         */
        public Builder giftBoxList(List<GiftBoxModel> giftBoxList) {
            // Rejects a list containing a null element, then keeps the given list object itself.
            // Later changes the caller makes to that list therefore show in this builder until
            // build().
            Internal.checkElementsNotNull(giftBoxList);
            this.giftBoxList = giftBoxList;
            return this;
        }

        @Override
        public GiftBoxListModel build() {
            return new GiftBoxListModel(giftBoxList, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GiftBoxListModel extends ProtoAdapter<GiftBoxListModel> {
        ProtoAdapter_GiftBoxListModel() {
            super(FieldEncoding.LENGTH_DELIMITED, GiftBoxListModel.class);
        }

        @Override
        public int encodedSize(GiftBoxListModel value) {
            // asRepeated sums one tagged, length-delimited record per element. Two boxes that each
            // encode to 5 bytes cost (1+1+5)*2 = 14 bytes, plus unknown fields.
            return GiftBoxModel.ADAPTER.asRepeated().encodedSizeWithTag(1, value.giftBoxList)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GiftBoxListModel value) throws IOException {
            GiftBoxModel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.giftBoxList);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GiftBoxListModel decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Each tag-1 record holds one element, decoded through GiftBoxModel's own
                        // adapter and appended in arrival order. Interleaved unknown tags
                        // therefore leave the list order intact.
                        builder.giftBoxList.add(GiftBoxModel.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GiftBoxListModel redact(GiftBoxListModel value) {
            Builder builder = value.newBuilder();
            // Redaction here also reaches into each nested box through GiftBoxModel.ADAPTER, and
            // only then clears this message's unknown fields.
            Internal.redactElements(builder.giftBoxList, GiftBoxModel.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

/*
 * Defines a Wire protobuf response message with a required int32 result code, an optional reason
 * string, a repeated list of SingleMessage entries and a required uniqueId. Instances are
 * immutable and are created through the Builder, whose build() enforces resultCode and uniqueId.
 * The nested adapter encodes and decodes the wire format, delegating each list element to
 * SingleMessage.ADAPTER. It keeps unrecognised tags as unknownFields, so they are re-emitted after
 * the known fields. The list is mutable inside the Builder and becomes immutable when the message
 * is constructed.
 */
package IMC.Chat;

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

public final class SingleMessageHistoryRsp extends Message<SingleMessageHistoryRsp, SingleMessageHistoryRsp.Builder> {
    public static final ProtoAdapter<SingleMessageHistoryRsp> ADAPTER = new ProtoAdapter_SingleMessageHistoryRsp();
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final String DEFAULT_REASON = "";
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer resultCode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String reason;
    /**
     * Repeated field with tag 3: each element appears as its own tag-3 entry on the wire, and an
     * empty list writes nothing.
     */
    @WireField(adapter = "IMC.Chat.SingleMessage#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<SingleMessage> msglist;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 4)
    public final Long uniqueId;

    public SingleMessageHistoryRsp(Integer resultCode, String reason, List<SingleMessage> msglist, Long uniqueId) {
        this(resultCode, reason, msglist, uniqueId, ByteString.EMPTY);
    }

    public SingleMessageHistoryRsp(Integer resultCode, String reason, List<SingleMessage> msglist, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        // The message holds an immutable copy, so later changes to the caller's or the builder's
        // list do not alter it.
        this.msglist = Internal.immutableCopyOf("msglist", msglist);
        this.uniqueId = uniqueId;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = resultCode;
        builder.reason = reason;
        // A mutable copy lets the builder's list be edited without touching this message's
        // immutable list.
        builder.msglist = Internal.copyOf("msglist", msglist);
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SingleMessageHistoryRsp)) return false;
        SingleMessageHistoryRsp other = (SingleMessageHistoryRsp) o;
        // Both unknown fields and list order affect equality; reason may be null, hence
        // Internal.equals.
        return unknownFields().equals(other.unknownFields())
                && resultCode.equals(other.resultCode)
                && Internal.equals(reason, other.reason)
                && msglist.equals(other.msglist)
                && uniqueId.equals(other.uniqueId);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed;
        // msglist.hashCode depends on each element's hash and on their order.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + msglist.hashCode();
            result = result * 37 + uniqueId.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        // An empty list is omitted, just like a null reason. resultCode always comes first, so the
        // leading ", " is always there to replace, giving for example
        // SingleMessageHistoryRsp{resultCode=0, uniqueId=9}.
        if (!msglist.isEmpty()) builder.append(", msglist=").append(msglist);
        builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "SingleMessageHistoryRsp{").append('}').toString();
    }

    private static final class ProtoAdapter_SingleMessageHistoryRsp extends ProtoAdapter<SingleMessageHistoryRsp> {
        ProtoAdapter_SingleMessageHistoryRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, SingleMessageHistoryRsp.class);
        }

        @Override
        public int encodedSize(SingleMessageHistoryRsp value) {
            // The repeated adapter sums key plus length-prefixed body for each element, so an
            // empty msglist adds 0. This total must match what encode writes.
            int size = ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + SingleMessage.ADAPTER.asRepeated().encodedSizeWithTag(3, value.msglist)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, SingleMessageHistoryRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            SingleMessage.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.msglist);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SingleMessageHistoryRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        // Each tag-3 occurrence appends one decoded element, which relies on the
                        // Builder constructor having created a mutable list; three tag-3 entries
                        // give a three-element list in input order.
                        builder.msglist.add(SingleMessage.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    // Unrecognised tags are decoded by their wire type and stored, so they survive
                    // a decode and re-encode.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if resultCode or uniqueId never appeared in the input.
            return builder.build();
        }

        @Override
        public SingleMessageHistoryRsp redact(SingleMessageHistoryRsp value) {
            Builder builder = value.newBuilder();
            // Replaces each list element with the redacted form from SingleMessage.ADAPTER before
            // the unknown fields are dropped; none of this message's own fields is marked for
            // redaction.
            Internal.redactElements(builder.msglist, SingleMessage.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<SingleMessageHistoryRsp, Builder> {
        public Integer resultCode;
        public String reason;
        public List<SingleMessage> msglist;
        public Long uniqueId;

        /**
         * Starts with an empty mutable list, so decode and callers can add to msglist without
         * setting it first.
         */
        public Builder() {
            msglist = Internal.newMutableList();
        }

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder msglist(List<SingleMessage> msglist) {
            // Rejects lists that contain null elements. The given list is stored by reference, not
            // copied, until build() makes the immutable copy.
            Internal.checkElementsNotNull(msglist);
            this.msglist = msglist;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public SingleMessageHistoryRsp build() {
            // reason and msglist are optional, so building with an empty msglist is valid.
            if (resultCode == null
                    || uniqueId == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode",
                        uniqueId, "uniqueId");
            }
            return new SingleMessageHistoryRsp(resultCode, reason, msglist, uniqueId, super.buildUnknownFields());
        }
    }
}

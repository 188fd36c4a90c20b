/*
 * Holds a reply made of a required int32 code at tag 1 and a repeated list of StartSubscribeRsp
 * entries at tag 2, as an immutable protobuf message. The private adapter turns instances into
 * wire bytes and back. When decoding, it fills a Builder tag by tag, and build then checks that
 * code is set before calling the full constructor. Tags the adapter does not know are kept as
 * unknown-field bytes and written back after the known fields, so a decode and encode round trip
 * keeps them.
 */
package XMC.PubSub.Interface;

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

public final class BatchSubscribeRsp extends Message<BatchSubscribeRsp, BatchSubscribeRsp.Builder> {
    public static final ProtoAdapter<BatchSubscribeRsp> ADAPTER = new ProtoAdapter_BatchSubscribeRsp();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CODE = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer code;

    @WireField(
            tag = 2,
            adapter = "XMC.PubSub.Interface.StartSubscribeRsp#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<StartSubscribeRsp> subscribed;

    public BatchSubscribeRsp(Integer code, List<StartSubscribeRsp> subscribed) {
        this(code, subscribed, ByteString.EMPTY);
    }

    public BatchSubscribeRsp(Integer code, List<StartSubscribeRsp> subscribed, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        // The stored list is an unmodifiable copy, so later edits to the builder's or the caller's
        // list do not reach this message.
        this.subscribed = Internal.immutableCopyOf("subscribed", subscribed);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = this.code;
        builder.subscribed = Internal.copyOf("subscribed", this.subscribed);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof BatchSubscribeRsp)) {
            return false;
        } else {
            BatchSubscribeRsp o = (BatchSubscribeRsp)other;
            // Unknown fields are compared first, then code, then the list element by element; code
            // is dereferenced directly, so it must be non-null, which build guarantees.
            return this.unknownFields().equals(o.unknownFields()) && this.code.equals(o.code) && this.subscribed.equals(o.subscribed);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // hash that truly comes out as 0 is simply recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.code.hashCode();
            result = result * 37 + this.subscribed.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", code=").append(this.code);
        if (!this.subscribed.isEmpty()) {
            builder.append(", subscribed=").append(this.subscribed);
        }

        // Every part starts with ", ", so swapping the first two characters for the class name
        // gives for example BatchSubscribeRsp{code=0} when the list is empty.
        return builder.replace(0, 2, "BatchSubscribeRsp{").append('}').toString();
    }

    private static final class ProtoAdapter_BatchSubscribeRsp extends ProtoAdapter<BatchSubscribeRsp> {
        ProtoAdapter_BatchSubscribeRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, BatchSubscribeRsp.class);
        }

        public int encodedSize(BatchSubscribeRsp value) {
            // This must match exactly the bytes encode writes, because Wire sizes length prefixes
            // of nested messages from it; an empty list adds 0.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) + StartSubscribeRsp.ADAPTER.asRepeated().encodedSizeWithTag(2, value.subscribed) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, BatchSubscribeRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            StartSubscribeRsp.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.subscribed);
            writer.writeBytes(value.unknownFields());
        }

        public BatchSubscribeRsp decode(ProtoReader reader) throws IOException {
            BatchSubscribeRsp.Builder builder = new BatchSubscribeRsp.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message; endMessage closes the scope opened by
                // beginMessage, and build then rejects input that never carried tag 1.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        builder.code(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        // Each tag-2 record appends one element, so elements keep their wire
                        // order, while a repeated tag 1 just overwrites code.
                        builder.subscribed.add(StartSubscribeRsp.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are read raw according to their wire type and kept, so
                        // encode can write them out again.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public BatchSubscribeRsp redact(BatchSubscribeRsp value) {
            BatchSubscribeRsp.Builder builder = value.newBuilder();
            // Redaction runs each element through its own adapter and drops unknown fields, while
            // code is kept unchanged.
            Internal.redactElements(builder.subscribed, StartSubscribeRsp.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BatchSubscribeRsp, Builder> {
        public Integer code;

        public List<StartSubscribeRsp> subscribed;

        public Builder() {
            this.subscribed = Internal.newMutableList();
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder subscribed(List<StartSubscribeRsp> subscribed) {
            // Null elements are rejected, but the caller's list itself is stored rather than a
            // copy, until build copies it.
            Internal.checkElementsNotNull(subscribed);
            this.subscribed = subscribed;
            return this;
        }

        public BatchSubscribeRsp build() {
            if (this.code == null) {
                // code is the only required field; if it is missing, the library's
                // missing-required-fields error names code.
                throw Internal.missingRequiredFields(this.code, "code");
            } else {
                return new BatchSubscribeRsp(this.code, this.subscribed, super.buildUnknownFields());
            }
        }
    }
}

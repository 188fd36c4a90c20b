/*
 * Wire protobuf message holding a repeated list of CollectTask messages under tag 1. The
 * constructor freezes the list into an immutable copy, and newBuilder hands out a mutable copy.
 * The adapter encodes each element as its own tagged entry, and on decode it appends one element
 * per tag-1 entry in arrival order. Tags other than 1 are kept as unknown fields and written back
 * after the list.
 */
package PK.Draberex;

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

public final class PropTaskCollect extends Message<PropTaskCollect, PropTaskCollect.Builder> {
    public static final ProtoAdapter<PropTaskCollect> ADAPTER = new ProtoAdapter_PropTaskCollect();
    private static final long serialVersionUID = 0L;
    /**
     * Repeated and never required: an empty list is valid and contributes no bytes for this field.
     */
    @WireField(adapter = "PK.Draberex.CollectTask#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<CollectTask> collectTaskList;

    public PropTaskCollect(List<CollectTask> list) {
        this(list, ByteString.EMPTY);
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof PropTaskCollect)) {
            return false;
        }
        PropTaskCollect propTaskCollect = (PropTaskCollect) object;
        return unknownFields().equals(propTaskCollect.unknownFields()) && this.collectTaskList.equals(propTaskCollect.collectTaskList);
    }

    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = (unknownFields().hashCode() * 37) + this.collectTaskList.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list is left out of the text; replace on the empty builder then only inserts
        // the prefix, giving PropTaskCollect{}.
        if (!this.collectTaskList.isEmpty()) {
            sb.append(", collectTaskList=");
            sb.append(this.collectTaskList);
        }
        StringBuilder replace = sb.replace(0, 2, "PropTaskCollect{");
        replace.append('}');
        return replace.toString();
    }

    public PropTaskCollect(List<CollectTask> list, ByteString byteString) {
        super(ADAPTER, byteString);
        // Immutable copy, so later changes to the caller's or the builder's list cannot reach this
        // message.
        this.collectTaskList = Internal.immutableCopyOf("collectTaskList", list);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // Mutable copy, so edits through the builder, including redaction, leave this message's
        // list untouched.
        builder.collectTaskList = Internal.copyOf("collectTaskList", this.collectTaskList);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PropTaskCollect, Builder> {
        /**
         * Starts as an empty mutable list, so decode can append to it directly without a setter
         * call.
         */
        public List<CollectTask> collectTaskList = Internal.newMutableList();

        public Builder collectTaskList(List<CollectTask> list) {
            // Rejects lists that contain null elements. The list itself is stored by reference and
            // copied only when build() runs the constructor.
            Internal.checkElementsNotNull(list);
            this.collectTaskList = list;
            return this;
        }

        public PropTaskCollect build() {
            return new PropTaskCollect(this.collectTaskList, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PropTaskCollect extends ProtoAdapter<PropTaskCollect> {
        ProtoAdapter_PropTaskCollect() {
            super(FieldEncoding.LENGTH_DELIMITED, PropTaskCollect.class);
        }

        public int encodedSize(PropTaskCollect propTaskCollect) {
            // Size of every element with its tag and length prefix, plus the unknown bytes; it
            // must equal what encode writes.
            return CollectTask.ADAPTER.asRepeated().encodedSizeWithTag(1, propTaskCollect.collectTaskList) + propTaskCollect.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, PropTaskCollect propTaskCollect) throws IOException {
            CollectTask.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, propTaskCollect.collectTaskList);
            protoWriter.writeBytes(propTaskCollect.unknownFields());
        }

        public PropTaskCollect decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag != 1) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // Each tag-1 entry adds one element, so three entries in the input give a list
                    // of three in the same order.
                    builder.collectTaskList.add(CollectTask.ADAPTER.decode(protoReader));
                }
            }
        }

        public PropTaskCollect redact(PropTaskCollect propTaskCollect) {
            Builder newBuilder = propTaskCollect.newBuilder();
            // Redacts each element in place within the builder's own copy, then drops unknown
            // fields before rebuilding.
            Internal.redactElements(newBuilder.collectTaskList, CollectTask.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}

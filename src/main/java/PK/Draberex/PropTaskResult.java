/*
 * Holds a protobuf result message: a required flag and text, an optional string, and two repeated
 * lists of nested messages, all converted through the Wire library. The constructor freezes both
 * lists. newBuilder() hands out mutable copies, and Builder.build() checks only the two required
 * fields. The adapter writes tags 1 to 5 followed by the unknown bytes, and it leaves out tag 4
 * when collecContent is null. decode() appends one list element for each occurrence of tag 3 or
 * tag 5 before it calls build().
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

public final class PropTaskResult extends Message<PropTaskResult, PropTaskResult.Builder> {
    /**
     * Shared codec, passed to the base class and used by encoding, decoding and redact().
     */
    public static final ProtoAdapter<PropTaskResult> ADAPTER = new PropTaskResultAdapter();

    private static final long serialVersionUID = 0L;

    public static final Boolean DEFAULT_ISFINISH = false;

    public static final String DEFAULT_RESULTCONTENT = "";

    public static final String DEFAULT_COLLECCONTENT = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean isFinish;

    /**
     * 结果信息
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String resultContent;

    @WireField(
            tag = 3,
            adapter = "PK.Draberex.CollectTaskUser#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CollectTaskUser> collectTaskUserList;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String collecContent;

    @WireField(
            tag = 5,
            adapter = "PK.Draberex.CollectTask#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CollectTask> collectTaskList;

    public PropTaskResult(Boolean isFinish, String resultContent, List<CollectTaskUser> collectTaskUserList, String collecContent, List<CollectTask> collectTaskList) {
        // Attaches no unknown fields, so re-encoding writes only tags 1 to 5.
        this(isFinish, resultContent, collectTaskUserList, collecContent, collectTaskList, ByteString.EMPTY);
    }

    public PropTaskResult(Boolean isFinish, String resultContent, List<CollectTaskUser> collectTaskUserList, String collecContent, List<CollectTask> collectTaskList, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.isFinish = isFinish;
        this.resultContent = resultContent;
        // Internal.immutableCopyOf freezes each list, so later edits to a builder's list do not
        // reach this message.
        this.collectTaskUserList = Internal.immutableCopyOf("collectTaskUserList", collectTaskUserList);
        // A null collecContent means optional tag 4 is absent.
        this.collecContent = collecContent;
        this.collectTaskList = Internal.immutableCopyOf("collectTaskList", collectTaskList);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.isFinish = isFinish;
        builder.resultContent = resultContent;
        // Internal.copyOf gives the builder its own mutable list, which redact() then edits in
        // place.
        builder.collectTaskUserList = Internal.copyOf("collectTaskUserList", collectTaskUserList);
        builder.collecContent = collecContent;
        builder.collectTaskList = Internal.copyOf("collectTaskList", collectTaskList);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PropTaskResult)) return false;
        PropTaskResult o = (PropTaskResult) other;
        // Internal.equals treats two null collecContent values as equal; the required fields and
        // lists are never null after build(), so direct equals is used for them.
        return unknownFields().equals(o.unknownFields())
                && isFinish.equals(o.isFinish)
                && resultContent.equals(o.resultContent)
                && collectTaskUserList.equals(o.collectTaskUserList)
                && Internal.equals(collecContent, o.collecContent)
                && collectTaskList.equals(o.collectTaskList);
    }

    @Override
    public int hashCode() {
        // Cached in the base class's hashCode field, with 0 meaning not yet computed; a null
        // collecContent adds 0 to result * 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + isFinish.hashCode();
            result = result * 37 + resultContent.hashCode();
            result = result * 37 + collectTaskUserList.hashCode();
            result = result * 37 + (collecContent != null ? collecContent.hashCode() : 0);
            result = result * 37 + collectTaskList.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", isFinish=").append(isFinish);
        builder.append(", resultContent=").append(resultContent);
        // Empty lists and an absent collecContent are left out. isFinish is always appended first,
        // so the leading ", " that replace() strips is always present, e.g.
        // PropTaskResult{isFinish=true, resultContent=ok}.
        if (!collectTaskUserList.isEmpty()) builder.append(", collectTaskUserList=").append(collectTaskUserList);
        if (collecContent != null) builder.append(", collecContent=").append(collecContent);
        if (!collectTaskList.isEmpty()) builder.append(", collectTaskList=").append(collectTaskList);
        return builder.replace(0, 2, "PropTaskResult{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PropTaskResult, Builder> {
        public Boolean isFinish;

        public String resultContent;

        public List<CollectTaskUser> collectTaskUserList;

        public String collecContent;

        public List<CollectTask> collectTaskList;

        public Builder() {
            // Lists start empty and mutable so decode() can append to them directly, and a message
            // built without setting them gets empty lists rather than null.
            collectTaskUserList = Internal.newMutableList();
            collectTaskList = Internal.newMutableList();
        }

        public Builder isFinish(Boolean isFinish) {
            this.isFinish = isFinish;
            return this;
        }

        /**
         * 结果信息
         */
        public Builder resultContent(String resultContent) {
            this.resultContent = resultContent;
            return this;
        }

        public Builder collectTaskUserList(List<CollectTaskUser> collectTaskUserList) {
            // Rejects null elements at once; the list reference is kept until the message
            // constructor makes its own immutable copy.
            Internal.checkElementsNotNull(collectTaskUserList);
            this.collectTaskUserList = collectTaskUserList;
            return this;
        }

        public Builder collecContent(String collecContent) {
            this.collecContent = collecContent;
            return this;
        }

        public Builder collectTaskList(List<CollectTask> collectTaskList) {
            Internal.checkElementsNotNull(collectTaskList);
            this.collectTaskList = collectTaskList;
            return this;
        }

        @Override
        public PropTaskResult build() {
            // Only these two fields are required, so empty lists and a null collecContent still
            // build.
            if (isFinish == null
                    || resultContent == null) {
                throw Internal.missingRequiredFields(isFinish, "isFinish",
                        resultContent, "resultContent");
            }
            return new PropTaskResult(isFinish, resultContent, collectTaskUserList, collecContent, collectTaskList, super.buildUnknownFields());
        }
    }

    private static final class PropTaskResultAdapter extends ProtoAdapter<PropTaskResult> {
        PropTaskResultAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PropTaskResult.class);
        }

        @Override
        public int encodedSize(PropTaskResult value) {
            // Must match encode() byte for byte; the optional string adds 0 when null, just as
            // encode() skips tag 4.
            return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isFinish)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.resultContent)
                    + CollectTaskUser.ADAPTER.asRepeated().encodedSizeWithTag(3, value.collectTaskUserList)
                    + (value.collecContent != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.collecContent) : 0)
                    + CollectTask.ADAPTER.asRepeated().encodedSizeWithTag(5, value.collectTaskList)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PropTaskResult value) throws IOException {
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isFinish);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.resultContent);
            // Each element is written as its own tag 3 entry in list order, and an empty list
            // writes nothing.
            CollectTaskUser.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.collectTaskUserList);
            if (value.collecContent != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.collecContent);
            CollectTask.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.collectTaskList);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PropTaskResult decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.isFinish(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.resultContent(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag 3 occurrence appends one element, so three tag 3 entries give a
                    // three-item list in wire order.
                    case 3: builder.collectTaskUserList.add(CollectTaskUser.ADAPTER.decode(reader)); break;
                    // A repeated tag 4 overwrites the earlier value, so the last one wins.
                    case 4: builder.collecContent(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.collectTaskList.add(CollectTask.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read by wire type and kept, so they are written
                        // back on the next encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message that beginMessage opened; build() then throws if tag 1 or tag 2
            // never arrived.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PropTaskResult redact(PropTaskResult value) {
            Builder builder = value.newBuilder();
            // Every element in the builder's mutable copies is replaced with its redacted form,
            // while isFinish and both strings stay unchanged and unknown fields are dropped.
            Internal.redactElements(builder.collectTaskUserList, CollectTaskUser.ADAPTER);
            Internal.redactElements(builder.collectTaskList, CollectTask.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

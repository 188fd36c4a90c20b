/*
 * Defines the reply to a group history request as an immutable Wire message. It has a required
 * result code and unique id, an optional reason string, and a repeated list of GroupMessage
 * entries. The Builder starts with an empty mutable list that decode appends to, and build()
 * insists only on resultCode and uniqueId. The constructor freezes the list into an immutable
 * copy, and newBuilder hands back a mutable copy. Encoding skips a null reason and writes each
 * list element under tag 3, and redaction passes each element through GroupMessage.ADAPTER.
 */
package IMC.Group;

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

public final class HistoryGroupMessageRsp extends Message<HistoryGroupMessageRsp, HistoryGroupMessageRsp.Builder> {
    public static final ProtoAdapter<HistoryGroupMessageRsp> ADAPTER = new ProtoAdapter_HistoryGroupMessageRsp();
    /**
     * These defaults are not applied by build(). A missing reason stays null, and a missing
     * resultCode or uniqueId throws.
     */
    public static final Integer DEFAULT_RESULTCODE = Integer.valueOf(0);
    public static final String DEFAULT_REASON = "";
    public static final Long DEFAULT_UNIQUEID = Long.valueOf(0);
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String reason;
    /**
     * REPEATED means each element is written as its own tag-3 field, not as a single packed block.
     */
    @WireField(adapter = "IMC.Group.GroupMessage#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<GroupMessage> msglist;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer resultCode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 4)
    public final Long uniqueId;

    public static final class Builder extends com.squareup.wire.Message.Builder<HistoryGroupMessageRsp, Builder> {
        public String reason;
        public Integer resultCode;
        public Long uniqueId;
        /**
         * Starts out as a new mutable list, so decode can append elements directly without going
         * through the setter.
         */
        public List<GroupMessage> msglist = Internal.newMutableList();

        public Builder msglist(List<GroupMessage> msglist) {
            // Rejects a list that contains null elements. The list itself is stored without
            // copying, so later changes by the caller are visible until build() copies it.
            Internal.checkElementsNotNull(msglist);
            this.msglist = msglist;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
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

        @Override
        public HistoryGroupMessageRsp build() {
            Integer resultCode = this.resultCode;
            // Only resultCode and uniqueId are checked here; reason may be null and msglist may be
            // empty.
            if (resultCode != null && this.uniqueId != null) {
                return new HistoryGroupMessageRsp(this.resultCode, this.reason, this.msglist, this.uniqueId, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.resultCode, "resultCode", this.uniqueId, "uniqueId");
        }
    }

    private static final class ProtoAdapter_HistoryGroupMessageRsp extends ProtoAdapter<HistoryGroupMessageRsp> {
        ProtoAdapter_HistoryGroupMessageRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, HistoryGroupMessageRsp.class);
        }

        @Override
        public HistoryGroupMessageRsp decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                } else if (nextTag != 1) {
                    if (nextTag != 2) {
                        if (nextTag != 3) {
                            if (nextTag != 4) {
                                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                                builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            } else {
                                builder.uniqueId(ProtoAdapter.UINT64.decode(protoReader));
                            }
                        } else {
                            // Each tag-3 occurrence decodes one nested GroupMessage and appends
                            // it, keeping wire order. Three tag-3 fields produce a list of size 3.
                            builder.msglist.add(GroupMessage.ADAPTER.decode(protoReader));
                        }
                    } else {
                        builder.reason(ProtoAdapter.STRING.decode(protoReader));
                    }
                } else {
                    // A repeated tag 1 overwrites the earlier value, and the same holds for tags 2
                    // and 4.
                    builder.resultCode(ProtoAdapter.INT32.decode(protoReader));
                }
            }
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter protoWriter, HistoryGroupMessageRsp historyGroupMessageRsp) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, historyGroupMessageRsp.resultCode);
            String reason = historyGroupMessageRsp.reason;
            // An optional field, written only when present.
            if (reason != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, reason);
            }
            // An empty list writes nothing; otherwise each element gets its own tag-3 key and
            // length prefix.
            GroupMessage.ADAPTER.asRepeated().encodeWithTag(protoWriter, 3, historyGroupMessageRsp.msglist);
            ProtoAdapter.UINT64.encodeWithTag(protoWriter, 4, historyGroupMessageRsp.uniqueId);
            protoWriter.writeBytes(historyGroupMessageRsp.unknownFields());
        }

        @Override
        public int encodedSize(HistoryGroupMessageRsp historyGroupMessageRsp) {
            String reason = historyGroupMessageRsp.reason;
            // This mirrors encode term by term, including 0 bytes for a null reason; it must stay
            // in step with encode.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, historyGroupMessageRsp.resultCode) + (reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, reason) : 0) + GroupMessage.ADAPTER.asRepeated().encodedSizeWithTag(3, historyGroupMessageRsp.msglist) + ProtoAdapter.UINT64.encodedSizeWithTag(4, historyGroupMessageRsp.uniqueId) + historyGroupMessageRsp.unknownFields().size();
        }

        @Override
        public HistoryGroupMessageRsp redact(HistoryGroupMessageRsp historyGroupMessageRsp) {
            Builder newBuilder = historyGroupMessageRsp.newBuilder();
            // Redaction recurses into each nested message using the element adapter, then drops
            // this message's unknown fields.
            Internal.redactElements(newBuilder.msglist, GroupMessage.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public HistoryGroupMessageRsp(Integer resultCode, String reason, List<GroupMessage> msglist, Long uniqueId) {
        this(resultCode, reason, msglist, uniqueId, ByteString.EMPTY);
    }

    public HistoryGroupMessageRsp(Integer resultCode, String reason, List<GroupMessage> msglist, Long uniqueId, ByteString byteString) {
        super(ADAPTER, byteString);
        this.resultCode = resultCode;
        this.reason = reason;
        // The stored list is an immutable copy, so later changes to the builder's list or the
        // caller's list cannot alter the message.
        this.msglist = Internal.immutableCopyOf("msglist", msglist);
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = this.resultCode;
        builder.reason = this.reason;
        // Gives the builder a separate mutable copy, so appending to it leaves this message
        // untouched.
        builder.msglist = Internal.copyOf("msglist", this.msglist);
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HistoryGroupMessageRsp)) {
            return false;
        }
        HistoryGroupMessageRsp historyGroupMessageRsp = (HistoryGroupMessageRsp) obj;
        // Internal.equals is used for the reason because it may be null; the other fields are
        // compared with equals directly.
        if (unknownFields().equals(historyGroupMessageRsp.unknownFields()) && this.resultCode.equals(historyGroupMessageRsp.resultCode) && Internal.equals(this.reason, historyGroupMessageRsp.reason) && this.msglist.equals(historyGroupMessageRsp.msglist) && this.uniqueId.equals(historyGroupMessageRsp.uniqueId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = this.hashCode;
        if (hash != 0) {
            return hash;
        }
        String reason = this.reason;
        // A null reason contributes 0 to the hash.
        hash = (((((((unknownFields().hashCode() * 37) + this.resultCode.hashCode()) * 37) + (reason != null ? reason.hashCode() : 0)) * 37) + this.msglist.hashCode()) * 37) + this.uniqueId.hashCode();
        this.hashCode = hash;
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(", resultCode=");
        stringBuilder.append(this.resultCode);
        // The reason is shown only when non-null, and msglist only when it is non-empty.
        if (this.reason != null) {
            stringBuilder.append(", reason=");
            stringBuilder.append(this.reason);
        }
        if (!this.msglist.isEmpty()) {
            stringBuilder.append(", msglist=");
            stringBuilder.append(this.msglist);
        }
        stringBuilder.append(", uniqueId=");
        stringBuilder.append(this.uniqueId);
        // Replaces the leading ", " of the first part with the type name and an opening brace.
        StringBuilder replace = stringBuilder.replace(0, 2, "HistoryGroupMessageRsp{");
        replace.append('}');
        return replace.toString();
    }
}

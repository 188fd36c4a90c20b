/*
 * Holds an immutable response with three required scalar fields and a repeated list of
 * IMPrivateChatMsg, and converts it to and from protobuf bytes through the Wire library. The
 * nested Builder gathers values, with msglist starting as an empty mutable list; build() checks
 * only version, retcode and token, so an empty list is valid. The private adapter writes fields in
 * tag order and delegates each list element to IMPrivateChatMsg.ADAPTER. On decode it appends one
 * element for each tag 3 record and keeps unknown tags for re-encoding.
 */
package IM.Private;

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

public final class IMPrivateChatMsgRsp extends Message<IMPrivateChatMsgRsp, IMPrivateChatMsgRsp.Builder> {
    public static final ProtoAdapter<IMPrivateChatMsgRsp> ADAPTER = new ProtoAdapter_IMPrivateChatMsgRsp();

    public static final Integer DEFAULT_VERSION = 0;

    public static final Integer DEFAULT_RETCODE = 0;

    public static final Long DEFAULT_TOKEN = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer version;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer retcode;

    /**
     * REPEATED means zero or more entries on the wire, each a separate tag 3 record holding one
     * nested message.
     */
    @WireField(
            tag = 3,
            adapter = "IM.Private.IMPrivateChatMsg#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<IMPrivateChatMsg> msglist;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long token;

    public IMPrivateChatMsgRsp(Integer version, Integer retcode, List<IMPrivateChatMsg> msglist, Long token) {
        this(version, retcode, msglist, token, ByteString.EMPTY);
    }

    public IMPrivateChatMsgRsp(
            Integer version, Integer retcode, List<IMPrivateChatMsg> msglist, Long token,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.version = version;
        this.retcode = retcode;
        // The message keeps its own unmodifiable copy of the list, so later changes to the
        // caller's or the Builder's list do not show through.
        this.msglist = Internal.immutableCopyOf("msglist", msglist);
        this.token = token;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.version = version;
        builder.retcode = retcode;
        // The Builder gets a mutable copy, because the message's own list cannot be changed and
        // the Builder must allow add.
        builder.msglist = Internal.copyOf("msglist", msglist);
        builder.token = token;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IMPrivateChatMsgRsp)) return false;
        IMPrivateChatMsgRsp o = (IMPrivateChatMsgRsp) other;
        return unknownFields().equals(o.unknownFields())
                && version.equals(o.version)
                && retcode.equals(o.retcode)
                && msglist.equals(o.msglist)
                && token.equals(o.token);
    }

    @Override
    public int hashCode() {
        // The hash is cached with 0 meaning not computed, and the list's hash depends on every
        // element and its order.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + version.hashCode();
            result = result * 37 + retcode.hashCode();
            result = result * 37 + msglist.hashCode();
            result = result * 37 + token.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", version=").append(version);
        builder.append(", retcode=").append(retcode);
        // An empty list is left out entirely, so a response with no messages prints as
        // IMPrivateChatMsgRsp{version=1, retcode=0, token=5}.
        if (!msglist.isEmpty()) builder.append(", msglist=").append(msglist);
        builder.append(", token=").append(token);
        return builder.replace(0, 2, "IMPrivateChatMsgRsp{").append('}').toString();
    }

    private static final class ProtoAdapter_IMPrivateChatMsgRsp extends ProtoAdapter<IMPrivateChatMsgRsp> {
        ProtoAdapter_IMPrivateChatMsgRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, IMPrivateChatMsgRsp.class);
        }

        @Override
        public int encodedSize(IMPrivateChatMsgRsp value) {
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.version)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.retcode)
                    + IMPrivateChatMsg.ADAPTER.asRepeated().encodedSizeWithTag(3, value.msglist)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.token)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, IMPrivateChatMsgRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.version);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.retcode);
            IMPrivateChatMsg.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.msglist);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.token);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public IMPrivateChatMsgRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.version(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.retcode(ProtoAdapter.INT32.decode(reader)); break;
                    // Each tag 3 record decodes one nested message and appends it, which relies on
                    // the Builder constructor having created the list; scalar tags overwrite
                    // instead.
                    case 3: builder.msglist.add(IMPrivateChatMsg.ADAPTER.decode(reader)); break;
                    case 4: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Fails if version, retcode or token never appeared; a response with no tag 3 records
            // still builds, with an empty list.
            return builder.build();
        }

        @Override
        public IMPrivateChatMsgRsp redact(IMPrivateChatMsgRsp value) {
            Builder builder = value.newBuilder();
            // Each list element is replaced by the redacted form that IMPrivateChatMsg.ADAPTER
            // produces, while the three scalar values are kept.
            Internal.redactElements(builder.msglist, IMPrivateChatMsg.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<IMPrivateChatMsgRsp, Builder> {
        public Integer version;

        public Integer retcode;

        public List<IMPrivateChatMsg> msglist;

        public Long token;

        /**
         * msglist starts as an empty mutable list, so decode and callers can add to it directly
         * without a null check.
         */
        public Builder() {
            msglist = Internal.newMutableList();
        }

        @Override
        public IMPrivateChatMsgRsp build() {
            if (version == null
                    || retcode == null
                    || token == null) {
                throw Internal.missingRequiredFields(version, "version",
                        retcode, "retcode",
                        token, "token");
            }
            return new IMPrivateChatMsgRsp(version, retcode, msglist, token, super.buildUnknownFields());
        }

        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public Builder retcode(Integer retcode) {
            this.retcode = retcode;
            return this;
        }

        public Builder msglist(List<IMPrivateChatMsg> msglist) {
            // Rejects a list holding null elements up front; the list itself is stored by
            // reference and copied only when build() constructs the message.
            Internal.checkElementsNotNull(msglist);
            this.msglist = msglist;
            return this;
        }

        public Builder token(Long token) {
            this.token = token;
            return this;
        }
    }
}

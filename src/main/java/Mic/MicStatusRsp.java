/*
 * Answers a microphone status request as a Wire protobuf message. It echoes the request's
 * uniqueId, holds a required result code and an optional reason text, and, like the push
 * notification, holds the on/off state and the MicMode list. Builder.build rejects a null
 * resultCode, and decode ends in build, so a decoded response without tag 2 fails. Optional
 * scalars are written only when non-null, the mode list is written as one tag-5 entry per element,
 * and unrecognised tags are kept for round trips. newBuilder copies the list into a mutable one
 * and the constructor freezes it again, so editing a builder never alters an existing message.
 */
package Mic;

import Mic.Model.MicMode;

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

public final class MicStatusRsp extends Message<MicStatusRsp, MicStatusRsp.Builder> {
    public static final ProtoAdapter<MicStatusRsp> ADAPTER = new ProtoAdapter_MicStatusRsp();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Boolean DEFAULT_ISOPEN = false;

    /**
     * 对应请求ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    /**
     * 返回码
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED)
    public final Integer resultCode;

    /**
     * 错误消息
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    /**
     * 当前态
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean isOpen;

    /**
     * 当前麦克风模式列表
     */
    @WireField(
            tag = 5,
            adapter = "Mic.Model.MicMode#ADAPTER",
            label = WireField.Label.REPEATED)
    public final List<MicMode> micModes;

    public MicStatusRsp(Long uniqueId, Integer resultCode, String reason, Boolean isOpen,
                        List<MicMode> micModes) {
        this(uniqueId, resultCode, reason, isOpen, micModes, ByteString.EMPTY);
    }

    public MicStatusRsp(Long uniqueId, Integer resultCode, String reason, Boolean isOpen,
                        List<MicMode> micModes, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.resultCode = resultCode;
        this.reason = reason;
        this.isOpen = isOpen;
        // The list is frozen as an immutable copy; per Wire's helper, a null list is refused
        // instead of stored.
        this.micModes = Internal.immutableCopyOf("micModes", micModes);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.isOpen = isOpen;
        // The builder gets its own mutable copy of the modes, so adding or removing entries does
        // not touch this response.
        builder.micModes = Internal.copyOf("micModes", micModes);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MicStatusRsp)) return false;
        MicStatusRsp o = (MicStatusRsp) other;
        // resultCode uses a plain equals because build guarantees it is present. The optional
        // fields use null-tolerant comparisons, so two responses that both lack a reason compare
        // equal on that field.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(isOpen, o.isOpen)
                && micModes.equals(o.micModes);
    }

    @Override
    public int hashCode() {
        // hashCode is cached in the inherited field with 0 meaning not yet computed. The optional
        // fields add 0 when null, so leaving out reason and setting it to an empty string give
        // different hashes only through the string's own hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (isOpen != null ? isOpen.hashCode() : 0);
            result = result * 37 + micModes.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // resultCode is always printed, so a response with only resultCode 0 renders as
        // MicStatusRsp{resultCode=0}, and a non-empty list is shown through its own toString.
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (isOpen != null) builder.append(", isOpen=").append(isOpen);
        if (!micModes.isEmpty()) builder.append(", micModes=").append(micModes);
        return builder.replace(0, 2, "MicStatusRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MicStatusRsp, Builder> {
        public Long uniqueId;

        public Integer resultCode;

        public String reason;

        public Boolean isOpen;

        public List<MicMode> micModes;

        public Builder() {
            // The list starts empty so decode can append tag-5 entries directly. The scalar fields
            // stay null until set.
            micModes = Internal.newMutableList();
        }

        /**
         * 对应请求ID
         */
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * 返回码
         */
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        /**
         * 错误消息
         */
        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        /**
         * 当前态
         */
        public Builder isOpen(Boolean isOpen) {
            this.isOpen = isOpen;
            return this;
        }

        /**
         * 当前麦克风模式列表
         */
        public Builder micModes(List<MicMode> micModes) {
            // A null list or element is rejected here. The caller's list is kept by reference
            // until build copies it.
            Internal.checkElementsNotNull(micModes);
            this.micModes = micModes;
            return this;
        }

        @Override
        public MicStatusRsp build() {
            // A missing resultCode aborts the build, for both hand-built and decoded responses.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new MicStatusRsp(uniqueId, resultCode, reason, isOpen, micModes, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MicStatusRsp extends ProtoAdapter<MicStatusRsp> {
        ProtoAdapter_MicStatusRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, MicStatusRsp.class);
        }

        @Override
        public int encodedSize(MicStatusRsp value) {
            // The size must match encode field for field. A reason of "ok" costs 4 bytes (tag,
            // length byte, two UTF-8 bytes), a resultCode of -1 costs 11 because negative INT32
            // values take 10 varint bytes, and absent optional fields cost 0.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
                + (value.isOpen != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.isOpen) : 0)
                + MicMode.ADAPTER.asRepeated().encodedSizeWithTag(5, value.micModes)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MicStatusRsp value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            // resultCode is written without a null check because build has already guaranteed it.
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
            if (value.isOpen != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isOpen);
            MicMode.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.micModes);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MicStatusRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // UINT64 ids above Long.MAX_VALUE come back as negative Longs but re-encode to
                    // the same bytes, so echoing a request's id is lossless.
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.isOpen(ProtoAdapter.BOOL.decode(reader)); break;
                    // Each tag-5 occurrence adds one mode, so the list keeps wire order. Scalar
                    // tags seen twice keep their last value.
                    case 5: builder.micModes.add(MicMode.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Unknown tags are kept raw and written after the known fields by encode.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MicStatusRsp redact(MicStatusRsp value) {
            Builder builder = value.newBuilder();
            // Each MicMode element is passed through MicMode.ADAPTER's redaction and unknown
            // fields are dropped. The scalar fields, reason included, are kept as they are.
            Internal.redactElements(builder.micModes, MicMode.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

/*
 * Carries four optional strings (streamId, sdkAppId, sdkAppKey, channelName) as an immutable Wire
 * protobuf message with tags 1 to 4 and no required field. It is created through the Builder or by
 * ProtoAdapter_SdkInfo.decode, which fills a Builder tag by tag and then calls build(). encode
 * writes only the non-null fields, followed by any unknown-field bytes kept from decoding. The tag
 * numbers in the WireField annotations, encodedSize, encode and decode must agree.
 */
package com.obratec.ting.android.liveimbase.micmessage.constants;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SdkInfo extends Message<SdkInfo, SdkInfo.Builder> {
    /**
     * One shared adapter is handed to every instance through the constructor.
     */
    public static final ProtoAdapter<SdkInfo> ADAPTER = new ProtoAdapter_SdkInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_STREAMID = "";

    public static final String DEFAULT_SDKAPPID = "";

    public static final String DEFAULT_SDKAPPKEY = "";

    public static final String DEFAULT_CHANNELNAME = "";

    /**
     * All four fields are optional and stay null when absent, because decode never substitutes the
     * DEFAULT_ strings.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String streamId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sdkAppId;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sdkAppKey;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String channelName;

    public SdkInfo(String streamId, String sdkAppId, String sdkAppKey, String channelName) {
        this(streamId, sdkAppId, sdkAppKey, channelName, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the bytes for any tag other than 1 to 4, so those bytes are kept through
     * a decode-encode round trip.
     */
    public SdkInfo(String streamId, String sdkAppId, String sdkAppKey, String channelName, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.streamId = streamId;
        this.sdkAppId = sdkAppId;
        this.sdkAppKey = sdkAppKey;
        this.channelName = channelName;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.streamId = streamId;
        builder.sdkAppId = sdkAppId;
        builder.sdkAppKey = sdkAppKey;
        builder.channelName = channelName;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Internal.equals treats two nulls as equal, so two messages with every field null and no
     * unknown bytes are equal, while an empty string and null are not.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SdkInfo)) return false;
        SdkInfo o = (SdkInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(streamId, o.streamId)
                && Internal.equals(sdkAppId, o.sdkAppId)
                && Internal.equals(sdkAppKey, o.sdkAppKey)
                && Internal.equals(channelName, o.channelName);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not computed, so a
        // hash that comes out as 0 is recalculated on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (streamId != null ? streamId.hashCode() : 0);
            result = result * 37 + (sdkAppId != null ? sdkAppId.hashCode() : 0);
            result = result * 37 + (sdkAppKey != null ? sdkAppKey.hashCode() : 0);
            result = result * 37 + (channelName != null ? channelName.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields appear. With all fields null the buffer is empty, replace clamps
        // its end to length 0, and the result is "SdkInfo{}".
        StringBuilder builder = new StringBuilder();
        if (streamId != null) builder.append(", streamId=").append(streamId);
        if (sdkAppId != null) builder.append(", sdkAppId=").append(sdkAppId);
        if (sdkAppKey != null) builder.append(", sdkAppKey=").append(sdkAppKey);
        if (channelName != null) builder.append(", channelName=").append(channelName);
        return builder.replace(0, 2, "SdkInfo{").append('}').toString();
    }

    /**
     * Each setter returns this for chaining, and a repeated tag during decode simply overwrites
     * the earlier value.
     */
    public static final class Builder extends Message.Builder<SdkInfo, Builder> {
        public String streamId;

        public String sdkAppId;

        public String sdkAppKey;

        public String channelName;

        public Builder streamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        public Builder sdkAppId(String sdkAppId) {
            this.sdkAppId = sdkAppId;
            return this;
        }

        public Builder sdkAppKey(String sdkAppKey) {
            this.sdkAppKey = sdkAppKey;
            return this;
        }

        public Builder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        @Override
        public SdkInfo build() {
            // No field is required, so build() never throws, and an all-null builder yields an
            // empty message.
            return new SdkInfo(streamId, sdkAppId, sdkAppKey, channelName, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SdkInfo extends ProtoAdapter<SdkInfo> {
        ProtoAdapter_SdkInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SdkInfo.class);
        }

        /**
         * Must equal the bytes encode produces, and a null field adds 0. channelName "ab" costs 4
         * bytes: one key byte for tag 4, one length byte and two UTF-8 data bytes.
         */
        @Override
        public int encodedSize(SdkInfo value) {
            return (value.streamId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.streamId) : 0)
                    + (value.sdkAppId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sdkAppId) : 0)
                    + (value.sdkAppKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sdkAppKey) : 0)
                    + (value.channelName != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.channelName) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SdkInfo value) throws IOException {
            // Fields are written in tag order and nulls are skipped, then unknown bytes are
            // appended unchanged.
            if (value.streamId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.streamId);
            if (value.sdkAppId != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sdkAppId);
            if (value.sdkAppKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sdkAppKey);
            if (value.channelName != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.channelName);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SdkInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, and beginMessage/endMessage
            // bound the read to this message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.streamId(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.sdkAppId(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.sdkAppKey(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.channelName(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are decoded by wire type and kept on the builder, so a
                        // later encode reproduces them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SdkInfo redact(SdkInfo value) {
            // Keeps all four fields and drops only the unknown-field bytes, since none of the
            // fields is marked for redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

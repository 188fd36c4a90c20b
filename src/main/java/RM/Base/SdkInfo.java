/*
 * SdkInfo is an immutable protobuf message with six optional string fields (tags 1–6), built on
 * the Wire runtime. Instances are made either through the constructors or by filling a Builder and
 * calling build, and newBuilder copies a message back into a Builder so it can be changed. The
 * nested adapter converts instances to bytes and back: encodedSize and encode skip null fields,
 * and decode fills a Builder tag by tag. Decode keeps any tags it does not know as unknown fields,
 * so re-encoding carries them through unchanged.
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

public final class SdkInfo extends Message<SdkInfo, SdkInfo.Builder> {
    /**
     * The single adapter handed to every instance's super constructor; it does the byte encoding
     * and decoding for this type.
     */
    public static final ProtoAdapter<SdkInfo> ADAPTER = new ProtoAdapter_SdkInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_STREAMID = "";

    public static final String DEFAULT_MIXID = "";

    public static final String DEFAULT_SDKAPPID = "";

    public static final String DEFAULT_SDKAPPKEY = "";

    public static final String DEFAULT_CHANNELNAME = "";

    public static final String DEFAULT_SINGLEMIXID = "";

    /**
     * Each field may be null, meaning absent on the wire. The tag number is what identifies the
     * field in encoded bytes, so changing a tag breaks reading of data already written.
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
    public final String mixId;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sdkAppId;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sdkAppKey;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String channelName;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String singleMixId;

    public SdkInfo(String streamId, String mixId, String sdkAppId, String sdkAppKey, String channelName, String singleMixId) {
        // Convenience form for messages with no unknown fields, passing ByteString.EMPTY.
        this(streamId, mixId, sdkAppId, sdkAppKey, channelName, singleMixId, ByteString.EMPTY);
    }

    public SdkInfo(String streamId, String mixId, String sdkAppId, String sdkAppKey, String channelName, String singleMixId, ByteString unknownFields) {
        // References are stored as given, with no null checks or defaults. unknownFields holds
        // bytes of tags this class does not model, so they survive a decode-then-encode round
        // trip.
        super(ADAPTER, unknownFields);
        this.streamId = streamId;
        this.mixId = mixId;
        this.sdkAppId = sdkAppId;
        this.sdkAppKey = sdkAppKey;
        this.channelName = channelName;
        this.singleMixId = singleMixId;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field plus the unknown bytes, so calling build on the untouched builder
        // yields a message equal to this one.
        Builder builder = new Builder();
        builder.streamId = streamId;
        builder.mixId = mixId;
        builder.sdkAppId = sdkAppId;
        builder.sdkAppKey = sdkAppKey;
        builder.channelName = channelName;
        builder.singleMixId = singleMixId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SdkInfo)) return false;
        SdkInfo o = (SdkInfo) other;
        // Unknown fields take part in equality, so two messages with the same six strings but
        // different retained unknown tags are not equal. Internal.equals treats two nulls as
        // equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(streamId, o.streamId)
                && Internal.equals(mixId, o.mixId)
                && Internal.equals(sdkAppId, o.sdkAppId)
                && Internal.equals(sdkAppKey, o.sdkAppKey)
                && Internal.equals(channelName, o.channelName)
                && Internal.equals(singleMixId, o.singleMixId);
    }

    @Override
    public int hashCode() {
        // hashCode is a cached field inherited from Message, with 0 meaning "not computed yet". A
        // message whose hash really works out to 0 is therefore recomputed on every call. Each
        // step multiplies by 37 and adds the next field's hash, with null counting as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (streamId != null ? streamId.hashCode() : 0);
            result = result * 37 + (mixId != null ? mixId.hashCode() : 0);
            result = result * 37 + (sdkAppId != null ? sdkAppId.hashCode() : 0);
            result = result * 37 + (sdkAppKey != null ? sdkAppKey.hashCode() : 0);
            result = result * 37 + (channelName != null ? channelName.hashCode() : 0);
            result = result * 37 + (singleMixId != null ? singleMixId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is prefixed with ", ", and the final replace swaps the first two
        // characters for "SdkInfo{". If every field is null the builder is empty, replace clamps
        // its end to the length, and the result is "SdkInfo{}". For example, only mixId "m" set
        // gives "SdkInfo{mixId=m}".
        StringBuilder builder = new StringBuilder();
        if (streamId != null) builder.append(", streamId=").append(streamId);
        if (mixId != null) builder.append(", mixId=").append(mixId);
        if (sdkAppId != null) builder.append(", sdkAppId=").append(sdkAppId);
        if (sdkAppKey != null) builder.append(", sdkAppKey=").append(sdkAppKey);
        if (channelName != null) builder.append(", channelName=").append(channelName);
        if (singleMixId != null) builder.append(", singleMixId=").append(singleMixId);
        return builder.replace(0, 2, "SdkInfo{").append('}').toString();
    }

    /**
     * Mutable counterpart of SdkInfo. Fields are public and may be set directly or through the
     * chained setters, each of which returns the same builder.
     */
    public static final class Builder extends Message.Builder<SdkInfo, Builder> {
        public String streamId;

        public String mixId;

        public String sdkAppId;

        public String sdkAppKey;

        public String channelName;

        public String singleMixId;

        public Builder() {
        }

        public Builder streamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        public Builder mixId(String mixId) {
            this.mixId = mixId;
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

        public Builder singleMixId(String singleMixId) {
            this.singleMixId = singleMixId;
            return this;
        }

        @Override
        public SdkInfo build() {
            // buildUnknownFields gathers the bytes added through addUnknownField(s). No field is
            // validated, so null fields stay null in the built message.
            return new SdkInfo(streamId, mixId, sdkAppId, sdkAppKey, channelName, singleMixId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SdkInfo extends ProtoAdapter<SdkInfo> {
        ProtoAdapter_SdkInfo() {
            // LENGTH_DELIMITED because an embedded SdkInfo is written as a length-prefixed block
            // of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, SdkInfo.class);
        }

        @Override
        public int encodedSize(SdkInfo value) {
            // Must match exactly what encode writes. Each non-null string costs its tag key, a
            // varint length and its UTF-8 bytes; for example, streamId "ab" takes 1 + 1 + 2 = 4
            // bytes. Unknown field bytes are added as they are.
            return (value.streamId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.streamId) : 0)
                    + (value.mixId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mixId) : 0)
                    + (value.sdkAppId != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sdkAppId) : 0)
                    + (value.sdkAppKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sdkAppKey) : 0)
                    + (value.channelName != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.channelName) : 0)
                    + (value.singleMixId != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.singleMixId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SdkInfo value) throws IOException {
            // Fields are written in tag order and null ones are left out entirely; an empty string
            // is still written.
            if (value.streamId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.streamId);
            if (value.mixId != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mixId);
            if (value.sdkAppId != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sdkAppId);
            if (value.sdkAppKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sdkAppKey);
            if (value.channelName != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.channelName);
            if (value.singleMixId != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.singleMixId);
            // Unknown bytes go after the known fields, reproducing what decode captured.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SdkInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the length-delimited region, and nextTag returns
            // -1 once that region is used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag repeats in the input, the later value overwrites the earlier one.
                    case 1: builder.streamId(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.mixId(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.sdkAppId(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.sdkAppKey(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.channelName(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.singleMixId(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // A tag not listed above is read with the raw adapter for its wire type
                        // and kept in the builder, so it is not lost.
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
            // Only the unknown fields are dropped; all six string fields are copied unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

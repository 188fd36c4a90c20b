/*
 * Holds four optional values (an app id, a channel name, an unsigned 32-bit user account and a
 * token string) as an immutable protobuf message with its own Wire codec. Values are collected in
 * the nested Builder, or copied out of an existing message with newBuilder(), and then frozen by
 * build(). The private adapter turns a message into tagged protobuf fields and back. Tags it does
 * not recognise are kept as unknown bytes, so a decode followed by an encode carries them through
 * unchanged. No field is required, so any combination, all null included, is a valid message.
 */
package Mic.Model;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class AgoraSdkInfo extends Message<AgoraSdkInfo, AgoraSdkInfo.Builder> {
    /**
     * Defaults for the four fields; neither the builder nor the decoder substitutes them, so an
     * unset field stays null.
     */
    public static final String DEFAULT_SDKAPPID = "";

    public static final String DEFAULT_CHANNELNAME = "";

    public static final Integer DEFAULT_USERACCOUNT = Integer.valueOf(0);

    public static final String DEFAULT_TOKEN = "";

    /**
     * Shared codec handed to every instance through the super constructor and used for all
     * encoding and decoding of this message.
     */
    public static final ProtoAdapter<AgoraSdkInfo> ADAPTER = new ProtoAdapter_AgoraSdkInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sdkAppId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String channelName;

    /**
     * Unsigned on the wire but held in a signed Integer, so an account above 2147483647 decodes as
     * negative, e.g. 3000000000 arrives as -1294967296.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer userAccount;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String token;

    /**
     * Form for new messages that carry no unknown bytes.
     */
    public AgoraSdkInfo(String sdkAppId, String channelName, Integer userAccount, String token) {
        this(sdkAppId, channelName, userAccount, token, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class does not recognise; the decoder fills
     * it so that re-encoding preserves them.
     */
    public AgoraSdkInfo(String sdkAppId, String channelName, Integer userAccount, String token, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.sdkAppId = sdkAppId;
        this.channelName = channelName;
        this.userAccount = userAccount;
        this.token = token;
    }

    /**
     * Copies every field and the retained unknown bytes into a fresh builder, so editing the
     * builder never touches this immutable message.
     */
    @Override
    public AgoraSdkInfo.Builder newBuilder() {
        AgoraSdkInfo.Builder builder = new AgoraSdkInfo.Builder();
        builder.sdkAppId = sdkAppId;
        builder.channelName = channelName;
        builder.userAccount = userAccount;
        builder.token = token;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only when all four fields match, nulls included, and the unknown bytes are
        // identical, so two messages that differ only in unrecognised tags are not equal.
        if (other == this) return true;
        if (!(other instanceof AgoraSdkInfo)) return false;
        AgoraSdkInfo o = (AgoraSdkInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(sdkAppId, o.sdkAppId)
                && Internal.equals(channelName, o.channelName)
                && Internal.equals(userAccount, o.userAccount)
                && Internal.equals(token, o.token);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // value that truly hashes to 0 is recomputed on every call. Null fields add 0 and each
        // step multiplies by 37: with only token set and u the unknown-bytes hash, the result is
        // u*37^4 + token.hashCode().
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (sdkAppId != null ? sdkAppId.hashCode() : 0);
            result = result * 37 + (channelName != null ? channelName.hashCode() : 0);
            result = result * 37 + (userAccount != null ? userAccount.hashCode() : 0);
            result = result * 37 + (token != null ? token.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", " and the replace below swaps those
        // first two characters for the class prefix, e.g. only channelName "room" gives ",
        // channelName=room" and then "AgoraSdkInfo{channelName=room}". With every field null the
        // builder is empty, replace clips its end to the length, and the result is
        // "AgoraSdkInfo{}".
        StringBuilder builder = new StringBuilder();
        if (sdkAppId != null) builder.append(", sdkAppId=").append(sdkAppId);
        if (channelName != null) builder.append(", channelName=").append(channelName);
        if (userAccount != null) builder.append(", userAccount=").append(userAccount);
        if (token != null) builder.append(", token=").append(token);
        return builder.replace(0, 2, "AgoraSdkInfo{").append('}').toString();
    }

    /**
     * Mutable staging area whose public fields can be set directly or through the chaining
     * setters; build() accepts any combination of them.
     */
    public static final class Builder extends Message.Builder<AgoraSdkInfo, AgoraSdkInfo.Builder> {
        public String sdkAppId;

        public String channelName;

        public Integer userAccount;

        public String token;

        public Builder() {
        }

        public AgoraSdkInfo.Builder sdkAppId(String sdkAppId) {
            this.sdkAppId = sdkAppId;
            return this;
        }

        public AgoraSdkInfo.Builder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public AgoraSdkInfo.Builder userAccount(Integer userAccount) {
            this.userAccount = userAccount;
            return this;
        }

        public AgoraSdkInfo.Builder token(String token) {
            this.token = token;
            return this;
        }

        @Override
        public AgoraSdkInfo build() {
            // buildUnknownFields() turns whatever was added with addUnknownField or
            // addUnknownFields into the ByteString that the message keeps.
            return new AgoraSdkInfo(sdkAppId, channelName, userAccount, token, super.buildUnknownFields());
        }
    }

    /**
     * encodedSize, encode and decode must agree on tags 1 to 4 and their adapters, so a field
     * added to one of them must be added to all three.
     */
    private static final class ProtoAdapter_AgoraSdkInfo extends ProtoAdapter<AgoraSdkInfo> {
        ProtoAdapter_AgoraSdkInfo() {
            // LENGTH_DELIMITED is the wire type this message uses when it is nested inside another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, AgoraSdkInfo.class);
        }

        @Override
        public int encodedSize(AgoraSdkInfo value) {
            // Adds up each present field's tag and payload size plus the retained unknown bytes.
            // It must equal what encode writes, because an enclosing writer uses it as the length
            // prefix.
            return (value.sdkAppId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.sdkAppId) : 0)
                    + (value.channelName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.channelName) : 0)
                    + (value.userAccount != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.userAccount) : 0)
                    + (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.token) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AgoraSdkInfo value) throws IOException {
            // Fields are written in tag order and skipped when null, and the unknown bytes go
            // last, after every known field.
            if (value.sdkAppId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sdkAppId);
            }
            if (value.channelName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.channelName);
            }
            if (value.userAccount != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.userAccount);
            }
            if (value.token != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.token);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AgoraSdkInfo decode(ProtoReader reader) throws IOException {
            AgoraSdkInfo.Builder builder = new AgoraSdkInfo.Builder();
            // The token from beginMessage must be handed back to endMessage once every tag has
            // been consumed; this is what bounds the message inside a larger input.
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 at the end of the message. A tag seen twice keeps its last value,
            // because each case overwrites the builder field.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.sdkAppId(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.channelName(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.userAccount(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.token(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // stored, so they come back out on a later encode.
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
        public AgoraSdkInfo redact(AgoraSdkInfo value) {
            AgoraSdkInfo.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

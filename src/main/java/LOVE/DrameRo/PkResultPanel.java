/*
 * Carries a PK result made of a required result type, a repeated list of winning users, an
 * optional content string and an optional timestamp, with protobuf conversion done by the nested
 * Wire adapter. Decoding feeds a Builder and appends one winner per tag-2 record. Build refuses a
 * message without pkResultType, so every decoded or built instance has it set. The winners list is
 * copied into an immutable list on construction and back into a mutable one in newBuilder, so
 * neither side can change the other's list. Unknown tags survive decode and are re-emitted after
 * the known fields.
 */
package LOVE.DrameRo;

import LOVE.Base.PkFightUser;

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

public final class PkResultPanel extends Message<PkResultPanel, PkResultPanel.Builder> {
    public static final ProtoAdapter<PkResultPanel> ADAPTER = new ProtoAdapter_PkResultPanel();

    /**
     * Schema defaults that nothing here applies: absent optional fields decode as null, and an
     * absent pkResultType makes the build fail.
     */
    public static final Integer DEFAULT_PKRESULTTYPE = 0;

    public static final String DEFAULT_CONTENT = "";

    public static final Long DEFAULT_TIMESTAMP = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer pkResultType;

    @WireField(
            tag = 2,
            adapter = "LOVE.Base.PkFightUser#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<PkFightUser> winUsers;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timeStamp;

    public PkResultPanel(Integer pkResultType, List<PkFightUser> winUsers, String content, Long timeStamp) {
        this(pkResultType, winUsers, content, timeStamp, ByteString.EMPTY);
    }

    public PkResultPanel(Integer pkResultType, List<PkFightUser> winUsers, String content, Long timeStamp, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pkResultType = pkResultType;
        // Stored as an immutable copy, so later edits to the caller's or builder's list do not
        // reach this message.
        this.winUsers = Internal.immutableCopyOf("winUsers", winUsers);
        this.content = content;
        this.timeStamp = timeStamp;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pkResultType = pkResultType;
        // A fresh mutable copy, so edits made through the builder leave this message's list
        // unchanged.
        builder.winUsers = Internal.copyOf("winUsers", winUsers);
        builder.content = content;
        builder.timeStamp = timeStamp;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PkResultPanel)) return false;
        PkResultPanel o = (PkResultPanel) other;
        // pkResultType and winUsers are called directly rather than through Internal.equals, since
        // build always sets the first and the constructor always stores a list for the second.
        return unknownFields().equals(o.unknownFields())
                && pkResultType.equals(o.pkResultType)
                && winUsers.equals(o.winUsers)
                && Internal.equals(content, o.content)
                && Internal.equals(timeStamp, o.timeStamp);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Same cached scheme as the other fields: each step is result*37 plus that field's
            // hash.
            result = result * 37 + pkResultType.hashCode();
            result = result * 37 + winUsers.hashCode();
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", pkResultType=").append(pkResultType);
        // An empty winners list is left out of the text, just as null optional fields are.
        if (!winUsers.isEmpty()) builder.append(", winUsers=").append(winUsers);
        if (content != null) builder.append(", content=").append(content);
        if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
        return builder.replace(0, 2, "PkResultPanel{").append('}').toString();
    }

    private static final class ProtoAdapter_PkResultPanel extends ProtoAdapter<PkResultPanel> {
        ProtoAdapter_PkResultPanel() {
            super(FieldEncoding.LENGTH_DELIMITED, PkResultPanel.class);
        }

        @Override
        public int encodedSize(PkResultPanel value) {
            // pkResultType is always counted because it is required. INT32 writes negative values
            // as ten-byte varints, so type 1 takes 2 bytes with its tag while type -1 takes 11.
            // The repeated adapter sums one tagged record per winner and gives 0 for an empty
            // list.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.pkResultType)
                    + PkFightUser.ADAPTER.asRepeated().encodedSizeWithTag(2, value.winUsers)
                    + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.content) : 0)
                    + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timeStamp) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PkResultPanel value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.pkResultType);
            // Each winner is written as its own tag-2 record, which matches decode adding one
            // element per record.
            PkFightUser.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.winUsers);
            if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
            if (value.timeStamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timeStamp);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PkResultPanel decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.pkResultType(ProtoAdapter.INT32.decode(reader)); break;
                    // Appends rather than replaces, so winners build up across all tag-2 records
                    // in input order.
                    case 2: builder.winUsers.add(PkFightUser.ADAPTER.decode(reader)); break;
                    case 3: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // build runs only after the whole message is read, so a missing tag 1 surfaces as an
            // exception thrown from decode.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PkResultPanel redact(PkResultPanel value) {
            Builder builder = value.newBuilder();
            // Redacts each winner in place in the builder's own copy of the list; content and
            // timeStamp have no redaction mark and are kept.
            Internal.redactElements(builder.winUsers, PkFightUser.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<PkResultPanel, Builder> {
        public Integer pkResultType;

        public List<PkFightUser> winUsers;

        public String content;

        public Long timeStamp;

        public Builder() {
            // Starts with an empty list so decode can append to it without a null check.
            winUsers = Internal.newMutableList();
        }

        public Builder pkResultType(Integer pkResultType) {
            this.pkResultType = pkResultType;
            return this;
        }

        public Builder winUsers(List<PkFightUser> winUsers) {
            // Rejects null elements but stores the caller's list as is; the immutable copy is made
            // only when build calls the constructor.
            Internal.checkElementsNotNull(winUsers);
            this.winUsers = winUsers;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder timeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        @Override
        public PkResultPanel build() {
            // Only pkResultType is enforced; an empty winners list and a null content or timeStamp
            // are allowed.
            if (pkResultType == null) throw Internal.missingRequiredFields(pkResultType, "pkResultType");
            return new PkResultPanel(pkResultType, winUsers, content, timeStamp, super.buildUnknownFields());
        }
    }
}

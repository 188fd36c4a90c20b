/*
 * Carries the game-started push as an immutable Wire protobuf message. The nested adapter decodes
 * bytes into it through a Builder and encodes it back tag by tag. Tags other than 1 are kept as
 * raw unknown fields, so a decode followed by an encode writes them back unchanged. To change a
 * value, call newBuilder, which copies msg and the unknown fields, then set the field and build.
 */
package protocol.game;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Push of the room's open game: the game started (NotifyMapper turns it into entity.GameStart).
 * Wire message with an optional msg at tag 1 (null when absent).
 */
public final class GameStart2 extends Message<GameStart2, GameStart2.Builder> {
    public static final ProtoAdapter<GameStart2> ADAPTER = new ProtoAdapter_GameStart2();
    public static final String DEFAULT_MSG = "";
    private static final long serialVersionUID = 0L;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String msg;

    public GameStart2(String msg) {
        this(msg, ByteString.EMPTY);
    }

    public GameStart2(String msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.msg = msg;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GameStart2)) {
            return false;
        }
        GameStart2 o = (GameStart2) other;
        // Unknown fields count toward equality, so two pushes with the same msg but different
        // extra tags differ; Internal.equals treats two null values as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(msg, o.msg);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's field, where 0 means not yet computed; a hash that
        // happens to be 0 is simply computed again on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode() * 37 + (msg != null ? msg.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.msg = msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        return "GameStart2{msg=" + msg + "}";
    }

    public static final class Builder extends Message.Builder<GameStart2, Builder> {
        public String msg;

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public GameStart2 build() {
            return new GameStart2(msg, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GameStart2 extends ProtoAdapter<GameStart2> {
        ProtoAdapter_GameStart2() {
            super(FieldEncoding.LENGTH_DELIMITED, GameStart2.class);
        }

        @Override
        public GameStart2 decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up; if tag 1 appears twice,
            // the later value overwrites the earlier.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                if (tag == 1) {
                    builder.msg(ProtoAdapter.STRING.decode(reader));
                } else {
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, GameStart2 out) throws IOException {
            // A null msg writes no bytes, and decoding that yields null again rather than an empty
            // string.
            if (out.msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, out.msg);
            }
            writer.writeBytes(out.unknownFields());
        }

        @Override
        public int encodedSize(GameStart2 out) {
            // Has to match exactly what encode writes: msg "hi" takes one key byte, one length
            // byte and two content bytes, 4 in all, plus the unknown bytes.
            return (out.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, out.msg) : 0)
                    + out.unknownFields().size();
        }

        @Override
        public GameStart2 redact(GameStart2 out) {
            // No field is marked redacted, so only the unknown fields are dropped and msg is kept.
            Builder builder = out.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

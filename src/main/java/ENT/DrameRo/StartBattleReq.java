/*
 * Defines an immutable protobuf message with one optional unsigned 64-bit field, uniqueId, at tag
 * 1, plus its Builder and a Wire adapter. Decoding reads tags into the Builder, keeps unrecognized
 * tags as raw unknown fields, and finishes with build(). Encoding writes uniqueId when present and
 * then the saved unknown bytes, so a decode-and-re-encode round trip keeps fields this class does
 * not model.
 */
package ENT.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StartBattleReq extends Message<StartBattleReq, StartBattleReq.Builder> {
  public static final ProtoAdapter<StartBattleReq> ADAPTER = new ProtoAdapter_StartBattleReq();

  private static final long serialVersionUID = 0L;

  /**
   * The builder and decoder leave a missing uniqueId null rather than substituting this value, so
   * readers must handle null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public StartBattleReq(Long uniqueId) {
    this(uniqueId, ByteString.EMPTY);
  }

  public StartBattleReq(Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StartBattleReq)) return false;
    StartBattleReq o = (StartBattleReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really comes out 0 recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // Replaces the leading ", " from the field append: uniqueId 5 gives
    // StartBattleReq{uniqueId=5}, and a null uniqueId still gives StartBattleReq{} because replace
    // clamps its end to the empty buffer's length.
    return builder.replace(0, 2, "StartBattleReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StartBattleReq, Builder> {
    public Long uniqueId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public StartBattleReq build() {
      return new StartBattleReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StartBattleReq extends ProtoAdapter<StartBattleReq> {
    ProtoAdapter_StartBattleReq() {
      super(FieldEncoding.LENGTH_DELIMITED, StartBattleReq.class);
    }

    @Override
    public int encodedSize(StartBattleReq value) {
      // Must match encode byte for byte: for uniqueId 300 the key takes 1 byte and the varint 2,
      // so the total is 3 plus the unknown-field bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StartBattleReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StartBattleReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag 1 overwrites the earlier
      // value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage so the reader returns to the enclosing limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StartBattleReq redact(StartBattleReq value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so only unknown fields are dropped and uniqueId survives.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

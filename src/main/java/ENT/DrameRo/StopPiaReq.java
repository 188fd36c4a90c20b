/*
 * Defines an immutable protobuf message with one optional unsigned 64-bit field, uniqueId, at tag
 * 1, plus any unknown fields carried through from decoding. Values are collected on the nested
 * Builder, and build creates the message. The private adapter writes the field and then the
 * unknown bytes, and its decode loop reads tags into a Builder. encodedSize and encode must stay
 * in step, and redact returns a copy with only the unknown fields dropped.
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

public final class StopPiaReq extends Message<StopPiaReq, StopPiaReq.Builder> {
  public static final ProtoAdapter<StopPiaReq> ADAPTER = new ProtoAdapter_StopPiaReq();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor decode apply this value, so a message without tag 1 keeps
   * uniqueId as null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public StopPiaReq(Long uniqueId) {
    this(uniqueId, ByteString.EMPTY);
  }

  public StopPiaReq(Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof StopPiaReq)) return false;
    StopPiaReq o = (StopPiaReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Message caches the hash in hashCode, where 0 means not yet computed, so a hash that really
    // comes out as 0 is recomputed on every call.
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
    // Each part starts with ", " and replace swaps those two characters for the class name. With
    // uniqueId null the builder is empty, replace clamps its end to 0, and the result is
    // StopPiaReq{}.
    return builder.replace(0, 2, "StopPiaReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StopPiaReq, Builder> {
    public Long uniqueId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public StopPiaReq build() {
      return new StopPiaReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StopPiaReq extends ProtoAdapter<StopPiaReq> {
    ProtoAdapter_StopPiaReq() {
      super(FieldEncoding.LENGTH_DELIMITED, StopPiaReq.class);
    }

    @Override
    public int encodedSize(StopPiaReq value) {
      // Must match the bytes encode writes. For uniqueId 300, one key byte for tag 1 plus a
      // two-byte varint gives 3. A negative Long is treated as unsigned and takes 10 varint bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StopPiaReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StopPiaReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, and a repeated tag 1 overwrites the earlier
      // value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Tags other than 1 are read as raw values and kept on the builder, so re-encoding
            // writes them back after uniqueId.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage with the same token, before build runs.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StopPiaReq redact(StopPiaReq value) {
      // newBuilder copies uniqueId and the unknown fields, and only the unknown fields are
      // cleared, so uniqueId survives redaction.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Holds one small immutable protobuf message made of a required int32 resultType and an optional
 * string msg, together with its Builder and wire adapter. Builder.build rejects a missing
 * resultType, and decode goes through it, so input without tag 1 fails. Unknown tags are kept on
 * decode and written back on encode.
 */
package PK.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class InviterResultMsg extends Message<InviterResultMsg, InviterResultMsg.Builder> {
  /**
   * All encoding, decoding and sizing of this type goes through this adapter, which is passed to
   * Message in the constructor.
   */
  public static final ProtoAdapter<InviterResultMsg> ADAPTER = new ProtoAdapter_InviterResultMsg();

  private static final long serialVersionUID = 0L;

  /**
   * An absent msg decodes to null, not to this default.
   */
  public static final Integer DEFAULT_RESULTTYPE = 0;

  public static final String DEFAULT_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  public InviterResultMsg(Integer resultType, String msg) {
    this(resultType, msg, ByteString.EMPTY);
  }

  /**
   * Does not check that resultType is non-null; only Builder.build does, and equals and hashCode
   * assume it is set.
   */
  public InviterResultMsg(Integer resultType, String msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultType = resultType;
    this.msg = msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultType = resultType;
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InviterResultMsg)) return false;
    InviterResultMsg o = (InviterResultMsg) other;
    // Unknown fields take part in equality, so two messages with the same resultType and msg but
    // different unknown tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && resultType.equals(o.resultType)
        && Internal.equals(msg, o.msg);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed; for example,
    // resultType 3 with null msg and no unknown fields gives (0*37+3)*37+0 = 111.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultType.hashCode();
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", resultType=").append(resultType);
    if (msg != null) builder.append(", msg=").append(msg);
    // resultType is always appended first, so the leading ", " always exists to be replaced, as in
    // "InviterResultMsg{resultType=3, msg=ok}".
    return builder.replace(0, 2, "InviterResultMsg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InviterResultMsg, Builder> {
    public Integer resultType;

    public String msg;

    public Builder() {
    }

    public Builder resultType(Integer resultType) {
      this.resultType = resultType;
      return this;
    }

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public InviterResultMsg build() {
      // The only validation of this type; decode ends here too, so bytes without tag 1 raise an
      // exception naming resultType.
      if (resultType == null) {
        throw Internal.missingRequiredFields(resultType, "resultType");
      }
      return new InviterResultMsg(resultType, msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviterResultMsg extends ProtoAdapter<InviterResultMsg> {
    ProtoAdapter_InviterResultMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, InviterResultMsg.class);
    }

    @Override
    public int encodedSize(InviterResultMsg value) {
      // Has to match encode byte for byte: the optional msg counts only when non-null, and unknown
      // fields are added at their raw size.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultType)
          + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InviterResultMsg value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultType);
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviterResultMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value; unknown tags fall through to the default
          // branch and are kept.
          case 1: builder.resultType(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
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
    public InviterResultMsg redact(InviterResultMsg value) {
      // Nothing here is a nested message, so redacting keeps resultType and msg as they are and
      // drops only unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

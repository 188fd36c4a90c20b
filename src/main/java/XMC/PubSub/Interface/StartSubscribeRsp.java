/*
 * Holds a reply of a required int32 code and an optional message string, turned into and out of
 * protobuf bytes by Wire. The nested adapter decodes into a Builder and ends with build, so a
 * reply without tag 1 throws instead of returning. Unknown tags are saved raw and written after
 * the known fields, and equals and hashCode include them.
 */
package XMC.PubSub.Interface;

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
 * Answer to one subscription; code 0 means it succeeded.
 */
public final class StartSubscribeRsp extends Message<StartSubscribeRsp, StartSubscribeRsp.Builder> {
  public static final ProtoAdapter<StartSubscribeRsp> ADAPTER = new ProtoAdapter_StartSubscribeRsp();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CODE = 0;

  /**
   * Required by build. Negative codes are legal, but an int32 varint for any negative value takes
   * ten bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String message;

  public StartSubscribeRsp(Integer code, String message) {
    this(code, message, ByteString.EMPTY);
  }

  /**
   * Accepts a null code; only Builder.build rejects it.
   */
  public StartSubscribeRsp(Integer code, String message, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.message = message;
  }

  /**
   * Copies both fields and the kept unknown bytes into a fresh builder.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.message = message;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StartSubscribeRsp)) return false;
    StartSubscribeRsp o = (StartSubscribeRsp) other;
    // A reply with the same code and message but different kept bytes is not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(message, o.message);
  }

  @Override
  public int hashCode() {
    // Reuses the hash cached in Message when nonzero; a real 0 is recomputed each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (message != null ? message.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (code != null) builder.append(", code=").append(code);
    if (message != null) builder.append(", message=").append(message);
    // Code 0 and message ok give StartSubscribeRsp{code=0, message=ok}; replace removes the first
    // field's leading comma and space.
    return builder.replace(0, 2, "StartSubscribeRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StartSubscribeRsp, Builder> {
    public Integer code;
    public String message;

    public Builder() {
    }

    public Builder code(Integer code) {
      this.code = code;
      return this;
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    @Override
    public StartSubscribeRsp build() {
      // Decode ends here too, so a payload missing tag 1 fails with an exception naming code.
      if (code == null) {
        throw Internal.missingRequiredFields(code, "code");
      }
      return new StartSubscribeRsp(code, message, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StartSubscribeRsp extends ProtoAdapter<StartSubscribeRsp> {
    ProtoAdapter_StartSubscribeRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, StartSubscribeRsp.class);
    }

    @Override
    public int encodedSize(StartSubscribeRsp value) {
      // Must match encode: code 0 with message ok is 2 bytes plus tag, length and two characters,
      // 6 bytes, while code -1 alone already needs 11.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
          + (value.message != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.message) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StartSubscribeRsp value) throws IOException {
      // code is written unguarded as it is required; message only when present, then kept unknown
      // bytes.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
      if (value.message != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StartSubscribeRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // -1 marks the end of this message; a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.message(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Raw-decoded by the peeked encoding and kept so encode can write it back.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StartSubscribeRsp redact(StartSubscribeRsp value) {
      // Only unknown bytes are dropped since no field is redacted; build still checks code.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

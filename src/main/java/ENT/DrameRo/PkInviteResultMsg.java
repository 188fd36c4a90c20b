/*
 * Holds a protobuf result with a required signed 32-bit resultType and an optional text msg, and
 * converts it to and from wire bytes with the Wire library. Values come in through the Builder,
 * from caller code or from the nested adapter's decode loop, and its build() rejects a null
 * resultType. encode writes tag 1, then tag 2 if present, then any kept unknown fields, and
 * encodedSize follows that order byte for byte.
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

public final class PkInviteResultMsg extends Message<PkInviteResultMsg, PkInviteResultMsg.Builder> {
  public static final ProtoAdapter<PkInviteResultMsg> ADAPTER = new ProtoAdapter_PkInviteResultMsg();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not fill in these defaults, so an absent msg stays null.
   */
  public static final Integer DEFAULT_RESULTTYPE = 0;

  public static final String DEFAULT_MSG = "";

  /**
   * Required: build() refuses null, so equals, hashCode and encode read this field directly.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultType;

  /**
   * Optional: null means absent and is left off the wire. An empty string is still written, as tag
   * 2 with length 0.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  public PkInviteResultMsg(Integer resultType, String msg) {
    this(resultType, msg, ByteString.EMPTY);
  }

  public PkInviteResultMsg(Integer resultType, String msg, ByteString unknownFields) {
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
    if (!(other instanceof PkInviteResultMsg)) return false;
    PkInviteResultMsg o = (PkInviteResultMsg) other;
    return unknownFields().equals(o.unknownFields())
        && resultType.equals(o.resultType)
        && Internal.equals(msg, o.msg);
  }

  @Override
  public int hashCode() {
    // Uses the base-class cache, where 0 means not computed. The result starts as the unknown
    // fields' hash, is multiplied by 37 and added to resultType's hash, then multiplied by 37
    // again and added to msg's hash, or 0 if msg is null.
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
    // The leading ", " is replaced by the class name, so resultType=1 with msg ok prints as
    // PkInviteResultMsg{resultType=1, msg=ok}.
    StringBuilder builder = new StringBuilder();
    builder.append(", resultType=").append(resultType);
    if (msg != null) builder.append(", msg=").append(msg);
    return builder.replace(0, 2, "PkInviteResultMsg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PkInviteResultMsg, Builder> {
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
    public PkInviteResultMsg build() {
      // This is the only check on the message; msg may stay null.
      if (resultType == null) {
        throw Internal.missingRequiredFields(resultType, "resultType");
      }
      return new PkInviteResultMsg(resultType, msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PkInviteResultMsg extends ProtoAdapter<PkInviteResultMsg> {
    ProtoAdapter_PkInviteResultMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, PkInviteResultMsg.class);
    }

    @Override
    public int encodedSize(PkInviteResultMsg value) {
      // INT32 writes a negative value as a 10-byte varint, so resultType -1 costs 11 bytes
      // including its tag. A msg of "ok" adds 1 tag byte, 1 length byte and 2 UTF-8 bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultType)
          + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PkInviteResultMsg value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultType);
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PkInviteResultMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1. A repeated tag keeps its last value, and unknown
      // tags are stored so they can be re-encoded.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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
      // Fails when tag 1 never appeared in the input.
      return builder.build();
    }

    @Override
    public PkInviteResultMsg redact(PkInviteResultMsg value) {
      // Drops only unknown fields; resultType and msg are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

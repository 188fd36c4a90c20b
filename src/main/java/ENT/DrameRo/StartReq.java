/*
 * Holds a start request with a required mode number (tag 1, int32) and an optional unsigned 64-bit
 * id (tag 2) in protobuf wire form. Instances are immutable, and the nested Builder collects
 * values until build() turns them into a message, refusing one without a mode. The shared ADAPTER
 * encodes instances to bytes and decodes them back through a Builder, so parsed input passes the
 * same required-field check. Tags it does not recognise are kept as unknown fields and written
 * back out after the known ones.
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

public final class StartReq extends Message<StartReq, StartReq.Builder> {
  /**
   * This one adapter instance is handed to every constructor through super, so all encoding,
   * decoding and serialization of this type go through it.
   */
  public static final ProtoAdapter<StartReq> ADAPTER = new ProtoAdapter_StartReq();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ENTMODE = 0;

  /**
   * Neither constructor, the builder nor decode reads these defaults, so an absent uniqueId stays
   * null instead of becoming 0.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 模式
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer entMode;

  /**
   * 唯一id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public StartReq(Integer entMode, Long uniqueId) {
    this(entMode, uniqueId, ByteString.EMPTY);
  }

  /**
   * Stores the values as given; only Builder.build() checks that entMode is present.
   */
  public StartReq(Integer entMode, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.entMode = entMode;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.entMode = entMode;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StartReq)) return false;
    StartReq o = (StartReq) other;
    return unknownFields().equals(o.unknownFields())
        && entMode.equals(o.entMode)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and 0 means not yet computed, so a
    // message whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + entMode.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", entMode=").append(entMode);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // Each part starts with ", ", so replacing the first two characters swaps that separator for
    // the class name: entMode 3 and uniqueId 7 give StartReq{entMode=3, uniqueId=7}.
    return builder.replace(0, 2, "StartReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StartReq, Builder> {
    public Integer entMode;

    public Long uniqueId;

    public Builder() {
    }

    /**
     * 模式
     */
    public Builder entMode(Integer entMode) {
      this.entMode = entMode;
      return this;
    }

    /**
     * 唯一id
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public StartReq build() {
      // Because decode ends in build(), input that never carries tag 1 also fails here.
      if (entMode == null) {
        throw Internal.missingRequiredFields(entMode, "entMode");
      }
      return new StartReq(entMode, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StartReq extends ProtoAdapter<StartReq> {
    ProtoAdapter_StartReq() {
      super(FieldEncoding.LENGTH_DELIMITED, StartReq.class);
    }

    @Override
    public int encodedSize(StartReq value) {
      // Each field costs one key byte plus its varint, so entMode 1 and uniqueId 5 need 2 + 2 = 4
      // bytes before unknown fields; a negative entMode needs ten value bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.entMode)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StartReq value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.entMode);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StartReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message ends; a repeated tag goes through the setter again,
      // so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.entMode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Decoding with the raw adapter for the wire type keeps the value so it can be
            // re-encoded rather than lost.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StartReq redact(StartReq value) {
      // No field is marked for redaction, so only unknown fields are dropped; entMode is copied
      // over, so build cannot fail here.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

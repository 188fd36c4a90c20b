/*
 * Models a protobuf message with an optional 32-bit mic number and an optional unsigned 64-bit id,
 * as an immutable Wire message. Instances come from the constructors or the nested Builder, and
 * newBuilder copies one back into a Builder so it can be changed and rebuilt. The static ADAPTER
 * converts between instances and protobuf wire bytes. Tags it does not recognise while decoding
 * are kept as unknown fields and written back after the known ones, so they survive a decode and
 * re-encode.
 */
package RM.Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class FastConnectReq extends Message<FastConnectReq, FastConnectReq.Builder> {
  /**
   * A single adapter shared by every instance; the constructor passes it to Message, which uses it
   * to encode the object.
   */
  public static final ProtoAdapter<FastConnectReq> ADAPTER = new ProtoAdapter_FastConnectReq();

  private static final long serialVersionUID = 0L;

  /**
   * Neither decode nor build applies these defaults, so a field missing from the input stays null
   * rather than becoming 0.
   */
  public static final Integer DEFAULT_MICNO = 0;

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micNo;

  /**
   * 唯一id
   * 
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public FastConnectReq(Integer micNo, Long uniqueId) {
    // Convenience form for code that builds a message directly; it carries no unknown fields.
    this(micNo, uniqueId, ByteString.EMPTY);
  }

  public FastConnectReq(Integer micNo, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.micNo = micNo;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.micNo = micNo;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FastConnectReq)) return false;
    FastConnectReq o = (FastConnectReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(micNo, o.micNo)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, with 0 meaning not yet computed. A hash that
    // happens to be 0 is simply recomputed on each call. Caching is sound because every field is
    // final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (micNo != null) builder.append(", micNo=").append(micNo);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // Each present field adds a leading ", ", and the first two characters are then overwritten by
    // the prefix. For example, micNo=3 alone gives "FastConnectReq{micNo=3}". With both fields
    // null the builder is empty, and replace clamps the end index, giving "FastConnectReq{}".
    return builder.replace(0, 2, "FastConnectReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FastConnectReq, Builder> {
    public Integer micNo;

    public Long uniqueId;

    public Builder() {
    }

    public Builder micNo(Integer micNo) {
      this.micNo = micNo;
      return this;
    }

    /**
     * 唯一id
     * 
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public FastConnectReq build() {
      return new FastConnectReq(micNo, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FastConnectReq extends ProtoAdapter<FastConnectReq> {
    ProtoAdapter_FastConnectReq() {
      super(FieldEncoding.LENGTH_DELIMITED, FastConnectReq.class);
    }

    @Override
    public int encodedSize(FastConnectReq value) {
      // A null field adds nothing. For example, micNo=5 costs one tag byte plus one varint byte,
      // which is 2, and this must match exactly what encode writes.
      return (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.micNo) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FastConnectReq value) throws IOException {
      if (value.micNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.micNo);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uniqueId);
      // Preserved unknown tags are emitted after the known fields, in the order they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FastConnectReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a tag repeats, the setter overwrites the
      // earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          // The wire type is peeked so the raw value can be read at its correct length without
          // knowing its meaning.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with the token from beginMessage so the reader knows where this message ended
      // inside an enclosing stream.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public FastConnectReq redact(FastConnectReq value) {
      // No field is marked for redaction, so redacting only drops the unknown fields and keeps
      // micNo and uniqueId.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

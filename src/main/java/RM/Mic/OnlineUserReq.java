/*
 * Holds an immutable protobuf message with a single optional uint64 uniqueId and converts it to
 * and from bytes through its Wire adapter. No field is required, so build never throws and an
 * empty input decodes to an instance whose uniqueId is null. decode keeps unrecognized tags as
 * unknown fields, and encode writes them back after tag 1.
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

public final class OnlineUserReq extends Message<OnlineUserReq, OnlineUserReq.Builder> {
  public static final ProtoAdapter<OnlineUserReq> ADAPTER = new ProtoAdapter_OnlineUserReq();

  private static final long serialVersionUID = 0L;

  /**
   * build and decode do not apply this default. A null uniqueId is left out of the encoding, but
   * an explicit 0 is still written as tag 1 (2 bytes), so on the wire the two differ.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public OnlineUserReq(Long uniqueId) {
    this(uniqueId, ByteString.EMPTY);
  }

  public OnlineUserReq(Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof OnlineUserReq)) return false;
    OnlineUserReq o = (OnlineUserReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Cached after the first computation, as in the other messages; a null uniqueId contributes 0.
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
    // With no id the buffer is empty and replace clamps its end to the length, giving
    // OnlineUserReq{}; id 7 gives OnlineUserReq{uniqueId=7}.
    return builder.replace(0, 2, "OnlineUserReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OnlineUserReq, Builder> {
    public Long uniqueId;

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public OnlineUserReq build() {
      return new OnlineUserReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OnlineUserReq extends ProtoAdapter<OnlineUserReq> {
    ProtoAdapter_OnlineUserReq() {
      super(FieldEncoding.LENGTH_DELIMITED, OnlineUserReq.class);
    }

    @Override
    public int encodedSize(OnlineUserReq value) {
      // UINT64 is an unsigned varint: id 300 needs 2 bytes plus a 1-byte key, 3 in all. A negative
      // Long, read as 2^63 or more, needs 10 bytes plus the key.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OnlineUserReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OnlineUserReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1 at the end of this message; if tag 1 appears twice, the
      // last value wins.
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
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public OnlineUserReq redact(OnlineUserReq value) {
      // Only unknown fields are removed; uniqueId is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

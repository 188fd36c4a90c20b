/*
 * Holds one optional unsigned 64-bit uniqueId as an immutable protobuf message and converts it to
 * and from wire bytes through the Wire library. The nested adapter writes field 1 and then any
 * unknown-field bytes kept from an earlier decode. Its decode fills a Builder, and that Builder's
 * build creates the instance. newBuilder copies an instance back into a Builder, which redact uses
 * to drop the unknown fields.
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

public final class ClearMicReq extends Message<ClearMicReq, ClearMicReq.Builder> {
  public static final ProtoAdapter<ClearMicReq> ADAPTER = new ProtoAdapter_ClearMicReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public ClearMicReq(Long uniqueId) {
    this(uniqueId, ByteString.EMPTY);
  }

  public ClearMicReq(Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof ClearMicReq)) return false;
    ClearMicReq o = (ClearMicReq) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field in the base Message where 0 means not yet computed, so a hash
    // that works out to 0 is recomputed on every call.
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
    // The prefix overwrites the leading ", ": uniqueId 5 gives "ClearMicReq{uniqueId=5}". With a
    // null uniqueId the buffer is empty, replace clamps its end to 0, and the result is
    // "ClearMicReq{}".
    return builder.replace(0, 2, "ClearMicReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ClearMicReq, Builder> {
    public Long uniqueId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public ClearMicReq build() {
      return new ClearMicReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ClearMicReq extends ProtoAdapter<ClearMicReq> {
    ProtoAdapter_ClearMicReq() {
      super(FieldEncoding.LENGTH_DELIMITED, ClearMicReq.class);
    }

    @Override
    public int encodedSize(ClearMicReq value) {
      // Field 1 with varint type has a one-byte tag, so uniqueId 5 costs 2 bytes and 300 costs 3.
      // A null uniqueId is passed straight in; Wire's tagged helpers count and write nothing for
      // null.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClearMicReq value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClearMicReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag 1 overwrites the earlier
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
      // Closes the message opened by beginMessage using its token, so reading can continue after
      // these bytes.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ClearMicReq redact(ClearMicReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

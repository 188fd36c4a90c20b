/*
 * Carries a single optional unsigned 64-bit uniqueId as a Wire protobuf message. A Builder
 * constructs it, and a nested adapter sizes, writes, reads and redacts it. Decoding fills a
 * Builder tag by tag and then calls build(), while newBuilder() copies a message back into a
 * Builder. Unknown tags are kept as raw bytes, so decoding and re-encoding does not drop them.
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

public final class MicPkPanelSyncReq extends Message<MicPkPanelSyncReq, MicPkPanelSyncReq.Builder> {
  public static final ProtoAdapter<MicPkPanelSyncReq> ADAPTER = new ProtoAdapter_MicPkPanelSyncReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public MicPkPanelSyncReq(Long uniqueId) {
    this(uniqueId, ByteString.EMPTY);
  }

  public MicPkPanelSyncReq(Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof MicPkPanelSyncReq)) return false;
    MicPkPanelSyncReq o = (MicPkPanelSyncReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash that
    // truly comes out 0 is recomputed on each call. With unknown-field hash h and uniqueId 5, the
    // result is h*37+5.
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
    // Each present field is appended with a leading ", ", and the first two characters are then
    // replaced by the class prefix. So uniqueId 7 gives MicPkPanelSyncReq{uniqueId=7}, and a null
    // uniqueId gives MicPkPanelSyncReq{}.
    return builder.replace(0, 2, "MicPkPanelSyncReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MicPkPanelSyncReq, Builder> {
    public Long uniqueId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public MicPkPanelSyncReq build() {
      return new MicPkPanelSyncReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MicPkPanelSyncReq extends ProtoAdapter<MicPkPanelSyncReq> {
    ProtoAdapter_MicPkPanelSyncReq() {
      super(FieldEncoding.LENGTH_DELIMITED, MicPkPanelSyncReq.class);
    }

    @Override
    public int encodedSize(MicPkPanelSyncReq value) {
      // Must match what encode writes: a uniqueId of 300 takes one key byte plus two varint bytes,
      // 3 in all, and a null uniqueId adds nothing.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MicPkPanelSyncReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MicPkPanelSyncReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag 1 overwrites, so the last
      // value wins, and any other tag is read by its wire encoding and kept as an unknown field.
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
    public MicPkPanelSyncReq redact(MicPkPanelSyncReq value) {
      Builder builder = value.newBuilder();
      // Redaction keeps uniqueId and drops only the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

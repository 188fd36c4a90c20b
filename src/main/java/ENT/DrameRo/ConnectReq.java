/*
 * Describes a request message with a required unsigned 64-bit target user id (tag 1) and an
 * optional unsigned 64-bit serial number (tag 2). The nested Builder gathers the values, and
 * build() fails without a target id. ADAPTER encodes and decodes the bytes and carries any
 * unrecognised tags along as unknown fields. Built instances cannot be changed, and they compare
 * by both fields plus their unknown bytes.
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

/**
 * 新建连接请求
 */
public final class ConnectReq extends Message<ConnectReq, ConnectReq.Builder> {
  public static final ProtoAdapter<ConnectReq> ADAPTER = new ProtoAdapter_ConnectReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_TOUSERID = 0L;

  /**
   * Holds the same boxed 0L as DEFAULT_TOUSERID; neither default is applied when a field is absent
   * on decode.
   */
  public static final Long DEFAULT_UNIQUEID = DEFAULT_TOUSERID;

  /**
   * 目地用户uid
   */
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED)
  public final Long toUserId;

  /**
   * 流水号
   */
  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
  public final Long uniqueId;

  public ConnectReq(Long toUserId, Long uniqueId) {
    this(toUserId, uniqueId, ByteString.EMPTY);
  }

  /**
   * Stores the values as given without checking toUserId; only Builder.build() rejects a null.
   */
  public ConnectReq(Long toUserId, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.toUserId = toUserId;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.toUserId = toUserId;
    builder.uniqueId = uniqueId;
    // Unknown bytes are copied too, so a rebuilt message keeps tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConnectReq)) return false;
    ConnectReq o = (ConnectReq) other;
    // toUserId.equals is called directly because build() guarantees a non-null value; unknown
    // bytes also count toward equality.
    return unknownFields().equals(o.unknownFields())
        && toUserId.equals(o.toUserId)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Cached in the inherited hashCode field, where 0 means not yet computed, so a hash of
      // exactly 0 is recalculated on the next call. A null uniqueId contributes 0.
      result = result * 37 + toUserId.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", toUserId=").append(toUserId);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // toUserId is always appended first, so a leading ", " is always there to replace, for example
    // ConnectReq{toUserId=42, uniqueId=7}.
    return builder.replace(0, 2, "ConnectReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConnectReq, Builder> {
    public Long toUserId;

    public Long uniqueId;

    public Builder() {
    }

    /**
     * 目地用户uid
     */
    public Builder toUserId(Long toUserId) {
      this.toUserId = toUserId;
      return this;
    }

    /**
     * 流水号
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public ConnectReq build() {
      // Only toUserId is required; uniqueId may remain null and is then left out of the encoding.
      if (toUserId == null) {
        throw Internal.missingRequiredFields(toUserId, "toUserId");
      }
      return new ConnectReq(toUserId, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ConnectReq extends ProtoAdapter<ConnectReq> {
    ProtoAdapter_ConnectReq() {
      super(FieldEncoding.LENGTH_DELIMITED, ConnectReq.class);
    }

    @Override
    public int encodedSize(ConnectReq value) {
      // Must match encode byte for byte. Each UINT64 field costs 1 tag byte plus a varint, so
      // toUserId 42 with no uniqueId sizes to 2 bytes, while a value of 128 needs 2 varint bytes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.toUserId)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConnectReq value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.toUserId);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConnectReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message bounded by beginMessage, and endMessage must
      // receive the same token. A tag seen twice keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.toUserId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any other tag is read raw according to its wire type and stored, so re-encoding
            // writes it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws when tag 1 was absent from the input.
      return builder.build();
    }

    @Override
    public ConnectReq redact(ConnectReq value) {
      // No field is marked redacted, so only unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Wire protobuf request message with an optional unsigned 64-bit ID under tag 1 and a required
 * 32-bit click type under tag 2, plus preserved unknown fields. A Builder collects the values, and
 * build() throws when clickType is unset. Decode finishes through the same build(), so bytes
 * without tag 2 fail to parse. The adapter writes the ID only when present, then the click type,
 * then unknown bytes.
 */
package RM.DrameRo;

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
 * 双击请求
 */
public final class DoubleClickReq extends Message<DoubleClickReq, DoubleClickReq.Builder> {
  public static final ProtoAdapter<DoubleClickReq> ADAPTER = new ProtoAdapter_DoubleClickReq();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults are not applied: a missing uniqueId stays null after decode or build.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_CLICKTYPE = 0;

  /**
   * 消息ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Required even though it follows the optional tag 1. Decode matches by tag, so the wire order
   * of the two fields does not matter.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer clickType;

  public DoubleClickReq(Long uniqueId, Integer clickType) {
    this(uniqueId, clickType, ByteString.EMPTY);
  }

  public DoubleClickReq(Long uniqueId, Integer clickType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.clickType = clickType;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.clickType = clickType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DoubleClickReq)) return false;
    DoubleClickReq o = (DoubleClickReq) other;
    // uniqueId may be null and goes through Internal.equals. clickType is compared directly
    // because build() always sets it.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && clickType.equals(o.clickType);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null uniqueId adds 0. The result is cached in the base class field, where 0 means not
      // yet computed.
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + clickType.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // With uniqueId null, the replaced prefix lands on the clickType part, e.g.
    // "DoubleClickReq{clickType=2}".
    builder.append(", clickType=").append(clickType);
    return builder.replace(0, 2, "DoubleClickReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DoubleClickReq, Builder> {
    public Long uniqueId;

    public Integer clickType;

    public Builder() {
    }

    /**
     * 消息ID
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder clickType(Integer clickType) {
      this.clickType = clickType;
      return this;
    }

    @Override
    public DoubleClickReq build() {
      // Only clickType is checked, so a builder with just uniqueId set throws here.
      if (clickType == null) {
        throw Internal.missingRequiredFields(clickType, "clickType");
      }
      return new DoubleClickReq(uniqueId, clickType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DoubleClickReq extends ProtoAdapter<DoubleClickReq> {
    ProtoAdapter_DoubleClickReq() {
      super(FieldEncoding.LENGTH_DELIMITED, DoubleClickReq.class);
    }

    @Override
    public int encodedSize(DoubleClickReq value) {
      // For example, uniqueId 5 and clickType 2 give (1 + 1) + (1 + 1) = 4 bytes. A uniqueId that
      // reads as a negative Long takes a 10-byte varint.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.clickType)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DoubleClickReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.clickType);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DoubleClickReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // UINT64 values above Long.MAX_VALUE arrive as negative Longs, so 2^64 - 1 decodes to
          // -1L.
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.clickType(ProtoAdapter.INT32.decode(reader)); break;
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
    public DoubleClickReq redact(DoubleClickReq value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so redact keeps uniqueId and clickType and drops only unknown
      // fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Carries a hang-up request naming a target user by toUserId, with an optional uniqueId, and
 * converts it to and from protobuf bytes with Wire. Code fills a Builder whose build() rejects a
 * missing toUserId. The nested adapter writes tags 1 and 2 and decodes them into a fresh Builder.
 * It keeps unknown tags so they are written out again.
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

/**
 * 取消连麦请求
 */
public final class HangUpReq extends Message<HangUpReq, HangUpReq.Builder> {
  public static final ProtoAdapter<HangUpReq> ADAPTER = new ProtoAdapter_HangUpReq();

  private static final long serialVersionUID = 0L;

  /**
   * Neither DEFAULT_ constant is read here; an absent uniqueId stays null after decode.
   */
  public static final Long DEFAULT_TOUSERID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 目标用户id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 1,
      label = WireField.Label.REQUIRED
  )
  public final Long toUserId;

  /**
   * 唯一id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 2
  )
  public final Long uniqueId;

  public HangUpReq(Long toUserId, Long uniqueId) {
    // Convenience form with no unknown fields, for messages built in code.
    this(toUserId, uniqueId, ByteString.EMPTY);
  }

  public HangUpReq(Long toUserId, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.toUserId = toUserId;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.toUserId = toUserId;
    builder.uniqueId = uniqueId;
    // Keeps unknown fields, so a rebuilt request re-encodes tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HangUpReq)) return false;
    HangUpReq o = (HangUpReq) other;
    // toUserId is compared directly and uniqueId with the null-tolerant Internal.equals; unknown
    // fields take part as well.
    return unknownFields().equals(o.unknownFields())
        && toUserId.equals(o.toUserId)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means not yet computed; a null uniqueId
    // contributes 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + toUserId.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " is replaced by the class prefix, so toUserId 7 with no uniqueId prints
    // HangUpReq{toUserId=7}.
    builder.append(", toUserId=").append(toUserId);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "HangUpReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HangUpReq, Builder> {
    public Long toUserId;

    public Long uniqueId;

    public Builder() {
    }

    /**
     * 目标用户id
     */
    public Builder toUserId(Long toUserId) {
      this.toUserId = toUserId;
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
    public HangUpReq build() {
      // toUserId is the only required field, so a builder with just toUserId set builds
      // successfully.
      if (toUserId == null) {
        throw Internal.missingRequiredFields(toUserId, "toUserId");
      }
      return new HangUpReq(toUserId, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HangUpReq extends ProtoAdapter<HangUpReq> {
    ProtoAdapter_HangUpReq() {
      super(FieldEncoding.LENGTH_DELIMITED, HangUpReq.class);
    }

    @Override
    public int encodedSize(HangUpReq value) {
      // Must match encode: tag 1 is always counted, tag 2 only when uniqueId is set, plus the raw
      // unknown bytes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.toUserId)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HangUpReq value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.toUserId);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uniqueId);
      // Unknown bytes saved during decode are appended unchanged after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HangUpReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.toUserId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire type and kept for
          // re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws if tag 1 never arrived in the input.
      return builder.build();
    }

    @Override
    public HangUpReq redact(HangUpReq value) {
      Builder builder = value.newBuilder();
      // No field is redacted, so redaction only strips unknown fields and keeps both IDs.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

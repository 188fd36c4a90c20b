/*
 * Models a leave request as an immutable protobuf message with one optional unsigned 64-bit unique
 * id at tag 1. The nested Builder collects the value, and ADAPTER encodes, sizes, decodes and
 * redacts it. Tags other than 1 are preserved as unknown-field bytes, so a decode followed by an
 * encode keeps them.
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

public final class LeaveReq extends Message<LeaveReq, LeaveReq.Builder> {
  public static final ProtoAdapter<LeaveReq> ADAPTER = new ProtoAdapter_LeaveReq();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructors, the Builder or the decoder, so an absent uniqueId stays null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 唯一标识
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public LeaveReq(Long uniqueId) {
    this(uniqueId, ByteString.EMPTY);
  }

  public LeaveReq(Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof LeaveReq)) return false;
    LeaveReq o = (LeaveReq) other;
    // Preserved unknown bytes count toward equality along with the null-tolerant id comparison.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Null contributes 0, so a message with no id and no unknown fields hashes to 0 and is
      // recomputed on every call.
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // When uniqueId is null the builder is empty, and StringBuilder.replace clamps the end index
    // to the length, giving "LeaveReq{}"; with uniqueId=5 the result is "LeaveReq{uniqueId=5}".
    return builder.replace(0, 2, "LeaveReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LeaveReq, Builder> {
    public Long uniqueId;

    public Builder() {
    }

    /**
     * 唯一标识
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public LeaveReq build() {
      // There are no required fields, so build() never throws for a missing field, even with
      // uniqueId null.
      return new LeaveReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LeaveReq extends ProtoAdapter<LeaveReq> {
    ProtoAdapter_LeaveReq() {
      super(FieldEncoding.LENGTH_DELIMITED, LeaveReq.class);
    }

    @Override
    public int encodedSize(LeaveReq value) {
      // Gives zero for a message with no id and no unknown fields, matching encode, which then
      // writes nothing.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LeaveReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LeaveReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last one wins.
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
    public LeaveReq redact(LeaveReq value) {
      Builder builder = value.newBuilder();
      // uniqueId is kept, and only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

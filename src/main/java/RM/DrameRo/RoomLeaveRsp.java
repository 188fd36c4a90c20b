/*
 * Represents a protobuf reply that must carry an int32 resultCode at tag 1 and may carry a string
 * reason at tag 2 and an unsigned 64-bit uniqueId at tag 3. Instances come from the Builder, whose
 * build() rejects a missing resultCode. The private adapter decodes by filling a Builder and
 * calling build(), so bytes lacking tag 1 cannot be decoded into this type. Encoding writes tags
 * in the order 1, 2, 3, skips null optional fields, and then appends the unknown fields saved from
 * decoding.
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

public final class RoomLeaveRsp
  extends Message<RoomLeaveRsp, RoomLeaveRsp.Builder>
{
  public static final ProtoAdapter<RoomLeaveRsp> ADAPTER = new ProtoAdapter_RoomLeaveRsp();
  /**
   * None of these defaults is substituted by decode or build, so an absent optional field stays
   * null.
   */
  public static final String DEFAULT_REASON = "";
  public static final Integer DEFAULT_RESULTCODE = 0;
  public static final Long DEFAULT_UNIQUEID = 0L;
  private static final long serialVersionUID = 0L;
  /**
   * Required: build() refuses null, while equals, hashCode, encode and encodedSize use this field
   * with no null check. An instance made through the constructor therefore needs a non-null value
   * here.
   */
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", label=WireField.Label.REQUIRED, tag=1)
  public final Integer resultCode;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=2)
  public final String reason;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#UINT64", tag=3)
  public final Long uniqueId;
  
  public RoomLeaveRsp(Integer resultCode, String reason, Long uniqueId)
  {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }
  
  public RoomLeaveRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.uniqueId = uniqueId;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof RoomLeaveRsp)) {
      return false;
    }
    RoomLeaveRsp rsp = (RoomLeaveRsp)other;
    // Unknown fields take part in the comparison, so two replies with the same three values but
    // different retained unknown bytes are not equal.
    return (unknownFields().equals(rsp.unknownFields())) && (this.resultCode.equals(rsp.resultCode)) && (Internal.equals(this.reason, rsp.reason)) && (Internal.equals(this.uniqueId, rsp.uniqueId));
  }
  
  @Override
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field, giving ((u*37 + resultCode)*37 +
      // reasonHash)*37 + uniqueIdHash, where u is the unknown-fields hash and null fields add 0.
      result = result * 37 + this.resultCode.hashCode();
      result = result * 37 + (this.reason != null ? this.reason.hashCode() : 0);
      result = result * 37 + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  @Override
  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.resultCode = this.resultCode;
    builder.reason = this.reason;
    builder.uniqueId = this.uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    // resultCode is appended unconditionally, so it always leads, e.g. ", resultCode=0, reason=ok"
    // becomes "RoomLeaveRsp{resultCode=0, reason=ok}".
    builder.append(", resultCode=").append(this.resultCode);
    if (this.reason != null) {
      builder.append(", reason=").append(this.reason);
    }
    if (this.uniqueId != null) {
      builder.append(", uniqueId=").append(this.uniqueId);
    }
    builder.replace(0, 2, "RoomLeaveRsp{").append('}');
    return builder.toString();
  }
  
  public static final class Builder
    extends Message.Builder<RoomLeaveRsp, Builder>
  {
    public String reason;
    public Integer resultCode;
    public Long uniqueId;
    
    @Override
    public RoomLeaveRsp build()
    {
      // This is where decoding bytes without tag 1 fails; the thrown exception names resultCode.
      if (this.resultCode == null) {
        throw Internal.missingRequiredFields(this.resultCode, "resultCode");
      }
      return new RoomLeaveRsp(this.resultCode, this.reason, this.uniqueId, super.buildUnknownFields());
    }
    
    public Builder reason(String reason)
    {
      this.reason = reason;
      return this;
    }
    
    public Builder resultCode(Integer resultCode)
    {
      this.resultCode = resultCode;
      return this;
    }
    
    public Builder uniqueId(Long uniqueId)
    {
      this.uniqueId = uniqueId;
      return this;
    }
  }
  
  private static final class ProtoAdapter_RoomLeaveRsp
    extends ProtoAdapter<RoomLeaveRsp>
  {
    ProtoAdapter_RoomLeaveRsp()
    {
      super(FieldEncoding.LENGTH_DELIMITED, RoomLeaveRsp.class);
    }
    
    @Override
    public RoomLeaveRsp decode(ProtoReader reader)
      throws IOException
    {
      RoomLeaveRsp.Builder builder = new RoomLeaveRsp.Builder();
      long token = reader.beginMessage();
      for (;;)
      {
        int tag = reader.nextTag();
        if (tag == -1) {
          break;
        }
        switch (tag)
        {
        default: 
          FieldEncoding encoding = reader.peekFieldEncoding();
          // Tags other than 1 to 3 are read raw with their wire encoding and stored for
          // re-encoding. A repeated known tag overwrites its earlier value.
          builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
          break;
        case 1: 
          builder.resultCode(ProtoAdapter.INT32.decode(reader));
          break;
        case 2: 
          builder.reason(ProtoAdapter.STRING.decode(reader));
          break;
        case 3: 
          builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
    
    @Override
    public void encode(ProtoWriter writer, RoomLeaveRsp rsp)
      throws IOException
    {
      // Written unconditionally as the required field, even when its value is 0.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, rsp.resultCode);
      if (rsp.reason != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, rsp.reason);
      }
      if (rsp.uniqueId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 3, rsp.uniqueId);
      }
      writer.writeBytes(rsp.unknownFields());
    }
    
    @Override
    public int encodedSize(RoomLeaveRsp rsp)
    {
      // Must count exactly what encode writes. For example, resultCode 0 costs 2 bytes, reason
      // "ok" costs key, length and two UTF-8 bytes for 4, and uniqueId 7 costs 2, giving 8 plus
      // unknown bytes. A negative resultCode takes a ten-byte varint, 11 with its key.
      int size = ProtoAdapter.INT32.encodedSizeWithTag(1, rsp.resultCode);
      size += rsp.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, rsp.reason) : 0;
      size += rsp.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, rsp.uniqueId) : 0;
      return size + rsp.unknownFields().size();
    }
    
    @Override
    public RoomLeaveRsp redact(RoomLeaveRsp rsp)
    {
      RoomLeaveRsp.Builder builder = rsp.newBuilder();
      // Rebuilding re-runs the resultCode check, which passes because the copy keeps it; only
      // unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

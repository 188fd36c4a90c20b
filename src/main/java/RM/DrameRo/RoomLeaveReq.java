/*
 * Holds one optional unsigned 64-bit uniqueId as an immutable protobuf message, with a Builder for
 * making or copying instances and a private adapter for the wire form. Decoding feeds tags into a
 * fresh Builder and then calls build(). Encoding writes field 1 only when uniqueId is set, then
 * appends the unknown fields kept from decoding, so unfamiliar tags survive a decode-encode round
 * trip.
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

public final class RoomLeaveReq
  extends Message<RoomLeaveReq, RoomLeaveReq.Builder>
{
  public static final ProtoAdapter<RoomLeaveReq> ADAPTER = new ProtoAdapter_RoomLeaveReq();
  /**
   * Neither decode nor build applies this value, so an absent field 1 leaves uniqueId null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;
  private static final long serialVersionUID = 0L;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#UINT64", tag=1)
  public final Long uniqueId;
  
  public RoomLeaveReq(Long uniqueId)
  {
    this(uniqueId, ByteString.EMPTY);
  }
  
  public RoomLeaveReq(Long uniqueId, ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof RoomLeaveReq)) {
      return false;
    }
    RoomLeaveReq req = (RoomLeaveReq)other;
    return (unknownFields().equals(req.unknownFields())) && (Internal.equals(this.uniqueId, req.uniqueId));
  }
  
  @Override
  public int hashCode()
  {
    // The hash is cached in the superclass field, and 0 means not yet computed. It is the
    // unknown-fields hash times 37 plus the Long hash, which is 5 for uniqueId 5.
    int result = this.hashCode;
    if (result == 0)
    {
      result = unknownFields().hashCode() * 37;
      result += (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  @Override
  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.uniqueId = this.uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    if (this.uniqueId != null) {
      builder.append(", uniqueId=").append(this.uniqueId);
    }
    // Swaps the leading ", " for the prefix, so ", uniqueId=5" becomes "RoomLeaveReq{uniqueId=5}".
    // With uniqueId null the buffer is empty and the result is "RoomLeaveReq{}".
    builder.replace(0, 2, "RoomLeaveReq{").append('}');
    return builder.toString();
  }
  
  public static final class Builder
    extends Message.Builder<RoomLeaveReq, Builder>
  {
    public Long uniqueId;
    
    @Override
    public RoomLeaveReq build()
    {
      return new RoomLeaveReq(this.uniqueId, super.buildUnknownFields());
    }
    
    public Builder uniqueId(Long uniqueId)
    {
      this.uniqueId = uniqueId;
      return this;
    }
  }
  
  private static final class ProtoAdapter_RoomLeaveReq
    extends ProtoAdapter<RoomLeaveReq>
  {
    ProtoAdapter_RoomLeaveReq()
    {
      super(FieldEncoding.LENGTH_DELIMITED, RoomLeaveReq.class);
    }
    
    @Override
    public RoomLeaveReq decode(ProtoReader reader)
      throws IOException
    {
      RoomLeaveReq.Builder builder = new RoomLeaveReq.Builder();
      long token = reader.beginMessage();
      for (;;)
      {
        // -1 marks the end of this message's bytes. A repeated tag 1 overwrites the earlier value,
        // so the last one wins.
        int tag = reader.nextTag();
        if (tag == -1) {
          break;
        }
        switch (tag)
        {
        default: 
          FieldEncoding encoding = reader.peekFieldEncoding();
          // Unknown tags are read raw with their wire encoding and kept on the builder for
          // re-encoding.
          builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
          break;
        case 1: 
          builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
    
    @Override
    public void encode(ProtoWriter writer, RoomLeaveReq req)
      throws IOException
    {
      if (req.uniqueId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, req.uniqueId);
      }
      writer.writeBytes(req.unknownFields());
    }
    
    @Override
    public int encodedSize(RoomLeaveReq req)
    {
      // Must match encode byte for byte. uniqueId 5 costs one key byte plus one varint byte, 2 in
      // all; 300 needs a two-byte varint, so 3.
      int size = req.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, req.uniqueId) : 0;
      return size + req.unknownFields().size();
    }
    
    @Override
    public RoomLeaveReq redact(RoomLeaveReq req)
    {
      RoomLeaveReq.Builder builder = req.newBuilder();
      // No field is marked redacted, so only unknown fields are dropped and uniqueId stays.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Wraps a single optional unsigned 64-bit uniqueId at tag 1 as an immutable protobuf message,
 * paired with a Builder and a private adapter. The adapter decodes tag by tag into a Builder and
 * then calls build(). It encodes uniqueId only when non-null and then writes back any unknown
 * fields retained from decoding, so those bytes are preserved across re-encoding.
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

public final class RoomStatusReq
  extends Message<RoomStatusReq, RoomStatusReq.Builder>
{
  public static final ProtoAdapter<RoomStatusReq> ADAPTER = new ProtoAdapter_RoomStatusReq();
  /**
   * Not used by decode or build, so when tag 1 is absent uniqueId stays null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;
  private static final long serialVersionUID = 0L;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#UINT64", tag=1)
  public final Long uniqueId;
  
  public RoomStatusReq(Long uniqueId)
  {
    this(uniqueId, ByteString.EMPTY);
  }
  
  public RoomStatusReq(Long uniqueId, ByteString unknownFields)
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
    if (!(other instanceof RoomStatusReq)) {
      return false;
    }
    RoomStatusReq req = (RoomStatusReq)other;
    // Internal.equals treats two nulls as equal. Retained unknown bytes must also match for
    // instances to be equal.
    return (unknownFields().equals(req.unknownFields())) && (Internal.equals(this.uniqueId, req.uniqueId));
  }
  
  @Override
  public int hashCode()
  {
    // A value of 0 means the hash has not been cached yet. It is computed as the unknown-fields
    // hash times 37 plus the uniqueId hash, where null adds 0.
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
    // Replaces the leading ", " with the class prefix, so ", uniqueId=9" becomes
    // "RoomStatusReq{uniqueId=9}". An empty buffer gives "RoomStatusReq{}".
    builder.replace(0, 2, "RoomStatusReq{").append('}');
    return builder.toString();
  }
  
  public static final class Builder
    extends Message.Builder<RoomStatusReq, Builder>
  {
    public Long uniqueId;
    
    @Override
    public RoomStatusReq build()
    {
      return new RoomStatusReq(this.uniqueId, super.buildUnknownFields());
    }
    
    public Builder uniqueId(Long uniqueId)
    {
      this.uniqueId = uniqueId;
      return this;
    }
  }
  
  private static final class ProtoAdapter_RoomStatusReq
    extends ProtoAdapter<RoomStatusReq>
  {
    ProtoAdapter_RoomStatusReq()
    {
      // LENGTH_DELIMITED makes the library frame this message with a length prefix taken from
      // encodedSize when it is nested.
      super(FieldEncoding.LENGTH_DELIMITED, RoomStatusReq.class);
    }
    
    @Override
    public RoomStatusReq decode(ProtoReader reader)
      throws IOException
    {
      RoomStatusReq.Builder builder = new RoomStatusReq.Builder();
      long token = reader.beginMessage();
      for (;;)
      {
        // Stops at -1, the end of this message's bytes. If tag 1 appears twice, the later value
        // replaces the earlier one.
        int tag = reader.nextTag();
        if (tag == -1) {
          break;
        }
        switch (tag)
        {
        default: 
          FieldEncoding encoding = reader.peekFieldEncoding();
          // Unrecognised tags are decoded raw and stored on the builder, which is what keeps them
          // for encode.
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
    public void encode(ProtoWriter writer, RoomStatusReq req)
      throws IOException
    {
      if (req.uniqueId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, req.uniqueId);
      }
      writer.writeBytes(req.unknownFields());
    }
    
    @Override
    public int encodedSize(RoomStatusReq req)
    {
      // uniqueId 9 needs one key byte and one varint byte, so 2; 128 or more needs at least a
      // two-byte varint.
      int size = req.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, req.uniqueId) : 0;
      return size + req.unknownFields().size();
    }
    
    @Override
    public RoomStatusReq redact(RoomStatusReq req)
    {
      // Nothing here is marked redacted, so the copy keeps uniqueId and loses only the unknown
      // fields.
      RoomStatusReq.Builder builder = req.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

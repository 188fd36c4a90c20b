/*
 * Carries three optional unsigned 64-bit values, userCnt at tag 1, uniqueId at tag 2 and hotValue
 * at tag 3, as an immutable protobuf message with a Builder and a private adapter. Decoding fills
 * a Builder tag by tag and calls build(), which has no required fields and so never rejects input.
 * Encoding writes each non-null field in tag order and then the unknown fields retained from
 * decoding, so an all-null instance encodes to just those unknown bytes.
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

public final class RoomStatusRsp
  extends Message<RoomStatusRsp, RoomStatusRsp.Builder>
{
  public static final ProtoAdapter<RoomStatusRsp> ADAPTER = new ProtoAdapter_RoomStatusRsp();
  /**
   * The three defaults chain to one 0L, and each line can only name a constant declared above it,
   * so reordering them breaks compilation. Decode and build leave absent fields null rather than
   * using these values.
   */
  public static final Long DEFAULT_USERCNT = 0L;
  public static final Long DEFAULT_UNIQUEID = DEFAULT_USERCNT;
  public static final Long DEFAULT_HOTVALUE = DEFAULT_UNIQUEID;
  private static final long serialVersionUID = 0L;
  /**
   * Fields are declared in reverse tag order, but the constructor takes userCnt, uniqueId,
   * hotValue, matching tags 1 to 3. All three are Long, so swapped arguments still compile.
   */
  @WireField(adapter="com.squareup.wire.ProtoAdapter#UINT64", tag=3)
  public final Long hotValue;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#UINT64", tag=2)
  public final Long uniqueId;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#UINT64", tag=1)
  public final Long userCnt;
  
  public RoomStatusRsp(Long userCnt, Long uniqueId, Long hotValue)
  {
    this(userCnt, uniqueId, hotValue, ByteString.EMPTY);
  }
  
  public RoomStatusRsp(Long userCnt, Long uniqueId, Long hotValue, ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.userCnt = userCnt;
    this.uniqueId = uniqueId;
    this.hotValue = hotValue;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof RoomStatusRsp)) {
      return false;
    }
    RoomStatusRsp rsp = (RoomStatusRsp)other;
    // Each field is compared null-safely through Internal.equals. Retained unknown bytes must
    // match as well.
    return (unknownFields().equals(rsp.unknownFields())) && (Internal.equals(this.userCnt, rsp.userCnt)) && (Internal.equals(this.uniqueId, rsp.uniqueId)) && (Internal.equals(this.hotValue, rsp.hotValue));
  }
  
  @Override
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      result = unknownFields().hashCode();
      // Each field is folded in tag order, multiplying by 37 before adding its hash and adding 0
      // for null, giving ((u*37 + userCntHash)*37 + uniqueIdHash)*37 + hotValueHash.
      result = result * 37 + (this.userCnt != null ? this.userCnt.hashCode() : 0);
      result = result * 37 + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
      result = result * 37 + (this.hotValue != null ? this.hotValue.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  @Override
  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.userCnt = this.userCnt;
    builder.uniqueId = this.uniqueId;
    builder.hotValue = this.hotValue;
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    if (this.userCnt != null) {
      builder.append(", userCnt=").append(this.userCnt);
    }
    if (this.uniqueId != null) {
      builder.append(", uniqueId=").append(this.uniqueId);
    }
    if (this.hotValue != null) {
      builder.append(", hotValue=").append(this.hotValue);
    }
    // Null fields are skipped, so userCnt 3 and hotValue 9 give ", userCnt=3, hotValue=9", which
    // becomes "RoomStatusRsp{userCnt=3, hotValue=9}".
    builder.replace(0, 2, "RoomStatusRsp{").append('}');
    return builder.toString();
  }
  
  public static final class Builder
    extends Message.Builder<RoomStatusRsp, Builder>
  {
    public Long hotValue;
    public Long uniqueId;
    public Long userCnt;
    
    @Override
    public RoomStatusRsp build()
    {
      return new RoomStatusRsp(this.userCnt, this.uniqueId, this.hotValue, super.buildUnknownFields());
    }
    
    public Builder hotValue(Long hotValue)
    {
      this.hotValue = hotValue;
      return this;
    }
    
    public Builder uniqueId(Long uniqueId)
    {
      this.uniqueId = uniqueId;
      return this;
    }
    
    public Builder userCnt(Long userCnt)
    {
      this.userCnt = userCnt;
      return this;
    }
  }
  
  private static final class ProtoAdapter_RoomStatusRsp
    extends ProtoAdapter<RoomStatusRsp>
  {
    ProtoAdapter_RoomStatusRsp()
    {
      super(FieldEncoding.LENGTH_DELIMITED, RoomStatusRsp.class);
    }
    
    @Override
    public RoomStatusRsp decode(ProtoReader reader)
      throws IOException
    {
      RoomStatusRsp.Builder builder = new RoomStatusRsp.Builder();
      long token = reader.beginMessage();
      for (;;)
      {
        // -1 ends the loop at this message's boundary. A repeated tag keeps only its last value.
        int tag = reader.nextTag();
        if (tag == -1) {
          break;
        }
        switch (tag)
        {
        default: 
          FieldEncoding encoding = reader.peekFieldEncoding();
          // Tags other than 1 to 3 are read raw with their encoding and stored for re-encoding.
          builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
          break;
        case 1: 
          builder.userCnt(ProtoAdapter.UINT64.decode(reader));
          break;
        case 2: 
          builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
          break;
        case 3: 
          builder.hotValue(ProtoAdapter.UINT64.decode(reader));
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
    
    @Override
    public void encode(ProtoWriter writer, RoomStatusRsp rsp)
      throws IOException
    {
      // Fields are written in tag order, and each is skipped when null.
      if (rsp.userCnt != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, rsp.userCnt);
      }
      if (rsp.uniqueId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, rsp.uniqueId);
      }
      if (rsp.hotValue != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 3, rsp.hotValue);
      }
      writer.writeBytes(rsp.unknownFields());
    }
    
    @Override
    public int encodedSize(RoomStatusRsp rsp)
    {
      // Sums only the present fields. userCnt 3 costs 2 bytes and uniqueId 200 costs 3, because
      // 200 needs a two-byte varint; with hotValue null the total is 5 plus any unknown bytes.
      int size = rsp.userCnt != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, rsp.userCnt) : 0;
      size += rsp.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, rsp.uniqueId) : 0;
      size += rsp.hotValue != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, rsp.hotValue) : 0;
      return size + rsp.unknownFields().size();
    }
    
    @Override
    public RoomStatusRsp redact(RoomStatusRsp rsp)
    {
      // No field is marked redacted, so all three values stay and only the unknown fields are
      // cleared.
      RoomStatusRsp.Builder builder = rsp.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

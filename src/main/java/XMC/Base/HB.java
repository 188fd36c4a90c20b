/*
 * Defines a Wire protobuf message with a single optional int32 field, hbType at tag 1, plus any
 * unknown fields read from the wire. Instances come from the constructors or the nested Builder.
 * The private adapter decodes a stream into that Builder and writes instances back out. With no
 * required field, build() has no check to fail, and an empty encoding decodes to a message whose
 * hbType is null.
 */
package XMC.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class HB
  extends Message<HB, HB.Builder>
{
  public static final ProtoAdapter<HB> ADAPTER = new ProtoAdapter_HB();
  /**
   * The builder does not apply this default, so an unset hbType stays null rather than becoming 0.
   */
  public static final Integer DEFAULT_HBTYPE = Integer.valueOf(0);
  private static final long serialVersionUID = 0L;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", tag=1)
  public final Integer hbType;
  
  public HB(Integer hbType)
  {
    this(hbType, ByteString.EMPTY);
  }
  
  public HB(Integer hbType, ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.hbType = hbType;
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof HB)) {
      return false;
    }
    other = (HB)other;
    return (unknownFields().equals(((HB)other).unknownFields())) && (Internal.equals(this.hbType, ((HB)other).hbType));
  }
  
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // The inherited hashCode field caches the result, with 0 meaning not yet computed. A null
      // hbType contributes 0, so an instance with no fields hashes to the unknown bytes' hash
      // times 37.
      result = unknownFields().hashCode() * 37 + (this.hbType != null ? this.hbType.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public HB.Builder newBuilder()
  {
    HB.Builder builder = new HB.Builder();
    builder.hbType = this.hbType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    if (this.hbType != null) {
      builder.append(", hbType=").append(this.hbType);
    }
    // When hbType is null the buffer is empty. StringBuilder.replace clamps its end index to the
    // length, so the result is HB{} without throwing.
    builder.replace(0, 2, "HB{");
    builder.append('}');
    return builder.toString();
  }
  
  public static final class Builder
    extends Message.Builder<HB, HB.Builder>
  {
    public Integer hbType;
    
    public HB build()
    {
      return new HB(this.hbType, super.buildUnknownFields());
    }
    
    public Builder hbType(Integer hbType)
    {
      this.hbType = hbType;
      return this;
    }
  }
  
  private static final class ProtoAdapter_HB
    extends ProtoAdapter<HB>
  {
    ProtoAdapter_HB()
    {
      // LENGTH_DELIMITED describes the framing used when this message is nested in another.
      super(FieldEncoding.LENGTH_DELIMITED, HB.class);
    }
    
    public HB decode(ProtoReader reader)
      throws IOException
    {
      HB.Builder builder = new HB.Builder();
      long token = reader.beginMessage();
      for (;;)
      {
        // nextTag returns -1 at the end of this message's bytes, which ends the loop through
        // build().
        int tag = reader.nextTag();
        if (tag == -1)
        {
          reader.endMessage(token);
          return builder.build();
        }
        switch (tag)
        {
        // Unknown tags are kept as raw fields, so encode writes them back after hbType.
        default: 
          FieldEncoding encoding = reader.peekFieldEncoding();
          builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
          break;
        case 1: 
          builder.hbType(ProtoAdapter.INT32.decode(reader));
        }
      }
    }
    
    public void encode(ProtoWriter writer, HB hb)
      throws IOException
    {
      // A null hbType writes nothing for tag 1, matching the zero size that encodedSize reports
      // for it.
      if (hb.hbType != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, hb.hbType);
      }
      writer.writeBytes(hb.unknownFields());
    }
    
    public int encodedSize(HB hb)
    {
      int size = (hb.hbType != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, hb.hbType) : 0);
      return size + hb.unknownFields().size();
    }
    
    public HB redact(HB hb)
    {
      HB.Builder builder = hb.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

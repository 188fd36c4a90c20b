/*
 * Defines a Wire protobuf message that pairs a required int32 resultCode (tag 1) with an optional
 * string content (tag 2), plus any unknown fields. The nested Builder collects values, and build()
 * refuses a missing resultCode. The private adapter decodes a stream into that Builder, so input
 * without tag 1 fails there. On encode it writes resultCode first, then content if present, then
 * the unknown bytes.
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

public final class KickOut
  extends Message<KickOut, KickOut.Builder>
{
  public static final ProtoAdapter<KickOut> ADAPTER = new ProtoAdapter_KickOut();
  /**
   * The builder does not substitute these defaults, so an unset content stays null rather than
   * becoming the empty string.
   */
  public static final String DEFAULT_CONTENT = "";
  public static final Integer DEFAULT_RESULTCODE = Integer.valueOf(0);
  private static final long serialVersionUID = 0L;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=2)
  public final String content;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", label=WireField.Label.REQUIRED, tag=1)
  public final Integer resultCode;
  
  public KickOut(Integer resultCode, String content)
  {
    this(resultCode, content, ByteString.EMPTY);
  }
  
  /**
   * Stores the values with no null checks. resultCode must be non-null because equals and hashCode
   * call methods on it directly.
   */
  public KickOut(Integer resultCode, String content, ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.content = content;
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof KickOut)) {
      return false;
    }
    other = (KickOut)other;
    // resultCode is compared directly, while content goes through Internal.equals, which tolerates
    // null. Differing unknown bytes make two messages unequal.
    return (unknownFields().equals(((KickOut)other).unknownFields())) && (this.resultCode.equals(((KickOut)other).resultCode)) && (Internal.equals(this.content, ((KickOut)other).content));
  }
  
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // The result is cached in the inherited hashCode field, with 0 meaning not computed. For
      // example, resultCode 3 with null content and unknown-fields hash h gives (h*37+3)*37.
      result = unknownFields().hashCode() * 37 + this.resultCode.hashCode();
      result = result * 37 + (this.content != null ? this.content.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public KickOut.Builder newBuilder()
  {
    KickOut.Builder builder = new KickOut.Builder();
    builder.resultCode = this.resultCode;
    builder.content = this.content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    // resultCode is always appended first, and its leading ", " is later replaced by the prefix.
    // For example, resultCode 3 with content x gives KickOut{resultCode=3, content=x}.
    builder.append(", resultCode=").append(this.resultCode);
    if (this.content != null) {
      builder.append(", content=").append(this.content);
    }
    builder.replace(0, 2, "KickOut{");
    builder.append('}');
    return builder.toString();
  }
  
  public static final class Builder
    extends Message.Builder<KickOut, KickOut.Builder>
  {
    public String content;
    public Integer resultCode;
    
    public KickOut build()
    {
      // resultCode is the only required field. A decoded stream that never carried tag 1 ends up
      // throwing here.
      if (this.resultCode == null) {
        throw Internal.missingRequiredFields(this.resultCode, "resultCode");
      }
      return new KickOut(this.resultCode, this.content, super.buildUnknownFields());
    }
    
    public Builder content(String content)
    {
      this.content = content;
      return this;
    }
    
    public Builder resultCode(Integer resultCode)
    {
      this.resultCode = resultCode;
      return this;
    }
  }
  
  private static final class ProtoAdapter_KickOut
    extends ProtoAdapter<KickOut>
  {
    ProtoAdapter_KickOut()
    {
      // LENGTH_DELIMITED describes the framing used when this message is nested in another.
      super(FieldEncoding.LENGTH_DELIMITED, KickOut.class);
    }
    
    public KickOut decode(ProtoReader reader)
      throws IOException
    {
      KickOut.Builder builder = new KickOut.Builder();
      long token = reader.beginMessage();
      for (;;)
      {
        // nextTag returns -1 once this message's bytes are consumed, and the collected values are
        // then built.
        int tag = reader.nextTag();
        if (tag == -1)
        {
          reader.endMessage(token);
          return builder.build();
        }
        switch (tag)
        {
        // Unrecognized tags are read raw by their peeked encoding and preserved, so encode emits
        // them again after the known fields.
        default: 
          FieldEncoding encoding = reader.peekFieldEncoding();
          builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
          break;
        case 1: 
          // A repeated tag overwrites the earlier value, so the last one read wins.
          builder.resultCode(ProtoAdapter.INT32.decode(reader));
          break;
        case 2: 
          builder.content(ProtoAdapter.STRING.decode(reader));
        }
      }
    }
    
    public void encode(ProtoWriter writer, KickOut out)
      throws IOException
    {
      // resultCode is written unconditionally, since build() guarantees it is present. content
      // follows only when non-null, then the unknown bytes.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, out.resultCode);
      if (out.content != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, out.content);
      }
      writer.writeBytes(out.unknownFields());
    }
    
    public int encodedSize(KickOut out)
    {
      // Applies the same conditions as encode, so the reported size matches the bytes actually
      // written.
      int size = ProtoAdapter.INT32.encodedSizeWithTag(1, out.resultCode);
      size += (out.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, out.content) : 0);
      return size + out.unknownFields().size();
    }
    
    public KickOut redact(KickOut out)
    {
      // Drops only the unknown fields. resultCode and content are kept because neither is marked
      // for redaction.
      KickOut.Builder builder = out.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

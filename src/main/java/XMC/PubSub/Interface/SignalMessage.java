/*
 * Represents an immutable protobuf message with four required fields at tags 1 through 4: an
 * unsigned 64-bit seqNo, the int32 values bizId and type, and a string msg. The private adapter
 * writes them in tag order followed by any preserved unknown-field bytes, and decodes by feeding
 * each tag into a Builder. Because every field is required, build only succeeds once all four are
 * set. equals, hashCode and toString rely on that by dereferencing each field without null checks.
 */
package XMC.PubSub.Interface;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SignalMessage extends Message<SignalMessage, SignalMessage.Builder> {
   public static final ProtoAdapter<SignalMessage> ADAPTER = new ProtoAdapter_SignalMessage();

   private static final long serialVersionUID = 0L;

   public static final Long DEFAULT_SEQNO = 0L;

   public static final Integer DEFAULT_BIZID = 0;

   /**
    * This reuses DEFAULT_BIZID, so both defaults are the same Integer 0.
    */
   public static final Integer DEFAULT_TYPE = DEFAULT_BIZID;

   public static final String DEFAULT_MSG = "";

   /**
    * UINT64 is unsigned on the wire but held in a signed Long, so values above Long.MAX_VALUE
    * appear negative here.
    */
   @WireField(
           tag = 1,
           adapter = "com.squareup.wire.ProtoAdapter#UINT64",
           label = WireField.Label.REQUIRED
   )
   public final Long seqNo;

   @WireField(
           tag = 2,
           adapter = "com.squareup.wire.ProtoAdapter#INT32",
           label = WireField.Label.REQUIRED
   )
   public final Integer bizId;

   @WireField(
           tag = 3,
           adapter = "com.squareup.wire.ProtoAdapter#INT32",
           label = WireField.Label.REQUIRED
   )
   public final Integer type;

   /**
    * msg must be non-null for build to succeed; an empty string passes that check.
    */
   @WireField(
           tag = 4,
           adapter = "com.squareup.wire.ProtoAdapter#STRING",
           label = WireField.Label.REQUIRED
   )
   public final String msg;

   public SignalMessage(Long seqNo, Integer bizId, Integer type, String msg) {
      this(seqNo, bizId, type, msg, ByteString.EMPTY);
   }

   /**
    * No field is checked here, so a message made directly with nulls skips the required-field
    * check that build performs.
    */
   public SignalMessage(Long seqNo, Integer bizId, Integer type, String msg, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.seqNo = seqNo;
      this.bizId = bizId;
      this.type = type;
      this.msg = msg;
   }

   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.seqNo = this.seqNo;
      builder.bizId = this.bizId;
      builder.type = this.type;
      builder.msg = this.msg;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof SignalMessage)) {
         return false;
      } else {
         SignalMessage o = (SignalMessage)other;
         // The comparison short-circuits at the first differing part, starting with unknown
         // fields, and then covers all four fields.
         return this.unknownFields().equals(o.unknownFields()) && this.seqNo.equals(o.seqNo) && this.bizId.equals(o.bizId) && this.type.equals(o.type) && this.msg.equals(o.msg);
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      // The hash is cached with 0 meaning not yet computed, so a real hash of 0 is recomputed on
      // every call.
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + this.seqNo.hashCode();
         result = result * 37 + this.bizId.hashCode();
         result = result * 37 + this.type.hashCode();
         result = result * 37 + this.msg.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(", seqNo=").append(this.seqNo);
      builder.append(", bizId=").append(this.bizId);
      builder.append(", type=").append(this.type);
      builder.append(", msg=").append(this.msg);
      // This produces for example SignalMessage{seqNo=1, bizId=2, type=3, msg=hi} once the leading
      // ", " is replaced.
      return builder.replace(0, 2, "SignalMessage{").append('}').toString();
   }

   private static final class ProtoAdapter_SignalMessage extends ProtoAdapter<SignalMessage> {
      ProtoAdapter_SignalMessage() {
         super(FieldEncoding.LENGTH_DELIMITED, SignalMessage.class);
      }

      public int encodedSize(SignalMessage value) {
         // The sum covers each field with its tag plus the raw unknown bytes, and it must match
         // what encode writes.
         return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.seqNo)
                 + ProtoAdapter.INT32.encodedSizeWithTag(2, value.bizId)
                 + ProtoAdapter.INT32.encodedSizeWithTag(3, value.type)
                 + ProtoAdapter.STRING.encodedSizeWithTag(4, value.msg)
                 + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, SignalMessage value) throws IOException {
         // Fields go out in tag order 1 to 4 with unknown fields last, the same parts encodedSize
         // adds up.
         ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.seqNo);
         ProtoAdapter.INT32.encodeWithTag(writer, 2, value.bizId);
         ProtoAdapter.INT32.encodeWithTag(writer, 3, value.type);
         ProtoAdapter.STRING.encodeWithTag(writer, 4, value.msg);
         writer.writeBytes(value.unknownFields());
      }

      public SignalMessage decode(ProtoReader reader) throws IOException {
         SignalMessage.Builder builder = new SignalMessage.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if (tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            // A repeated tag overwrites the earlier value, and a tag that never appears leaves its
            // builder field null, so build throws.
            switch (tag) {
               case 1:
                  builder.seqNo(ProtoAdapter.UINT64.decode(reader));
                  break;
               case 2:
                  builder.bizId(ProtoAdapter.INT32.decode(reader));
                  break;
               case 3:
                  builder.type(ProtoAdapter.INT32.decode(reader));
                  break;
               case 4:
                  builder.msg(ProtoAdapter.STRING.decode(reader));
                  break;
               default:
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  // Unrecognised tags are read raw by their wire type and kept for re-encoding.
                  builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      public SignalMessage redact(SignalMessage value) {
         SignalMessage.Builder builder = value.newBuilder();
         // Redaction keeps all four fields and only drops unknown fields.
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<SignalMessage, Builder> {
      public Long seqNo;

      public Integer bizId;

      public Integer type;

      public String msg;

      public Builder() {
      }

      public Builder seqNo(Long seqNo) {
         this.seqNo = seqNo;
         return this;
      }

      public Builder bizId(Integer bizId) {
         this.bizId = bizId;
         return this;
      }

      public Builder type(Integer type) {
         this.type = type;
         return this;
      }

      public Builder msg(String msg) {
         this.msg = msg;
         return this;
      }

      public SignalMessage build() {
         // All four must be non-null; otherwise missingRequiredFields gets the value and name
         // pairs and reports each one that is still null.
         if (this.seqNo != null && this.bizId != null && this.type != null && this.msg != null) {
            return new SignalMessage(this.seqNo, this.bizId, this.type, this.msg, super.buildUnknownFields());
         } else {
            throw Internal.missingRequiredFields(this.seqNo, "seqNo", this.bizId, "bizId", this.type, "type", this.msg, "msg");
         }
      }
   }
}

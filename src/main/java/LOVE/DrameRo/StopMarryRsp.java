/*
 * Defines an immutable Wire protobuf message whose only required value is an int32 resultCode (tag
 * 1). It also carries an optional unsigned 64-bit uniqueId and timeStamp (tags 2 and 3) and an
 * optional reason string (tag 4). Messages come from the constructors or from the nested Builder,
 * whose build enforces resultCode. The nested adapter decodes into a Builder and builds it at end
 * of input, and it writes fields in tag order with retained unknown fields last. encodedSize
 * follows the same rules, so sizes agree with encode.
 */
package LOVE.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StopMarryRsp extends Message<StopMarryRsp, StopMarryRsp.Builder> {
   public static final ProtoAdapter<StopMarryRsp> ADAPTER = new StopMarryRsp.ProtoAdapter_StopMarryRsp();
   public static final Integer DEFAULT_RESULTCODE;
   public static final Long DEFAULT_UNIQUEID;
   public static final Long DEFAULT_TIMESTAMP;
   /**
    * Unlike the numeric defaults, this one is assigned inline. Decode applies none of the defaults
    * and leaves absent fields null.
    */
   public static final String DEFAULT_REASON = "";
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 1
   )
   public final Integer resultCode;
   /**
    * Held in a signed Long although encoded as uint64, so the upper half of the unsigned range
    * reads as negative values.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 2
   )
   public final Long uniqueId;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 3
   )
   public final Long timeStamp;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
   )
   public final String reason;

   public StopMarryRsp(Integer resultCode, Long uniqueId, Long timeStamp, String reason) {
      this(resultCode, uniqueId, timeStamp, reason, ByteString.EMPTY);
   }

   public StopMarryRsp(Integer resultCode, Long uniqueId, Long timeStamp, String reason, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.resultCode = resultCode;
      this.uniqueId = uniqueId;
      this.timeStamp = timeStamp;
      this.reason = reason;
   }

   /**
    * Copies the four values and the unknown-field bytes, so a caller can change one field and
    * rebuild without losing unrecognized data.
    */
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.resultCode = this.resultCode;
      builder.uniqueId = this.uniqueId;
      builder.timeStamp = this.timeStamp;
      builder.reason = this.reason;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof StopMarryRsp)) {
         return false;
      } else {
         StopMarryRsp rsp = (StopMarryRsp)other;
         // Unknown-field bytes are part of equality, so two messages with the same four values but
         // different extra tags are unequal.
         return this.unknownFields().equals(rsp.unknownFields()) && this.resultCode.equals(rsp.resultCode) && Internal.equals(this.uniqueId, rsp.uniqueId) && Internal.equals(this.timeStamp, rsp.timeStamp) && Internal.equals(this.reason, rsp.reason);
      }
   }

   public int hashCode() {
      int hash = this.hashCode;
      int result = hash;
      if(hash == 0) {
         hash = this.unknownFields().hashCode();
         result = this.resultCode.hashCode();
         Long field = this.uniqueId;
         int reasonHash = 0;
         int acc;
         if(field != null) {
            acc = this.uniqueId.hashCode();
         } else {
            acc = 0;
         }

         // Folding order is unknown fields, resultCode, uniqueId, timeStamp, reason; each step
         // multiplies by 37, and a null optional adds 0. Example: unknown hash 1, resultCode 2 and
         // all optionals null give 39*37 = 1443 here, then 1443*37*37 = 1975467, plus 0 for
         // reason.
         acc = (hash * 37 + result) * 37 + acc;
         field = this.timeStamp;
         if(field != null) {
            result = this.timeStamp.hashCode();
         } else {
            result = 0;
         }

         acc = (acc * 37 + result) * 37;
         String reason = this.reason;
         if(reason != null) {
            reasonHash = this.reason.hashCode();
         }

         hash = acc + reasonHash;
         this.hashCode = hash;
         result = hash;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // resultCode is printed unconditionally and first, so its leading ", " is the one replaced.
      // For example, resultCode 0 and reason "x" print StopMarryRsp{resultCode=0, reason=x}.
      builder.append(", resultCode=");
      builder.append(this.resultCode);
      if(this.uniqueId != null) {
         builder.append(", uniqueId=");
         builder.append(this.uniqueId);
      }

      if(this.timeStamp != null) {
         builder.append(", timeStamp=");
         builder.append(this.timeStamp);
      }

      if(this.reason != null) {
         builder.append(", reason=");
         builder.append(this.reason);
      }

      StringBuilder replaced = builder.replace(0, 2, "StopMarryRsp{");
      replaced.append('}');
      return replaced.toString();
   }

   static {
      DEFAULT_RESULTCODE = Integer.valueOf(0);
      DEFAULT_UNIQUEID = Long.valueOf(0L);
      DEFAULT_TIMESTAMP = DEFAULT_UNIQUEID;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<StopMarryRsp, Builder> {
      public String reason;
      public Integer resultCode;
      public Long timeStamp;
      public Long uniqueId;

      public Builder reason(String reason) {
         this.reason = reason;
         return this;
      }

      public Builder resultCode(Integer resultCode) {
         this.resultCode = resultCode;
         return this;
      }

      public Builder timeStamp(Long timeStamp) {
         this.timeStamp = timeStamp;
         return this;
      }

      /**
       * A null resultCode throws via Internal.missingRequiredFields; the optional fields pass
       * through as set, including null.
       */
      public StopMarryRsp build() {
         if(this.resultCode == null) {
            throw Internal.missingRequiredFields(this.resultCode, "resultCode");
         } else {
            return new StopMarryRsp(this.resultCode, this.uniqueId, this.timeStamp, this.reason, super.buildUnknownFields());
         }
      }

      public Builder uniqueId(Long uniqueId) {
         this.uniqueId = uniqueId;
         return this;
      }
   }

   private static final class ProtoAdapter_StopMarryRsp extends ProtoAdapter<StopMarryRsp> {
      ProtoAdapter_StopMarryRsp() {
         super(FieldEncoding.LENGTH_DELIMITED, StopMarryRsp.class);
      }

      public StopMarryRsp decode(ProtoReader reader) throws IOException {
         StopMarryRsp.Builder builder = new StopMarryRsp.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // The end marker -1 closes the message using the token from beginMessage, and then
            // build runs, so input without tag 1 fails here with an exception.
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            // Tags 1 to 4 map to resultCode, uniqueId, timeStamp and reason, and a repeated tag
            // overwrites the earlier value. Every other tag is read raw by its wire encoding and
            // kept as an unknown field for re-encoding.
            if(tag != 1) {
               if(tag != 2) {
                  if(tag != 3) {
                     if(tag != 4) {
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                     } else {
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                     }
                  } else {
                     builder.timeStamp(ProtoAdapter.UINT64.decode(reader));
                  }
               } else {
                  builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
               }
            } else {
               builder.resultCode(ProtoAdapter.INT32.decode(reader));
            }
         }
      }

      /**
       * resultCode has no null check because build guarantees it. Optional fields are skipped when
       * null, so an absent field is omitted rather than written as a default.
       */
      public void encode(ProtoWriter writer, StopMarryRsp rsp) throws IOException {
         ProtoAdapter.INT32.encodeWithTag(writer, 1, rsp.resultCode);
         if(rsp.uniqueId != null) {
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, rsp.uniqueId);
         }

         if(rsp.timeStamp != null) {
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, rsp.timeStamp);
         }

         if(rsp.reason != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 4, rsp.reason);
         }

         // Unknown fields go last as raw bytes that already include their own tags.
         writer.writeBytes(rsp.unknownFields());
      }

      /**
       * Must match encode byte for byte, with the same null checks, because this sum sizes the
       * length prefix when the message is nested.
       */
      public int encodedSize(StopMarryRsp rsp) {
         int resultCodeSize = ProtoAdapter.INT32.encodedSizeWithTag(1, rsp.resultCode);
         int uniqueIdSize;
         if(rsp.uniqueId != null) {
            uniqueIdSize = ProtoAdapter.UINT64.encodedSizeWithTag(2, rsp.uniqueId);
         } else {
            uniqueIdSize = 0;
         }

         int timeStampSize;
         if(rsp.timeStamp != null) {
            timeStampSize = ProtoAdapter.UINT64.encodedSizeWithTag(3, rsp.timeStamp);
         } else {
            timeStampSize = 0;
         }

         return resultCodeSize + uniqueIdSize + timeStampSize + (rsp.reason != null?ProtoAdapter.STRING.encodedSizeWithTag(4, rsp.reason):0) + rsp.unknownFields().size();
      }

      /**
       * Drops only unknown fields; all four known values are kept, and build again demands
       * resultCode.
       */
      public StopMarryRsp redact(StopMarryRsp rsp) {
         StopMarryRsp.Builder builder = rsp.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}

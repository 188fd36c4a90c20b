/*
 * Defines an immutable Wire protobuf message with a required int32 resultCode (tag 2), plus an
 * optional versionInfo, two unsigned 64-bit values and a reason string. Messages come from the
 * constructors or from the nested Builder, whose build rejects a missing resultCode. The nested
 * adapter decodes by filling a Builder tag by tag and building it at end of input. It encodes the
 * five tags in order, followed by any unknown fields kept from decoding. encodedSize applies the
 * same null checks, so its total matches what encode writes.
 */
package LOVE.DrameRo;

import LOVE.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StopLoveTimeRsp extends Message<StopLoveTimeRsp, StopLoveTimeRsp.Builder> {
   public static final ProtoAdapter<StopLoveTimeRsp> ADAPTER = new StopLoveTimeRsp.ProtoAdapter_StopLoveTimeRsp();
   /**
    * Defaults for the optional fields are assigned in the static block below. Decoding in this
    * file leaves an absent field null rather than substituting these values.
    */
   public static final VersionInfo DEFAULT_VERSIONINFO;
   public static final Integer DEFAULT_RESULTCODE;
   public static final Long DEFAULT_UNIQUEID;
   public static final Long DEFAULT_TIMESTAMP;
   public static final String DEFAULT_REASON = "";
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "LOVE.Base.VersionInfo#ADAPTER",
      tag = 1
   )
   public final VersionInfo versionInfo;
   /**
    * Required: the Builder refuses to build without it, and encode writes it unconditionally, so
    * every built message carries tag 2.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 2
   )
   public final Integer resultCode;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 3
   )
   public final Long uniqueId;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 4
   )
   public final Long timeStamp;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
   )
   public final String reason;

   public StopLoveTimeRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp, String reason) {
      this(versionInfo, resultCode, uniqueId, timeStamp, reason, ByteString.EMPTY);
   }

   public StopLoveTimeRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp, String reason, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.versionInfo = versionInfo;
      this.resultCode = resultCode;
      this.uniqueId = uniqueId;
      this.timeStamp = timeStamp;
      this.reason = reason;
   }

   /**
    * Copies every field and the unknown-field bytes, so building the result unchanged yields a
    * message equal to this one.
    */
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.versionInfo = this.versionInfo;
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
      } else if(!(other instanceof StopLoveTimeRsp)) {
         return false;
      } else {
         StopLoveTimeRsp rsp = (StopLoveTimeRsp)other;
         // resultCode is compared with its own equals because it is required; the optional fields
         // go through Internal.equals, which accepts null on either side.
         return this.unknownFields().equals(rsp.unknownFields()) && Internal.equals(this.versionInfo, rsp.versionInfo) && this.resultCode.equals(rsp.resultCode) && Internal.equals(this.uniqueId, rsp.uniqueId) && Internal.equals(this.timeStamp, rsp.timeStamp) && Internal.equals(this.reason, rsp.reason);
      }
   }

   public int hashCode() {
      // The superclass field caches the hash; zero means not yet computed, so the mixing below
      // runs and its result is stored.
      int hash = this.hashCode;
      int result = hash;
      if(hash == 0) {
         hash = this.unknownFields().hashCode();
         VersionInfo versionInfo = this.versionInfo;
         int reasonHash = 0;
         int acc;
         if(versionInfo != null) {
            acc = this.versionInfo.hashCode();
         } else {
            acc = 0;
         }

         // Each field is folded in with a multiply-by-37 step, and a null optional contributes 0.
         // For example, with unknown-field hash u, versionInfo null and resultCode 3, the
         // accumulator here is (u*37 + 0)*37 + 3.
         acc = (hash * 37 + acc) * 37 + this.resultCode.hashCode();
         Long field = this.uniqueId;
         if(field != null) {
            hash = this.uniqueId.hashCode();
         } else {
            hash = 0;
         }

         acc = (acc * 37 + hash) * 37;
         field = this.timeStamp;
         if(field != null) {
            hash = this.timeStamp.hashCode();
         } else {
            hash = 0;
         }

         // The previous step already multiplied by 37, so timeStamp's hash is only added before
         // the next multiplication; reason is then added after the last one.
         acc = (acc + hash) * 37;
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
      if(this.versionInfo != null) {
         builder.append(", versionInfo=");
         builder.append(this.versionInfo);
      }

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

      // Every entry begins with ", "; replacing the first two characters with the class prefix
      // removes the leading separator. With only resultCode 0 set, ", resultCode=0" becomes
      // StopLoveTimeRsp{resultCode=0}.
      StringBuilder replaced = builder.replace(0, 2, "StopLoveTimeRsp{");
      replaced.append('}');
      return replaced.toString();
   }

   static {
      DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;
      DEFAULT_RESULTCODE = Integer.valueOf(0);
      DEFAULT_UNIQUEID = Long.valueOf(0L);
      DEFAULT_TIMESTAMP = DEFAULT_UNIQUEID;
   }

   /**
    * Mutable, chainable collector used by decode and newBuilder; its fields are public and may be
    * set directly, and only build checks them.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<StopLoveTimeRsp, Builder> {
      public String reason;
      public Integer resultCode;
      public Long timeStamp;
      public Long uniqueId;
      public VersionInfo versionInfo;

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
       * This is the only validation: a null resultCode throws from Internal.missingRequiredFields
       * instead of producing a message, while optional fields may stay null.
       */
      public StopLoveTimeRsp build() {
         if(this.resultCode == null) {
            throw Internal.missingRequiredFields(this.resultCode, "resultCode");
         } else {
            return new StopLoveTimeRsp(this.versionInfo, this.resultCode, this.uniqueId, this.timeStamp, this.reason, super.buildUnknownFields());
         }
      }

      public Builder uniqueId(Long uniqueId) {
         this.uniqueId = uniqueId;
         return this;
      }

      public Builder versionInfo(VersionInfo versionInfo) {
         this.versionInfo = versionInfo;
         return this;
      }
   }

   private static final class ProtoAdapter_StopLoveTimeRsp extends ProtoAdapter<StopLoveTimeRsp> {
      ProtoAdapter_StopLoveTimeRsp() {
         super(FieldEncoding.LENGTH_DELIMITED, StopLoveTimeRsp.class);
      }

      public StopLoveTimeRsp decode(ProtoReader reader) throws IOException {
         StopLoveTimeRsp.Builder builder = new StopLoveTimeRsp.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               // Because build runs here, decoded input without tag 2 fails with the missing-field
               // exception rather than yielding a message.
               return builder.build();
            }

            // A repeated tag calls the setter again, so the last occurrence in the input wins.
            switch(tag) {
            case 1:
               try {
                  builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
               } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An enum number with no matching VersionInfo constant is not dropped. It is
                  // stored as an unknown varint field under tag 1, versionInfo stays null, and the
                  // number is written back out on re-encode.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf((long)e.value));
               }
               break;
            case 2:
               builder.resultCode(ProtoAdapter.INT32.decode(reader));
               break;
            case 3:
               builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
               break;
            case 4:
               builder.timeStamp(ProtoAdapter.UINT64.decode(reader));
               break;
            case 5:
               builder.reason(ProtoAdapter.STRING.decode(reader));
               break;
            // Unrecognized tags are read raw according to their wire encoding and kept, so they
            // survive a decode and encode round trip.
            default:
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      public void encode(ProtoWriter writer, StopLoveTimeRsp rsp) throws IOException {
         if(rsp.versionInfo != null) {
            VersionInfo.ADAPTER.encodeWithTag(writer, 1, rsp.versionInfo);
         }

         ProtoAdapter.INT32.encodeWithTag(writer, 2, rsp.resultCode);
         if(rsp.uniqueId != null) {
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, rsp.uniqueId);
         }

         if(rsp.timeStamp != null) {
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, rsp.timeStamp);
         }

         if(rsp.reason != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 5, rsp.reason);
         }

         writer.writeBytes(rsp.unknownFields());
      }

      /**
       * Must add up exactly what encode writes, field for field with the same null checks, because
       * the total is used to size length prefixes and buffers.
       */
      public int encodedSize(StopLoveTimeRsp rsp) {
         int versionInfoSize;
         if(rsp.versionInfo != null) {
            versionInfoSize = VersionInfo.ADAPTER.encodedSizeWithTag(1, rsp.versionInfo);
         } else {
            versionInfoSize = 0;
         }

         int resultCodeSize = ProtoAdapter.INT32.encodedSizeWithTag(2, rsp.resultCode);
         int uniqueIdSize;
         if(rsp.uniqueId != null) {
            uniqueIdSize = ProtoAdapter.UINT64.encodedSizeWithTag(3, rsp.uniqueId);
         } else {
            uniqueIdSize = 0;
         }

         int timeStampSize;
         if(rsp.timeStamp != null) {
            timeStampSize = ProtoAdapter.UINT64.encodedSizeWithTag(4, rsp.timeStamp);
         } else {
            timeStampSize = 0;
         }

         return versionInfoSize + resultCodeSize + uniqueIdSize + timeStampSize + (rsp.reason != null?ProtoAdapter.STRING.encodedSizeWithTag(5, rsp.reason):0) + rsp.unknownFields().size();
      }

      /**
       * Redaction here only drops unknown fields. No field is marked redacted, so all five known
       * values are copied through, and build still requires resultCode.
       */
      public StopLoveTimeRsp redact(StopLoveTimeRsp rsp) {
         StopLoveTimeRsp.Builder builder = rsp.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}

/*
 * Protobuf request message on Wire with a single optional unsigned 64-bit id. ADAPTER.decode fills
 * a Builder and build wraps it together with any unrecognised fields. encode writes the id under
 * tag 1 when it is set and then appends the unknown bytes.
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

public final class PkPanelReq extends Message<PkPanelReq, PkPanelReq.Builder> {
   public static final ProtoAdapter<PkPanelReq> ADAPTER = new PkPanelReq.ProtoAdapter_PkPanelReq();
   /**
    * Java Long is signed, so uint64 ids of 2^63 or more appear as negative values.
    */
   public static final Long DEFAULT_UNIQUEID = Long.valueOf(0L);
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 1
   )
   public final Long uniqueId;

   /**
    * Convenience form with no unknown fields attached.
    */
   public PkPanelReq(Long uniqueId) {
      this(uniqueId, ByteString.EMPTY);
   }

   public PkPanelReq(Long uniqueId, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.uniqueId = uniqueId;
   }

   public PkPanelReq.Builder newBuilder() {
      PkPanelReq.Builder builder = new PkPanelReq.Builder();
      builder.uniqueId = this.uniqueId;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof PkPanelReq)) {
         return false;
      } else {
         PkPanelReq req = (PkPanelReq)other;
         return this.unknownFields().equals(req.unknownFields()) && Internal.equals(this.uniqueId, req.uniqueId);
      }
   }

   /**
    * Caches the result in the inherited slot; 0 means not yet computed. Example: with
    * unknown-field hash u and uniqueId 5, the result is u*37 + 5.
    */
   public int hashCode() {
      int computed = this.hashCode;
      int result = computed;
      if (computed == 0) {
         computed = this.unknownFields().hashCode() * 37;
         int uniqueIdHash;
         if (this.uniqueId != null) {
            uniqueIdHash = this.uniqueId.hashCode();
         } else {
            uniqueIdHash = 0;
         }

         computed += uniqueIdHash;
         this.hashCode = computed;
         result = computed;
      }

      return result;
   }

   /**
    * With no id set, the builder is empty and replace on range 0 to 2 simply inserts the prefix,
    * giving "PkPanelReq{}"; with id 7 it gives "PkPanelReq{uniqueId=7}".
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (this.uniqueId != null) {
         builder.append(", uniqueId=");
         builder.append(this.uniqueId);
      }

      StringBuilder result = builder.replace(0, 2, "PkPanelReq{");
      result.append('}');
      return result.toString();
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<PkPanelReq, PkPanelReq.Builder> {
      public Long uniqueId;

      /**
       * No field is required, so build always succeeds, even with the id left null.
       */
      public PkPanelReq build() {
         return new PkPanelReq(this.uniqueId, this.buildUnknownFields());
      }

      public PkPanelReq.Builder uniqueId(Long uniqueId) {
         this.uniqueId = uniqueId;
         return this;
      }
   }

   private static final class ProtoAdapter_PkPanelReq extends ProtoAdapter<PkPanelReq> {
      ProtoAdapter_PkPanelReq() {
         super(FieldEncoding.LENGTH_DELIMITED, PkPanelReq.class);
      }

      /**
       * Loops until tag -1; a repeated tag 1 overwrites the earlier id, and other tags are kept as
       * raw unknown fields.
       */
      public PkPanelReq decode(ProtoReader reader) throws IOException {
         PkPanelReq.Builder builder = new PkPanelReq.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if (tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            if (tag != 1) {
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            } else {
               builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
            }
         }
      }

      /**
       * Must stay in step with encode: the id is counted only when non-null, plus the size of the
       * unknown bytes.
       */
      public int encodedSize(PkPanelReq req) {
         int uniqueIdSize;
         if (req.uniqueId != null) {
            uniqueIdSize = ProtoAdapter.UINT64.encodedSizeWithTag(1, req.uniqueId);
         } else {
            uniqueIdSize = 0;
         }

         return uniqueIdSize + req.unknownFields().size();
      }

      /**
       * The id is kept and only the unknown fields are removed.
       */
      public PkPanelReq redact(PkPanelReq req) {
         PkPanelReq.Builder builder = req.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }

      public void encode(ProtoWriter writer, PkPanelReq req) throws IOException {
         if (req.uniqueId != null) {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, req.uniqueId);
         }

         // Unknown fields are written after the id so that they survive a decode and re-encode.
         writer.writeBytes(req.unknownFields());
      }
   }
}

/*
 * Defines an immutable Wire protobuf message with a required unsigned 64-bit roomId (tag 1) and an
 * optional uniqueId (tag 2). The nested Builder collects the two values, and its build rejects a
 * missing roomId. The nested adapter decodes by filling a Builder tag by tag. It encodes both tags
 * in order, followed by any unknown fields kept from input. equals and hashCode cover the
 * unknown-field bytes as well as the two values.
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

public final class StopMarryReq extends Message<StopMarryReq, StopMarryReq.Builder> {
   public static final ProtoAdapter<StopMarryReq> ADAPTER = new StopMarryReq.ProtoAdapter_StopMarryReq();
   public static final Long DEFAULT_ROOMID;
   public static final Long DEFAULT_UNIQUEID;
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED,
      tag = 1
   )
   public final Long roomId;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 2
   )
   public final Long uniqueId;

   public StopMarryReq(Long roomId, Long uniqueId) {
      this(roomId, uniqueId, ByteString.EMPTY);
   }

   public StopMarryReq(Long roomId, Long uniqueId, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.roomId = roomId;
      this.uniqueId = uniqueId;
   }

   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.roomId = this.roomId;
      builder.uniqueId = this.uniqueId;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof StopMarryReq)) {
         return false;
      } else {
         StopMarryReq req = (StopMarryReq)other;
         // roomId is compared directly because it is required; uniqueId may be null on either
         // side, which Internal.equals allows.
         return this.unknownFields().equals(req.unknownFields()) && this.roomId.equals(req.roomId) && Internal.equals(this.uniqueId, req.uniqueId);
      }
   }

   public int hashCode() {
      int hash = this.hashCode;
      int result = hash;
      if(hash == 0) {
         hash = this.unknownFields().hashCode();
         result = this.roomId.hashCode();
         int uniqueIdHash;
         if(this.uniqueId != null) {
            uniqueIdHash = this.uniqueId.hashCode();
         } else {
            uniqueIdHash = 0;
         }

         // Worked example: unknown-field hash 1, roomId 5 and uniqueId 2 give (1*37 + 5)*37 + 2 =
         // 1556; with uniqueId null the last term is 0, giving 1554. The result is cached in
         // hashCode, where 0 means recompute.
         hash = (hash * 37 + result) * 37 + uniqueIdHash;
         this.hashCode = hash;
         result = hash;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(", roomId=");
      builder.append(this.roomId);
      if(this.uniqueId != null) {
         builder.append(", uniqueId=");
         builder.append(this.uniqueId);
      }

      // The leading ", " written before roomId is swapped for the prefix, so roomId 5 with no
      // uniqueId prints StopMarryReq{roomId=5}.
      StringBuilder replaced = builder.replace(0, 2, "StopMarryReq{");
      replaced.append('}');
      return replaced.toString();
   }

   static {
      DEFAULT_ROOMID = Long.valueOf(0L);
      // Both defaults are the same zero Long; decoding does not fall back to them when a tag is
      // absent.
      DEFAULT_UNIQUEID = DEFAULT_ROOMID;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<StopMarryReq, Builder> {
      public Long roomId;
      public Long uniqueId;

      /**
       * Throws via Internal.missingRequiredFields when roomId was never set; uniqueId may stay
       * null.
       */
      public StopMarryReq build() {
         if(this.roomId == null) {
            throw Internal.missingRequiredFields(this.roomId, "roomId");
         } else {
            return new StopMarryReq(this.roomId, this.uniqueId, super.buildUnknownFields());
         }
      }

      public Builder roomId(Long roomId) {
         this.roomId = roomId;
         return this;
      }

      public Builder uniqueId(Long uniqueId) {
         this.uniqueId = uniqueId;
         return this;
      }
   }

   private static final class ProtoAdapter_StopMarryReq extends ProtoAdapter<StopMarryReq> {
      ProtoAdapter_StopMarryReq() {
         super(FieldEncoding.LENGTH_DELIMITED, StopMarryReq.class);
      }

      public StopMarryReq decode(ProtoReader reader) throws IOException {
         StopMarryReq.Builder builder = new StopMarryReq.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // The message is closed with its token before building, so input lacking tag 1
            // surfaces as the missing-roomId exception from build.
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            // Tag 1 sets roomId and tag 2 sets uniqueId, and a repeated tag overwrites the earlier
            // value. Any other tag is read raw by its wire encoding and stored as an unknown
            // field.
            if(tag != 1) {
               if(tag != 2) {
                  FieldEncoding encoding = reader.peekFieldEncoding();
                  builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
               } else {
                  builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
               }
            } else {
               builder.roomId(ProtoAdapter.UINT64.decode(reader));
            }
         }
      }

      public void encode(ProtoWriter writer, StopMarryReq req) throws IOException {
         // Both fields share the uint64 adapter. roomId is written unconditionally because build
         // guarantees it, then uniqueId only when present, then the retained unknown bytes.
         ProtoAdapter<Long> adapter = ProtoAdapter.UINT64;
         adapter.encodeWithTag(writer, 1, req.roomId);
         if(req.uniqueId != null) {
            adapter.encodeWithTag(writer, 2, req.uniqueId);
         }

         writer.writeBytes(req.unknownFields());
      }

      /**
       * Mirrors encode exactly, including the null check on uniqueId, so the computed size matches
       * the bytes written.
       */
      public int encodedSize(StopMarryReq req) {
         ProtoAdapter<Long> adapter = ProtoAdapter.UINT64;
         int roomIdSize = adapter.encodedSizeWithTag(1, req.roomId);
         int uniqueIdSize;
         if(req.uniqueId != null) {
            uniqueIdSize = adapter.encodedSizeWithTag(2, req.uniqueId);
         } else {
            uniqueIdSize = 0;
         }

         return roomIdSize + uniqueIdSize + req.unknownFields().size();
      }

      /**
       * Keeps roomId and uniqueId and drops only the unknown fields.
       */
      public StopMarryReq redact(StopMarryReq req) {
         StopMarryReq.Builder builder = req.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}

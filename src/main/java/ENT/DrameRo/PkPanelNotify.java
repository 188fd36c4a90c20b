/*
 * Immutable protobuf message built on Wire, carrying a required int status, an id, two nested
 * PkRoomInfo records, three unsigned 64-bit time values and a status-changed flag. Instances come
 * from the public constructors, from Builder.build, or from ADAPTER.decode, which fills a Builder
 * tag by tag and then calls build. ADAPTER.encode and encodedSize walk the same tags 1 to 8 and
 * write only non-null optional fields. Tags the adapter does not recognise are kept as unknown
 * fields and written back after the known ones. Equality and the cached hash both cover every
 * field plus the unknown bytes.
 */
package ENT.DrameRo;

import ENT.Base.PkRoomInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PkPanelNotify extends Message<PkPanelNotify, PkPanelNotify.Builder> {
   /**
    * Shared codec for this type; the Message superclass is given it in the constructor, so it must
    * be initialised before any instance is created.
    */
   public static final ProtoAdapter<PkPanelNotify> ADAPTER = new PkPanelNotify.ProtoAdapter_PkPanelNotify();
   public static final Integer DEFAULT_PKSTATUS = Integer.valueOf(0);
   public static final Long DEFAULT_PKID = Long.valueOf(0L);
   /**
    * Left without an initializer here; the static block at the end of the class assigns it, after
    * DEFAULT_PKID is already set.
    */
   public static final Long DEFAULT_STARTTIMESTAMP;
   public static final Long DEFAULT_CURRENTTIMESTAMP;
   public static final Long DEFAULT_PKTIMESECONDS;
   public static final Boolean DEFAULT_PKSTATUSCHANGED;
   private static final long serialVersionUID = 0L;
   /**
    * Required field: Builder.build refuses to produce a message without it, so decode fails on
    * input that lacks tag 1.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 1
   )
   public final Integer pkStatus;
   /**
    * Java Long is signed, so uint64 values of 2^63 or more read back as negative numbers here.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 2
   )
   public final Long pkId;
   @WireField(
      adapter = "ENT.Base.PkRoomInfo#ADAPTER",
      tag = 3
   )
   public final PkRoomInfo homeRoomInfo;
   @WireField(
      adapter = "ENT.Base.PkRoomInfo#ADAPTER",
      tag = 4
   )
   public final PkRoomInfo guestRoomInfo;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 5
   )
   public final Long startTimeStamp;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 6
   )
   public final Long currentTimeStamp;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 7
   )
   public final Long pkTimeSeconds;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 8
   )
   public final Boolean pkStatusChanged;

   /**
    * Convenience form for messages built in code, with no unknown fields attached.
    */
   public PkPanelNotify(Integer pkStatus, Long pkId, PkRoomInfo homeRoomInfo, PkRoomInfo guestRoomInfo, Long startTimeStamp, Long currentTimeStamp, Long pkTimeSeconds, Boolean pkStatusChanged) {
      this(pkStatus, pkId, homeRoomInfo, guestRoomInfo, startTimeStamp, currentTimeStamp, pkTimeSeconds, pkStatusChanged, ByteString.EMPTY);
   }

   /**
    * Takes the raw bytes of unrecognised fields so that a decoded message can write them back out
    * unchanged.
    */
   public PkPanelNotify(Integer pkStatus, Long pkId, PkRoomInfo homeRoomInfo, PkRoomInfo guestRoomInfo, Long startTimeStamp, Long currentTimeStamp, Long pkTimeSeconds, Boolean pkStatusChanged, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.pkStatus = pkStatus;
      this.pkId = pkId;
      this.homeRoomInfo = homeRoomInfo;
      this.guestRoomInfo = guestRoomInfo;
      this.startTimeStamp = startTimeStamp;
      this.currentTimeStamp = currentTimeStamp;
      this.pkTimeSeconds = pkTimeSeconds;
      this.pkStatusChanged = pkStatusChanged;
   }

   /**
    * Returns a Builder preloaded with every field and the unknown bytes, so a caller can change
    * one field and rebuild; the nested PkRoomInfo objects are handed over as references.
    */
   public PkPanelNotify.Builder newBuilder() {
      PkPanelNotify.Builder builder = new PkPanelNotify.Builder();
      builder.pkStatus = this.pkStatus;
      builder.pkId = this.pkId;
      builder.homeRoomInfo = this.homeRoomInfo;
      builder.guestRoomInfo = this.guestRoomInfo;
      builder.startTimeStamp = this.startTimeStamp;
      builder.currentTimeStamp = this.currentTimeStamp;
      builder.pkTimeSeconds = this.pkTimeSeconds;
      builder.pkStatusChanged = this.pkStatusChanged;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   /**
    * Two messages are equal only if the unknown bytes and all eight fields match; null optional
    * fields compare equal to each other through Internal.equals.
    */
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof PkPanelNotify)) {
         return false;
      } else {
         PkPanelNotify notify = (PkPanelNotify)other;
         // pkStatus is compared with a direct equals call, unlike the other fields, since build
         // always sets it.
         return this.unknownFields().equals(notify.unknownFields()) && this.pkStatus.equals(notify.pkStatus) && Internal.equals(this.pkId, notify.pkId) && Internal.equals(this.homeRoomInfo, notify.homeRoomInfo) && Internal.equals(this.guestRoomInfo, notify.guestRoomInfo) && Internal.equals(this.startTimeStamp, notify.startTimeStamp) && Internal.equals(this.currentTimeStamp, notify.currentTimeStamp) && Internal.equals(this.pkTimeSeconds, notify.pkTimeSeconds) && Internal.equals(this.pkStatusChanged, notify.pkStatusChanged);
      }
   }

   /**
    * Folds each field into the running value with multiplier 37 in declaration order, counting a
    * null field as 0, and stores the result in the inherited hashCode slot.
    */
   public int hashCode() {
      // A stored value of 0 means not yet computed, so a message whose hash truly comes out as 0
      // is recomputed on every call.
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         // Example: with unknown-field hash u and pkStatus 2, this gives (u*37 + 2)*37, ready for
         // the pkId term to be added.
         result = (result * 37 + this.pkStatus.hashCode()) * 37;
         int fieldHash;
         if (this.pkId != null) {
            fieldHash = this.pkId.hashCode();
         } else {
            fieldHash = 0;
         }

         int partial = (result + fieldHash) * 37;
         PkRoomInfo roomInfo = this.homeRoomInfo;
         int roomHash;
         if (roomInfo != null) {
            roomHash = roomInfo.hashCode();
         } else {
            roomHash = 0;
         }

         result = (partial + roomHash) * 37;
         roomInfo = this.guestRoomInfo;
         if (roomInfo != null) {
            roomHash = roomInfo.hashCode();
         } else {
            roomHash = 0;
         }

         int changedHash;
         partial = (result + roomHash) * 37;
         if (this.startTimeStamp != null) {
            fieldHash = this.startTimeStamp.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (partial + fieldHash) * 37;
         if (this.currentTimeStamp != null) {
            fieldHash = this.currentTimeStamp.hashCode();
         } else {
            fieldHash = 0;
         }

         partial = (result + fieldHash) * 37;
         if (this.pkTimeSeconds != null) {
            fieldHash = this.pkTimeSeconds.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (partial + fieldHash) * 37;
         if (this.pkStatusChanged != null) {
            changedHash = this.pkStatusChanged.hashCode();
         } else {
            changedHash = 0;
         }

         // The final field is added without a further multiply, and the total is cached for later
         // calls.
         this.hashCode = changedHash = result + changedHash;
         result = changedHash;
      }

      return result;
   }

   /**
    * Each present field is appended with a leading ", " and the first two characters are replaced
    * afterwards; for example, a status of 1 with nothing else set gives
    * "PkPanelNotify{pkStatus=1}".
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(", pkStatus=");
      builder.append(this.pkStatus);
      if (this.pkId != null) {
         builder.append(", pkId=");
         builder.append(this.pkId);
      }

      if (this.homeRoomInfo != null) {
         builder.append(", homeRoomInfo=");
         builder.append(this.homeRoomInfo);
      }

      if (this.guestRoomInfo != null) {
         builder.append(", guestRoomInfo=");
         builder.append(this.guestRoomInfo);
      }

      if (this.startTimeStamp != null) {
         builder.append(", startTimeStamp=");
         builder.append(this.startTimeStamp);
      }

      if (this.currentTimeStamp != null) {
         builder.append(", currentTimeStamp=");
         builder.append(this.currentTimeStamp);
      }

      if (this.pkTimeSeconds != null) {
         builder.append(", pkTimeSeconds=");
         builder.append(this.pkTimeSeconds);
      }

      if (this.pkStatusChanged != null) {
         builder.append(", pkStatusChanged=");
         builder.append(this.pkStatusChanged);
      }

      // pkStatus is always appended first, so there is always a leading ", " for this replace to
      // overwrite.
      StringBuilder result = builder.replace(0, 2, "PkPanelNotify{");
      result.append('}');
      return result.toString();
   }

   static {
      // All three timestamp defaults share the Long 0 object already held by DEFAULT_PKID, and the
      // pkStatusChanged default is false.
      DEFAULT_STARTTIMESTAMP = DEFAULT_PKID;
      DEFAULT_CURRENTTIMESTAMP = DEFAULT_STARTTIMESTAMP;
      DEFAULT_PKTIMESECONDS = DEFAULT_CURRENTTIMESTAMP;
      DEFAULT_PKSTATUSCHANGED = Boolean.valueOf(false);
   }

   /**
    * Mutable collector used by decode and by callers; public fields are set directly or through
    * the chaining setters, and nothing is checked until build.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<PkPanelNotify, PkPanelNotify.Builder> {
      public Long currentTimeStamp;
      public PkRoomInfo guestRoomInfo;
      public PkRoomInfo homeRoomInfo;
      public Long pkId;
      public Integer pkStatus;
      public Boolean pkStatusChanged;
      public Long pkTimeSeconds;
      public Long startTimeStamp;

      public PkPanelNotify.Builder currentTimeStamp(Long currentTimeStamp) {
         this.currentTimeStamp = currentTimeStamp;
         return this;
      }

      public PkPanelNotify.Builder guestRoomInfo(PkRoomInfo guestRoomInfo) {
         this.guestRoomInfo = guestRoomInfo;
         return this;
      }

      public PkPanelNotify.Builder homeRoomInfo(PkRoomInfo homeRoomInfo) {
         this.homeRoomInfo = homeRoomInfo;
         return this;
      }

      public PkPanelNotify.Builder pkId(Long pkId) {
         this.pkId = pkId;
         return this;
      }

      public PkPanelNotify.Builder pkStatus(Integer pkStatus) {
         this.pkStatus = pkStatus;
         return this;
      }

      public PkPanelNotify.Builder pkStatusChanged(Boolean pkStatusChanged) {
         this.pkStatusChanged = pkStatusChanged;
         return this;
      }

      public PkPanelNotify.Builder pkTimeSeconds(Long pkTimeSeconds) {
         this.pkTimeSeconds = pkTimeSeconds;
         return this;
      }

      public PkPanelNotify.Builder startTimeStamp(Long startTimeStamp) {
         this.startTimeStamp = startTimeStamp;
         return this;
      }

      /**
       * Only pkStatus is checked; every other field may stay null and is then left out of the
       * encoded bytes.
       */
      public PkPanelNotify build() {
         Integer status = this.pkStatus;
         if (status != null) {
            return new PkPanelNotify(this.pkStatus, this.pkId, this.homeRoomInfo, this.guestRoomInfo, this.startTimeStamp, this.currentTimeStamp, this.pkTimeSeconds, this.pkStatusChanged, this.buildUnknownFields());
         } else {
            // Raises Wire's missing-required-field error naming pkStatus.
            throw Internal.missingRequiredFields(status, "pkStatus");
         }
      }
   }

   /**
    * Reads and writes the message as length-delimited protobuf and handles nesting through
    * PkRoomInfo.ADAPTER.
    */
   private static final class ProtoAdapter_PkPanelNotify extends ProtoAdapter<PkPanelNotify> {
      ProtoAdapter_PkPanelNotify() {
         super(FieldEncoding.LENGTH_DELIMITED, PkPanelNotify.class);
      }

      /**
       * Reads tags until the reader reports the end of this message; when a tag repeats, the later
       * value overwrites the earlier one in the builder.
       */
      public PkPanelNotify decode(ProtoReader reader) throws IOException {
         PkPanelNotify.Builder builder = new PkPanelNotify.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // A tag of -1 marks the end of this message; endMessage must be given the token from
            // beginMessage before build checks the required field.
            if (tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               builder.pkStatus(ProtoAdapter.INT32.decode(reader));
               break;
            case 2:
               builder.pkId(ProtoAdapter.UINT64.decode(reader));
               break;
            case 3:
               builder.homeRoomInfo(PkRoomInfo.ADAPTER.decode(reader));
               break;
            case 4:
               builder.guestRoomInfo(PkRoomInfo.ADAPTER.decode(reader));
               break;
            case 5:
               builder.startTimeStamp(ProtoAdapter.UINT64.decode(reader));
               break;
            case 6:
               builder.currentTimeStamp(ProtoAdapter.UINT64.decode(reader));
               break;
            case 7:
               builder.pkTimeSeconds(ProtoAdapter.UINT64.decode(reader));
               break;
            case 8:
               builder.pkStatusChanged(ProtoAdapter.BOOL.decode(reader));
               break;
            // Unrecognised tags are decoded raw according to their wire encoding and kept, so
            // newer senders' fields survive a decode and re-encode.
            default:
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      /**
       * Must count exactly what encode writes: the same tags, the same null skips, and the unknown
       * bytes, or length prefixes around this message would be wrong.
       */
      public int encodedSize(PkPanelNotify notify) {
         int pkIdSize;
         if (notify.pkId != null) {
            pkIdSize = ProtoAdapter.UINT64.encodedSizeWithTag(2, notify.pkId);
         } else {
            pkIdSize = 0;
         }

         int homeRoomInfoSize;
         if (notify.homeRoomInfo != null) {
            homeRoomInfoSize = PkRoomInfo.ADAPTER.encodedSizeWithTag(3, notify.homeRoomInfo);
         } else {
            homeRoomInfoSize = 0;
         }

         int guestRoomInfoSize;
         if (notify.guestRoomInfo != null) {
            guestRoomInfoSize = PkRoomInfo.ADAPTER.encodedSizeWithTag(4, notify.guestRoomInfo);
         } else {
            guestRoomInfoSize = 0;
         }

         int startTimeStampSize;
         if (notify.startTimeStamp != null) {
            startTimeStampSize = ProtoAdapter.UINT64.encodedSizeWithTag(5, notify.startTimeStamp);
         } else {
            startTimeStampSize = 0;
         }

         int currentTimeStampSize;
         if (notify.currentTimeStamp != null) {
            currentTimeStampSize = ProtoAdapter.UINT64.encodedSizeWithTag(6, notify.currentTimeStamp);
         } else {
            currentTimeStampSize = 0;
         }

         int pkTimeSecondsSize;
         if (notify.pkTimeSeconds != null) {
            pkTimeSecondsSize = ProtoAdapter.UINT64.encodedSizeWithTag(7, notify.pkTimeSeconds);
         } else {
            pkTimeSecondsSize = 0;
         }

         int pkStatusChangedSize;
         if (notify.pkStatusChanged != null) {
            pkStatusChangedSize = ProtoAdapter.BOOL.encodedSizeWithTag(8, notify.pkStatusChanged);
         } else {
            pkStatusChangedSize = 0;
         }

         // The required pkStatus is always counted, with no null check.
         return ProtoAdapter.INT32.encodedSizeWithTag(1, notify.pkStatus) + pkIdSize + homeRoomInfoSize + guestRoomInfoSize + startTimeStampSize + currentTimeStampSize + pkTimeSecondsSize + pkStatusChangedSize + notify.unknownFields().size();
      }

      /**
       * Produces a copy with nested room records redacted by their own adapter and all unknown
       * fields dropped; scalar fields are kept as they are.
       */
      public PkPanelNotify redact(PkPanelNotify notify) {
         PkPanelNotify.Builder builder = notify.newBuilder();
         if (builder.homeRoomInfo != null) {
            builder.homeRoomInfo = PkRoomInfo.ADAPTER.redact(builder.homeRoomInfo);
         }

         if (builder.guestRoomInfo != null) {
            builder.guestRoomInfo = PkRoomInfo.ADAPTER.redact(builder.guestRoomInfo);
         }

         builder.clearUnknownFields();
         return builder.build();
      }

      /**
       * Writes the fields in tag order and writes optional ones only when non-null, matching
       * encodedSize.
       */
      public void encode(ProtoWriter writer, PkPanelNotify notify) throws IOException {
         ProtoAdapter.INT32.encodeWithTag(writer, 1, notify.pkStatus);
         if (notify.pkId != null) {
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, notify.pkId);
         }

         if (notify.homeRoomInfo != null) {
            PkRoomInfo.ADAPTER.encodeWithTag(writer, 3, notify.homeRoomInfo);
         }

         if (notify.guestRoomInfo != null) {
            PkRoomInfo.ADAPTER.encodeWithTag(writer, 4, notify.guestRoomInfo);
         }

         if (notify.startTimeStamp != null) {
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, notify.startTimeStamp);
         }

         if (notify.currentTimeStamp != null) {
            ProtoAdapter.UINT64.encodeWithTag(writer, 6, notify.currentTimeStamp);
         }

         if (notify.pkTimeSeconds != null) {
            ProtoAdapter.UINT64.encodeWithTag(writer, 7, notify.pkTimeSeconds);
         }

         if (notify.pkStatusChanged != null) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 8, notify.pkStatusChanged);
         }

         // Unknown fields go last, after the known tags, whatever order they had in the input.
         writer.writeBytes(notify.unknownFields());
      }
   }
}

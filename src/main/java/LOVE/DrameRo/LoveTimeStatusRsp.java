/*
 * Holds a response carrying a version marker, a required result code and room id, a repeated list
 * of LovePair messages, and optional id, timestamp, reason text and open flag. It converts to and
 * from protobuf wire format with the Wire library. The message is immutable, and edits go through
 * newBuilder() and Builder.build(), which reject a missing resultCode or roomId. The nested
 * adapter's decode appends each tag-4 occurrence to the builder's pairs list and keeps
 * unrecognized tags as unknown fields. encode writes those unknown fields back after tags 1 to 8.
 * equals and hashCode cover the unknown fields and compare pairs element by element in order.
 */
package LOVE.DrameRo;

import LOVE.Base.LovePair;
import LOVE.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class LoveTimeStatusRsp extends Message<LoveTimeStatusRsp, LoveTimeStatusRsp.Builder> {
  /**
   * It is the first static field, so it is ready before the constructor passes it to super.
   */
  public static final ProtoAdapter<LoveTimeStatusRsp> ADAPTER = new ProtoAdapter_LoveTimeStatusRsp();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ values are never read in this class. A field absent from the input stays null,
   * and pairs stays empty.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final Long DEFAULT_ROOMID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final String DEFAULT_REASON = "";

  public static final Boolean DEFAULT_ISOPEN = false;

  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * Required, like roomId. build() checks both, and encode, equals and hashCode use them without a
   * null check.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  /**
   * Repeated: an absent field decodes as an empty list, never null. Order on the wire is kept.
   */
  @WireField(
      tag = 4,
      adapter = "LOVE.Base.LovePair#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LovePair> pairs;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Unsigned on the wire, so values above Long.MAX_VALUE appear as negative longs here.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timeStamp;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * Optional Boolean: null (absent) is distinct from false, and only a non-null value is encoded.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isOpen;

  public LoveTimeStatusRsp(VersionInfo versionInfo, Integer resultCode, Long roomId,
      List<LovePair> pairs, Long uniqueId, Long timeStamp, String reason, Boolean isOpen) {
    this(versionInfo, resultCode, roomId, pairs, uniqueId, timeStamp, reason, isOpen, ByteString.EMPTY);
  }

  public LoveTimeStatusRsp(VersionInfo versionInfo, Integer resultCode, Long roomId,
      List<LovePair> pairs, Long uniqueId, Long timeStamp, String reason, Boolean isOpen,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.roomId = roomId;
    // Wire's immutableCopyOf keeps the list unmodifiable through the message. It is labelled
    // "pairs" for error reporting.
    this.pairs = Internal.immutableCopyOf("pairs", pairs);
    this.uniqueId = uniqueId;
    this.timeStamp = timeStamp;
    this.reason = reason;
    this.isOpen = isOpen;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.roomId = roomId;
    // The builder gets its own mutable list, so adding to builder.pairs does not touch this
    // message's list.
    builder.pairs = Internal.copyOf("pairs", pairs);
    builder.uniqueId = uniqueId;
    builder.timeStamp = timeStamp;
    builder.reason = reason;
    builder.isOpen = isOpen;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoveTimeStatusRsp)) return false;
    LoveTimeStatusRsp o = (LoveTimeStatusRsp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && roomId.equals(o.roomId)
        && pairs.equals(o.pairs)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(timeStamp, o.timeStamp)
        && Internal.equals(reason, o.reason)
        && Internal.equals(isOpen, o.isOpen);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + roomId.hashCode();
      // Example of the mixing: starting from an unknown-fields hash h, each step computes
      // result*37 + field hash. An empty pairs list contributes its list hash of 1.
      result = result * 37 + pairs.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (isOpen != null ? isOpen.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    builder.append(", roomId=").append(roomId);
    // An empty pairs list is left out of the text, just like null optional fields.
    if (!pairs.isEmpty()) builder.append(", pairs=").append(pairs);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    if (reason != null) builder.append(", reason=").append(reason);
    if (isOpen != null) builder.append(", isOpen=").append(isOpen);
    return builder.replace(0, 2, "LoveTimeStatusRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoveTimeStatusRsp, Builder> {
    public VersionInfo versionInfo;

    public Integer resultCode;

    public Long roomId;

    public List<LovePair> pairs;

    public Long uniqueId;

    public Long timeStamp;

    public String reason;

    public Boolean isOpen;

    public Builder() {
      // Starts as an empty mutable list so that decode can call pairs.add directly without a null
      // check.
      pairs = Internal.newMutableList();
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder pairs(List<LovePair> pairs) {
      // Null elements are rejected here. The list itself is stored as given, so later changes the
      // caller makes to it show up in build().
      Internal.checkElementsNotNull(pairs);
      this.pairs = pairs;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder isOpen(Boolean isOpen) {
      this.isOpen = isOpen;
      return this;
    }

    @Override
    public LoveTimeStatusRsp build() {
      // Both required fields are checked together, and the thrown exception names whichever of
      // them are null.
      if (resultCode == null
          || roomId == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            roomId, "roomId");
      }
      return new LoveTimeStatusRsp(versionInfo, resultCode, roomId, pairs, uniqueId, timeStamp, reason, isOpen, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoveTimeStatusRsp extends ProtoAdapter<LoveTimeStatusRsp> {
    ProtoAdapter_LoveTimeStatusRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, LoveTimeStatusRsp.class);
    }

    @Override
    public int encodedSize(LoveTimeStatusRsp value) {
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.roomId)
          + LovePair.ADAPTER.asRepeated().encodedSizeWithTag(4, value.pairs)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId) : 0)
          + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.timeStamp) : 0)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.reason) : 0)
          + (value.isOpen != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.isOpen) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoveTimeStatusRsp value) throws IOException {
      if (value.versionInfo != null) {
        VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      }
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.roomId);
      // Writes one tag-4 entry per pair, in list order. Nothing is written for an empty list.
      LovePair.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.pairs);
      if (value.uniqueId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
      }
      if (value.timeStamp != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.timeStamp);
      }
      if (value.reason != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.reason);
      }
      if (value.isOpen != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.isOpen);
      }
      // Unknown fields go last. Their bytes are already in wire form and are written unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoveTimeStatusRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // VersionInfo's adapter throws EnumConstantNotFoundException for a number with no
              // constant. That number is saved as a varint unknown field so it survives
              // re-encoding.
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          // Each tag-4 occurrence adds one decoded LovePair. Three tag-4 entries in the input give
          // a list of three, in input order.
          case 4: builder.pairs.add(LovePair.ADAPTER.decode(reader)); break;
          case 5: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.isOpen(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // An unrecognized tag is read using its declared wire encoding and kept raw in the
            // builder, so encode can write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 2 or tag 3 never appeared in the input.
      return builder.build();
    }

    @Override
    public LoveTimeStatusRsp redact(LoveTimeStatusRsp value) {
      Builder builder = value.newBuilder();
      // Each LovePair is passed through its own adapter's redaction within the builder's list.
      // Unknown fields are then cleared. The scalar fields of this message are left as they are.
      Internal.redactElements(builder.pairs, LovePair.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

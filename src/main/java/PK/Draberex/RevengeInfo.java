/*
 * Immutable protobuf message holding a revenge state: a flag, three unsigned 64-bit ids, an
 * integer launch status and a nested TimeCalibration message, each optional and null when absent.
 * Instances come from Builder or from the nested adapter. The adapter's decode reads tags 1 to 6
 * into a Builder and keeps any other tag as raw unknown bytes, so those bytes are written back on
 * encode. encodedSize and encode apply the same null checks in the same tag order, so the size
 * counted is exactly what gets written.
 */
package PK.Draberex;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

//复仇详情
public final class RevengeInfo extends Message<RevengeInfo, RevengeInfo.Builder> {
  /**
   * Shared codec, handed to the Message base by the constructor so that encoding an instance goes
   * through it.
   */
  public static final ProtoAdapter<RevengeInfo> ADAPTER = new ProtoAdapter_RevengeInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The defaults are never applied by the decode path shown here, so a field missing from the wire
   * stays null and callers must fall back to these themselves.
   */
  public static final Boolean DEFAULT_REVENGE = false;

  public static final Long DEFAULT_REVENGERUID = 0L;

  public static final Long DEFAULT_DEFENDERUID = 0L;

  public static final Long DEFAULT_REVENGEROUNDID = 0L;

  public static final Integer DEFAULT_LAUNCHSTATUS = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean revenge;
    //是否可复仇
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  //复仇者uid
  public final Long revengerUid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long defenderUid;
    //防守者uid
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long revengeRoundId;
  //轮次id

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer launchStatus;

  /**
   * Nested message written length-delimited under tag 6 and read by TimeCalibration's own adapter;
   * it is the only field that redact descends into.
   */
  @WireField(
      tag = 6,
      adapter = "PK.Draberex.TimeCalibration#ADAPTER"
  )
  public final TimeCalibration timeCalibration;
  //时间校准

  public RevengeInfo(Boolean revenge, Long revengerUid, Long defenderUid, Long revengeRoundId, Integer launchStatus, TimeCalibration timeCalibration) {
    // For messages that carry no unrecognised tags.
    this(revenge, revengerUid, defenderUid, revengeRoundId, launchStatus, timeCalibration, ByteString.EMPTY);
  }

  /**
   * build() uses this constructor; unknownFields holds already-encoded bytes of tags this class
   * does not know, kept so encode can emit them again.
   */
  public RevengeInfo(Boolean revenge, Long revengerUid, Long defenderUid, Long revengeRoundId, Integer launchStatus, TimeCalibration timeCalibration, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.revenge = revenge;
    this.revengerUid = revengerUid;
    this.defenderUid = defenderUid;
    this.revengeRoundId = revengeRoundId;
    this.launchStatus = launchStatus;
    this.timeCalibration = timeCalibration;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes into a fresh builder, so edits never touch this
    // immutable instance and an unchanged rebuild equals the original.
    Builder builder = new Builder();
    builder.revenge = revenge;
    builder.revengerUid = revengerUid;
    builder.defenderUid = defenderUid;
    builder.revengeRoundId = revengeRoundId;
    builder.launchStatus = launchStatus;
    builder.timeCalibration = timeCalibration;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RevengeInfo)) return false;
    RevengeInfo o = (RevengeInfo) other;
    // Unknown bytes count toward equality, so two messages with the same six fields but different
    // unrecognised tags are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(revenge, o.revenge)
        && Internal.equals(revengerUid, o.revengerUid)
        && Internal.equals(defenderUid, o.defenderUid)
        && Internal.equals(revengeRoundId, o.revengeRoundId)
        && Internal.equals(launchStatus, o.launchStatus)
        && Internal.equals(timeCalibration, o.timeCalibration);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field with 0 meaning not yet computed, so a message
    // whose hash really is 0 recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field hash, with null adding 0; with unknown-bytes
      // hash h and only launchStatus = 5 set, the result is h*37^6 + 5 in wrapping int arithmetic.
      result = result * 37 + (revenge != null ? revenge.hashCode() : 0);
      result = result * 37 + (revengerUid != null ? revengerUid.hashCode() : 0);
      result = result * 37 + (defenderUid != null ? defenderUid.hashCode() : 0);
      result = result * 37 + (revengeRoundId != null ? revengeRoundId.hashCode() : 0);
      result = result * 37 + (launchStatus != null ? launchStatus.hashCode() : 0);
      result = result * 37 + (timeCalibration != null ? timeCalibration.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (revenge != null) builder.append(", revenge=").append(revenge);
    if (revengerUid != null) builder.append(", revengerUid=").append(revengerUid);
    if (defenderUid != null) builder.append(", defenderUid=").append(defenderUid);
    if (revengeRoundId != null) builder.append(", revengeRoundId=").append(revengeRoundId);
    if (launchStatus != null) builder.append(", launchStatus=").append(launchStatus);
    if (timeCalibration != null) builder.append(", timeCalibration=").append(timeCalibration);
    // Every present field is prefixed with ", " and replace(0, 2, ...) swaps the first separator
    // for the class name; with all fields null the empty buffer becomes just "RevengeInfo{}",
    // since replace clamps its end to the length.
    return builder.replace(0, 2, "RevengeInfo{").append('}').toString();
  }

  /**
   * Public fields and chained setters can be set in any order; build() checks nothing, so a field
   * left null is simply absent from the message.
   */
  public static final class Builder extends Message.Builder<RevengeInfo, Builder> {
    public Boolean revenge;

    public Long revengerUid;

    public Long defenderUid;

    public Long revengeRoundId;

    public Integer launchStatus;

    public TimeCalibration timeCalibration;

    public Builder() {
    }

    public Builder revenge(Boolean revenge) {
      this.revenge = revenge;
      return this;
    }

    public Builder revengerUid(Long revengerUid) {
      this.revengerUid = revengerUid;
      return this;
    }

    public Builder defenderUid(Long defenderUid) {
      this.defenderUid = defenderUid;
      return this;
    }

    public Builder revengeRoundId(Long revengeRoundId) {
      this.revengeRoundId = revengeRoundId;
      return this;
    }

    public Builder launchStatus(Integer launchStatus) {
      this.launchStatus = launchStatus;
      return this;
    }

    public Builder timeCalibration(TimeCalibration timeCalibration) {
      this.timeCalibration = timeCalibration;
      return this;
    }

    @Override
    public RevengeInfo build() {
      // buildUnknownFields returns the bytes added through addUnknownField or copied in by
      // newBuilder.
      return new RevengeInfo(revenge, revengerUid, defenderUid, revengeRoundId, launchStatus, timeCalibration, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RevengeInfo extends ProtoAdapter<RevengeInfo> {
    ProtoAdapter_RevengeInfo() {
      // LENGTH_DELIMITED means that when this message is nested in another, it is written as a
      // length prefix followed by its fields.
      super(FieldEncoding.LENGTH_DELIMITED, RevengeInfo.class);
    }

    @Override
    public int encodedSize(RevengeInfo value) {
      // The size must match encode byte for byte, because a length prefix is built from it; for
      // example, revengerUid = 300 under tag 2 costs 1 tag byte plus 2 varint bytes = 3, and a
      // negative launchStatus takes 10 value bytes.
      return (value.revenge != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.revenge) : 0)
          + (value.revengerUid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.revengerUid) : 0)
          + (value.defenderUid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.defenderUid) : 0)
          + (value.revengeRoundId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.revengeRoundId) : 0)
          + (value.launchStatus != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.launchStatus) : 0)
          + (value.timeCalibration != null ? TimeCalibration.ADAPTER.encodedSizeWithTag(6, value.timeCalibration) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RevengeInfo value) throws IOException {
      // Null fields are skipped, and the unknown bytes go last exactly as stored, since they
      // already include their own tags.
      if (value.revenge != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.revenge);
      if (value.revengerUid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.revengerUid);
      if (value.defenderUid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.defenderUid);
      if (value.revengeRoundId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.revengeRoundId);
      if (value.launchStatus != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.launchStatus);
      if (value.timeCalibration != null) TimeCalibration.ADAPTER.encodeWithTag(writer, 6, value.timeCalibration);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RevengeInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop; nextTag returns
      // -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, the later value overwrites the earlier one in the builder.
          case 1: builder.revenge(ProtoAdapter.BOOL.decode(reader)); break;
          // UINT64 values above Long.MAX_VALUE arrive as negative longs.
          case 2: builder.revengerUid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.defenderUid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.revengeRoundId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.launchStatus(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.timeCalibration(TimeCalibration.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and stored, so it
            // survives a decode followed by a re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RevengeInfo redact(RevengeInfo value) {
      // Returns a copy in which the nested TimeCalibration is redacted by its own adapter and
      // unknown bytes are dropped; the scalar fields carry no redaction mark and pass through
      // unchanged.
      Builder builder = value.newBuilder();
      if (builder.timeCalibration != null) builder.timeCalibration = TimeCalibration.ADAPTER.redact(builder.timeCalibration);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

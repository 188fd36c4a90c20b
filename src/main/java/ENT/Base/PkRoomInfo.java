/*
 * Describes one room's side of a PK as an immutable protobuf message. It holds a required nested
 * RoomInfo (tag 1), a required uint64 score (tag 2), an optional int32 result number (tag 3), an
 * optional nested PkMicStatusInfo (tag 4) and any unrecognized fields. Changes go through
 * newBuilder, whose Builder rejects a missing roomInfo or score on build. The nested adapter
 * writes tags 1 to 4 in order, delegating nested messages to their own ADAPTERs, then appends the
 * unknown bytes. Decode fills a Builder the same way, so a decoded message also fails when either
 * required field is absent.
 */
package ENT.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PkRoomInfo extends Message<PkRoomInfo, PkRoomInfo.Builder> {
  public static final ProtoAdapter<PkRoomInfo> ADAPTER = new ProtoAdapter_PkRoomInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The score is a uint64 on the wire but is held in a signed Long. Wire's UINT64 keeps the raw 64
   * bits, so values of 2^63 and above read back as negative.
   */
  public static final Long DEFAULT_SCORE = 0L;

  /**
   * 0 matches none of the PkResultType numbers 1 to 3.
   */
  public static final Integer DEFAULT_PKRESULTTYPE = 0;

  /**
   * 所在房间信息
   */
  @WireField(
      tag = 1,
      adapter = "ENT.Base.RoomInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final RoomInfo roomInfo;

  /**
   * pk结果时，本房间地点分值
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long score;

  /**
   * 本房间pk结果 PkResultType
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pkResultType;

  @WireField(
      tag = 4,
      adapter = "ENT.Base.PkMicStatusInfo#ADAPTER"
  )
  public final PkMicStatusInfo micStatusInfo;

  public PkRoomInfo(RoomInfo roomInfo, Long score, Integer pkResultType, PkMicStatusInfo micStatusInfo) {
    // Creates the message with no unknown fields.
    this(roomInfo, score, pkResultType, micStatusInfo, ByteString.EMPTY);
  }

  public PkRoomInfo(RoomInfo roomInfo, Long score, Integer pkResultType, PkMicStatusInfo micStatusInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomInfo = roomInfo;
    this.score = score;
    this.pkResultType = pkResultType;
    this.micStatusInfo = micStatusInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomInfo = roomInfo;
    builder.score = score;
    builder.pkResultType = pkResultType;
    builder.micStatusInfo = micStatusInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PkRoomInfo)) return false;
    PkRoomInfo o = (PkRoomInfo) other;
    // roomInfo and score are compared with equals directly. The optional fields go through
    // Internal.equals, so null on both sides counts as equal.
    return unknownFields().equals(o.unknownFields())
        && roomInfo.equals(o.roomInfo)
        && score.equals(o.score)
        && Internal.equals(pkResultType, o.pkResultType)
        && Internal.equals(micStatusInfo, o.micStatusInfo);
  }

  @Override
  public int hashCode() {
    // This is the same lazy hash as PkMicStatusInfo: it is cached in the inherited field, with 0
    // meaning not computed, and each absent optional field contributes 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + roomInfo.hashCode();
      result = result * 37 + score.hashCode();
      result = result * 37 + (pkResultType != null ? pkResultType.hashCode() : 0);
      result = result * 37 + (micStatusInfo != null ? micStatusInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", roomInfo=").append(roomInfo);
    builder.append(", score=").append(score);
    if (pkResultType != null) builder.append(", pkResultType=").append(pkResultType);
    if (micStatusInfo != null) builder.append(", micStatusInfo=").append(micStatusInfo);
    // Replaces the leading comma and space with the class name. For example, this gives
    // PkRoomInfo{roomInfo=<its text>, score=5} when both optional fields are absent.
    return builder.replace(0, 2, "PkRoomInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PkRoomInfo, Builder> {
    public RoomInfo roomInfo;

    public Long score;

    public Integer pkResultType;

    public PkMicStatusInfo micStatusInfo;

    public Builder() {
    }

    /**
     * 所在房间信息
     */
    public Builder roomInfo(RoomInfo roomInfo) {
      this.roomInfo = roomInfo;
      return this;
    }

    /**
     * pk结果时，本房间地点分值
     */
    public Builder score(Long score) {
      this.score = score;
      return this;
    }

    /**
     * 本房间pk结果 PkResultType
     */
    public Builder pkResultType(Integer pkResultType) {
      this.pkResultType = pkResultType;
      return this;
    }

    public Builder micStatusInfo(PkMicStatusInfo micStatusInfo) {
      this.micStatusInfo = micStatusInfo;
      return this;
    }

    @Override
    public PkRoomInfo build() {
      // Both required fields are checked together so the thrown exception can name every one that
      // is missing.
      if (roomInfo == null
          || score == null) {
        throw Internal.missingRequiredFields(roomInfo, "roomInfo",
            score, "score");
      }
      return new PkRoomInfo(roomInfo, score, pkResultType, micStatusInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PkRoomInfo extends ProtoAdapter<PkRoomInfo> {
    ProtoAdapter_PkRoomInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PkRoomInfo.class);
    }

    @Override
    public int encodedSize(PkRoomInfo value) {
      // Each nested message counts as a tag, a length prefix and its own encoded size from its
      // adapter. Optional fields add nothing when null.
      return RoomInfo.ADAPTER.encodedSizeWithTag(1, value.roomInfo)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.score)
          + (value.pkResultType != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pkResultType) : 0)
          + (value.micStatusInfo != null ? PkMicStatusInfo.ADAPTER.encodedSizeWithTag(4, value.micStatusInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PkRoomInfo value) throws IOException {
      // Required fields are written unconditionally, optional ones only when non-null, and unknown
      // bytes come last.
      RoomInfo.ADAPTER.encodeWithTag(writer, 1, value.roomInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.score);
      if (value.pkResultType != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pkResultType);
      if (value.micStatusInfo != null) PkMicStatusInfo.ADAPTER.encodeWithTag(writer, 4, value.micStatusInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PkRoomInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomInfo(RoomInfo.ADAPTER.decode(reader)); break;
          case 2: builder.score(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.pkResultType(ProtoAdapter.INT32.decode(reader)); break;
          // The nested message is read within its own length bounds. If it lacks its required
          // micStatus, its build throws and this decode fails too.
          case 4: builder.micStatusInfo(PkMicStatusInfo.ADAPTER.decode(reader)); break;
          default: {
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
    public PkRoomInfo redact(PkRoomInfo value) {
      Builder builder = value.newBuilder();
      // roomInfo is required, so it is redacted without a null check; micStatusInfo is optional
      // and is redacted only when present.
      builder.roomInfo = RoomInfo.ADAPTER.redact(builder.roomInfo);
      if (builder.micStatusInfo != null) builder.micStatusInfo = PkMicStatusInfo.ADAPTER.redact(builder.micStatusInfo);
      // Unknown fields at this level are removed here, while PkMicStatusInfo's redact removes its
      // own.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Holds one immutable protobuf message of seven numeric fields (a count, a mode, a slot type, a
 * status, two 64-bit ids and a vendor) and converts it to and from the wire format through the
 * Wire library. Callers fill a Builder, whose build() rejects a missing mode. The nested adapter
 * decodes bytes into a Builder tag by tag, writes the fields back in tag order, and sizes them the
 * same way. Tags the adapter does not know are kept as unknown fields, so they are compared in
 * equals, counted in the size and written back after the known fields, which lets them survive a
 * round trip.
 */
package Mic.Model;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MicMode extends Message<MicMode, MicMode.Builder> {
  /**
   * Passed to the base class by the constructor, so each instance is serialised by
   * ProtoAdapter_MicMode.
   */
  public static final ProtoAdapter<MicMode> ADAPTER = new ProtoAdapter_MicMode();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_MAXCNT = 0;

  public static final Integer DEFAULT_MODE = 0;

  public static final Integer DEFAULT_MICNOTYPE = 0;

  public static final Integer DEFAULT_ROOMSTATUS = 0;

  public static final Long DEFAULT_BIZID = 0L;

  public static final Long DEFAULT_UID = 0L;

  public static final Integer DEFAULT_RTCVENDOR = 0;

  /**
   * 最大麦位数
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer maxCnt;

  /**
   * 模式 Mode
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer mode;

  /**
   * 麦位类型 MicNoType
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micNoType;

  /**
   * 房间状态
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer roomStatus;

  /**
   * 业务ID
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long bizId;

  /**
   * 用户ID
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uid;

  /**
   * RTC vendor
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rtcVendor;

  /**
   * Convenience constructor for new messages that carry no unknown fields; it delegates with
   * ByteString.EMPTY.
   */
  public MicMode(Integer maxCnt, Integer mode, Integer micNoType, Integer roomStatus, Long bizId,
      Long uid, Integer rtcVendor) {
    this(maxCnt, mode, micNoType, roomStatus, bizId, uid, rtcVendor, ByteString.EMPTY);
  }

  /**
   * Performs no validation of its own; Builder.build() is the step that rejects a null mode.
   */
  public MicMode(Integer maxCnt, Integer mode, Integer micNoType, Integer roomStatus, Long bizId,
      Long uid, Integer rtcVendor, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.maxCnt = maxCnt;
    this.mode = mode;
    this.micNoType = micNoType;
    this.roomStatus = roomStatus;
    this.bizId = bizId;
    this.uid = uid;
    this.rtcVendor = rtcVendor;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so the copy can be edited and
   * rebuilt without touching this immutable instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.maxCnt = maxCnt;
    builder.mode = mode;
    builder.micNoType = micNoType;
    builder.roomStatus = roomStatus;
    builder.bizId = bizId;
    builder.uid = uid;
    builder.rtcVendor = rtcVendor;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal when their unknown bytes match and each field matches, with
   * Internal.equals treating two nulls as equal; mode is compared with equals() directly because
   * it is expected to be non-null.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MicMode)) return false;
    MicMode o = (MicMode) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(maxCnt, o.maxCnt)
        && mode.equals(o.mode)
        && Internal.equals(micNoType, o.micNoType)
        && Internal.equals(roomStatus, o.roomStatus)
        && Internal.equals(bizId, o.bizId)
        && Internal.equals(uid, o.uid)
        && Internal.equals(rtcVendor, o.rtcVendor);
  }

  /**
   * Computed once and cached in the inherited hashCode field, where 0 means not yet computed, so a
   * message whose hash really is 0 recomputes on every call. Each step multiplies the running
   * value by 37 and adds the field's hash, with null counting as 0; an Integer field holding 5
   * adds 5.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (maxCnt != null ? maxCnt.hashCode() : 0);
      result = result * 37 + mode.hashCode();
      result = result * 37 + (micNoType != null ? micNoType.hashCode() : 0);
      result = result * 37 + (roomStatus != null ? roomStatus.hashCode() : 0);
      result = result * 37 + (bizId != null ? bizId.hashCode() : 0);
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (rtcVendor != null ? rtcVendor.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists only non-null fields, each prefixed with ", ", then replaces the first two characters
   * with "MicMode{". Because mode is always appended, the buffer is never shorter than two
   * characters; for mode=2 and bizId=7 the buffer ", mode=2, bizId=7" becomes "MicMode{mode=2,
   * bizId=7}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (maxCnt != null) builder.append(", maxCnt=").append(maxCnt);
    builder.append(", mode=").append(mode);
    if (micNoType != null) builder.append(", micNoType=").append(micNoType);
    if (roomStatus != null) builder.append(", roomStatus=").append(roomStatus);
    if (bizId != null) builder.append(", bizId=").append(bizId);
    if (uid != null) builder.append(", uid=").append(uid);
    if (rtcVendor != null) builder.append(", rtcVendor=").append(rtcVendor);
    return builder.replace(0, 2, "MicMode{").append('}').toString();
  }

  /**
   * Mutable staging object whose fields are public and whose setters return this, so calls can be
   * chained.
   */
  public static final class Builder extends Message.Builder<MicMode, Builder> {
    public Integer maxCnt;

    public Integer mode;

    public Integer micNoType;

    public Integer roomStatus;

    public Long bizId;

    public Long uid;

    public Integer rtcVendor;

    public Builder() {
    }

    public Builder maxCnt(Integer maxCnt) {
      this.maxCnt = maxCnt;
      return this;
    }

    public Builder mode(Integer mode) {
      this.mode = mode;
      return this;
    }

    public Builder micNoType(Integer micNoType) {
      this.micNoType = micNoType;
      return this;
    }

    public Builder roomStatus(Integer roomStatus) {
      this.roomStatus = roomStatus;
      return this;
    }

    public Builder bizId(Long bizId) {
      this.bizId = bizId;
      return this;
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder rtcVendor(Integer rtcVendor) {
      this.rtcVendor = rtcVendor;
      return this;
    }

    /**
     * Fails when mode is unset, which also makes decode() fail on input that lacks tag 2; the
     * other fields may stay null. Unknown fields gathered through addUnknownField are attached
     * through buildUnknownFields().
     */
    @Override
    public MicMode build() {
      if (mode == null) {
        throw Internal.missingRequiredFields(mode, "mode");
      }
      return new MicMode(maxCnt, mode, micNoType, roomStatus, bizId, uid, rtcVendor, super.buildUnknownFields());
    }
  }

  /**
   * Reads and writes MicMode as a length-delimited protobuf message whose fields 1 to 7 are all
   * varints.
   */
  private static final class ProtoAdapter_MicMode extends ProtoAdapter<MicMode> {
    ProtoAdapter_MicMode() {
      super(FieldEncoding.LENGTH_DELIMITED, MicMode.class);
    }

    @Override
    public MicMode decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound this message, so nextTag() returns -1 at its end instead
      // of reading into the enclosing data.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.maxCnt(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.mode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.micNoType(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.roomStatus(ProtoAdapter.INT32.decode(reader)); break;
          // UINT64 reads the full 64-bit unsigned varint into a Long, so values above
          // Long.MAX_VALUE appear negative.
          case 5: builder.bizId(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.rtcVendor(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags are decoded by their wire type and kept, so re-encoding preserves them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Writes the known fields in tag order, skipping nulls, then appends the raw unknown bytes;
     * mode is written unconditionally.
     */
    @Override
    public void encode(ProtoWriter writer, MicMode value) throws IOException {
      if (value.maxCnt != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.maxCnt);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.mode);
      if (value.micNoType != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.micNoType);
      if (value.roomStatus != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.roomStatus);
      if (value.bizId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.bizId);
      if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uid);
      if (value.rtcVendor != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.rtcVendor);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Must match encode() exactly. Each INT32 field costs one tag byte plus its varint: maxCnt=5
     * takes 2 bytes, maxCnt=300 takes 3, and any negative value takes 11 because INT32
     * sign-extends to a 10-byte varint.
     */
    @Override
    public int encodedSize(MicMode value) {
      return (value.maxCnt != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.maxCnt) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.mode)
          + (value.micNoType != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.micNoType) : 0)
          + (value.roomStatus != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.roomStatus) : 0)
          + (value.bizId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.bizId) : 0)
          + (value.uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uid) : 0)
          + (value.rtcVendor != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.rtcVendor) : 0)
          + value.unknownFields().size();
    }

    /**
     * No field is marked for redaction, so only the unknown fields are dropped; build() still
     * throws if mode is null.
     */
    @Override
    public MicMode redact(MicMode value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

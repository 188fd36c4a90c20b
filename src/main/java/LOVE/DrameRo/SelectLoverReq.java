/*
 * Immutable protobuf request with four required fields (roomId, micNo, userId, isSelect) and four
 * optional ones (a VersionInfo enum, loverMicNo, loverUserId, uniqueId). Instances are built
 * through its Builder and serialized by the nested adapter. The adapter's decode fills a Builder
 * tag by tag and ends in build(), which throws when any required field is absent, so a decoded
 * instance has all four set. Values the decoder cannot map, whether unknown tags or VersionInfo
 * numbers with no enum constant, are stored as unknownFields and written after the known fields on
 * encode.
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

/**
 * 选定情侣请求
 */
public final class SelectLoverReq extends Message<SelectLoverReq, SelectLoverReq.Builder> {
  public static final ProtoAdapter<SelectLoverReq> ADAPTER = new ProtoAdapter_SelectLoverReq();

  private static final long serialVersionUID = 0L;

  /**
   * VERSION_01 and the other DEFAULT_ values are only published constants; nothing in this class
   * fills them into null fields, so an absent versionInfo decodes as null.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Long DEFAULT_ROOMID = 0L;

  public static final Integer DEFAULT_MICNO = 0;

  public static final Long DEFAULT_USERID = 0L;

  public static final Boolean DEFAULT_ISSELECT = false;

  public static final Integer DEFAULT_LOVERMICNO = 0;

  public static final Long DEFAULT_LOVERUSERID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 版本号
   */
  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 房间ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  /**
   * 麦位号
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer micNo;

  /**
   * 用户ID
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * 是否选择
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isSelect;

  /**
   * 情侣麦位号
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer loverMicNo;

  /**
   * 情侣用户ID
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long loverUserId;

  /**
   * 流水号
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public SelectLoverReq(VersionInfo versionInfo, Long roomId, Integer micNo, Long userId,
      Boolean isSelect, Integer loverMicNo, Long loverUserId, Long uniqueId) {
    this(versionInfo, roomId, micNo, userId, isSelect, loverMicNo, loverUserId, uniqueId, ByteString.EMPTY);
  }

  /**
   * Fields are stored as given, with no null checks here; the required-field check lives only in
   * Builder.build().
   */
  public SelectLoverReq(VersionInfo versionInfo, Long roomId, Integer micNo, Long userId,
      Boolean isSelect, Integer loverMicNo, Long loverUserId, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.roomId = roomId;
    this.micNo = micNo;
    this.userId = userId;
    this.isSelect = isSelect;
    this.loverMicNo = loverMicNo;
    this.loverUserId = loverUserId;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.roomId = roomId;
    builder.micNo = micNo;
    builder.userId = userId;
    builder.isSelect = isSelect;
    builder.loverMicNo = loverMicNo;
    builder.loverUserId = loverUserId;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SelectLoverReq)) return false;
    SelectLoverReq o = (SelectLoverReq) other;
    // The four required fields use their own equals and the optional ones use Internal.equals,
    // which accepts null on either side. Unknown field bytes are compared too, so an unmapped
    // VersionInfo number kept there makes two otherwise equal requests differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && roomId.equals(o.roomId)
        && micNo.equals(o.micNo)
        && userId.equals(o.userId)
        && isSelect.equals(o.isSelect)
        && Internal.equals(loverMicNo, o.loverMicNo)
        && Internal.equals(loverUserId, o.loverUserId)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. Each
    // step multiplies the running value by 37 and adds the next field's hash, and a null optional
    // field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + roomId.hashCode();
      result = result * 37 + micNo.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + isSelect.hashCode();
      result = result * 37 + (loverMicNo != null ? loverMicNo.hashCode() : 0);
      result = result * 37 + (loverUserId != null ? loverUserId.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", roomId=").append(roomId);
    builder.append(", micNo=").append(micNo);
    builder.append(", userId=").append(userId);
    builder.append(", isSelect=").append(isSelect);
    if (loverMicNo != null) builder.append(", loverMicNo=").append(loverMicNo);
    if (loverUserId != null) builder.append(", loverUserId=").append(loverUserId);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // Required fields are always appended and optional ones only when non-null, so the buffer
    // always starts with ', ', which replace(0, 2, ...) swaps for 'SelectLoverReq{'. For example,
    // roomId 7, micNo 1, userId 9 and isSelect true with no optional fields give
    // 'SelectLoverReq{roomId=7, micNo=1, userId=9, isSelect=true}'.
    return builder.replace(0, 2, "SelectLoverReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SelectLoverReq, Builder> {
    /**
     * These mutable holders are filled by the fluent setters or by newBuilder(), and any of them
     * may be null until build() checks the four required ones.
     */
    public VersionInfo versionInfo;

    public Long roomId;

    public Integer micNo;

    public Long userId;

    public Boolean isSelect;

    public Integer loverMicNo;

    public Long loverUserId;

    public Long uniqueId;

    public Builder() {
    }

    /**
     * 版本号
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 房间ID
     */
    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 麦位号
     */
    public Builder micNo(Integer micNo) {
      this.micNo = micNo;
      return this;
    }

    /**
     * 用户ID
     */
    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 是否选择
     */
    public Builder isSelect(Boolean isSelect) {
      this.isSelect = isSelect;
      return this;
    }

    /**
     * 情侣麦位号
     */
    public Builder loverMicNo(Integer loverMicNo) {
      this.loverMicNo = loverMicNo;
      return this;
    }

    /**
     * 情侣用户ID
     */
    public Builder loverUserId(Long loverUserId) {
      this.loverUserId = loverUserId;
      return this;
    }

    /**
     * 流水号
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public SelectLoverReq build() {
      // All four required fields are checked together, so the exception names every missing one in
      // a single error. For example, a request with only roomId set reports micNo, userId and
      // isSelect.
      if (roomId == null
          || micNo == null
          || userId == null
          || isSelect == null) {
        throw Internal.missingRequiredFields(roomId, "roomId",
            micNo, "micNo",
            userId, "userId",
            isSelect, "isSelect");
      }
      return new SelectLoverReq(versionInfo, roomId, micNo, userId, isSelect, loverMicNo, loverUserId, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SelectLoverReq extends ProtoAdapter<SelectLoverReq> {
    ProtoAdapter_SelectLoverReq() {
      super(FieldEncoding.LENGTH_DELIMITED, SelectLoverReq.class);
    }

    @Override
    public int encodedSize(SelectLoverReq value) {
      // The sum must equal the bytes that encode() writes. The four required fields are always
      // sized, the optional ones only when non-null, and the stored unknown bytes are added on
      // top.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.micNo)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.userId)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isSelect)
          + (value.loverMicNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.loverMicNo) : 0)
          + (value.loverUserId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.loverUserId) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SelectLoverReq value) throws IOException {
      // Fields are written in ascending tag order, and the preserved unknown bytes are appended
      // last.
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.micNo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.userId);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isSelect);
      if (value.loverMicNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.loverMicNo);
      if (value.loverUserId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.loverUserId);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SelectLoverReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage after nextTag reports -1, which
      // closes this message's bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A VersionInfo number with no matching constant throws EnumConstantNotFoundException.
            // Catching it keeps the raw number as a varint unknown field under tag 1 instead of
            // failing the whole decode, and versionInfo stays null or keeps an earlier value.
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each setter overwrites the previous value, so when a tag repeats the last occurrence
          // wins; for example, roomId 3 followed by roomId 5 yields roomId 5.
          case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.isSelect(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.loverMicNo(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.loverUserId(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognized tags are decoded by the raw adapter for their wire encoding and kept on
            // the builder, so encode writes them out again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // This throws if any required tag, 2 through 5, never appeared in the input.
      return builder.build();
    }

    @Override
    public SelectLoverReq redact(SelectLoverReq value) {
      // Only the unknown fields are dropped, including any unmapped VersionInfo number; build()
      // checks the required fields again on the copy.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Holds the panel sync reply as a Wire protobuf message: a required result code and status, an
 * optional reason, several optional 64-bit ids and times, a mode, and a repeated list of
 * AnchorInfo messages. A Builder collects the fields, and build() rejects a reply missing
 * resultCode or pkStatus. The nested adapter encodes fields in tag order, decodes by filling a
 * Builder and calling build(), and redacts by redacting each anchor entry. Unknown tags survive a
 * decode and re-encode because they are carried as raw bytes after the known fields.
 */
package PK.DrameRo;

import PK.Draberex.AnchorInfo;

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

public final class MicPkPanelSyncRsp extends Message<MicPkPanelSyncRsp, MicPkPanelSyncRsp.Builder> {
  public static final ProtoAdapter<MicPkPanelSyncRsp> ADAPTER = new ProtoAdapter_MicPkPanelSyncRsp();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_PKSTATUS = 0;

  public static final Long DEFAULT_PKID = 0L;

  public static final Integer DEFAULT_MODE = 0;

  public static final Long DEFAULT_STARTTIME = 0L;

  public static final Long DEFAULT_TOTALTIME = 0L;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  /**
   * 业务码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 业务错误提示
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * pk唯一id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * pk状态
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer pkStatus;

  /**
   * pkid
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long pkId;

  /**
   * pk模式
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer mode;

  /**
   * 主播信息
   */
  @WireField(
      tag = 7,
      adapter = "PK.Draberex.AnchorInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AnchorInfo> anchorInfos;

  /**
   * pk开始时间
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long startTime;

  /**
   * pk预设时长
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long totalTime;

  /**
   * 服务时间戳
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timeStamp;

  public MicPkPanelSyncRsp(Integer resultCode, String reason, Long uniqueId, Integer pkStatus,
      Long pkId, Integer mode, List<AnchorInfo> anchorInfos, Long startTime, Long totalTime,
      Long timeStamp) {
    this(resultCode, reason, uniqueId, pkStatus, pkId, mode, anchorInfos, startTime, totalTime, timeStamp, ByteString.EMPTY);
  }

  /**
   * Called by build() with the builder's collected unknown fields; the shorter constructor passes
   * ByteString.EMPTY instead.
   */
  public MicPkPanelSyncRsp(Integer resultCode, String reason, Long uniqueId, Integer pkStatus,
      Long pkId, Integer mode, List<AnchorInfo> anchorInfos, Long startTime, Long totalTime,
      Long timeStamp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.uniqueId = uniqueId;
    this.pkStatus = pkStatus;
    this.pkId = pkId;
    this.mode = mode;
    // immutableCopyOf makes the stored list unmodifiable and detached from the list passed in, so
    // later edits to a builder's list do not reach this message.
    this.anchorInfos = Internal.immutableCopyOf("anchorInfos", anchorInfos);
    this.startTime = startTime;
    this.totalTime = totalTime;
    this.timeStamp = timeStamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.uniqueId = uniqueId;
    builder.pkStatus = pkStatus;
    builder.pkId = pkId;
    builder.mode = mode;
    // The builder gets a mutable copy, so adding anchors to it leaves this message unchanged.
    builder.anchorInfos = Internal.copyOf("anchorInfos", anchorInfos);
    builder.startTime = startTime;
    builder.totalTime = totalTime;
    builder.timeStamp = timeStamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MicPkPanelSyncRsp)) return false;
    MicPkPanelSyncRsp o = (MicPkPanelSyncRsp) other;
    // resultCode and pkStatus are compared with equals directly because build() never lets them be
    // null. The optional fields go through Internal.equals, which accepts nulls, and the anchor
    // lists compare element by element in order.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId)
        && pkStatus.equals(o.pkStatus)
        && Internal.equals(pkId, o.pkId)
        && Internal.equals(mode, o.mode)
        && anchorInfos.equals(o.anchorInfos)
        && Internal.equals(startTime, o.startTime)
        && Internal.equals(totalTime, o.totalTime)
        && Internal.equals(timeStamp, o.timeStamp);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field as in the request. Each field, in tag order, folds in
    // as result*37+fieldHash, with 0 for a null optional field and the list's own hash for
    // anchorInfos, which is 1 for an empty list.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + pkStatus.hashCode();
      result = result * 37 + (pkId != null ? pkId.hashCode() : 0);
      result = result * 37 + (mode != null ? mode.hashCode() : 0);
      result = result * 37 + anchorInfos.hashCode();
      result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
      result = result * 37 + (totalTime != null ? totalTime.hashCode() : 0);
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The two required fields are always printed, even when null from a direct constructor call.
    // Optional fields print only when set, and anchorInfos only when non-empty, for example
    // MicPkPanelSyncRsp{resultCode=0, pkStatus=2}.
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", pkStatus=").append(pkStatus);
    if (pkId != null) builder.append(", pkId=").append(pkId);
    if (mode != null) builder.append(", mode=").append(mode);
    if (!anchorInfos.isEmpty()) builder.append(", anchorInfos=").append(anchorInfos);
    if (startTime != null) builder.append(", startTime=").append(startTime);
    if (totalTime != null) builder.append(", totalTime=").append(totalTime);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    return builder.replace(0, 2, "MicPkPanelSyncRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MicPkPanelSyncRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Long uniqueId;

    public Integer pkStatus;

    public Long pkId;

    public Integer mode;

    public List<AnchorInfo> anchorInfos;

    public Long startTime;

    public Long totalTime;

    public Long timeStamp;

    public Builder() {
      // Starts with an empty mutable list so decode can append anchors one at a time with add,
      // without first setting the list.
      anchorInfos = Internal.newMutableList();
    }

    /**
     * 业务码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 业务错误提示
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * pk唯一id
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * pk状态
     */
    public Builder pkStatus(Integer pkStatus) {
      this.pkStatus = pkStatus;
      return this;
    }

    /**
     * pkid
     */
    public Builder pkId(Long pkId) {
      this.pkId = pkId;
      return this;
    }

    /**
     * pk模式
     */
    public Builder mode(Integer mode) {
      this.mode = mode;
      return this;
    }

    /**
     * 主播信息
     */
    public Builder anchorInfos(List<AnchorInfo> anchorInfos) {
      // Rejects a list holding a null element, then keeps the caller's list itself rather than a
      // copy. The copy is made only when build() passes it to the constructor.
      Internal.checkElementsNotNull(anchorInfos);
      this.anchorInfos = anchorInfos;
      return this;
    }

    /**
     * pk开始时间
     */
    public Builder startTime(Long startTime) {
      this.startTime = startTime;
      return this;
    }

    /**
     * pk预设时长
     */
    public Builder totalTime(Long totalTime) {
      this.totalTime = totalTime;
      return this;
    }

    /**
     * 服务时间戳
     */
    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    @Override
    public MicPkPanelSyncRsp build() {
      // Both required fields are checked together, so one exception names every missing one. For
      // instance, resultCode 0 with no pkStatus fails naming pkStatus, while all optional fields
      // may stay null.
      if (resultCode == null
          || pkStatus == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            pkStatus, "pkStatus");
      }
      return new MicPkPanelSyncRsp(resultCode, reason, uniqueId, pkStatus, pkId, mode, anchorInfos, startTime, totalTime, timeStamp, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MicPkPanelSyncRsp extends ProtoAdapter<MicPkPanelSyncRsp> {
    ProtoAdapter_MicPkPanelSyncRsp() {
      // LENGTH_DELIMITED means a containing message writes this one as a length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, MicPkPanelSyncRsp.class);
    }

    @Override
    public int encodedSize(MicPkPanelSyncRsp value) {
      // Required fields are sized unconditionally. An INT32 of 0 costs one key byte plus one value
      // byte, while a negative value such as -1 is sign-extended to a ten-byte varint, eleven
      // bytes with its key. The repeated anchors add one tagged, length-prefixed entry per element
      // and nothing for an empty list.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.pkStatus)
          + (value.pkId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.pkId) : 0)
          + (value.mode != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.mode) : 0)
          + AnchorInfo.ADAPTER.asRepeated().encodedSizeWithTag(7, value.anchorInfos)
          + (value.startTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.startTime) : 0)
          + (value.totalTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.totalTime) : 0)
          + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(10, value.timeStamp) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MicPkPanelSyncRsp value) throws IOException {
      // Fields go out in tag order with unknown fields last, matching the sum in encodedSize. The
      // required fields are written without a null check and are assumed set, as build() ensures.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.pkStatus);
      if (value.pkId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.pkId);
      if (value.mode != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.mode);
      AnchorInfo.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.anchorInfos);
      if (value.startTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.startTime);
      if (value.totalTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.totalTime);
      if (value.timeStamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.timeStamp);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MicPkPanelSyncRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Scalar tags overwrite, so a duplicated tag keeps its last value. Each tag 7 entry appends
      // one decoded AnchorInfo, preserving wire order, and anything else is kept as an unknown
      // field. build() at the end throws if tag 1 or tag 4 never arrived.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.pkStatus(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.pkId(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.mode(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.anchorInfos.add(AnchorInfo.ADAPTER.decode(reader)); break;
          case 8: builder.startTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.totalTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 10: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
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
    public MicPkPanelSyncRsp redact(MicPkPanelSyncRsp value) {
      Builder builder = value.newBuilder();
      // Each anchor entry in the builder's copied list is replaced by its redacted form before the
      // unknown fields are cleared. The scalar fields pass through unchanged.
      Internal.redactElements(builder.anchorInfos, AnchorInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

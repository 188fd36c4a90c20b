/*
 * Defines an immutable protocol-buffer message for a history-message request with seven optional
 * fields, each null when absent. It comes with a Builder for assembling it and a ProtoAdapter for
 * the wire format. Encoding goes through ADAPTER: encodedSize and encode walk the non-null fields
 * in tag order 1 to 7 and append any unknown fields, while decode feeds each tag into a Builder
 * and then calls build. newBuilder and build copy values between the two classes, so a message is
 * changed by rebuilding it rather than by mutation.
 */
package RM.DrameRo;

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
 * 历史消息请求
 * **/
public final class HistoryMsgReq extends Message<HistoryMsgReq, HistoryMsgReq.Builder> {
  /**
   * Single shared adapter handed to the superclass constructor; every instance serialises through
   * it, and as a static field it is ready before any constructor runs.
   */
  public static final ProtoAdapter<HistoryMsgReq> ADAPTER = new ProtoAdapter_HistoryMsgReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_STARTTIME = 0L;

  public static final Long DEFAULT_ENDTIME = 0L;

  public static final Long DEFAULT_MSGID = 0L;

  public static final Integer DEFAULT_GROUPTYPE = 0;

  public static final Integer DEFAULT_COUNT = 0;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Boolean DEFAULT_ISALL = false;

  /**
   * The tag numbers in these annotations must match the case labels in decode and the tags used by
   * encode and encodedSize, or round-tripping breaks. UINT64 values are held in a signed Long, so
   * an unsigned value above Long.MAX_VALUE shows up as a negative number.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long startTime;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long endTime;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long msgId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer groupType;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer count;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isAll;

  public HistoryMsgReq(Long startTime, Long endTime, Long msgId, Integer groupType, Integer count,
      Long uniqueId, Boolean isAll) {
    // Delegates with an empty unknown-field set, for callers building a request from scratch
    // rather than from decoded bytes.
    this(startTime, endTime, msgId, groupType, count, uniqueId, isAll, ByteString.EMPTY);
  }

  public HistoryMsgReq(Long startTime, Long endTime, Long msgId, Integer groupType, Integer count,
      Long uniqueId, Boolean isAll, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.startTime = startTime;
    this.endTime = endTime;
    this.msgId = msgId;
    this.groupType = groupType;
    this.count = count;
    this.uniqueId = uniqueId;
    this.isAll = isAll;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.startTime = startTime;
    builder.endTime = endTime;
    builder.msgId = msgId;
    builder.groupType = groupType;
    builder.count = count;
    builder.uniqueId = uniqueId;
    builder.isAll = isAll;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HistoryMsgReq)) return false;
    HistoryMsgReq o = (HistoryMsgReq) other;
    // Unknown fields take part in equality, so two requests with identical known values but
    // different unrecognised tags are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(startTime, o.startTime)
        && Internal.equals(endTime, o.endTime)
        && Internal.equals(msgId, o.msgId)
        && Internal.equals(groupType, o.groupType)
        && Internal.equals(count, o.count)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(isAll, o.isAll);
  }

  @Override
  public int hashCode() {
    // hashCode is an inherited cache where 0 means not yet computed; a message whose real hash is
    // 0 is recomputed on every call, which gives the same answer each time since all fields are
    // final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field's hash, using 0 for null, so the
      // order of fields affects the result.
      result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
      result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
      result = result * 37 + (msgId != null ? msgId.hashCode() : 0);
      result = result * 37 + (groupType != null ? groupType.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (isAll != null ? isAll.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (startTime != null) builder.append(", startTime=").append(startTime);
    if (endTime != null) builder.append(", endTime=").append(endTime);
    if (msgId != null) builder.append(", msgId=").append(msgId);
    if (groupType != null) builder.append(", groupType=").append(groupType);
    if (count != null) builder.append(", count=").append(count);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (isAll != null) builder.append(", isAll=").append(isAll);
    // Every appended part begins with ", " and this replaces those first two characters with the
    // class prefix: startTime=5 and count=20 build ", startTime=5, count=20", which becomes
    // "HistoryMsgReq{startTime=5, count=20}". With every field null the buffer is empty, replace
    // clamps its end to the length, and the result is "HistoryMsgReq{}".
    return builder.replace(0, 2, "HistoryMsgReq{").append('}').toString();
  }

  /**
   * Mutable counterpart with public fields and chaining setters; no field is required, so build
   * never rejects a request, and any field left null is omitted when encoding.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<HistoryMsgReq, Builder> {
    public Long startTime;

    public Long endTime;

    public Long msgId;

    public Integer groupType;

    public Integer count;

    public Long uniqueId;

    public Boolean isAll;

    public Builder() {
    }

    public Builder startTime(Long startTime) {
      this.startTime = startTime;
      return this;
    }

    public Builder endTime(Long endTime) {
      this.endTime = endTime;
      return this;
    }

    public Builder msgId(Long msgId) {
      this.msgId = msgId;
      return this;
    }

    public Builder groupType(Integer groupType) {
      this.groupType = groupType;
      return this;
    }

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder isAll(Boolean isAll) {
      this.isAll = isAll;
      return this;
    }

    @Override
    public HistoryMsgReq build() {
      // Attaches the unknown fields gathered by addUnknownField during decode, or copied in by
      // newBuilder.
      return new HistoryMsgReq(startTime, endTime, msgId, groupType, count, uniqueId, isAll, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HistoryMsgReq extends ProtoAdapter<HistoryMsgReq> {
    ProtoAdapter_HistoryMsgReq() {
      // LENGTH_DELIMITED tells Wire that this message is written with a length prefix when it is
      // nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, HistoryMsgReq.class);
    }

    @Override
    public int encodedSize(HistoryMsgReq value) {
      // Must equal exactly the number of bytes encode writes, because the size becomes the length
      // prefix; both skip null fields the same way. A negative groupType or count takes ten bytes
      // as an INT32 varint.
      return (value.startTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.startTime) : 0)
          + (value.endTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.endTime) : 0)
          + (value.msgId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.msgId) : 0)
          + (value.groupType != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.groupType) : 0)
          + (value.count != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.count) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uniqueId) : 0)
          + (value.isAll != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.isAll) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HistoryMsgReq value) throws IOException {
      if (value.startTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.startTime);
      if (value.endTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.endTime);
      if (value.msgId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.msgId);
      if (value.groupType != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.groupType);
      if (value.count != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.count);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uniqueId);
      if (value.isAll != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.isAll);
      // Unknown fields go last, after tags 1 to 7, so a message that is decoded and re-encoded
      // keeps tags this class does not recognise.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HistoryMsgReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage needs at the end to close this message's
      // bounds, so the two calls must stay paired.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a scalar tag seen twice overwrites the
      // earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.startTime(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 2: {
            builder.endTime(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 3: {
            builder.msgId(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 4: {
            builder.groupType(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 5: {
            builder.count(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 6: {
            builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 7: {
            builder.isAll(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept rather
            // than dropped, so encode can write them back.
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
    public HistoryMsgReq redact(HistoryMsgReq value) {
      // No field is marked redacted, so only unknown fields are removed and all seven known values
      // stay.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Holds a PK panel sync response as an immutable Wire protobuf message with two required int32
 * fields (result code and PK status) and thirteen optional fields, including nested AnchorInfo,
 * PropPanelV2 and ForceClosePkInfo messages. Callers fill a Builder, whose build() rejects a
 * missing resultCode or pkStatus, or decode bytes through ADAPTER, which feeds each tag into a
 * fresh Builder and ends in the same build() check. Encoding writes the known fields in tag order
 * and then any unknown fields kept from decoding, so a decode then encode round trip keeps tags
 * this class does not declare. newBuilder() copies an instance back into a Builder for edits, and
 * redact() is built on it.
 */
package PK.DrameRo;

import PK.Draberex.AnchorInfo;
import PK.Draberex.ForceClosePkInfo;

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
 * Instances are immutable: every field is final and set once in the constructor, so any change
 * goes through newBuilder() and a new build().
 */
public final class PanelSyncRspV2 extends Message<PanelSyncRspV2, PanelSyncRspV2.Builder> {
  /**
   * One shared adapter serves encoding, decoding, size calculation and redaction; the constructor
   * passes it to the superclass, so it is declared as the first static field.
   */
  public static final ProtoAdapter<PanelSyncRspV2> ADAPTER = new ProtoAdapter_PanelSyncRspV2();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not read by the constructor, decode or build(), so an absent field
   * stays null and a reader that wants the default must substitute the matching constant.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final Integer DEFAULT_PKSTATUS = 0;

  public static final Long DEFAULT_PKID = 0L;

  public static final Integer DEFAULT_MODE = 0;

  public static final Long DEFAULT_STARTTIME = 0L;

  public static final Long DEFAULT_TOTALTIME = 0L;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_STARTLIGATURETIME = 0L;

  public static final Integer DEFAULT_WINNINGSTREAKCNT = 0;

  /**
   * Required tag 1: build() refuses a null value and encode writes it unconditionally, so equals,
   * hashCode and toString use it without null checks.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * Required tag 2, held to the same non-null rule as resultCode.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer pkStatus;

  /**
   * PK ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long pkId;

  /**
   * PK 模式
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer mode;

  /**
   * 主提供方用户信息
   */
  @WireField(
      tag = 5,
      adapter = "PK.Draberex.AnchorInfo#ADAPTER"
  )
  public final AnchorInfo homeAnchorInfo;

  /**
   * 客提供方用户信息
   */
  @WireField(
      tag = 6,
      adapter = "PK.Draberex.AnchorInfo#ADAPTER"
  )
  public final AnchorInfo visitorAnchorInfo;

  /**
   * PK时间
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long startTime;

  /**
   * 总时间
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long totalTime;

  /**
   * 时间戳
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timeStamp;

  /**
   * result描述
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * PK唯一标识
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * pk道具信息
   */
  @WireField(
      tag = 12,
      adapter = "PK.DrameRo.PropPanelV2#ADAPTER"
  )
  public final PropPanelV2 propPanelV2;

  /**
   * 积累开始时间
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long startLigatureTime;

  /**
   * 连胜次数
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer winningStreakCnt;

  /**
   * 强制关闭模式
   */
  @WireField(
      tag = 15,
      adapter = "PK.Draberex.ForceClosePkInfo#ADAPTER"
  )
  public final ForceClosePkInfo forceClosePkInfo;

  /**
   * Convenience constructor for messages with no unknown fields; it passes ByteString.EMPTY so the
   * message carries an empty unknown-field set.
   */
  public PanelSyncRspV2(Integer resultCode, Integer pkStatus, Long pkId, Integer mode, AnchorInfo homeAnchorInfo, AnchorInfo visitorAnchorInfo, Long startTime, Long totalTime, Long timeStamp, String reason, Long uniqueId, PropPanelV2 propPanelV2, Long startLigatureTime, Integer winningStreakCnt, ForceClosePkInfo forceClosePkInfo) {
    this(resultCode, pkStatus, pkId, mode, homeAnchorInfo, visitorAnchorInfo, startTime, totalTime, timeStamp, reason, uniqueId, propPanelV2, startLigatureTime, winningStreakCnt, forceClosePkInfo, ByteString.EMPTY);
  }

  /**
   * Takes every field as given, with no null checks and no copies; the required-field check lives
   * only in Builder.build(), so callers of this constructor must pass a non-null resultCode and
   * pkStatus themselves.
   */
  public PanelSyncRspV2(Integer resultCode, Integer pkStatus, Long pkId, Integer mode, AnchorInfo homeAnchorInfo, AnchorInfo visitorAnchorInfo, Long startTime, Long totalTime, Long timeStamp, String reason, Long uniqueId, PropPanelV2 propPanelV2, Long startLigatureTime, Integer winningStreakCnt, ForceClosePkInfo forceClosePkInfo, ByteString unknownFields) {
    // The superclass keeps the adapter and the raw bytes of unknown tags, which encode later
    // writes back unchanged.
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.pkStatus = pkStatus;
    this.pkId = pkId;
    this.mode = mode;
    this.homeAnchorInfo = homeAnchorInfo;
    this.visitorAnchorInfo = visitorAnchorInfo;
    this.startTime = startTime;
    this.totalTime = totalTime;
    this.timeStamp = timeStamp;
    this.reason = reason;
    this.uniqueId = uniqueId;
    this.propPanelV2 = propPanelV2;
    this.startLigatureTime = startLigatureTime;
    this.winningStreakCnt = winningStreakCnt;
    this.forceClosePkInfo = forceClosePkInfo;
  }

  @Override
  public Builder newBuilder() {
    // Copies references only, so the builder shares the nested message instances with this
    // message.
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.pkStatus = pkStatus;
    builder.pkId = pkId;
    builder.mode = mode;
    builder.homeAnchorInfo = homeAnchorInfo;
    builder.visitorAnchorInfo = visitorAnchorInfo;
    builder.startTime = startTime;
    builder.totalTime = totalTime;
    builder.timeStamp = timeStamp;
    builder.reason = reason;
    builder.uniqueId = uniqueId;
    builder.propPanelV2 = propPanelV2;
    builder.startLigatureTime = startLigatureTime;
    builder.winningStreakCnt = winningStreakCnt;
    builder.forceClosePkInfo = forceClosePkInfo;
    // Carries unknown fields over so a rebuilt message still re-encodes tags this class does not
    // declare; redact() clears them afterwards.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Equality compares unknown fields first, then every declared field, so two messages that
    // differ only in an unknown tag are unequal.
    if (other == this) return true;
    if (!(other instanceof PanelSyncRspV2)) return false;
    PanelSyncRspV2 o = (PanelSyncRspV2) other;
    // resultCode and pkStatus are dereferenced directly because build() guarantees they are
    // non-null; the optional fields go through Internal.equals, which treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && pkStatus.equals(o.pkStatus)
        && Internal.equals(pkId, o.pkId)
        && Internal.equals(mode, o.mode)
        && Internal.equals(homeAnchorInfo, o.homeAnchorInfo)
        && Internal.equals(visitorAnchorInfo, o.visitorAnchorInfo)
        && Internal.equals(startTime, o.startTime)
        && Internal.equals(totalTime, o.totalTime)
        && Internal.equals(timeStamp, o.timeStamp)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(propPanelV2, o.propPanelV2)
        && Internal.equals(startLigatureTime, o.startLigatureTime)
        && Internal.equals(winningStreakCnt, o.winningStreakCnt)
        && Internal.equals(forceClosePkInfo, o.forceClosePkInfo);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed; a message
    // whose hash really is 0 is recomputed on every call, which is still correct because the
    // computation is deterministic.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0; if
      // unknownFields hashed to 5, resultCode 1 and pkStatus 2 would give 5*37+1 = 186, then
      // 186*37+2 = 6884, before the optional fields are folded in.
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + pkStatus.hashCode();
      result = result * 37 + (pkId != null ? pkId.hashCode() : 0);
      result = result * 37 + (mode != null ? mode.hashCode() : 0);
      result = result * 37 + (homeAnchorInfo != null ? homeAnchorInfo.hashCode() : 0);
      result = result * 37 + (visitorAnchorInfo != null ? visitorAnchorInfo.hashCode() : 0);
      result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
      result = result * 37 + (totalTime != null ? totalTime.hashCode() : 0);
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (propPanelV2 != null ? propPanelV2.hashCode() : 0);
      result = result * 37 + (startLigatureTime != null ? startLigatureTime.hashCode() : 0);
      result = result * 37 + (winningStreakCnt != null ? winningStreakCnt.hashCode() : 0);
      result = result * 37 + (forceClosePkInfo != null ? forceClosePkInfo.hashCode() : 0);
      // Integer overflow simply wraps, and storing the result lets later calls return at once.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every field is appended with a leading ", "; resultCode is always appended first, so the
    // buffer always starts with those two characters, and the final replace turns them into the
    // class name and opening brace.
    StringBuilder builder = new StringBuilder();
    builder.append(", resultCode=").append(resultCode);
    builder.append(", pkStatus=").append(pkStatus);
    // Optional fields appear only when set, so a message with just resultCode 0 and pkStatus 1
    // prints as PanelSyncRspV2{resultCode=0, pkStatus=1}.
    if (pkId != null) builder.append(", pkId=").append(pkId);
    if (mode != null) builder.append(", mode=").append(mode);
    if (homeAnchorInfo != null) builder.append(", homeAnchorInfo=").append(homeAnchorInfo);
    if (visitorAnchorInfo != null) builder.append(", visitorAnchorInfo=").append(visitorAnchorInfo);
    if (startTime != null) builder.append(", startTime=").append(startTime);
    if (totalTime != null) builder.append(", totalTime=").append(totalTime);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (propPanelV2 != null) builder.append(", propPanelV2=").append(propPanelV2);
    if (startLigatureTime != null) builder.append(", startLigatureTime=").append(startLigatureTime);
    if (winningStreakCnt != null) builder.append(", winningStreakCnt=").append(winningStreakCnt);
    if (forceClosePkInfo != null) builder.append(", forceClosePkInfo=").append(forceClosePkInfo);
    return builder.replace(0, 2, "PanelSyncRspV2{").append('}').toString();
  }

  /**
   * A mutable, single-use accumulator: fields are public and may be set directly (redact() does
   * so) or through the chained setters, and nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<PanelSyncRspV2, Builder> {
    /**
     * Required: leaving it null makes build() throw.
     */
    public Integer resultCode;

    /**
     * Also required by build().
     */
    public Integer pkStatus;

    /**
     * Optional fields start as null, and encode treats null as absent, omitting the tag from the
     * output.
     */
    public Long pkId;

    public Integer mode;

    public AnchorInfo homeAnchorInfo;

    public AnchorInfo visitorAnchorInfo;

    public Long startTime;

    public Long totalTime;

    public Long timeStamp;

    public String reason;

    public Long uniqueId;

    public PropPanelV2 propPanelV2;

    public Long startLigatureTime;

    public Integer winningStreakCnt;

    public ForceClosePkInfo forceClosePkInfo;

    /**
     * Each setter only assigns and returns this so calls can chain; passing null clears the field.
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder pkStatus(Integer pkStatus) {
      this.pkStatus = pkStatus;
      return this;
    }

    /**
     * PK ID
     */
    public Builder pkId(Long pkId) {
      this.pkId = pkId;
      return this;
    }

    /**
     * PK 模式
     */
    public Builder mode(Integer mode) {
      this.mode = mode;
      return this;
    }

    /**
     * 主提供方用户信息
     */
    public Builder homeAnchorInfo(AnchorInfo homeAnchorInfo) {
      this.homeAnchorInfo = homeAnchorInfo;
      return this;
    }

    /**
     * 客提供方用户信息
     */
    public Builder visitorAnchorInfo(AnchorInfo visitorAnchorInfo) {
      this.visitorAnchorInfo = visitorAnchorInfo;
      return this;
    }

    /**
     * PK时间
     */
    public Builder startTime(Long startTime) {
      this.startTime = startTime;
      return this;
    }

    /**
     * 总时间
     */
    public Builder totalTime(Long totalTime) {
      this.totalTime = totalTime;
      return this;
    }

    /**
     * 时间戳
     */
    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    /**
     * result描述
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * PK唯一标识
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * pk道具信息
     */
    public Builder propPanelV2(PropPanelV2 propPanelV2) {
      this.propPanelV2 = propPanelV2;
      return this;
    }

    /**
     * 积累开始时间
     */
    public Builder startLigatureTime(Long startLigatureTime) {
      this.startLigatureTime = startLigatureTime;
      return this;
    }

    /**
     * 连胜次数
     */
    public Builder winningStreakCnt(Integer winningStreakCnt) {
      this.winningStreakCnt = winningStreakCnt;
      return this;
    }

    /**
     * 强制关闭模式
     */
    public Builder forceClosePkInfo(ForceClosePkInfo forceClosePkInfo) {
      this.forceClosePkInfo = forceClosePkInfo;
      return this;
    }

    @Override
    public PanelSyncRspV2 build() {
      // Both required fields are checked together so the thrown exception can name every missing
      // one at once, rather than stopping at the first.
      if (resultCode == null
          || pkStatus == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            pkStatus, "pkStatus");
      }
      // super.buildUnknownFields() turns any unknown fields added by decode or newBuilder into the
      // byte string the new message keeps.
      return new PanelSyncRspV2(resultCode, pkStatus, pkId, mode, homeAnchorInfo, visitorAnchorInfo, startTime, totalTime, timeStamp, reason, uniqueId, propPanelV2, startLigatureTime, winningStreakCnt, forceClosePkInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PanelSyncRspV2 extends ProtoAdapter<PanelSyncRspV2> {
    /**
     * LENGTH_DELIMITED is the protobuf wire type for embedded messages: when this type is a field
     * of another message, it is written as a length prefix followed by these bytes.
     */
    ProtoAdapter_PanelSyncRspV2() {
      super(FieldEncoding.LENGTH_DELIMITED, PanelSyncRspV2.class);
    }

    @Override
    public PanelSyncRspV2 decode(ProtoReader reader) throws IOException {
      // A fresh builder per call keeps the adapter itself free of state, so the single shared
      // instance can decode concurrently.
      Builder builder = new Builder();
      // beginMessage marks where this message's bytes end, so nextTag returns -1 at the end of
      // this message rather than at the end of the stream; the token must be handed back to
      // endMessage.
      long token = reader.beginMessage();
      // Tags may arrive in any order and may repeat; each case just calls the setter, so a later
      // occurrence of a tag replaces the earlier value, nested messages included.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.pkStatus(ProtoAdapter.INT32.decode(reader)); break;
          // UINT64 values land in a signed Long, so a value above Long.MAX_VALUE comes out
          // negative and must be compared or printed as unsigned where that matters.
          case 3: builder.pkId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.mode(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.homeAnchorInfo(AnchorInfo.ADAPTER.decode(reader)); break;
          case 6: builder.visitorAnchorInfo(AnchorInfo.ADAPTER.decode(reader)); break;
          case 7: builder.startTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.totalTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 10: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 12: builder.propPanelV2(PropPanelV2.ADAPTER.decode(reader)); break;
          case 13: builder.startLigatureTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 14: builder.winningStreakCnt(ProtoAdapter.INT32.decode(reader)); break;
          case 15: builder.forceClosePkInfo(ForceClosePkInfo.ADAPTER.decode(reader)); break;
          // Unknown tags are not dropped: the value is read in its raw wire form and stored with
          // its tag and encoding so encode can write it back unchanged.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() enforces the required fields here as well, so bytes lacking tag 1 or 2 make decode
      // throw instead of returning a partial message.
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, PanelSyncRspV2 value) throws IOException {
      // The required fields are written without a null check, which relies on the build()
      // guarantee; optional fields are skipped entirely when null, so null and absent are the same
      // on the wire.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pkStatus);
      if (value.pkId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.pkId);
      if (value.mode != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.mode);
      if (value.homeAnchorInfo != null) AnchorInfo.ADAPTER.encodeWithTag(writer, 5, value.homeAnchorInfo);
      if (value.visitorAnchorInfo != null) AnchorInfo.ADAPTER.encodeWithTag(writer, 6, value.visitorAnchorInfo);
      if (value.startTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.startTime);
      if (value.totalTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.totalTime);
      if (value.timeStamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.timeStamp);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.uniqueId);
      if (value.propPanelV2 != null) PropPanelV2.ADAPTER.encodeWithTag(writer, 12, value.propPanelV2);
      if (value.startLigatureTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 13, value.startLigatureTime);
      if (value.winningStreakCnt != null) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.winningStreakCnt);
      if (value.forceClosePkInfo != null) ForceClosePkInfo.ADAPTER.encodeWithTag(writer, 15, value.forceClosePkInfo);
      // Unknown fields come last, as their raw bytes, after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(PanelSyncRspV2 value) {
      // This sum must mirror encode field for field, because the size becomes the length prefix
      // when this message is nested, and a mismatch would misframe the output; for example
      // resultCode 0 costs 2 bytes, one key byte plus a one-byte varint.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.pkStatus)
          + (value.pkId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.pkId) : 0)
          + (value.mode != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.mode) : 0)
          + (value.homeAnchorInfo != null ? AnchorInfo.ADAPTER.encodedSizeWithTag(5, value.homeAnchorInfo) : 0)
          + (value.visitorAnchorInfo != null ? AnchorInfo.ADAPTER.encodedSizeWithTag(6, value.visitorAnchorInfo) : 0)
          + (value.startTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.startTime) : 0)
          + (value.totalTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.totalTime) : 0)
          + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.timeStamp) : 0)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(11, value.uniqueId) : 0)
          + (value.propPanelV2 != null ? PropPanelV2.ADAPTER.encodedSizeWithTag(12, value.propPanelV2) : 0)
          + (value.startLigatureTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(13, value.startLigatureTime) : 0)
          + (value.winningStreakCnt != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.winningStreakCnt) : 0)
          + (value.forceClosePkInfo != null ? ForceClosePkInfo.ADAPTER.encodedSizeWithTag(15, value.forceClosePkInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public PanelSyncRspV2 redact(PanelSyncRspV2 value) {
      // Starting from a copy leaves the original message unchanged.
      Builder builder = value.newBuilder();
      // Only the nested messages are passed to their own adapters' redact; no field in this class
      // is marked redacted, so scalars such as reason and pkId are kept as they are.
      if (builder.homeAnchorInfo != null) builder.homeAnchorInfo = AnchorInfo.ADAPTER.redact(builder.homeAnchorInfo);
      if (builder.visitorAnchorInfo != null) builder.visitorAnchorInfo = AnchorInfo.ADAPTER.redact(builder.visitorAnchorInfo);
      if (builder.propPanelV2 != null) builder.propPanelV2 = PropPanelV2.ADAPTER.redact(builder.propPanelV2);
      if (builder.forceClosePkInfo != null) builder.forceClosePkInfo = ForceClosePkInfo.ADAPTER.redact(builder.forceClosePkInfo);
      // Unknown fields are dropped, so a redacted message re-encodes only the declared tags.
      builder.clearUnknownFields();
      // build() runs again here, so redaction still enforces the required-field check.
      return builder.build();
    }
  }
}

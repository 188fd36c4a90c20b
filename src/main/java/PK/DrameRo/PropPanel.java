/*
 * Defines an immutable protobuf message, built on the Wire runtime, that carries one required
 * int32 status (tag 1), thirteen optional nested messages, one optional int32 (tag 15) and four
 * repeated lists of Buff and PropUsed entries (tags 12, 13, 16, 17). Values are gathered in the
 * mutable Builder, whose build method rejects a missing status and hands everything to the full
 * constructor, which freezes the lists. The nested ADAPTER converts instances to bytes and back:
 * encode writes fields in ascending tag order followed by any unknown fields kept from decoding,
 * while decode reads tags in any order into a fresh Builder and finishes with build, so a missing
 * tag 1 fails the decode. equals, hashCode and toString each walk the same nineteen fields plus
 * the unknown-field bytes.
 */
package PK.DrameRo;

import PK.Draberex.Buff;
import PK.Draberex.PkReport;
import PK.Draberex.PropEggCollect;
import PK.Draberex.PropEggCollectHint;
import PK.Draberex.PropEggResult;
import PK.Draberex.PropKill;
import PK.Draberex.PropKillFail;
import PK.Draberex.PropKillHint;
import PK.Draberex.PropTaskCollect;
import PK.Draberex.PropTaskCollectHint;
import PK.Draberex.PropTaskResult;
import PK.Draberex.PropUsed;
import PK.Draberex.RevengeInfo;
import PK.Draberex.SupplyPackage;
import PK.Draberex.TimeCalibration;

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

/**
 * Every field is final and the four lists are held as read-only copies, so changing a value means
 * calling newBuilder, editing the Builder and calling build again.
 */
public final class PropPanel extends Message<PropPanel, PropPanel.Builder> {
  /**
   * Shared codec for this type; the constructor passes it to the Message base class, and callers
   * use it to decode bytes into a PropPanel.
   */
  public static final ProtoAdapter<PropPanel> ADAPTER = new ProtoAdapter_PropPanel();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_PROPSTATUS = 0;

  public static final Integer DEFAULT_VERSIONINFO = 0;

  /**
   * 道具使用状态
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer propStatus;

  /**
   * Tags 2 to 10 are optional nested messages with no label; a null value means the tag is absent,
   * so encode and encodedSize skip it, toString omits it and hashCode adds 0 for it.
   */
  @WireField(
      tag = 2,
      adapter = "PK.Draberex.PropTaskCollectHint#ADAPTER"
  )
  public final PropTaskCollectHint taskCollectHint;

  @WireField(
      tag = 3,
      adapter = "PK.Draberex.PropTaskCollect#ADAPTER"
  )
  public final PropTaskCollect taskCollect;

  @WireField(
      tag = 4,
      adapter = "PK.Draberex.PropTaskResult#ADAPTER"
  )
  public final PropTaskResult taskResult;

  @WireField(
      tag = 5,
      adapter = "PK.Draberex.PropEggCollectHint#ADAPTER"
  )
  public final PropEggCollectHint eggCollectHint;

  @WireField(
      tag = 6,
      adapter = "PK.Draberex.PropEggCollect#ADAPTER"
  )
  public final PropEggCollect eggCollect;

  @WireField(
      tag = 7,
      adapter = "PK.Draberex.PropEggResult#ADAPTER"
  )
  public final PropEggResult eggResult;

  @WireField(
      tag = 8,
      adapter = "PK.Draberex.PropKillHint#ADAPTER"
  )
  public final PropKillHint killHint;

  @WireField(
      tag = 9,
      adapter = "PK.Draberex.PropKill#ADAPTER"
  )
  public final PropKill kill;

  @WireField(
      tag = 10,
      adapter = "PK.Draberex.PropKillFail#ADAPTER"
  )
  public final PropKillFail killFail;

  /**
   * PK结果相关
   */
  @WireField(
      tag = 11,
      adapter = "PK.Draberex.PkReport#ADAPTER"
  )
  public final PkReport pkReport;

  /**
   * Buff信息相关
   */
  @WireField(
      tag = 12,
      adapter = "PK.Draberex.Buff#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Buff> buffList;

  /**
   * 道具相关
   */
  @WireField(
      tag = 13,
      adapter = "PK.Draberex.PropUsed#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PropUsed> propUsedList;

  /**
   * 时间校准
   */
  @WireField(
      tag = 14,
      adapter = "PK.Draberex.TimeCalibration#ADAPTER"
  )
  public final TimeCalibration timeCalibration;

  /**
   * 版本信息
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer versionInfo;

  /**
   * 围观者Buff信息
   */
  @WireField(
      tag = 16,
      adapter = "PK.Draberex.Buff#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Buff> visitorBuffList;

  /**
   * 围观者道具结果
   */
  @WireField(
      tag = 17,
      adapter = "PK.Draberex.PropUsed#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PropUsed> visitorPropUsedList;

  /**
   * 补给包
   */
  @WireField(
      tag = 18,
      adapter = "PK.Draberex.SupplyPackage#ADAPTER"
  )
  public final SupplyPackage supplyPackage;

  /**
   * 复仇消息
   */
  @WireField(
      tag = 19,
      adapter = "PK.Draberex.RevengeInfo#ADAPTER"
  )
  public final RevengeInfo revengeInfo;

  /**
   * Convenience constructor for values that carry no unknown fields; it delegates with an empty
   * ByteString so the unknown-field bytes are never null.
   */
  public PropPanel(Integer propStatus, PropTaskCollectHint taskCollectHint,
      PropTaskCollect taskCollect, PropTaskResult taskResult, PropEggCollectHint eggCollectHint,
      PropEggCollect eggCollect, PropEggResult eggResult, PropKillHint killHint, PropKill kill,
      PropKillFail killFail, PkReport pkReport, List<Buff> buffList, List<PropUsed> propUsedList,
      TimeCalibration timeCalibration, Integer versionInfo, List<Buff> visitorBuffList,
      List<PropUsed> visitorPropUsedList, SupplyPackage supplyPackage, RevengeInfo revengeInfo) {
    this(propStatus, taskCollectHint, taskCollect, taskResult, eggCollectHint, eggCollect, eggResult, killHint, kill, killFail, pkReport, buffList, propUsedList, timeCalibration, versionInfo, visitorBuffList, visitorPropUsedList, supplyPackage, revengeInfo, ByteString.EMPTY);
  }

  /**
   * Full constructor used by build. Singular fields are stored as given, while each list goes
   * through Internal.immutableCopyOf, which throws if the list is null or holds a null element and
   * yields a list that cannot be modified afterwards; the name argument only labels that
   * exception.
   */
  public PropPanel(Integer propStatus, PropTaskCollectHint taskCollectHint,
      PropTaskCollect taskCollect, PropTaskResult taskResult, PropEggCollectHint eggCollectHint,
      PropEggCollect eggCollect, PropEggResult eggResult, PropKillHint killHint, PropKill kill,
      PropKillFail killFail, PkReport pkReport, List<Buff> buffList, List<PropUsed> propUsedList,
      TimeCalibration timeCalibration, Integer versionInfo, List<Buff> visitorBuffList,
      List<PropUsed> visitorPropUsedList, SupplyPackage supplyPackage, RevengeInfo revengeInfo,
      ByteString unknownFields) {
    // The base class keeps the adapter and the unknown bytes; its encode methods use this adapter,
    // and unknownFields() returns these bytes.
    super(ADAPTER, unknownFields);
    this.propStatus = propStatus;
    this.taskCollectHint = taskCollectHint;
    this.taskCollect = taskCollect;
    this.taskResult = taskResult;
    this.eggCollectHint = eggCollectHint;
    this.eggCollect = eggCollect;
    this.eggResult = eggResult;
    this.killHint = killHint;
    this.kill = kill;
    this.killFail = killFail;
    this.pkReport = pkReport;
    this.buffList = Internal.immutableCopyOf("buffList", buffList);
    this.propUsedList = Internal.immutableCopyOf("propUsedList", propUsedList);
    this.timeCalibration = timeCalibration;
    this.versionInfo = versionInfo;
    this.visitorBuffList = Internal.immutableCopyOf("visitorBuffList", visitorBuffList);
    this.visitorPropUsedList = Internal.immutableCopyOf("visitorPropUsedList", visitorPropUsedList);
    this.supplyPackage = supplyPackage;
    this.revengeInfo = revengeInfo;
  }

  /**
   * The Builder starts as a copy of this message; lists go through Internal.copyOf into mutable
   * lists, so adding to builder.buffList never changes this message, and unknown fields are
   * carried over so a trip through the builder keeps them.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.propStatus = propStatus;
    builder.taskCollectHint = taskCollectHint;
    builder.taskCollect = taskCollect;
    builder.taskResult = taskResult;
    builder.eggCollectHint = eggCollectHint;
    builder.eggCollect = eggCollect;
    builder.eggResult = eggResult;
    builder.killHint = killHint;
    builder.kill = kill;
    builder.killFail = killFail;
    builder.pkReport = pkReport;
    builder.buffList = Internal.copyOf("buffList", buffList);
    builder.propUsedList = Internal.copyOf("propUsedList", propUsedList);
    builder.timeCalibration = timeCalibration;
    builder.versionInfo = versionInfo;
    builder.visitorBuffList = Internal.copyOf("visitorBuffList", visitorBuffList);
    builder.visitorPropUsedList = Internal.copyOf("visitorPropUsedList", visitorPropUsedList);
    builder.supplyPackage = supplyPackage;
    builder.revengeInfo = revengeInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only if their unknown-field bytes and all nineteen fields match.
   * propStatus is compared by calling equals on it directly, which needs it non-null as build
   * enforces; other singular fields use Internal.equals, which treats two nulls as equal. Lists
   * compare element by element in order, so the same Buffs in a different order are unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PropPanel)) return false;
    PropPanel o = (PropPanel) other;
    return unknownFields().equals(o.unknownFields())
        && propStatus.equals(o.propStatus)
        && Internal.equals(taskCollectHint, o.taskCollectHint)
        && Internal.equals(taskCollect, o.taskCollect)
        && Internal.equals(taskResult, o.taskResult)
        && Internal.equals(eggCollectHint, o.eggCollectHint)
        && Internal.equals(eggCollect, o.eggCollect)
        && Internal.equals(eggResult, o.eggResult)
        && Internal.equals(killHint, o.killHint)
        && Internal.equals(kill, o.kill)
        && Internal.equals(killFail, o.killFail)
        && Internal.equals(pkReport, o.pkReport)
        && buffList.equals(o.buffList)
        && propUsedList.equals(o.propUsedList)
        && Internal.equals(timeCalibration, o.timeCalibration)
        && Internal.equals(versionInfo, o.versionInfo)
        && visitorBuffList.equals(o.visitorBuffList)
        && visitorPropUsedList.equals(o.visitorPropUsedList)
        && Internal.equals(supplyPackage, o.supplyPackage)
        && Internal.equals(revengeInfo, o.revengeInfo);
  }

  /**
   * The result is cached in the base class's hashCode field, with 0 meaning not yet computed; a
   * message whose real hash is 0 is recomputed on every call, which still gives the right value.
   * Because instances are immutable the cached value never goes stale.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies the running value by 37 and adds the next field's hash, a null field
      // adding 0; for example a running value of 2 followed by a field hash of 5 gives 2*37+5 =
      // 79. Field order matters here, so reordering these lines changes every hash.
      result = unknownFields().hashCode();
      result = result * 37 + propStatus.hashCode();
      result = result * 37 + (taskCollectHint != null ? taskCollectHint.hashCode() : 0);
      result = result * 37 + (taskCollect != null ? taskCollect.hashCode() : 0);
      result = result * 37 + (taskResult != null ? taskResult.hashCode() : 0);
      result = result * 37 + (eggCollectHint != null ? eggCollectHint.hashCode() : 0);
      result = result * 37 + (eggCollect != null ? eggCollect.hashCode() : 0);
      result = result * 37 + (eggResult != null ? eggResult.hashCode() : 0);
      result = result * 37 + (killHint != null ? killHint.hashCode() : 0);
      result = result * 37 + (kill != null ? kill.hashCode() : 0);
      result = result * 37 + (killFail != null ? killFail.hashCode() : 0);
      result = result * 37 + (pkReport != null ? pkReport.hashCode() : 0);
      result = result * 37 + buffList.hashCode();
      result = result * 37 + propUsedList.hashCode();
      result = result * 37 + (timeCalibration != null ? timeCalibration.hashCode() : 0);
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + visitorBuffList.hashCode();
      result = result * 37 + visitorPropUsedList.hashCode();
      result = result * 37 + (supplyPackage != null ? supplyPackage.hashCode() : 0);
      result = result * 37 + (revengeInfo != null ? revengeInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", "; propStatus is appended unconditionally,
    // so the buffer is never empty when its first two characters are replaced below.
    StringBuilder builder = new StringBuilder();
    builder.append(", propStatus=").append(propStatus);
    if (taskCollectHint != null) builder.append(", taskCollectHint=").append(taskCollectHint);
    if (taskCollect != null) builder.append(", taskCollect=").append(taskCollect);
    if (taskResult != null) builder.append(", taskResult=").append(taskResult);
    if (eggCollectHint != null) builder.append(", eggCollectHint=").append(eggCollectHint);
    if (eggCollect != null) builder.append(", eggCollect=").append(eggCollect);
    if (eggResult != null) builder.append(", eggResult=").append(eggResult);
    if (killHint != null) builder.append(", killHint=").append(killHint);
    if (kill != null) builder.append(", kill=").append(kill);
    if (killFail != null) builder.append(", killFail=").append(killFail);
    if (pkReport != null) builder.append(", pkReport=").append(pkReport);
    // Lists print only when non-empty and singular values only when non-null, so an absent field
    // and an empty list look the same in the output.
    if (!buffList.isEmpty()) builder.append(", buffList=").append(buffList);
    if (!propUsedList.isEmpty()) builder.append(", propUsedList=").append(propUsedList);
    if (timeCalibration != null) builder.append(", timeCalibration=").append(timeCalibration);
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    if (!visitorBuffList.isEmpty()) builder.append(", visitorBuffList=").append(visitorBuffList);
    if (!visitorPropUsedList.isEmpty()) builder.append(", visitorPropUsedList=").append(visitorPropUsedList);
    if (supplyPackage != null) builder.append(", supplyPackage=").append(supplyPackage);
    if (revengeInfo != null) builder.append(", revengeInfo=").append(revengeInfo);
    // Replaces the leading ", " with the type name; for example propStatus 3 and versionInfo 2
    // build ", propStatus=3, versionInfo=2", which becomes "PropPanel{propStatus=3,
    // versionInfo=2}".
    return builder.replace(0, 2, "PropPanel{").append('}').toString();
  }

  /**
   * Mutable holder whose public fields decode and redact write to directly; the singular setters
   * only assign, and the list setters add a null-element check. Nothing else is validated until
   * build.
   */
  public static final class Builder extends Message.Builder<PropPanel, Builder> {
    public Integer propStatus;

    public PropTaskCollectHint taskCollectHint;

    public PropTaskCollect taskCollect;

    public PropTaskResult taskResult;

    public PropEggCollectHint eggCollectHint;

    public PropEggCollect eggCollect;

    public PropEggResult eggResult;

    public PropKillHint killHint;

    public PropKill kill;

    public PropKillFail killFail;

    public PkReport pkReport;

    public List<Buff> buffList;

    public List<PropUsed> propUsedList;

    public TimeCalibration timeCalibration;

    public Integer versionInfo;

    public List<Buff> visitorBuffList;

    public List<PropUsed> visitorPropUsedList;

    public SupplyPackage supplyPackage;

    public RevengeInfo revengeInfo;

    /**
     * Lists start empty and mutable so decode can append repeated entries with add, and build
     * receives non-null lists unless a caller sets one to null.
     */
    public Builder() {
      buffList = Internal.newMutableList();
      propUsedList = Internal.newMutableList();
      visitorBuffList = Internal.newMutableList();
      visitorPropUsedList = Internal.newMutableList();
    }

    /**
     * 道具使用状态
     */
    public Builder propStatus(Integer propStatus) {
      this.propStatus = propStatus;
      return this;
    }

    /**
     * Passing null clears the field, after which encode, encodedSize and toString skip it.
     */
    public Builder taskCollectHint(PropTaskCollectHint taskCollectHint) {
      this.taskCollectHint = taskCollectHint;
      return this;
    }

    public Builder taskCollect(PropTaskCollect taskCollect) {
      this.taskCollect = taskCollect;
      return this;
    }

    public Builder taskResult(PropTaskResult taskResult) {
      this.taskResult = taskResult;
      return this;
    }

    public Builder eggCollectHint(PropEggCollectHint eggCollectHint) {
      this.eggCollectHint = eggCollectHint;
      return this;
    }

    public Builder eggCollect(PropEggCollect eggCollect) {
      this.eggCollect = eggCollect;
      return this;
    }

    public Builder eggResult(PropEggResult eggResult) {
      this.eggResult = eggResult;
      return this;
    }

    public Builder killHint(PropKillHint killHint) {
      this.killHint = killHint;
      return this;
    }

    public Builder kill(PropKill kill) {
      this.kill = kill;
      return this;
    }

    public Builder killFail(PropKillFail killFail) {
      this.killFail = killFail;
      return this;
    }

    /**
     * PK结果相关
     */
    public Builder pkReport(PkReport pkReport) {
      this.pkReport = pkReport;
      return this;
    }

    /**
     * Buff信息相关
     */
    public Builder buffList(List<Buff> buffList) {
      // Internal.checkElementsNotNull throws if the list or any element is null, so the error
      // surfaces here rather than at build. The list is kept by reference, not copied: changes to
      // it before build end up in the message, and build's immutable copy cuts the link
      // afterwards.
      Internal.checkElementsNotNull(buffList);
      this.buffList = buffList;
      return this;
    }

    /**
     * 道具相关
     */
    public Builder propUsedList(List<PropUsed> propUsedList) {
      Internal.checkElementsNotNull(propUsedList);
      this.propUsedList = propUsedList;
      return this;
    }

    /**
     * 时间校准
     */
    public Builder timeCalibration(TimeCalibration timeCalibration) {
      this.timeCalibration = timeCalibration;
      return this;
    }

    /**
     * 版本信息
     */
    public Builder versionInfo(Integer versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 围观者Buff信息
     */
    public Builder visitorBuffList(List<Buff> visitorBuffList) {
      // Same null-element check and by-reference storage as buffList.
      Internal.checkElementsNotNull(visitorBuffList);
      this.visitorBuffList = visitorBuffList;
      return this;
    }

    /**
     * 围观者道具结果
     */
    public Builder visitorPropUsedList(List<PropUsed> visitorPropUsedList) {
      // Same null-element check and by-reference storage as buffList.
      Internal.checkElementsNotNull(visitorPropUsedList);
      this.visitorPropUsedList = visitorPropUsedList;
      return this;
    }

    public Builder supplyPackage(SupplyPackage supplyPackage) {
      this.supplyPackage = supplyPackage;
      return this;
    }

    /**
     * 复仇消息
     */
    public Builder revengeInfo(RevengeInfo revengeInfo) {
      this.revengeInfo = revengeInfo;
      return this;
    }

    /**
     * Only propStatus is required; Internal.missingRequiredFields builds an IllegalStateException
     * naming the missing field, which is thrown here. Unknown fields collected by addUnknownField
     * during decode, or carried over by newBuilder, are attached through buildUnknownFields.
     */
    @Override
    public PropPanel build() {
      if (propStatus == null) {
        throw Internal.missingRequiredFields(propStatus, "propStatus");
      }
      return new PropPanel(propStatus, taskCollectHint, taskCollect, taskResult, eggCollectHint, eggCollect, eggResult, killHint, kill, killFail, pkReport, buffList, propUsedList, timeCalibration, versionInfo, visitorBuffList, visitorPropUsedList, supplyPackage, revengeInfo, super.buildUnknownFields());
    }
  }

  /**
   * Registered as LENGTH_DELIMITED, the wire type used when a PropPanel is nested as a field of
   * another message: its bytes are preceded by their length, which the writer takes from
   * encodedSize.
   */
  private static final class ProtoAdapter_PropPanel extends ProtoAdapter<PropPanel> {
    ProtoAdapter_PropPanel() {
      super(FieldEncoding.LENGTH_DELIMITED, PropPanel.class);
    }

    /**
     * Must count exactly the bytes encode writes, field for field, or a length prefix computed
     * from it would not match the body. Each term is key plus payload: propStatus 5 at tag 1 costs
     * 2 bytes, one for the key (1<<3 = 8) and one for the varint. Tags 16 to 19 need a two-byte
     * key because values such as 16<<3|2 = 130 exceed 127, and a negative int32 is sign-extended
     * to a 10-byte varint. Repeated terms add a full key-plus-element size per entry and 0 for an
     * empty list.
     */
    @Override
    public int encodedSize(PropPanel value) {
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.propStatus)
          + (value.taskCollectHint != null ? PropTaskCollectHint.ADAPTER.encodedSizeWithTag(2, value.taskCollectHint) : 0)
          + (value.taskCollect != null ? PropTaskCollect.ADAPTER.encodedSizeWithTag(3, value.taskCollect) : 0)
          + (value.taskResult != null ? PropTaskResult.ADAPTER.encodedSizeWithTag(4, value.taskResult) : 0)
          + (value.eggCollectHint != null ? PropEggCollectHint.ADAPTER.encodedSizeWithTag(5, value.eggCollectHint) : 0)
          + (value.eggCollect != null ? PropEggCollect.ADAPTER.encodedSizeWithTag(6, value.eggCollect) : 0)
          + (value.eggResult != null ? PropEggResult.ADAPTER.encodedSizeWithTag(7, value.eggResult) : 0)
          + (value.killHint != null ? PropKillHint.ADAPTER.encodedSizeWithTag(8, value.killHint) : 0)
          + (value.kill != null ? PropKill.ADAPTER.encodedSizeWithTag(9, value.kill) : 0)
          + (value.killFail != null ? PropKillFail.ADAPTER.encodedSizeWithTag(10, value.killFail) : 0)
          + (value.pkReport != null ? PkReport.ADAPTER.encodedSizeWithTag(11, value.pkReport) : 0)
          + Buff.ADAPTER.asRepeated().encodedSizeWithTag(12, value.buffList)
          + PropUsed.ADAPTER.asRepeated().encodedSizeWithTag(13, value.propUsedList)
          + (value.timeCalibration != null ? TimeCalibration.ADAPTER.encodedSizeWithTag(14, value.timeCalibration) : 0)
          + (value.versionInfo != null ? ProtoAdapter.INT32.encodedSizeWithTag(15, value.versionInfo) : 0)
          + Buff.ADAPTER.asRepeated().encodedSizeWithTag(16, value.visitorBuffList)
          + PropUsed.ADAPTER.asRepeated().encodedSizeWithTag(17, value.visitorPropUsedList)
          + (value.supplyPackage != null ? SupplyPackage.ADAPTER.encodedSizeWithTag(18, value.supplyPackage) : 0)
          + (value.revengeInfo != null ? RevengeInfo.ADAPTER.encodedSizeWithTag(19, value.revengeInfo) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order, skipping null singular fields; propStatus is written
     * unconditionally and needs to be non-null, which build ensures.
     */
    @Override
    public void encode(ProtoWriter writer, PropPanel value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.propStatus);
      if (value.taskCollectHint != null) {
        PropTaskCollectHint.ADAPTER.encodeWithTag(writer, 2, value.taskCollectHint);
      }
      if (value.taskCollect != null) {
        PropTaskCollect.ADAPTER.encodeWithTag(writer, 3, value.taskCollect);
      }
      if (value.taskResult != null) {
        PropTaskResult.ADAPTER.encodeWithTag(writer, 4, value.taskResult);
      }
      if (value.eggCollectHint != null) {
        PropEggCollectHint.ADAPTER.encodeWithTag(writer, 5, value.eggCollectHint);
      }
      if (value.eggCollect != null) {
        PropEggCollect.ADAPTER.encodeWithTag(writer, 6, value.eggCollect);
      }
      if (value.eggResult != null) {
        PropEggResult.ADAPTER.encodeWithTag(writer, 7, value.eggResult);
      }
      if (value.killHint != null) {
        PropKillHint.ADAPTER.encodeWithTag(writer, 8, value.killHint);
      }
      if (value.kill != null) {
        PropKill.ADAPTER.encodeWithTag(writer, 9, value.kill);
      }
      if (value.killFail != null) {
        PropKillFail.ADAPTER.encodeWithTag(writer, 10, value.killFail);
      }
      if (value.pkReport != null) {
        PkReport.ADAPTER.encodeWithTag(writer, 11, value.pkReport);
      }
      // Repeated message fields are not packed: each Buff is written as its own tag-12 record, and
      // an empty list writes nothing.
      Buff.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.buffList);
      PropUsed.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.propUsedList);
      if (value.timeCalibration != null) {
        TimeCalibration.ADAPTER.encodeWithTag(writer, 14, value.timeCalibration);
      }
      if (value.versionInfo != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 15, value.versionInfo);
      }
      Buff.ADAPTER.asRepeated().encodeWithTag(writer, 16, value.visitorBuffList);
      PropUsed.ADAPTER.asRepeated().encodeWithTag(writer, 17, value.visitorPropUsedList);
      if (value.supplyPackage != null) {
        SupplyPackage.ADAPTER.encodeWithTag(writer, 18, value.supplyPackage);
      }
      if (value.revengeInfo != null) {
        RevengeInfo.ADAPTER.encodeWithTag(writer, 19, value.revengeInfo);
      }
      // Unknown fields read during decode are appended unchanged after the known ones, so a
      // message passed through this code keeps tags it does not define.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads until nextTag returns -1, which marks the end of the scope opened by beginMessage;
     * endMessage must receive the same token to close that scope before build. Tags may arrive in
     * any order. A singular tag seen twice keeps the last value because its setter overwrites,
     * while each repeated tag appends one element, so two tag-12 records give a buffList of size
     * 2.
     */
    @Override
    public PropPanel decode(ProtoReader reader) throws IOException {
      // A fresh Builder supplies empty lists to append to and a null status that build will check.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // INT32 reads a varint and keeps its low 32 bits, so a negative value written
          // sign-extended comes back as the same negative int.
          case 1: builder.propStatus(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.taskCollectHint(PropTaskCollectHint.ADAPTER.decode(reader)); break;
          case 3: builder.taskCollect(PropTaskCollect.ADAPTER.decode(reader)); break;
          case 4: builder.taskResult(PropTaskResult.ADAPTER.decode(reader)); break;
          case 5: builder.eggCollectHint(PropEggCollectHint.ADAPTER.decode(reader)); break;
          case 6: builder.eggCollect(PropEggCollect.ADAPTER.decode(reader)); break;
          case 7: builder.eggResult(PropEggResult.ADAPTER.decode(reader)); break;
          case 8: builder.killHint(PropKillHint.ADAPTER.decode(reader)); break;
          case 9: builder.kill(PropKill.ADAPTER.decode(reader)); break;
          case 10: builder.killFail(PropKillFail.ADAPTER.decode(reader)); break;
          case 11: builder.pkReport(PkReport.ADAPTER.decode(reader)); break;
          case 12: builder.buffList.add(Buff.ADAPTER.decode(reader)); break;
          case 13: builder.propUsedList.add(PropUsed.ADAPTER.decode(reader)); break;
          case 14: builder.timeCalibration(TimeCalibration.ADAPTER.decode(reader)); break;
          case 15: builder.versionInfo(ProtoAdapter.INT32.decode(reader)); break;
          case 16: builder.visitorBuffList.add(Buff.ADAPTER.decode(reader)); break;
          case 17: builder.visitorPropUsedList.add(PropUsed.ADAPTER.decode(reader)); break;
          case 18: builder.supplyPackage(SupplyPackage.ADAPTER.decode(reader)); break;
          case 19: builder.revengeInfo(RevengeInfo.ADAPTER.decode(reader)); break;
          // Any other tag number is read with the raw adapter for its wire encoding and stored on
          // the builder, so it survives into unknownFields and back out through encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build throws when tag 1 never appeared, so bytes without a status fail to decode instead
      // of yielding a partial message.
      return builder.build();
    }

    /**
     * Produces a new message in which each nested message has passed through its own adapter's
     * redact and each list element is redacted; the original is untouched because newBuilder works
     * on copied lists. The two int32 fields pass through unchanged, unknown fields are removed by
     * clearUnknownFields, and build still succeeds because propStatus was copied over.
     */
    @Override
    public PropPanel redact(PropPanel value) {
      Builder builder = value.newBuilder();
      if (builder.taskCollectHint != null) builder.taskCollectHint = PropTaskCollectHint.ADAPTER.redact(builder.taskCollectHint);
      if (builder.taskCollect != null) builder.taskCollect = PropTaskCollect.ADAPTER.redact(builder.taskCollect);
      if (builder.taskResult != null) builder.taskResult = PropTaskResult.ADAPTER.redact(builder.taskResult);
      if (builder.eggCollectHint != null) builder.eggCollectHint = PropEggCollectHint.ADAPTER.redact(builder.eggCollectHint);
      if (builder.eggCollect != null) builder.eggCollect = PropEggCollect.ADAPTER.redact(builder.eggCollect);
      if (builder.eggResult != null) builder.eggResult = PropEggResult.ADAPTER.redact(builder.eggResult);
      if (builder.killHint != null) builder.killHint = PropKillHint.ADAPTER.redact(builder.killHint);
      if (builder.kill != null) builder.kill = PropKill.ADAPTER.redact(builder.kill);
      if (builder.killFail != null) builder.killFail = PropKillFail.ADAPTER.redact(builder.killFail);
      if (builder.pkReport != null) builder.pkReport = PkReport.ADAPTER.redact(builder.pkReport);
      // Internal.redactElements replaces each element of the builder's mutable list with its
      // redacted form, touching only the copy made by newBuilder.
      Internal.redactElements(builder.buffList, Buff.ADAPTER);
      Internal.redactElements(builder.propUsedList, PropUsed.ADAPTER);
      if (builder.timeCalibration != null) builder.timeCalibration = TimeCalibration.ADAPTER.redact(builder.timeCalibration);
      Internal.redactElements(builder.visitorBuffList, Buff.ADAPTER);
      Internal.redactElements(builder.visitorPropUsedList, PropUsed.ADAPTER);
      if (builder.supplyPackage != null) builder.supplyPackage = SupplyPackage.ADAPTER.redact(builder.supplyPackage);
      if (builder.revengeInfo != null) builder.revengeInfo = RevengeInfo.ADAPTER.redact(builder.revengeInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Defines an immutable protocol buffer message, PropPanelV2, built on the Wire runtime, plus its
 * Builder and a private ProtoAdapter that converts it to and from bytes. The message holds three
 * required INT32 fields (tags 1, 22, 23) and several optional INT32 fields. It also holds thirteen
 * optional nested messages (tags 2–14 and 17) and four repeated lists of Buff and PropUsedV2
 * entries, with separate visitor lists at tags 19 and 20. Decoding fills a Builder tag by tag and
 * calls build(), which enforces the required fields. Encoding and size calculation walk the fields
 * in tag order and append any unknown fields at the end. newBuilder() and redact() work on a copy
 * of the message, so an existing PropPanelV2 is never changed.
 */
package PK.DrameRo;

import PK.Draberex.Buff;
import PK.Draberex.PkReport;
import PK.Draberex.PropAssistBonus;
import PK.Draberex.PropAssistBonusResult;
import PK.Draberex.PropAssistTask;
import PK.Draberex.PropAssistTaskFail;
import PK.Draberex.PropAssistTaskHint;
import PK.Draberex.PropAssistTaskSuccess;
import PK.Draberex.PropFirstDelivery;
import PK.Draberex.PropFirstDeliveryHint;
import PK.Draberex.PropFirstDeliveryResult;
import PK.Draberex.PropKill;
import PK.Draberex.PropKillFail;
import PK.Draberex.PropKillHint;
import PK.Draberex.PropUsedV2;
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
 * Instances can't be changed once built; to change a field, take newBuilder(), set it, and build
 * again. Unknown fields read from the wire are kept in the Message base and written back out on
 * encode.
 */
public final class PropPanelV2 extends Message<PropPanelV2, PropPanelV2.Builder> {
  /**
   * Shared adapter that every encode, decode, size and redact call for this type goes through; the
   * super constructor also receives it so the Message base can serialize itself.
   */
  public static final ProtoAdapter<PropPanelV2> ADAPTER = new ProtoAdapter_PropPanelV2();

  private static final long serialVersionUID = 0L;

  /**
   * Zero defaults for the INT32 fields. The constructors and build() here assign fields exactly as
   * given and never apply these values, so an unset optional integer stays null.
   */
  public static final Integer DEFAULT_PROPSTATUS = 0;

  public static final Integer DEFAULT_VERSIONINFO = 0;

  public static final Integer DEFAULT_PKSTAGE = 0;

  public static final Integer DEFAULT_PROPUSEDLISTSIZE = 0;

  public static final Integer DEFAULT_VISITORPROPUSEDLISTSIZE = 0;

  /**
   * Required tag 1. build() throws if it is null, and equals, hashCode, encodedSize and encode all
   * use it without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer propStatus;

  /**
   * Tags 2 through 14 are optional nested messages. A null value means absent, and encode,
   * encodedSize and toString all skip it.
   */
  @WireField(
      tag = 2,
      adapter = "PK.Draberex.PropFirstDeliveryHint#ADAPTER"
  )
  public final PropFirstDeliveryHint firstDeliveryHint;

  @WireField(
      tag = 3,
      adapter = "PK.Draberex.PropFirstDelivery#ADAPTER"
  )
  public final PropFirstDelivery firstDelivery;

  @WireField(
      tag = 4,
      adapter = "PK.Draberex.PropFirstDeliveryResult#ADAPTER"
  )
  public final PropFirstDeliveryResult firstDeliveryResult;

  @WireField(
      tag = 5,
      adapter = "PK.Draberex.PropAssistTaskHint#ADAPTER"
  )
  public final PropAssistTaskHint assistTaskHint;

  @WireField(
      tag = 6,
      adapter = "PK.Draberex.PropAssistTask#ADAPTER"
  )
  public final PropAssistTask assistTask;

  @WireField(
      tag = 7,
      adapter = "PK.Draberex.PropAssistTaskFail#ADAPTER"
  )
  public final PropAssistTaskFail assistTaskFail;

  @WireField(
      tag = 8,
      adapter = "PK.Draberex.PropAssistTaskSuccess#ADAPTER"
  )
  public final PropAssistTaskSuccess assistTaskSuccess;

  @WireField(
      tag = 9,
      adapter = "PK.Draberex.PropAssistBonus#ADAPTER"
  )
  public final PropAssistBonus assistBonus;

  @WireField(
      tag = 10,
      adapter = "PK.Draberex.PropAssistBonusResult#ADAPTER"
  )
  public final PropAssistBonusResult assistBonusResult;

  @WireField(
      tag = 11,
      adapter = "PK.Draberex.PropKillHint#ADAPTER"
  )
  public final PropKillHint killHint;

  @WireField(
      tag = 12,
      adapter = "PK.Draberex.PropKill#ADAPTER"
  )
  public final PropKill kill;

  @WireField(
      tag = 13,
      adapter = "PK.Draberex.PropKillFail#ADAPTER"
  )
  public final PropKillFail killFail;

  @WireField(
      tag = 14,
      adapter = "PK.Draberex.PkReport#ADAPTER"
  )
  public final PkReport pkReport;

  /**
   * Repeated tag 15. Each Buff is written as its own tag-15 record, and decode appends them in the
   * order they arrive. The field is never null after construction.
   */
  @WireField(
      tag = 15,
      adapter = "PK.Draberex.Buff#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Buff> buffList;

  /**
   * Repeated tag 16. Entries keep their wire order, and equals compares them in that order.
   */
  @WireField(
      tag = 16,
      adapter = "PK.Draberex.PropUsedV2#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PropUsedV2> propUsedList;

  @WireField(
      tag = 17,
      adapter = "PK.Draberex.TimeCalibration#ADAPTER"
  )
  public final TimeCalibration timeCalibration;

  /**
   * Optional INT32 at tag 18. Null means it was not sent; it is not treated as zero.
   */
  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer versionInfo;

  /**
   * Repeated tag 19. It is a separate list from buffList even though both use Buff.ADAPTER, and
   * the tag number decides which list a decoded entry joins.
   */
  @WireField(
      tag = 19,
      adapter = "PK.Draberex.Buff#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Buff> visitorBuffList;

  @WireField(
      tag = 20,
      adapter = "PK.Draberex.PropUsedV2#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PropUsedV2> visitorPropUsedList;

  /**
   * Optional INT32 at tag 21. Like versionInfo, null is distinct from 0.
   */
  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pkStage;

  /**
   * Required INT32 at tag 22. Nothing in this class ties it to propUsedList.size(), so the count
   * is whatever the sender set, and a list of 3 entries can carry a size of 10.
   */
  @WireField(
      tag = 22,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer propUsedListSize;

  /**
   * Required INT32 at tag 23. It is kept independent of visitorPropUsedList in the same way that
   * propUsedListSize is kept independent of propUsedList.
   */
  @WireField(
      tag = 23,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer visitorPropUsedListSize;

  /**
   * Convenience constructor for messages built in code. It passes ByteString.EMPTY, so the result
   * carries no unknown fields.
   */
  public PropPanelV2(Integer propStatus, PropFirstDeliveryHint firstDeliveryHint, PropFirstDelivery firstDelivery, PropFirstDeliveryResult firstDeliveryResult, PropAssistTaskHint assistTaskHint, PropAssistTask assistTask, PropAssistTaskFail assistTaskFail, PropAssistTaskSuccess assistTaskSuccess, PropAssistBonus assistBonus, PropAssistBonusResult assistBonusResult, PropKillHint killHint, PropKill kill, PropKillFail killFail, PkReport pkReport, List<Buff> buffList, List<PropUsedV2> propUsedList, TimeCalibration timeCalibration, Integer versionInfo, List<Buff> visitorBuffList, List<PropUsedV2> visitorPropUsedList, Integer pkStage, Integer propUsedListSize, Integer visitorPropUsedListSize) {
    this(propStatus, firstDeliveryHint, firstDelivery, firstDeliveryResult, assistTaskHint, assistTask, assistTaskFail, assistTaskSuccess, assistBonus, assistBonusResult, killHint, kill, killFail, pkReport, buffList, propUsedList, timeCalibration, versionInfo, visitorBuffList, visitorPropUsedList, pkStage, propUsedListSize, visitorPropUsedListSize, ByteString.EMPTY);
  }

  /**
   * Does no null checks of its own. Callers must pass non-null values for propStatus,
   * propUsedListSize and visitorPropUsedListSize, because equals and hashCode dereference them.
   * Going through Builder.build() enforces this.
   */
  public PropPanelV2(Integer propStatus, PropFirstDeliveryHint firstDeliveryHint, PropFirstDelivery firstDelivery, PropFirstDeliveryResult firstDeliveryResult, PropAssistTaskHint assistTaskHint, PropAssistTask assistTask, PropAssistTaskFail assistTaskFail, PropAssistTaskSuccess assistTaskSuccess, PropAssistBonus assistBonus, PropAssistBonusResult assistBonusResult, PropKillHint killHint, PropKill kill, PropKillFail killFail, PkReport pkReport, List<Buff> buffList, List<PropUsedV2> propUsedList, TimeCalibration timeCalibration, Integer versionInfo, List<Buff> visitorBuffList, List<PropUsedV2> visitorPropUsedList, Integer pkStage, Integer propUsedListSize, Integer visitorPropUsedListSize, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.propStatus = propStatus;
    this.firstDeliveryHint = firstDeliveryHint;
    this.firstDelivery = firstDelivery;
    this.firstDeliveryResult = firstDeliveryResult;
    this.assistTaskHint = assistTaskHint;
    this.assistTask = assistTask;
    this.assistTaskFail = assistTaskFail;
    this.assistTaskSuccess = assistTaskSuccess;
    this.assistBonus = assistBonus;
    this.assistBonusResult = assistBonusResult;
    this.killHint = killHint;
    this.kill = kill;
    this.killFail = killFail;
    this.pkReport = pkReport;
    // The four lists go through Internal.immutableCopyOf. The message therefore holds its own
    // unmodifiable lists, and later edits to a builder's lists don't reach it.
    this.buffList = Internal.immutableCopyOf("buffList", buffList);
    this.propUsedList = Internal.immutableCopyOf("propUsedList", propUsedList);
    this.timeCalibration = timeCalibration;
    this.versionInfo = versionInfo;
    this.visitorBuffList = Internal.immutableCopyOf("visitorBuffList", visitorBuffList);
    this.visitorPropUsedList = Internal.immutableCopyOf("visitorPropUsedList", visitorPropUsedList);
    this.pkStage = pkStage;
    this.propUsedListSize = propUsedListSize;
    this.visitorPropUsedListSize = visitorPropUsedListSize;
  }

  /**
   * Returns a Builder preloaded with every field, so one value can be changed without retyping the
   * other twenty-two.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.propStatus = propStatus;
    builder.firstDeliveryHint = firstDeliveryHint;
    builder.firstDelivery = firstDelivery;
    builder.firstDeliveryResult = firstDeliveryResult;
    builder.assistTaskHint = assistTaskHint;
    builder.assistTask = assistTask;
    builder.assistTaskFail = assistTaskFail;
    builder.assistTaskSuccess = assistTaskSuccess;
    builder.assistBonus = assistBonus;
    builder.assistBonusResult = assistBonusResult;
    builder.killHint = killHint;
    builder.kill = kill;
    builder.killFail = killFail;
    builder.pkReport = pkReport;
    // Internal.copyOf gives the builder mutable copies of the lists. Adding to builder.buffList,
    // as decode and redact do, leaves this message's lists unchanged.
    builder.buffList = Internal.copyOf("buffList", buffList);
    builder.propUsedList = Internal.copyOf("propUsedList", propUsedList);
    builder.timeCalibration = timeCalibration;
    builder.versionInfo = versionInfo;
    builder.visitorBuffList = Internal.copyOf("visitorBuffList", visitorBuffList);
    builder.visitorPropUsedList = Internal.copyOf("visitorPropUsedList", visitorPropUsedList);
    builder.pkStage = pkStage;
    builder.propUsedListSize = propUsedListSize;
    builder.visitorPropUsedListSize = visitorPropUsedListSize;
    // Carries the unknown fields over as well, so a rebuilt message re-encodes them unless the
    // caller clears them, as redact does.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when every field, and the raw unknown-field bytes, match.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PropPanelV2)) return false;
    PropPanelV2 o = (PropPanelV2) other;
    // The three required fields are compared with a plain equals call because they can't be null
    // in a built message. Optional fields use the null-safe Internal.equals, and lists compare
    // element by element in order, so the same buffs in a different order are not equal.
    return unknownFields().equals(o.unknownFields())
        && propStatus.equals(o.propStatus)
        && Internal.equals(firstDeliveryHint, o.firstDeliveryHint)
        && Internal.equals(firstDelivery, o.firstDelivery)
        && Internal.equals(firstDeliveryResult, o.firstDeliveryResult)
        && Internal.equals(assistTaskHint, o.assistTaskHint)
        && Internal.equals(assistTask, o.assistTask)
        && Internal.equals(assistTaskFail, o.assistTaskFail)
        && Internal.equals(assistTaskSuccess, o.assistTaskSuccess)
        && Internal.equals(assistBonus, o.assistBonus)
        && Internal.equals(assistBonusResult, o.assistBonusResult)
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
        && Internal.equals(pkStage, o.pkStage)
        && propUsedListSize.equals(o.propUsedListSize)
        && visitorPropUsedListSize.equals(o.visitorPropUsedListSize);
  }

  /**
   * The hash is cached in the inherited hashCode field after the first call. This is sound because
   * every field is final and the lists can't be modified.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means "not yet computed". A message whose hash really comes out as 0 is recomputed on
    // each call, which gives the same answer, just without the caching.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with 0 for an
      // absent optional. For example, a running value of 2 followed by propStatus 5 gives 2*37+5 =
      // 79. Reordering these lines would change every hash.
      result = result * 37 + propStatus.hashCode();
      result = result * 37 + (firstDeliveryHint != null ? firstDeliveryHint.hashCode() : 0);
      result = result * 37 + (firstDelivery != null ? firstDelivery.hashCode() : 0);
      result = result * 37 + (firstDeliveryResult != null ? firstDeliveryResult.hashCode() : 0);
      result = result * 37 + (assistTaskHint != null ? assistTaskHint.hashCode() : 0);
      result = result * 37 + (assistTask != null ? assistTask.hashCode() : 0);
      result = result * 37 + (assistTaskFail != null ? assistTaskFail.hashCode() : 0);
      result = result * 37 + (assistTaskSuccess != null ? assistTaskSuccess.hashCode() : 0);
      result = result * 37 + (assistBonus != null ? assistBonus.hashCode() : 0);
      result = result * 37 + (assistBonusResult != null ? assistBonusResult.hashCode() : 0);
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
      result = result * 37 + (pkStage != null ? pkStage.hashCode() : 0);
      result = result * 37 + propUsedListSize.hashCode();
      result = result * 37 + visitorPropUsedListSize.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * Builds a readable dump that lists only fields that are set. Absent optionals and empty lists
   * are left out, while the three required fields always appear.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every entry is written with a leading ", ". Because propStatus is always appended first, the
    // buffer is guaranteed to start with those two characters, which the final replace depends on.
    builder.append(", propStatus=").append(propStatus);
    if (firstDeliveryHint != null) builder.append(", firstDeliveryHint=").append(firstDeliveryHint);
    if (firstDelivery != null) builder.append(", firstDelivery=").append(firstDelivery);
    if (firstDeliveryResult != null) builder.append(", firstDeliveryResult=").append(firstDeliveryResult);
    if (assistTaskHint != null) builder.append(", assistTaskHint=").append(assistTaskHint);
    if (assistTask != null) builder.append(", assistTask=").append(assistTask);
    if (assistTaskFail != null) builder.append(", assistTaskFail=").append(assistTaskFail);
    if (assistTaskSuccess != null) builder.append(", assistTaskSuccess=").append(assistTaskSuccess);
    if (assistBonus != null) builder.append(", assistBonus=").append(assistBonus);
    if (assistBonusResult != null) builder.append(", assistBonusResult=").append(assistBonusResult);
    if (killHint != null) builder.append(", killHint=").append(killHint);
    if (kill != null) builder.append(", kill=").append(kill);
    if (killFail != null) builder.append(", killFail=").append(killFail);
    if (pkReport != null) builder.append(", pkReport=").append(pkReport);
    // An empty list is omitted entirely, so toString does not distinguish an empty list from one
    // that was never set.
    if (!buffList.isEmpty()) builder.append(", buffList=").append(buffList);
    if (!propUsedList.isEmpty()) builder.append(", propUsedList=").append(propUsedList);
    if (timeCalibration != null) builder.append(", timeCalibration=").append(timeCalibration);
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    if (!visitorBuffList.isEmpty()) builder.append(", visitorBuffList=").append(visitorBuffList);
    if (!visitorPropUsedList.isEmpty()) builder.append(", visitorPropUsedList=").append(visitorPropUsedList);
    if (pkStage != null) builder.append(", pkStage=").append(pkStage);
    builder.append(", propUsedListSize=").append(propUsedListSize);
    builder.append(", visitorPropUsedListSize=").append(visitorPropUsedListSize);
    // Swaps the first ", " for the type name and closes the brace. For example, ", propStatus=1,
    // propUsedListSize=0, visitorPropUsedListSize=2" becomes "PropPanelV2{propStatus=1,
    // propUsedListSize=0, visitorPropUsedListSize=2}".
    return builder.replace(0, 2, "PropPanelV2{").append('}').toString();
  }

  /**
   * Mutable staging area for one PropPanelV2. Its public fields can be set directly or through the
   * chained setters, and nothing is validated until build().
   */
  public static final class Builder extends Message.Builder<PropPanelV2, Builder> {
    public Integer propStatus;

    public PropFirstDeliveryHint firstDeliveryHint;

    public PropFirstDelivery firstDelivery;

    public PropFirstDeliveryResult firstDeliveryResult;

    public PropAssistTaskHint assistTaskHint;

    public PropAssistTask assistTask;

    public PropAssistTaskFail assistTaskFail;

    public PropAssistTaskSuccess assistTaskSuccess;

    public PropAssistBonus assistBonus;

    public PropAssistBonusResult assistBonusResult;

    public PropKillHint killHint;

    public PropKill kill;

    public PropKillFail killFail;

    public PkReport pkReport;

    public List<Buff> buffList;

    public List<PropUsedV2> propUsedList;

    public TimeCalibration timeCalibration;

    public Integer versionInfo;

    public List<Buff> visitorBuffList;

    public List<PropUsedV2> visitorPropUsedList;

    public Integer pkStage;

    public Integer propUsedListSize;

    public Integer visitorPropUsedListSize;

    /**
     * The lists start as empty mutable lists so decode and redact can add or replace entries in
     * place without null checks.
     */
    public Builder() {
      buffList = Internal.newMutableList();
      propUsedList = Internal.newMutableList();
      visitorBuffList = Internal.newMutableList();
      visitorPropUsedList = Internal.newMutableList();
    }

    public Builder propStatus(Integer propStatus) {
      this.propStatus = propStatus;
      return this;
    }

    public Builder firstDeliveryHint(PropFirstDeliveryHint firstDeliveryHint) {
      this.firstDeliveryHint = firstDeliveryHint;
      return this;
    }

    public Builder firstDelivery(PropFirstDelivery firstDelivery) {
      this.firstDelivery = firstDelivery;
      return this;
    }

    public Builder firstDeliveryResult(PropFirstDeliveryResult firstDeliveryResult) {
      this.firstDeliveryResult = firstDeliveryResult;
      return this;
    }

    public Builder assistTaskHint(PropAssistTaskHint assistTaskHint) {
      this.assistTaskHint = assistTaskHint;
      return this;
    }

    public Builder assistTask(PropAssistTask assistTask) {
      this.assistTask = assistTask;
      return this;
    }

    public Builder assistTaskFail(PropAssistTaskFail assistTaskFail) {
      this.assistTaskFail = assistTaskFail;
      return this;
    }

    public Builder assistTaskSuccess(PropAssistTaskSuccess assistTaskSuccess) {
      this.assistTaskSuccess = assistTaskSuccess;
      return this;
    }

    public Builder assistBonus(PropAssistBonus assistBonus) {
      this.assistBonus = assistBonus;
      return this;
    }

    public Builder assistBonusResult(PropAssistBonusResult assistBonusResult) {
      this.assistBonusResult = assistBonusResult;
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

    public Builder pkReport(PkReport pkReport) {
      this.pkReport = pkReport;
      return this;
    }

    /**
     * Rejects a list that contains null elements. The builder then keeps the caller's list object
     * itself, so changes the caller makes before build() still show up in the built message.
     */
    public Builder buffList(List<Buff> buffList) {
      Internal.checkElementsNotNull(buffList);
      this.buffList = buffList;
      return this;
    }

    public Builder propUsedList(List<PropUsedV2> propUsedList) {
      Internal.checkElementsNotNull(propUsedList);
      this.propUsedList = propUsedList;
      return this;
    }

    public Builder timeCalibration(TimeCalibration timeCalibration) {
      this.timeCalibration = timeCalibration;
      return this;
    }

    public Builder versionInfo(Integer versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder visitorBuffList(List<Buff> visitorBuffList) {
      Internal.checkElementsNotNull(visitorBuffList);
      this.visitorBuffList = visitorBuffList;
      return this;
    }

    public Builder visitorPropUsedList(List<PropUsedV2> visitorPropUsedList) {
      Internal.checkElementsNotNull(visitorPropUsedList);
      this.visitorPropUsedList = visitorPropUsedList;
      return this;
    }

    public Builder pkStage(Integer pkStage) {
      this.pkStage = pkStage;
      return this;
    }

    public Builder propUsedListSize(Integer propUsedListSize) {
      this.propUsedListSize = propUsedListSize;
      return this;
    }

    public Builder visitorPropUsedListSize(Integer visitorPropUsedListSize) {
      this.visitorPropUsedListSize = visitorPropUsedListSize;
      return this;
    }

    /**
     * Freezes the builder's current values into a new message. The builder can be reused
     * afterwards, since the constructor takes its own unmodifiable copies of the lists.
     */
    @Override
    public PropPanelV2 build() {
      // The three required fields are checked together. The thrown error names every one that is
      // missing rather than only the first, and it is also how decode reports input that lacks tag
      // 1, 22 or 23.
      if (propStatus == null
          || propUsedListSize == null
          || visitorPropUsedListSize == null) {
        throw Internal.missingRequiredFields(propStatus, "propStatus",
            propUsedListSize, "propUsedListSize",
            visitorPropUsedListSize, "visitorPropUsedListSize");
      }
      // buildUnknownFields collects anything added through addUnknownField, or copied from an
      // earlier message, into the bytes the message will re-emit.
      return new PropPanelV2(propStatus, firstDeliveryHint, firstDelivery, firstDeliveryResult, assistTaskHint, assistTask, assistTaskFail, assistTaskSuccess, assistBonus, assistBonusResult, killHint, kill, killFail, pkReport, buffList, propUsedList, timeCalibration, versionInfo, visitorBuffList, visitorPropUsedList, pkStage, propUsedListSize, visitorPropUsedListSize, super.buildUnknownFields());
    }
  }

  /**
   * Binary codec for PropPanelV2, following the protobuf wire format. Tags 1 to 23 map to the
   * fields above, and any other tag is preserved as an unknown field.
   */
  private static final class ProtoAdapter_PropPanelV2 extends ProtoAdapter<PropPanelV2> {
    ProtoAdapter_PropPanelV2() {
      // LENGTH_DELIMITED means that when this message is nested inside another, it is written as a
      // length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, PropPanelV2.class);
    }

    /**
     * Must agree byte for byte with encode. The enclosing writer uses this total as the length
     * prefix, and a mismatch would corrupt whatever follows in the stream.
     */
    @Override
    public int encodedSize(PropPanelV2 value) {
      // A required INT32 costs one key plus its varint. Tag 1 holding 5 takes 1+1 = 2 bytes, while
      // tag 22 needs a two-byte key (22<<3 = 176), so propUsedListSize 0 takes 3 bytes. A negative
      // int32 always takes 10 value bytes. Absent optionals add 0, and an empty repeated list adds
      // nothing.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.propStatus)
          + (value.firstDeliveryHint != null ? PropFirstDeliveryHint.ADAPTER.encodedSizeWithTag(2, value.firstDeliveryHint) : 0)
          + (value.firstDelivery != null ? PropFirstDelivery.ADAPTER.encodedSizeWithTag(3, value.firstDelivery) : 0)
          + (value.firstDeliveryResult != null ? PropFirstDeliveryResult.ADAPTER.encodedSizeWithTag(4, value.firstDeliveryResult) : 0)
          + (value.assistTaskHint != null ? PropAssistTaskHint.ADAPTER.encodedSizeWithTag(5, value.assistTaskHint) : 0)
          + (value.assistTask != null ? PropAssistTask.ADAPTER.encodedSizeWithTag(6, value.assistTask) : 0)
          + (value.assistTaskFail != null ? PropAssistTaskFail.ADAPTER.encodedSizeWithTag(7, value.assistTaskFail) : 0)
          + (value.assistTaskSuccess != null ? PropAssistTaskSuccess.ADAPTER.encodedSizeWithTag(8, value.assistTaskSuccess) : 0)
          + (value.assistBonus != null ? PropAssistBonus.ADAPTER.encodedSizeWithTag(9, value.assistBonus) : 0)
          + (value.assistBonusResult != null ? PropAssistBonusResult.ADAPTER.encodedSizeWithTag(10, value.assistBonusResult) : 0)
          + (value.killHint != null ? PropKillHint.ADAPTER.encodedSizeWithTag(11, value.killHint) : 0)
          + (value.kill != null ? PropKill.ADAPTER.encodedSizeWithTag(12, value.kill) : 0)
          + (value.killFail != null ? PropKillFail.ADAPTER.encodedSizeWithTag(13, value.killFail) : 0)
          + (value.pkReport != null ? PkReport.ADAPTER.encodedSizeWithTag(14, value.pkReport) : 0)
          + Buff.ADAPTER.asRepeated().encodedSizeWithTag(15, value.buffList)
          + PropUsedV2.ADAPTER.asRepeated().encodedSizeWithTag(16, value.propUsedList)
          + (value.timeCalibration != null ? TimeCalibration.ADAPTER.encodedSizeWithTag(17, value.timeCalibration) : 0)
          + (value.versionInfo != null ? ProtoAdapter.INT32.encodedSizeWithTag(18, value.versionInfo) : 0)
          + Buff.ADAPTER.asRepeated().encodedSizeWithTag(19, value.visitorBuffList)
          + PropUsedV2.ADAPTER.asRepeated().encodedSizeWithTag(20, value.visitorPropUsedList)
          + (value.pkStage != null ? ProtoAdapter.INT32.encodedSizeWithTag(21, value.pkStage) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(22, value.propUsedListSize)
          + ProtoAdapter.INT32.encodedSizeWithTag(23, value.visitorPropUsedListSize)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order, followed by the raw unknown-field bytes. The output
     * therefore has the same layout that encodedSize counted.
     */
    @Override
    public void encode(ProtoWriter writer, PropPanelV2 value) throws IOException {
      // Required fields are written without a null check. Encoding a message built with a null
      // required value would fail here, which is why build() rejects one.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.propStatus);
      if (value.firstDeliveryHint != null) PropFirstDeliveryHint.ADAPTER.encodeWithTag(writer, 2, value.firstDeliveryHint);
      if (value.firstDelivery != null) PropFirstDelivery.ADAPTER.encodeWithTag(writer, 3, value.firstDelivery);
      if (value.firstDeliveryResult != null) PropFirstDeliveryResult.ADAPTER.encodeWithTag(writer, 4, value.firstDeliveryResult);
      if (value.assistTaskHint != null) PropAssistTaskHint.ADAPTER.encodeWithTag(writer, 5, value.assistTaskHint);
      if (value.assistTask != null) PropAssistTask.ADAPTER.encodeWithTag(writer, 6, value.assistTask);
      if (value.assistTaskFail != null) PropAssistTaskFail.ADAPTER.encodeWithTag(writer, 7, value.assistTaskFail);
      if (value.assistTaskSuccess != null) PropAssistTaskSuccess.ADAPTER.encodeWithTag(writer, 8, value.assistTaskSuccess);
      if (value.assistBonus != null) PropAssistBonus.ADAPTER.encodeWithTag(writer, 9, value.assistBonus);
      if (value.assistBonusResult != null) PropAssistBonusResult.ADAPTER.encodeWithTag(writer, 10, value.assistBonusResult);
      if (value.killHint != null) PropKillHint.ADAPTER.encodeWithTag(writer, 11, value.killHint);
      if (value.kill != null) PropKill.ADAPTER.encodeWithTag(writer, 12, value.kill);
      if (value.killFail != null) PropKillFail.ADAPTER.encodeWithTag(writer, 13, value.killFail);
      if (value.pkReport != null) PkReport.ADAPTER.encodeWithTag(writer, 14, value.pkReport);
      // A repeated adapter writes each element as its own tag-15 record, so an empty list writes
      // nothing and decodes back as empty.
      Buff.ADAPTER.asRepeated().encodeWithTag(writer, 15, value.buffList);
      PropUsedV2.ADAPTER.asRepeated().encodeWithTag(writer, 16, value.propUsedList);
      if (value.timeCalibration != null) TimeCalibration.ADAPTER.encodeWithTag(writer, 17, value.timeCalibration);
      if (value.versionInfo != null) ProtoAdapter.INT32.encodeWithTag(writer, 18, value.versionInfo);
      Buff.ADAPTER.asRepeated().encodeWithTag(writer, 19, value.visitorBuffList);
      PropUsedV2.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.visitorPropUsedList);
      if (value.pkStage != null) ProtoAdapter.INT32.encodeWithTag(writer, 21, value.pkStage);
      ProtoAdapter.INT32.encodeWithTag(writer, 22, value.propUsedListSize);
      ProtoAdapter.INT32.encodeWithTag(writer, 23, value.visitorPropUsedListSize);
      // Unknown fields are appended exactly as they were read, so a message decoded and re-encoded
      // keeps tags this class does not know.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads one message's fields until its end, in any order the sender chose, then validates the
     * result through build().
     */
    @Override
    public PropPanelV2 decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message ends within the reader. endMessage(token) must be
      // called after the loop, or reading of an enclosing message goes out of step.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, and that ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Singular fields go through their setters. If a tag appears twice, the later value
          // replaces the earlier one, and nested messages are replaced, not merged.
          case 1: builder.propStatus(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.firstDeliveryHint(PropFirstDeliveryHint.ADAPTER.decode(reader)); break;
          case 3: builder.firstDelivery(PropFirstDelivery.ADAPTER.decode(reader)); break;
          case 4: builder.firstDeliveryResult(PropFirstDeliveryResult.ADAPTER.decode(reader)); break;
          case 5: builder.assistTaskHint(PropAssistTaskHint.ADAPTER.decode(reader)); break;
          case 6: builder.assistTask(PropAssistTask.ADAPTER.decode(reader)); break;
          case 7: builder.assistTaskFail(PropAssistTaskFail.ADAPTER.decode(reader)); break;
          case 8: builder.assistTaskSuccess(PropAssistTaskSuccess.ADAPTER.decode(reader)); break;
          case 9: builder.assistBonus(PropAssistBonus.ADAPTER.decode(reader)); break;
          case 10: builder.assistBonusResult(PropAssistBonusResult.ADAPTER.decode(reader)); break;
          case 11: builder.killHint(PropKillHint.ADAPTER.decode(reader)); break;
          case 12: builder.kill(PropKill.ADAPTER.decode(reader)); break;
          case 13: builder.killFail(PropKillFail.ADAPTER.decode(reader)); break;
          case 14: builder.pkReport(PkReport.ADAPTER.decode(reader)); break;
          // Repeated tags append to the builder's list, so three tag-15 records become a
          // three-element buffList in arrival order.
          case 15: builder.buffList.add(Buff.ADAPTER.decode(reader)); break;
          case 16: builder.propUsedList.add(PropUsedV2.ADAPTER.decode(reader)); break;
          case 17: builder.timeCalibration(TimeCalibration.ADAPTER.decode(reader)); break;
          case 18: builder.versionInfo(ProtoAdapter.INT32.decode(reader)); break;
          case 19: builder.visitorBuffList.add(Buff.ADAPTER.decode(reader)); break;
          case 20: builder.visitorPropUsedList.add(PropUsedV2.ADAPTER.decode(reader)); break;
          case 21: builder.pkStage(ProtoAdapter.INT32.decode(reader)); break;
          case 22: builder.propUsedListSize(ProtoAdapter.INT32.decode(reader)); break;
          case 23: builder.visitorPropUsedListSize(ProtoAdapter.INT32.decode(reader)); break;
          // Any tag not listed above is read with a raw adapter matching its wire encoding and
          // stored as an unknown field instead of being dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A stream without tag 1, 22 or 23 fails here with the missing-field error rather than
      // producing a partly filled message.
      return builder.build();
    }

    /**
     * Returns a copy with each nested message and list element passed through its own adapter's
     * redact, and with unknown fields removed. The integer fields, including the three required
     * ones, are kept, so build() still succeeds.
     */
    @Override
    public PropPanelV2 redact(PropPanelV2 value) {
      // Starts from newBuilder(), whose lists are mutable copies, so the in-place list changes
      // below never touch the value that was passed in.
      Builder builder = value.newBuilder();
      if (builder.firstDeliveryHint != null) builder.firstDeliveryHint = PropFirstDeliveryHint.ADAPTER.redact(builder.firstDeliveryHint);
      if (builder.firstDelivery != null) builder.firstDelivery = PropFirstDelivery.ADAPTER.redact(builder.firstDelivery);
      if (builder.firstDeliveryResult != null) builder.firstDeliveryResult = PropFirstDeliveryResult.ADAPTER.redact(builder.firstDeliveryResult);
      if (builder.assistTaskHint != null) builder.assistTaskHint = PropAssistTaskHint.ADAPTER.redact(builder.assistTaskHint);
      if (builder.assistTask != null) builder.assistTask = PropAssistTask.ADAPTER.redact(builder.assistTask);
      if (builder.assistTaskFail != null) builder.assistTaskFail = PropAssistTaskFail.ADAPTER.redact(builder.assistTaskFail);
      if (builder.assistTaskSuccess != null) builder.assistTaskSuccess = PropAssistTaskSuccess.ADAPTER.redact(builder.assistTaskSuccess);
      if (builder.assistBonus != null) builder.assistBonus = PropAssistBonus.ADAPTER.redact(builder.assistBonus);
      if (builder.assistBonusResult != null) builder.assistBonusResult = PropAssistBonusResult.ADAPTER.redact(builder.assistBonusResult);
      if (builder.killHint != null) builder.killHint = PropKillHint.ADAPTER.redact(builder.killHint);
      if (builder.kill != null) builder.kill = PropKill.ADAPTER.redact(builder.kill);
      if (builder.killFail != null) builder.killFail = PropKillFail.ADAPTER.redact(builder.killFail);
      if (builder.pkReport != null) builder.pkReport = PkReport.ADAPTER.redact(builder.pkReport);
      // redactElements replaces each entry of the builder's list with its redacted form, in place,
      // keeping the order and the count.
      Internal.redactElements(builder.buffList, Buff.ADAPTER);
      Internal.redactElements(builder.propUsedList, PropUsedV2.ADAPTER);
      if (builder.timeCalibration != null) builder.timeCalibration = TimeCalibration.ADAPTER.redact(builder.timeCalibration);
      Internal.redactElements(builder.visitorBuffList, Buff.ADAPTER);
      Internal.redactElements(builder.visitorPropUsedList, PropUsedV2.ADAPTER);
      // Unknown fields can't be redacted field by field because their types are not known here, so
      // they are all dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

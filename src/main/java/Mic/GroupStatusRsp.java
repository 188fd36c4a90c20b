/*
 * Defines a Wire protocol buffer message that reports a group-status result: a required result
 * code, plus an optional uniqueId, reason text, open flag and a repeated list of MicMode entries.
 * The Builder's build() checks only resultCode, so any other field may be null or empty on a built
 * message. The nested adapter writes tags 1 to 5 in order, skips null optional fields, and then
 * appends preserved unknown fields. Decoding fills a Builder tag by tag and ends with build(), and
 * redaction copies the message back into a Builder before cleaning it.
 */
package Mic;

import Mic.Model.MicMode;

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

public final class GroupStatusRsp extends Message<GroupStatusRsp, GroupStatusRsp.Builder> {
  public static final ProtoAdapter<GroupStatusRsp> ADAPTER = new ProtoAdapter_GroupStatusRsp();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults describe absent fields on the wire; unset instance fields remain null, and
   * DEFAULT_REASON is the empty string.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Boolean DEFAULT_ISOPEN = false;

  /**
   * 没有则不填
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 结果码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 原因
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * 是否开麦
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isOpen;

  /**
   * A repeated field: each tag 5 occurrence in the input appends one MicMode, keeping wire order.
   */
  @WireField(
      tag = 5,
      adapter = "Mic.Model.MicMode#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MicMode> micModes;

  public GroupStatusRsp(Long uniqueId, Integer resultCode, String reason, Boolean isOpen,
      List<MicMode> micModes) {
    this(uniqueId, resultCode, reason, isOpen, micModes, ByteString.EMPTY);
  }

  public GroupStatusRsp(Long uniqueId, Integer resultCode, String reason, Boolean isOpen,
      List<MicMode> micModes, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.resultCode = resultCode;
    this.reason = reason;
    this.isOpen = isOpen;
    // The list is stored through immutableCopyOf, so changing the caller's list afterward does not
    // alter this response.
    this.micModes = Internal.immutableCopyOf("micModes", micModes);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.isOpen = isOpen;
    // A separate mutable list lets the builder add or remove entries without touching this
    // message.
    builder.micModes = Internal.copyOf("micModes", micModes);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupStatusRsp)) return false;
    GroupStatusRsp o = (GroupStatusRsp) other;
    // resultCode is dereferenced directly because build() requires it; the other scalars may be
    // null and use Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(isOpen, o.isOpen)
        && micModes.equals(o.micModes);
  }

  @Override
  public int hashCode() {
    // This uses the cached inherited hashCode, with 0 meaning not computed. For a response with
    // only resultCode set, each null optional adds 0 after the running value is multiplied by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (isOpen != null ? isOpen.hashCode() : 0);
      result = result * 37 + micModes.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", resultCode=").append(resultCode);
    // The reason is appended as-is, without quotes, and only when it is present.
    if (reason != null) builder.append(", reason=").append(reason);
    if (isOpen != null) builder.append(", isOpen=").append(isOpen);
    // An empty list is left out entirely. For example, resultCode=0 with reason ok and nothing
    // else prints as GroupStatusRsp{resultCode=0, reason=ok}.
    if (!micModes.isEmpty()) builder.append(", micModes=").append(micModes);
    return builder.replace(0, 2, "GroupStatusRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GroupStatusRsp, Builder> {
    public Long uniqueId;

    public Integer resultCode;

    public String reason;

    public Boolean isOpen;

    public List<MicMode> micModes;

    public Builder() {
      micModes = Internal.newMutableList();
    }

    /**
     * 没有则不填
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 结果码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 原因
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * 是否开麦
     */
    public Builder isOpen(Boolean isOpen) {
      this.isOpen = isOpen;
      return this;
    }

    /**
     * Keeps the caller's list itself after rejecting null elements; the copy is taken only when
     * build() calls the constructor.
     */
    public Builder micModes(List<MicMode> micModes) {
      Internal.checkElementsNotNull(micModes);
      this.micModes = micModes;
      return this;
    }

    @Override
    public GroupStatusRsp build() {
      // Only resultCode is required, so a response carrying just a code builds successfully;
      // without it, the exception names resultCode and decoding fails.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new GroupStatusRsp(uniqueId, resultCode, reason, isOpen, micModes, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupStatusRsp extends ProtoAdapter<GroupStatusRsp> {
    ProtoAdapter_GroupStatusRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupStatusRsp.class);
    }

    @Override
    public int encodedSize(GroupStatusRsp value) {
      // Each optional field is counted only when non-null, matching the conditions in encode(),
      // and the unknown fields add their raw byte length.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + (value.isOpen != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.isOpen) : 0)
          + MicMode.ADAPTER.asRepeated().encodedSizeWithTag(5, value.micModes)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupStatusRsp value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      if (value.isOpen != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isOpen);
      MicMode.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.micModes);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupStatusRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop reads tags until nextTag() returns -1 at the end of this message, and endMessage
      // then closes the span that beginMessage opened.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.isOpen(ProtoAdapter.BOOL.decode(reader)); break;
          // Goes straight to the list created in the Builder constructor, so every tag 5 entry
          // accumulates instead of replacing earlier ones.
          case 5: builder.micModes.add(MicMode.ADAPTER.decode(reader)); break;
          // Tags outside 1 to 5 are decoded by their wire type and kept, so a re-encoded response
          // still carries them.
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
    public GroupStatusRsp redact(GroupStatusRsp value) {
      Builder builder = value.newBuilder();
      // Redacts each MicMode in the builder's list and clears the unknown fields; the resultCode
      // copied from the built message lets build() pass again.
      Internal.redactElements(builder.micModes, MicMode.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

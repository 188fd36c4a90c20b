/*
 * Defines a Wire protocol buffer message that reports a group's state: a required application id
 * and group number, an optional open/closed flag, and a repeated list of MicMode entries. Messages
 * are made either through the nested Builder, whose build() enforces the two required fields, or
 * by the nested adapter, which fills a Builder tag by tag and then calls build(). newBuilder() and
 * the adapter's redact() go the other way, copying a message back into a Builder. encodedSize()
 * and encode() must treat each field the same way, so that the computed length matches the bytes
 * written.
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

public final class GroupStatusNotify extends Message<GroupStatusNotify, GroupStatusNotify.Builder> {
  /**
   * The constructor passes this adapter to the base class, and the static initializer creates it
   * before any instance can exist.
   */
  public static final ProtoAdapter<GroupStatusNotify> ADAPTER = new ProtoAdapter_GroupStatusNotify();

  private static final long serialVersionUID = 0L;

  /**
   * These are the values to assume when a field is absent on the wire; the instance fields
   * themselves stay null rather than taking them.
   */
  public static final Integer DEFAULT_APPID = 0;

  public static final Long DEFAULT_GROUPID = 0L;

  public static final Boolean DEFAULT_ISOPEN = false;

  /**
   * 应用id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer appId;

  /**
   * 群号
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long groupId;

  /**
   * true：开启 false：关闭
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isOpen;

  /**
   * A repeated field: each occurrence of tag 4 in the input adds one element, in arrival order.
   */
  @WireField(
      tag = 4,
      adapter = "Mic.Model.MicMode#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MicMode> micModes;

  /**
   * Used for messages built in code; it passes an empty set of unknown fields.
   */
  public GroupStatusNotify(Integer appId, Long groupId, Boolean isOpen, List<MicMode> micModes) {
    this(appId, groupId, isOpen, micModes, ByteString.EMPTY);
  }

  public GroupStatusNotify(Integer appId, Long groupId, Boolean isOpen, List<MicMode> micModes,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.appId = appId;
    this.groupId = groupId;
    this.isOpen = isOpen;
    // The list is stored through immutableCopyOf, so later changes to the caller's list do not
    // alter this message.
    this.micModes = Internal.immutableCopyOf("micModes", micModes);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.appId = appId;
    builder.groupId = groupId;
    builder.isOpen = isOpen;
    // The builder gets its own mutable list, so adding to it cannot touch this message's list.
    builder.micModes = Internal.copyOf("micModes", micModes);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupStatusNotify)) return false;
    GroupStatusNotify o = (GroupStatusNotify) other;
    // appId and groupId are dereferenced directly because build() rejects null for both, while the
    // optional isOpen goes through the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && appId.equals(o.appId)
        && groupId.equals(o.groupId)
        && Internal.equals(isOpen, o.isOpen)
        && micModes.equals(o.micModes);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed; a hash
    // that really comes out as 0 is recomputed on each call and gives the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + appId.hashCode();
      result = result * 37 + groupId.hashCode();
      result = result * 37 + (isOpen != null ? isOpen.hashCode() : 0);
      result = result * 37 + micModes.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", appId=").append(appId);
    builder.append(", groupId=").append(groupId);
    if (isOpen != null) builder.append(", isOpen=").append(isOpen);
    if (!micModes.isEmpty()) builder.append(", micModes=").append(micModes);
    // Every part starts with ", ", and replace(0, 2, ...) swaps the first comma and space for the
    // prefix. For example, appId=1 and groupId=5 with no flag and no modes print as
    // GroupStatusNotify{appId=1, groupId=5}.
    return builder.replace(0, 2, "GroupStatusNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GroupStatusNotify, Builder> {
    public Integer appId;

    public Long groupId;

    public Boolean isOpen;

    public List<MicMode> micModes;

    public Builder() {
      micModes = Internal.newMutableList();
    }

    /**
     * 应用id
     */
    public Builder appId(Integer appId) {
      this.appId = appId;
      return this;
    }

    /**
     * 群号
     */
    public Builder groupId(Long groupId) {
      this.groupId = groupId;
      return this;
    }

    /**
     * true：开启 false：关闭
     */
    public Builder isOpen(Boolean isOpen) {
      this.isOpen = isOpen;
      return this;
    }

    /**
     * Keeps the caller's list itself after checking that it has no null elements; the constructor
     * copies it only when build() runs.
     */
    public Builder micModes(List<MicMode> micModes) {
      Internal.checkElementsNotNull(micModes);
      this.micModes = micModes;
      return this;
    }

    @Override
    public GroupStatusNotify build() {
      // If appId, groupId or both are unset, the exception names each missing one. Decoding also
      // ends here, so input missing either tag fails instead of returning a partial message.
      if (appId == null
          || groupId == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            groupId, "groupId");
      }
      return new GroupStatusNotify(appId, groupId, isOpen, micModes, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupStatusNotify extends ProtoAdapter<GroupStatusNotify> {
    ProtoAdapter_GroupStatusNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupStatusNotify.class);
    }

    @Override
    public int encodedSize(GroupStatusNotify value) {
      // Sums each field's tagged size with the same null test as encode(), plus the raw length of
      // the unknown fields that encode() appends.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.groupId)
          + (value.isOpen != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.isOpen) : 0)
          + MicMode.ADAPTER.asRepeated().encodedSizeWithTag(4, value.micModes)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupStatusNotify value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.groupId);
      if (value.isOpen != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.isOpen);
      MicMode.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.micModes);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupStatusNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // beginMessage and endMessage bracket this message's bytes, and nextTag() returns -1 once
      // they are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.groupId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.isOpen(ProtoAdapter.BOOL.decode(reader)); break;
          // Appends to the list created in the Builder constructor, not through micModes(), so
          // repeated tags accumulate.
          case 4: builder.micModes.add(MicMode.ADAPTER.decode(reader)); break;
          // Unrecognized tags are read with the raw adapter for their wire type and kept, so
          // re-encoding the message writes them out again.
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
    public GroupStatusNotify redact(GroupStatusNotify value) {
      Builder builder = value.newBuilder();
      // Redacts each MicMode in the builder's copied list and drops the unknown fields. build()
      // then repeats the required-field check, which passes because the values come from a message
      // that was already built.
      Internal.redactElements(builder.micModes, MicMode.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

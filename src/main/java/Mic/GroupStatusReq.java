/*
 * Defines a Wire protocol buffer message that asks for a group's status. It carries an optional
 * uniqueId and a required application id and group number. The nested Builder collects the fields,
 * and its build() rejects a message that lacks appId or groupId. The nested adapter computes
 * sizes, writes tags 1 to 3 in order followed by any preserved unknown fields, and decodes by
 * filling a Builder and calling build().
 */
package Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GroupStatusReq extends Message<GroupStatusReq, GroupStatusReq.Builder> {
  public static final ProtoAdapter<GroupStatusReq> ADAPTER = new ProtoAdapter_GroupStatusReq();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults stand for absent fields on the wire; unset instance fields stay null.
   * DEFAULT_GROUPID reuses the 0L value of DEFAULT_UNIQUEID.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_APPID = 0;

  public static final Long DEFAULT_GROUPID = DEFAULT_UNIQUEID;

  /**
   * 没有则不填
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 应用id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer appId;

  /**
   * 群号
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long groupId;

  /**
   * Used for messages built in code; it passes an empty set of unknown fields.
   */
  public GroupStatusReq(Long uniqueId, Integer appId, Long groupId) {
    this(uniqueId, appId, groupId, ByteString.EMPTY);
  }

  public GroupStatusReq(Long uniqueId, Integer appId, Long groupId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.appId = appId;
    this.groupId = groupId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.appId = appId;
    builder.groupId = groupId;
    // Unknown fields go into the builder, so a rebuilt message re-encodes them unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupStatusReq)) return false;
    GroupStatusReq o = (GroupStatusReq) other;
    // The optional uniqueId is compared null-safely; appId and groupId are called directly,
    // relying on build() having rejected null for both.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && appId.equals(o.appId)
        && groupId.equals(o.groupId);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field; 0 means not yet computed, so a true
    // zero hash is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + appId.hashCode();
      result = result * 37 + groupId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // uniqueId appears only when set. For example, appId=3 and groupId=9 without a uniqueId print
    // as GroupStatusReq{appId=3, groupId=9} once replace(0, 2, ...) swaps the leading ", " for the
    // prefix.
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", appId=").append(appId);
    builder.append(", groupId=").append(groupId);
    return builder.replace(0, 2, "GroupStatusReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GroupStatusReq, Builder> {
    public Long uniqueId;

    public Integer appId;

    public Long groupId;

    public Builder() {
    }

    /**
     * 没有则不填
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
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

    @Override
    public GroupStatusReq build() {
      // Both required ids are checked together, so the exception names every one that is missing;
      // decoding input without tag 2 or tag 3 also fails here.
      if (appId == null
          || groupId == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            groupId, "groupId");
      }
      return new GroupStatusReq(uniqueId, appId, groupId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupStatusReq extends ProtoAdapter<GroupStatusReq> {
    ProtoAdapter_GroupStatusReq() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupStatusReq.class);
    }

    @Override
    public int encodedSize(GroupStatusReq value) {
      // An absent uniqueId adds nothing, matching encode(), which skips tag 1 in that case; if the
      // two disagreed, the declared length would not match the bytes written.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.groupId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupStatusReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.groupId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupStatusReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop reads fields until nextTag() returns -1 at the end of the bytes that beginMessage
      // opened.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.groupId(ProtoAdapter.UINT64.decode(reader)); break;
          // Tags other than 1 to 3 are read with the raw adapter for their wire type and kept as
          // unknown fields, so they survive re-encoding.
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
    public GroupStatusReq redact(GroupStatusReq value) {
      // This message has no nested messages to redact, so redaction only drops the unknown fields
      // and rebuilds, which repeats the required-field check.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Models a protobuf request message with a required unsigned 64-bit group mic id and an optional
 * unsigned 64-bit unique id, as an immutable Wire message. Builder.build rejects a missing group
 * id, and ADAPTER's decode ends in build, so decoding bytes without tag 1 fails too. The static
 * ADAPTER converts between instances and protobuf wire bytes, and unrecognised tags are kept and
 * re-emitted after the known fields. newBuilder reverses build so a changed copy can be produced.
 */
package RM.Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GroupConnectReq extends Message<GroupConnectReq, GroupConnectReq.Builder> {
  public static final ProtoAdapter<GroupConnectReq> ADAPTER = new ProtoAdapter_GroupConnectReq();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied anywhere in this class. An absent uniqueId stays null after
   * decoding.
   */
  public static final Long DEFAULT_GROUPMICID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * Required, so equals, hashCode, toString and encode all dereference it directly, relying on
   * build's check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long groupMicId;

  /**
   * 唯一id
   * 
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public GroupConnectReq(Long groupMicId, Long uniqueId) {
    // Creates an instance with no unknown fields. Unlike Builder.build, this does not verify that
    // groupMicId is set.
    this(groupMicId, uniqueId, ByteString.EMPTY);
  }

  public GroupConnectReq(Long groupMicId, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.groupMicId = groupMicId;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.groupMicId = groupMicId;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupConnectReq)) return false;
    GroupConnectReq o = (GroupConnectReq) other;
    // groupMicId uses a direct equals call because build guarantees it is non-null. uniqueId may
    // be null and uses the null-tolerant comparison.
    return unknownFields().equals(o.unknownFields())
        && groupMicId.equals(o.groupMicId)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, with 0 meaning not computed. Because all
    // fields are final, the cached value cannot go stale.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + groupMicId.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Always present, so the first two characters replaced below are always the ", " it adds. For
    // example, groupMicId=7 alone gives "GroupConnectReq{groupMicId=7}".
    builder.append(", groupMicId=").append(groupMicId);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "GroupConnectReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GroupConnectReq, Builder> {
    public Long groupMicId;

    public Long uniqueId;

    public Builder() {
    }

    public Builder groupMicId(Long groupMicId) {
      this.groupMicId = groupMicId;
      return this;
    }

    /**
     * 唯一id
     * 
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public GroupConnectReq build() {
      // This is the only validation in the class. A Builder filled by decode from bytes lacking
      // tag 1 also ends up here and throws.
      if (groupMicId == null) {
        throw Internal.missingRequiredFields(groupMicId, "groupMicId");
      }
      return new GroupConnectReq(groupMicId, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupConnectReq extends ProtoAdapter<GroupConnectReq> {
    ProtoAdapter_GroupConnectReq() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupConnectReq.class);
    }

    @Override
    public int encodedSize(GroupConnectReq value) {
      // The required id is always counted. For example, groupMicId=300 costs one tag byte plus a
      // two-byte varint, which is 3. A null uniqueId adds 0, and the total must equal what encode
      // writes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.groupMicId)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupConnectReq value) throws IOException {
      // Written unconditionally, even when it is 0. A negative Long is treated as unsigned and
      // takes a 10-byte varint.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.groupMicId);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupConnectReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1. A repeated tag overwrites the earlier value, and
      // unrecognised tags fall to the default branch.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.groupMicId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Each unknown value is stored with its tag and wire encoding so encode can write it
            // back unchanged.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Building here enforces the required groupMicId, so malformed input raises an exception
      // instead of yielding an instance with a null id.
      return builder.build();
    }

    @Override
    public GroupConnectReq redact(GroupConnectReq value) {
      // Redaction only clears unknown fields and keeps both ids. The rebuild passes the required
      // check because the source already has a groupMicId.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

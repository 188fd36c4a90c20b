/*
 * Holds one immutable protobuf message made of a version enum and four unsigned 64-bit ids, and
 * converts it to and from bytes with Wire. Callers create values through the nested Builder, whose
 * build() rejects any missing id. The private adapter reads tags into a Builder and then calls
 * build(), so decoded input gets the same check. Tags the class does not know are kept in
 * unknownFields through decode, newBuilder and encode, so they survive a round trip; redact drops
 * them.
 */
package IM.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserInGroupInfo extends Message<UserInGroupInfo, UserInGroupInfo.Builder> {
  /**
   * Every instance passes this to the base class in its constructor, so each encode, size and
   * decode of this class goes through the private adapter below.
   */
  public static final ProtoAdapter<UserInGroupInfo> ADAPTER = new ProtoAdapter_UserInGroupInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These are the protobuf defaults. build() never fills them in, so a caller who wants a default
   * must set it explicitly.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_GROUPID = 0L;

  public static final Long DEFAULT_READMSGID = 0L;

  public static final Long DEFAULT_MAXMSGID = 0L;

  /**
   * This is the one optional field and may be null. equals, hashCode, toString, encodedSize and
   * encode each check for null before using it.
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  
  /**
   * This unsigned 64-bit value is held in a signed Long, so a wire value above Long.MAX_VALUE
   * reads back as a negative number. The same applies to the other three ids.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long groupId;

  
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long readMsgId;

  
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long MaxMsgId;

  public UserInGroupInfo(VersionInfo versionInfo, Long userId, Long groupId, Long readMsgId,
      Long MaxMsgId) {
    this(versionInfo, userId, groupId, readMsgId, MaxMsgId, ByteString.EMPTY);
  }

  /**
   * Stores unknownFields as given; the shorter constructor passes ByteString.EMPTY. Only
   * Builder.build() checks the required ids for null.
   */
  public UserInGroupInfo(VersionInfo versionInfo, Long userId, Long groupId, Long readMsgId,
      Long MaxMsgId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.userId = userId;
    this.groupId = groupId;
    this.readMsgId = readMsgId;
    this.MaxMsgId = MaxMsgId;
  }

  /**
   * Copies every field and the preserved unknown bytes into a new Builder. Edits to the builder
   * therefore never change this immutable message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.userId = userId;
    builder.groupId = groupId;
    builder.readMsgId = readMsgId;
    builder.MaxMsgId = MaxMsgId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInGroupInfo)) return false;
    UserInGroupInfo o = (UserInGroupInfo) other;
    // Unknown bytes are compared first, so two messages with equal fields but different preserved
    // tags are not equal. The ids are dereferenced directly, which relies on them being non-null
    // as build() enforces.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && userId.equals(o.userId)
        && groupId.equals(o.groupId)
        && readMsgId.equals(o.readMsgId)
        && MaxMsgId.equals(o.MaxMsgId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A hash
    // that really is 0 is simply recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + userId.hashCode();
      result = result * 37 + groupId.hashCode();
      result = result * 37 + readMsgId.hashCode();
      result = result * 37 + MaxMsgId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", userId=").append(userId);
    builder.append(", groupId=").append(groupId);
    builder.append(", readMsgId=").append(readMsgId);
    builder.append(", MaxMsgId=").append(MaxMsgId);
    // Each part begins with a comma and a space. Replacing the first two characters with the class
    // name turns ", userId=5, groupId=9" into "UserInGroupInfo{userId=5, groupId=9}". This works
    // whether or not versionInfo came first, because userId is always appended.
    return builder.replace(0, 2, "UserInGroupInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserInGroupInfo, Builder> {
    public VersionInfo versionInfo;

    public Long userId;

    public Long groupId;

    public Long readMsgId;

    public Long MaxMsgId;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder groupId(Long groupId) {
      this.groupId = groupId;
      return this;
    }

    public Builder readMsgId(Long readMsgId) {
      this.readMsgId = readMsgId;
      return this;
    }

    public Builder MaxMsgId(Long MaxMsgId) {
      this.MaxMsgId = MaxMsgId;
      return this;
    }

    @Override
    public UserInGroupInfo build() {
      // Fails if any of the four ids is null, and the thrown exception names each missing field;
      // versionInfo may stay null.
      if (userId == null
          || groupId == null
          || readMsgId == null
          || MaxMsgId == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            groupId, "groupId",
            readMsgId, "readMsgId",
            MaxMsgId, "MaxMsgId");
      }
      return new UserInGroupInfo(versionInfo, userId, groupId, readMsgId, MaxMsgId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInGroupInfo extends ProtoAdapter<UserInGroupInfo> {
    ProtoAdapter_UserInGroupInfo() {
      // Uses LENGTH_DELIMITED because a message nested inside another is written as a length
      // prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, UserInGroupInfo.class);
    }

    @Override
    public int encodedSize(UserInGroupInfo value) {
      // The result must equal the number of bytes encode writes. Each term is a key plus a varint.
      // For example, userId 300 costs 1 key byte (tag 2 with varint type gives 16) plus 2 varint
      // bytes, 3 in total.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.groupId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.readMsgId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.MaxMsgId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInGroupInfo value) throws IOException {
      if (value.versionInfo != null) {
        VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      }
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.groupId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.readMsgId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.MaxMsgId);
      // Writes the preserved unknown tags back unchanged after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInGroupInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage once nextTag returns -1,
      // which closes this message's bounds in the reader.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A version number with no constant, for example 12, is kept under tag 1 as a raw
            // varint unknown field rather than failing the decode. versionInfo keeps whatever
            // value it already had.
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.groupId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.readMsgId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.MaxMsgId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Reads an unrecognised tag with the raw adapter for its wire type and keeps it so
            // that encode can write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if the input lacked any of the four ids.
      return builder.build();
    }

    @Override
    public UserInGroupInfo redact(UserInGroupInfo value) {
      // Returns a copy with the unknown fields cleared and no known field removed. build() still
      // requires every id.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Defines a Wire protobuf reply message with a required int32 result code, an optional reason
 * string, a user type, two unsigned 64-bit values and a repeated list of WaitUser records, plus
 * its builder and binary adapter. build enforces the required code, and decode ends by calling
 * build, so bytes that lack tag 1 fail to decode. The builder holds a mutable list that decode
 * appends to, while the built message holds the list returned by Internal.immutableCopyOf. Unknown
 * tags and unmapped enum numbers are kept and written back after the known fields.
 */
package ENT.DrameRo;

import ENT.Base.UserType;
import ENT.Base.WaitUser;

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

public final class WaitUserRsp extends Message<WaitUserRsp, WaitUserRsp.Builder> {
  public static final ProtoAdapter<WaitUserRsp> ADAPTER = new ProtoAdapter_WaitUserRsp();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final UserType DEFAULT_USERTYPE = UserType.USER_TYPE_MICUSER;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Long DEFAULT_UNIQUEID = DEFAULT_TIMESTAMP;

  public static final String DEFAULT_REASON = "";

  /**
   * This field is required. build throws when it is null, and encode and encodedSize write it with
   * no null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  @WireField(
      tag = 3,
      adapter = "ENT.Base.UserType#ADAPTER"
  )
  public final UserType userType;

  /**
   * Decoded entries arrive one tag-4 record at a time and keep their wire order. An empty list
   * encodes to nothing.
   */
  @WireField(
      tag = 4,
      adapter = "ENT.Base.WaitUser#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WaitUser> waitUsers;

  /**
   * A field absent on the wire stays null here; the default constants are not substituted.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timestamp;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public WaitUserRsp(Integer resultCode, String reason, UserType userType,
      List<WaitUser> waitUsers, Long timestamp, Long uniqueId) {
    this(resultCode, reason, userType, waitUsers, timestamp, uniqueId, ByteString.EMPTY);
  }

  public WaitUserRsp(Integer resultCode, String reason, UserType userType,
      List<WaitUser> waitUsers, Long timestamp, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.userType = userType;
    this.waitUsers = Internal.immutableCopyOf("waitUsers", waitUsers);
    this.timestamp = timestamp;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.userType = userType;
    // The builder gets its own mutable list, which redact needs so that Internal.redactElements
    // can rewrite the entries in place.
    builder.waitUsers = Internal.copyOf("waitUsers", waitUsers);
    builder.timestamp = timestamp;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitUserRsp)) return false;
    WaitUserRsp o = (WaitUserRsp) other;
    // Assumes resultCode is non-null, as build guarantees. waitUsers is compared as an ordered
    // list, so the same entries in a different order are not equal.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(userType, o.userType)
        && waitUsers.equals(o.waitUsers)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (userType != null ? userType.hashCode() : 0);
      result = result * 37 + waitUsers.hashCode();
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // resultCode is always printed, so the prefix replacement always removes a real separator. For
    // example, code 0 with nothing else set gives WaitUserRsp{resultCode=0}.
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (userType != null) builder.append(", userType=").append(userType);
    if (!waitUsers.isEmpty()) builder.append(", waitUsers=").append(waitUsers);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "WaitUserRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WaitUserRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public UserType userType;

    public List<WaitUser> waitUsers;

    public Long timestamp;

    public Long uniqueId;

    public Builder() {
      // Starts with an empty mutable list so that decode can append tag-4 entries directly.
      waitUsers = Internal.newMutableList();
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder userType(UserType userType) {
      this.userType = userType;
      return this;
    }

    public Builder waitUsers(List<WaitUser> waitUsers) {
      // Rejects lists that contain null elements. The given list itself is stored, so later
      // changes to it by the caller show up until build runs.
      Internal.checkElementsNotNull(waitUsers);
      this.waitUsers = waitUsers;
      return this;
    }

    @Override
    public WaitUserRsp build() {
      // The exception names resultCode. Because decode ends in build, input missing tag 1 fails
      // here as well.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new WaitUserRsp(resultCode, reason, userType, waitUsers, timestamp, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WaitUserRsp extends ProtoAdapter<WaitUserRsp> {
    ProtoAdapter_WaitUserRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, WaitUserRsp.class);
    }

    @Override
    public int encodedSize(WaitUserRsp value) {
      // A negative resultCode is sign-extended to a 10-byte varint. For example, -1 costs 1 key
      // byte plus 10, 11 bytes in total, while 0 costs 2.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.userType != null ? UserType.ADAPTER.encodedSizeWithTag(3, value.userType) : 0)
          + WaitUser.ADAPTER.asRepeated().encodedSizeWithTag(4, value.waitUsers)
          + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.timestamp) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WaitUserRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.userType != null) UserType.ADAPTER.encodeWithTag(writer, 3, value.userType);
      // The repeated adapter writes each element as its own length-delimited tag-4 record and
      // writes nothing for an empty list.
      WaitUser.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.waitUsers);
      if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.timestamp);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WaitUserRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each scalar setter overwrites, so a tag repeated in the input keeps its last value.
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              builder.userType(UserType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Unlike the scalar fields, each occurrence of tag 4 adds one more element.
          case 4: builder.waitUsers.add(WaitUser.ADAPTER.decode(reader)); break;
          case 5: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unknown tags are read by their wire type and carried through unchanged.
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
    public WaitUserRsp redact(WaitUserRsp value) {
      Builder builder = value.newBuilder();
      // Each WaitUser is replaced by its adapter's redacted form before the unknown fields are
      // dropped. The scalar fields, including reason, are left as they are.
      Internal.redactElements(builder.waitUsers, WaitUser.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

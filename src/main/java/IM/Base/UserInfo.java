/*
 * Holds one immutable protobuf message made of a 64-bit id, two strings and two unsigned 32-bit
 * numbers, all five required, and converts it to and from bytes with Wire. The nested Builder
 * collects the fields, and build() refuses to create a message while any of them is null. The
 * private adapter fills a Builder tag by tag and finishes with build(), so decoded input passes
 * the same check. Unrecognised tags are kept in unknownFields so they survive a decode and encode
 * round trip, while redact strips them.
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

public final class UserInfo extends Message<UserInfo, UserInfo.Builder> {
  /**
   * Every instance passes this to the base class in its constructor, so serialization of this
   * class goes through the private adapter below.
   */
  public static final ProtoAdapter<UserInfo> ADAPTER = new ProtoAdapter_UserInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These are the protobuf defaults, such as zero and the empty string. build() never applies
   * them, so every field must still be set.
   */
  public static final Long DEFAULT_USERID = 0L;

  public static final String DEFAULT_NICKNAME = "";

  public static final Integer DEFAULT_GENDER = 0;

  public static final String DEFAULT_SIGNATURE = "";

  public static final Integer DEFAULT_UPDATETIME = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String nickName;

  
  /**
   * This unsigned 32-bit value is held in a signed Integer, so a wire value such as 3000000000
   * reads back as a negative number.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer gender;

  
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String signature;

  
  /**
   * Follows the same rule as gender: values above 2147483647 appear negative in Java.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer updateTime;

  public UserInfo(Long userId, String nickName, Integer gender, String signature,
      Integer updateTime) {
    this(userId, nickName, gender, signature, updateTime, ByteString.EMPTY);
  }

  /**
   * Stores unknownFields as given; the shorter constructor passes ByteString.EMPTY. Only
   * Builder.build() checks the fields for null.
   */
  public UserInfo(Long userId, String nickName, Integer gender, String signature,
      Integer updateTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.nickName = nickName;
    this.gender = gender;
    this.signature = signature;
    this.updateTime = updateTime;
  }

  /**
   * Copies all five fields and the preserved unknown bytes into a new Builder. Changes made
   * through the builder leave this message untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.nickName = nickName;
    builder.gender = gender;
    builder.signature = signature;
    builder.updateTime = updateTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfo)) return false;
    UserInfo o = (UserInfo) other;
    // Every field is required, so each is compared with equals directly without a null check. Two
    // messages that differ only in preserved unknown bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && userId.equals(o.userId)
        && nickName.equals(o.nickName)
        && gender.equals(o.gender)
        && signature.equals(o.signature)
        && updateTime.equals(o.updateTime);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the inherited field, where 0 means not computed. A
    // hash that really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + nickName.hashCode();
      result = result * 37 + gender.hashCode();
      result = result * 37 + signature.hashCode();
      result = result * 37 + updateTime.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    builder.append(", nickName=").append(nickName);
    builder.append(", gender=").append(gender);
    builder.append(", signature=").append(signature);
    builder.append(", updateTime=").append(updateTime);
    // Replaces the leading comma and space of the first part with the class name, giving for
    // example "UserInfo{userId=7, nickName=ab, gender=1, ...}".
    return builder.replace(0, 2, "UserInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserInfo, Builder> {
    public Long userId;

    public String nickName;

    public Integer gender;

    public String signature;

    public Integer updateTime;

    public Builder() {
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder nickName(String nickName) {
      this.nickName = nickName;
      return this;
    }

    public Builder gender(Integer gender) {
      this.gender = gender;
      return this;
    }

    public Builder signature(String signature) {
      this.signature = signature;
      return this;
    }

    public Builder updateTime(Integer updateTime) {
      this.updateTime = updateTime;
      return this;
    }

    @Override
    public UserInfo build() {
      // Fails if any field is null, and the thrown exception names each missing field. An empty
      // string counts as present.
      if (userId == null
          || nickName == null
          || gender == null
          || signature == null
          || updateTime == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            nickName, "nickName",
            gender, "gender",
            signature, "signature",
            updateTime, "updateTime");
      }
      return new UserInfo(userId, nickName, gender, signature, updateTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInfo extends ProtoAdapter<UserInfo> {
    ProtoAdapter_UserInfo() {
      // Uses LENGTH_DELIMITED because a nested message is written as a length prefix followed by
      // its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, UserInfo.class);
    }

    @Override
    public int encodedSize(UserInfo value) {
      // The result must match the number of bytes encode writes. For example, nickName "ab" costs
      // 1 key byte (tag 2 with length-delimited type gives 18), 1 length byte and 2 data bytes, 4
      // in total.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickName)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.gender)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.signature)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.updateTime)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfo value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickName);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.gender);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.signature);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.updateTime);
      // Writes the preserved unknown tags back unchanged after the five known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must go back to endMessage after nextTag returns -1, which marks the end of this
      // message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.nickName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.gender(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.signature(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.updateTime(ProtoAdapter.UINT32.decode(reader)); break;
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
      // Throws if the input lacked any of the five fields.
      return builder.build();
    }

    @Override
    public UserInfo redact(UserInfo value) {
      // Returns a copy without unknown fields. All five known fields stay, and build() still
      // requires each of them.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Represents a user who acquired a prop, as an immutable Wire message: a required nested UserInfo,
 * a required string prefix, a required count and id, and an optional template id. Builder collects
 * the fields and build rejects any of the four required ones left null. ADAPTER.decode fills a
 * Builder tag by tag and ends in that same build, so input lacking any of tags 1 to 4 fails to
 * decode. encode and encodedSize walk the tags in the same ascending order and both append
 * retained unknown fields, so unrecognised data survives a round trip. equals and hashCode cover
 * all five fields and the unknown bytes.
 */
package PK.Draberex;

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
 * 道具获取用户
 */
public final class PropAcquireUser extends Message<PropAcquireUser, PropAcquireUser.Builder> {
  /**
   * Shared codec that the constructors hand to Message, so an instance can encode itself and nest
   * inside other messages.
   */
  public static final ProtoAdapter<PropAcquireUser> ADAPTER = new ProtoAdapter_PropAcquireUser();

  private static final long serialVersionUID = 0L;

  /**
   * Schema defaults; decode and build leave a missing field null rather than filling these in, so
   * an absent required field still fails.
   */
  public static final Integer DEFAULT_PROPCOUNT = 0;

  public static final Integer DEFAULT_PROPID = 0;

  public static final Integer DEFAULT_TEMPLATEID = 0;

  public static final String DEFAULT_PROPPREFIXION = "";

  @WireField(
      tag = 1,
      adapter = "PK.Draberex.UserInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final UserInfo userInfo;

  /**
   * 道具前缀
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String propPrefixion;

  /**
   * 道具个数
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer propCount;

  /**
   * 道具id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer propId;

  /**
   * 模板id
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer templateId;

  public PropAcquireUser(UserInfo userInfo, String propPrefixion, Integer propCount, Integer propId,
      Integer templateId) {
    // Starts with no unknown fields; like the full constructor it does not check required fields
    // for null.
    this(userInfo, propPrefixion, propCount, propId, templateId, ByteString.EMPTY);
  }

  public PropAcquireUser(UserInfo userInfo, String propPrefixion, Integer propCount, Integer propId,
      Integer templateId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userInfo = userInfo;
    this.propPrefixion = propPrefixion;
    this.propCount = propCount;
    this.propId = propId;
    this.templateId = templateId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userInfo = userInfo;
    builder.propPrefixion = propPrefixion;
    builder.propCount = propCount;
    builder.propId = propId;
    builder.templateId = templateId;
    // Keeps unknown fields so a message edited through the builder still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PropAcquireUser)) return false;
    PropAcquireUser o = (PropAcquireUser) other;
    // Unknown bytes are compared first, then required fields with plain equals, which assumes
    // build made them non-null; templateId goes through Internal.equals so two nulls match.
    return unknownFields().equals(o.unknownFields())
        && userInfo.equals(o.userInfo)
        && propPrefixion.equals(o.propPrefixion)
        && propCount.equals(o.propCount)
        && propId.equals(o.propId)
        && Internal.equals(templateId, o.templateId);
  }

  @Override
  public int hashCode() {
    // Uses the hashCode cache inherited from Message, where 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + userInfo.hashCode();
      result = result * 37 + propPrefixion.hashCode();
      result = result * 37 + propCount.hashCode();
      result = result * 37 + propId.hashCode();
      // A null templateId adds 0 and so does a templateId of 0, since Integer 0 hashes to 0; the
      // two hash alike but equals tells them apart.
      result = result * 37 + (templateId != null ? templateId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userInfo=").append(userInfo);
    builder.append(", propPrefixion=").append(propPrefixion);
    builder.append(", propCount=").append(propCount);
    builder.append(", propId=").append(propId);
    // A null templateId is left out, so prefix ab, count 2 and id 7 give
    // PropAcquireUser{userInfo=..., propPrefixion=ab, propCount=2, propId=7}.
    if (templateId != null) builder.append(", templateId=").append(templateId);
    return builder.replace(0, 2, "PropAcquireUser{").append('}').toString();
  }

  /**
   * Mutable counterpart with chaining setters; required fields are checked only in build.
   */
  public static final class Builder extends Message.Builder<PropAcquireUser, Builder> {
    public UserInfo userInfo;

    public String propPrefixion;

    public Integer propCount;

    public Integer propId;

    public Integer templateId;

    public Builder() {
    }

    public Builder userInfo(UserInfo userInfo) {
      this.userInfo = userInfo;
      return this;
    }

    /**
     * 道具前缀
     */
    public Builder propPrefixion(String propPrefixion) {
      this.propPrefixion = propPrefixion;
      return this;
    }

    /**
     * 道具个数
     */
    public Builder propCount(Integer propCount) {
      this.propCount = propCount;
      return this;
    }

    /**
     * 道具id
     */
    public Builder propId(Integer propId) {
      this.propId = propId;
      return this;
    }

    /**
     * 模板id
     */
    public Builder templateId(Integer templateId) {
      this.templateId = templateId;
      return this;
    }

    @Override
    public PropAcquireUser build() {
      if (userInfo == null
          || propPrefixion == null
          || propCount == null
          || propId == null) {
        // The exception lists the names of all required fields still null, not only the first.
        throw Internal.missingRequiredFields(userInfo, "userInfo",
            propPrefixion, "propPrefixion",
            propCount, "propCount",
            propId, "propId");
      }
      // templateId may still be null here, since it is optional.
      return new PropAcquireUser(userInfo, propPrefixion, propCount, propId, templateId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PropAcquireUser extends ProtoAdapter<PropAcquireUser> {
    ProtoAdapter_PropAcquireUser() {
      super(FieldEncoding.LENGTH_DELIMITED, PropAcquireUser.class);
    }

    @Override
    public PropAcquireUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // UserInfo's own adapter reads the length-delimited bytes of tag 1 as a sub-message.
          case 1: builder.userInfo(UserInfo.ADAPTER.decode(reader)); break;
          case 2: builder.propPrefixion(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.propCount(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.propId(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.templateId(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags keep their wire type and value so encode can write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if any of tags 1 to 4 was missing from the input.
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, PropAcquireUser value) throws IOException {
      // Required fields are written without null checks; encode and encodedSize use the same tag
      // order.
      UserInfo.ADAPTER.encodeWithTag(writer, 1, value.userInfo);
      // A prefix of ab takes 4 bytes: the key byte, a length byte of 2 and two UTF-8 bytes.
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.propPrefixion);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.propCount);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.propId);
      // An absent templateId writes nothing, and encodedSize adds 0 to match.
      if (value.templateId != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.templateId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(PropAcquireUser value) {
      // Totals each tagged field plus the unknown bytes, mirroring encode byte for byte, because
      // an enclosing message writes this size as its length prefix.
      return UserInfo.ADAPTER.encodedSizeWithTag(1, value.userInfo)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.propPrefixion)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.propCount)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.propId)
          + (value.templateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.templateId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public PropAcquireUser redact(PropAcquireUser value) {
      Builder builder = value.newBuilder();
      // userInfo is required, so it is redacted without a null check, unlike optional nested
      // fields; unknown fields are then cleared.
      builder.userInfo = UserInfo.ADAPTER.redact(builder.userInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

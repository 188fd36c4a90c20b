/*
 * Describes one change to the list of users waiting to go on the mic: the affected WaitUser and
 * whether it was inserted (isJoin true) or removed (false), plus an optional extend string, as an
 * immutable Wire protobuf message. Values are gathered in the nested Builder, which refuses to
 * build without waitUser and isJoin. The nested adapter decodes into a Builder tag by tag and
 * encodes the three fields in tag order followed by any retained unknown fields.
 */
package Mic;

import Mic.Model.WaitUser;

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
 * 等待上麦列表变化通知
 */
public final class WaitUpdateNotify extends Message<WaitUpdateNotify, WaitUpdateNotify.Builder> {
  /**
   * Shared adapter passed to Message in the constructor, used for all sizing, encoding, decoding
   * and redacting of this type.
   */
  public static final ProtoAdapter<WaitUpdateNotify> ADAPTER = new ProtoAdapter_WaitUpdateNotify();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied here: an unset extend stays null, and a missing isJoin makes
   * build() throw.
   */
  public static final Boolean DEFAULT_ISJOIN = false;

  public static final String DEFAULT_EXTEND = "";

  /**
   * 等待用户
   */
  @WireField(
      adapter = "Mic.Model.WaitUser#ADAPTER",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final WaitUser waitUser;

  /**
   * true - 插入，false - 删除
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED,
      tag = 2
  )
  public final Boolean isJoin;

  /**
   * Optional: when null it is left out of the encoding, toString and the hash.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String extend;

  /**
   * Convenience constructor with no unknown fields; it does not check that waitUser and isJoin are
   * non-null, unlike Builder.build().
   */
  public WaitUpdateNotify(WaitUser waitUser, Boolean isJoin, String extend) {
    this(waitUser, isJoin, extend, ByteString.EMPTY);
  }

  public WaitUpdateNotify(WaitUser waitUser, Boolean isJoin, String extend, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.waitUser = waitUser;
    this.isJoin = isJoin;
    this.extend = extend;
  }

  @Override
  public Builder newBuilder() {
    // Copies all fields plus the unknown fields into a new Builder, leaving this immutable message
    // unchanged.
    Builder builder = new Builder();
    builder.waitUser = waitUser;
    builder.isJoin = isJoin;
    builder.extend = extend;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitUpdateNotify)) return false;
    WaitUpdateNotify o = (WaitUpdateNotify) other;
    // waitUser and isJoin are compared with equals directly because build() requires both; only
    // extend needs the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && waitUser.equals(o.waitUser)
        && isJoin.equals(o.isJoin)
        && Internal.equals(extend, o.extend);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited hashCode field, with 0 meaning not yet computed; each field
    // is folded in as result * 37 + fieldHash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + waitUser.hashCode();
      result = result * 37 + isJoin.hashCode();
      result = result * 37 + (extend != null ? extend.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", waitUser=").append(waitUser);
    builder.append(", isJoin=").append(isJoin);
    if (extend != null) builder.append(", extend=").append(extend);
    // Replaces the leading ", " with the class name, so a join produces
    // "WaitUpdateNotify{waitUser=..., isJoin=true}".
    return builder.replace(0, 2, "WaitUpdateNotify{").append('}').toString();
  }

  private static final class ProtoAdapter_WaitUpdateNotify extends ProtoAdapter<WaitUpdateNotify> {
    ProtoAdapter_WaitUpdateNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, WaitUpdateNotify.class);
    }

    @Override
    public int encodedSize(WaitUpdateNotify value) {
      // waitUser and isJoin are always counted because they are required; extend is counted only
      // when present, matching encode.
      return WaitUser.ADAPTER.encodedSizeWithTag(1, value.waitUser)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.isJoin)
          + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WaitUpdateNotify value) throws IOException {
      WaitUser.ADAPTER.encodeWithTag(writer, 1, value.waitUser);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isJoin);
      if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WaitUpdateNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.waitUser(WaitUser.ADAPTER.decode(reader)); break;
          case 2: builder.isJoin(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tags are kept in the builder by their wire encoding, so re-encoding writes
          // them back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws when waitUser or isJoin was missing from the input.
      return builder.build();
    }

    @Override
    public WaitUpdateNotify redact(WaitUpdateNotify value) {
      Builder builder = value.newBuilder();
      // waitUser is required, so it is redacted without a null check; isJoin and extend are copied
      // unchanged, and unknown fields are dropped.
      builder.waitUser = WaitUser.ADAPTER.redact(builder.waitUser);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<WaitUpdateNotify, Builder> {
    public WaitUser waitUser;

    public Boolean isJoin;

    public String extend;

    public Builder() {
    }

    /**
     * 等待用户
     */
    public Builder waitUser(WaitUser waitUser) {
      this.waitUser = waitUser;
      return this;
    }

    /**
     * true - 插入，false - 删除
     */
    public Builder isJoin(Boolean isJoin) {
      this.isJoin = isJoin;
      return this;
    }

    public Builder extend(String extend) {
      this.extend = extend;
      return this;
    }

    @Override
    public WaitUpdateNotify build() {
      if (waitUser == null
          || isJoin == null) {
        throw Internal.missingRequiredFields(waitUser, "waitUser",
            isJoin, "isJoin");
      }
      return new WaitUpdateNotify(waitUser, isJoin, extend, super.buildUnknownFields());
    }
  }
}

/*
 * Carries a PK report as an immutable Wire protobuf message: a required flag for showing the
 * result effect, an optional VIP user, that user's PK points as text and a closing message.
 * Builder collects fields and build() rejects a missing flag. The nested adapter encodes fields 1
 * to 4 and then preserved unknown fields, and decodes tag by tag into a fresh Builder.
 * newBuilder() and redact() copy a message back into a Builder for changes or redaction.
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
 * PK战报
 */
public final class PkReport extends Message<PkReport, PkReport.Builder> {
  /**
   * Shared codec handed to the Message superclass, so every instance encodes through
   * ProtoAdapter_PkReport.
   */
  public static final ProtoAdapter<PkReport> ADAPTER = new ProtoAdapter_PkReport();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_ISSHOWRESULTEFFECT = false;

  public static final String DEFAULT_VIPINTEGRALS = "";

  public static final String DEFAULT_BYECONTENT = "";

  /**
   * 是否需要展示特效
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isShowResultEffect;

  /**
   * VIP上榜用户
   */
  @WireField(
      tag = 2,
      adapter = "PK.Draberex.UserInfo#ADAPTER"
  )
  public final UserInfo vipUser;

  /**
   * VIP上榜的pk积分
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vipIntegrals;

  /**
   * 结束语
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String byeContent;

  public PkReport(Boolean isShowResultEffect, UserInfo vipUser, String vipIntegrals, String byeContent) {
    this(isShowResultEffect, vipUser, vipIntegrals, byeContent, ByteString.EMPTY);
  }

  public PkReport(Boolean isShowResultEffect, UserInfo vipUser, String vipIntegrals, String byeContent, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.isShowResultEffect = isShowResultEffect;
    this.vipUser = vipUser;
    this.vipIntegrals = vipIntegrals;
    this.byeContent = byeContent;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.isShowResultEffect = isShowResultEffect;
    builder.vipUser = vipUser;
    builder.vipIntegrals = vipIntegrals;
    builder.byeContent = byeContent;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PkReport)) return false;
    PkReport o = (PkReport) other;
    // Unknown fields count toward equality; the required flag is compared directly, the three
    // optional fields through null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && isShowResultEffect.equals(o.isShowResultEffect)
        && Internal.equals(vipUser, o.vipUser)
        && Internal.equals(vipIntegrals, o.vipIntegrals)
        && Internal.equals(byeContent, o.byeContent);
  }

  @Override
  public int hashCode() {
    // Caches the hash in Message's hashCode field; 0 means not yet computed, so a true hash of 0
    // is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + isShowResultEffect.hashCode();
      result = result * 37 + (vipUser != null ? vipUser.hashCode() : 0);
      result = result * 37 + (vipIntegrals != null ? vipIntegrals.hashCode() : 0);
      result = result * 37 + (byeContent != null ? byeContent.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " is replaced by "PkReport{" below; with only the flag set to true the result
    // is PkReport{isShowResultEffect=true}.
    builder.append(", isShowResultEffect=").append(isShowResultEffect);
    if (vipUser != null) builder.append(", vipUser=").append(vipUser);
    if (vipIntegrals != null) builder.append(", vipIntegrals=").append(vipIntegrals);
    if (byeContent != null) builder.append(", byeContent=").append(byeContent);
    return builder.replace(0, 2, "PkReport{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PkReport, Builder> {
    public Boolean isShowResultEffect;

    public UserInfo vipUser;

    public String vipIntegrals;

    public String byeContent;

    public Builder() {
    }

    /**
     * 是否需要展示特效
     */
    public Builder isShowResultEffect(Boolean isShowResultEffect) {
      this.isShowResultEffect = isShowResultEffect;
      return this;
    }

    /**
     * VIP上榜用户
     */
    public Builder vipUser(UserInfo vipUser) {
      this.vipUser = vipUser;
      return this;
    }

    /**
     * VIP上榜的pk积分
     */
    public Builder vipIntegrals(String vipIntegrals) {
      this.vipIntegrals = vipIntegrals;
      return this;
    }

    /**
     * 结束语
     */
    public Builder byeContent(String byeContent) {
      this.byeContent = byeContent;
      return this;
    }

    @Override
    public PkReport build() {
      // isShowResultEffect is the only REQUIRED field; without it no report is built, which also
      // makes decoding input without tag 1 fail.
      if (isShowResultEffect == null) {
        throw Internal.missingRequiredFields(isShowResultEffect, "isShowResultEffect");
      }
      return new PkReport(isShowResultEffect, vipUser, vipIntegrals, byeContent, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PkReport extends ProtoAdapter<PkReport> {
    ProtoAdapter_PkReport() {
      super(FieldEncoding.LENGTH_DELIMITED, PkReport.class);
    }

    @Override
    public int encodedSize(PkReport value) {
      // Must match encode(): the flag is always counted, the other fields only when non-null, plus
      // the unknown field bytes.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isShowResultEffect)
          + (value.vipUser != null ? UserInfo.ADAPTER.encodedSizeWithTag(2, value.vipUser) : 0)
          + (value.vipIntegrals != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.vipIntegrals) : 0)
          + (value.byeContent != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.byeContent) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PkReport value) throws IOException {
      // Fields go out in tag order, with unknown fields appended after the known ones.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isShowResultEffect);
      if (value.vipUser != null) UserInfo.ADAPTER.encodeWithTag(writer, 2, value.vipUser);
      if (value.vipIntegrals != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.vipIntegrals);
      if (value.byeContent != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.byeContent);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PkReport decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag() returns -1 at the end of this message's bytes; a repeated
      // singular tag overwrites, so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.isShowResultEffect(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.vipUser(UserInfo.ADAPTER.decode(reader)); break;
          case 3: builder.vipIntegrals(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.byeContent(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by their wire encoding and kept on the builder so
            // encode re-emits them.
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
    public PkReport redact(PkReport value) {
      Builder builder = value.newBuilder();
      // Only the nested vipUser is redacted; the flag and strings are copied as they are, and
      // unknown fields are then removed.
      if (builder.vipUser != null) builder.vipUser = UserInfo.ADAPTER.redact(builder.vipUser);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

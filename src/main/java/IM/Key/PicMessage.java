/*
 * Wire protobuf message for a picture card with four string fields: an optional picUrl (tag 1) and
 * the required mainTitle, subTitle and itingUrl (tags 2 to 4). Builder.build() is where the
 * required fields are checked. The adapter's decode ends in build(), so input that lacks any of
 * them fails with an exception instead of returning a message. Relying on that check, equals,
 * hashCode, toString, encodedSize and encode read the three required fields without null tests.
 * Unknown tags are kept as raw bytes and written back after the known fields.
 */
package IM.Key;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PicMessage extends Message<PicMessage, PicMessage.Builder> {
  public static final ProtoAdapter<PicMessage> ADAPTER = new ProtoAdapter_PicMessage();

  private static final long serialVersionUID = 0L;

  /**
   * Schema default for picUrl; neither build() nor decode puts it in place of a null field, so an
   * absent picUrl stays null.
   */
  public static final String DEFAULT_PICURL = "";

  public static final String DEFAULT_MAINTITLE = "";

  public static final String DEFAULT_SUBTITLE = "";

  public static final String DEFAULT_ITINGURL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String picUrl;

  /**
   * REQUIRED: build() throws if this is null, and the same holds for subTitle and itingUrl below.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String mainTitle;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String subTitle;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String itingUrl;

  public PicMessage(String picUrl, String mainTitle, String subTitle, String itingUrl) {
    this(picUrl, mainTitle, subTitle, itingUrl, ByteString.EMPTY);
  }

  /**
   * Stores the values as given; unlike build(), it does not check that the required fields are
   * non-null.
   */
  public PicMessage(String picUrl, String mainTitle, String subTitle, String itingUrl,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.picUrl = picUrl;
    this.mainTitle = mainTitle;
    this.subTitle = subTitle;
    this.itingUrl = itingUrl;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.picUrl = picUrl;
    builder.mainTitle = mainTitle;
    builder.subTitle = subTitle;
    builder.itingUrl = itingUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PicMessage)) return false;
    PicMessage o = (PicMessage) other;
    // Only picUrl may be null, so it alone goes through Internal.equals; the other three call
    // equals directly and need a non-null mainTitle, subTitle and itingUrl on this instance.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(picUrl, o.picUrl)
        && mainTitle.equals(o.mainTitle)
        && subTitle.equals(o.subTitle)
        && itingUrl.equals(o.itingUrl);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, and a result of 0 is recomputed on each call. The
    // chain is (((u*37+p)*37+m)*37+s)*37+i, where u is the unknown-field hash and a null picUrl
    // counts as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (picUrl != null ? picUrl.hashCode() : 0);
      result = result * 37 + mainTitle.hashCode();
      result = result * 37 + subTitle.hashCode();
      result = result * 37 + itingUrl.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // picUrl is skipped when null, but the required fields are always appended, so there is always
    // a leading ", " for replace(0, 2, ...) to swap for the class name.
    if (picUrl != null) builder.append(", picUrl=").append(picUrl);
    builder.append(", mainTitle=").append(mainTitle);
    builder.append(", subTitle=").append(subTitle);
    builder.append(", itingUrl=").append(itingUrl);
    return builder.replace(0, 2, "PicMessage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PicMessage, Builder> {
    public String picUrl;

    public String mainTitle;

    public String subTitle;

    public String itingUrl;

    public Builder() {
    }

    public Builder picUrl(String picUrl) {
      this.picUrl = picUrl;
      return this;
    }

    public Builder mainTitle(String mainTitle) {
      this.mainTitle = mainTitle;
      return this;
    }

    public Builder subTitle(String subTitle) {
      this.subTitle = subTitle;
      return this;
    }

    public Builder itingUrl(String itingUrl) {
      this.itingUrl = itingUrl;
      return this;
    }

    @Override
    public PicMessage build() {
      // Internal.missingRequiredFields gets each required value paired with its name so the
      // exception can report which of them are missing.
      if (mainTitle == null
          || subTitle == null
          || itingUrl == null) {
        throw Internal.missingRequiredFields(mainTitle, "mainTitle",
            subTitle, "subTitle",
            itingUrl, "itingUrl");
      }
      return new PicMessage(picUrl, mainTitle, subTitle, itingUrl, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PicMessage extends ProtoAdapter<PicMessage> {
    ProtoAdapter_PicMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, PicMessage.class);
    }

    @Override
    public int encodedSize(PicMessage value) {
      // Tags 2 to 4 are always counted because encode always writes them; unknown bytes add their
      // raw size.
      return (value.picUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.picUrl) : 0)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.mainTitle)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.subTitle)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.itingUrl)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PicMessage value) throws IOException {
      if (value.picUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.picUrl);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mainTitle);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.subTitle);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.itingUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PicMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order, and each tag overwrites its builder slot, so a repeated
      // tag keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.picUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.mainTitle(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.subTitle(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.itingUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded with the raw adapter for their wire type and kept so
            // that re-encoding reproduces them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 2, 3 or 4 never appeared in the input.
      return builder.build();
    }

    @Override
    public PicMessage redact(PicMessage value) {
      // No field here is marked redacted, so only the unknown fields are removed; build() still
      // checks the required fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

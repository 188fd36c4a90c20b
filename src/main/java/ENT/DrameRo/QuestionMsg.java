/*
 * Holds an immutable protobuf message made of a required UserInfo plus an optional question id,
 * text and timestamp, and converts it to and from wire bytes. The Builder collects values, and
 * build() rejects a null userInfo. The nested adapter's decode fills a Builder tag by tag and ends
 * in that same build(), so bytes lacking tag 1 fail to decode. encodedSize and encode skip exactly
 * the same null fields, so the computed length matches what is written. Unrecognised tags are
 * carried as unknownFields and written back after the known ones, so a message passes through
 * unchanged.
 */
package ENT.DrameRo;

import RM.Base.UserInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class QuestionMsg extends Message<QuestionMsg, QuestionMsg.Builder> {
  /**
   * Single codec instance that each constructor hands to the base class and that callers use to
   * encode and decode this type.
   */
  public static final ProtoAdapter<QuestionMsg> ADAPTER = new ProtoAdapter_QuestionMsg();

  private static final long serialVersionUID = 0L;

  /**
   * These are protobuf zero values, but decode never applies them, so an absent optional field
   * stays null rather than becoming 0 or empty.
   */
  public static final Long DEFAULT_QUESTIONID = 0L;

  public static final String DEFAULT_CONTENT = "";

  public static final Long DEFAULT_TIMESTAMP = 0L;

  @WireField(
      tag = 1,
      adapter = "RM.Base.UserInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final UserInfo userInfo;

  /**
   * UINT64 is held in a signed Long, so wire values of 2^63 or more read back as negative numbers.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long questionId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timestamp;

  /**
   * Convenience form for new messages that carry no unknown fields.
   */
  public QuestionMsg(UserInfo userInfo, Long questionId, String content, Long timestamp) {
    this(userInfo, questionId, content, timestamp, ByteString.EMPTY);
  }

  /**
   * Callers of this constructor must pass a non-null userInfo themselves, because only
   * Builder.build() checks it and equals and hashCode dereference it.
   */
  public QuestionMsg(UserInfo userInfo, Long questionId, String content, Long timestamp,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userInfo = userInfo;
    this.questionId = questionId;
    this.content = content;
    this.timestamp = timestamp;
  }

  @Override
  public Builder newBuilder() {
    // Copies the current fields and unknown fields so that a modified copy can be built without
    // touching this immutable instance.
    Builder builder = new Builder();
    builder.userInfo = userInfo;
    builder.questionId = questionId;
    builder.content = content;
    builder.timestamp = timestamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuestionMsg)) return false;
    QuestionMsg o = (QuestionMsg) other;
    // Unknown fields take part in equality, so two messages whose known fields are equal but whose
    // extra tags differ are unequal; userInfo is compared directly because it is required.
    return unknownFields().equals(o.unknownFields())
        && userInfo.equals(o.userInfo)
        && Internal.equals(questionId, o.questionId)
        && Internal.equals(content, o.content)
        && Internal.equals(timestamp, o.timestamp);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message where 0 means not yet computed, so a hash that
    // truly comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result*37+h, with 0 for a null optional; e.g. an unknown-fields
      // hash of 0, a userInfo hash of 1 and a questionId hash of 2 give (0*37+1)*37+2 = 39 before
      // the last two fields.
      result = result * 37 + userInfo.hashCode();
      result = result * 37 + (questionId != null ? questionId.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every entry starts with ", " and userInfo always comes first, so replace(0, 2, ...) swaps
    // that first separator for the class prefix, giving e.g. QuestionMsg{userInfo=...,
    // questionId=5}.
    builder.append(", userInfo=").append(userInfo);
    if (questionId != null) builder.append(", questionId=").append(questionId);
    if (content != null) builder.append(", content=").append(content);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    return builder.replace(0, 2, "QuestionMsg{").append('}').toString();
  }

  /**
   * Mutable holder whose public fields and chaining setters can be set in any order; a later call
   * overwrites an earlier one.
   */
  public static final class Builder extends Message.Builder<QuestionMsg, Builder> {
    public UserInfo userInfo;

    public Long questionId;

    public String content;

    public Long timestamp;

    public Builder() {
    }

    public Builder userInfo(UserInfo userInfo) {
      this.userInfo = userInfo;
      return this;
    }

    public Builder questionId(Long questionId) {
      this.questionId = questionId;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public QuestionMsg build() {
      // userInfo is the only required field; questionId, content and timestamp may stay null.
      if (userInfo == null) {
        throw Internal.missingRequiredFields(userInfo, "userInfo");
      }
      return new QuestionMsg(userInfo, questionId, content, timestamp, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QuestionMsg extends ProtoAdapter<QuestionMsg> {
    ProtoAdapter_QuestionMsg() {
      // LENGTH_DELIMITED means that when this message is nested inside another, it is written as a
      // length-prefixed run of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, QuestionMsg.class);
    }

    @Override
    public int encodedSize(QuestionMsg value) {
      // Sums the tag plus payload size of each present field and must agree with encode, which
      // skips the same null optionals, since this size becomes the length prefix when the message
      // is nested.
      return UserInfo.ADAPTER.encodedSizeWithTag(1, value.userInfo)
          + (value.questionId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.questionId) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.content) : 0)
          + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timestamp) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QuestionMsg value) throws IOException {
      // Fields are written in tag order, with the required userInfo written unconditionally,
      // followed by the retained unknown bytes verbatim.
      UserInfo.ADAPTER.encodeWithTag(writer, 1, value.userInfo);
      if (value.questionId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.questionId);
      }
      if (value.content != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
      }
      if (value.timestamp != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timestamp);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuestionMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes, and nextTag returns -1 at their
      // end; a repeated tag simply overwrites the earlier value through the setter.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userInfo(UserInfo.ADAPTER.decode(reader)); break;
          case 2: builder.questionId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type and kept, so
            // re-encoding reproduces them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here if tag 1 never appeared.
      return builder.build();
    }

    @Override
    public QuestionMsg redact(QuestionMsg value) {
      // Redacts the nested UserInfo through its own adapter and drops the unknown fields, leaving
      // the scalar fields as they are.
      Builder builder = value.newBuilder();
      builder.userInfo = UserInfo.ADAPTER.redact(builder.userInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

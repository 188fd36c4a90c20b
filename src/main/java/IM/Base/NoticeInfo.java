/*
 * Holds five required values: two strings, two unsigned 32-bit numbers and one unsigned 64-bit
 * number, as a protobuf message read and written with the Wire library. Callers fill a Builder,
 * and its build refuses to create the message until every field is set. newBuilder goes the other
 * way, making an editable copy. The nested adapter turns a message into tagged bytes and back. On
 * decode it feeds each field into a fresh Builder, so input missing a field fails, and tags it
 * does not know are kept and written back out.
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

public final class NoticeInfo extends Message<NoticeInfo, NoticeInfo.Builder> {
  public static final ProtoAdapter<NoticeInfo> ADAPTER = new ProtoAdapter_NoticeInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Builder fields start as null rather than these values, so build still throws when a field is
   * never set.
   */
  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_CONTENT = "";

  public static final Integer DEFAULT_GROUPID = 0;

  public static final Long DEFAULT_USERID = 0L;

  public static final Integer DEFAULT_UPDATETIME = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String content;

  /**
   * A UINT32 held in a Java Integer: wire values of 2^31 or more come out negative, for example
   * 4294967295 reads as -1.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer groupId;

  /**
   * A UINT64 held in a Long, so values of 2^63 and above read as negative.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer updateTime;

  public NoticeInfo(String title, String content, Integer groupId, Long userId,
      Integer updateTime) {
    this(title, content, groupId, userId, updateTime, ByteString.EMPTY);
  }

  public NoticeInfo(String title, String content, Integer groupId, Long userId, Integer updateTime,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.content = content;
    this.groupId = groupId;
    this.userId = userId;
    this.updateTime = updateTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.content = content;
    builder.groupId = groupId;
    builder.userId = userId;
    builder.updateTime = updateTime;
    // Copies the raw unknown-field bytes as well, so a copy rebuilt from this builder still
    // carries tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NoticeInfo)) return false;
    NoticeInfo o = (NoticeInfo) other;
    // Equal only when the unknown bytes and all five fields match, so two messages that differ
    // only in an unknown field are not equal.
    return unknownFields().equals(o.unknownFields())
        && title.equals(o.title)
        && content.equals(o.content)
        && groupId.equals(o.groupId)
        && userId.equals(o.userId)
        && updateTime.equals(o.updateTime);
  }

  @Override
  public int hashCode() {
    // Caches the result in the hashCode field inherited from Message, where 0 means not yet
    // computed, so a hash that really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + title.hashCode();
      result = result * 37 + content.hashCode();
      result = result * 37 + groupId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + updateTime.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", title=").append(title);
    builder.append(", content=").append(content);
    builder.append(", groupId=").append(groupId);
    builder.append(", userId=").append(userId);
    builder.append(", updateTime=").append(updateTime);
    // Each field was appended with a leading ", ". Replacing the first two characters with the
    // type name gives, for example, NoticeInfo{title=a, content=b, groupId=1, userId=2,
    // updateTime=3}.
    return builder.replace(0, 2, "NoticeInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NoticeInfo, Builder> {
    public String title;

    public String content;

    public Integer groupId;

    public Long userId;

    public Integer updateTime;

    public Builder() {
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder groupId(Integer groupId) {
      this.groupId = groupId;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder updateTime(Integer updateTime) {
      this.updateTime = updateTime;
      return this;
    }

    @Override
    public NoticeInfo build() {
      if (title == null
          || content == null
          || groupId == null
          || userId == null
          || updateTime == null) {
        // Each value is paired with its name so the helper's exception can report every unset
        // field at once.
        throw Internal.missingRequiredFields(title, "title",
            content, "content",
            groupId, "groupId",
            userId, "userId",
            updateTime, "updateTime");
      }
      return new NoticeInfo(title, content, groupId, userId, updateTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NoticeInfo extends ProtoAdapter<NoticeInfo> {
    ProtoAdapter_NoticeInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, NoticeInfo.class);
    }

    @Override
    public int encodedSize(NoticeInfo value) {
      // Must equal the byte count that encode writes. Example: title "hi" costs 1 tag byte, 1
      // length byte and 2 data bytes, 4 in all.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.content)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.groupId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.userId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.updateTime)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NoticeInfo value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.groupId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.userId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.updateTime);
      // Unknown tags are written after the known ones, byte for byte, so a decode-then-encode
      // round trip keeps them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NoticeInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must go back to endMessage so the reader returns to the bounds of any enclosing
      // message.
      long token = reader.beginMessage();
      // nextTag gives -1 at the end of this message. A tag seen twice overwrites the earlier
      // value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.groupId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.updateTime(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // For any other tag, the peeked wire encoding picks a raw adapter to read the value,
            // which is kept as an unknown field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if any of tags 1 to 5 never arrived.
      return builder.build();
    }

    @Override
    public NoticeInfo redact(NoticeInfo value) {
      // No field is marked for redaction, so all five values stay and only unknown fields are
      // removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

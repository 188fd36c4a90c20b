/*
 * Holds the fields of a login request as an immutable protobuf message and converts it to and from
 * the binary wire format with the Wire library. Values are gathered in the mutable Builder, whose
 * build method rejects any of the nine required fields left null and carries unknown fields along.
 * The decode path in the nested adapter fills a Builder tag by tag and ends with that same build
 * call. encode and encodedSize walk the fields in the same tag order with the same null checks, so
 * the size one reports matches the bytes the other writes. Fields with tags 6, 10, 11 and 13 are
 * optional and may stay null.
 */
package XMC.Base.Interface;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserLoginReq extends Message<UserLoginReq, UserLoginReq.Builder> {
   /**
    * Single shared codec for this message, handed to the base class by the constructor; callers
    * encode and decode through it.
    */
   public static final ProtoAdapter<UserLoginReq> ADAPTER = new ProtoAdapter_UserLoginReq();

   private static final long serialVersionUID = 0L;

   /**
    * The DEFAULT_ constants are not read anywhere in this class: build and decode leave an absent
    * optional field null rather than filling in these values, so code that wants a default must
    * apply it itself.
    */
   public static final String DEFAULT_SDK_VERSION = "";

   public static final String DEFAULT_APP_VERSION = "";

   public static final Integer DEFAULT_APP_ID = 0;

   public static final Integer DEFAULT_CLIENT_TYPE = 0;

   public static final Long DEFAULT_USER_ID = 0L;

   public static final String DEFAULT_NICKNAME = "";

   public static final String DEFAULT_TOKEN = "";

   public static final String DEFAULT_DEVICE_ID = "";

   public static final Long DEFAULT_CLIENT_TIME = 0L;

   public static final Long DEFAULT_SERVER_TIMESTAMP = 0L;

   public static final String DEFAULT_CLIENT_IP = "";

   /**
    * A default exists for hb_interval, yet the field is required, so a message without it still
    * fails in build rather than taking this value.
    */
   public static final Integer DEFAULT_HB_INTERVAL = 210;

   public static final String DEFAULT_EXTEND = "";

   /**
    * SDK版本
    */
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
   )
   public final String sdk_version;

   /**
    * App版本
    */
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
   )
   public final String app_version;

   /**
    * 客户端ID
    */
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
   )
   public final Integer app_id;

   /**
    * 客户端类型
    */
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
   )
   public final Integer client_type;

   /**
    * 用户id
    */
   @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
   )
   public final Long user_id;

   /**
    * 用户名称
    */
   @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String nickname;

   /**
    * 用户token
    */
   @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
   )
   public final String token;

   /**
    * 设备ID 非空
    */
   @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
   )
   public final String device_id;

   /**
    * 时间戳
    */
   @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
   )
   public final Long client_time;

   /**
    * 后台时间戳
    */
   @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
   )
   public final Long server_timestamp;

   /**
    * 客户端ip
    */
   @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String client_ip;

   /**
    * 心跳间隔
    */
   @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
   )
   public final Integer hb_interval;

   /**
    * 扩展字段
    */
   @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String extend;

   /**
    * Takes the fields as given and starts with no unknown fields; no null checks run here, so the
    * required-field rule holds only for instances made through Builder.build or the adapter's
    * decode.
    */
   public UserLoginReq(String sdk_version, String app_version, Integer app_id,
       Integer client_type, Long user_id, String nickname, String token, String device_id,
       Long client_time, Long server_timestamp, String client_ip, Integer hb_interval,
       String extend) {
      this(sdk_version, app_version, app_id, client_type, user_id, nickname, token, device_id, client_time, server_timestamp, client_ip, hb_interval, extend, ByteString.EMPTY);
   }

   public UserLoginReq(String sdk_version, String app_version, Integer app_id,
       Integer client_type, Long user_id, String nickname, String token, String device_id,
       Long client_time, Long server_timestamp, String client_ip, Integer hb_interval,
       String extend, ByteString unknownFields) {
      // The base class keeps the adapter and the unknown-field bytes, which encode writes back
      // verbatim after the known fields.
      super(ADAPTER, unknownFields);
      this.sdk_version = sdk_version;
      this.app_version = app_version;
      this.app_id = app_id;
      this.client_type = client_type;
      this.user_id = user_id;
      this.nickname = nickname;
      this.token = token;
      this.device_id = device_id;
      this.client_time = client_time;
      this.server_timestamp = server_timestamp;
      this.client_ip = client_ip;
      this.hb_interval = hb_interval;
      this.extend = extend;
   }

   /**
    * Compares unknown-field bytes first, then each field; required fields are dereferenced
    * directly and so must be non-null here, while optional ones go through Internal.equals, which
    * treats two nulls as equal.
    */
   @Override
   public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof UserLoginReq)) return false;
      UserLoginReq o = (UserLoginReq) other;
      return unknownFields().equals(o.unknownFields())
          && sdk_version.equals(o.sdk_version)
          && app_version.equals(o.app_version)
          && app_id.equals(o.app_id)
          && client_type.equals(o.client_type)
          && user_id.equals(o.user_id)
          && Internal.equals(nickname, o.nickname)
          && token.equals(o.token)
          && device_id.equals(o.device_id)
          && client_time.equals(o.client_time)
          && Internal.equals(server_timestamp, o.server_timestamp)
          && Internal.equals(client_ip, o.client_ip)
          && hb_interval.equals(o.hb_interval)
          && Internal.equals(extend, o.extend);
   }

   @Override
   public int hashCode() {
      // hashCode is the cache field inherited from Message, with 0 meaning not yet computed, so a
      // message whose hash truly works out to 0 is recomputed on every call. Each step multiplies
      // by 37 and adds the next field's hash, a null optional adding 0, in the same order that
      // equals compares them.
      int result = hashCode;
      if (result == 0) {
         result = unknownFields().hashCode();
         result = result * 37 + sdk_version.hashCode();
         result = result * 37 + app_version.hashCode();
         result = result * 37 + app_id.hashCode();
         result = result * 37 + client_type.hashCode();
         result = result * 37 + user_id.hashCode();
         result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
         result = result * 37 + token.hashCode();
         result = result * 37 + device_id.hashCode();
         result = result * 37 + client_time.hashCode();
         result = result * 37 + (server_timestamp != null ? server_timestamp.hashCode() : 0);
         result = result * 37 + (client_ip != null ? client_ip.hashCode() : 0);
         result = result * 37 + hb_interval.hashCode();
         result = result * 37 + (extend != null ? extend.hashCode() : 0);
         hashCode = result;
      }
      return result;
   }

   @Override
   public String toString() {
      // Each present field adds a ", name=value" piece; replace(0, 2, ...) swaps the very first ",
      // " for the class prefix, so the text starts "UserLoginReq{sdk_version=". This works because
      // sdk_version is always appended first.
      StringBuilder builder = new StringBuilder();
      builder.append(", sdk_version=").append(sdk_version);
      builder.append(", app_version=").append(app_version);
      builder.append(", app_id=").append(app_id);
      builder.append(", client_type=").append(client_type);
      builder.append(", user_id=").append(user_id);
      if (nickname != null) builder.append(", nickname=").append(nickname);
      builder.append(", token=").append(token);
      builder.append(", device_id=").append(device_id);
      builder.append(", client_time=").append(client_time);
      if (server_timestamp != null) builder.append(", server_timestamp=").append(server_timestamp);
      if (client_ip != null) builder.append(", client_ip=").append(client_ip);
      builder.append(", hb_interval=").append(hb_interval);
      if (extend != null) builder.append(", extend=").append(extend);
      return builder.replace(0, 2, "UserLoginReq{").append('}').toString();
   }

   @Override
   public Builder newBuilder() {
      // Copies every field and the unknown fields into a fresh Builder, so edits to the copy never
      // touch this immutable message; calling build on it re-runs the required-field check.
      Builder builder = new Builder();
      builder.sdk_version = sdk_version;
      builder.app_version = app_version;
      builder.app_id = app_id;
      builder.client_type = client_type;
      builder.user_id = user_id;
      builder.nickname = nickname;
      builder.token = token;
      builder.device_id = device_id;
      builder.client_time = client_time;
      builder.server_timestamp = server_timestamp;
      builder.client_ip = client_ip;
      builder.hb_interval = hb_interval;
      builder.extend = extend;
      builder.addUnknownFields(unknownFields());
      return builder;
   }

   /**
    * Mutable holder whose public fields may be set directly or through the chained setters;
    * nothing is checked until build.
    */
   public static final class Builder extends Message.Builder<UserLoginReq, Builder> {
      /**
       * SDK版本
       */
      public String sdk_version;

      /**
       * App版本
       */
      public String app_version;

      /**
       * 客户端ID
       */
      public Integer app_id;

      /**
       * 客户端类型
       */
      public Integer client_type;

      /**
       * 用户id
       */
      public Long user_id;

      /**
       * 用户名称
       */
      public String nickname;

      /**
       * 用户token
       */
      public String token;

      /**
       * 设备ID 非空
       */
      public String device_id;

      /**
       * 时间戳
       */
      public Long client_time;

      /**
       * 后台时间戳
       */
      public Long server_timestamp;

      /**
       * 客户端ip
       */
      public String client_ip;

      /**
       * 心跳间隔
       */
      public Integer hb_interval;

      /**
       * 扩展字段
       */
      public String extend;

      public Builder() {
      }

      /**
       * SDK版本
       */
      public Builder sdk_version(String sdk_version) {
         this.sdk_version = sdk_version;
         return this;
      }

      /**
       * App版本
       */
      public Builder app_version(String app_version) {
         this.app_version = app_version;
         return this;
      }

      /**
       * 客户端ID
       */
      public Builder app_id(Integer app_id) {
         this.app_id = app_id;
         return this;
      }

      /**
       * 客户端类型
       */
      public Builder client_type(Integer client_type) {
         this.client_type = client_type;
         return this;
      }

      /**
       * 用户id
       */
      public Builder user_id(Long user_id) {
         this.user_id = user_id;
         return this;
      }

      /**
       * 用户名称
       */
      public Builder nickname(String nickname) {
         this.nickname = nickname;
         return this;
      }

      /**
       * 用户token
       */
      public Builder token(String token) {
         this.token = token;
         return this;
      }

      /**
       * 设备ID 非空
       */
      public Builder device_id(String device_id) {
         this.device_id = device_id;
         return this;
      }

      /**
       * 时间戳
       */
      public Builder client_time(Long client_time) {
         this.client_time = client_time;
         return this;
      }

      /**
       * 后台时间戳
       */
      public Builder server_timestamp(Long server_timestamp) {
         this.server_timestamp = server_timestamp;
         return this;
      }

      /**
       * 客户端ip
       */
      public Builder client_ip(String client_ip) {
         this.client_ip = client_ip;
         return this;
      }

      /**
       * 心跳间隔
       */
      public Builder hb_interval(Integer hb_interval) {
         this.hb_interval = hb_interval;
         return this;
      }

      /**
       * 扩展字段
       */
      public Builder extend(String extend) {
         this.extend = extend;
         return this;
      }

      @Override
      public UserLoginReq build() {
         // Only the nine fields marked REQUIRED are checked; nickname, server_timestamp, client_ip
         // and extend may stay null. The exception from Internal.missingRequiredFields names every
         // field that is null, so a builder missing both token and device_id reports both names at
         // once.
         if (sdk_version == null
             || app_version == null
             || app_id == null
             || client_type == null
             || user_id == null
             || token == null
             || device_id == null
             || client_time == null
             || hb_interval == null) {
            throw Internal.missingRequiredFields(sdk_version, "sdk_version",
                app_version, "app_version",
                app_id, "app_id",
                client_type, "client_type",
                user_id, "user_id",
                token, "token",
                device_id, "device_id",
                client_time, "client_time",
                hb_interval, "hb_interval");
         }
         // buildUnknownFields hands over the bytes gathered by addUnknownField or
         // addUnknownFields, so tags this class does not know survive a decode followed by a
         // re-encode.
         return new UserLoginReq(sdk_version, app_version, app_id, client_type, user_id, nickname, token, device_id, client_time, server_timestamp, client_ip, hb_interval, extend, super.buildUnknownFields());
      }
   }

   /**
    * LENGTH_DELIMITED tells Wire that this message, when nested inside another, is written as a
    * length prefix followed by these bytes.
    */
   private static final class ProtoAdapter_UserLoginReq extends ProtoAdapter<UserLoginReq> {
      ProtoAdapter_UserLoginReq() {
         super(FieldEncoding.LENGTH_DELIMITED, UserLoginReq.class);
      }

      @Override
      public int encodedSize(UserLoginReq value) {
         // Must add up to exactly what encode writes, under the same conditions. Each term is the
         // tag key plus the value's bytes: app_id 5 under tag 3 costs 1 key byte and 1 varint
         // byte, and sdk_version "1.0" under tag 1 costs 1 key byte, 1 length byte and 3 UTF-8
         // bytes. Null optionals add 0, and unknown fields count at their stored length.
         return ProtoAdapter.STRING.encodedSizeWithTag(1, value.sdk_version)
             + ProtoAdapter.STRING.encodedSizeWithTag(2, value.app_version)
             + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.app_id)
             + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.client_type)
             + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.user_id)
             + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.nickname) : 0)
             + ProtoAdapter.STRING.encodedSizeWithTag(7, value.token)
             + ProtoAdapter.STRING.encodedSizeWithTag(8, value.device_id)
             + ProtoAdapter.UINT64.encodedSizeWithTag(9, value.client_time)
             + (value.server_timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(10, value.server_timestamp) : 0)
             + (value.client_ip != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.client_ip) : 0)
             + ProtoAdapter.UINT32.encodedSizeWithTag(12, value.hb_interval)
             + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.extend) : 0)
             + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, UserLoginReq value) throws IOException {
         // Writes fields in ascending tag order. Required fields are written with no null guard,
         // which relies on them being set; optional fields are skipped when null, and stored
         // unknown fields are appended last as raw bytes.
         ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sdk_version);
         ProtoAdapter.STRING.encodeWithTag(writer, 2, value.app_version);
         ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.app_id);
         ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.client_type);
         ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.user_id);
         if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.nickname);
         ProtoAdapter.STRING.encodeWithTag(writer, 7, value.token);
         ProtoAdapter.STRING.encodeWithTag(writer, 8, value.device_id);
         ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.client_time);
         if (value.server_timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.server_timestamp);
         if (value.client_ip != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.client_ip);
         ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.hb_interval);
         if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.extend);
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public UserLoginReq decode(ProtoReader reader) throws IOException {
         Builder builder = new Builder();
         // beginMessage returns a token that endMessage must get back to close this message's
         // bounds; the loop reads tags until nextTag signals the end with -1.
         long token = reader.beginMessage();
         for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
               // Each setter overwrites any earlier value, so when a tag appears more than once in
               // the input the last occurrence wins.
               case 1: builder.sdk_version(ProtoAdapter.STRING.decode(reader)); break;
               case 2: builder.app_version(ProtoAdapter.STRING.decode(reader)); break;
               // UINT32 and UINT64 values land in Java Integer and Long, so numbers above the
               // signed maximum come back negative; a uint32 of 4294967295 reads as -1.
               case 3: builder.app_id(ProtoAdapter.UINT32.decode(reader)); break;
               case 4: builder.client_type(ProtoAdapter.UINT32.decode(reader)); break;
               case 5: builder.user_id(ProtoAdapter.UINT64.decode(reader)); break;
               case 6: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
               case 7: builder.token(ProtoAdapter.STRING.decode(reader)); break;
               case 8: builder.device_id(ProtoAdapter.STRING.decode(reader)); break;
               case 9: builder.client_time(ProtoAdapter.UINT64.decode(reader)); break;
               case 10: builder.server_timestamp(ProtoAdapter.UINT64.decode(reader)); break;
               case 11: builder.client_ip(ProtoAdapter.STRING.decode(reader)); break;
               case 12: builder.hb_interval(ProtoAdapter.UINT32.decode(reader)); break;
               case 13: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
               default: {
                 // Unrecognised tags are read with the raw adapter for their wire type and kept on
                 // the builder, so they reach unknownFields and are written back out by encode.
                 FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                 Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                 builder.addUnknownField(tag, fieldEncoding, value);
               }
            }
         }
         reader.endMessage(token);
         // build runs the required-field check, so input lacking any of the nine required tags
         // makes decode throw instead of returning a partial message.
         return builder.build();
      }

      @Override
      public UserLoginReq redact(UserLoginReq value) {
         // Only unknown fields are dropped; no field here is marked for redaction, so every known
         // value, token included, stays in the result.
         Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}

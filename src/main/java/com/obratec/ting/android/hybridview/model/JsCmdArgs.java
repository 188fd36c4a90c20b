/*
 * Turns a command sent from JavaScript into service, action, version and callback data. parse()
 * chooses between an async form, which carries a callback key and args, and a sync form, which
 * keeps the raw argument string. Both it and the constructors prefix service with the version when
 * one is given. The object travels in a Parcel, but actionArgs is not written to it, so a copy
 * read back from a Parcel has null actionArgs.
 */
package com.obratec.ting.android.hybridview.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.Logger2;

import jsexception.JsCmdParseException;

import org.json.JSONObject;

/**
 * js调用native的命令
 */
public class JsCmdArgs implements Parcelable {
  private static final String CALL_NATIVE = "callNative";
  public boolean isSync = true;// 同步调用
  /**
   * Constructors overwrite this default: it is true only when version is "oxm" or when the
   * service/action/key constructor is used.
   */
  public boolean isJsSdkArgs = true;// Jssdk调用

  public String service;
  public String action;
  public String version;

  /**
   * Holds the raw callbackParam string exactly as received from JavaScript.
   */
  public String originalCallArgs;
  public String callBackKey;
  public JSONObject actionArgs;


  private static final String TAG = "JsCmdArgs";
  /**
   * Rejects null or empty input and the literals "{}" and "undefined"; for example "{}" returns
   * false, so parse() skips the async branch.
   */
  public static boolean isMatchArgs(String callbackParam) {
    if (TextUtils.isEmpty(callbackParam)) {
      return false;
    }
    if (callbackParam.equals("{}")) {
      return false;
    }

    if (callbackParam.equals("undefined")) {
      return false;
    }

    return true;
  }

  /**
   * Async form: promptMessage equals "callNative" and callbackParam is JSON with cmd, key and
   * args. Sync form: promptMessage is the cmd JSON and callbackParam is kept raw. An empty
   * callbackParam or an unparsable input always throws JsCmdParseException.
   */
  public static JsCmdArgs parse(String promptMessage, String callbackParam)
      throws JsCmdParseException {
    if (!TextUtils.isEmpty(callbackParam)) {
      if (CALL_NATIVE.equals(promptMessage)) {
        // If callbackParam fails this check, for example "undefined" with promptMessage
        // "callNative", control falls to the sync branch, which tries to parse "callNative" as
        // JSON and throws.
        if (isMatchArgs(callbackParam)) {
          JSONObject jsonObject = null;
          try {
            jsonObject = new JSONObject(callbackParam);
            JSONObject cmdJson = jsonObject.getJSONObject("cmd");
            String service = cmdJson.getString("service");
            String action = cmdJson.getString("action");
            // optString returns "" when version is absent, so the constructor adds no prefix in
            // that case.
            String version = cmdJson.optString("version");
            String key = jsonObject.getString("key");
            JSONObject actionJson = jsonObject.getJSONObject("args");
            return new JsCmdArgs(callbackParam, false, service,
                action, version, key, actionJson);
          } catch (Exception e) {
            Logger2.warn(TAG, "jsPromoteMessage: " + promptMessage
                + ",callArgs:" + callbackParam, e);
            throw new JsCmdParseException(e);
          }
        }
      }
      if (!TextUtils.isEmpty(promptMessage)) {//是同步调用，使用别的交互方式。promptMessage放置的是cmd对象，callbackParam为actionArgs对象
        JSONObject jsonObject = null;
        try {
          jsonObject = new JSONObject(promptMessage);
          String service = jsonObject.getString("service");
          String action = jsonObject.getString("action");
          String version = jsonObject.optString("version");
          // The sync form sets no callBackKey or actionArgs; callbackParam is stored raw in
          // originalCallArgs.
          return new JsCmdArgs(callbackParam, true, service, action, version);
        } catch (Exception e) {
          Logger2.warn(TAG, "jsPromoteMessage: " + promptMessage
              + ",callArgs:" + callbackParam, e);
          throw new JsCmdParseException(e);
        }
      }
    }
    // Reached when callbackParam is empty, or when it is non-empty but promptMessage is empty and
    // the async branch did not return.
    Logger2.warn(TAG, "jsPromoteMessage: " + promptMessage + ",callArgs:"
        + callbackParam);
    throw new JsCmdParseException(new Exception());
  }

  public JsCmdArgs(String originalCallArgs, boolean isSync, String service, String action, String version) {
    this.originalCallArgs = originalCallArgs;
    this.isSync = isSync;
    this.action = action;
    this.version = version;
    // For example, version "oxm" and service "util" give "oxm_util"; with an empty version the
    // service is kept unchanged.
    if (!TextUtils.isEmpty(version)) {
      this.service = version + "_" + service;
    } else {
      this.service = service;
    }

    isJsSdkArgs = TextUtils.equals(version, "oxm");
  }


  /**
   * Forces service to start with "oxm_": "util" becomes "oxm_util", while "oxm_util" stays as it
   * is. A null or empty service leaves the field null, and version is left null.
   */
  public JsCmdArgs(String service, String action, String callBackKey, JSONObject actionArgs) {
    this.isJsSdkArgs = true;
    if (!TextUtils.isEmpty(service)) {
      if (!service.startsWith("oxm_")) {
        this.service = "oxm_" + service;
      } else {
        this.service = service;
      }
    }
    this.action = action;
    this.callBackKey = callBackKey;
    this.actionArgs = actionArgs;
    this.isSync = false;
    isJsSdkArgs = true;
  }

  public JsCmdArgs(String originalCallArgs, boolean isSync, String service, String action, String version, String callBackKey, JSONObject actionJson) {
    this.originalCallArgs = originalCallArgs;
    this.isSync = isSync;
    this.action = action;
    this.version = version;
    this.callBackKey = callBackKey;
    this.actionArgs = actionJson;
    this.service = service;
    if (!TextUtils.isEmpty(version)) {
      this.service = version + "_" + service;
    } else {
      this.service = service;
    }

    isJsSdkArgs = TextUtils.equals(version, "oxm");
  }

  public JsCmdArgs() {
    this.isSync = true;
    isJsSdkArgs = true;

  }


  @Override
  public String toString() {
    return "JsCmdArgs{" +
        "originalCallArgs=" + originalCallArgs +
        ", isSync=" + isSync +
        ", isJsSdkArgs=" + isJsSdkArgs +
        ", service='" + service + '\'' +
        ", action='" + action + '\'' +
        ", version='" + version + '\'' +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Booleans are written as single bytes, and the write order must match the read order in
    // JsCmdArgs(Parcel).
    dest.writeByte(this.isSync ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isJsSdkArgs ? (byte) 1 : (byte) 0);
    dest.writeString(this.service);
    dest.writeString(this.action);
    dest.writeString(this.version);
    dest.writeString(this.originalCallArgs);
    dest.writeString(this.callBackKey);
  }

  /**
   * Reads the fields in the same order writeToParcel writes them; actionArgs is not restored and
   * stays null.
   */
  protected JsCmdArgs(Parcel in) {
    this.isSync = in.readByte() != 0;
    this.isJsSdkArgs = in.readByte() != 0;
    this.service = in.readString();
    this.action = in.readString();
    this.version = in.readString();
    this.originalCallArgs = in.readString();
    this.callBackKey = in.readString();
  }

  /**
   * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
   */
  public static final Creator<JsCmdArgs> CREATOR = new Creator<JsCmdArgs>() {
    @Override
    public JsCmdArgs createFromParcel(Parcel source) {
      return new JsCmdArgs(source);
    }

    @Override
    public JsCmdArgs[] newArray(int size) {
      return new JsCmdArgs[size];
    }
  };
}

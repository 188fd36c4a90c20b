/*
 * Pairs an int result code with a message; the getters and setters read and write the public ret
 * and msg fields, so both access routes see the same values.
 */
package com.obratec.ting.android.hybridview.model;

/**
 * 鉴权结果
 */
public class AuthorizedResult {
  public AuthorizedResult(int ret, String msg) {
    this.ret = ret;
    this.msg = msg;
  }

  public int ret;
  public String msg;

  public int getCode() {
    return ret;
  }

  public void setCode(int ret) {
    this.ret = ret;
  }

  public String getMessage() {
    return msg;
  }

  public void setMessage(String msg) {
    this.msg = msg;
  }
}

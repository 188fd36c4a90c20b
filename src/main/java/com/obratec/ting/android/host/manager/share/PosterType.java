/*
 * Fixed set of poster kinds, each carrying a numeric string code read through getValue.
 */
package com.obratec.ting.android.host.manager.share;

public enum PosterType {
  LINK("1"),
  SYS_POSTER("2"),
  CUSTOM_POSTER("3"),
  P_C_POSTER("4"),
  ACHIEVEMENT_POSTER("5");

  private final String value;

  PosterType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}

/*
 * Holds one string resource identifier as a static field, and instances cannot be created.
 */
package com.obratec.ting.android.configurecenter;

public final class R$string {

  public static int status_bar_notification_info_overflow = 2131887590;

  private R$string() {
  }
}

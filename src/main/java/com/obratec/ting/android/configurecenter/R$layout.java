/*
 * Holds integer resource identifiers for layouts used by custom dialogs and notification
 * templates, as public static fields read by name. The private constructor blocks instantiation.
 */
package com.obratec.ting.android.configurecenter;

public final class R$layout {
  public static int custom_dialog = 2131492962;
  public static int notification_action = 2131494191;
  public static int notification_action_tombstone = 2131494192;
  public static int notification_template_custom_big = 2131494199;
  public static int notification_template_icon_group = 2131494200;
  public static int notification_template_part_chronometer = 2131494204;
  public static int notification_template_part_time = 2131494205;
  
  private R$layout() {}
}

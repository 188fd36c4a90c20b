/*
 * Holds the integer IDs of four layout resources as static fields; the private constructor blocks
 * instantiation.
 */
package com.obratec.ting.android.hybridview;

public final class R$layout {
  public static int component_lottie_loading = 2131492958;

  public static int component_tip_detail_error = 2131492959;

  public static int component_tip_error = 2131492960;

  public static int component_tip_loading = 2131492961;

  private R$layout() {
  }
}

/*
 * Holds the integer IDs of six string resources as static fields, read where those texts are
 * needed; the private constructor prevents creating instances.
 */
package com.obratec.ting.android.hybridview;

public final class R$string {
  public static int app_name = 2131886112;

  public static int host_direct_in = 2131886500;

  public static int host_loading = 2131886551;

  public static int host_network_error = 2131886589;

  public static int host_tipview_error_default = 2131886687;

  public static int host_tipview_load_again = 2131886688;

  private R$string() {
  }
}

/*
 * Named view identifiers kept as static, non-final int fields with fixed values, read off the
 * class directly; an instance holds nothing, since every member besides the constructor is static.
 */
package com.obratec.ting.android.hybridview;

public final class IdResources {
    public static int btn_go_back = 2131296447;
    public static int btn_no_net = 2131296451;
    public static int host_no_net_iv = 2131297206;
    public static int ll_progress = 2131301172;
    public static int no_net_layout = 2131301862;
    public static int tv_error_code = 2131302338;
    public static int tv_error_msg = 2131302339;
    public static int tv_progress = 2131302368;
    public static int tv_progress_lottie = 2131302370;
    public static int whsh_loading = 2131302463;

    public IdResources() {
    }

}

package com.tencent.rfix.lib;

public final class R {
    private R(){}
    public static final class ViewId{
        public static int btn_clean_patch = 0x7f0900b7;
        public static int btn_exit = 0x7f0900b9;
        public static int btn_request_config = 0x7f0900c4;
        public static int btn_restart_app = 0x7f0900c5;
        public static int check_auto_verify = 0x7f090186;
        public static int check_disable_config = 0x7f090187;
        public static int check_test_env = 0x7f090188;
        public static int txt_app_id = 0x7f0917f9;
        public static int txt_app_id_result = 0x7f0917fa;
        public static int txt_app_info = 0x7f0917fb;
        public static int txt_app_key = 0x7f0917fc;
        public static int txt_app_key_result = 0x7f0917fd;
        public static int txt_app_version = 0x7f0917fe;
        public static int txt_app_version_result = 0x7f0917ff;
        public static int txt_auto_verify_result = 0x7f091800;
        public static int txt_dex_patch = 0x7f091801;
        public static int txt_dex_patch_result = 0x7f091802;
        public static int txt_lib_patch = 0x7f091803;
        public static int txt_lib_patch_result = 0x7f091804;
        public static int txt_log_info = 0x7f091805;
        public static int txt_patch_info = 0x7f091806;
        public static int txt_res_patch = 0x7f091807;
        public static int txt_res_patch_result = 0x7f091808;
        private ViewId(){}
    }
    public static final class layout{
        public static int activity_rfix_dev = 0x7f0c0023;
        public static int dialog_auto_verify = 0x7f0c0072;
        private  layout(){}
    }
    public static final class string{
        public static int app_name = 0x7f120020;
        private string(){}
    }
}

package com.obratec.ting.android.liveim.mic;

public final class R {

    private R() {
    }

    public static final class string {
        public static int app_name = 2131886112;

        private string() {
        }
    }
}

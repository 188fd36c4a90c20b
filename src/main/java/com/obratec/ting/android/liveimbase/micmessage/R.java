package com.obratec.ting.android.liveimbase.micmessage;

public final class R {
    private R() {
    }

	public final static class string {
		public static int app_name = 2131886112;

		private string() {
		}
	}
}

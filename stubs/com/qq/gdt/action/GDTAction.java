// Stand-in for Tencent's GDT (Guangdiantong) user-action reporting SDK, which no public registry
// serves. Only the calls the app makes; they report nothing.
package com.qq.gdt.action;

import android.content.Context;

public class GDTAction {
    public static void init(Context context, String appId, String secretKey) {
    }

    public static void start() {
    }
}

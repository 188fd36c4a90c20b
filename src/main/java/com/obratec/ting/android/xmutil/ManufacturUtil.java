/*
 * Detects MIUI 10 by reading two system properties on the first call and caching the answer in a
 * static flag for later calls.
 */
package com.obratec.ting.android.xmutil;

public class ManufacturUtil {

    /** MIUI系统版本号key */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";

    /** MIUI系统版本名key */
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    /**
     * 0 means not checked yet, 1 means not MIUI 10, 2 means MIUI 10.
     */
    private static int isMiui10 = 0;

    public static boolean isMiui10() {
        boolean b = false;
        if (isMiui10 != 0) {
            b = isMiui10 == 2;
        } else {
            try {
                // Version code "8", or else version name "V10", counts as MIUI 10; the default "7"
                // makes a missing code property fall through to the name check.
                String v = BuildProperties.getSystemProperty(KEY_MIUI_VERSION_CODE, "7");
                if ("8".equals(v)) {
                    b = true;
                    isMiui10 = 2;
                }
                else {
                    String u = BuildProperties.getSystemProperty(KEY_MIUI_VERSION_NAME, "");
                    if ("V10".equals(u)) {
                        b = true;
                        isMiui10 = 2;
                    }
                    else {
                        isMiui10 = 1;
                    }
                }
            } catch (Exception e) {
                // A failed lookup is cached as 1, so later calls return false without retrying.
                isMiui10 = 1;
                e.printStackTrace();
            }
        }

        return b;
    }

}

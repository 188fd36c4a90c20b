// Stand-in for the patch config of Tencent's RFix hot-fix SDK, which no registry serves.
package com.tencent.rfix.lib.config;

public class PatchConfig {
}

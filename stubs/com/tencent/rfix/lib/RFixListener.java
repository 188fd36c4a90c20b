// Stand-in for the patch listener of Tencent's RFix hot-fix SDK, which no registry serves.
package com.tencent.rfix.lib;

import com.tencent.rfix.lib.config.PatchConfig;
import com.tencent.rfix.lib.entity.RFixPatchResult;

public interface RFixListener {
    void onConfig(boolean success, int errCode, PatchConfig config);

    void onDownload(boolean success, int errCode, PatchConfig config, String patchFile);

    void onInstall(boolean success, int errCode, RFixPatchResult result);
}

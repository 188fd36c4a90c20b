/*
 * Supplies request item configs to the pre-request manager; both return paths give null, so no
 * items are configured for any source.
 */
package com.obratec.ting.android.host.fragment.web.prerequest;

import android.text.TextUtils;

import com.obratec.prerequest.RequestConfigProvider;
import com.obratec.prerequest.RequestItemConfig;

import java.util.List;

/**请求配置提供者，目前不返回任何配置
 */
 class PreRequestConfigParser implements RequestConfigProvider {
    @Override
    public List<RequestItemConfig> getRequestItems(String effectSource) {
        if (TextUtils.isEmpty(effectSource)){
            return null;
        }
        effectSource.split("_");
        return null;
    }
}

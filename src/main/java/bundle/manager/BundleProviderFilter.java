/*
 * Splits the app's content provider list among bundles. A provider named in a bundle's
 * inBundleProviders is removed from the caller's list and handed to that bundle. The remaining
 * providers are added to a static set, so the caller's list is changed in place.
 */
package bundle.manager;

import android.content.pm.ProviderInfo;

import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BundleProviderFilter {

    /**
     * Accumulates across calls; it is created lazily on first use and never cleared here.
     */
    private static Set<ProviderInfo> providerInfos;

    public static void filterProviders(List<ProviderInfo> providerInfoList) {
        if (providerInfoList != null) {
            //1. filter bundle with inBundleProviders
            List<BundleModel> bundleList = Configure.bundleList;
            List<BundleModel> bundleModels = new ArrayList<>(bundleList.size());
            for (BundleModel bundleModel: bundleList) {
                List<String> providers = bundleModel.inBundleProviders;
                if (providers != null && providers.size() > 0) {
                    bundleModels.add(bundleModel);
                }
            }
            // When no bundle declares providers, nothing is removed and the static set is left
            // untouched.
            if (bundleModels.size() != 0) {
                //2. filter providerinfo for each bundle with its inBundleProviders
                for (int i = providerInfoList.size() - 1; i >= 0; i--) {
                    // The loop walks from the end, so remove(i) shifts only entries already
                    // visited and none is skipped.
                    ProviderInfo providerInfo = providerInfoList.get(i);
                    for (BundleModel bundleModel: bundleModels) {
                        if (bundleModel.inBundleProviders.contains(providerInfo.name)) {
                            providerInfoList.remove(i);
                            bundleModel.addProviderInfo(providerInfo);
                            // The break gives each provider to the first matching bundle only,
                            // even if several bundles list its name.
                            break;
                        }
                    }
                }

                //3.collect the providers not claimed by any bundle
                if (providerInfos == null) {
                    providerInfos = new HashSet<>(providerInfoList.size() * 2);
                }
                providerInfos.addAll(providerInfoList);
            }
        }
    }
}

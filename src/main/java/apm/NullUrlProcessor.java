/*
 * ParamSigner whose sign ignores both arguments and always returns null.
 */
package apm;

import android.util.Pair;

import java.util.List;

import util.params.ParamSigner;

public class NullUrlProcessor implements ParamSigner {
    public NullUrlProcessor(AppInfoProvider appInfoProvider) {
    }

    @Override
    public String sign(String str, List<Pair<String, String>> list) {
        return null;
    }
}

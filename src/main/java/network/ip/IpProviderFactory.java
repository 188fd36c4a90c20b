/*
 * Picks an IpAddressProvider from the operator value NetworkType reports: 1 yields a new
 * OperatorIpProvider, while any other value or a null context yields null, so callers must check
 * for null.
 */
package network.ip;

import android.content.Context;

import androidx.annotation.Nullable;

import com.obratec.ting.android.xmutil.NetworkType;

public class IpProviderFactory {
    @Nullable
    public IpAddressProvider createIpProvider(Context context) {
        if (context == null) {
            return null;
        }
        switch (NetworkType.getOperator(context)) {
            case 1:
                return new OperatorIpProvider();
            default:
                return null;
        }
    }
}

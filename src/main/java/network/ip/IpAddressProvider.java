/*
 * Finds the device's IPv4 address and turns it into a result code for operator-specific
 * availability checks. getLocalIp picks the address, and resolveIpInfo joins the telephony IMSI
 * with it into a key. That key is compared with the value FreeFlowManager returns from
 * getOperatorName, and a code, the key and the IP are wrapped in an IpResult. OperatorIpProvider
 * implements checkAvailability by reading that code.
 */
package network.ip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.net.freeflow.FreeFlowManager;
import com.obratec.ting.android.xmutil.SystemServiceManager;
import upload2.ResultCallback;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public abstract class IpAddressProvider {
    public abstract void checkAvailability(Context context, ResultCallback<Boolean> resultCallback);

    /**
     * Result of resolveIpInfo: code 0 is set when no local IP is found and 2 is the fallback;
     * other values come from getErrorCode, which may itself return 0 or 2.
     */
    class IpResult {
        int code;
        String key;
        String ip;

        public IpResult(int code, String key, String ip) {
            this.code = code;
            this.key = key;
            this.ip = ip;
        }
    }

    public static String getLocalIp() {
        try {
            Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                Enumeration interfaceAddresses = ((NetworkInterface) interfaces.nextElement()).getInetAddresses();
                while (interfaceAddresses.hasMoreElements()) {
                    InetAddress address = (InetAddress) interfaceAddresses.nextElement();
                    if (!address.isLoopbackAddress() && !address.isLinkLocalAddress() && (address instanceof Inet4Address) && address.getHostAddress() != null && !address.getHostAddress().startsWith("192.")) {
                        return address.getHostAddress();
                    }
                }
            }
            return null;
        } catch (SocketException ex) {
            return null;
        }
    }

    @SuppressLint({"MissingPermission"})
    @NonNull
    IpResult resolveIpInfo(Context context, int operator) {
        String localIp = getLocalIp();
        // Without a local IP no key can be built, so code 0 is returned with a null key and a null
        // IP.
        if (TextUtils.isEmpty(localIp)) {
            return new IpResult(0, null, null);
        }
        String operatorName = FreeFlowManager.getInstance(context).getOperatorName();
        // Declared outside the try so the fallback result can still carry the key when a later
        // step throws; it stays null if the IMSI lookup itself throws.
        String mIpName = null;
        try {
            mIpName = FreeFlowManager.getImsiFromTelephony(SystemServiceManager.getTelephonyManager(context)) + localIp;
            if (mIpName.equals(operatorName)) {
                int errorCode = FreeFlowManager.getInstance(context).getErrorCode(operator, mIpName);
                // A negative error code is not returned here; execution falls through to the code
                // 2 result.
                if (errorCode >= 0) {
                    return new IpResult(errorCode, mIpName, localIp);
                }
            } else {
                // On a mismatch the new key goes to onValueSet and the method ends with code 2.
                FreeFlowManager.getInstance(context).onValueSet(mIpName);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new IpResult(2, mIpName, localIp);
    }
}

/*
 * Wraps a binder in this interface: the stub's factory returns the local object when
 * queryLocalInterface yields one of this type, and otherwise a proxy that only holds the binder
 * and hands it back from asBinder.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface AsusDidService extends IInterface {
    abstract class AsusDidStub extends Binder implements AsusDidService {
        public AsusDidStub() {
        }

        public static AsusDidService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iIn = binder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            // A local object of some other type also falls back to the proxy.
            return ((iIn == null) || !(iIn instanceof AsusDidService)) ? new AsusDidProxy(binder) : (AsusDidService) iIn;
        }

        public static class AsusDidProxy implements AsusDidService {
            public IBinder remote;

            public AsusDidProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}

/*
 * Binds to a remote device-ID service through a binder: asInterface turns a binder into either the
 * same-process implementation or a proxy, and the proxy's getDeviceId performs one synchronous
 * transaction that returns a string.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SamsungDeviceIdService extends IInterface {

    abstract class SamsungDeviceIdStub extends Binder implements SamsungDeviceIdService {
        public SamsungDeviceIdStub() {
        }

        public static SamsungDeviceIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A null lookup means the binder's object is not a local one, so calls must go through
            // the proxy.
            IInterface iIn = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            return ((iIn == null) || !(iIn instanceof SamsungDeviceIdService)) ? new SamsungDeviceIdProxy(binder) : (SamsungDeviceIdService) iIn;
        }

        public static class SamsungDeviceIdProxy implements SamsungDeviceIdService {
            public IBinder remote;

            public SamsungDeviceIdProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Sends a request carrying only the interface token as transaction code 1, then reads
             * a possible remote exception and the reply string; both parcels are recycled in
             * finally even when transact or readException throws.
             */
            public String getDeviceId() throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                String out;
                try {
                    parcel1.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    remote.transact(1, parcel1, parcel2, 0);
                    parcel2.readException();
                    out = parcel2.readString();
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
                return out;
            }
        }
    }
}

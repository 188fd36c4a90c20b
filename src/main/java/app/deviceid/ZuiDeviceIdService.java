/*
 * Adapts a binder to this interface: asInterface returns null for a null binder, the local object
 * when queryLocalInterface finds one of this type, and otherwise a proxy that only stores the
 * binder and returns it from asBinder.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ZuiDeviceIdService extends IInterface {
    abstract class ZuiDeviceIdStub extends Binder implements ZuiDeviceIdService {
        public ZuiDeviceIdStub() {
        }

        public static ZuiDeviceIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iIn = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            return ((iIn == null) || !(iIn instanceof ZuiDeviceIdService)) ? new ZuiDeviceIdProxy(binder) : (ZuiDeviceIdService) iIn;
        }

        public static class ZuiDeviceIdProxy implements ZuiDeviceIdService {
            /**
             * Public and set once in the constructor; asBinder returns it unchanged.
             */
            public IBinder remote;

            public ZuiDeviceIdProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

        }
    }
}

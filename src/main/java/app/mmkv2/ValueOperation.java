/*
 * Carries two calls across processes: the key list and a value to store. The service side
 * subclasses Stub, whose onTransact reads each call's arguments from the parcel, runs the method
 * and writes the reply. A client turns the service's binder into a ValueOperation with
 * asInterface, getting a Proxy that writes the same arguments, transacts and reads the reply. Both
 * sides must agree on the descriptor, the transaction codes and the argument layout.
 */
package app.mmkv2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.obratec.ting.android.xmlymmkv.aidlbean.ValueInfo;

import java.util.List;

/**
 * Binder interface of the MMKV value service (the form the aidl tool writes): another process
 * asks which keys the service listens to and sends it values.
 */
public interface ValueOperation extends IInterface {
    List<String> getAllKeys() throws RemoteException;

    void putValue(ValueInfo value) throws RemoteException;

    abstract class Stub extends Binder implements ValueOperation {
        private static final String DESCRIPTOR = "app.mmkv2.ValueOperation";
        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION; a client numbering them
         * otherwise would reach the wrong method.
         */
        static final int TRANSACTION_getAllKeys = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_putValue = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process finds it.
            attachInterface(this, DESCRIPTOR);
        }

        public static ValueOperation asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // In the service's own process, calls go straight to the object without parcels.
            if (local instanceof ValueOperation) {
                return (ValueOperation) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getAllKeys:
                    // Throws SecurityException when the caller's interface token is not this
                    // descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    List<String> keys = getAllKeys();
                    reply.writeNoException();
                    reply.writeStringList(keys);
                    return true;
                case TRANSACTION_putValue:
                    data.enforceInterface(DESCRIPTOR);
                    // An int marker comes first: 0 means null, otherwise a ValueInfo follows,
                    // matching the Proxy's 1 or 0.
                    ValueInfo value = data.readInt() != 0 ? ValueInfo.CREATOR.createFromParcel(data) : null;
                    putValue(value);
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ValueOperation {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public List<String> getAllKeys() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make the call wait for the reply.
                    remote.transact(TRANSACTION_getAllKeys, data, reply, 0);
                    // Rethrows an exception the service side wrote; after writeNoException it
                    // returns normally.
                    reply.readException();
                    return reply.createStringArrayList();
                } finally {
                    // Both parcels go back to the pool even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void putValue(ValueInfo value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (value != null) {
                        data.writeInt(1);
                        value.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_putValue, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

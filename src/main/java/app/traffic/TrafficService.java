/*
 * Defines a Binder interface for tracking traffic by trace id and carries its six calls between
 * processes. Stub, extended by the serving side, turns an incoming transaction code and Parcel
 * into a call on its own methods. Proxy2 does the reverse: it writes the arguments into a Parcel
 * and sends them through a remote IBinder. asInterface picks between the two, returning the
 * in-process implementation when one is registered under the descriptor and a Proxy2 otherwise.
 * Both sides rely on the same code per method (1 setTracking, 2 pauseTracking, 3 removeTracking, 4
 * reportTraffic, 5 startTracking, 6 recordEvent) and the same argument order.
 */
package app.traffic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface TrafficService extends IInterface {
    /**
     * The flag crosses the process boundary as an int, 1 for true and 0 for false.
     */
    void setTracking(String traceId, boolean value);

    void pauseTracking(String traceId);

    void removeTracking(String traceId);

    void startTracking(String traceId);

    /**
     * Arguments are written and read in declaration order: the long first, then the five strings.
     */
    void reportTraffic(long startTime, String traceId, String spentTime, String value, String detail, String extra);

    void recordEvent(String traceId, String event);

    abstract class Stub extends Binder implements TrafficService {
        public static final int TRANSACT_FALLBACK;

        static {
            TRANSACT_FALLBACK = 0;
        }

        /**
         * Registering this object under the descriptor lets queryLocalInterface find it when
         * caller and stub share a process.
         */
        public Stub() {
            attachInterface(this, "com.bytedance.apm6.traffic.ITrafficTransportInterface");
        }

        /**
         * A null binder gives null. A local object is returned as is only when it is a
         * TrafficService; any other binder is wrapped in a new Proxy2 on every call.
         */
        public static TrafficService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface("com.bytedance.apm6.traffic.ITrafficTransportInterface");
            if (iInterface == null || !(iInterface instanceof TrafficService)) {
                return new Proxy2(obj);
            }
            return (TrafficService) iInterface;
        }

        /**
         * The stub is itself the Binder, so it returns this, unlike Proxy2, which returns the
         * remote binder.
         */
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * i is the transaction code, parcel the incoming data, parcel2 the reply and i2 the flags.
         * Each handled method code first checks the interface token with enforceInterface, which
         * throws SecurityException on a mismatch. It then reads arguments in the order Proxy2
         * wrote them and writes an empty exception header, so the caller's readException returns
         * normally.
         */
        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) {
            try {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            parcel.enforceInterface("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                            removeTracking(parcel.readString());
                            parcel2.writeNoException();
                            return true;
                        } else if (i == 4) {
                            parcel.enforceInterface("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                            reportTraffic(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
                            parcel2.writeNoException();
                            return true;
                        } else if (i == 5) {
                            parcel.enforceInterface("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                            startTracking(parcel.readString());
                            parcel2.writeNoException();
                            return true;
                        } else if (i == 6) {
                            parcel.enforceInterface("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                            recordEvent(parcel.readString(), parcel.readString());
                            parcel2.writeNoException();
                            return true;
                        } else if (i != 1598968902) {
                            return super.onTransact(i, parcel, parcel2, i2);
                        } else {
                            // This code is answered by writing the descriptor string, without
                            // checking any token first.
                            parcel2.writeString("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                            return true;
                        }
                    } else {
                        parcel.enforceInterface("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                        pauseTracking(parcel.readString());
                        parcel2.writeNoException();
                        return true;
                    }
                } else {
                    parcel.enforceInterface("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                    // Any nonzero int reads as true.
                    setTracking(parcel.readString(), parcel.readInt() != 0);
                    parcel2.writeNoException();
                    return true;
                }
            } catch (Throwable thrown) {
                // A throwable from the implementation or from reading the parcel propagates as it
                // is, not wrapped.
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Client side used when the binder lives in another process. Every method follows one
         * pattern: take two pooled Parcels, write the token and arguments, and transact with flags
         * 0 so the call blocks until the stub replies. readException then rethrows an error the
         * stub reported, and both Parcels are recycled in finally.
         */
        public static class Proxy2 implements TrafficService {
            /**
             * The binder that all transactions are sent to; asBinder hands it back.
             */
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public void setTracking(String traceId, boolean value) {
                try {
                    // Recycled Parcels return to the pool, so data and reply must not be touched
                    // after the finally block.
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // The token must match the descriptor checked by the stub's
                        // enforceInterface, or the call fails there.
                        data.writeInterfaceToken("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                        data.writeString(traceId);
                        data.writeInt(value ? 1 : 0);
                        // Code 1 selects setTracking on the stub side; changing it here requires
                        // the same change in onTransact.
                        if (!this.remote.transact(1, data, reply, 0)) {
                            int fallback = Stub.TRANSACT_FALLBACK;
                        }
                        // Throws here when the stub side wrote an exception into the reply instead
                        // of the empty header.
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void removeTracking(String traceId) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                        data.writeString(traceId);
                        // Code 3 maps to removeTracking in onTransact.
                        if (!this.remote.transact(3, data, reply, 0)) {
                            int fallback = Stub.TRANSACT_FALLBACK;
                        }
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void startTracking(String traceId) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                        data.writeString(traceId);
                        // Code 5 maps to startTracking.
                        if (!this.remote.transact(5, data, reply, 0)) {
                            int fallback = Stub.TRANSACT_FALLBACK;
                        }
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void pauseTracking(String traceId) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                        data.writeString(traceId);
                        // Code 2 maps to pauseTracking.
                        if (!this.remote.transact(2, data, reply, 0)) {
                            int fallback = Stub.TRANSACT_FALLBACK;
                        }
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void reportTraffic(long startTime, String traceId, String spentTime, String value, String detail, String extra) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                        // Write order must stay long, traceId, spentTime, value, detail, extra,
                        // matching the reads for code 4 in onTransact.
                        data.writeLong(startTime);
                        data.writeString(traceId);
                        data.writeString(spentTime);
                        data.writeString(value);
                        data.writeString(detail);
                        data.writeString(extra);
                        if (!this.remote.transact(4, data, reply, 0)) {
                            int fallback = Stub.TRANSACT_FALLBACK;
                        }
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void recordEvent(String traceId, String event) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                        data.writeString(traceId);
                        data.writeString(event);
                        // Code 6 maps to recordEvent; traceId is written before event and read
                        // back in that order.
                        if (!this.remote.transact(6, data, reply, 0)) {
                            int fallback = Stub.TRANSACT_FALLBACK;
                        }
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Rethrows any throwable, checked ones included, without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}

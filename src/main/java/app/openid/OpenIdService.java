/*
 * Client-side Binder plumbing for a remote OpenID service. asInterface returns an in-process
 * object when one exists and otherwise an OpenIdProxy. The proxy sends three strings in a
 * synchronous transaction and reads back one string.
 */
package app.openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdService extends IInterface {

    public static abstract class OpenIdStub extends Binder implements OpenIdService {
        public static OpenIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            // A local object is reused only if it implements this interface; anything else,
            // including a null lookup, gets a proxy around the binder.
            if (localInterface == null || !(localInterface instanceof OpenIdService)) {
                return new OpenIdProxy(binder);
            }
            return (OpenIdService) localInterface;
        }

        public static class OpenIdProxy implements OpenIdService {

            public IBinder mIBinder;

            public OpenIdProxy(IBinder binder) {
                this.mIBinder = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.mIBinder;
            }

            public String getOpenId(String first, String second, String third)
                throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = null;
                try {
                    // The token and the write order of the three strings must match what the
                    // service side reads.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(first);
                    data.writeString(second);
                    data.writeString(third);
                    // Transaction code 1 with flags 0 is a blocking call that returns once the
                    // reply parcel is filled.
                    this.mIBinder.transact(1, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply, before the result
                    // string is read.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}

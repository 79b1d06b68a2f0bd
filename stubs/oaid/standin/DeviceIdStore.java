// Part of the stand-ins for the phone makers' advertising-id services and providers (no registry
// serves them): each keeps one random id per vendor, made on first use and kept in preferences,
// and answers it through its own binder or provider interface.
package oaid.standin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.UUID;

public final class DeviceIdStore {
    public static synchronized String getId(Context context, String vendor) {
        SharedPreferences prefs = context.getSharedPreferences("oaid_standin", Context.MODE_PRIVATE);
        String id = prefs.getString(vendor, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(vendor, id).apply();
        }
        return id;
    }

    /** The binder both id services answer with: one call that returns the id. */
    public static Binder newIdBinder(Context context, String vendor, String descriptor, int getIdCode) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code != getIdCode) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface(descriptor);
                reply.writeNoException();
                reply.writeString(getId(context, vendor));
                return true;
            }
        };
    }
}

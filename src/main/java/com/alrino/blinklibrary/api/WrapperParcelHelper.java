/*
 * Reads a strong binder from the parcel and converts it to an IObjectWrapper, then recycles the
 * parcel, so callers must not touch the parcel afterwards.
 */
package com.alrino.blinklibrary.api;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class WrapperParcelHelper {

    public static IObjectWrapper unwrapFromParcel(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(binder);
        parcel.recycle();
        return wrapper;
    }
}

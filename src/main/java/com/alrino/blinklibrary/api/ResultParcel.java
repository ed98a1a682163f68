/*
 * Passes a result channel between processes as a parcelable binder. Writing sends the held
 * receiver's binder, creating a LocalReceiver on the first write so later writes reuse one binder,
 * and reading yields either that same local object or a proxy to it. A send on any unpacked copy
 * reaches the original's LocalReceiver, which forwards to onReceiveResult. That method is empty
 * here, so a subclass overrides it to act on results.
 */
package com.alrino.blinklibrary.api;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

@SuppressLint("BanParcelableUsage")
public class ResultParcel implements Parcelable {

    public class LocalReceiver extends IResultReceiver.Stub {

        public LocalReceiver() {
        }

        @Override
        public void send(int resultCode, Bundle resultData) {
            onReceiveResult(resultCode, resultData);
        }
    }

    public IResultReceiver receiver;

    @Override
    public int describeContents() {
        return 0;
    }

    public ResultParcel(Parcel parcel){
        IBinder binder = parcel.readStrongBinder();
        IResultReceiver resultReceiver;
        // A null binder leaves receiver null until writeToParcel creates a LocalReceiver.
        if (binder == null) {
            resultReceiver = null;
        } else {
            // Use the local receiver within the same process, otherwise wrap the binder in a proxy
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            resultReceiver = localInterface != null && localInterface instanceof IResultReceiver
                    ? (IResultReceiver) localInterface : IResultReceiver.Stub.asInterface(binder);
        }
        receiver = resultReceiver;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The lock keeps two concurrent writes from each creating their own receiver.
        synchronized (this) {
            if (receiver == null) {
                receiver = new LocalReceiver();
            }
            parcel.writeStrongBinder(receiver.asBinder());
        }
    }

    public void onReceiveResult(int resultCode, Bundle resultData) {

    }

    public static final Parcelable.Creator<ResultParcel> CREATOR = new Parcelable.Creator<ResultParcel>() {
        @Override
        public ResultParcel createFromParcel(Parcel parcel) {
            return new ResultParcel(parcel);
        }

        @Override
        public ResultParcel[] newArray(int size) {
            return new ResultParcel[size];
        }
    };

}

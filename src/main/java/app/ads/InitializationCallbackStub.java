/*
 * Binder stub for the initialization callback interface. Transaction code 1 reads a typed list of
 * initialization entries and checks that the parcel was fully consumed. It then hands the list to
 * onInitialized and writes a no-exception reply.
 */
package app.ads;

import android.os.Parcel;

import java.util.ArrayList;

public abstract class InitializationCallbackStub extends BaseBinderStub implements InitializationCallback {
    public InitializationCallbackStub() {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel parcel, Parcel reply) {
        // Any other code returns false, meaning the transaction is left unhandled here.
        if (code != 1) {
            return false;
        }
        ArrayList entries = parcel.createTypedArrayList(InitializationEntry.CREATOR);
        ParcelHelper.checkFullyRead(parcel);
        onInitialized(entries);
        reply.writeNoException();
        return true;
    }
}

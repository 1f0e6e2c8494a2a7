/*
 * Robolectric tests for the binder stub l0_2 that handles sign-in callback transactions. The data
 * helper writes the interface token, then each Parcelable preceded by 1, the usual marker for a
 * present object, and rewinds the parcel for reading. The tests check that code 8 posts its work
 * to the main looper instead of running it inline, that codes 3, 4, 6, 7 and 9 consume their whole
 * parcel, and how a missing token, an unknown code and a system transaction are handled.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import f5.l0_2;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String TOKEN = "com.google.android.gms.signin.internal.ISignInCallbacks";
    private final l0_2 stub = new l0_2(new Handler(Looper.getMainLooper()));
    private final Parcel reply = Parcel.obtain();

    private static Parcel data(Parcelable... objects) {
        Parcel p = Parcel.obtain();
        p.writeInterfaceToken(TOKEN);
        for (Parcelable o : objects) {
            p.writeInt(1);
            o.writeToParcel(p, 0);
        }
        // Rewinding to position 0 lets onTransact read from the token onward; without it the read
        // would start at the end.
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void code8PostsTheResponse() throws Exception {
        assertTrue(stub.transact(8, data(new y5.k_2()), reply, 0));
        assertNull(stub.response); // posted, not handled on the binder thread
        // Running the main looper's queue delivers the posted work, which sets the response.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(stub.response);
    }

    @Test
    public void otherCodesReadTheirParcels() throws Exception {
        Status ok = new Status(0);
        Parcel[] in = {data(new d5.b_2(), new y5.b_2()), data(ok), data(ok),
                data(ok, GoogleSignInAccount.createDefault()), data(new y5.g_2())};
        int[] codes = {3, 4, 6, 7, 9};
        for (int i = 0; i < codes.length; i++) {
            assertTrue(stub.onTransact(codes[i], in[i], reply, 0));
            // dataAvail of 0 shows each code read every byte written, so the parcel layout matches
            // what the stub reads.
            assertEquals(0, in[i].dataAvail());
        }
        // Code 5 is not handled and returns false.
        assertFalse(stub.onTransact(5, data(), reply, 0));

        // No interface token is refused; codes above 16777215 go to Binder first.
        assertThrows(SecurityException.class, () -> stub.onTransact(8, Parcel.obtain(), reply, 0));
        // This one goes through without an interface token and is still answered.
        assertTrue(stub.onTransact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        // A stub that is not an e_2 handles no code.
        assertThrows(ClassCastException.class, () -> new SignInCallbacksStub().onTransact(9, data(), reply, 0));
    }
}

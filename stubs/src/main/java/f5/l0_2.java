// Stand-in for the sign-in SDK's f5.l0_2 callbacks: the Handler k that app.signin posts the response to.
package f5;

import android.os.Handler;

import y5.e_2;
import y5.k_2;

public class l0_2 extends e_2 {
    public final Handler k;
    /** The last response j0_2 delivered. */
    public k_2 response;

    public l0_2(Handler k) {
        this.k = k;
    }
}

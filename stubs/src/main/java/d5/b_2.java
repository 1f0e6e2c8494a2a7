// Stand-in for the sign-in SDK's d5.b_2 parcelable: only the CREATOR app.signin reads it with.
package d5;

import y5.EmptyParcelable;

public class b_2 extends EmptyParcelable {
    public static final Creator<b_2> CREATOR = new EmptyCreator<>(b_2::new, b_2[]::new);
}

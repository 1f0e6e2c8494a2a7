// Stand-in for the sign-in SDK's y5.k_2 parcelable (the sign-in response): only the CREATOR app.signin reads it with.
package y5;

public class k_2 extends EmptyParcelable {
    public static final Creator<k_2> CREATOR = new EmptyCreator<>(k_2::new, k_2[]::new);
}

// Stand-in for the sign-in SDK's y5.g_2 parcelable: only the CREATOR app.signin reads it with.
package y5;

public class g_2 extends EmptyParcelable {
    public static final Creator<g_2> CREATOR = new EmptyCreator<>(g_2::new, g_2[]::new);
}

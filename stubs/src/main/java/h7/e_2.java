// Stand-in for the consent SDK (not served here): the consent request parameters, with
// their builder a_2.
package h7;

public final class e_2 {
    /** The user is under the age of consent. */
    public final boolean a;

    public e_2(a_2 builder) {
        a = builder.a;
    }

    public static final class a_2 {
        public boolean a;
    }
}

// Stand-in for the sign-in SDK's f5.t0_2 (the sign-in client): only the type app.ads.DeferredCall takes.
package f5;

public class t0_2 {
}

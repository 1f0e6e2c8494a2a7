// Stand-in for the sign-in SDK's y5.e_2: the callbacks binder stub app.signin.SignInCallbacksStub expects to be.
package y5;

import app.signin.SignInCallbacksStub;

public class e_2 extends SignInCallbacksStub {
}

// Stand-in for the sign-in SDK's f5.j0_2 task: delivers a sign-in response to its callbacks on the handler's thread.
package f5;

import y5.k_2;

public final class j0_2 implements Runnable {
    private final l0_2 callbacks;
    private final k_2 response;

    public j0_2(int kind, l0_2 callbacks, k_2 response) {
        this.callbacks = callbacks;
        this.response = response;
    }

    @Override
    public void run() {
        callbacks.response = response;
    }
}

/*
 * Pre-draw listener that compares the button view's current rotation with the value cached in the
 * impl's j field. When the two differ, it stores the new value and calls m on the impl.
 */
package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public final class RotationWatcher implements ViewTreeObserver.OnPreDrawListener {

    public final FloatingActionButtonImpl fabImpl;

    public RotationWatcher(FloatingActionButtonImpl fabImpl) {
        this.fabImpl = fabImpl;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        FloatingActionButtonImpl impl = this.fabImpl;
        // Refresh the button only when its rotation has changed since the last draw
        float rotation = impl.q.getRotation();
        if (impl.j != rotation) {
            impl.j = rotation;
            impl.m();
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }
}

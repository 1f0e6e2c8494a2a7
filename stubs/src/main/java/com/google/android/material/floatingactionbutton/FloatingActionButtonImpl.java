// Stand-in for the Material library's FloatingActionButtonImpl: only the members app.fab calls.
package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

public abstract class FloatingActionButtonImpl {
    // View state sets: pressed, hovered and focused, focused, hovered (all enabled), enabled, disabled.
    public static final int[] C = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] D = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] E = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] F = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] G = {android.R.attr.state_enabled};
    public static final int[] H = {};
    public static final TimeInterpolator x = new LinearInterpolator();

    public final FloatingActionButton q;
    public final FloatingActionButton.ShadowDelegateImpl r;
    /** Whether the button keeps a minimum touch target. */
    public boolean b;
    /** Elevation, hovered/focused and pressed translationZ. */
    public float d;
    public float e;
    public float f;
    /** The rotation last seen. */
    public float j;

    public FloatingActionButtonImpl(FloatingActionButton q, FloatingActionButton.ShadowDelegateImpl r) {
        this.q = q;
        this.r = r;
    }

    public abstract void j(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    public abstract float e();

    public abstract void i(int[] state);

    /** Shadow padding: the elevation plus the pressed translationZ, rounded up, on every side. */
    public void f(Rect rect) {
        int padding = (int) Math.ceil(e() + f);
        rect.set(padding, padding, padding, padding);
    }

    public abstract void g();

    public abstract void h();

    public abstract void l();

    public abstract void m();

    /** Applies the padding f computes to the button. */
    public void n() {
        Rect rect = new Rect();
        f(rect);
        q.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }
}

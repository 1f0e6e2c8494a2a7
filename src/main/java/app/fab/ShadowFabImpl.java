/*
 * Floating action button implementation that drives the button's shadow through platform elevation
 * and translationZ. On API 21, i sets these values directly from the view's enabled, pressed,
 * focused and hovered state. On later versions, j builds a StateListAnimator that maps the state
 * sets C to H to elevation and translationZ animations and installs it on the button q. The
 * stateListAnimator field remembers what was installed, so j rebuilds only while that animator is
 * still in place. f and shouldAddPadding decide the padding insets, and n recomputes them after j
 * or h.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

public final class ShadowFabImpl extends FloatingActionButtonImpl {
    /**
     * Animator that j installed last, compared with the view's current animator to decide whether
     * to rebuild.
     */
    public StateListAnimator stateListAnimator;

    public ShadowFabImpl(FloatingActionButton floatingActionButton, FloatingActionButton.ShadowDelegateImpl shadowDelegate) {
        super(floatingActionButton, shadowDelegate);
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButtonImpl
    public final void j(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // On API 21 no animator is built; the drawable state is refreshed instead, and i sets the
        // values by hand for that version.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            this.q.refreshDrawableState();
        } else {
            // Rebuild only while the view's current animator is the one stored here, so an
            // animator installed from elsewhere is not replaced.
            if (this.q.getStateListAnimator() == this.stateListAnimator) {
                StateListAnimator animator = new StateListAnimator();
                // StateListAnimator plays the first state set that matches, so this order sets
                // priority; C uses pressedTranslationZ, D, E and F use hoveredFocusedTranslationZ,
                // and all keep the same elevation.
                animator.addState(FloatingActionButtonImpl.C, createElevationAnimator(elevation, pressedTranslationZ));
                animator.addState(FloatingActionButtonImpl.D, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
                animator.addState(FloatingActionButtonImpl.E, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
                animator.addState(FloatingActionButtonImpl.F, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
                // State G gets a sequence instead: elevation jumps at once, then translationZ
                // animates to 0 over 100 ms.
                AnimatorSet animatorSet = new AnimatorSet();
                ArrayList<Animator> animators = new ArrayList<>();
                animators.add(ObjectAnimator.ofFloat(this.q, "elevation", elevation).setDuration(0L));
                // On API 22 to 24 an extra 100 ms step first holds translationZ at its current
                // value, so the drop to 0 there ends after 200 ms instead of 100.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                    animators.add(ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, this.q.getTranslationZ()).setDuration(100L));
                }
                animators.add(ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, 0.0f).setDuration(100L));
                animatorSet.playSequentially(animators.toArray(new Animator[0]));
                animatorSet.setInterpolator(FloatingActionButtonImpl.x);
                animator.addState(FloatingActionButtonImpl.G, animatorSet);
                // State H, checked last, zeroes both elevation and translationZ.
                animator.addState(FloatingActionButtonImpl.H, createElevationAnimator(0.0f, 0.0f));
                this.stateListAnimator = animator;
                this.q.setStateListAnimator(animator);
            }
        }
        // Padding is recomputed through n after the animator change only when shouldAddPadding
        // holds.
        if (shouldAddPadding()) {
            n();
        }
    }
    public final boolean shouldAddPadding() {
        // True when r.this$0.s is set, or when b is set and the size dimension is negative, the
        // same cases in which f yields nonzero or base-class padding.
        return r.this$0.s || (b && this.q.getSizeDimension() < 0);
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButtonImpl
    public final float e() {
        return this.q.getElevation();
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButtonImpl
    public final void i(int[] state) {
        // Only API 21 computes these by hand: a disabled button gets elevation 0 and translationZ
        // 0; an enabled one gets elevation d and translationZ f when pressed, e when focused or
        // hovered, and 0 otherwise.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            float translationZ = 0.0f;
            if (this.q.isEnabled()) {
                this.q.setElevation(d);
                if (this.q.isPressed()) {
                    translationZ = f;
                } else if (this.q.isFocused() || this.q.isHovered()) {
                    translationZ = e;
                }
            } else {
                this.q.setElevation(0.0f);
            }
            this.q.setTranslationZ(translationZ);
        }
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButtonImpl
    public final void f(Rect rect) {
        // With s set, the base class computes the padding.
        if (r.this$0.s) {
            super.f(rect);
            return;
        }
        int padding = 0;
        // Example: a size dimension of -40 gives (0 - -40) / 2 = 20 on every side; a non-negative
        // dimension or b unset leaves 0.
        if (b && this.q.getSizeDimension() < 0) {
            padding = (0 - this.q.getSizeDimension()) / 2;
        }
        rect.set(padding, padding, padding, padding);
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButtonImpl
    public final void g() {
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButtonImpl
    public final void h() {
        // h only recomputes padding through n.
        n();
    }

    /**
     * Builds one state's animation: elevation jumps at once (0 ms) while translationZ animates
     * over 100 ms, both using the shared interpolator x.
     */
    public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this.q, "elevation", elevation).setDuration(0L)).with(ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, translationZ).setDuration(100L));
        animatorSet.setInterpolator(FloatingActionButtonImpl.x);
        return animatorSet;
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButtonImpl
    public final void l() {
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButtonImpl
    public final void m() {
    }
}

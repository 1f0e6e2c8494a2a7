/*
 * Robolectric tests for ShadowFabImpl on a real FloatingActionButton: elevation and translation Z
 * that follow the button's state, the API 21 path, shadow padding, and RotationWatcher. expect
 * sets enabled, pressed and hovered, then jumps drawables to their current state, which also jumps
 * any state-list animator so its values apply at once; on API 21 it hands the drawable state to
 * impl.i before elevation and Z are read. The API 21 test overwrites Build.VERSION.SDK_INT through
 * reflection and restores it in finally, so later tests in the same run see the real level.
 */
package app.fab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FabTest {
    private final FloatingActionButton fab = new FloatingActionButton(RuntimeEnvironment.getApplication());
    private final ShadowFabImpl impl = new ShadowFabImpl(fab, new FloatingActionButton.ShadowDelegateImpl(fab));

    private void expect(boolean enabled, boolean pressed, boolean hovered, float elevation, float z) {
        fab.setEnabled(enabled);
        fab.setPressed(pressed);
        fab.setHovered(hovered);
        fab.jumpDrawablesToCurrentState();
        if (Build.VERSION.SDK_INT == 21) {
            impl.i(fab.getDrawableState());
        }
        assertEquals(elevation, fab.getElevation(), 0f);
        assertEquals(z, fab.getTranslationZ(), 0f);
    }

    @Test
    public void elevationsGoThroughAStateListAnimator() {
        impl.d = 9f; // only API 21 applies elevation by hand
        impl.i(fab.getDrawableState());
        assertEquals(0f, fab.getElevation(), 0f);
        // The animator is cleared first; the end of this test shows that an animator already
        // present is kept by j.
        fab.setStateListAnimator(null);
        impl.j(4f, 6f, 8f);
        assertSame(impl.stateListAnimator, fab.getStateListAnimator());
        expect(true, true, true, 4f, 8f); // pressed wins over hovered
        expect(true, false, true, 4f, 6f);
        // Enabled with neither pressed nor hovered, elevation stays 4 while Z drops to 0.
        expect(true, false, false, 4f, 0f);
        // A disabled button drops both elevation and Z to 0.
        expect(false, false, false, 0f, 0f);
        // An animator installed elsewhere is left in place.
        StateListAnimator other = new StateListAnimator();
        // Installed before j runs, so the check below proves j keeps it.
        fab.setStateListAnimator(other);
        impl.j(1f, 2f, 3f);
        assertSame(other, fab.getStateListAnimator());
    }

    @Test
    public void api21SetsElevationByHand() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static final; ReflectionHelpers overwrites it so code reading it at call time
        // sees 21.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            fab.setStateListAnimator(null);
            impl.j(4f, 6f, 8f);
            // At level 21 j installs no animator, so the values are expected to come through
            // impl.i in expect.
            assertNull(fab.getStateListAnimator());
            // The expected results reuse 4, 6 and 8, here written straight into d, e and f.
            impl.d = 4f;
            impl.e = 6f;
            impl.f = 8f;
            expect(true, true, true, 4f, 8f);
            expect(true, false, true, 4f, 6f);
            expect(false, false, false, 0f, 0f);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void padding() {
        Rect r = new Rect();
        // Expected insets: 0 while b is false, 3 on each side once b is true at -7, and 0 again at
        // 10.
        fab.sizeDimension = -7;
        impl.f(r);
        assertEquals(new Rect(), r);
        impl.b = true;
        impl.f(r);
        assertEquals(new Rect(3, 3, 3, 3), r);
        fab.sizeDimension = 10;
        impl.f(r);
        assertEquals(new Rect(), r);
        // An elevation change and the shadow hook apply it to the button.
        fab.sizeDimension = -7;
        // After j and after h, the values are checked on the button's own padding rather than on
        // the rectangle.
        impl.j(4f, 6f, 8f);
        assertEquals(3, fab.getPaddingLeft());
        fab.sizeDimension = -10;
        impl.h();
        assertEquals(5, fab.getPaddingBottom());
    }

    @Test
    public void rotationWatcherRefreshesOnlyOnAChange() {
        int[] refreshes = {0};
        // Every override is a no-op, and e returns 0, except m, which counts refreshes.
        FloatingActionButtonImpl counting = new FloatingActionButtonImpl(fab, null) {
            @Override
            public void j(float a, float b, float c) {
            }

            @Override
            public float e() {
                return 0;
            }

            @Override
            public void i(int[] s) {
            }

            @Override
            public void g() {
            }

            @Override
            public void h() {
            }

            @Override
            public void l() {
            }

            @Override
            public void m() {
                refreshes[0]++;
            }
        };
        RotationWatcher watcher = new RotationWatcher(counting);
        // onPreDraw returns true, so drawing goes ahead.
        assertTrue(watcher.onPreDraw());
        fab.setRotation(30f);
        // Of the three passes, only the first after the change to 30 degrees is expected to
        // refresh, leaving a count of 1.
        watcher.onPreDraw();
        watcher.onPreDraw();
        assertEquals(1, refreshes[0]);
    }
}
